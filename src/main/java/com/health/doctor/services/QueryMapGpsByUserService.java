/*
 * Declares the contract for posting a JSON string to /QueryMapGpsByWatch and returning the reply
 * body as a raw String; setRootUrl supplies the path prefix.
 */
package com.health.doctor.services;

import org.androidannotations.annotations.rest.Accept;
import org.androidannotations.annotations.rest.Post;
import org.androidannotations.annotations.rest.Rest;
import org.androidannotations.api.rest.RestClientErrorHandling;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.json.GsonHttpMessageConverter;

@Rest(converters={GsonHttpMessageConverter.class})
public interface QueryMapGpsByUserService
  extends RestClientErrorHandling
{
  @Accept("application/json")
  @Post("/QueryMapGpsByWatch")
  ResponseEntity<String> QueryMapGpsByWatch(String jsonString);

  void setRootUrl(String rootUrl);
}
