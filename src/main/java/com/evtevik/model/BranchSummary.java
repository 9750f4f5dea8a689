/*
 * Plain holder whose getter names differ from its setters. getId returns the value from
 * setBranchId, getName from setBranchName, getShortName from setBranchShortName, and
 * getCollegeCountHtml from setTotalCollege. branchProperName can be set but has no getter.
 */
package com.evtevik.model;

/**
 * A branch with its seat and college totals (BranchSummaryHelper).
 */
public class BranchSummary {
    private int branchId;
    private String branchName;
    private String branchShortName;
    private String branchProperName;
    private String totalCollege;

    public int getId() {
        return branchId;
    }

    public void setBranchId(int branchId) {
        this.branchId = branchId;
    }

    public String getName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getShortName() {
        return branchShortName;
    }


    public void setBranchShortName(String branchShortName) {
        this.branchShortName = branchShortName;
    }

    public void setBranchProperName(String branchProperName) {
        this.branchProperName = branchProperName;
    }

    public String getCollegeCountHtml() {
        return totalCollege;
    }

    public void setTotalCollege(String totalCollege) {
        this.totalCollege = totalCollege;
    }
}
