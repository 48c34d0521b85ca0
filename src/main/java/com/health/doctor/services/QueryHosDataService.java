/*
 * Declares the contract for posting a JSON string to /GetHosData with a JSON Accept header and
 * returning the reply body as a raw String; QueryHosDataMethod is its only request method.
 */
package com.health.doctor.services;

import org.androidannotations.annotations.rest.Accept;
import org.androidannotations.annotations.rest.Post;
import org.androidannotations.annotations.rest.Rest;
import org.androidannotations.api.rest.RestClientErrorHandling;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.json.GsonHttpMessageConverter;

@Rest(converters={GsonHttpMessageConverter.class})
public interface QueryHosDataService
  extends RestClientErrorHandling
{
  @Accept("application/json")
  @Post("/GetHosData")
  ResponseEntity<String> QueryHosDataMethod(String jsonString);

  void setRootUrl(String rootUrl);
}
