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
 * Posts the caller's JSON string to /QueryBloodSugarAndroid and returns the reply body as raw
 * text, unparsed.
 */
public final class QueryBloodSugarService_
  implements QueryBloodSugarService
{
  private RestErrorHandler restErrorHandler;
  private String rootUrl = "";
  private RestTemplate restTemplate = new RestTemplate();

  public QueryBloodSugarService_()
  {
    // The template starts with no converters, so Gson writes every body and reads every reply.
    this.restTemplate.getMessageConverters().add(new GsonHttpMessageConverter());
  }

  public ResponseEntity<String> getQueryBloodSugar(String jsonString)
  {
    HttpHeaders httpHeaders = new HttpHeaders();
    httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json")));
    HttpEntity<String> requestEntity = new HttpEntity<String>(jsonString, httpHeaders);
    ResponseEntity<String> responseEntity = null;
    try
    {
      // Nothing removes a trailing slash from the root, so a root ending in "/" gives a double
      // slash here.
      // Only RestClientException is caught below; other runtime exceptions propagate even with a
      // handler set.
      responseEntity = this.restTemplate.exchange(this.rootUrl.concat("/QueryBloodSugarAndroid"), HttpMethod.POST, requestEntity, String.class);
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
    // A null root makes every later call fail with NullPointerException at the concat, before the
    // handler can act.
    this.rootUrl = rootUrl;
  }
}
