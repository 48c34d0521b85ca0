/*
 * Implements GetLastHealthRecordService. Each getLastHealthRecord call posts params, with an
 * Accept header of application/json, to rootUrl plus "/GetLastHealthRecord" and returns the reply
 * as a String. The RestTemplate and its Gson converter are set up once per instance and reused by
 * every call. Client errors reach the error handler, and the call returns null, when one is set;
 * otherwise they are rethrown.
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

public final class GetLastHealthRecordService_ implements GetLastHealthRecordService {
	private String rootUrl;
	private RestErrorHandler restErrorHandler;
	private RestTemplate restTemplate = new RestTemplate();

	{
		// Empty until setRootUrl is called, so an early request targets "/GetLastHealthRecord" by
		// itself.
		this.rootUrl = "";
		this.restTemplate.getMessageConverters().add(new GsonHttpMessageConverter());
	}

	public void setRootUrl(String rootUrl) {
		this.rootUrl = rootUrl;
	}

	public void setRestErrorHandler(RestErrorHandler restErrorHandler) {
		this.restErrorHandler = restErrorHandler;
	}

	public ResponseEntity<String> getLastHealthRecord(String params) {
		ResponseEntity responseEntity;
		HttpHeaders httpHeaders = new HttpHeaders();
		httpHeaders.setAccept(Collections
				.<MediaType> singletonList(MediaType.parseMediaType("application/json")));
		HttpEntity requestEntity = new HttpEntity(params, httpHeaders);
		try {
			// The root is read on each call, so a root of "ROOT" yields
			// "ROOT/GetLastHealthRecord".
			responseEntity = this.restTemplate.exchange(
					this.rootUrl.concat("/GetLastHealthRecord"), HttpMethod.POST, requestEntity,
					String.class);
		} catch (RestClientException exception) {
			if (this.restErrorHandler == null) {
				throw exception;
			}
			this.restErrorHandler.onRestClientExceptionThrown(exception);
			// Null tells a caller with a handler that the request failed.
			responseEntity = null;
		}
		return responseEntity;
	}
}
