/*
 * Describes one item of a diet prescription. The meal time and ingredient class are each an int
 * code paired with a display name, followed by the number of portions, the food name and a
 * description. Nothing ties a code to its name, so a caller who sets one should set the other.
 */
package com.health.doctor.entity;

public class DietaryPrescriptionsBase {

	//餐时
	private int MealtimeClass;
	/**
	 * Display name for MealtimeClass, stored separately rather than looked up from the code.
	 */
	private String MealtimeClassName;
	//食物材料
	private int IngredientsClass;
	/**
	 * Display name for IngredientsClass; it can drift from the code if only one of them is set.
	 */
	private String IngredientsClassName;
	//食物份数
	private double DietaryCopies;
	//食物名称
	private String DietaryIngredient;
	//描述
	private String DietaryPw;
	public int getMealtimeClass() {
		return MealtimeClass;
	}
	public void setMealtimeClass(int mealtimeClass) {
		MealtimeClass = mealtimeClass;
	}
	public String getMealtimeClassName() {
		return MealtimeClassName;
	}
	public void setMealtimeClassName(String mealtimeClassName) {
		MealtimeClassName = mealtimeClassName;
	}
	public int getIngredientsClass() {
		return IngredientsClass;
	}
	public void setIngredientsClass(int ingredientsClass) {
		IngredientsClass = ingredientsClass;
	}
	public String getIngredientsClassName() {
		return IngredientsClassName;
	}
	public void setIngredientsClassName(String ingredientsClassName) {
		IngredientsClassName = ingredientsClassName;
	}
	public double getDietaryCopies() {
		return DietaryCopies;
	}
	public void setDietaryCopies(double dietaryCopies) {
		DietaryCopies = dietaryCopies;
	}
	public String getDietaryIngredient() {
		return DietaryIngredient;
	}
	public void setDietaryIngredient(String dietaryIngredient) {
		DietaryIngredient = dietaryIngredient;
	}
	public String getDietaryPw() {
		return DietaryPw;
	}
	public void setDietaryPw(String dietaryPw) {
		DietaryPw = dietaryPw;
	}
	/**
	 * Prints every field, codes and names side by side, which helps spot a code that does not
	 * match its name.
	 */
	@Override
	public String toString() {
		return "DietaryPrescriptionsBase [MealtimeClass=" + MealtimeClass
				+ ", MealtimeClassName=" + MealtimeClassName
				+ ", IngredientsClass=" + IngredientsClass
				+ ", IngredientsClassName=" + IngredientsClassName
				+ ", DietaryCopies=" + DietaryCopies + ", DietaryIngredient="
				+ DietaryIngredient + ", DietaryPw=" + DietaryPw + "]";
	}
}
