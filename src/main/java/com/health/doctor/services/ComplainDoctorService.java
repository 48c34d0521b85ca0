/*
 * Declares a single POST to /ComplainDoctor that sends the caller's JSON text and reads the reply
 * as an Integer. ComplainDoctorService_ implements it, prefixing the path with whatever setRootUrl
 * stored.
 */
package com.health.doctor.services;

import org.androidannotations.annotations.rest.Accept;
import org.androidannotations.annotations.rest.Post;
import org.androidannotations.annotations.rest.Rest;
import org.androidannotations.api.rest.RestClientErrorHandling;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.json.GsonHttpMessageConverter;

@Rest(converters={GsonHttpMessageConverter.class})
public interface ComplainDoctorService extends RestClientErrorHandling {
    @Accept("application/json")
    @Post("/ComplainDoctor")
    ResponseEntity<Integer> getComplainEntity(String jsonstr);
    void setRootUrl(String rootUrl);
}
