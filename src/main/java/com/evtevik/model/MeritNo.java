/*
 * Plain holder with no logic. getMeritNumber returns the value from setMeritNo, and getOrder
 * returns the one from setSortBy. collegeType, category and sortBy are strings whose names match
 * getCutoffs parameters, and meritNo stays 0 until it is set.
 */
package com.evtevik.model;

/**
 * The last saved cutoff search: merit number, college type, category and sort order.
 */
public class MeritNo {
    private int meritNo;
    private String collegeType;
    private String category;
    private String sortBy;

    public int getMeritNumber() {
        return meritNo;
    }

    public void setMeritNo(int meritNo) {
        this.meritNo = meritNo;
    }

    public String getCollegeType() {
        return collegeType;
    }

    public void setCollegeType(String collegeType) {
        this.collegeType = collegeType;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getOrder() {
        return sortBy;
    }

    public void setSortBy(String sortBy) {
        this.sortBy = sortBy;
    }
}
