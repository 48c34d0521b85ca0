/*
 * Holds the systolic and diastolic pressure averages for one date range and summary type; both are
 * doubles that read 0.0 until set, and nothing checks how the two relate.
 */
package com.health.doctor.entity;

public class SBloodPressure {
    private String DateRange;	//时间范围
    private String SumType;	//汇总类型
    private double AvgSbp;	//收缩压均值
    private double AvgDbp;	//舒张压均值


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

    public double getAvgSbp() {
        return AvgSbp;
    }

    public void setAvgSbp(double avgSbp) {
        AvgSbp = avgSbp;
    }

    public double getAvgDbp() {
        return AvgDbp;
    }

    public void setAvgDbp(double avgDbp) {
        AvgDbp = avgDbp;
    }

}
