/*
 * Declares the REST call for /GetHospital, a POST that takes no arguments and reads the JSON reply
 * into LstHospital. Callers set the root URL and may set an error handler.
 */
package com.health.doctor.services;

import org.androidannotations.annotations.rest.Accept;
import org.androidannotations.annotations.rest.Post;
import org.androidannotations.annotations.rest.Rest;
import org.androidannotations.api.rest.RestClientErrorHandling;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.json.GsonHttpMessageConverter;

@Rest(converters = { GsonHttpMessageConverter.class })
public interface GetHospitalService extends RestClientErrorHandling {
	@Post("/GetHospital")
	@Accept("application/json")
	ResponseEntity<LstHospital> getHospital();
	
	
	void setRootUrl(String rootUrl);
}
