/*
 * Declares the REST client that POSTs a JSON string to /ModifyComplain and expects an Integer
 * reply, with Gson registered and the error-handler setter inherited from RestClientErrorHandling.
 */
package com.health.doctor.services;

import org.androidannotations.annotations.rest.Accept;
import org.androidannotations.annotations.rest.Post;
import org.androidannotations.annotations.rest.Rest;
import org.androidannotations.api.rest.RestClientErrorHandling;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.json.GsonHttpMessageConverter;

@Rest(converters = {
		GsonHttpMessageConverter.class
})
public interface ModifyComplainService
    extends RestClientErrorHandling
{

    @Post("/ModifyComplain")
    @Accept("application/json")
    public ResponseEntity<Integer> getModifyComplain(String jsonstr);

    public void setRootUrl(String rootUrl);
}
