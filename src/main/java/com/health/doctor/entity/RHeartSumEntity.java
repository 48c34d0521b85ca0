/*
 * Holds one averaged heart-rate figure for a date range and summary type.
 */
package com.health.doctor.entity;

public class RHeartSumEntity {
    private String DateRange;	//时间范围
    private String SumType;	//汇总类型
    private int AvgHeart;	//心率均值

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

    /**
     * The stored int is returned widened to double, so a setter value of 72 reads back as 72.0.
     */
    public double getAvgHeart() {
        return AvgHeart;
    }

    public void setAvgHeart(int avgHeart) {
        AvgHeart = avgHeart;
    }

}
