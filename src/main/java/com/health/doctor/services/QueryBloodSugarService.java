/*
 * Declares a client that sends a JSON string by POST to /QueryBloodSugarAndroid and returns the
 * reply body as text. QueryBloodSugarService_ implements it, and parsing is left to callers.
 */
package com.health.doctor.services;

import org.androidannotations.annotations.rest.Accept;
import org.androidannotations.annotations.rest.Post;
import org.androidannotations.annotations.rest.Rest;
import org.androidannotations.api.rest.RestClientErrorHandling;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.json.GsonHttpMessageConverter;

@Rest(converters={GsonHttpMessageConverter.class})
public interface QueryBloodSugarService extends RestClientErrorHandling
{

  @Accept("application/json")
  @Post("/QueryBloodSugarAndroid")
  ResponseEntity<String> getQueryBloodSugar(String jsonString);

  // Supply the root without a trailing slash. The implementation joins it to the path by plain
  // concatenation, starting from an empty root.
  void setRootUrl(String rootUrl);
}
