/*
 * Plain holder filled through setters. Only the screen name, title and subtitle can be read back,
 * while id, appName and remarks are stored with no getter. All fields stay null or 0 until set.
 */
package com.evtevik.model;

/**
 * One MST_AppTitle row: a screen's title and the message text shown under it.
 */
public class AppTitle {
    private int id;
    private String appName;
    private String screenName;
    private String title;
    private String subTitle;
    private String remarks;

    public void setId(int id) {
        this.id = id;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }



    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
