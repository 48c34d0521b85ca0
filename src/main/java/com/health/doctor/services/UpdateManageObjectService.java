/*
 * Declares a client that POSTs a JSON string to /UpdateManageObject, requests JSON and reads the
 * reply as an Integer. setRootUrl and the inherited error-handler setter configure it before
 * calls.
 */
package com.health.doctor.services;

import org.androidannotations.annotations.rest.Accept;
import org.androidannotations.annotations.rest.Post;
import org.androidannotations.annotations.rest.Rest;
import org.androidannotations.api.rest.RestClientErrorHandling;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.json.GsonHttpMessageConverter;

@Rest(converters={GsonHttpMessageConverter.class})
public interface UpdateManageObjectService
  extends RestClientErrorHandling
{
  void setRootUrl(String rootUrl);

  @Post("/UpdateManageObject")
  @Accept("application/json")
  ResponseEntity<Integer> updateManageObject(String jsonString);
}
