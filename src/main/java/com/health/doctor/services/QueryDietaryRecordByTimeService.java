/*
 * Declares the contract for posting a JSON string to /QueryDietaryRecordByTimeAndroid, asking for
 * JSON and receiving the reply body as an unparsed String; setRootUrl supplies the prefix for that
 * path.
 */
package com.health.doctor.services;

import org.androidannotations.annotations.rest.Accept;
import org.androidannotations.annotations.rest.Post;
import org.androidannotations.annotations.rest.Rest;
import org.androidannotations.api.rest.RestClientErrorHandling;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.json.GsonHttpMessageConverter;

@Rest(converters={GsonHttpMessageConverter.class})
public interface QueryDietaryRecordByTimeService
  extends RestClientErrorHandling
{
  @Accept("application/json")
  @Post("/QueryDietaryRecordByTimeAndroid")
  ResponseEntity<String> getDietaryRecordByTime(String jsonString);

  void setRootUrl(String rootUrl);
}
