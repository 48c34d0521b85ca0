/*
 * Declares the contract for posting a JSON string to /QueryDietaryPrescriptionsAndroid with a JSON
 * Accept header and getting the reply body back as a raw String; RestClientErrorHandling
 * contributes the setter for an error handler.
 */
package com.health.doctor.services;

import org.androidannotations.annotations.rest.Accept;
import org.androidannotations.annotations.rest.Post;
import org.androidannotations.annotations.rest.Rest;
import org.androidannotations.api.rest.RestClientErrorHandling;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.json.GsonHttpMessageConverter;

@Rest(converters={GsonHttpMessageConverter.class})
public interface QueryDietaryPrescriptionsService
  extends RestClientErrorHandling
{
  @Accept("application/json")
  @Post("/QueryDietaryPrescriptionsAndroid")
  ResponseEntity<String> getDietaryPrescriptions(String jsonString);

  void setRootUrl(String rootUrl);
}
