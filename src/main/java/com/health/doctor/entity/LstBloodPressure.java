/*
 * Wraps a list of blood pressure records, stored and returned as the same reference.
 */
package com.health.doctor.entity;

import java.util.List;

public class LstBloodPressure {
	private List<BloodPressureEntity> Lst;

	public List<BloodPressureEntity> getLst() {
		return Lst;
	}

	public void setLst(List<BloodPressureEntity> lst) {
		this.Lst = lst;
	}
}
