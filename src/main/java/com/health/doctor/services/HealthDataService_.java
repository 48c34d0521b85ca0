/*
 * Runs an HTTP GET on /QueryHealthData/{jsonstr} under a configurable root URL, putting the JSON
 * argument into the path and returning the reply body as a String. The root URL and an optional
 * error handler are set on the instance first. The constructor's RestTemplate is reused by every
 * call.
 */
package com.health.doctor.services;

import java.util.Collections;
import java.util.HashMap;

import org.androidannotations.api.rest.RestErrorHandler;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.json.GsonHttpMessageConverter;
import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;

public final class HealthDataService_
    implements HealthDataService
{

    public HealthDataService_() {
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

    public ResponseEntity<String> getHealthData(String jsonstr) {
        HttpHeaders headers_ = new HttpHeaders();
        headers_.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json")));
        // Headers only, no body: the JSON reaches the server solely through the path variable.
        HttpEntity<?> httpentity_ = new HttpEntity(headers_);
        ResponseEntity<String> responseentity_ = null;
        HashMap urlVariables_ = new HashMap();
        // RestTemplate fills {jsonstr} from this map and URL-encodes the value, so a space in the
        // JSON is sent as %20.
        urlVariables_.put("jsonstr", jsonstr);
        try {
            responseentity_ = restTemplate.exchange(rootUrl.concat("/QueryHealthData/{jsonstr}"), HttpMethod.GET, httpentity_, java.lang.String.class, urlVariables_);
        } catch (RestClientException e) {
            // With a handler the failure is reported and null is returned; without one the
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
