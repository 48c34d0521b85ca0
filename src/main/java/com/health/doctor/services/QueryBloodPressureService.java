/*
 * Declares a client for posting a JSON request to /QueryBloodPressureAndroid.
 * QueryBloodPressureService_ sends it through a RestTemplate with a Gson converter and hands back
 * the reply text.
 */
package com.health.doctor.services;

import org.androidannotations.annotations.rest.Accept;
import org.androidannotations.annotations.rest.Post;
import org.androidannotations.annotations.rest.Rest;
import org.androidannotations.api.rest.RestClientErrorHandling;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.json.GsonHttpMessageConverter;

@Rest(converters={GsonHttpMessageConverter.class})
public interface QueryBloodPressureService extends RestClientErrorHandling
{

  @Accept("application/json")
  @Post("/QueryBloodPressureAndroid")
  ResponseEntity<String> getQueryBloodPressure(String jsonString);

  // The root must hold scheme and host, since the implementation only prefixes it to the path and
  // starts with an empty root.
  void setRootUrl(String rootUrl);
}
