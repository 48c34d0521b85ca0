/*
 * Posts a JSON string to "/QueryLastMapGpsForPhone" under a configurable root URL and returns the
 * response with its body as a String. One RestTemplate per instance carries each request.
 * setRootUrl and setRestErrorHandler only store fields that QueryLastMapGps reads, so a change
 * applies from the next call on.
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

public final class QueryLastGpsByUserService_
  implements QueryLastGpsByUserService
{
  private RestErrorHandler restErrorHandler;
  private String rootUrl = "";
  private RestTemplate restTemplate = new RestTemplate();

  public QueryLastGpsByUserService_()
  {
    this.restTemplate.getMessageConverters().add(new GsonHttpMessageConverter());
  }

  public ResponseEntity<String> QueryLastMapGps(String jsonString)
  {
    HttpHeaders httpHeaders = new HttpHeaders();
    // Only JSON is accepted back, yet the body is still read as a String, so the reply text is
    // returned unparsed.
    httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json")));
    HttpEntity<String> httpEntity = new HttpEntity<>(jsonString, httpHeaders);
    try
    {
      Object entity = this.restTemplate.exchange(this.rootUrl.concat("/QueryLastMapGpsForPhone"), HttpMethod.POST, httpEntity, String.class);
      return (ResponseEntity<String>) entity;
    }
    catch (RestClientException e)
    {
      if (this.restErrorHandler != null)
      {
        // The handler runs before null is returned, so it sees the exception while the caller only
        // sees the null.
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
