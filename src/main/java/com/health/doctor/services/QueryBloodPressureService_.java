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
 * Posts the caller's JSON string to /QueryBloodPressureAndroid and returns the reply body as raw
 * text; parsing is left to the caller.
 */
public final class QueryBloodPressureService_
  implements QueryBloodPressureService
{
  private RestErrorHandler restErrorHandler;
  private String rootUrl = "";
  private RestTemplate restTemplate = new RestTemplate();

  public QueryBloodPressureService_()
  {
    // The template starts with no converters, so Gson writes every body and reads every reply.
    this.restTemplate.getMessageConverters().add(new GsonHttpMessageConverter());
  }

  public ResponseEntity<String> getQueryBloodPressure(String jsonString)
  {
    HttpHeaders httpHeaders = new HttpHeaders();
    httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json")));
    HttpEntity<String> requestEntity = new HttpEntity<String>(jsonString, httpHeaders);
    ResponseEntity<String> responseEntity = null;
    try
    {
      // No separator check is made, so a root that ends in a slash yields a double slash before
      // the path.
      // Only RestClientException is caught below; other runtime exceptions propagate even when a
      // handler is set.
      responseEntity = this.restTemplate.exchange(this.rootUrl.concat("/QueryBloodPressureAndroid"), HttpMethod.POST, requestEntity, String.class);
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
    // A null root makes every later call throw NullPointerException at the concat, which the error
    // handler never receives.
    this.rootUrl = rootUrl;
  }
}
