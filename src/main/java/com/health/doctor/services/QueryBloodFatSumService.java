/*
 * Posts a JSON string to /QueryBloodFatSum and returns the raw body. In QueryBloodFatSumService_,
 * a RestClientException yields null once an error handler is set and returns normally.
 */
package com.health.doctor.services;

import org.androidannotations.annotations.rest.Accept;
import org.androidannotations.annotations.rest.Post;
import org.androidannotations.annotations.rest.Rest;
import org.androidannotations.api.rest.RestClientErrorHandling;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.json.GsonHttpMessageConverter;

@Rest(converters={GsonHttpMessageConverter.class})
public interface QueryBloodFatSumService extends RestClientErrorHandling
{

  @Accept("application/json")
  @Post("/QueryBloodFatSum")
  ResponseEntity<String> getBloodFatSum(String jsonString);

  // Give the root without a trailing slash, because the endpoint path is concatenated straight
  // onto it.
  void setRootUrl(String rootUrl);
}
