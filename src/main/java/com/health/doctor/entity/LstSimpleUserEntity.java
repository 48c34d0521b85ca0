/*
 * Wraps a list of simple user records, stored and returned as the same reference.
 */
package com.health.doctor.entity;

import java.util.List;

public class LstSimpleUserEntity {
	private List<SimpleUserEntity> Lst;

	public List<SimpleUserEntity> getLst() {
		return Lst;
	}

	public void setLst(List<SimpleUserEntity> lst) {
		this.Lst = lst;
	}
}
