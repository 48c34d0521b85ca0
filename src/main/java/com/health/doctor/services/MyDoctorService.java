/*
 * Declares the REST client that POSTs a JSON string to /GetDoctorByUser and maps the JSON reply to
 * a DoctorEntity through Gson. The error-handler setter is inherited from RestClientErrorHandling.
 */
package com.health.doctor.services;

import com.health.doctor.entity.DoctorEntity;

import org.androidannotations.annotations.rest.Accept;
import org.androidannotations.annotations.rest.Post;
import org.androidannotations.annotations.rest.Rest;
import org.androidannotations.api.rest.RestClientErrorHandling;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.json.GsonHttpMessageConverter;

@Rest(converters = {
		GsonHttpMessageConverter.class
})
public interface MyDoctorService
    extends RestClientErrorHandling
{

    @Post("/GetDoctorByUser")
    @Accept("application/json")
    public ResponseEntity<DoctorEntity> getDoctorEntity(String jsonString);

    public void setRootUrl(String rootUrl);
}
