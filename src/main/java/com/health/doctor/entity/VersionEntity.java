/*
 * Holds a version number and its URL as plain strings; nothing here parses, compares or validates
 * either.
 */
package com.health.doctor.entity;

public class VersionEntity {
    private String VersionNum;//版本号
    private String VersionUrl;//url地址

    public String getVersionNum() {
        return VersionNum;
    }

    public void setVersionNum(String versionNum) {
        VersionNum = versionNum;
    }

    public String getVersionUrl() {
        return VersionUrl;
    }

    public void setVersionUrl(String versionUrl) {
        VersionUrl = versionUrl;
    }

}
