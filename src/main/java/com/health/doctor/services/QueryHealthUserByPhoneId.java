/*
 * Declares the contract for posting a JSON string to /QueryHealthUserByPhoneId and reading the
 * reply as a raw String; the method shares the interface's name, and RestClientErrorHandling adds
 * the handler setter.
 */
package com.health.doctor.services;

import org.androidannotations.annotations.rest.Accept;
import org.androidannotations.annotations.rest.Post;
import org.androidannotations.annotations.rest.Rest;
import org.androidannotations.api.rest.RestClientErrorHandling;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.json.GsonHttpMessageConverter;

@Rest(converters={GsonHttpMessageConverter.class})
public interface QueryHealthUserByPhoneId
  extends RestClientErrorHandling
{
  @Accept("application/json")
  @Post("/QueryHealthUserByPhoneId")
  ResponseEntity<String> QueryHealthUserByPhoneId(String jsonString);

  void setRootUrl(String rootUrl);
}
