/*
 * Carries one location fix: coordinates, address parts, accuracy, the location-type code and an
 * optional nested realLocation. isSuccess decides whether a fix is usable by rejecting the listed
 * failure type codes and the LOCATION_FAIL_LAT_LON marker in either coordinate. It converts to and
 * from LatLngInfo, and it is Parcelable, so writeToParcel and the Parcel constructor must handle
 * the fields in the same order.
 */
package com.framework.third.service.bd.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.framework.third.service.bd.map.model.LatLngInfo;

public class LocationInfo implements Parcelable {
    /**
     * 统一接口 定位位置失败的经纬度
     */
    public static final double LOCATION_FAIL_LAT_LON = Double.MIN_VALUE;

    /**
     * 百度定位 纬度坐标
     */
    public double latitude;

    /**
     * 百度定位 经度坐标
     */
    public double longitude;

    /**
     * 百度定位 地址
     */
    public String addrStr;

    /**
     * 百度定位 位置语义化的描述
     */
    public String locationDescribe;

    /**
     * 百度定位 国家
     */
    public String country;

    /**
     * 百度定位 省份
     */
    public String province;

    /**
     * 百度定位 城市
     */
    public String city;

    //百度定位 城市编码
    public String cityCode;

    /**
     * 百度定位  区县
     */
    public String district;

    /**
     * 百度定位 街道
     */
    public String street;

    /**
     * 百度定位 adcode
     */
    public String adCode;

    /**
     * 百度定位 乡镇信息
     */
    public String town;

    /**
     * 百度定位 以米为单位
     */
    public float radius;

    /**
     * 百度定位 坐标系别
     */
    public String coorType;

    /**
     * 百度定位 定位类型
     *
     * @see LocationInfo.LocType
     */
    public int locType;

    /**
     * 百度定位 概率
     */
    public int probability;

    public int strategy;

    /**
     * 百度定位 是否在国外
     */
    public boolean outCn;

    /**
     * 百度定位 方向
     */
    public float direction;

    /**
     * 百度定位 卫星数
     */
    public int satelliteNumber;

    /**
     * 百度定位 速度
     */
    public float speed;

    /**
     * 百度定位 是否有地址信息
     */
    public boolean hasAddr;

    /**
     * 百度定位 真实的经纬度位置信息
     */
    public LocationInfo realLocation;

    /**
     * Every field keeps its zero or null default, and a locType of 0 equals LocType.TypeNone, so
     * isSuccess returns false until locType is set.
     */
    public LocationInfo() {
    }

