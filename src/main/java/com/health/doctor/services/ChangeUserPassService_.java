/*
 * Posts the caller's JSON text to /ChangeUserPass under the stored root URL and hands back the
 * reply read as a String. Each instance owns its RestTemplate, with a Gson converter appended in
 * the initializer. setRootUrl and setRestErrorHandler just store values that every call reads, so
 * set them before requesting.
 */
package com.health.doctor.services;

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

public final class ChangeUserPassService_ implements ChangeUserPassService { 
    private RestErrorHandler restErrorHandler;
    private String rootUrl = "";
    private RestTemplate restTemplate = new RestTemplate();

    {
        // The template starts with no converters, so Gson writes every body and reads every reply.
        this.restTemplate.getMessageConverters().add(new GsonHttpMessageConverter());
    }

    public void setRootUrl(String rootUrl) {
        this.rootUrl = rootUrl;
    }

    public void setRestErrorHandler(RestErrorHandler restErrorHandler) {
        this.restErrorHandler = restErrorHandler;
    }

    public ResponseEntity<String> getChangeUserPass(String jsonString) { 

        HttpHeaders headers = new HttpHeaders();
        headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json")));
        HttpEntity requestEntity = new HttpEntity(jsonString, headers);
        // Starts as null, so a failure passed to the handler ends in a null return.
        ResponseEntity responseEntity = null;
        try {
            // rootUrl and the path are simply concatenated, so a root of "x/" yields
            // "x//ChangeUserPass", and a null root throws NullPointerException here.
            responseEntity = this.restTemplate.exchange(this.rootUrl.concat("/ChangeUserPass"), HttpMethod.POST,
            		requestEntity, String.class);
        } catch (RestClientException restClientException) {
            // When no handler is present, the RestClientException goes to the caller unchanged.
            // When one is present, it is notified and the caller receives null instead of a
            // response.
            if (this.restErrorHandler == null) {
                throw restClientException;
            }
            this.restErrorHandler.onRestClientExceptionThrown(restClientException);
        }
        
        return responseEntity;
    }
    
}
