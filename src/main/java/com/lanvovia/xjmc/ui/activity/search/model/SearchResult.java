package com.lanvovia.xjmc.ui.activity.search.model;

/**
 * Holds one search hit as parsed by SearchResultHandler; only name, model and url have getters, so sid,
 * imageUrl, action and type are written but never read back here.
 */
public class SearchResult
{
    private  String sid;
    private  String model;
    private  String url;
    private  String imageUrl;
    private  String name;
    private  String action;
    private  String type;

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getName() {
        return name;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getModel() {
        return model;
    }

    public String getUrl() {
        return url;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
