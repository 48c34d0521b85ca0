/*
 * Declares a POST of a JSON string to /GetDoctorVerification, whose path differs from the method
 * name, and returns the reply as a String. Callers set the root URL and may set an error handler.
 */
package com.health.doctor.services;

import org.androidannotations.annotations.rest.Accept;
import org.androidannotations.annotations.rest.Post;
import org.androidannotations.annotations.rest.Rest;
import org.androidannotations.api.rest.RestClientErrorHandling;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.json.GsonHttpMessageConverter;

@Rest(converters = { GsonHttpMessageConverter.class })
public interface GetVerificationCodeService extends RestClientErrorHandling {
	@Post("/GetDoctorVerification")
	@Accept("application/json")
	ResponseEntity<String> getVerificationCode(String jsonString);
	
	
	void setRootUrl(String rootUrl);
}
