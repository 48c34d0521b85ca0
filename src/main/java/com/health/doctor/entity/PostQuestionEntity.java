/*
 * Carries a new question: the asking user's card id and the question text, with no checks on
 * either value.
 */
package com.health.doctor.entity;

public class PostQuestionEntity {

	private String UserCardId;// 用户卡号
	private String QuestionContent;// 问题详细

	public String getUserCardId() {
		return UserCardId;
	}

	public void setUserCardId(String userCardId) {
		UserCardId = userCardId;
	}

	public String getQuestionContent() {
		return QuestionContent;
	}

	public void setQuestionContent(String questionContent) {
		QuestionContent = questionContent;
	}

}
