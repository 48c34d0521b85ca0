/*
 * Holds one question and its answer: the id, the question text, the QuestionName string, the
 * answer text, both timestamps as strings, a status string and the answerer's name.
 */
package com.health.doctor.entity;

public class QuestionEntity {
	/**
	 * Int key, so an unset id reads as 0.
	 */
	private int QuestionId;// 问题ID
	private String QuestionContent;// 问题详细
	private String QuestionName;
	private String AnswerContent;// 问题答案
	/**
	 * Times are plain strings, so ordering or comparing them depends on the format the caller
	 * uses.
	 */
	private String QuestionTime;// 提问时间
	private String AnswerTime;// 回答时间
	/**
	 * Free text; nothing here ties it to whether AnswerContent is set.
	 */
	private String QuestionStatus;// 问题状态
	private String AnswerName;// 回答人姓名

	public int getQuestionId() {
		return QuestionId;
	}

	public void setQuestionId(int questionId) {
		QuestionId = questionId;
	}

	public String getQuestionContent() {
		return QuestionContent;
	}

	public void setQuestionContent(String questionContent) {
		QuestionContent = questionContent;
	}

	public String getQuestionName() {
		return QuestionName;
	}

	public void setQuestionName(String questionName) {
		QuestionName = questionName;
	}

	public String getAnswerContent() {
		return AnswerContent;
	}

	public void setAnswerContent(String answerContent) {
		AnswerContent = answerContent;
	}

	public String getQuestionTime() {
		return QuestionTime;
	}

	public void setQuestionTime(String questionTime) {
		QuestionTime = questionTime;
	}

	public String getAnswerTime() {
		return AnswerTime;
	}

	public void setAnswerTime(String answerTime) {
		AnswerTime = answerTime;
	}

	public String getQuestionStatus() {
		return QuestionStatus;
	}

	public void setQuestionStatus(String questionStatus) {
		QuestionStatus = questionStatus;
	}

	public String getAnswerName() {
		return AnswerName;
	}

	public void setAnswerName(String answerName) {
		AnswerName = answerName;
	}

}
