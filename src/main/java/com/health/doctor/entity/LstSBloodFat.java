/*
 * Wraps a list of SBloodFat records, stored and returned as the same reference.
 */
package com.health.doctor.entity;

import java.util.List;

public class LstSBloodFat {
	private List<SBloodFat> Lst;

	public List<SBloodFat> getLst() {
		return Lst;
	}

	public void setLst(List<SBloodFat> lst) {
		this.Lst = lst;
	}
}
