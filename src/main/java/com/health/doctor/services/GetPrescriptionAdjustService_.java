/*
 * Implements GetPrescriptionAdjustService on a RestTemplate held by the instance.
 * getPrescriptionAdjust wraps params as the body with a fresh JSON Accept header, posts to rootUrl
 * plus "/GetPrescriptionAdjust", and asks for the reply as a PrescriptionAdjustEntity. A failing
 * exchange either reaches the error handler and yields null, or, with no handler set, is rethrown.
 */
package com.health.doctor.services;

import com.health.doctor.entity.PrescriptionAdjustEntity;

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

public final class GetPrescriptionAdjustService_ implements GetPrescriptionAdjustService {
	private String rootUrl;
	private RestErrorHandler restErrorHandler;
	private RestTemplate restTemplate = new RestTemplate();

	{
		// An empty root leaves the request URL as just "/GetPrescriptionAdjust".
		this.rootUrl = "";
		// The template starts with no converters, so Gson writes every body and reads every reply.
		this.restTemplate.getMessageConverters().add(new GsonHttpMessageConverter());
	}

	public void setRootUrl(String rootUrl) {
		// A null root would make the next call throw a NullPointerException at concat, outside the
		// client-error catch.
		this.rootUrl = rootUrl;
	}

	public void setRestErrorHandler(RestErrorHandler restErrorHandler) {
		this.restErrorHandler = restErrorHandler;
	}

	public ResponseEntity<PrescriptionAdjustEntity> getPrescriptionAdjust(String params) {
		ResponseEntity responseEntity;
		HttpHeaders httpHeaders = new HttpHeaders();
		// New headers are built per call, so no Accept setting is shared between requests.
		httpHeaders.setAccept(Collections
				.<MediaType> singletonList(MediaType.parseMediaType("application/json")));
		HttpEntity requestEntity = new HttpEntity(params, httpHeaders);
		try {
			responseEntity = this.restTemplate.exchange(
					this.rootUrl.concat("/GetPrescriptionAdjust"), HttpMethod.POST, requestEntity,
					PrescriptionAdjustEntity.class);
		} catch (RestClientException exception) {
			if (this.restErrorHandler == null) {
				throw exception;
			}
			this.restErrorHandler.onRestClientExceptionThrown(exception);
			// The handler has seen the exception, so null is the only sign of failure here.
			responseEntity = null;
		}
		return responseEntity;
	}
}
