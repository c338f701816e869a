/*
 * Describes one requested change to the map status as a tagged record. The private constructor
 * stores an int index for the kind of update, and each static factory fills only the fields that
 * kind uses, leaving the rest at 0 or null. Factories that require an object return null instead
 * of throwing when it is null, so callers need a null check. The whole record, unused fields
 * included, is Parcelable.
 */
package com.framework.third.service.bd.map.model;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

public class MapStatusUpdateInfo implements Parcelable {
    public static final Creator<MapStatusUpdateInfo> CREATOR = new Creator<MapStatusUpdateInfo>() {
        @Override
        public MapStatusUpdateInfo createFromParcel(Parcel in) {
            return new MapStatusUpdateInfo(in);
        }

        @Override
        public MapStatusUpdateInfo[] newArray(int size) {
            return new MapStatusUpdateInfo[size];
        }
    };
    /**
     * The index set by each factory: 1 map status, 2 coordinate, 3 bounds, 4 coordinate with zoom,
     * 5 scroll, 6 zoom by amount, 7 zoom by amount around a focus, 8 zoom to a level, 9 bounds in
     * a width and height, 10 bounds with padding, 11 bounds with padding via newLatLngZoom.
     */
    public int index;
    public MapStatusInfo mapStatus;
    public LatLngInfo latLng;
    public LatLngBoundsInfo latLngBounds;
    public int width;
    public int height;
    public float zoom;
    public int xPixel;
    public int yPixel;
    public float amount;
    public Point focus;
    public int paddingLeft;
    public int paddingTop;
    public int paddingRight;
    public int paddingBottom;

    /**
     * Private, so new instances come only from the factories or the Parcel constructor.
     */
    private MapStatusUpdateInfo(int index) {
        this.index = index;
    }

    /**
     * A null coordinate returns null; otherwise the result has index 2 and only latLng set.
     */
    public static MapStatusUpdateInfo newLatLng(LatLngInfo src) {
        if (src == null) {
            return null;
        }

        MapStatusUpdateInfo u = new MapStatusUpdateInfo(2);
        u.latLng = src;
        return u;
    }

    public static MapStatusUpdateInfo newLatLngBounds(LatLngBoundsInfo src) {
        if (src == null) {
            return null;
        }

        MapStatusUpdateInfo u = new MapStatusUpdateInfo(3);
        u.latLngBounds = src;
        return u;
    }

    /**
     * The padding values are stored as given, with no range check.
     */
    public static MapStatusUpdateInfo newLatLngBounds(LatLngBoundsInfo src, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        if (src == null) {
            return null;
        }

        MapStatusUpdateInfo u = new MapStatusUpdateInfo(10);
        u.latLngBounds = src;
        u.paddingLeft = paddingLeft;
        u.paddingTop = paddingTop;
        u.paddingRight = paddingRight;
        u.paddingBottom = paddingBottom;
        return u;
    }

    /**
     * Unlike the other bounds factories, this one also rejects non-positive sizes. E.g. w 0 or h
     * -1 returns null, while w 400 and h 300 give index 9.
     */
    public static MapStatusUpdateInfo newLatLngBounds(LatLngBoundsInfo src, int w, int h) {
        if (src == null || w <= 0 || h <= 0) {
            return null;
        }
        MapStatusUpdateInfo u = new MapStatusUpdateInfo(9);
        u.latLngBounds = src;
        u.width = w;
        u.height = h;
        return u;
    }

    /**
     * A null src returns null; zoom is stored as given, with no range check.
     */
    public static MapStatusUpdateInfo newLatLngZoom(LatLngInfo src, float zoom) {
        MapStatusUpdateInfo u = new MapStatusUpdateInfo(4);
        if (src == null) {
            return null;
        }
        u.latLng = src;
        u.zoom = zoom;
        return u;
    }

    /**
     * Takes the same bounds and padding as the index-10 factory, but tags the result 11, so the
     * two differ only by index.
     */
    public static MapStatusUpdateInfo newLatLngZoom(LatLngBoundsInfo src, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        if (src == null) {
            return null;
        }
        MapStatusUpdateInfo u = new MapStatusUpdateInfo(11);
        u.latLngBounds = src;
        u.paddingLeft = paddingLeft;
        u.paddingTop = paddingTop;
        u.paddingRight = paddingRight;
        u.paddingBottom = paddingBottom;
        return u;
    }

