package com.dorrizo.doctor;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
