/*
 * Posts a file to a URL as a form with fileName and fileContent fields, the content being the
 * whole file read into memory and Base64-encoded on one line; both public methods do the same. The
 * reply body is read fully and returned as UTF-8 text.
 */
package com.health.doctor.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Uploads a file as Base64 in an HTTP form POST and returns the server's answer.
 */
public class FileUtil {

	public static String uploadFileHttpPostBase64(String path, String fileName, String url) throws Exception {
		return post(path, fileName, url);
	}

	public static String uploadImageFileHttpPostBase64(String path, String fileName, String url) throws Exception {
		return post(path, fileName, url);
	}

	private static String post(String path, String fileName, String url) throws Exception {
		// Base64 output can hold +, / and =, which form decoding would turn into spaces or
		// separators, so the content is URL-encoded as well.
		String body = "fileName=" + URLEncoder.encode(fileName, "UTF-8") + "&fileContent="
				+ URLEncoder.encode(Base64.encodeToString(read(new FileInputStream(path)), Base64.NO_WRAP), "UTF-8");
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		OutputStream out = connection.getOutputStream();
		try {
			out.write(body.getBytes("UTF-8"));
		} finally {
			out.close();
		}
		// For an HTTP error status getInputStream throws, so such failures reach the caller as
		// exceptions.
		return new String(read(connection.getInputStream()), "UTF-8");
	}

	/**
	 * Reads to the end and closes the stream whether or not reading fails.
	 */
	private static byte[] read(InputStream in) throws Exception {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}
}
