/*
 * Declares the REST calls for /GetDoctor: the params string is posted as the body, and the reply
 * body comes back as a String. Callers supply the root URL and, through RestClientErrorHandling,
 * an optional error handler.
 */
package com.health.doctor.services;

import org.androidannotations.annotations.rest.Accept;
import org.androidannotations.annotations.rest.Post;
import org.androidannotations.annotations.rest.Rest;
import org.androidannotations.api.rest.RestClientErrorHandling;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.json.GsonHttpMessageConverter;

@Rest(converters = { GsonHttpMessageConverter.class })
public interface GetDoctorService extends RestClientErrorHandling {
	@Post("/GetDoctor")
	@Accept("application/json")
	ResponseEntity<String> getDoctorEntity(String params);
	
	
	void setRootUrl(String rootUrl);
}
