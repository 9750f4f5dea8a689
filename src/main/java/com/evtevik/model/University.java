/*
 * Plain holder with no logic whose getter names partly differ from its setters. getUniversityId
 * returns the value from setId, getUniversityName from setName and getUniversityType from setType.
 * shortName, address, phone, website and email map by matching names. id stays 0 and every string
 * stays null until set.
 */
package com.evtevik.model;

/**
 * A university's details.
 */
public class University {
    private int id;
    private String name;
    private String shortName;
    /**
     * type is free text, and nothing here limits it to particular values.
     */
    private String type;
    private String address;
    private String phone;
    private String website;
    private String email;

    public int getUniversityId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUniversityName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getUniversityType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
