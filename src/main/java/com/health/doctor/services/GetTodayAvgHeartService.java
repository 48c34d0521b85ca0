/*
 * Declares the REST calls for /GetTodayAvgHeart: a params string is posted, and the JSON reply is
 * read as a Double. Callers set the root URL and may register an error handler.
 */
package com.health.doctor.services;

import org.androidannotations.annotations.rest.Accept;
import org.androidannotations.annotations.rest.Post;
import org.androidannotations.annotations.rest.Rest;
import org.androidannotations.api.rest.RestClientErrorHandling;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.json.GsonHttpMessageConverter;

@Rest(converters = { GsonHttpMessageConverter.class })
public interface GetTodayAvgHeartService extends RestClientErrorHandling {
	@Post("/GetTodayAvgHeart")
	@Accept("application/json")
	ResponseEntity<Double> getTodayAvgHeart(String params);
	
	
	void setRootUrl(String rootUrl);
}
