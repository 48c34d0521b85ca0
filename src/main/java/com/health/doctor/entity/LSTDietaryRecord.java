/*
 * Wraps a list of dietary records; the list is kept by reference, and toString prints it through
 * the list's own toString.
 */
package com.health.doctor.entity;

import java.util.List;

public class LSTDietaryRecord {
	private List<RDietaryRecord> lst;

	public List<RDietaryRecord> getLst() {
		return lst;
	}

	public void setLst(List<RDietaryRecord> lst) {
		this.lst = lst;
	}

	@Override
	public String toString() {
		return "LSTDietaryRecord [lst=" + lst + "]";
	}

}
