/*
 * Query key for one user's base data: a card id plus the tenant code, with final accessors for the
 * card id only.
 */
package com.health.doctor.entity;

public class QUserBaseEntity {

	private String CardId;
	private String TenantId;// 租户代码

	public final String getCardId() {
		return CardId;
	}

	public final void setCardId(final String cardId) {
		this.CardId = cardId;
	}

	public String getTenantId() {
		return TenantId;
	}

	public void setTenantId(String tenantId) {
		TenantId = tenantId;
	}
}
