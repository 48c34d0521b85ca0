/*
 * Wraps a list of body quality records, stored and returned as the same reference.
 */
package com.health.doctor.entity;

import java.util.List;

public class LstBodyQuality {
	private List<BodyQualityEntity> Lst;

	public List<BodyQualityEntity> getLst() {
		return Lst;
	}

	public void setLst(List<BodyQualityEntity> lst) {
		this.Lst = lst;
	}
}
