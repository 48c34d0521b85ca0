/*
 * Bundles a list of heart summary records with a heart-rate threshold and a range string, and
 * prints all three in toString.
 */
package com.health.doctor.entity;

import java.util.List;

public class LstHeartSum {
	private List<RHeartSumEntity> lst;
	public int HeartThreshold; // 心率阀值
	/**
	 * Kept as free text, and public like the threshold; nothing here parses it or checks it
	 * against HeartThreshold.
	 */
	public String HeartRange;

	public List<RHeartSumEntity> getLst() {
		return lst;
	}

	public void setLst(List<RHeartSumEntity> lst) {
		this.lst = lst;
	}

	public String getHeartRange() {
		return HeartRange;
	}

	public void setHeartRange(String heartRange) {
		HeartRange = heartRange;
	}

	public int getHeartThreshold() {
		return HeartThreshold;
	}

	public void setHeartThreshold(int heartThreshold) {
		HeartThreshold = heartThreshold;
	}

	@Override
	public String toString() {
		return "LstHeartSum [lst=" + lst + ", HeartThreshold="
				+ HeartThreshold + ", HeartRange=" + HeartRange + "]";
	}

}
