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

/**
 * Posts the caller's JSON string to /QueryBloodPressureSum and returns the reply body as unparsed
 * text for the caller.
 */
public final class QueryBloodPressureSumService_
  implements QueryBloodPressureSumService
{
  private RestErrorHandler restErrorHandler;
  private String rootUrl = "";
  private RestTemplate restTemplate = new RestTemplate();

  public QueryBloodPressureSumService_()
  {
    // The template starts with no converters, so Gson writes every body and reads every reply.
    this.restTemplate.getMessageConverters().add(new GsonHttpMessageConverter());
  }

  public ResponseEntity<String> getBloodPressureSum(String jsonString)
  {
    HttpHeaders httpHeaders = new HttpHeaders();
    httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json")));
    HttpEntity<String> requestEntity = new HttpEntity<String>(jsonString, httpHeaders);
    ResponseEntity<String> responseEntity = null;
    try
    {
      // The path is joined with no separator check, so a root ending in "/" produces a double
      // slash.
      // Only RestClientException is caught; any other runtime exception reaches the caller
      // regardless of the handler.
      responseEntity = this.restTemplate.exchange(this.rootUrl.concat("/QueryBloodPressureSum"), HttpMethod.POST, requestEntity, String.class);
      return responseEntity;
    }
    catch (RestClientException e)
    {
      // Without an error handler the exception propagates; otherwise null is returned
      if (this.restErrorHandler == null)
        throw e;
      this.restErrorHandler.onRestClientExceptionThrown(e);
    }
    return responseEntity;
  }

  public void setRestErrorHandler(RestErrorHandler restErrorHandler)
  {
    this.restErrorHandler = restErrorHandler;
  }

  public void setRootUrl(String rootUrl)
  {
    // Passing null makes every later call throw NullPointerException at the concat, outside the
    // error handler's reach.
    this.rootUrl = rootUrl;
  }
}
