/*
 * Declares the contract for posting a JSON string to /QueryHeartSum; unlike the String-returning
 * services here, the reply body is typed as LstHeartSum, with GsonHttpMessageConverter listed as
 * the converter.
 */
package com.health.doctor.services;

import com.health.doctor.entity.LstHeartSum;

import org.androidannotations.annotations.rest.Accept;
import org.androidannotations.annotations.rest.Post;
import org.androidannotations.annotations.rest.Rest;
import org.androidannotations.api.rest.RestClientErrorHandling;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.json.GsonHttpMessageConverter;

@Rest(converters={GsonHttpMessageConverter.class})
public interface QueryHeartSumService
  extends RestClientErrorHandling
{
  @Accept("application/json")
  @Post("/QueryHeartSum")
  ResponseEntity<LstHeartSum> getQueryHeartSum(String jsonString);

  void setRootUrl(String rootUrl);
}
