/*
 * Logs each failed REST call's exception, then shows a long Toast. Service clients call it instead
 * of rethrowing when it is set as their handler.
 */
package com.health.doctor.services;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.api.rest.RestErrorHandler;
import org.springframework.web.client.RestClientException;

/**
 * 网络连接错误处理
 */
@EBean
public class MyErrorHandler implements RestErrorHandler {
    
    @RootContext
    Context context;

    @Override
    public void onRestClientExceptionThrown(RestClientException e) {
        e.printStackTrace();
        Log.d("REST请求失败", e.toString());
        // The subclass runs the @UiThread showError on the main thread, so the Toast is shown from
        // there.
        showError();
    }

    @UiThread
    void showError() {
    	 Toast.makeText(context, "请求失败,请检查网络是否连接", Toast.LENGTH_LONG).show();
    }
}
