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
 * Posts the caller's JSON string to /QueryBodyQualitySum and returns the reply body as unparsed
 * text for the caller.
 */
public final class QueryBodyQualitySumService_
  implements QueryBodyQualitySumService
{
  private RestErrorHandler restErrorHandler;
  private String rootUrl = "";
  private RestTemplate restTemplate = new RestTemplate();

  public QueryBodyQualitySumService_()
  {
    // The template starts with no converters, so Gson writes every body and reads every reply.
    this.restTemplate.getMessageConverters().add(new GsonHttpMessageConverter());
  }

  public ResponseEntity<String> getBodyQualitySum(String jsonString)
  {
    HttpHeaders httpHeaders = new HttpHeaders();
    httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json")));
    HttpEntity<String> requestEntity = new HttpEntity<String>(jsonString, httpHeaders);
    ResponseEntity<String> responseEntity = null;
    try
    {
      // Nothing strips a trailing slash from the root, so a root ending in "/" produces a double
      // slash here.
      // Only RestClientException is caught; other runtime exceptions reach the caller even with a
      // handler set.
      responseEntity = this.restTemplate.exchange(this.rootUrl.concat("/QueryBodyQualitySum"), HttpMethod.POST, requestEntity, String.class);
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
    // Passing null makes every later call fail with NullPointerException at the concat, before the
    // handler can act.
    this.rootUrl = rootUrl;
  }
}
