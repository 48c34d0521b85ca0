/*
 * Wraps a list of SBloodPressure records, stored and returned as the same reference.
 */
package com.health.doctor.entity;

import java.util.List;

public class LstSBloodPressure {
	private List<SBloodPressure> Lst;

	public List<SBloodPressure> getLst() {
		return Lst;
	}

	public void setLst(List<SBloodPressure> lst) {
		this.Lst = lst;
	}
}
