/*
 * Declares the REST calls for /GetQuestionByDoctor: a params string is posted, and the JSON reply
 * is read into an LstQuestionEntity. Callers set the root URL and may set an error handler through
 * RestClientErrorHandling.
 */
package com.health.doctor.services;

import com.health.doctor.entity.LstQuestionEntity;

import org.androidannotations.annotations.rest.Accept;
import org.androidannotations.annotations.rest.Post;
import org.androidannotations.annotations.rest.Rest;
import org.androidannotations.api.rest.RestClientErrorHandling;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.json.GsonHttpMessageConverter;

@Rest(converters = { GsonHttpMessageConverter.class })
public interface GetQuestionByDoctorService extends RestClientErrorHandling {
	@Post("/GetQuestionByDoctor")
	@Accept("application/json")
	ResponseEntity<LstQuestionEntity> getQuestionEntity(String params);
	
	
	void setRootUrl(String rootUrl);
}
