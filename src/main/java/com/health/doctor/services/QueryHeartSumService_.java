/*
 * Posts a JSON string to rootUrl plus "/QueryHeartSum" and returns the reply converted to an
 * LstHeartSum rather than raw text. The request side matches the other services: a String body
 * with a JSON Accept header. A failure goes to a registered RestErrorHandler, which makes the call
 * return null; with no handler, it propagates as RestClientException.
 */
package com.health.doctor.services;

import com.health.doctor.entity.LstHeartSum;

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

public final class QueryHeartSumService_
  implements QueryHeartSumService
{
  private RestErrorHandler restErrorHandler;
  private String rootUrl = "";
  private RestTemplate restTemplate = new RestTemplate();

  public QueryHeartSumService_()
  {
    // The template starts with no converters, so Gson writes every body and reads every reply.
    this.restTemplate.getMessageConverters().add(new GsonHttpMessageConverter());
  }

  public ResponseEntity<LstHeartSum> getQueryHeartSum(String jsonString)
  {
    HttpHeaders httpHeaders = new HttpHeaders();
    httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json")));
    HttpEntity<String> httpEntity = new HttpEntity<>(jsonString, httpHeaders);
    try
    {
      // RestTemplate must find a converter that can read the reply's content type into
      // LstHeartSum; if none in the list can, the exchange ends in a RestClientException and takes
      // the handler path below.
      Object entity = this.restTemplate.exchange(this.rootUrl.concat("/QueryHeartSum"), HttpMethod.POST, httpEntity, LstHeartSum.class);
      return (ResponseEntity<LstHeartSum>) entity;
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
