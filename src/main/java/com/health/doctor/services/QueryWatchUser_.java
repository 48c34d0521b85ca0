/*
 * Sends a JSON string to the server's /QueryWatchUser endpoint by HTTP POST and returns the raw
 * reply body as a String. The root URL and an optional error handler are set through setters and
 * kept in fields that every call reads, so both should be set before the first request. Each call
 * builds fresh headers and a fresh request entity, and only the RestTemplate is reused across
 * calls.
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

public final class QueryWatchUser_
  implements QueryWatchUser
{
  /**
   * When null, request failures propagate to the caller. When set, failures are handed to it and
   * the call returns null.
   */
  private RestErrorHandler restErrorHandler;
  private String rootUrl;
  private RestTemplate restTemplate;

  public QueryWatchUser_()
  {
    this.rootUrl = "";
    this.restTemplate = new RestTemplate();
    // The template starts with no converters, so Gson writes every body and reads every reply.
    this.restTemplate.getMessageConverters().add(new GsonHttpMessageConverter());
  }

  public ResponseEntity<String> QueryWatchUserMethod(String jsonstr)
  {
    HttpHeaders httpHeaders = new HttpHeaders();
    httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json")));
    HttpEntity requestEntity = new HttpEntity(jsonstr, httpHeaders);
    ResponseEntity entity;
    try
    {
      entity = this.restTemplate.exchange(this.rootUrl.concat("/QueryWatchUser"), HttpMethod.POST, requestEntity, String.class);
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
