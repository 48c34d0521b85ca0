package com.health.doctor.services;

import com.health.doctor.entity.VersionEntity;

import org.androidannotations.annotations.rest.Accept;
import org.androidannotations.annotations.rest.Post;
import org.androidannotations.annotations.rest.Rest;
import org.androidannotations.api.rest.RestClientErrorHandling;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.json.GsonHttpMessageConverter;

/**
 * AndroidAnnotations builds UpdataInfoService_ from this interface and its annotations.
 */
@Rest(converters={GsonHttpMessageConverter.class})
public interface UpdataInfoService extends RestClientErrorHandling
{
    // The user type is sent as the POST body. The reply is mapped to VersionEntity.
    @Post("/GetLastVersion")
    @Accept("application/json")
    ResponseEntity<VersionEntity> getLastVersion(Integer userType);

    void setRootUrl(String rootUrl);
}
