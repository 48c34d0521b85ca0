/*
 * Implements GetHisQuestionLstService on a RestTemplate owned by the instance. getHisQuestionLst
 * sends params as a POST body with an Accept header of application/json to rootUrl plus
 * "/GetHisQuestionLst", and asks for the reply as HisQuestionLstEntity. Client errors are handed
 * to the error handler, giving a null result, or are rethrown when no handler is set.
 */
package com.health.doctor.services;

import com.health.doctor.entity.HisQuestionLstEntity;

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

public final class GetHisQuestionLstService_ implements GetHisQuestionLstService {
	private String rootUrl;
	private RestErrorHandler restErrorHandler;
	private RestTemplate restTemplate = new RestTemplate();

	{
		// The root is joined with no separator check, so a root of "R/" would give
		// "R//GetHisQuestionLst".
		this.rootUrl = "";
		// The template starts with no converters, so Gson writes every body and reads every reply.
		this.restTemplate.getMessageConverters().add(new GsonHttpMessageConverter());
	}

	public void setRootUrl(String rootUrl) {
		// If the root is null, the next call fails with a NullPointerException at concat, which
		// the RestClientException catch does not handle.
		this.rootUrl = rootUrl;
	}

	public void setRestErrorHandler(RestErrorHandler restErrorHandler) {
		// Setting null here makes later client errors rethrow again.
		this.restErrorHandler = restErrorHandler;
	}

	public ResponseEntity<HisQuestionLstEntity> getHisQuestionLst(String params) {
		ResponseEntity responseEntity;
		HttpHeaders httpHeaders = new HttpHeaders();
		httpHeaders.setAccept(Collections
				.<MediaType> singletonList(MediaType.parseMediaType("application/json")));
		HttpEntity requestEntity = new HttpEntity(params, httpHeaders);
		try {
			responseEntity = this.restTemplate.exchange(
					this.rootUrl.concat("/GetHisQuestionLst"), HttpMethod.POST, requestEntity,
					HisQuestionLstEntity.class);
		} catch (RestClientException exception) {
			if (this.restErrorHandler == null) {
				throw exception;
			}
			this.restErrorHandler.onRestClientExceptionThrown(exception);
			// When a handler is set, the caller sees only null, not the exception.
			responseEntity = null;
		}
		return responseEntity;
	}
}
