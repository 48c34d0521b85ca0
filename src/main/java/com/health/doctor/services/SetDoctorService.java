package com.health.doctor.services;

import org.androidannotations.annotations.rest.Accept;
import org.androidannotations.annotations.rest.Post;
import org.androidannotations.annotations.rest.Rest;
import org.androidannotations.api.rest.RestClientErrorHandling;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.json.GsonHttpMessageConverter;

/**
 * Source for the generated SetDoctorService_. RestClientErrorHandling contributes
 * setRestErrorHandler.
 */
@Rest(converters={GsonHttpMessageConverter.class})
public interface SetDoctorService
        extends RestClientErrorHandling
{
    // The String argument is the POST body, and the reply comes back as a String.
    @Post("/SetDoctor")
    @Accept("application/json")
    ResponseEntity<String> getSetDoctor(String jsonString);

    void setRootUrl(String rootUrl);
}
