/*
 * Plain holder for one exclusive monthly-rent entry. Fee, dates and duration are kept as strings
 * exactly as set, so no date or money parsing happens here and unset fields stay null.
 */
package com.lanvovia.xjmc.model;

/**
 * 专属月租一项
 */
public class DetailInfo {

    /** 月租名称 */
    private String rentName;
    /** 费用 */
    private String fee;
    /** 开始时间 */
    private String beginDate;
    /** 结束时间 */
    private String endDate;
    /** 期限 */
    private String duration;

    public String getRentName() {
        return rentName;
    }

    public void setRentName(String rentName) {
        this.rentName = rentName;
    }

    /**
     * Returns the fee string unchanged; callers format or parse it.
     */
    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
