/*
 * Holds the criteria for fetching questions: the doctor ID, the question status and a question
 * data string. QuestionData is public, so code can set it with or without its setter.
 */
package com.health.doctor.entity;

/**
 * 获取提问数据实体类
 *
 */
public class GetQuestionEntity {
	//医生ID
	private String DoctorId;
	//提问状态
	private String QuestionStatus;
	/**
	 * Public, unlike the two fields above, so its value may be assigned without going through
	 * setQuestionData.
	 */
	public String QuestionData;
	
	public String getDoctorId() {
		return DoctorId;
	}
	public void setDoctorId(String doctorId) {
		DoctorId = doctorId;
	}
	public String getQuestionStatus() {
		return QuestionStatus;
	}
	public void setQuestionStatus(String questionStatus) {
		QuestionStatus = questionStatus;
	}
	public String getQuestionData() {
		return QuestionData;
	}
	public void setQuestionData(String questionData) {
		QuestionData = questionData;
	}
	
	
	
}
