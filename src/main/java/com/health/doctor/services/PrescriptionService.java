/*
 * Declares the REST client that POSTs a JSON string to /GetPrescription and maps the JSON reply to
 * an LstPrescriptionEntity through Gson. Setting an error handler comes from
 * RestClientErrorHandling.
 */
package com.health.doctor.services;

import com.health.doctor.entity.LstPrescriptionEntity;

import org.androidannotations.annotations.rest.Accept;
import org.androidannotations.annotations.rest.Post;
import org.androidannotations.annotations.rest.Rest;
import org.androidannotations.api.rest.RestClientErrorHandling;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.json.GsonHttpMessageConverter;

@Rest(converters = {
    GsonHttpMessageConverter.class
})
public interface PrescriptionService
    extends RestClientErrorHandling
{

    @Post("/GetPrescription")
    @Accept("application/json")
    public ResponseEntity<LstPrescriptionEntity> getGetPrescription(String jsonstr);

    public void setRootUrl(String rootUrl);
}
