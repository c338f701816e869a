/*
 * Models paid services and materials for a service order, including customer-entered free-text
 * lines, and can be passed between Android components as a Parcelable. Everything monetary depends
 * on isPaidService being 1; otherwise the total and the display strings are empty and the
 * serialized lists stay empty. amountTotalPrice caches the fee in totalFee, which showTotalPrice,
 * toJsonStr and the parcel read without recomputing, so it must be called after the lists or the
 * flag change. Prices are held at 100 times the displayed 元 amount, as the divisions before
 * formatting show.
 */
package com.framework.template.model.value;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.framework.lib.util.NumberUtils;
import com.framework.template.model.other.MaterielItemV2;
import com.framework.template.model.other.ServiceItemV2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务及费用
 */
public class AttrValueM implements AttrValue, ShowValueG, Parcelable {

    /**
     * Fees are enabled only when this is 1; the JSON totalFee field is blank only when it is 0.
     */
    public int isPaidService;

    /**
     * 服务费用
     */
    public ArrayList<ServiceItemV2> serviceItemV2s;


    /**
     * 物料
     */
    public ArrayList<MaterielItemV2> partsItemV2s;

    public double totalFee;

    public AttrValueM() {

    }

    public void amountTotalPrice() {
        // Reset first so the total reflects only the current lists; when isPaidService is not 1 it
        // stays 0.
        totalFee = 0;
        if (1 == isPaidService) {
            //服务 | 费用
            if (serviceItemV2s != null && serviceItemV2s.size() > 0) {
                for (ServiceItemV2 item : serviceItemV2s) {
                    // Adds the product of useCount and price from NumberUtils.multiplyPrecise;
                    // e.g. useCount 1.5 at price 2000 contributes 3000.
                    totalFee += NumberUtils.multiplyPrecise(item.useCount, item.price);
                }
            }
            if (partsItemV2s != null && partsItemV2s.size() > 0) {
                for (MaterielItemV2 item : partsItemV2s) {
                    //非备件的都要算入到费用中
                    if (item.verificationType == 1) {
                        //备件

                    } else {
                        // Parts with verificationType 1 add nothing; any other type is charged,
                        // not just 2 as in AttrValueG.
                        totalFee += NumberUtils.multiplyPrecise(item.useCount, item.price);
                    }
                }
            }
        }

    }

    public boolean isEmpty() {
        // True only when both lists are null or empty; isPaidService and totalFee are not checked.
        return (serviceItemV2s == null || serviceItemV2s.size() <= 0) && (partsItemV2s == null || partsItemV2s.size() <= 0);
    }

    public void reset() {
        isPaidService = 0;
        if (serviceItemV2s != null) {
            // Clearing before nulling empties the list object itself, so any other holder of the
            // same list also sees it empty.
            serviceItemV2s.clear();
            serviceItemV2s = null;
        }
        if (partsItemV2s != null) {
            partsItemV2s.clear();
            partsItemV2s = null;
        }
        totalFee = 0;
    }

    @Override
    public String showContent() {
        // The service subtotal is recomputed from the items rather than taken from totalFee; e.g.
        // lines of 1 x 1500 and 2 x 500 total 2500, passed as 25.0 to formatDouble.
        if (1 == isPaidService && serviceItemV2s != null && serviceItemV2s.size() > 0) {
            double total = 0;
            for (int i = 0; i < serviceItemV2s.size(); i++) {
                ServiceItemV2 item = serviceItemV2s.get(i);
                total += NumberUtils.multiplyPrecise(item.useCount, item.price);
            }
            return NumberUtils.formatDouble(total / 100.0) + "元";
        }
        return "";
    }

    @Override
    public String showMaterielContent() {
        if (1 == isPaidService && partsItemV2s != null && partsItemV2s.size() > 0) {
            double total = 0;
            for (int i = 0; i < partsItemV2s.size(); i++) {
                MaterielItemV2 item = partsItemV2s.get(i);
                // Uses the same rule as amountTotalPrice, leaving verificationType 1 parts out of
                // the materials subtotal.
                if (item.verificationType != 1) {  //非备件 累计
                    total += NumberUtils.multiplyPrecise(item.useCount, item.price);
                }
            }
            return NumberUtils.formatDouble(total / 100.0) + "元";
        }
        return "";
    }

    @Override
    public String showTotalPrice() {
        if (1 == isPaidService) {
            return NumberUtils.formatDouble(totalFee / 100.0) + "元";
        }
        return "";
    }

