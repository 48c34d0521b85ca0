/*
 * POSTs a JSON string to /SavePrescriptionAdjust under a configurable root URL and returns the
 * server's reply converted to an Integer. The root URL starts empty, so until setRootUrl is called
 * the request goes to the bare relative path. The RestTemplate is created once and shared by every
 * call.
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

public final class SavePrescriptionAdjustService_
  implements SavePrescriptionAdjustService
{
  private RestErrorHandler restErrorHandler;
  private String rootUrl;
  private RestTemplate restTemplate;

  public SavePrescriptionAdjustService_()
  {
    this.rootUrl = "";
    this.restTemplate = new RestTemplate();
    this.restTemplate.getMessageConverters().add(new GsonHttpMessageConverter());
  }

  public ResponseEntity<Integer> savePrescriptionAdjust(String jsonString)
  {
    HttpHeaders httpHeaders = new HttpHeaders();
    httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json")));
    HttpEntity requestEntity = new HttpEntity(jsonString, httpHeaders);
    ResponseEntity entity;
    try
    {
      // The URL is rootUrl followed by the fixed path, so a root R gives R/SavePrescriptionAdjust.
      // A null rootUrl throws NullPointerException here before any request is made.
      entity = this.restTemplate.exchange(this.rootUrl.concat("/SavePrescriptionAdjust"), HttpMethod.POST, requestEntity, Integer.class);
    }
    catch (RestClientException e)
    {
      if (this.restErrorHandler == null)
        throw e;
      this.restErrorHandler.onRestClientExceptionThrown(e);
      // Callers get null after the handler has seen the failure, so they must check for it.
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
