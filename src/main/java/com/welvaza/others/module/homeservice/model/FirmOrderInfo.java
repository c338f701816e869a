/*
 * Carries the prices and discount sources of an order being confirmed, with all amounts as ints,
 * and derives what can be deducted from them. getFoodPrice gives the payable price and
 * getCouponPrice caps the coupon at it. getBalance caps the stored balance at what the couponPrice
 * field leaves, and getCouponJsonArrData turns the chosen cashPrice and couponPrice into the
 * discount list for the request. getBalance reads the couponPrice field, not getCouponPrice, so
 * that field should be set first.
 */
package com.welvaza.others.module.homeservice.model;

import com.welvaza.baselib.mp.assets.CouponInfo;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FirmOrderInfo implements Serializable{

    public String servicePic;
    /**
     * 品牌名称
     */
    public String brandName;
    /**
     * 服务名称
     */
    public String serviceName;


    /**
     * 商品名称
     */
    public String goodsName;
    /**
     * 商品标识
     */
    public String goodsSid;

    /**
     * 售价
     */
    public int salePrice;
    /**
     * 优惠价
     */
    public int barginPrice;
    /**
     * 服务id
     */
    public String serviceSid;
    /**
     * 商品分类id
     */
    public String categorySid;
    /**
     * 商户标识
     */
    public String providerSid;
    public int costPrice;
    /**
     * 个人预存金额
     */
    public int cashPrice;
    /**
     * 优惠券金额值
     */
    public  int couponPrice;

    /**
     * 余额
     */
    public CouponInfo balanceInfo;
    /**
     * 卡券
     */
    public CouponInfo couponInfo;
    /**
     * 商家是否按金额保障
     */
    public  int isFundsGuarantee;


    /**
     * Result is the smaller of the stored balance and getFoodPrice minus couponPrice, or 0 without
     * balanceInfo. E.g. food price 70, couponPrice 50 and balance 100 give 20, while a balance of
     * 15 gives 15.
     */
    public int getBalance(){
        int balanceValue = 0;
        if (balanceInfo!=null){
             balanceValue= getFoodPrice() - couponPrice;;
            if (balanceInfo.balance > balanceValue){

            }else{
                   balanceValue = balanceInfo.balance;
            }
        }
       return balanceValue;

    }

    /**
     * @description 获取余额及优惠券的抵扣参数
     */
    public JSONArray getCouponJsonArrData(){
        // One entry per discount with a positive amount and its info present, balance first and
        // then coupon; on a JSONException the entries already added are returned.
        JSONArray jsonArray = new JSONArray();
        try {
            if (cashPrice>0&&balanceInfo!=null){
                JSONObject jo = new JSONObject();
                jo.put("disId", balanceInfo.id);
                jo.put("disType", balanceInfo.balanceType);
                jo.put("disAmount", cashPrice);
                jsonArray.put(jo);
            }
            if (couponPrice>0&&couponInfo!=null){
                JSONObject jo = new JSONObject();
                jo.put("disId", couponInfo.id);
                jo.put("disType", couponInfo.balanceType);
                jo.put("disAmount", couponPrice);
                jsonArray.put(jo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonArray;
    }
   /**
    * Smaller of the coupon's balance and the food price, or 0 without a coupon; e.g. food price 70
    * with a coupon value of 50 gives 50, and with 90 gives 70.
    */
   public int getCouponPrice(){
        int value = 0;
       if (couponInfo!=null){
           value = getFoodPrice();
           if (couponInfo.balance > value){

           }else{
               value = couponInfo.balance;
           }
       }
       return value;
   }
    public int getFoodPrice(){
       // Sale price minus bargain price, floored at zero: 100 and 30 give 70, while 20 and 30 give
       // 0.
       int valueprice = salePrice - barginPrice;
        if (valueprice<0){
            valueprice = 0;
        }
        return valueprice;
    }



}