    @Override
    public String toJsonStr() {
        JSONObject result = new JSONObject();
        try {
            // serviceByUserArray collects the free-text lines of both kinds, told apart by type
            // "1" for services and "2" for materials, and is written under the key other.
            JSONArray serviceByUserArray = new JSONArray();
            JSONArray serviceByServerArray = new JSONArray();
            JSONArray partsItemArray = new JSONArray();
            // When isPaidService is not 1 the three arrays stay empty but are still written.
            if (1 == isPaidService) {
                if (serviceItemV2s != null && serviceItemV2s.size() > 0) {
                    for (ServiceItemV2 item : serviceItemV2s) {
                        JSONObject serviceByUserJson = new JSONObject();
                        //自己输入  dataType = 1   类型type=1
                        if (item.dataType == 0) {
                            // dataType 0 marks a catalogue item, sent with its ids and details
                            // under serviceItem; any other dataType is free text sent only as a
                            // name and a price.
                            serviceByUserJson.put("servicePaidId", item.servicePaidId);
                            serviceByUserJson.put("serviceName", item.serviceName);
                            serviceByUserJson.put("price", Long.toString(item.price));
                            serviceByUserJson.put("useCount", Float.toString(item.useCount));
                            serviceByUserJson.put("model", item.model);
                            serviceByUserJson.put("unit", item.unit);
                            serviceByUserJson.put("acctItemTypeId", item.acctItemTypeId);
                            serviceByUserJson.put("feeItemTypeId", item.feeItemTypeId);
                            serviceByUserJson.put("serviceNameDetail", item.serviceNameDetail);

                            serviceByServerArray.put(serviceByUserJson);
                        } else {
                            //自定义字断值
                            serviceByUserJson.put("type", "1");
                            // The free-text name goes under msg rather than serviceName.
                            serviceByUserJson.put("msg", item.serviceName);
                            serviceByUserJson.put("price", Long.toString(item.price));
                            serviceByUserArray.put(serviceByUserJson);
                        }
                    }
                }

                if (partsItemV2s != null && partsItemV2s.size() > 0) {
                    //物料列表
                    for (MaterielItemV2 item : partsItemV2s) {
                        JSONObject partsItemJson = new JSONObject();

                        if (item.dataType == 0) {
                            partsItemJson.put("ugRelId", item.ugRelId);
                            partsItemJson.put("sgRelId", item.sgRelId);
                            //物料名称
                            partsItemJson.put("goodsName", item.goodsName);
                            //品牌
                            partsItemJson.put("goodsBrand", item.goodsBrand);
                            //型号
                            partsItemJson.put("goodsModel", item.goodsModel);
                            //商品数量
                            partsItemJson.put("useCount", Float.toString(item.useCount));
                            //商品价格
                            partsItemJson.put("price", String.valueOf(item.price));
                            // A blank unit is replaced by 件 only for catalogue materials;
                            // catalogue services send their unit as it is.
                            if (!TextUtils.isEmpty(item.unit)) {
                                partsItemJson.put("unit", item.unit);
                            } else {
                                partsItemJson.put("unit", "件");
                            }
                            if (2 == item.type) {
                                //type 为 2 时传物料自身的 verificationType，否则固定为 2
                                partsItemJson.put("verificationType", Integer.toString(item.verificationType));
                            } else {
                                partsItemJson.put("verificationType", "2");
                            }
                            partsItemJson.put("acctItemTypeId", item.acctItemTypeId);
                            partsItemJson.put("feeItemTypeId", item.feeItemTypeId);
                            partsItemJson.put("type", Integer.toString(item.type));
                            partsItemJson.put("goodsNameDetail", item.goodsNameDetail);
                            partsItemArray.put(partsItemJson);
                        } else {
                            //自定义字断值
                            partsItemJson.put("type", "2");
                            partsItemJson.put("msg", item.goodsName);
                            partsItemJson.put("price", String.valueOf(item.price));
                            // Free-text materials go into the same other array as free-text
                            // services, not into partsItem.
                            serviceByUserArray.put(partsItemJson);
                        }
                    }
                }
            }

            result.put("serviceItem", serviceByServerArray);
            result.put("partsItem", partsItemArray);
            result.put("other", serviceByUserArray);
            // totalFee is formatted without dividing by 100, unlike the display methods, and is
            // blank only when isPaidService is 0.
            result.put("totalFee", isPaidService == 0 ? "" : NumberUtils.formatDouble(totalFee));
            result.put("isPaidService", Long.toString(isPaidService));
            return result.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            // On a JSONException, null is returned rather than "".
            return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the reading order in the Parcel constructor: flag,
        // services, materials, total.
        dest.writeInt(this.isPaidService);
        dest.writeTypedList(this.serviceItemV2s);
        dest.writeTypedList(this.partsItemV2s);
        dest.writeDouble(this.totalFee);
    }

    protected AttrValueM(Parcel in) {
        this.isPaidService = in.readInt();
        // The lists are rebuilt through each item type's CREATOR, so both item classes must stay
        // Parcelable.
        this.serviceItemV2s = in.createTypedArrayList(ServiceItemV2.CREATOR);
        this.partsItemV2s = in.createTypedArrayList(MaterielItemV2.CREATOR);
        this.totalFee = in.readDouble();
    }

    public static final Parcelable.Creator<AttrValueM> CREATOR = new Parcelable.Creator<AttrValueM>() {
        @Override
        public AttrValueM createFromParcel(Parcel source) {
            return new AttrValueM(source);
        }

        @Override
        public AttrValueM[] newArray(int size) {
            return new AttrValueM[size];
        }
    };
}
