package com.health.doctor.houtai;

/**
 * Service addresses.
 */
public class InnerContacts {
	/** The hospital's service root, taken from the hospital list or the saved login. */
	public static String REST_SERVICE_PATH = "";
	/** The hospital directory (system property hospital.service; default: stubs/server on this machine). */
	public static String HOSPITAL_SERVICE = System.getProperty("hospital.service", "http://127.0.0.1:8741");
	/** The question list's default filter. */
	public static String wendaString = "";
}
