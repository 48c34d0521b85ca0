/*
 * Posts a JSON string to "/QueryMapGpsByWatch" under a root URL and returns the reply body as a
 * String in a ResponseEntity. Call setRootUrl before QueryMapGpsByWatch. An optional handler from
 * setRestErrorHandler turns a RestClientException into a null result; without it, the exception
 * propagates.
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

public final class QueryMapGpsByUserService_
  implements QueryMapGpsByUserService
{
  private RestErrorHandler restErrorHandler;
  private String rootUrl = "";
  private RestTemplate restTemplate = new RestTemplate();

  public QueryMapGpsByUserService_()
  {
    this.restTemplate.getMessageConverters().add(new GsonHttpMessageConverter());
  }

  public ResponseEntity<String> QueryMapGpsByWatch(String jsonString)
  {
    HttpHeaders httpHeaders = new HttpHeaders();
    httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json")));
    // The caller's string becomes the body as given; nothing here checks that it is valid JSON.
    HttpEntity<String> httpEntity = new HttpEntity<>(jsonString, httpHeaders);
    try
    {
      Object entity = this.restTemplate.exchange(this.rootUrl.concat("/QueryMapGpsByWatch"), HttpMethod.POST, httpEntity, String.class);
      return (ResponseEntity<String>) entity;
    }
    catch (RestClientException e)
    {
      if (this.restErrorHandler != null)
      {
        this.restErrorHandler.onRestClientExceptionThrown(e);
        return null;
      }
      // Reached only when no handler is registered, so in that case a failed exchange always
      // surfaces as this exception.
      throw e;
    }
  }

  public void setRestErrorHandler(RestErrorHandler errorHandler)
  {
    this.restErrorHandler = errorHandler;
  }

  public void setRootUrl(String rootUrl)
  {
    this.rootUrl = rootUrl;
  }
}
