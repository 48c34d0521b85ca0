/*
 * Wraps a list of complaint records; the field is also public, so it can be set without the
 * setter.
 */
package com.health.doctor.entity;

import java.util.List;

public class LstComplainInfoEntity {

	public List<ComplainInfoEntity> Lst;

	public List<ComplainInfoEntity> getLst() {
		return Lst;
	}

	public void setLst(List<ComplainInfoEntity> lst) {
		Lst = lst;
	}
}
