/*
 * Subclass that supplies the Context and runs showError on the main thread by posting it to a
 * Handler tied to the main Looper.
 */
package com.health.doctor.services;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class MyErrorHandler_ extends MyErrorHandler {

    private Context context_;
    private Handler handler_ = new Handler(Looper.getMainLooper());

    private MyErrorHandler_(Context context) {
        context_ = context;
        init_();
    }

    public static MyErrorHandler_ getInstance_(Context context) {
        // Returns a new instance on each call; nothing is cached or shared.
        return new MyErrorHandler_(context);
    }

    private void init_() {
        context = context_;
    }

    /**
     * Replaces the Context the Toast will use.
     */
    public void rebind(Context context) {
        context_ =  context;
        init_();
    }

    public void showError() {
        Runnable r_ = new Runnable() {

            public void run() {
                MyErrorHandler_.super.showError();
            }

        }
;
        handler_.post(r_);
    }
}
