/*
 * POSTs a JSON string to /ModifyComplain under a configurable root URL and reads the JSON reply as
 * an Integer. Callers set the root URL and an optional error handler before getModifyComplain. The
 * RestTemplate from the constructor is shared by all calls.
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

public final class ModifyComplainService_
    implements ModifyComplainService
{

    public ModifyComplainService_() {
    	rootUrl = "";
        restTemplate = new RestTemplate();
        // Converters are tried in list order, so Gson, added last, only reads types that earlier
        // converters reject.
        restTemplate.getMessageConverters().add(new GsonHttpMessageConverter());
    }

    public void setRootUrl(String rootUrl) {
        this.rootUrl = rootUrl;
    }

    public void setRestErrorHandler(RestErrorHandler restErrorHandler) {
        this.restErrorHandler = restErrorHandler;
    }

    public ResponseEntity<Integer> getModifyComplain(String jsonstr) {
        HttpHeaders headers_ = new HttpHeaders();
        headers_.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json")));
        HttpEntity<?> httpentity_ = new HttpEntity(jsonstr, headers_);
        ResponseEntity<Integer> responseentity_ = null;
        try {
            // The reply body must be readable by Gson as an Integer, for example the JSON number
            // 0.
            responseentity_ = restTemplate.exchange(rootUrl.concat("/ModifyComplain"), HttpMethod.POST, httpentity_, Integer.class);
        } catch (RestClientException e) {
            // A set handler takes the exception and the method returns null; otherwise the
            // exception is rethrown.
            if (restErrorHandler != null)
                restErrorHandler.onRestClientExceptionThrown(e);
            else
                throw e;
        }
        return responseentity_;
    }

    private String rootUrl;
    private RestTemplate restTemplate;
    private RestErrorHandler restErrorHandler;
}
