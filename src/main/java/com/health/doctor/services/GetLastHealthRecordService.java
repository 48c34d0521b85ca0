package com.health.doctor.services;

import org.androidannotations.annotations.rest.Accept;
import org.androidannotations.annotations.rest.Post;
import org.androidannotations.annotations.rest.Rest;
import org.androidannotations.api.rest.RestClientErrorHandling;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.json.GsonHttpMessageConverter;

/**
 * Posts the params string to /GetLastHealthRecord and returns the reply, a JSON string, as a String.
 */
@Rest(converters = { GsonHttpMessageConverter.class })
public interface GetLastHealthRecordService extends RestClientErrorHandling {
	@Post("/GetLastHealthRecord")
	@Accept("application/json")
	ResponseEntity<String> getLastHealthRecord(String params);
	
	
	// This root is prefixed to the path verbatim, so it should not end in "/".
	void setRootUrl(String rootUrl);
}
