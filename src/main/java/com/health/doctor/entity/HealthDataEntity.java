/*
 * Holds one health-check result for a user card: the check time, diastolic and systolic pressure
 * as ints, and blood-sugar, haemoglobin, lipid and BMI values as strings. The accessors pass
 * values through unchanged and do no parsing or range checks.
 */
package com.health.doctor.entity;

/**
 * 体检数据实体类
 */
public class HealthDataEntity {
	// 用户卡号
	private String UserCardId;
	// 体检时间
	private String CheckTime;
	// 舒张压
	private int DBPValue;
	// 收缩压
	private int SBPValue;
	// 血糖值
	private String GLUValue;
	// 餐后血糖值
	private String PPGValue;
	// 血红蛋白
	private String HGBValue;
	// 总胆固醇
	private String TCValue;
	// 甘油三酯
	private String TGValue;
	// 高密度脂蛋白
	private String HDLValue;
	// 低密度脂蛋白
	private String LDLValue;
	// BMI体重指数
	private String BMIValue;
	public String getUserCardId() {
		return UserCardId;
	}
	public void setUserCardId(String userCardId) {
		UserCardId = userCardId;
	}
	
	public String getCheckTime() {
		return CheckTime;
	}
	public void setCheckTime(String checkTime) {
		CheckTime = checkTime;
	}
	/**
	 * Pressure values are ints, so a missing reading shows as 0. The values from GLUValue onward
	 * are strings and show null when missing.
	 */
	public int getDBPValue() {
		return DBPValue;
	}
	public void setDBPValue(int dBPValue) {
		DBPValue = dBPValue;
	}
	public int getSBPValue() {
		return SBPValue;
	}
	public void setSBPValue(int sBPValue) {
		SBPValue = sBPValue;
	}
	
	/**
	 * Kept as text, so a caller must parse it before comparing it with the double values in
	 * BloodSugarEntity.
	 */
	public String getGLUValue() {
		return GLUValue;
	}
	public void setGLUValue(String gLUValue) {
		GLUValue = gLUValue;
	}
	public String getPPGValue() {
		return PPGValue;
	}
	public void setPPGValue(String pPGValue) {
		PPGValue = pPGValue;
	}
	public String getHGBValue() {
		return HGBValue;
	}
	public void setHGBValue(String hGBValue) {
		HGBValue = hGBValue;
	}
	/**
	 * The lipid values are strings here but doubles in BloodFatEntity, so moving data between the
	 * two needs a conversion.
	 */
	public String getTCValue() {
		return TCValue;
	}
	public void setTCValue(String tCValue) {
		TCValue = tCValue;
	}
	public String getTGValue() {
		return TGValue;
	}
	public void setTGValue(String tGValue) {
		TGValue = tGValue;
	}
	public String getHDLValue() {
		return HDLValue;
	}
	public void setHDLValue(String hDLValue) {
		HDLValue = hDLValue;
	}
	public String getLDLValue() {
		return LDLValue;
	}
	public void setLDLValue(String lDLValue) {
		LDLValue = lDLValue;
	}
	/**
	 * Stored as given, not computed from weight or height, which this class does not hold.
	 */
	public String getBMIValue() {
		return BMIValue;
	}
	public void setBMIValue(String bMIValue) {
		BMIValue = bMIValue;
	}
	
}
