/*
 * Holds one app version's code, name and APK URI, all set once in the constructor.
 */
package com.health.doctor.ui;

/** 存储版本信息的构造器 */
class VersionBean {
    public VersionBean(int versionCode, String versionName, String apkUri) {
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.apkUri = apkUri;
    }

    public int versionCode;
    public String versionName;
    public String apkUri;
}
