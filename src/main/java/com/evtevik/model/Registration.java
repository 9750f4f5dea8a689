/*
 * Plain holder. Only imei, name, mobile and email can be read back, and getMobileNo returns what
 * setMobile stored. serial, city, storeDate and remarks have setters but no getters. storeDate is
 * a string, so its format is whatever the caller passes in.
 */
package com.evtevik.model;

/**
 * A stored user registration, whose details go with each question asked.
 */
public class Registration {
    private String serial;
    private String imei;
    private String name;
    private String mobile;
    private String email;
    private String city;
    private String storeDate;
    private String remarks;

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobileNo() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setStoreDate(String storeDate) {
        this.storeDate = storeDate;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
