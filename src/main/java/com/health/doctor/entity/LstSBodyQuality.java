/*
 * Wraps a list of SBodyQuality records, stored and returned as the same reference.
 */
package com.health.doctor.entity;

import java.util.List;

public class LstSBodyQuality {
	private List<SBodyQuality> Lst;

	public List<SBodyQuality> getLst() {
		return Lst;
	}

	public void setLst(List<SBodyQuality> lst) {
		this.Lst = lst;
	}
}
