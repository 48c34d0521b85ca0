package com.health.doctor.services;

import org.androidannotations.annotations.rest.Accept;
import org.androidannotations.annotations.rest.Post;
import org.androidannotations.annotations.rest.Rest;
import org.androidannotations.api.rest.RestClientErrorHandling;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.json.GsonHttpMessageConverter;

/**
 * Gson handles JSON bodies. This endpoint replies with a JSON string, which is returned as a String.
 */
@Rest(converters = {GsonHttpMessageConverter.class})
public interface AckQuestionService extends RestClientErrorHandling {
    @Accept("application/json")
    @Post("/AckQuestion")
    ResponseEntity<String> getAckQuestion(String jsonString);
    // Call this before any request. "/AckQuestion" is appended directly to this root.
    void setRootUrl(String rootUrl);
}
