/*
 * Plain holder with no logic. setName stores the college name that getCollegeName returns, and
 * collegeId keeps the id of that college.
 */
package com.evtevik.model;

/**
 * A help center of a city: its name, address and the college it is at.
 */
public class BranchItem {
    private String collegeName;
    private String address;
    private int collegeId;

    public String getCollegeName() {
        return collegeName;
    }

    public void setName(String collegeName) {
        this.collegeName = collegeName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getCollegeId() {
        return collegeId;
    }

    public void setCollegeId(int collegeId) {
        this.collegeId = collegeId;
    }
}
