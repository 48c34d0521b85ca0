/*
 * Carries the same seven food-log fields as RDietaryRecord plus a calorie figure, each behind a
 * plain unchecked getter and setter. Nothing here derives FoodsCaloric from weight or portions; it
 * holds whatever a caller sets and stays 0.0 until then. The two classes share no code, so a field
 * added to one must be added to the other by hand.
 */
package com.health.doctor.entity;

public class RDietaryRecordEntity {
    private int DietaryId;
    private String CardId;
    private int MealtimeClass;
    private String FoodsName;
    private double FoodsWeight;
    private double FoodsCopies;
    private String InputTime;
    private double FoodsCaloric;//饮食热量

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

    public double getFoodsCaloric() {
        return FoodsCaloric;
    }

    public void setFoodsCaloric(double foodsCaloric) {
        FoodsCaloric = foodsCaloric;
    }

    @Override
    public String toString() {
        // Same layout as the RDietaryRecord output with FoodsCaloric appended last, e.g.
        // FoodsCaloric=0.0 when it was never set.
        return "RDietaryRecordEntity [DietaryId=" + DietaryId + ", CardId=" + CardId + ", MealtimeClass=" + MealtimeClass + ", FoodsName=" + FoodsName + ", FoodsWeight=" + FoodsWeight + ", FoodsCopies=" + FoodsCopies + ", InputTime=" + InputTime + ", FoodsCaloric=" + FoodsCaloric + "]";
    }
}
