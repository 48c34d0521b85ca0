/*
 * Wraps a list of diet prescription items in one object; toString prints the list through each
 * item's own toString.
 */
package com.health.doctor.entity;

import java.util.List;

public class AndroidDietaryPrescriptions {
	/**
	 * Null until setLst is called; getLst returns the stored list itself, so changes made through
	 * it show here.
	 */
	private List<DietaryPrescriptionsBase> lst;

	public List<DietaryPrescriptionsBase> getLst() {
		return lst;
	}

	public void setLst(List<DietaryPrescriptionsBase> lst) {
		this.lst = lst;
	}

	@Override
	public String toString() {
		return "AndroidDietaryPrescriptions [lst=" + lst + "]";
	}
	
}
