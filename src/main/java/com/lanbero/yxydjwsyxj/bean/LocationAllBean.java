/*
 * Holds a list of place names with the latitude and longitude they belong to, as a plain mutable
 * bean with a getter and setter for each field; the coordinates default to 0.0 and the list to
 * null until set.
 */
package com.lanbero.yxydjwsyxj.bean;

import java.util.List;

/**
 * Result of LocationUtils.getLocationAll: place names and the coordinates they were found for.
 */
public class LocationAllBean {
    private List<String> locations;
    private double latitude;
    private double longitude;

    public List<String> getLocations() {
        return locations;
    }

    public void setLocations(List<String> locations) {
        this.locations = locations;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
