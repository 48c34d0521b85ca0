/*
 * Pairs a user's id card number with the id card number of a person that user manages, scoped to
 * one tenant; every accessor is final and stores its value unchecked.
 */
package com.health.doctor.entity;

//我的关爱对象的实体类
public class UManageObj {
    private String TenantId;// 租户Id
    private String userId;// 用户身份证号
    private String ManageObj;//管理对象身份证号

    public final String getTenantId() {
        return TenantId;
    }

    public final void setTenantId(String tenantId) {
        TenantId = tenantId;
    }

    public final String getUserId() {
        return userId;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final String getManageObj() {
        return ManageObj;
    }

    public final void setManageObj(String manageObj) {
        ManageObj = manageObj;
    }
}
