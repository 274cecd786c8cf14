/*
 * Carries one business history record, filled field by field by the response parser and shown by
 * the adapter through proInfo, oprChannel and operateDate. It also serves as a Comparator that
 * orders records by operateDate, newest first. Dates are parsed with the pattern yyyy-MM-dd
 * HH:mm:ss.
 */
package com.lanvovia.xjmc.ui.activity.h_business.entity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;

public class DoBusinessHistoryEntity implements Comparator {

    private String proInfo;
    private String operateDate;
    private String oprChannel;

    private String bisNum;
    private String brandType;
    private String cost;

    /**
     * Returns 1 when paramT2 is later than paramT1, so a sort puts later dates first. For example,
     * if paramT1 is an hour earlier than paramT2, then l2 > l1 and the result is 1, which places
     * paramT1 after paramT2. A date that fails to parse keeps the value 0, so that record sorts as
     * the oldest.
     */
    public int compareDate(DoBusinessHistoryEntity paramT1, DoBusinessHistoryEntity paramT2) {
        long l1 = 0l;
        long l2 = 0l;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            l1 = formatter.parse(paramT1.getOperateDate()).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            l2 = formatter.parse(paramT2.getOperateDate()).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return l2 > l1 ? 1 : (l2 < l1 ? -1 : 0);
    }

    public String getProInfo() {
        return proInfo;
    }

    public void setProInfo(String proInfo) {
        this.proInfo = proInfo;
    }

    public String getOperateDate() {
        return operateDate;
    }

    public void setOperateDate(String operateDate) {
        this.operateDate = operateDate;
    }

    public String getOprChannel() {
        return oprChannel;
    }

    public void setBisNum(String bisNum) {
        this.bisNum = bisNum;
    }

    /**
     * Both arguments are cast to DoBusinessHistoryEntity, so any other type throws
     * ClassCastException.
     */
    @Override
    public int compare(Object lhs, Object rhs) {
        return compareDate((DoBusinessHistoryEntity) lhs, (DoBusinessHistoryEntity) rhs);
    }

    public void setBrandType(String brandType) {
        this.brandType = brandType;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public void setOprChannel(String oprChannel) {
        this.oprChannel = oprChannel;
    }

    @Override
    public String toString() {
        return "DoBusinessHistoryEntity [proInfo=" + proInfo + ", operateDate=" + operateDate + ", bisNum=" + bisNum
                + ", brandType=" + brandType + ", cost=" + cost +"]";
    }
}
