/*
 * Declares the REST client for health data: a GET whose JSON argument is placed in the URL path,
 * with Gson registered as converter and error-handler setting inherited from
 * RestClientErrorHandling.
 */
package com.health.doctor.services;

import org.androidannotations.annotations.rest.Accept;
import org.androidannotations.annotations.rest.Get;
import org.androidannotations.annotations.rest.Rest;
import org.androidannotations.api.rest.RestClientErrorHandling;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.json.GsonHttpMessageConverter;

@Rest(converters = {
    GsonHttpMessageConverter.class
})
public interface HealthDataService
    extends RestClientErrorHandling
{

    @Get("/QueryHealthData/{jsonstr}")
    @Accept("application/json")
    public ResponseEntity<String> getHealthData(String jsonstr);

    public void setRootUrl(String rootUrl);
}
