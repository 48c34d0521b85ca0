/*
 * POSTs a JSON string to /LoginDoctor under a configurable root URL and returns the reply as an
 * unparsed String. Set the root URL, and optionally an error handler, before calling
 * getLoginUserInfo. One RestTemplate created in the constructor handles all calls.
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

public final class LoginUserService_
    implements LoginUserService
{

    public LoginUserService_() {
    	rootUrl = "";
        restTemplate = new RestTemplate();
        restTemplate.getMessageConverters().add(new GsonHttpMessageConverter());
    }

    /**
     * A null value here makes the next request throw NullPointerException at concat, before the
     * try block's error handling applies.
     */
    public void setRootUrl(String rootUrl) {
        this.rootUrl = rootUrl;
    }

    public void setRestErrorHandler(RestErrorHandler restErrorHandler) {
        this.restErrorHandler = restErrorHandler;
    }

    public ResponseEntity<String> getLoginUserInfo(String jsonstr) {
        HttpHeaders headers_ = new HttpHeaders();
        // Only Accept is set; the request's Content-Type is left to the converter that writes the
        // String body.
        headers_.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json")));
        HttpEntity<?> httpentity_ = new HttpEntity(jsonstr, headers_);
        ResponseEntity<String> responseentity_ = null;
        try {
            responseentity_ = restTemplate.exchange(rootUrl.concat("/LoginDoctor"), HttpMethod.POST, httpentity_, java.lang.String.class);
        } catch (RestClientException e) {
            if (restErrorHandler != null)
                restErrorHandler.onRestClientExceptionThrown(e);
            else
                throw e;
        }
        // Null when the error handler absorbed a RestClientException; with no handler set the
        // exception was rethrown instead.
        return responseentity_;
    }

    private String rootUrl;
    private RestTemplate restTemplate;
    private RestErrorHandler restErrorHandler;
}
