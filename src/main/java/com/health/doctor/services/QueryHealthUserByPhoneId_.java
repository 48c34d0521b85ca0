/*
 * Posts a JSON string to "/QueryHealthUserByPhoneId" under a configurable root and returns the
 * reply body as a String. Configuration lives in two mutable fields, the root URL and an optional
 * RestErrorHandler, which every QueryHealthUserByPhoneId call reads. The handler decides whether a
 * failure throws or yields null.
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

public final class QueryHealthUserByPhoneId_
  implements QueryHealthUserByPhoneId
{
  private RestErrorHandler restErrorHandler;
  private String rootUrl = "";
  private RestTemplate restTemplate = new RestTemplate();

  public QueryHealthUserByPhoneId_()
  {
    this.restTemplate.getMessageConverters().add(new GsonHttpMessageConverter());
  }

  public ResponseEntity<String> QueryHealthUserByPhoneId(String jsonString)
  {
    HttpHeaders httpHeaders = new HttpHeaders();
    httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json")));
    HttpEntity<String> httpEntity = new HttpEntity<>(jsonString, httpHeaders);
    try
    {
      Object entity = this.restTemplate.exchange(this.rootUrl.concat("/QueryHealthUserByPhoneId"), HttpMethod.POST, httpEntity, String.class);
      // exchange already returns a ResponseEntity of the requested String type, so this cast
      // through Object cannot fail.
      return (ResponseEntity<String>) entity;
    }
    catch (RestClientException e)
    {
      if (this.restErrorHandler != null)
      {
        this.restErrorHandler.onRestClientExceptionThrown(e);
        return null;
      }
      throw e;
    }
  }

  /**
   * Passing null removes the handler, so later failures throw again instead of returning null.
   */
  public void setRestErrorHandler(RestErrorHandler errorHandler)
  {
    this.restErrorHandler = errorHandler;
  }

  public void setRootUrl(String rootUrl)
  {
    this.rootUrl = rootUrl;
  }
}
