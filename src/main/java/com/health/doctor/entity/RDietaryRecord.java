/*
 * Holds one food-log entry: the member card id, an int meal-time category, the food name, its
 * weight and portion count as doubles, and the entry time as text. Every field sits behind a plain
 * getter and setter with no checks, so zero, negative or null values pass through unchanged and
 * unset numbers read as 0 or 0.0.
 */
package com.health.doctor.entity;

public class RDietaryRecord {
    private int DietaryId;//饮食记录id
    private String CardId;//当前用户
    private int MealtimeClass;//餐时的分类
    private String FoodsName;//食物名称
    private double FoodsWeight;//食物克重
    private double FoodsCopies;//份数
    private String InputTime;//录入时间

    public int getDietaryId() {
        return DietaryId;
    }

    public void setDietaryId(int dietaryId) {
        DietaryId = dietaryId;
    }

    public String getCardId() {
        return CardId;
    }

    public void setCardId(String cardId) {
        CardId = cardId;
    }

    public int getMealtimeClass() {
        return MealtimeClass;
    }

    public void setMealtimeClass(int mealtimeClass) {
        MealtimeClass = mealtimeClass;
    }

    public String getFoodsName() {
        return FoodsName;
    }

    public void setFoodsName(String foodsName) {
        FoodsName = foodsName;
    }

    public double getFoodsWeight() {
        return FoodsWeight;
    }

    public void setFoodsWeight(double foodsWeight) {
        FoodsWeight = foodsWeight;
    }

    public double getFoodsCopies() {
        return FoodsCopies;
    }

    public void setFoodsCopies(double foodsCopies) {
        FoodsCopies = foodsCopies;
    }

    public String getInputTime() {
        return InputTime;
    }

    public void setInputTime(String inputTime) {
        InputTime = inputTime;
    }

    @Override
    public String toString() {
        // Prints the fields in declaration order, and a null string field appears as the text
        // null.
        return "RDietaryRecord [DietaryId=" + DietaryId + ", CardId=" + CardId + ", MealtimeClass=" + MealtimeClass + ", FoodsName=" + FoodsName + ", FoodsWeight=" + FoodsWeight + ", FoodsCopies=" + FoodsCopies + ", InputTime=" + InputTime + "]";
    }
}
