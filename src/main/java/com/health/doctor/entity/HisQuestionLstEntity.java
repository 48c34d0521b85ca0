/*
 * Wraps a list of question records in one field, stored and returned as the same reference.
 */
package com.health.doctor.entity;

import java.util.List;

public class HisQuestionLstEntity {
	private List<QuestionEntity> Lst;

	public List<QuestionEntity> getLst() {
		return Lst;
	}

	public void setLst(List<QuestionEntity> lst) {
		this.Lst = lst;
	}
}
