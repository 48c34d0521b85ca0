/*
 * Declares the contract for posting a JSON string to /QueryWatchUser, accepting JSON and returning
 * the reply body as a raw String; RestClientErrorHandling adds the error-handler setter.
 */
package com.health.doctor.services;

import org.androidannotations.annotations.rest.Accept;
import org.androidannotations.annotations.rest.Post;
import org.androidannotations.annotations.rest.Rest;
import org.androidannotations.api.rest.RestClientErrorHandling;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.json.GsonHttpMessageConverter;

@Rest(converters={GsonHttpMessageConverter.class})
public interface QueryWatchUser
  extends RestClientErrorHandling
{
  @Accept("application/json")
  @Post("/QueryWatchUser")
  ResponseEntity<String> QueryWatchUserMethod(String jsonString);

  void setRootUrl(String rootUrl);
}
