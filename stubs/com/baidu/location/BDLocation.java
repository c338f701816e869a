// Stand-in for Baidu location SDK's BDLocation (com.baidu.location): one location result.
package com.baidu.location;

public class BDLocation {

    /** GPS fix. */
    public static final int TypeGpsLocation = 61;
    /** No fix could be made (no provider has a location). */
    public static final int TypeCriteriaException = 62;
    /** Fix from the network provider. */
    public static final int TypeNetWorkLocation = 161;

    private double latitude = Double.MIN_VALUE;
    private double longitude = Double.MIN_VALUE;
    private float radius;
    private float speed;
    private float direction;
    private int locType;
    private String coorType;

    public BDLocation() {
    }

    public BDLocation(int locType, double latitude, double longitude, float radius, float speed,
                      float direction, String coorType) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.speed = speed;
        this.direction = direction;
        this.coorType = coorType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public float getSpeed() {
        return speed;
    }

    public float getDirection() {
        return direction;
    }

    public int getLocType() {
        return locType;
    }

    public String getCoorType() {
        return coorType;
    }

    /** Reverse geocoding needs Baidu's servers, so no address is known. */
    public boolean hasAddr() {
        return false;
    }

    public String getAddrStr() {
        return null;
    }

    public String getLocationDescribe() {
        return null;
    }

    public String getCountry() {
        return null;
    }

    public String getProvince() {
        return null;
    }

    public String getCity() {
        return null;
    }

    public String getCityCode() {
        return null;
    }

    public String getDistrict() {
        return null;
    }

    public String getStreet() {
        return null;
    }

    public String getAdCode() {
        return null;
    }

    public String getTown() {
        return null;
    }

    /** 0: in China, 1: abroad; the location is taken as in China. */
    public int getLocationWhere() {
        return 0;
    }

    public int getSatelliteNumber() {
        return 0;
    }

    public int getMockGpsProbability() {
        return 0;
    }

    public int getMockGpsStrategy() {
        return 0;
    }

    /** The location before a mock-GPS correction; never corrected here. */
    public BDLocation getReallLocation() {
        return null;
    }
}
