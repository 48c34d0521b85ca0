/*
 * Posts a caller-built JSON string to /QueryBloodPressureSum, expecting JSON back, and returns the
 * body as a String. QueryBloodPressureSumService_ implements the call with a RestTemplate.
 */
package com.health.doctor.services;

import org.androidannotations.annotations.rest.Accept;
import org.androidannotations.annotations.rest.Post;
import org.androidannotations.annotations.rest.Rest;
import org.androidannotations.api.rest.RestClientErrorHandling;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.json.GsonHttpMessageConverter;

@Rest(converters={GsonHttpMessageConverter.class})
public interface QueryBloodPressureSumService extends RestClientErrorHandling
{

  @Accept("application/json")
  @Post("/QueryBloodPressureSum")
  ResponseEntity<String> getBloodPressureSum(String jsonString);

  // Set this first, because the path is appended to the root as is and the root starts out empty.
  void setRootUrl(String rootUrl);
}
