/*
 * Wraps a list of blood fat records, stored and returned as the same reference.
 */
package com.health.doctor.entity;

import java.util.List;

public class LstBloodFat {
	private List<BloodFatEntity> Lst;

	public List<BloodFatEntity> getLst() {
		return Lst;
	}

	public void setLst(List<BloodFatEntity> lst) {
		this.Lst = lst;
	}
}
