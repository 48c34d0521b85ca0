/*
 * Declares a POST to /GetCurrentHeartData that sends JSON text and expects a reply Gson can map to
 * CurrentHeartDataEntity. CurrentHeartDataService_ implements it under the root given to
 * setRootUrl.
 */
package com.health.doctor.services;

import com.health.doctor.entity.CurrentHeartDataEntity;

import org.androidannotations.annotations.rest.Accept;
import org.androidannotations.annotations.rest.Post;
import org.androidannotations.annotations.rest.Rest;
import org.androidannotations.api.rest.RestClientErrorHandling;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.json.GsonHttpMessageConverter;

@Rest(converters = {GsonHttpMessageConverter.class})
public interface CurrentHeartDataService extends RestClientErrorHandling
{
  @Accept("application/json")
  @Post("/GetCurrentHeartData")
  ResponseEntity<CurrentHeartDataEntity> getCurrentHeartData(String jsonString);
  
  void setRootUrl(String rootUrl);
}
