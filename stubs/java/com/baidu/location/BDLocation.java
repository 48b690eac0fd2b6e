/**
 * Stand-in for Baidu Location's BDLocation: one fix as the stand-in LocationClient reports it.
 */
package com.baidu.location;

public class BDLocation {

    /** Baidu's codes for a fix found by GPS, through the network, offline and from the cache. */
    public static final int TypeGpsLocation = 61;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeCacheLocation = 65;

    private final double latitude;
    private final double longitude;
    private final float radius;
    private final String city;
    private final String addrStr;
    private final String coorType;
    private final int locType;

    BDLocation(double latitude, double longitude, float radius, String city, String addrStr,
               String coorType, int locType) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.city = city;
        this.addrStr = addrStr;
        this.coorType = coorType;
        this.locType = locType;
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

    public String getCity() {
        return city;
    }

    public String getAddrStr() {
        return addrStr;
    }

    /** The heading of the device; the location setting gives none, so it is north. */
    public float getDirection() {
        return 0f;
    }

    public int getLocType() {
        return locType;
    }

    @Override
    public String toString() {
        return "BDLocation{latitude=" + latitude + ", longitude=" + longitude + ", radius=" + radius
                + ", city=" + city + ", addrStr=" + addrStr + ", coorType=" + coorType
                + ", locType=" + locType + "}";
    }
}
