/*
 * A latitude/longitude box held as southwest and northeast LatLngInfo corners, which contains and
 * getCenter treat as plain numbers. The Builder grows a box through include and produces it with
 * build. It keeps non-negative and negative longitudes in separate pairs until build merges them,
 * shifting by 360 when both signs occur.
 */
package com.framework.third.service.bd.map.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LatLngBoundsInfo implements Parcelable {

    public static final Creator<LatLngBoundsInfo> CREATOR = new Creator<LatLngBoundsInfo>() {
        @Override
        public LatLngBoundsInfo createFromParcel(Parcel in) {
            return new LatLngBoundsInfo(in);
        }

        @Override
        public LatLngBoundsInfo[] newArray(int size) {
            return new LatLngBoundsInfo[size];
        }
    };

    /**
     * This corner holds the lower latitude and longitude, and contains treats its values as the
     * minimums.
     */
    public LatLngInfo southwest;

    public LatLngInfo northeast;

    /**
     * The constructor takes northeast before southwest, the reverse of the field order.
     */
    public LatLngBoundsInfo(LatLngInfo northeast, LatLngInfo southwest) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    /**
     * All four edges are inclusive, and a null point gives false. E.g. with SW (10, 20) and NE
     * (30, 40), the point (30, 40) is inside and (31, 40) is not. A box whose west longitude is
     * above its east longitude matches no point.
     */
    public boolean contains(LatLngInfo latLng) {
        if (latLng == null) {
            return false;
        }

        double nLatSouth = southwest.latitude;
        double nLatNorth = northeast.latitude;
        double nLonWest = southwest.longitude;
        double nLonEast = northeast.longitude;
        double nLat = latLng.latitude;
        double nLon = latLng.longitude;

        return nLat >= nLatSouth && nLat <= nLatNorth && nLon >= nLonWest && nLon <= nLonEast;
    }

    /**
     * Takes the midpoint of each axis: SW (10, 20) and NE (30, 40) give (20, 30).
     */
    public LatLngInfo getCenter() {
        double nLatNorth = northeast.latitude;
        double nLatSouth = southwest.latitude;
        double nLonEast = northeast.longitude;
        double nLonWest = southwest.longitude;

        return new LatLngInfo(nLatSouth + (nLatNorth - nLatSouth) / 2,
                nLonWest + (nLonEast - nLonWest) / 2);
    }

    @Override
    public String toString() {
        return "LatLngBoundsInfo{" +
                "northeast=" + northeast +
                ", southwest=" + southwest +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the reads in the Parcel constructor below.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.northeast, flags);
        dest.writeParcelable(this.southwest, flags);
    }

    protected LatLngBoundsInfo(Parcel in) {
        this.northeast = in.readParcelable(LatLngInfo.class.getClassLoader());
        this.southwest = in.readParcelable(LatLngInfo.class.getClassLoader());
    }

    public static final class Builder {
        private double northeastLat;
        private double northeastLon;
        private double southwestLat;
        private double southwestLon;
        /**
         * tmpLon tracks the most negative longitude and tmpLat the negative longitude closest to
         * 0; tmpLat holds a longitude despite its name. Both stay 0 until a negative longitude is
         * seen.
         */
        private double tmpLon;
        private double tmpLat;
        /**
         * Stays true until the first non-null point seeds every bound from itself.
         */
        private boolean empty = true;

        private void extendBounds(LatLngInfo latLng) {
            if (latLng == null) {
                return;
            }

            double lat = latLng.latitude;
            double lon = latLng.longitude;

            if (lat < southwestLat) {
                southwestLat = lat;
            }

            if (lat > northeastLat) {
                northeastLat = lat;
            }

            if (lon >= 0) {
                if (lon < southwestLon) {
                    southwestLon = lon;
                }
                if (lon > northeastLon) {
                    northeastLon = lon;
                    // If the first point was negative, southwestLon is still 0, so the first
                    // positive longitude replaces it. E.g. -10 then 50 gives southwestLon 50, not
                    // 0.
                    if (southwestLon == 0) {
                        southwestLon = lon;
                    }
                }
            } else {
                if (lon < tmpLon) {
                    tmpLon = lon;
                    // In the mirror case, the first negative longitude after positive ones also
                    // fills tmpLat, which would otherwise stay 0.
                    if (tmpLat == 0) {
                        tmpLat = lon;
                    }
                }
                if (lon > tmpLat) {
                    tmpLat = lon;
                }
            }
        }

        /**
         * With no points included, every field is 0 and both corners come out at (0, 0).
         */
        public LatLngBoundsInfo build() {

            // This block runs only if a negative longitude was seen. In the mixed case the
            // smallest negative (tmpLon) is shifted by 360 and swapped into order.
            if (tmpLon != 0 || tmpLat != 0) {
                // Only negative longitudes were seen, so they become the edges unchanged: -30 and
                // -10 give west -30 and east -10.
                if (northeastLon == 0 && southwestLon == 0) {
                    northeastLon = tmpLat;
                    southwestLon = tmpLon;
                } else {
                    // E.g. for points 10 and -10: -10 + 360 = 350, which exceeds 10, so the swap
                    // leaves west 10 and east 350 for the step below.
                    southwestLon = tmpLon + 360;
                    if (southwestLon > northeastLon) {
                        double lonTemp = northeastLon;
                        northeastLon = southwestLon;
                        southwestLon = lonTemp;
                    }
                }
            }
            // An east edge past 180 is shifted back by 360 and reordered. Continuing the example,
            // 350 becomes -10, which is below 10, so the box is west -10, east 10. The points 170
            // and -170 come out as west -170, east 170.
            if (northeastLon > 180) {
                northeastLon = northeastLon - 360;
                if (northeastLon < southwestLon) {
                    double lonTemp = northeastLon;
                    northeastLon = southwestLon;
                    southwestLon = lonTemp;
                }
            }
            LatLngInfo northeast = new LatLngInfo(northeastLat, northeastLon);
            LatLngInfo southwest = new LatLngInfo(southwestLat, southwestLon);
            return new LatLngBoundsInfo(northeast, southwest);

        }

        /**
         * A null point is ignored. The first point seeds both corners, with its longitude going to
         * the non-negative or negative pair by sign, and extendBounds then leaves it unchanged.
         * Returns this for chaining.
         */
        public Builder include(LatLngInfo latLng) {
            if (latLng == null) {
                return this;
            }
            if (empty) {
                empty = false;
                if (latLng.longitude >= 0) {
                    northeastLon = southwestLon = latLng.longitude;
                } else {
                    tmpLon = tmpLat = latLng.longitude;
                }
                northeastLat = southwestLat = latLng.latitude;
            }

            extendBounds(latLng);
            return this;
        }

        public Builder include(List<LatLngInfo> list) {
            if (list == null || list.size() == 0) {
                return this;
            }

            // Element 0 seeds the bounds here. If it is null, the first non-null point in the loop
            // seeds them instead.
            if (list.get(0) != null && empty) {
                empty = false;
                if (list.get(0).longitude >= 0) {
                    northeastLon = southwestLon = list.get(0).longitude;
                } else {
                    tmpLon = tmpLat = list.get(0).longitude;
                }
                northeastLat = southwestLat = list.get(0).latitude;
            }
            // Every element, element 0 included, goes through include, so nulls are skipped and a
            // repeated seed point changes nothing.
            for (LatLngInfo latlng : list) {
                include(latlng);
            }

            return this;
        }
    }
}
