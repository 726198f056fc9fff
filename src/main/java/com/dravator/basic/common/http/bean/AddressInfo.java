/*
 * Holder with getters only. The three-argument constructor sets all fields; the no-argument one
 * leaves latitude and longitude at 0.0 and address null.
 */
package com.dravator.basic.common.http.bean;

/**
 * 定位结果：经纬度与地址
 */
public class AddressInfo {

    private double latitude;
    private double longitude;
    private String address;

    public AddressInfo() {
    }

    public AddressInfo(double latitude, double longitude, String address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }
}
