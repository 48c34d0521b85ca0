/*
 * Declares a POST to /ComputePrescriptionFinish whose JSON reply Gson maps onto a
 * PrescriptionRunEntity. ComputePrescriptionFinishService_ supplies the implementation, prefixing
 * the path with the root set through setRootUrl.
 */
package com.health.doctor.services;

import com.health.doctor.entity.PrescriptionRunEntity;

import org.androidannotations.annotations.rest.Accept;
import org.androidannotations.annotations.rest.Post;
import org.androidannotations.annotations.rest.Rest;
import org.androidannotations.api.rest.RestClientErrorHandling;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.json.GsonHttpMessageConverter;

@Rest(converters = {GsonHttpMessageConverter.class})
public interface ComputePrescriptionFinishService extends RestClientErrorHandling
{
  @Accept("application/json")
  @Post("/ComputePrescriptionFinish")
  ResponseEntity<PrescriptionRunEntity> getComputePrescriptionFinish(String jsonString);
  
  void setRootUrl(String rootUrl);
}
