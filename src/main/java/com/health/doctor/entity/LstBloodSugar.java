/*
 * Wraps a list of blood sugar records, stored and returned as the same reference.
 */
package com.health.doctor.entity;

import java.util.List;

public class LstBloodSugar {
	private List<BloodSugarEntity> Lst;

	public List<BloodSugarEntity> getLst() {
		return Lst;
	}

	public void setLst(List<BloodSugarEntity> lst) {
		this.Lst = lst;
	}
}
