/*
 * Declares a client that POSTs a JSON string to /SavePrescriptionAdjust, asks for JSON back and
 * reads the reply as an Integer. SavePrescriptionAdjustService_ implements it with a RestTemplate.
 */
package com.health.doctor.services;

import org.androidannotations.annotations.rest.Accept;
import org.androidannotations.annotations.rest.Post;
import org.androidannotations.annotations.rest.Rest;
import org.androidannotations.api.rest.RestClientErrorHandling;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.json.GsonHttpMessageConverter;

@Rest(converters={GsonHttpMessageConverter.class})
public interface SavePrescriptionAdjustService
  extends RestClientErrorHandling
{
  @Post("/SavePrescriptionAdjust")
  @Accept("application/json")
  ResponseEntity<Integer> savePrescriptionAdjust(String jsonString);

  void setRootUrl(String rootUrl);
}
