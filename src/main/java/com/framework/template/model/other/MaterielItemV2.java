/*
 * A goods, resource or service entry used when adding or ordering items. It can be built from a
 * JSON object, passed through a Parcel, and sorted by data type. The field comments say which
 * dataType values each field applies to, but every field is always parsed and parcelled whatever
 * the type.
 */
package com.framework.template.model.other;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import org.json.JSONObject;

/***
 * 器件添加/订购需要用到的信息
 */
public class MaterielItemV2 implements Parcelable,Comparable<MaterielItemV2> {

    /**
     * 数据类型:5产品包订购,8服务项,2 资源项
     */
    public int dataType;
    /**
     * ugRelId(dataType=5才显示)
     */
    public String ugRelId;
    /**
     * 器件id(dataType=2才显示)
     */
    public String sgRelId;
    /**
     * 名称:商品名称
     * 资源:商品名称
     * 服务:服务名称
     */
    public String goodsName;
    /**
     * 名称:商品名称
     * 资源:商品名称
     * 服务:服务名称
     * 解释：前者用于显示，后者用于存入本地
     * */
    public String goodsNameDetail;
    /**
     * 品牌
     * 资源:size(尺寸大小)
     * 服务:无
     */
    public String goodsBrand;
    /**
     * 器件型号
     * 资源:商品材质
     * 服务:无
     */
    public String goodsModel;
    /**
     * 使用数量
     * 资源:已添加数量
     */
    public float useCount;

    /**
     * 单价
     * 资源:商品价格
     * 服务:服务价格
     */
    public double price;
    /**
     * 单位(dataType=2才显示)
     */
    public String unit;
    /**
     * 判断是否已选中(dataType=2才显示) 0,未选中 1,已选中
     */
    public int verificationType;
    /**
     * 费用类型(dataType=8才显示)
     */
    public String acctItemTypeId;
    /**
     * 费用小类(dataType=8才显示)
     */
    public String feeItemTypeId;
    /**
     * 可购买数量
     */
    public float count;
    /**
     * 是否支持小数点0否(不支持),1是(支持)(dataType=5才显示)
     */
    public int type;
    /**
     * 单位类型(dataType=8才显示)
     */
    public int unitType;

    public MaterielItemV2(){
        super();
    }

    /**
     * A null object leaves every field at its default. For missing keys, optString gives an empty
     * string and optInt gives 0. dataType is never read here, so it stays 0 unless it is assigned
     * after construction, which also affects sorting.
     */
    public MaterielItemV2(JSONObject jsonObject){
        super();
        if(jsonObject!=null){
            ugRelId = jsonObject.optString("ugRelId");
            sgRelId = jsonObject.optString("sgRelId");
            goodsName = jsonObject.optString("goodsName");
            goodsBrand = jsonObject.optString("goodsBrand");
            goodsModel = jsonObject.optString("goodsModel");
            // optDouble without a fallback returns NaN for a missing key. The has check turns
            // absence into 0 instead. A present but non-numeric value still yields NaN.
            if(jsonObject.has("useCount")){
                useCount = (float)jsonObject.optDouble("useCount");
            }else{
                useCount = 0f;
            }
            // There is no has check here, so a missing price becomes NaN, the optDouble default.
            price = jsonObject.optDouble("price");
            unit = jsonObject.optString("unit");
            verificationType = jsonObject.optInt("verificationType");
            acctItemTypeId = jsonObject.optString("acctItemTypeId");
            feeItemTypeId = jsonObject.optString("feeItemTypeId");
            goodsNameDetail = jsonObject.optString("goodsNameDetail");
            // When the key is absent, type stays 0, meaning decimals are not supported under the
            // field's own 0/1 rule.
            if(jsonObject.has("type")){
                this.type = jsonObject.optInt("type");
            }
            unitType=jsonObject.optInt("unitType");
            // The explicit fallback makes a missing count 0 rather than NaN, and the double is
            // narrowed to float.
            count = (float)jsonObject.optDouble("count",0);

        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This writes 16 values, and the order must match the Parcel constructor exactly, because
        // Parcel has no field names. dataType goes first so the reader gets it first.
        parcel.writeInt(dataType);
        parcel.writeString(ugRelId);
        parcel.writeString(sgRelId);
        parcel.writeString(goodsName);
        parcel.writeString(goodsNameDetail);
        parcel.writeString(goodsBrand);
        parcel.writeString(goodsModel);
        parcel.writeFloat(useCount);
        parcel.writeDouble(price);
        parcel.writeString(unit);
        parcel.writeInt(verificationType);
        parcel.writeString(acctItemTypeId);
        parcel.writeString(feeItemTypeId);
        parcel.writeInt(type);
        parcel.writeInt(unitType);
        parcel.writeFloat(count);
    }

    /**
     * Mirrors writeToParcel value for value. For example, useCount is read as a float before price
     * is read as a double.
     */
    protected MaterielItemV2(Parcel in) {
        dataType = in.readInt();
        ugRelId = in.readString();
        sgRelId = in.readString();
        goodsName = in.readString();
        goodsNameDetail = in.readString();
        goodsBrand = in.readString();
        goodsModel = in.readString();
        useCount = in.readFloat();
        price = in.readDouble();
        unit = in.readString();
        verificationType = in.readInt();
        acctItemTypeId = in.readString();
        feeItemTypeId = in.readString();
        type = in.readInt();
        unitType = in.readInt();
        count = in.readFloat();
    }

    public static final Creator<MaterielItemV2> CREATOR = new Creator<MaterielItemV2>() {
        @Override
        public MaterielItemV2 createFromParcel(Parcel in) {
            return new MaterielItemV2(in);
        }

        @Override
        public MaterielItemV2[] newArray(int size) {
            return new MaterielItemV2[size];
        }
    };

    /**
     * Sorts ascending by dataType. A type 5 entry against a type 8 entry gives -3, so package
     * orders come before service items, and type 2 resources come before both. Entries with equal
     * types compare as 0 and keep no further order.
     */
    @Override
    public int compareTo(@NonNull MaterielItemV2 e2) {
        return dataType - e2.dataType;
    }
}
