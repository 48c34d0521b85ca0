/*
 * Declares a client that posts a caller-built JSON string to /QueryBloodFatAndroid.
 * QueryBloodFatService_ carries it out through a RestTemplate and returns the reply body unparsed.
 */
package com.health.doctor.services;

import org.androidannotations.annotations.rest.Accept;
import org.androidannotations.annotations.rest.Post;
import org.androidannotations.annotations.rest.Rest;
import org.androidannotations.api.rest.RestClientErrorHandling;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.json.GsonHttpMessageConverter;

@Rest(converters={GsonHttpMessageConverter.class})
public interface QueryBloodFatService extends RestClientErrorHandling
{

  @Accept("application/json")
  @Post("/QueryBloodFatAndroid")
  ResponseEntity<String> getQueryBloodFat(String jsonString);

  // Call this before any request, because the root starts empty and the path is appended to it
  // unchanged.
  void setRootUrl(String rootUrl);
}
