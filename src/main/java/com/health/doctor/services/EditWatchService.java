/*
 * Declares one POST call, EditWatchUserMethod, plus setRootUrl. EditWatchService_ implements it,
 * and RestClientErrorHandling adds the hook through which failures can be reported to a handler
 * instead of thrown.
 */
package com.health.doctor.services;

import org.androidannotations.annotations.rest.Accept;
import org.androidannotations.annotations.rest.Post;
import org.androidannotations.annotations.rest.Rest;
import org.androidannotations.api.rest.RestClientErrorHandling;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.json.GsonHttpMessageConverter;

@Rest(converters = {GsonHttpMessageConverter.class})
public interface EditWatchService extends RestClientErrorHandling
{
  // Posts to /EditWatchUser. The reply is a JSON string, returned as a String.
  @Accept("application/json")
  @Post("/EditWatchUser")
  ResponseEntity<String> EditWatchUserMethod(String jsonString);
  
  void setRootUrl(String rootUrl);
}
