/*
 * Location result with address text and double coordinates. Latitude and longitude are written
 * through setters, and only the address has a getter.
 */
package com.norrenia.modulecommon.usercenter.model;

/**
 * 定位得到的地址。
 */
public class AddressModel {

    private String address;
    private double latitude;
    private double longitude;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
