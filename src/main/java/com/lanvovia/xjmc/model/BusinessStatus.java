/*
 * Plain holder for three string fields, colorRing, callShow and callManager, each with a getter
 * and setter and no validation; toString joins all three with runs of equals signs and prints null
 * for any unset field.
 */
package com.lanvovia.xjmc.model;

/**
 * 业务状态实体
 *
 */
public class BusinessStatus {
    private String colorRing;
    private String callShow;
    private String callManager;

    public String getColorRing() {
        return colorRing;
    }

    public void setColorRing(String colorRing) {
        this.colorRing = colorRing;
    }

    public String getCallShow() {
        return callShow;
    }

    public void setCallShow(String callShow) {
        this.callShow = callShow;
    }

    public String getCallManager() {
        return callManager;
    }

    public void setCallManager(String callManager) {
        this.callManager = callManager;
    }

    @Override
    public String toString() {
        return "=====colorRing =" + colorRing + "==================callShow=" + callShow + "=======callManager=  " + callManager;
    }
}
