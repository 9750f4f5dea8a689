/*
 * Plain holder with no logic, used both for a full college record and for a university row that
 * fills only an id and a name. Getters and setters map field for field, except that getId returns
 * collegeId. cityName and collegeType start as empty strings, while every other reference field
 * starts as null, so an unset field reads differently depending on which one it is. universityId
 * and filled start at 0.
 */
package com.evtevik.model;

/**
 * A college's details; a UniversityDbHelper row is a university: only its id and proper name.
 */
public class CollegeInfo {
    private long collegeId;
    private int universityId;
    private String name;
    private String shortName;
    private String urlName;
    /**
     * Starts empty rather than null, so code can append or compare it even when no city was set,
     * as long as setCityName is never given null.
     */
    private String cityName = "";
    private String address;
    private String phone;
    private String website;
    private String email;
    private String fees;
    private String hostel;
    /**
     * intake is text while filled is an int, so comparing the two needs intake parsed first.
     */
    private String intake;
    private int filled;
    /**
     * Starts empty like cityName, so getCollegeType returns "" until setCollegeType runs.
     */
    private String collegeType = "";
    private String feesRemark;
    private String universityName;

    /**
     * Named getId but returns collegeId, as a long.
     */
    public long getId() {
        return collegeId;
    }


    public void setCollegeId(long collegeId) {
        this.collegeId = collegeId;
    }

    public int getUniversityId() {
        return universityId;
    }

    public void setUniversityId(int universityId) {
        this.universityId = universityId;
    }

    public String getName() {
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

    public String getUrlName() {
        return urlName;
    }

    public void setUrlName(String urlName) {
        this.urlName = urlName;
    }


    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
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

    public String getFees() {
        return fees;
    }

    public void setFees(String fees) {
        this.fees = fees;
    }

    public String getHostel() {
        return hostel;
    }

    public void setHostel(String hostel) {
        this.hostel = hostel;
    }

    public String getIntake() {
        return intake;
    }

    public void setIntake(String intake) {
        this.intake = intake;
    }

    public int getFilled() {
        return filled;
    }

    public void setFilled(int filled) {
        this.filled = filled;
    }

    public String getCollegeType() {
        return collegeType;
    }

    public String getFeesRemark() {
        return feesRemark;
    }

    public void setFeesRemark(String feesRemark) {
        this.feesRemark = feesRemark;
    }

    public void setCollegeType(String collegeType) {
        this.collegeType = collegeType;
    }

    public String getUniversityName() {
        return universityName;
    }

    public void setUniversityName(String universityName) {
        this.universityName = universityName;
    }
}
