/*
 * Bundles the parameters of a paged history query: tenant, family-member card id, an index and a
 * page size, all stored without checks.
 */
package com.health.doctor.entity;

//历史记录查询的实体类
public class RecordQueryEntity {
    private String TenantId;//租户
    private String UserCardId;//家庭成员id
    private int index;//日期
    private int PageSize;//查询需要记录的条数

    /**
     * The tenant accessors are final, so subclasses cannot override them, unlike the other
     * accessors here.
     */
    public final String getTenantId() {
        return TenantId;
    }
    public final void setTenantId(String tenantId) {
        TenantId = tenantId;
    }

    public String getUserCardId() {
        return UserCardId;
    }
    public void setUserCardId(String userCardId) {
        UserCardId = userCardId;
    }

    public int getIndex() {
        return index;
    }
    public void setIndex(int index) {
        this.index = index;
    }

    public int getPageSize() {
        return PageSize;
    }
    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }
}
