/*
 * Declares the REST calls for /GetUserHealth: a params string is posted, and the JSON reply is
 * read into a HealthDataEntity. Callers supply the root URL and, through RestClientErrorHandling,
 * an optional error handler.
 */
package com.health.doctor.services;

import com.health.doctor.entity.HealthDataEntity;

import org.androidannotations.annotations.rest.Accept;
import org.androidannotations.annotations.rest.Post;
import org.androidannotations.annotations.rest.Rest;
import org.androidannotations.api.rest.RestClientErrorHandling;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.json.GsonHttpMessageConverter;

@Rest(converters = { GsonHttpMessageConverter.class })
public interface GetUserHealthService extends RestClientErrorHandling {
	@Post("/GetUserHealth")
	@Accept("application/json")
	ResponseEntity<HealthDataEntity> getUserHealth(String params);
	
	
	void setRootUrl(String rootUrl);
}
