/*
 * POSTs a JSON string to /GetPrescription under a configurable root URL and has Gson map the JSON
 * reply onto an LstPrescriptionEntity. The root URL and an optional error handler are set before
 * getGetPrescription runs. The constructor's RestTemplate is reused for every call, while headers
 * and entity are built fresh each time.
 */
package com.health.doctor.services;

import com.health.doctor.entity.LstPrescriptionEntity;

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

public final class PrescriptionService_
    implements PrescriptionService
{

    public PrescriptionService_() {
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

    public ResponseEntity<LstPrescriptionEntity> getGetPrescription(String jsonstr) {
        HttpHeaders headers_ = new HttpHeaders();
        headers_.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json")));
        // The JSON string is the request body; only the Accept header is set, so the writing
        // converter picks the Content-Type.
        HttpEntity<?> httpentity_ = new HttpEntity(jsonstr, headers_);
        ResponseEntity<LstPrescriptionEntity> responseentity_ = null;
        try {
            responseentity_ = restTemplate.exchange(rootUrl.concat("/GetPrescription"), HttpMethod.POST, httpentity_, com.health.doctor.entity.LstPrescriptionEntity.class);
        } catch (RestClientException e) {
            // With a handler set, the handler reports the failure and null is returned; with none,
            // the exception goes to the caller.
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
