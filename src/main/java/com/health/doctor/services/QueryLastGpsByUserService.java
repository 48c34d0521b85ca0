/*
 * Declares the contract for posting a JSON string to /QueryLastMapGpsForPhone and reading the
 * reply as a raw String, with RestClientErrorHandling supplying the error-handler setter.
 */
package com.health.doctor.services;

import org.androidannotations.annotations.rest.Accept;
import org.androidannotations.annotations.rest.Post;
import org.androidannotations.annotations.rest.Rest;
import org.androidannotations.api.rest.RestClientErrorHandling;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.json.GsonHttpMessageConverter;

@Rest(converters={GsonHttpMessageConverter.class})
public interface QueryLastGpsByUserService
  extends RestClientErrorHandling
{
  @Accept("application/json")
  @Post("/QueryLastMapGpsForPhone")
  ResponseEntity<String> QueryLastMapGps(String jsonString);

  void setRootUrl(String rootUrl);
}
