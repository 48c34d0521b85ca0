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
public interface LoginUserService
    extends RestClientErrorHandling
{

    // POSTs the JSON string to /LoginDoctor and returns the reply as a String for the caller to
    // parse.
    @Post("/LoginDoctor")
    @Accept("application/json")
    public ResponseEntity<String> getLoginUserInfo(String jsonstr);

    public void setRootUrl(String rootUrl);
}
