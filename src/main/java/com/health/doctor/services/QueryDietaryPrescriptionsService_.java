/*
 * Sends a JSON string by POST to rootUrl plus "/QueryDietaryPrescriptionsAndroid" and returns the
 * response with its body kept as a String. The root URL and the error handler are instance state
 * read on every call, so setRootUrl, and setRestErrorHandler if wanted, must run before
 * getDietaryPrescriptions.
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

public final class QueryDietaryPrescriptionsService_
  implements QueryDietaryPrescriptionsService
{
  private RestErrorHandler restErrorHandler;
  private String rootUrl = "";
  private RestTemplate restTemplate = new RestTemplate();

  public QueryDietaryPrescriptionsService_()
  {
    // Added at the end of the template's converter list; RestTemplate uses the first converter, in
    // list order, that can handle a given body type.
    this.restTemplate.getMessageConverters().add(new GsonHttpMessageConverter());
  }

  public ResponseEntity<String> getDietaryPrescriptions(String jsonString)
  {
    HttpHeaders httpHeaders = new HttpHeaders();
    httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json")));
    HttpEntity<String> httpEntity = new HttpEntity<>(jsonString, httpHeaders);
    try
    {
      Object entity = this.restTemplate.exchange(this.rootUrl.concat("/QueryDietaryPrescriptionsAndroid"), HttpMethod.POST, httpEntity, String.class);
      return (ResponseEntity<String>) entity;
    }
    catch (RestClientException e)
    {
      if (this.restErrorHandler != null)
      {
        this.restErrorHandler.onRestClientExceptionThrown(e);
        // When a handler is set, null here is the only sign of failure, so callers that register
        // one must check the result before using it.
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
