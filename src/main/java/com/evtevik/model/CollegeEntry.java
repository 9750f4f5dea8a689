/*
 * CutoffSearchHelper.getCutoffs fills one of these per result row. getCollegeName returns the
 * short name and getCollegeCode returns the URL name. branchProperName can be set but has no
 * getter.
 */
package com.evtevik.model;

/**
 * A cutoff result row: college, branch and closing rank (the query carries no city).
 */
public class CollegeEntry {
    private int collegeId;
    private String collegeShortName;
    private String collegeUrlName;
    private String branchShortName;
    private String branchProperName;
    /**
     * Starts as an empty string and has no setter, so getCity always returns an empty string.
     */
    private String city = "";
    private int closingRank;

    public int getCollegeId() {
        return collegeId;
    }

    public void setCollegeId(int collegeId) {
        this.collegeId = collegeId;
    }

    public String getCollegeName() {
        return collegeShortName;
    }

    public void setCollegeShortName(String collegeShortName) {
        this.collegeShortName = collegeShortName;
    }

    public String getCollegeCode() {
        return collegeUrlName;
    }

    public void setCollegeUrlName(String collegeUrlName) {
        this.collegeUrlName = collegeUrlName;
    }

    public String getBranchName() {
        return branchShortName;
    }

    public void setBranchShortName(String branchShortName) {
        this.branchShortName = branchShortName;
    }

    public void setBranchProperName(String branchProperName) {
        this.branchProperName = branchProperName;
    }

    public String getCity() {
        return city;
    }

    public int getClosingRank() {
        return closingRank;
    }


    public void setClosingRank(int closingRank) {
        this.closingRank = closingRank;
    }
}
