/*
 * The same five store fields as a mutable bean, with a getter and a setter for each. Every setter
 * stores its value as given, so null or empty strings pass through unchanged. A getter returns
 * null until its setter has run.
 */
package com.lorrerix.model;

/**
 * A store row of the locations list.
 */
public class NewLocationModel {
    private String merchantID;
    private String city;
    private String merchantName;
    private String location;
    private String address;

    public String getMerchantID() {
        return merchantID;
    }

    public void setMerchantID(String merchantID) {
        this.merchantID = merchantID;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
