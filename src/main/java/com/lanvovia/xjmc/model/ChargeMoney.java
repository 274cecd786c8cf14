package com.lanvovia.xjmc.model;

/**
 * 充值金额: one amount of the charge list. type 1 is the row where the user types the amount;
 * discount is on a scale of ten (9.5 = 95%); showPage 1 shows the amount as its own row, else it
 * only serves as a discount step for typed amounts.
 */
public class ChargeMoney {
    private int type;
    private int money;
    private double discount;
    private double realPayMoney;
    private int showPage;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public double getRealPayMoney() {
        return realPayMoney;
    }

    public void setRealPayMoney(double realPayMoney) {
        this.realPayMoney = realPayMoney;
    }

    public int getShowPage() {
        return showPage;
    }
}
