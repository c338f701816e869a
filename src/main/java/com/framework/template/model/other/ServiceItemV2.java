/*
 * A paid service entry that can be built from a JSON object, passed through a Parcel, and sorted
 * by its data type. The price is a whole number stored as a long, while the used count is a float.
 */
package com.framework.template.model.other;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public class ServiceItemV2 implements Parcelable,Comparable<ServiceItemV2> {

    /**
     * 服务Id
     */
    public String servicePaidId;
    /**
     * 服务名称
     */
    public String serviceName;
    /***
     * 服务名称(详细信息)
     */
    public String serviceNameDetail;
    /**
     * 价格
     */
    public long price;
    /**
     * 已使用
     */
    public float useCount;
    /**
     * sku对应json
     */
    public String model;
    /**
     * 单位
     */
    public String unit;
    /**
     * 费用类型
     */
    public String acctItemTypeId;
    /**
     * 费用小类
     */
    public String feeItemTypeId;
    /**
     *备注
     */
    public String remark;
    /**
     *单位类型
     */
    public int unitType;
    /**
     * dataType is the only sort key and is the first value parcelled. The JSON constructor does
     * not read it, so it stays 0 until it is assigned.
     */
    public int dataType;

    public ServiceItemV2(){
        super();
    }

    /**
     * A null object leaves every field at its default. Missing string keys become empty strings
     * through optString, and missing numbers become 0 through optLong and optInt.
     */
    public ServiceItemV2(JSONObject jsonObject){
        super();
        if(jsonObject!=null){
            servicePaidId = jsonObject.optString("servicePaidId");
            serviceName = jsonObject.optString("serviceName");
            // optLong truncates a fractional JSON price to a whole number. A missing price becomes
            // 0.
            price = jsonObject.optLong("price");
            if(jsonObject.has("useCount")){
                // The has check makes a missing useCount 0 rather than NaN, which is what
                // optDouble returns by default.
                useCount = (float)jsonObject.optDouble("useCount");//服务计费才有
            }else{
                useCount = 0f;
            }
            model = jsonObject.optString("model");
            unit = jsonObject.optString("unit");
            acctItemTypeId = jsonObject.optString("acctItemTypeId");
            feeItemTypeId = jsonObject.optString("feeItemTypeId");
            remark = jsonObject.optString("remark");
            serviceNameDetail = jsonObject.optString("serviceNameDetail");
            unitType =jsonObject.optInt("unitType");
        }
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes 12 values, with dataType first. The Parcel constructor must read them back in
        // this exact order, because Parcel has no field names.
        parcel.writeInt(dataType);
        parcel.writeString(servicePaidId);
        parcel.writeString(serviceName);
        parcel.writeString(serviceNameDetail);
        parcel.writeLong(price);
        parcel.writeFloat(useCount);
        parcel.writeString(model);
        parcel.writeString(unit);
        parcel.writeString(acctItemTypeId);
        parcel.writeString(feeItemTypeId);
        parcel.writeString(remark);
        parcel.writeInt(unitType);
    }

    /**
     * Reads each value in writeToParcel's order, for example price as a long just before useCount
     * as a float.
     */
    protected ServiceItemV2(Parcel in) {
        dataType = in.readInt();
        servicePaidId = in.readString();
        serviceName = in.readString();
        serviceNameDetail = in.readString();
        price = in.readLong();
        useCount = in.readFloat();
        model = in.readString();
        unit = in.readString();
        acctItemTypeId = in.readString();
        feeItemTypeId = in.readString();
        remark = in.readString();
        unitType = in.readInt();
    }

    public static final Creator<ServiceItemV2> CREATOR = new Creator<ServiceItemV2>() {
        @Override
        public ServiceItemV2 createFromParcel(Parcel in) {
            return new ServiceItemV2(in);
        }

        @Override
        public ServiceItemV2[] newArray(int size) {
            return new ServiceItemV2[size];
        }
    };

    @Override
    public int compareTo(@NonNull ServiceItemV2 e2) {
        // Sorts ascending by dataType. For example, 2 against 8 gives -6, so the first comes
        // earlier. Equal types compare as 0.
        return dataType - e2.dataType;
    }
}
