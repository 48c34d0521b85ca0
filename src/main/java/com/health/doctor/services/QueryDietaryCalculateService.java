/*
 * Declares a client that posts a caller-built JSON string to /QueryDietaryCalculate with a JSON
 * Accept header. It returns the reply body as a String, leaving parsing to the caller.
 */
package com.health.doctor.services;

import org.androidannotations.annotations.rest.Accept;
import org.androidannotations.annotations.rest.Post;
import org.androidannotations.annotations.rest.Rest;
import org.androidannotations.api.rest.RestClientErrorHandling;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.json.GsonHttpMessageConverter;

@Rest(converters={GsonHttpMessageConverter.class})
public interface QueryDietaryCalculateService extends RestClientErrorHandling
{

  @Accept("application/json")
  @Post("/QueryDietaryCalculate")
  ResponseEntity<String> getDietaryCalculate(String jsonString);

  void setRootUrl(String rootUrl);
}
