/*
 * Declares a client that fetches health data by GET, placing the JSON string in the URL path of
 * /QueryHealthData/{jsonstr} rather than in a body, and reads the reply as a String.
 */
package com.health.doctor.services;

import org.androidannotations.annotations.rest.Accept;
import org.androidannotations.annotations.rest.Get;
import org.androidannotations.annotations.rest.Rest;
import org.androidannotations.api.rest.RestClientErrorHandling;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.json.GsonHttpMessageConverter;

@Rest(converters={GsonHttpMessageConverter.class})
public interface UserService
  extends RestClientErrorHandling
{
  @Get("/QueryHealthData/{jsonstr}")
  @Accept("application/json")
  ResponseEntity<String> getUserInfoList(String jsonstr);

  void setRootUrl(String rootUrl);
}
