/*
 * Declares the REST calls for /GetPrescriptionAdjust: a params string is posted, and the JSON
 * reply is read into a PrescriptionAdjustEntity. Callers supply the root URL and, via
 * RestClientErrorHandling, an optional handler for client errors.
 */
package com.health.doctor.services;

import com.health.doctor.entity.PrescriptionAdjustEntity;

import org.androidannotations.annotations.rest.Accept;
import org.androidannotations.annotations.rest.Post;
import org.androidannotations.annotations.rest.Rest;
import org.androidannotations.api.rest.RestClientErrorHandling;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.json.GsonHttpMessageConverter;

@Rest(converters = { GsonHttpMessageConverter.class })
public interface GetPrescriptionAdjustService extends RestClientErrorHandling {
	@Post("/GetPrescriptionAdjust")
	@Accept("application/json")
	ResponseEntity<PrescriptionAdjustEntity> getPrescriptionAdjust(String params);
	
	
	void setRootUrl(String rootUrl);
	
}
