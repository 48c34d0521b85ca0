/*
 * Asks the server for the latest version record by POSTing the user type as the request body to
 * /GetLastVersion, and returns the reply mapped to VersionEntity. The root URL starts empty and is
 * replaced by setRootUrl. An optional error handler decides whether failures are thrown or turned
 * into a null result.
 */
package com.health.doctor.services;

import com.health.doctor.entity.VersionEntity;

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

public final class UpdataInfoService_
        implements UpdataInfoService
{
    private RestErrorHandler restErrorHandler;
    private String rootUrl;
    private RestTemplate restTemplate;

    public UpdataInfoService_()
    {
        this.rootUrl = "";
        this.restTemplate = new RestTemplate();
        // The template starts with no converters, so Gson writes every body and reads every reply.
        this.restTemplate.getMessageConverters().add(new GsonHttpMessageConverter());
    }

    public ResponseEntity<VersionEntity> getLastVersion(Integer userType)
    {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json")));
        // Unlike the string-based clients, the body here is the Integer itself, which a JSON
        // converter writes out, so a userType of 2 is sent as the text 2.
        HttpEntity requestEntity = new HttpEntity(userType, httpHeaders);
        ResponseEntity entity;
        try
        {
            // The JSON reply is turned into a VersionEntity by the JSON converter.
            entity = this.restTemplate.exchange(this.rootUrl.concat("/GetLastVersion"), HttpMethod.POST, requestEntity, VersionEntity.class);
        }
        catch (RestClientException e)
        {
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
