/*
 * Implements GetUserByDoctorService. getUserByDoctorLst posts params, with an Accept header of
 * application/json, to rootUrl plus "/GetUserByDoctorAndroid" and returns the reply as a String.
 * The RestTemplate and Gson converter are built once per instance. Client errors go to the error
 * handler, and the method returns null, when one is set; without a handler they are rethrown.
 */
package com.health.doctor.services;

import java.util.Collections;

import org.androidannotations.api.rest.RestErrorHandler;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.json.GsonHttpMessageConverter;
import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;

public final class GetUserByDoctorService_ implements GetUserByDoctorService {
	private String rootUrl;
	private RestErrorHandler restErrorHandler;
	private RestTemplate restTemplate = new RestTemplate();

	{
		// An empty root means an unconfigured call posts to "/GetUserByDoctorAndroid" alone.
		this.rootUrl = "";
		this.restTemplate.getMessageConverters().add(new GsonHttpMessageConverter());
	}

	public void setRootUrl(String rootUrl) {
		this.rootUrl = rootUrl;
	}

	public void setRestErrorHandler(RestErrorHandler restErrorHandler) {
		this.restErrorHandler = restErrorHandler;
	}

	public ResponseEntity<String> getUserByDoctorLst(String params) {
		ResponseEntity responseEntity;
		HttpHeaders httpHeaders = new HttpHeaders();
		httpHeaders.setAccept(Collections
				.<MediaType> singletonList(MediaType.parseMediaType("application/json")));
		HttpEntity requestEntity = new HttpEntity(params, httpHeaders);
		try {
			// The path differs from the method name: a root of "ROOT" gives
			// "ROOT/GetUserByDoctorAndroid".
			responseEntity = this.restTemplate.exchange(
					this.rootUrl.concat("/GetUserByDoctorAndroid"), HttpMethod.POST, requestEntity,
					String.class);
		} catch (RestClientException exception) {
			if (this.restErrorHandler == null) {
				throw exception;
			}
			this.restErrorHandler.onRestClientExceptionThrown(exception);
			// Null signals a failure that the handler has already received.
			responseEntity = null;
		}
		return responseEntity;
	}
}
