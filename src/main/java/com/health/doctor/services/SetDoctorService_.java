/*
 * POSTs a JSON string to /SetDoctor and returns the reply body as a String, wrapped with its
 * status and headers in a ResponseEntity. The root URL and the error handler live in two mutable
 * fields that each call reads.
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

public final class SetDoctorService_
        implements SetDoctorService
{
    private RestErrorHandler restErrorHandler;
    private String rootUrl;
    private RestTemplate restTemplate;

    public SetDoctorService_()
    {
        this.rootUrl = "";
        this.restTemplate = new RestTemplate();
        this.restTemplate.getMessageConverters().add(new GsonHttpMessageConverter());
    }

    public ResponseEntity<String> getSetDoctor(String jsonString)
    {
        HttpHeaders httpHeaders = new HttpHeaders();
        // Only the Accept header is set. The content type of the body is left for RestTemplate to
        // choose from its converters.
        httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json")));
        HttpEntity requestEntity = new HttpEntity(jsonString, httpHeaders);
        ResponseEntity entity;
        try
        {
            entity = this.restTemplate.exchange(this.rootUrl.concat("/SetDoctor"), HttpMethod.POST, requestEntity, String.class);
        }
        catch (RestClientException e)
        {
            // Without a handler the RestClientException is rethrown unchanged. With one, the
            // handler is told and the method falls through to return null.
            if (this.restErrorHandler == null)
                throw e;
            this.restErrorHandler.onRestClientExceptionThrown(e);
            entity = null;
        }
        return entity;
    }

    public void setRestErrorHandler(RestErrorHandler restErrorHandler)
    {
        this.restErrorHandler = restErrorHandler;
    }

    public void setRootUrl(String rootUrl)
    {
        this.rootUrl = rootUrl;
    }
}
