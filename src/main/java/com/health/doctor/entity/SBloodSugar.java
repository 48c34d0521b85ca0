/*
 * Holds the FBG and PBG averages for one date range and summary type as plain doubles; nothing
 * links the two values, and either reads 0.0 until set.
 */
package com.health.doctor.entity;

public class SBloodSugar {
    private String DateRange;	//时间范围
    private String SumType;	//汇总类型
    private double AvgFbg;	//FBG均值
    private double AvgPbg;	//PBG均值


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

    public double getAvgFbg() {
        return AvgFbg;
    }

    public void setAvgFbg(double avgFbg) {
        AvgFbg = avgFbg;
    }

    public double getAvgPbg() {
        return AvgPbg;
    }

    public void setAvgPbg(double avgPbg) {
        AvgPbg = avgPbg;
    }

}
