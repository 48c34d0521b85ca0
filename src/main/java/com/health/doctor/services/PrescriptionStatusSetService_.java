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
 * Posts the caller's JSON string to /SetSportPlanStatus and converts the reply body to an Integer.
 */
public final class PrescriptionStatusSetService_
  implements PrescriptionStatusSetService
{
  private RestErrorHandler restErrorHandler;
  private String rootUrl = "";
  private RestTemplate restTemplate = new RestTemplate();

  public PrescriptionStatusSetService_()
  {
    // The template starts with no converters, so Gson writes every body and reads every reply.
    this.restTemplate.getMessageConverters().add(new GsonHttpMessageConverter());
  }

  public ResponseEntity<Integer> getPrescriptionStatusSet(String jsonString)
  {
    HttpHeaders httpHeaders = new HttpHeaders();
    httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json")));
    HttpEntity<String> requestEntity = new HttpEntity<String>(jsonString, httpHeaders);
    ResponseEntity<Integer> responseEntity = null;
    try
    {
      // No separator is checked, so a root that ends in a slash gives a double slash before the
      // path.
      // Only RestClientException is caught; other runtime exceptions reach the caller even when a
      // handler is set.
      responseEntity = this.restTemplate.exchange(this.rootUrl.concat("/SetSportPlanStatus"), HttpMethod.POST, requestEntity, Integer.class);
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
    // handler never sees.
    this.rootUrl = rootUrl;
  }
}
