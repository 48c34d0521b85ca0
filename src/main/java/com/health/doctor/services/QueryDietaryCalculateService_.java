/*
 * Posts a caller-built JSON string to the /QueryDietaryCalculate path under a configurable root
 * URL and returns the reply body, unparsed, as a String in a ResponseEntity. Callers set the root
 * with setRootUrl before calling getDietaryCalculate. They may also register a RestErrorHandler,
 * which turns a failed call into a null return instead of a thrown exception.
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

public final class QueryDietaryCalculateService_
  implements QueryDietaryCalculateService
{
  private RestErrorHandler restErrorHandler;
  /**
   * Joined to the path with plain concat and no separator handling, so a root ending in a slash,
   * such as ".../api/", gives ".../api//QueryDietaryCalculate".
   */
  private String rootUrl = "";
  private RestTemplate restTemplate = new RestTemplate();

  public QueryDietaryCalculateService_()
  {
    // The template starts with no converters, so Gson writes every body and reads every reply.
    this.restTemplate.getMessageConverters().add(new GsonHttpMessageConverter());
  }

  public ResponseEntity<String> getDietaryCalculate(String jsonString)
  {
    HttpHeaders httpHeaders = new HttpHeaders();
    httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json")));
    HttpEntity<String> httpEntity = new HttpEntity<>(jsonString, httpHeaders);
    try
    {
      Object entity = this.restTemplate.exchange(this.rootUrl.concat("/QueryDietaryCalculate"), HttpMethod.POST, httpEntity, String.class);
      return (ResponseEntity<String>) entity;
    }
    catch (RestClientException e)
    {
      // With a handler registered, the exception is swallowed and null is returned; without one,
      // the HTTP error statuses and I/O failures that RestTemplate reports as RestClientException
      // reach the caller.
      if (this.restErrorHandler != null)
      {
        this.restErrorHandler.onRestClientExceptionThrown(e);
        return null;
      }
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
