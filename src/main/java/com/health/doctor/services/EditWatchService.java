package com.health.doctor.services;

import org.androidannotations.annotations.rest.Accept;
import org.androidannotations.annotations.rest.Post;
import org.androidannotations.annotations.rest.Rest;
import org.androidannotations.api.rest.RestClientErrorHandling;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.json.GsonHttpMessageConverter;

@Rest(converters = {GsonHttpMessageConverter.class})
public abstract interface EditWatchService extends RestClientErrorHandling
{
  // Despite its name, the method posts to /EditWatchUser. The reply is returned as plain String
  // text.
  @Accept("application/json")
  @Post("/EditWatchUser")
  public abstract ResponseEntity<String> QueryWatchUserMethod(String paramString);
  
  // Call this before any request. The endpoint path is appended directly to this root.
  public abstract void setRootUrl(String paramString);
}
