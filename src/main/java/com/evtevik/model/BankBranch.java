/*
 * Plain holder with no logic. setName writes branchName, so getBranchName returns whatever setName
 * stored.
 */
package com.evtevik.model;

/**
 * One bank branch of a city: its name and address.
 */
public class BankBranch {
    private String branchName;
    private String address;

    public String getBranchName() {
        return branchName;
    }

    public void setName(String branchName) {
        this.branchName = branchName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
