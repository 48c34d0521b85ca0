/*
 * Pairs a hospital name with a service URL in a plain bean; the setters store values as given,
 * with no checks.
 */
package com.health.doctor.services;

public class HospitalEntity {

	private String HospitalName;
	private String SvcUrl;
	public String getHospitalName() {
		return HospitalName;
	}
	public void setHospitalName(String hospitalName) {
		HospitalName = hospitalName;
	}
	public String getSvcUrl() {
		return SvcUrl;
	}
	public void setSvcUrl(String svcUrl) {
		SvcUrl = svcUrl;
	}
}
