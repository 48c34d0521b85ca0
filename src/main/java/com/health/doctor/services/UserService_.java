/*
 * Fetches health data with an HTTP GET whose only input is the JSON string placed in the URL path,
 * and returns the reply body as a String. The root URL and error handler come from setters and are
 * read on every call. Failures are rethrown or, with a handler set, reported and turned into null.
 */
package com.health.doctor.services;

import java.util.Collections;
import java.util.HashMap;

import org.androidannotations.api.rest.RestErrorHandler;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.json.GsonHttpMessageConverter;
import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;

public final class UserService_
  implements UserService
{
  private RestErrorHandler restErrorHandler;
  private String rootUrl;
  private RestTemplate restTemplate;

  public UserService_()
  {
    this.rootUrl = "";
    this.restTemplate = new RestTemplate();
    this.restTemplate.getMessageConverters().add(new GsonHttpMessageConverter());
  }

  public ResponseEntity<String> getUserInfoList(String jsonstr)
  {
    HttpHeaders httpHeaders = new HttpHeaders();
    httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json")));
    // The entity carries only the Accept header, since this GET sends no body.
    HttpEntity requestEntity = new HttpEntity(httpHeaders);
    HashMap urlVariables = new HashMap();
    urlVariables.put("jsonstr", jsonstr);
    ResponseEntity entity;
    try
    {
      // RestTemplate fills {jsonstr} from the map, so with root R and jsonstr abc the request goes
      // to R/QueryHealthData/abc.
      entity = this.restTemplate.exchange(this.rootUrl.concat("/QueryHealthData/{jsonstr}"), HttpMethod.GET, requestEntity, String.class, urlVariables);
    }
    catch (RestClientException e)
    {
      if (this.restErrorHandler == null)
        throw e;
      this.restErrorHandler.onRestClientExceptionThrown(e);
      entity = null;
    }
    return entity;
  }

  public void setRestErrorHandler(RestErrorHandler restErrorHandler)
  {
    this.restErrorHandler = restErrorHandler;
  }

  public void setRootUrl(String rootUrl)
  {
    this.rootUrl = rootUrl;
  }
}
