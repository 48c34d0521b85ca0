/*
 * Wraps a list of prescription records; the list field is public, so it can also be reached
 * directly.
 */
package com.health.doctor.entity;

import java.util.List;

public class LstPrescriptionEntity {
	public List<PrescriptionEntity> Lst;

	public List<PrescriptionEntity> getLst() {
		return Lst;
	}

	public void setLst(List<PrescriptionEntity> lst) {
		Lst = lst;
	}
}