    /**
     * A null status returns null. The MapStatusInfo is stored by reference, so later changes to it
     * show through.
     */
    public static MapStatusUpdateInfo newMapStatus(MapStatusInfo src) {
        if (src == null) {
            return null;
        }

        MapStatusUpdateInfo u = new MapStatusUpdateInfo(1);
        u.mapStatus = src;
        return u;
    }

    /**
     * Has no null case, so it always returns an instance with both pixel offsets stored.
     */
    public static MapStatusUpdateInfo scrollBy(int x, int y) {
        MapStatusUpdateInfo ms = new MapStatusUpdateInfo(5);
        ms.xPixel = x;
        ms.yPixel = y;
        return ms;
    }

    /**
     * Index 6 is shared with zoomIn and zoomOut, which are this factory with amount 1 and -1.
     */
    public static MapStatusUpdateInfo zoomBy(float amount) {
        MapStatusUpdateInfo ms = new MapStatusUpdateInfo(6);
        ms.amount = amount;
        return ms;
    }

    /**
     * A null focus returns null; otherwise the result has index 7 with both amount and focus set.
     */
    public static MapStatusUpdateInfo zoomBy(float amount, Point focus) {
        if (focus == null) {
            return null;
        }
        MapStatusUpdateInfo ms = new MapStatusUpdateInfo(7);
        ms.amount = amount;
        ms.focus = focus;
        return ms;
    }

    public static MapStatusUpdateInfo zoomIn() {
        MapStatusUpdateInfo ms = new MapStatusUpdateInfo(6);
        ms.amount = 1.0F;
        return ms;
    }

    public static MapStatusUpdateInfo zoomOut() {
        MapStatusUpdateInfo ms = new MapStatusUpdateInfo(6);
        ms.amount = -1.0F;
        return ms;
    }

    /**
     * Stores the level in zoom rather than amount, under index 8.
     */
    public static MapStatusUpdateInfo zoomTo(float zoom) {
        MapStatusUpdateInfo ms = new MapStatusUpdateInfo(8);
        ms.zoom = zoom;
        return ms;
    }

    @Override
    public String toString() {
        return "MapStatusUpdateInfo{" +
                "index=" + index +
                ", mapStatus=" + mapStatus +
                ", latLng=" + latLng +
                ", latLngBounds=" + latLngBounds +
                ", width=" + width +
                ", height=" + height +
                ", zoom=" + zoom +
                ", xPixel=" + xPixel +
                ", yPixel=" + yPixel +
                ", amount=" + amount +
                ", focus=" + focus +
                ", paddingLeft=" + paddingLeft +
                ", paddingTop=" + paddingTop +
                ", paddingRight=" + paddingRight +
                ", paddingBottom=" + paddingBottom +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field regardless of index, in a fixed order that the Parcel constructor
     * mirrors. Null object fields are written as null Parcelables and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.index);
        dest.writeParcelable(this.mapStatus, flags);
        dest.writeParcelable(this.latLng, flags);
        dest.writeParcelable(this.latLngBounds, flags);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeFloat(this.zoom);
        dest.writeInt(this.xPixel);
        dest.writeInt(this.yPixel);
        dest.writeFloat(this.amount);
        dest.writeParcelable(this.focus, flags);
        dest.writeInt(this.paddingLeft);
        dest.writeInt(this.paddingTop);
        dest.writeInt(this.paddingRight);
        dest.writeInt(this.paddingBottom);
    }

    /**
     * Reads in exactly the order writeToParcel wrote, so any new field must go at the same
     * position in both.
     */
    protected MapStatusUpdateInfo(Parcel in) {
        this.index = in.readInt();
        this.mapStatus = in.readParcelable(MapStatusInfo.class.getClassLoader());
        this.latLng = in.readParcelable(LatLngInfo.class.getClassLoader());
        this.latLngBounds = in.readParcelable(LatLngBoundsInfo.class.getClassLoader());
        this.width = in.readInt();
        this.height = in.readInt();
        this.zoom = in.readFloat();
        this.xPixel = in.readInt();
        this.yPixel = in.readInt();
        this.amount = in.readFloat();
        this.focus = in.readParcelable(Point.class.getClassLoader());
        this.paddingLeft = in.readInt();
        this.paddingTop = in.readInt();
        this.paddingRight = in.readInt();
        this.paddingBottom = in.readInt();
    }
}
