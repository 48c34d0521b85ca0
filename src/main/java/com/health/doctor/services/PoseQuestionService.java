/*
 * Declares the REST client that POSTs a JSON string to /PoseQuestion and reads an Integer reply,
 * with Gson registered and error-handler support inherited from RestClientErrorHandling.
 */
package com.health.doctor.services;

import org.androidannotations.annotations.rest.Accept;
import org.androidannotations.annotations.rest.Post;
import org.androidannotations.annotations.rest.Rest;
import org.androidannotations.api.rest.RestClientErrorHandling;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.json.GsonHttpMessageConverter;

/**
 * 定义向系统提问接口
 * 
 */
@Rest(converters = {
		GsonHttpMessageConverter.class
})
public interface PoseQuestionService
    extends RestClientErrorHandling
{

    @Post("/PoseQuestion")
    @Accept("application/json")
    public ResponseEntity<Integer> getPostQuestion(String jsonstr);

    public void setRootUrl(String rootUrl);
}
