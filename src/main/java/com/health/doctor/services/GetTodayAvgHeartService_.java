/*
 * Implements GetTodayAvgHeartService on a RestTemplate owned by the instance. getTodayAvgHeart
 * sends params as a POST body, with an Accept header of application/json, to rootUrl plus
 * "/GetTodayAvgHeart", and asks for the reply as a Double. When a handler is set, client errors go
 * to it and the method returns null; when none is set, they are rethrown.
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

public final class GetTodayAvgHeartService_ implements GetTodayAvgHeartService {
	private String rootUrl;
	private RestErrorHandler restErrorHandler;
	private RestTemplate restTemplate = new RestTemplate();

	{
		// With the empty root, the request targets "/GetTodayAvgHeart" alone.
		this.rootUrl = "";
		this.restTemplate.getMessageConverters().add(new GsonHttpMessageConverter());
	}

	public void setRootUrl(String rootUrl) {
		this.rootUrl = rootUrl;
	}

	public void setRestErrorHandler(RestErrorHandler restErrorHandler) {
		this.restErrorHandler = restErrorHandler;
	}

	public ResponseEntity<Double> getTodayAvgHeart(String params) {
		ResponseEntity responseEntity;
		HttpHeaders httpHeaders = new HttpHeaders();
		httpHeaders.setAccept(Collections
				.<MediaType> singletonList(MediaType.parseMediaType("application/json")));
		HttpEntity requestEntity = new HttpEntity(params, httpHeaders);
		try {
			// The root is read at call time, so changing it affects only later requests.
			responseEntity = this.restTemplate.exchange(
					this.rootUrl.concat("/GetTodayAvgHeart"), HttpMethod.POST, requestEntity,
					Double.class);
		} catch (RestClientException exception) {
			if (this.restErrorHandler == null) {
				throw exception;
			}
			this.restErrorHandler.onRestClientExceptionThrown(exception);
			// A null entity here means failure, which is distinct from a reply whose body is
			// missing.
			responseEntity = null;
		}
		return responseEntity;
	}
}
