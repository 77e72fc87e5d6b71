/*
 * Holds one store's merchant id, city, merchant name, location and address as strings read through
 * getters; no method here assigns them, so each getter returns null on a fresh instance.
 */
package com.lorrerix.model;

public class LocationModel {
    private String MerchantID;
    private String City;
    private String MerchantName;
    private String Location;
    private String Address;

    public String getMerchantID() {
        return MerchantID;
    }

    public String getCity() {
        return City;
    }

    public String getMerchantName() {
        return MerchantName;
    }

    public String getLocation() {
        return Location;
    }

    public String getAddress() {
        return Address;
    }
}
