/*
 * Implements GetUserHealthService with a RestTemplate per instance. getUserHealth wraps params as
 * a POST body with a fresh JSON Accept header, sends it to rootUrl plus "/GetUserHealth", and asks
 * for the reply as a HealthDataEntity. A RestClientException goes to the error handler and yields
 * null when a handler is set; otherwise it is rethrown.
 */
package com.health.doctor.services;

import com.health.doctor.entity.HealthDataEntity;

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

public final class GetUserHealthService_ implements GetUserHealthService {
	private String rootUrl;
	private RestErrorHandler restErrorHandler;
	private RestTemplate restTemplate = new RestTemplate();

	{
		// Until setRootUrl runs, the URL is just "/GetUserHealth".
		this.rootUrl = "";
		this.restTemplate.getMessageConverters().add(new GsonHttpMessageConverter());
	}

	public void setRootUrl(String rootUrl) {
		// A null root makes the next call fail at concat with a NullPointerException, which the
		// catch does not cover.
		this.rootUrl = rootUrl;
	}

	public void setRestErrorHandler(RestErrorHandler restErrorHandler) {
		this.restErrorHandler = restErrorHandler;
	}

	public ResponseEntity<HealthDataEntity> getUserHealth(String params) {
		ResponseEntity responseEntity;
		HttpHeaders httpHeaders = new HttpHeaders();
		httpHeaders.setAccept(Collections
				.<MediaType> singletonList(MediaType.parseMediaType("application/json")));
		HttpEntity requestEntity = new HttpEntity(params, httpHeaders);
		try {
			responseEntity = this.restTemplate.exchange(
					this.rootUrl.concat("/GetUserHealth"), HttpMethod.POST, requestEntity,
					HealthDataEntity.class);
		} catch (RestClientException exception) {
			if (this.restErrorHandler == null) {
				throw exception;
			}
			this.restErrorHandler.onRestClientExceptionThrown(exception);
			// Callers with a handler must check for null before reading the body.
			responseEntity = null;
		}
		return responseEntity;
	}
}
