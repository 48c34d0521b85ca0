/*
 * Declares the contract for posting a JSON string to /GetMedData and getting the reply body as a
 * raw String, with error-handler support from RestClientErrorHandling.
 */
package com.health.doctor.services;

import org.androidannotations.annotations.rest.Accept;
import org.androidannotations.annotations.rest.Post;
import org.androidannotations.annotations.rest.Rest;
import org.androidannotations.api.rest.RestClientErrorHandling;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.json.GsonHttpMessageConverter;

@Rest(converters={GsonHttpMessageConverter.class})
public interface QueryMedDataService
  extends RestClientErrorHandling
{
  @Accept("application/json")
  @Post("/GetMedData")
  ResponseEntity<String> QueryMedDataMethod(String jsonString);

  void setRootUrl(String rootUrl);
}
