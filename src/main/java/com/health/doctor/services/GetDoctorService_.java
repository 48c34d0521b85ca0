/*
 * Implements GetDoctorService with one RestTemplate per instance. Each getDoctorEntity call builds
 * its own JSON Accept header, wraps params as the POST body, and exchanges with rootUrl plus
 * "/GetDoctor". A RestClientException goes to the error handler when one is set, and the method
 * then returns null. Without a handler the exception is rethrown.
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

public final class GetDoctorService_ implements GetDoctorService {
	private String rootUrl;
	private RestErrorHandler restErrorHandler;
	private RestTemplate restTemplate = new RestTemplate();

	{
		// Until setRootUrl runs, the request URL is the bare path "/GetDoctor".
		this.rootUrl = "";
		this.restTemplate.getMessageConverters().add(new GsonHttpMessageConverter());
	}

	public void setRootUrl(String rootUrl) {
		this.rootUrl = rootUrl;
	}

	public void setRestErrorHandler(RestErrorHandler restErrorHandler) {
		this.restErrorHandler = restErrorHandler;
	}

	public ResponseEntity<String> getDoctorEntity(String params) {
		ResponseEntity responseEntity;
		HttpHeaders httpHeaders = new HttpHeaders();
		httpHeaders.setAccept(Collections
				.<MediaType> singletonList(MediaType.parseMediaType("application/json")));
		HttpEntity requestEntity = new HttpEntity(params, httpHeaders);
		try {
			// The URL is concatenated on every call, so a later setRootUrl affects the next
			// request. A root of "ROOT" gives "ROOT/GetDoctor".
			responseEntity = this.restTemplate.exchange(
					this.rootUrl.concat("/GetDoctor"), HttpMethod.POST, requestEntity,
					String.class);
		} catch (RestClientException exception) {
			if (this.restErrorHandler == null) {
				throw exception;
			}
			this.restErrorHandler.onRestClientExceptionThrown(exception);
			// Null marks a failure the handler has already seen, so callers that set a handler
			// must check for it.
			responseEntity = null;
		}
		return responseEntity;
	}
}
