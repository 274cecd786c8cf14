/*
 * Serializable value object for one flow-query result: five strings plus a nested FlowUsage,
 * filled by setters from a parsed response. equals and hashCode cover the same six fields, each
 * null-safe, so two instances compare equal only when every field matches.
 */
package com.lanvovia.xjmc.ui.activity.flow.model;

import java.io.Serializable;

public class FlowData implements Serializable {

    private static final long serialVersionUID = 5544909631329213734L;

    /**
     * timestamp, DYYY, TCW and JJSR start as empty strings; JRYY and mDQLL stay null until they
     * are set.
     */
    private String timestamp = "";

    private String DYYY = "";

    private String TCW = "";

    private String JJSR = "";

    private String JRYY;

    private FlowUsage mDQLL;


    public FlowData() {
        super();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // plain FlowData.
        if (getClass() != obj.getClass())
            return false;
        FlowData other = (FlowData) obj;
        if (DYYY == null) {
            if (other.DYYY != null)
                return false;
        } else if (!DYYY.equals(other.DYYY))
            return false;
        if (JJSR == null) {
            if (other.JJSR != null)
                return false;
        } else if (!JJSR.equals(other.JJSR))
            return false;
        if (JRYY == null) {
            if (other.JRYY != null)
                return false;
        } else if (!JRYY.equals(other.JRYY))
            return false;
        if (TCW == null) {
            if (other.TCW != null)
                return false;
        } else if (!TCW.equals(other.TCW))
            return false;
        // FlowUsage does not override equals, so this branch matches only when both objects hold
        // the same FlowUsage instance or both hold null.
        if (mDQLL == null) {
            if (other.mDQLL != null)
                return false;
        } else if (!mDQLL.equals(other.mDQLL))
            return false;
        if (timestamp == null) {
            if (other.timestamp != null)
                return false;
        } else if (!timestamp.equals(other.timestamp))
            return false;
        return true;
    }

    public String getDYYY() {
        return DYYY;
    }

    public String getJJSR() {
        return JJSR;
    }

    public String getJRYY() {
        return JRYY;
    }

    public String getTCW() {
        return TCW;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public FlowUsage getmDQLL() {
        return mDQLL;
    }

    /**
     * Mixes the same six fields as equals into a 31-based running value, and a null field counts
     * as 0. An empty string also hashes to 0, so with every field null or empty the result is 31
     * to the sixth power, 887503681.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((DYYY == null) ? 0 : DYYY.hashCode());
        result = prime * result + ((JJSR == null) ? 0 : JJSR.hashCode());
        result = prime * result + ((JRYY == null) ? 0 : JRYY.hashCode());
        result = prime * result + ((TCW == null) ? 0 : TCW.hashCode());
        result = prime * result + ((mDQLL == null) ? 0 : mDQLL.hashCode());
        result = prime * result + ((timestamp == null) ? 0 : timestamp.hashCode());
        return result;
    }

    public void setDYYY(String mDYYY) {
        this.DYYY = mDYYY;
    }

    public void setJJSR(String mJJSR) {
        this.JJSR = mJJSR;
    }

    public void setJRYY(String mJRYY) {
        this.JRYY = mJRYY;
    }

    public void setTCW(String mTCW) {
        this.TCW = mTCW;
    }

    public void setTimestamp(String timesamp) {
        this.timestamp = timesamp;
    }

    public void setmDQLL(FlowUsage mDQLL) {
        this.mDQLL = mDQLL;
    }

}
