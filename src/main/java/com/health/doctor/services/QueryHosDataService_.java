/*
 * Sends a JSON string by POST to "/GetHosData" under the root from setRootUrl and returns the
 * reply, with the body left as a String for the caller to parse. The handler set by
 * setRestErrorHandler is consulted only when a RestClientException is thrown; other exceptions are
 * not caught here.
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

public final class QueryHosDataService_
  implements QueryHosDataService
{
  private RestErrorHandler restErrorHandler;
  private String rootUrl = "";
  private RestTemplate restTemplate = new RestTemplate();

  public QueryHosDataService_()
  {
    this.restTemplate.getMessageConverters().add(new GsonHttpMessageConverter());
  }

  public ResponseEntity<String> QueryHosDataMethod(String jsonString)
  {
    HttpHeaders httpHeaders = new HttpHeaders();
    httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json")));
    HttpEntity<String> httpEntity = new HttpEntity<>(jsonString, httpHeaders);
    try
    {
      // The root and path are joined with concat, so a root of ".../svc" gives
      // ".../svc/GetHosData", and an empty root leaves only "/GetHosData".
      Object entity = this.restTemplate.exchange(this.rootUrl.concat("/GetHosData"), HttpMethod.POST, httpEntity, String.class);
      return (ResponseEntity<String>) entity;
    }
    catch (RestClientException e)
    {
      if (this.restErrorHandler != null)
      {
        this.restErrorHandler.onRestClientExceptionThrown(e);
        return null;
      }
      // Rethrowing the same exception keeps its type, so callers can still tell an HTTP error
      // status from an I/O failure.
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
