/*
 * Sends a JSON string by POST to /UpdateManageObject and returns the reply converted to an
 * Integer, wrapped with its status and headers. The instance keeps one RestTemplate plus a root
 * URL and an error handler set from outside. Each call reads both fields at call time, so later
 * setter calls affect only later requests.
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

public final class UpdateManageObjectService_
  implements UpdateManageObjectService
{
  private RestErrorHandler restErrorHandler;
  private String rootUrl;
  private RestTemplate restTemplate;

  public UpdateManageObjectService_()
  {
    this.rootUrl = "";
    this.restTemplate = new RestTemplate();
    // The Gson converter is appended to the end of the template's converter list.
    this.restTemplate.getMessageConverters().add(new GsonHttpMessageConverter());
  }

  public ResponseEntity<Integer> updateManageObject(String jsonString)
  {
    HttpHeaders httpHeaders = new HttpHeaders();
    httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json")));
    HttpEntity requestEntity = new HttpEntity(jsonString, httpHeaders);
    ResponseEntity entity;
    try
    {
      entity = this.restTemplate.exchange(this.rootUrl.concat("/UpdateManageObject"), HttpMethod.POST, requestEntity, Integer.class);
    }
    catch (RestClientException e)
    {
      if (this.restErrorHandler == null)
        throw e;
      this.restErrorHandler.onRestClientExceptionThrown(e);
      // A handled failure yields null rather than a ResponseEntity, so callers must test the
      // result before reading its body or status.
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
