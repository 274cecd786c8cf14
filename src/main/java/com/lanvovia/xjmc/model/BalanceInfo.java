/*
 * Plain holder for the account summary figures. Every value is kept as the String it was set to,
 * so no parsing, rounding or unit conversion happens here.
 */
package com.lanvovia.xjmc.model;

/**
 * 我的移动 summary: balance, points, data used, network age and this month's spending.
 */
public class BalanceInfo {
    private String balance;
    private String score;
    private String usedFlow;
    /**
     * usedAge is the network age as text. Like the other fields it stays null until set, so
     * displays must allow for null.
     */
    private String usedAge;
    private String currMonth;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getUsedFlow() {
        return usedFlow;
    }

    public void setUsedFlow(String usedFlow) {
        this.usedFlow = usedFlow;
    }

    public String getUsedAge() {
        return usedAge;
    }

    public void setUsedAge(String usedAge) {
        this.usedAge = usedAge;
    }

    public String getCurrMonth() {
        return currMonth;
    }

    public void setCurrMonth(String currMonth) {
        this.currMonth = currMonth;
    }
}
