/*
 * Sends a JSON string by POST to "/GetMedData" under the stored root URL and returns the reply
 * with a String body. A failure reported as RestClientException goes to the registered
 * RestErrorHandler, after which QueryMedDataMethod returns null. When no handler is registered,
 * the exception is rethrown.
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

public final class QueryMedDataService_
  implements QueryMedDataService
{
  private RestErrorHandler restErrorHandler;
  private String rootUrl = "";
  /**
   * Built once per instance and reused for every QueryMedDataMethod call, so the converter added
   * in the constructor applies to all requests.
   */
  private RestTemplate restTemplate = new RestTemplate();

  public QueryMedDataService_()
  {
    this.restTemplate.getMessageConverters().add(new GsonHttpMessageConverter());
  }

  public ResponseEntity<String> QueryMedDataMethod(String jsonString)
  {
    HttpHeaders httpHeaders = new HttpHeaders();
    httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json")));
    HttpEntity<String> httpEntity = new HttpEntity<>(jsonString, httpHeaders);
    try
    {
      // An empty root, the default, makes this URL the bare path "/GetMedData".
      Object entity = this.restTemplate.exchange(this.rootUrl.concat("/GetMedData"), HttpMethod.POST, httpEntity, String.class);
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
