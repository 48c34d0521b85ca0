/*
 * Implements GetHospitalService over a RestTemplate created per instance. getHospital sends a POST
 * that carries only a JSON Accept header to rootUrl plus "/GetHospital", and asks for the reply as
 * LstHospital. A RestClientException is passed to the error handler and turned into a null return
 * when a handler is set. Otherwise it is rethrown to the caller.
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

public final class GetHospitalService_ implements GetHospitalService {
	private String rootUrl;
	private RestErrorHandler restErrorHandler;
	private RestTemplate restTemplate = new RestTemplate();

	{
		// An empty root means an unconfigured instance posts to "/GetHospital" alone.
		this.rootUrl = "";
		this.restTemplate.getMessageConverters().add(new GsonHttpMessageConverter());
	}

	public void setRootUrl(String rootUrl) {
		this.rootUrl = rootUrl;
	}

	public void setRestErrorHandler(RestErrorHandler restErrorHandler) {
		this.restErrorHandler = restErrorHandler;
	}

	public ResponseEntity<LstHospital> getHospital() {
		ResponseEntity responseEntity;
		HttpHeaders httpHeaders = new HttpHeaders();
		httpHeaders.setAccept(Collections
				.<MediaType> singletonList(MediaType.parseMediaType("application/json")));
		// Only the headers are wrapped, so the request goes out with no body.
		HttpEntity requestEntity = new HttpEntity(httpHeaders);
		try {
			responseEntity = this.restTemplate.exchange(
					this.rootUrl.concat("/GetHospital"), HttpMethod.POST, requestEntity,
					LstHospital.class);
		} catch (RestClientException exception) {
			if (this.restErrorHandler == null) {
				throw exception;
			}
			this.restErrorHandler.onRestClientExceptionThrown(exception);
			// Callers that set a handler must treat null as a failed call.
			responseEntity = null;
		}
		return responseEntity;
	}
}
