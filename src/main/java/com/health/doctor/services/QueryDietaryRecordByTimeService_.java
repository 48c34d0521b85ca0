/*
 * Posts a JSON string to "/QueryDietaryRecordByTimeAndroid" under a root URL set through
 * setRootUrl and returns the response with its body as a String. A failed exchange throws
 * RestClientException. Once setRestErrorHandler has registered a handler, the failure is passed to
 * that handler instead and the call yields null.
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

public final class QueryDietaryRecordByTimeService_
  implements QueryDietaryRecordByTimeService
{
  private RestErrorHandler restErrorHandler;
  /**
   * Until setRootUrl runs, the request URL is the bare path "/QueryDietaryRecordByTimeAndroid",
   * with no scheme or host.
   */
  private String rootUrl = "";
  private RestTemplate restTemplate = new RestTemplate();

  public QueryDietaryRecordByTimeService_()
  {
    // The template starts with no converters, so Gson writes every body and reads every reply.
    this.restTemplate.getMessageConverters().add(new GsonHttpMessageConverter());
  }

  public ResponseEntity<String> getDietaryRecordByTime(String jsonString)
  {
    HttpHeaders httpHeaders = new HttpHeaders();
    httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json")));
    // The JSON text goes out unchanged as the body; only Accept is set here, so the request's
    // content type is left to the converter that writes the String.
    HttpEntity<String> httpEntity = new HttpEntity<>(jsonString, httpHeaders);
    try
    {
      Object entity = this.restTemplate.exchange(this.rootUrl.concat("/QueryDietaryRecordByTimeAndroid"), HttpMethod.POST, httpEntity, String.class);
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

  public void setRestErrorHandler(RestErrorHandler errorHandler)
  {
    this.restErrorHandler = errorHandler;
  }

  public void setRootUrl(String rootUrl)
  {
    this.rootUrl = rootUrl;
  }
}
