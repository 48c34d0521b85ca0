/*
 * Holds averaged weight, height and BMI for one date range and summary type. BMI is stored as set,
 * not computed here from weight and height, so the three agree only if the caller keeps them so;
 * each reads 0.0 until set.
 */
package com.health.doctor.entity;

public class SBodyQuality {
    private String DateRange;	//时间范围
    private String SumType;	//汇总类型
    private double AvgWeight;	//体重均值
    private double AvgHeight;	//身高均值
    private double AvgBmi;	//BMI均值


    public String getDateRange() {
        return DateRange;
    }

    public void setDateRange(String dateRange) {
        DateRange = dateRange;
    }

    public String getSumType() {
        return SumType;
    }

    public void setSumType(String sumType) {
        SumType = sumType;
    }

    public double getAvgWeight() {
        return AvgWeight;
    }

    public void setAvgWeight(double avgWeight) {
        AvgWeight = avgWeight;
    }

    public double getAvgHeight() {
        return AvgHeight;
    }

    public void setAvgHeight(double avgHeight) {
        AvgHeight = avgHeight;
    }

    public double getAvgBmi() {
        return AvgBmi;
    }

    public void setAvgBmi(double avgBmi) {
        AvgBmi = avgBmi;
    }


}
