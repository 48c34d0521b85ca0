/*
 * Holds a list of HospitalEntity items, stored and returned as given.
 */
package com.health.doctor.services;

import java.util.List;

/**
 * 医院列表
 */
public class LstHospital {
	private List<HospitalEntity> lst;

	public List<HospitalEntity> getLst() {
		return lst;
	}

	public void setLst(List<HospitalEntity> lst) {
		this.lst = lst;
	}
	
}
