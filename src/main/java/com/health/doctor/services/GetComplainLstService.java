/*
 * Declares a POST to /GetComplainLst that sends JSON text and expects a reply Gson can map to an
 * LstComplainInfoEntity. GetComplainLstService_ implements it under the root given to setRootUrl.
 */
package com.health.doctor.services;

import com.health.doctor.entity.LstComplainInfoEntity;

import org.androidannotations.annotations.rest.Accept;
import org.androidannotations.annotations.rest.Post;
import org.androidannotations.annotations.rest.Rest;
import org.androidannotations.api.rest.RestClientErrorHandling;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.json.GsonHttpMessageConverter;

@Rest(converters={GsonHttpMessageConverter.class})
public interface GetComplainLstService extends RestClientErrorHandling {
    @Accept("application/json")
    @Post("/GetComplainLst")
    ResponseEntity<LstComplainInfoEntity> getComplainLst(String jsonstr);
    void setRootUrl(String rootUrl);
}
