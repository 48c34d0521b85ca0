/*
 * Declares a client that posts a caller-built JSON string to /QueryBodyQualityAndroid.
 * QueryBodyQualityService_ executes it with a RestTemplate and returns the response body unparsed.
 */
package com.health.doctor.services;

import org.androidannotations.annotations.rest.Accept;
import org.androidannotations.annotations.rest.Post;
import org.androidannotations.annotations.rest.Rest;
import org.androidannotations.api.rest.RestClientErrorHandling;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.json.GsonHttpMessageConverter;

@Rest(converters={GsonHttpMessageConverter.class})
public interface QueryBodyQualityService extends RestClientErrorHandling
{

  @Accept("application/json")
  @Post("/QueryBodyQualityAndroid")
  ResponseEntity<String> getQueryBodyQuality(String jsonString);

  // The root is prefixed to the path with no separator handling, so pass it with scheme and host
  // and no trailing slash.
  void setRootUrl(String rootUrl);
}
