/*
 * Sends a JSON string by HTTP POST to /GetDoctorVerification under a configurable root URL and
 * hands back the reply body as a String. Callers set the root URL, and optionally an error
 * handler, before calling getVerificationCode. Each call builds its own headers and entity, while
 * the RestTemplate made in the constructor is reused.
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

public final class GetVerificationCodeService_
    implements GetVerificationCodeService
{

    public GetVerificationCodeService_() {
    	rootUrl = "";
        restTemplate = new RestTemplate();
        // RestTemplate tries its converters in list order, so the appended Gson converter only
        // handles types that no earlier converter accepts.
        restTemplate.getMessageConverters().add(new GsonHttpMessageConverter());
    }

    public void setRootUrl(String rootUrl) {
        this.rootUrl = rootUrl;
    }

    public void setRestErrorHandler(RestErrorHandler restErrorHandler) {
        this.restErrorHandler = restErrorHandler;
    }

    public ResponseEntity<String> getVerificationCode(String jsonStr) {
        HttpHeaders headers_ = new HttpHeaders();
        
        headers_.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json")));
        HttpEntity<?> httpentity_ = new HttpEntity(jsonStr, headers_);
        // Stays null when the error handler absorbs a failure, so callers must check the result
        // before reading its body.
        ResponseEntity<String> responseentity_ = null;
        try {
            responseentity_ = restTemplate.exchange(rootUrl.concat("/GetDoctorVerification"), HttpMethod.POST, httpentity_, java.lang.String.class);
        } catch (RestClientException e) {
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
