/*
 * POSTs a JSON string to /GetDoctorByUser under a configurable root URL and has Gson map the JSON
 * reply onto a DoctorEntity. The root URL and an optional error handler are set before
 * getDoctorEntity is called. One RestTemplate built in the constructor serves each request.
 */
package com.health.doctor.services;

import com.health.doctor.entity.DoctorEntity;

import java.util.Collections;

import org.androidannotations.api.rest.RestErrorHandler;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.json.GsonHttpMessageConverter;
import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;

public final class MyDoctorService_
    implements MyDoctorService
{

    public MyDoctorService_() {
    	rootUrl = "";
        restTemplate = new RestTemplate();
        restTemplate.getMessageConverters().add(new GsonHttpMessageConverter());
    }

    public void setRootUrl(String rootUrl) {
        this.rootUrl = rootUrl;
    }

    public void setRestErrorHandler(RestErrorHandler restErrorHandler) {
        this.restErrorHandler = restErrorHandler;
    }

    public ResponseEntity<DoctorEntity> getDoctorEntity(String jsonString) {
        HttpHeaders headers_ = new HttpHeaders();
        // Accept asks for JSON so the reply arrives in a form the Gson converter can read.
        headers_.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json")));
        HttpEntity<?> httpentity_ = new HttpEntity(jsonString, headers_);
        ResponseEntity<DoctorEntity> responseentity_ = null;
        try {
            // Gson fills DoctorEntity fields whose names match the reply's JSON keys; keys without
            // a matching field are ignored.
            responseentity_ = restTemplate.exchange(rootUrl.concat("/GetDoctorByUser"), HttpMethod.POST, httpentity_, com.health.doctor.entity.DoctorEntity.class);
        } catch (RestClientException e) {
            if (restErrorHandler != null)
                restErrorHandler.onRestClientExceptionThrown(e);
            else
                throw e;
        }
        // Null if the error handler absorbed a failure, so check it before calling getBody.
        return responseentity_;
    }

    private String rootUrl;
    private RestTemplate restTemplate;
    private RestErrorHandler restErrorHandler;
}
