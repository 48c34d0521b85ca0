/*
 * Posts a JSON string to /QueryBloodSugarSum and returns the unparsed reply. Failures surface as a
 * thrown RestClientException, or as a null result once an error handler is installed.
 */
package com.health.doctor.services;

import org.androidannotations.annotations.rest.Accept;
import org.androidannotations.annotations.rest.Post;
import org.androidannotations.annotations.rest.Rest;
import org.androidannotations.api.rest.RestClientErrorHandling;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.json.GsonHttpMessageConverter;

@Rest(converters={GsonHttpMessageConverter.class})
public interface QueryBloodSugarSumService extends RestClientErrorHandling
{

  @Accept("application/json")
  @Post("/QueryBloodSugarSum")
  ResponseEntity<String> getBloodSugarSum(String jsonString);

  // Must be called before a request, because the empty default root leaves only the bare path as
  // the URL.
  void setRootUrl(String rootUrl);
}
