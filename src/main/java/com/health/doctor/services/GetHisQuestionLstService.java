/*
 * Declares the REST calls for /GetHisQuestionLst: a params string is posted, and the JSON reply is
 * read into a HisQuestionLstEntity. Callers set the root URL and may set an error handler through
 * RestClientErrorHandling.
 */
package com.health.doctor.services;

import com.health.doctor.entity.HisQuestionLstEntity;

import org.androidannotations.annotations.rest.Accept;
import org.androidannotations.annotations.rest.Post;
import org.androidannotations.annotations.rest.Rest;
import org.androidannotations.api.rest.RestClientErrorHandling;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.json.GsonHttpMessageConverter;

@Rest(converters = { GsonHttpMessageConverter.class })
public interface GetHisQuestionLstService extends RestClientErrorHandling {
	@Post("/GetHisQuestionLst")
	@Accept("application/json")
	ResponseEntity<HisQuestionLstEntity> getHisQuestionLst(String params);
	
	
	void setRootUrl(String rootUrl);
}
