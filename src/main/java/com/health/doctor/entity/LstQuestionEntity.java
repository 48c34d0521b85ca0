/*
 * Wraps a list of question records in a public field that also has matching accessors.
 */
package com.health.doctor.entity;

import java.util.List;

public class LstQuestionEntity {

	public List<QuestionEntity> Lst;

	public List<QuestionEntity> getLst() {
		return Lst;
	}

	public void setLst(List<QuestionEntity> lst) {
		Lst = lst;
	}
}
