/*
 * Holds one popup notice from the home data. Priority, title and content can be read back, while
 * flag, url and times are only set here.
 */
package com.lanvovia.xjmc.model;

/**
 * 首页弹出公告: the popInfo node of the home data reply.
 */
public class PopupInfo {
    /**
     * A plain int; this class does no ordering or comparison by it.
     */
    private int priority;
    private String title;
    private String content;
    private String flag;
    private String url;
    private long times;

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTimes(long times) {
        this.times = times;
    }
}
