/*
 * Holds a doctor's profile: ID, name, role, department, landline and mobile numbers, hospital,
 * field, level, description, avatar and QR-code pictures, and a tenant ID. It implements
 * Serializable with a fixed serialVersionUID, so Java serialization does not depend on a computed
 * version ID. Most fields are private, but DoctorDepartment is public and can be changed without
 * its setter.
 */
package com.health.doctor.entity;

import java.io.Serializable;

/**
 * 医生信息实体类
 */
public class DoctorEntity implements Serializable{
	/**
	 * Keep this value when adding compatible fields. Changing it makes objects serialized earlier
	 * fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 6658275746415972958L;
	//医生ID
	private String DoctorId;
	//医生姓名
	private String DoctorName;
	//医生角色(角色权限)
	private String DoctorRole;
	//医生科室
	public
    String DoctorDepartment;
	//医生固话
	private String DoctorTel;
	//医生手机
	private String DoctorPhone;
	//医生医院
	private String DoctorUnit;
	//专业领域
	private String DoctorDomain;
	//医生级别
	private String DoctorLevel;
	//医生描述
	private String DoctorDescription;
	//医生头像
	private String UserPicture;

	/**
	 * QR-code picture of the doctor, held as a string in the same way as UserPicture.
	 */
	private String UserQRCodePic;
	//多租户id
	private String TenantId;
	/**
	 * The tenant getter and setter are final, so a subclass cannot override them, unlike the other
	 * accessors.
	 */
	public final String getTenantId() {
		return TenantId;
	}
	public final void setTenantId(String tenantId) {
		TenantId = tenantId;
	}
	/**
	 * Reads the public DoctorDepartment field, whose value other code may also have assigned
	 * directly.
	 */
	public String getDoctorDepartment() {
		return DoctorDepartment;
	}
	public void setDoctorDepartment(String doctorDepartment) {
		DoctorDepartment = doctorDepartment;
	}
	public String getDoctorId() {
		return DoctorId;
	}
	
	public void setDoctorId(String doctorId) {
		DoctorId = doctorId;
	}
	
	public String getDoctorRole() {
		return DoctorRole;
	}
	public void setDoctorRole(String doctorRole) {
		DoctorRole = doctorRole;
	}
	
	public String getDoctorName() {
		return DoctorName;
	}
	public void setDoctorName(String doctorName) {
		DoctorName = doctorName;
	}
	public String getDoctorTel() {
		return DoctorTel;
	}
	public void setDoctorTel(String doctorTel) {
		DoctorTel = doctorTel;
	}
	public String getDoctorPhone() {
		return DoctorPhone;
	}
	public void setDoctorPhone(String doctorPhone) {
		DoctorPhone = doctorPhone;
	}
	public String getDoctorUnit() {
		return DoctorUnit;
	}
	public void setDoctorUnit(String doctorUnit) {
		DoctorUnit = doctorUnit;
	}
	public String getDoctorDomain() {
		return DoctorDomain;
	}
	public void setDoctorDomain(String doctorDomain) {
		DoctorDomain = doctorDomain;
	}
	public String getDoctorLevel() {
		return DoctorLevel;
	}
	public void setDoctorLevel(String doctorLevel) {
		DoctorLevel = doctorLevel;
	}
	public String getDoctorDescription() {
		return DoctorDescription;
	}
	public void setDoctorDescription(String doctorDescription) {
		DoctorDescription = doctorDescription;
	}
	public String getUserPicture() {
		return UserPicture;
	}
	public void setUserPicture(String userPicture) {
		UserPicture = userPicture;
	}

	public String getUserQRCodePic() {
		return UserQRCodePic;
	}
	
	public void setUserQRCodePic(String userQRCodePic) {
		UserQRCodePic = userQRCodePic;
	}

}
