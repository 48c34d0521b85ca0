package com.health.doctor.services;

import org.androidannotations.annotations.rest.Accept;
import org.androidannotations.annotations.rest.Post;
import org.androidannotations.annotations.rest.Rest;
import org.androidannotations.api.rest.RestClientErrorHandling;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.json.GsonHttpMessageConverter;

/**
 * The method is named for a list, but the path is /GetUserByDoctorAndroid and the reply is
 * returned as a String.
 */
@Rest(converters = { GsonHttpMessageConverter.class })
public interface GetUserByDoctorService extends RestClientErrorHandling {
	@Post("/GetUserByDoctorAndroid")
	@Accept("application/json")
	ResponseEntity<String> getUserByDoctorLst(String params);
	
	
	// Set before the first call. The path is appended without a separator.
	void setRootUrl(String rootUrl);
}
