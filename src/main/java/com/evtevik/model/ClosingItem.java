/*
 * Plain holder with no logic. getBranchDisplayName returns the short name. The rank getters
 * getOpen, getSebc, getSc, getSt, getEbc and getTfw each return the value from the matching
 * set...Rank setter, and all ranks are kept as strings rather than numbers.
 */
package com.evtevik.model;

/**
 * Closing ranks of one branch, or of one round (whose round name is kept as the branch name).
 */
public class ClosingItem {
    private long branchId;
    private String branchName;
    private String branchShortName;
    private String openRank;
    private String sebcRank;
    private String scRank;
    private String stRank;
    private String ebcRank;
    private String tfwsRank;

    public long getBranchId() {
        return branchId;
    }

    public void setBranchId(long branchId) {
        this.branchId = branchId;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    /**
     * Writes branchName, the same field setBranchName writes, so whichever runs last is what
     * getBranchName returns.
     */
    public void setRoundName(String roundName) {
        this.branchName = roundName;
    }

    public String getBranchDisplayName() {
        return branchShortName;
    }

    public void setBranchShortName(String branchShortName) {
        this.branchShortName = branchShortName;
    }

    public String getOpen() {
        return openRank;
    }

    public void setOpenRank(String openRank) {
        this.openRank = openRank;
    }

    public String getSebc() {
        return sebcRank;
    }

    public void setSebcRank(String sebcRank) {
        this.sebcRank = sebcRank;
    }

    public String getSc() {
        return scRank;
    }

    public void setScRank(String scRank) {
        this.scRank = scRank;
    }

    public String getSt() {
        return stRank;
    }

    public void setStRank(String stRank) {
        this.stRank = stRank;
    }

    public String getEbc() {
        return ebcRank;
    }

    public void setEbcRank(String ebcRank) {
        this.ebcRank = ebcRank;
    }

    public String getTfw() {
        return tfwsRank;
    }

    public void setTfwsRank(String tfwsRank) {
        this.tfwsRank = tfwsRank;
    }
}
