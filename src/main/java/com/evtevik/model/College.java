/*
 * Plain holder. getCollegeId returns the value stored by setId, and getCollegeName returns the one
 * stored by setShortName.
 */
package com.evtevik.model;

/**
 * A college of a university, listed by its short name.
 */
public class College {
    private int id;
    private String shortName;

    public int getCollegeId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCollegeName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }
}
