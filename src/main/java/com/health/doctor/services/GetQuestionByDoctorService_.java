/*
 * Implements GetQuestionByDoctorService with a RestTemplate made per instance. getQuestionEntity
 * posts params, with an Accept header of application/json, to rootUrl plus "/GetQuestionByDoctor"
 * and asks for an LstQuestionEntity back. A RestClientException is sent to the error handler and
 * becomes a null result when a handler exists. Otherwise it is rethrown.
 */
package com.health.doctor.services;

import com.health.doctor.entity.LstQuestionEntity;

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

public final class GetQuestionByDoctorService_ implements GetQuestionByDoctorService {
	private String rootUrl;
	private RestErrorHandler restErrorHandler;
	private RestTemplate restTemplate = new RestTemplate();

	{
		// Before setRootUrl, requests go to the bare path "/GetQuestionByDoctor".
		this.rootUrl = "";
		this.restTemplate.getMessageConverters().add(new GsonHttpMessageConverter());
	}

	public void setRootUrl(String rootUrl) {
		this.rootUrl = rootUrl;
	}

	public void setRestErrorHandler(RestErrorHandler restErrorHandler) {
		this.restErrorHandler = restErrorHandler;
	}

	public ResponseEntity<LstQuestionEntity> getQuestionEntity(String params) {
		ResponseEntity responseEntity;
		HttpHeaders httpHeaders = new HttpHeaders();
		httpHeaders.setAccept(Collections
				.<MediaType> singletonList(MediaType.parseMediaType("application/json")));
		HttpEntity requestEntity = new HttpEntity(params, httpHeaders);
		try {
			// Concatenation adds no slash: a root of "ROOT" gives "ROOT/GetQuestionByDoctor", and
			// "ROOT/" gives "ROOT//GetQuestionByDoctor".
			responseEntity = this.restTemplate.exchange(
					this.rootUrl.concat("/GetQuestionByDoctor"), HttpMethod.POST, requestEntity,
					LstQuestionEntity.class);
		} catch (RestClientException exception) {
			if (this.restErrorHandler == null) {
				throw exception;
			}
			this.restErrorHandler.onRestClientExceptionThrown(exception);
			// Callers that set a handler have to check for null.
			responseEntity = null;
		}
		return responseEntity;
	}
}
