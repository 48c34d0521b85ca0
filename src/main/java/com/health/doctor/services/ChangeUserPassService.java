package com.health.doctor.services;

import org.androidannotations.annotations.rest.Accept;
import org.androidannotations.annotations.rest.Post;
import org.androidannotations.annotations.rest.Rest;
import org.androidannotations.api.rest.RestClientErrorHandling;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.json.GsonHttpMessageConverter;

/**
 * Gson handles JSON bodies. The password change reply is a JSON string, returned as a String.
 */
@Rest(converters={GsonHttpMessageConverter.class})
public interface ChangeUserPassService extends RestClientErrorHandling {
    @Accept("application/json")
    @Post("/ChangeUserPass")
    ResponseEntity<String> getChangeUserPass(String jsonstr);
    // Call this before any request. "/ChangeUserPass" is appended directly to this root.
    void setRootUrl(String rootUrl);
}
