/*
 * Declares the REST client that POSTs a JSON string to /JudgeUserExist and reads an Integer reply,
 * with Gson as converter and error-handler setting inherited from RestClientErrorHandling.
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
public interface JudgeUserExistService
    extends RestClientErrorHandling
{

    @Post("/JudgeUserExist")
    @Accept("application/json")
    public ResponseEntity<Integer> getJudgeUserExist(String jsonstr);

    public void setRootUrl(String rootUrl);
}
