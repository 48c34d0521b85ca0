/*
 * Thread subclass with a private constructor; run only calls Thread.run.
 */
package com.health.doctor.tool;

public class RealtimeHRUploadThread extends Thread {
    private RealtimeHRUploadThread() {

    }

    @Override
    public void run() {
        super.run();
    }
}
