/*
 * Holds one reserved package as parsed by QueryOrderMealCallback, which sets only non-empty
 * values, so any field may be null. The adapter shows mealName, orderTime and openTime. A cancel
 * is sent only when busiCode is non-empty, and tradeId fills the cancel request.
 */
package com.lanvovia.xjmc.ui.activity.ordermeal.model;

public class OrderMealRecord {

    /**
     * customName and customPhone come from the reply's userInfo and are the same on every record
     * of one query.
     */
    private String customName;
    private String customPhone;
    private String mealName;
    private String orderTime;
    private String openTime;
    private String busiCode;
    private String tradeId;

    public String getTradeId() {
        return tradeId;
    }

    public void setTradeId(String tradeId) {
        this.tradeId = tradeId;
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public String getCustomPhone() {
        return customPhone;
    }

    public void setCustomPhone(String customPhone) {
        this.customPhone = customPhone;
    }

    public String getMealName() {
        return mealName;
    }

    public void setMealName(String mealName) {
        this.mealName = mealName;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public String getBusiCode() {
        return busiCode;
    }

    public void setBusiCode(String busiCode) {
        this.busiCode = busiCode;
    }


    /**
     * Builds a text of customer and meal fields; busiCode and tradeId are left out, and openTime
     * appears under the label openDate.
     */
    @Override
    public String toString() {
        return "customName = " + customName + "----customPhone = "
                + customPhone + "----mealName = " + mealName + "----orderTime = "
                + orderTime + "---openDate = " + openTime;
    }
}
