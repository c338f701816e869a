/*
 * Parcelable record of one resident's verification entry: status, names, avatar file and the ids
 * of building, unit, house, user and community, all held as strings. getStatusName turns the
 * status code into a label. CREATOR and writeToParcel copy the eleven fields across a Parcel in
 * one fixed order.
 */
package com.welvaza.mp.options.approve.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ResidentApproveInfo implements Parcelable {
    /**
     * 审核中
     */
    public static final String STATUS_CHECK_PENDING = "0";
    /**
     * 正常
     */
    public static final String STATUS_OK = "1";
    //认证状态：0-待审核，1-正常
    public String status;
    //昵称
    public String nickName;
    //楼栋id
    public String buildId;
    //用户id
    public String userId;
    public String name;
    //房间号
    public String roomNo;
    //头像文件
    public String ico;
    //房屋名称
    public String house_name;
    //房屋id
    public String houseId;
    //单元id
    public String unitId;
    // 小区ID
    public String communityId;

    /**
     * The constants are compared against status, so a null or unknown status gives an empty label
     * rather than an exception; for example "1" gives 正常 and "2" gives "".
     */
    public String getStatusName() {
        if (STATUS_CHECK_PENDING.equals(status))
            return "审核中";
        else if (STATUS_OK.equals(status))
            return "正常";
        else
            return "";
    }

    public static final Parcelable.Creator<ResidentApproveInfo> CREATOR = new Creator<ResidentApproveInfo>(){
        @Override
        public ResidentApproveInfo createFromParcel(Parcel source) {
            // Fields are read in exactly the order writeToParcel writes them; adding, removing or
            // reordering a field in only one of the two methods shifts every later value into the
            // wrong field.
            ResidentApproveInfo info = new ResidentApproveInfo();
            info.status = source.readString();
            info.nickName = source.readString();
            info.buildId = source.readString();
            info.userId = source.readString();
            info.name = source.readString();
            info.roomNo = source.readString();
            info.ico = source.readString();
            info.house_name = source.readString();
            info.houseId = source.readString();
            info.unitId = source.readString();
            info.communityId = source.readString();
            return info;
        }

        @Override
        public ResidentApproveInfo[] newArray(int size) {
            return new ResidentApproveInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 marks that the written contents hold no file descriptors, which holds here since every
        // field is written as a string.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        dest.writeString(nickName);
        dest.writeString(buildId);
        dest.writeString(userId);
        dest.writeString(name);
        dest.writeString(roomNo);
        dest.writeString(ico);
        dest.writeString(house_name);
        dest.writeString(houseId);
        dest.writeString(unitId);
        dest.writeString(communityId);
    }
}
