/*
 * Holds one summary row of four blood-lipid averages (TC, TG, HDL, LDL) for a date range and
 * summary type. Each value is a plain double with an unchecked setter, and an average that is
 * never set reads as 0.0, which cannot be told apart from a real zero.
 */
package com.health.doctor.entity;

public class SBloodFat {
    private String DateRange;	//时间范围
    private String SumType;	//汇总类型
    private double AvgTC;	//TC均值
    private double AvgTG;	//TG均值
    private double AvgHDL;	//HDL均值
    private double AvgLDL;	//LDL均值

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

    public double getAvgTC() {
        return AvgTC;
    }

    public void setAvgTC(double avgTC) {
        AvgTC = avgTC;
    }

    public double getAvgTG() {
        return AvgTG;
    }

    public void setAvgTG(double avgTG) {
        AvgTG = avgTG;
    }

    public double getAvgHDL() {
        return AvgHDL;
    }

    public void setAvgHDL(double avgHDL) {
        AvgHDL = avgHDL;
    }

    public double getAvgLDL() {
        return AvgLDL;
    }

    public void setAvgLDL(double avgLDL) {
        AvgLDL = avgLDL;
    }

}
