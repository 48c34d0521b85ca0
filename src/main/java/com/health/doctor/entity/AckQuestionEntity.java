/*
 * Carries a doctor's reply to one question: the question number, the replying doctor's ID and the
 * reply text. The fields are public, so code can read or change them without the getters and
 * setters.
 */
package com.health.doctor.entity;

public class AckQuestionEntity {
	//提问ID
	public int QuestionId;
	//医生ID
	public String DoctorId;
	//回复内容
	public String AckContent;
	public int getQuestionId() {
		return QuestionId;
	}
	public void setQuestionId(int questionId) {
		QuestionId = questionId;
	}
	public String getDoctorId() {
		return DoctorId;
	}
	public void setDoctorId(String doctorId) {
		DoctorId = doctorId;
	}
	public String getAckContent() {
		return AckContent;
	}
	public void setAckContent(String ackContent) {
		AckContent = ackContent;
	}

}
