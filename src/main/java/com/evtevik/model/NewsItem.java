/*
 * Plain holder with no logic. The date is kept as three separate strings for day, month and year
 * rather than as one date value, so no range is checked here and a caller formats them itself. url
 * is stored exactly as given.
 */
package com.evtevik.model;

/**
 * A news item from the service: id, title, link and date parts.
 */
public class NewsItem {
    private int id;
    private String title;
    private String url;
    private String day;
    private String month;
    private String year;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