    /**
     * Only the coordinates are set; locType stays 0 (TypeNone), so for example new
     * LocationInfo(30.5, 114.3).isSuccess() is false.
     */
    public LocationInfo(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public LocationInfo(LatLngInfo latLngInfo) {
        // A null argument gives coordinates of 0.0 rather than an exception.
        if (latLngInfo == null) {
            return;
        }
        this.latitude = latLngInfo.latitude;
        this.longitude = latLngInfo.longitude;
    }

    /**
     * @return true定位成功
     */
    public boolean isSuccess() {
        // Failure codes are 167, 63, 62, 0, 67, 505 and 162; any other code passes this check,
        // including unknown ones. For example, locType 61 with latitude 39.9 returns true, while
        // locType 63 returns false whatever the coordinates.
        if (locType == LocType.TypeServerError
                || locType == LocType.TypeNetWorkException
                || locType == LocType.TypeCriteriaException
                || locType == LocType.TypeNone
                || locType == LocType.TypeOffLineLocationFail
                || locType == LocType.TypeServerCheckKeyError
                || locType == LocType.TypeServerDecryptError) {
            return false;
        } else if (LOCATION_FAIL_LAT_LON == latitude
                || LOCATION_FAIL_LAT_LON == longitude) {
            // A success type code still fails when either coordinate equals the marker value.
            return false;
        } else {
            return true;
        }
    }

    /**
     * Builds a new LatLngInfo from the two coordinates only; address, accuracy and type are not
     * carried over.
     */
    public LatLngInfo toLatLng() {
        return new LatLngInfo(latitude, longitude);
    }

    @Override
    public String toString() {
        // realLocation is printed through its own toString, so nested fixes appear in full, and a
        // null prints as "null".
        return "LocationInfo{" +
                "latitude=" + latitude +
                ", longitude=" + longitude +
                ", addrStr='" + addrStr + '\'' +
                ", locationDescribe='" + locationDescribe + '\'' +
                ", country='" + country + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", cityCode='" + cityCode + '\'' +
                ", district='" + district + '\'' +
                ", street='" + street + '\'' +
                ", adCode='" + adCode + '\'' +
                ", town='" + town + '\'' +
                ", radius=" + radius +
                ", coorType='" + coorType + '\'' +
                ", locType=" + locType +
                ", probability=" + probability +
                ", strategy=" + strategy +
                ", outCn=" + outCn +
                ", direction=" + direction +
                ", satelliteNumber=" + satelliteNumber +
                ", speed=" + speed +
                ", hasAddr=" + hasAddr +
                ", realLocation=" + realLocation +
                '}';
    }

    /**
     * @Desc: 定位类型码
     *
     */
    public interface LocType {
        /**
         * 无定位结果
         */
        int TypeNone = 0;
        /**
         * GPS定位结果
         */
        int TypeGpsLocation = 61;
        /**
         * 网络定位
         */
        int TypeNetWorkLocation = 161;
        /**
         * 网络不通导致定位失败，请检查网络是否通畅
         */
        int TypeNetWorkException = 63;
        /**
         * 无法获取有效定位依据，请检查运营商网络或者WIFI网络权限
         */
        int TypeCriteriaException = 62;
        /**
         * 离线定位结果
         */
        int TypeOffLineLocation = 66;
        /**
         * 离线定位失败
         */
        int TypeOffLineLocationFail = 67;
        /**
         * 服务端定位失败
         */
        int TypeServerError = 167;
        /**
         * 服务端解密失败
         */
        int TypeServerDecryptError = 162;
        /**
         * Key鉴权失败
         */
        int TypeServerCheckKeyError = 505;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // Parcel data is positional: this write order must match the reads in the Parcel
        // constructor exactly, or every later field is read from the wrong slot.
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeString(this.addrStr);
        dest.writeString(this.locationDescribe);
        dest.writeString(this.country);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.cityCode);
        dest.writeString(this.district);
        dest.writeString(this.street);
        dest.writeString(this.adCode);
        dest.writeString(this.town);
        dest.writeFloat(this.radius);
        dest.writeString(this.coorType);
        dest.writeInt(this.locType);
        dest.writeInt(this.probability);
        dest.writeInt(this.strategy);
        // Booleans go out as one byte, 1 or 0, and are read back as != 0.
        dest.writeByte((byte) (this.outCn ? 1 : 0));
        dest.writeFloat(this.direction);
        dest.writeInt(this.satelliteNumber);
        dest.writeFloat(this.speed);
        dest.writeByte((byte) (this.hasAddr ? 1 : 0));
        // The nested realLocation is written through its own writeToParcel, so a chain of fixes
        // nests recursively.
        dest.writeParcelable(this.realLocation, flags);
    }

    protected LocationInfo(android.os.Parcel in) {
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.addrStr = in.readString();
        this.locationDescribe = in.readString();
        this.country = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.cityCode = in.readString();
        this.district = in.readString();
        this.street = in.readString();
        this.adCode = in.readString();
        this.town = in.readString();
        this.radius = in.readFloat();
        this.coorType = in.readString();
        this.locType = in.readInt();
        this.probability = in.readInt();
        this.strategy = in.readInt();
        this.outCn = in.readByte() != 0;
        this.direction = in.readFloat();
        this.satelliteNumber = in.readInt();
        this.speed = in.readFloat();
        this.hasAddr = in.readByte() != 0;
        // LocationInfo's class loader is needed to rebuild the nested instance written by
        // writeParcelable.
        this.realLocation = in.readParcelable(LocationInfo.class.getClassLoader());
    }

    /**
     * Android looks this field up by the name CREATOR to unmarshal the class, so it must stay
     * public, static and named CREATOR.
     */
    public static final Parcelable.Creator<LocationInfo> CREATOR = new Parcelable.Creator<LocationInfo>() {
        @Override
        public LocationInfo createFromParcel(android.os.Parcel source) {
            return new LocationInfo(source);
        }

        @Override
        public LocationInfo[] newArray(int size) {
            // Returns an array of the given size with every slot null.
            return new LocationInfo[size];
        }
    };
}
