/*
 * Describes one menu entry from JSON, read by Gson through the SerializedName keys, and converts
 * it into the NewMenuInfo model. toNewMenuInfo copies most fields across and derives the rest. It
 * builds a prefixed settingsId, picks an action by the isNavigate flag, remaps the type code, and
 * pulls extra values out of the embedded JSON strings extraJson and linkConfigJson. Each embedded
 * parse is guarded on its own, so a malformed string only leaves the fields it would have set at
 * their defaults.
 */
package com.welvaza.baselib.bean.menu;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

public class MenuConfig {

    @SerializedName(value = "id")
    public String menuId;

    @SerializedName(value = "pageId")
    public String pageId;

    @SerializedName(value = "componentId")
    public String componentId;

    @SerializedName(value = "menuName")
    public String menuName;

    @SerializedName(value = "menuDesc")
    public String menuDesc;

    @SerializedName(value = "pageCode")
    public String pageCode;

    @SerializedName(value = "url")
    public String url;

    @SerializedName(value = "androidDefaultUrl")
    public String androidDefaultUrl;

    @SerializedName(value = "androidClickUrl")
    public String androidClickUrl;

    /**
     * With no annotation, Gson matches the key resCode by the field name, and it does the same for
     * authCode, extraJson and linkConfigJson.
     */
    public String resCode;

    @SerializedName(value = "integrationType")
    public String integrationType;

    public String authCode;

    @SerializedName(value = "funType")
    public String funType;

    public String extraJson;

    public String linkConfigJson;

    public NewMenuInfo toNewMenuInfo(boolean isNavigate) {
        NewMenuInfo newMenuInfo = new NewMenuInfo();
        newMenuInfo.disGroup = componentId;
        newMenuInfo.parentSettingsId = pageId;
        //导航菜单的settingsId为T加id，否则为P加id
        if (isNavigate) {
            // menuId "12" gives "T12". A null menuId gives "Tnull", because %s prints null as
            // "null".
            newMenuInfo.settingsId = String.format("T%s", menuId);
            newMenuInfo.action = pageCode;
            try {
                // linkUrl stays null when linkConfigJson is empty or is not valid JSON.
                if (!TextUtils.isEmpty(linkConfigJson)) {
                    JSONObject configJsonObject = new JSONObject(linkConfigJson);
                    newMenuInfo.linkUrl = configJsonObject.optString("linkUrl");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            newMenuInfo.settingsId = String.format("P%s", menuId);
            newMenuInfo.action = url;
            // Here action comes from url, so the prefix rewrite below applies only to page
            // entries, and an empty url skips it.
            if (!TextUtils.isEmpty(newMenuInfo.action)) {

                if (newMenuInfo.action.contains("cn.raltero.uhome.action"))
                    newMenuInfo.action = newMenuInfo.action.replace("cn.raltero.uhome", "com.ganglian.uhome");
            }
        }

        newMenuInfo.androidIcon = androidDefaultUrl;
        newMenuInfo.androidIconPre = androidClickUrl;
        newMenuInfo.serviceName = menuName;
        newMenuInfo.serviceDesc = menuDesc;
        newMenuInfo.resCode = resCode;
        newMenuInfo.type = integrationType;
        newMenuInfo.authCode = authCode;
        newMenuInfo.needAuth = funType;
        // At this point type still equals integrationType, so the branches map integrationType
        // codes. "2" becomes "1", "3" stays "3" and "1" becomes "2"; any other value, null
        // included, is kept.
        if ("2".equals(newMenuInfo.type)) {//H5
            newMenuInfo.type = "1";
            try {
                JSONObject iconJsonObject = new JSONObject(extraJson);
                // Any exception while parsing extraJson, including a missing value, is caught and
                // leaves isBrowser null.
                newMenuInfo.isBrowser = iconJsonObject.optString("h5Type","0");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if("3".equals(integrationType)){
            //小程序
            newMenuInfo.type = "3";
            try {
                // If the parse fails, wxPath and wxUserName stay null and wxMiniProgramType stays
                // 0.
                JSONObject iconJsonObject = new JSONObject(extraJson);
                newMenuInfo.wxPath = iconJsonObject.optString("wxPath","");
                newMenuInfo.wxMiniProgramType = iconJsonObject.optInt("wxMiniProgramType",0);
                newMenuInfo.wxUserName = iconJsonObject.optString("wxUserName", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if ("1".equals(newMenuInfo.type)) {//页面跳转
            newMenuInfo.type = "2";
        }else{
            newMenuInfo.type = integrationType;
        }

        // This check runs for both navigation and page entries, after the type mapping. It reads
        // linkUrl from extraJson, not from linkConfigJson.
        if("TAB_WEB".equals(pageCode)){//有赞主页
            try {
                JSONObject jsonObject = new JSONObject(extraJson);
                newMenuInfo.youzanHomeUrl = jsonObject.optString("linkUrl");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Only an exact match sets "1"; a null authCode gives "0".
        if("webBillPay".equals(authCode)){
            newMenuInfo.isWebBillPay = "1";
        }else{
            newMenuInfo.isWebBillPay = "0";
        }

        return newMenuInfo;
    }
}
