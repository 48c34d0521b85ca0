/*
 * Wraps a list of SBloodSugar records, stored and returned as the same reference.
 */
package com.health.doctor.entity;

import java.util.List;

public class LstSBloodSugar {
	private List<SBloodSugar> Lst;

	public List<SBloodSugar> getLst() {
		return Lst;
	}

	public void setLst(List<SBloodSugar> lst) {
		this.Lst = lst;
	}
}
