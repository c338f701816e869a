/*
 * Models one menu item, possibly with nested children, and implements DragItemData and Cloneable.
 * fromJson builds an item and its whole childList tree from org.json input and sets the red-point
 * flag from RedPointCache. Gson can also fill it through the SerializedName keys. toJson, toString
 * and clone each walk childList recursively, and clone deep-copies that tree. isHasTab is a static
 * test of a group name against a fixed set of tab codes.
 */
package com.welvaza.baselib.bean.menu;

import com.google.gson.annotations.SerializedName;
import com.welvaza.baselib.view.appdrag.DragItemData;

import app.localstore.RedPointCache;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewMenuInfo implements Serializable, DragItemData<NewMenuInfo>, Cloneable {

    /**
     * Gson reads either the lower-case or the camel-case key, and writes the value under
     * "androidicon".
     */
    @SerializedName(value = "androidicon", alternate = { "androidIcon" })
	public String androidIcon;
    @SerializedName(value = "androidiconpre", alternate = { "androidIconPre" })
	public String androidIconPre;
    public String iconTip;
	public String disGroup;
	public String rn;
	public String action;

	public String type;
	public String userType;
	public String widgetType;
	public String instCode;
	public String parentMenuSid;
	public String menuSid;
	public String serviceName;
	public String templateInstId;
	public String serviceDesc;
	public String linkUrl;
	public String rowCol;
	/**
	 * Drag and visibility state change only through the DragItemData setters. Neither flag is
	 * parsed, written by toJson or printed by toString.
	 */
	private boolean isDrag;

	private boolean isVisible = true;
	/**
	 * String flags that use "1" for yes and "0" for no. fromJson sets isShowRedPoint, while
	 * isAddIconTip and isNew keep "0" until something assigns them.
	 */
	public String isShowRedPoint = "0";
	public String isAddIconTip = "0";
	public String isNew = "0";

	/**
	 * Null when the item has no children; fromJson never leaves it as an empty list.
	 */
	public ArrayList<NewMenuInfo> childList;

	/** H5 类型 */
	public String isBrowser;

	/** 菜单设置ID，红点相关 */
	public String settingsId;

	/** 小区开关标识符 */
	public String resCode;

	/**
	 * 是否默认快捷菜单
	 */
	public int isDefaultCommonMenu;

	/** 非默认快捷菜单 */
	private static final int NOT_DEFAULT_COMMON_MENU = 2;

	/** 默认快捷菜单 */
	public static final int IS_DEFAULT_COMMON_MENU = 1;

    public String menuTreeIds;

	public String youzanHomeUrl;

	/** 父菜单设置ID */
    public String parentSettingsId;

	public String disGroupName;

    public String disGroupAndroidIcon;

    public String disGroupWidgetType;
	public String disGroupDesc;
    public int disGroupIsShow;
    public int disGroupIsMargin;
	public String disGroupTitleTextColor;
    public int isShowThemeColor;
    public int isShowLine;
    public int isTransparent;

	public int listPosition;

	/**
	 * 启动小程序username
	 */
	public String wxUserName;

	/**
	 * 启动小程序path
	 */
	public String wxPath;

	/**
	 * 启动小程序版本
	 */
	public int wxMiniProgramType;

	/** 是否账单H5缴费功能 */
	public String isWebBillPay;

	/** 是否需要权限认证 */
	public String needAuth;
	/** 栏目授权码 */
	public String authCode;

	/**
	 * json must be non-null, since the first call dereferences it. optString gives "" for a
	 * missing key unless a fallback is passed. The childList array is read early but parsed last,
	 * through recursive calls, so each child is a complete item with its own red-point flag.
	 */
	public static NewMenuInfo fromJson(JSONObject json) {
		NewMenuInfo newMenuInfo = new NewMenuInfo();

		// optString gives "" for a missing key, so the contains check below never sees null.
		// replace rewrites every "cn.raltero.uhome", e.g. "cn.raltero.uhome.action.X" becomes
		// "com.ganglian.uhome.action.X".
		newMenuInfo.action = json.optString("action");
		// 本地替换"cn.raltero.uhome.action" 为 "com.ganglian.uhome"
		if (newMenuInfo.action.contains("cn.raltero.uhome.action"))
			newMenuInfo.action = newMenuInfo.action.replace("cn.raltero.uhome", "com.ganglian.uhome");
		newMenuInfo.androidIcon = json.optString("androidicon");
		newMenuInfo.androidIconPre = json.optString("androidiconpre");
		newMenuInfo.disGroup = json.optString("disGroup");
		newMenuInfo.instCode = json.optString("instCode");
		newMenuInfo.menuSid = json.optString("menuSid");
		newMenuInfo.parentMenuSid = json.optString("parentMenuSid");
		newMenuInfo.rn = json.optString("rn");
		newMenuInfo.rowCol = json.optString("rowCol");
		newMenuInfo.serviceDesc = json.optString("serviceDesc");
		newMenuInfo.serviceName = json.optString("serviceName");
		newMenuInfo.templateInstId = json.optString("templateInstId");
		newMenuInfo.type = json.optString("type");
		newMenuInfo.userType = json.optString("userType");
		newMenuInfo.widgetType = json.optString("widgetType");

		JSONArray jsonArray = json.optJSONArray("childList");
		newMenuInfo.settingsId = json.optString("settingsId", "");
		// Depends on settingsId being read on the line above. A missing key gives "", which is
		// passed to hasRedPoint as it is.
		newMenuInfo.isShowRedPoint = RedPointCache.getInstance().hasRedPoint(newMenuInfo.settingsId) ? "1" : "0";
		newMenuInfo.isBrowser = json.optString("isBrowser", "");
		newMenuInfo.resCode = json.optString("resCode", "");
		newMenuInfo.youzanHomeUrl = json.optString("youzanHomeUrl","");
		newMenuInfo.disGroupName = json.optString("disGroupName","");
		newMenuInfo.disGroupAndroidIcon = json.optString("disGroupAndroidIcon","");
		newMenuInfo.disGroupDesc= json.optString("disGroupDesc","");
		newMenuInfo.disGroupWidgetType= json.optString("disGroupWidgetType","");
		newMenuInfo.disGroupIsMargin= json.optInt("disGroupIsMargin", 0);
		newMenuInfo.disGroupIsShow= json.optInt("disGroupIsShow", 0);
		// The fallback applies only when the key is missing; a present empty value stays empty.
		newMenuInfo.disGroupTitleTextColor = json.optString("disGroupTitleTextColor","#FF333333");
		newMenuInfo.isShowLine= json.optInt("isShowLine", 0);
		newMenuInfo.isTransparent= json.optInt("isTransparent", 0);
		// The JSON key here is spelled "linkURL", unlike the field name.
		newMenuInfo.linkUrl = json.optString("linkURL","");
		newMenuInfo.isShowThemeColor = json.optInt("isShowThemeColor", 0);

        //小程序参数

        newMenuInfo.wxUserName = json.optString("wxUserName","");
        newMenuInfo.wxPath = json.optString("wxPath","");
        newMenuInfo.wxMiniProgramType = json.optInt("wxMiniProgramType",0);
        newMenuInfo.isWebBillPay = json.optString("isWebBillPay","");
		// A missing key falls back to NOT_DEFAULT_COMMON_MENU (2); IS_DEFAULT_COMMON_MENU is 1.
		newMenuInfo.isDefaultCommonMenu = json.optInt("isDefaultCommonMenu", NOT_DEFAULT_COMMON_MENU);
		newMenuInfo.needAuth = json.optString("needAuth", "");
		newMenuInfo.authCode = json.optString("authCode", "");

		// Only a non-empty array creates childList, and each entry is parsed by this same method.
		if (jsonArray != null && jsonArray.length() > 0) {
			newMenuInfo.childList = new ArrayList<>();
			for (int i = 0; i < jsonArray.length(); i++) {
				newMenuInfo.childList.add(NewMenuInfo.fromJson(jsonArray.optJSONObject(i)));
			}
		}

		return newMenuInfo;
	}

	/**
	 * 是否主页签
	 * 
	 * @return
	 */
	public static boolean isHasTab(String disGroupName) {
		// Exact, case-sensitive match against twelve fixed codes. null or any other string returns
		// false, because equals is called on the literals.
		return "TAB_SHARE".equals(disGroupName) || "TAB_SERVICE".equals(disGroupName) || "TAB_PROPERTY".equals(disGroupName)
				|| "TAB_MESSAGE".equals(disGroupName) || "TAB_ME".equals(disGroupName)|| "TAB_COMMUNITY".equals(disGroupName)
				|| "TAB_UGC".equals(disGroupName)|| "TAB_WEB".equals(disGroupName)|| "TAB_ACTIVITY".equals(disGroupName)
				|| "TAB_DOOR".equals(disGroupName)|| "TAB_UGC_SECOND".equals(disGroupName)|| "TAB_WEB_SECOND".equals(disGroupName);
	}

	@Override
	public NewMenuInfo getData() {
		// Returns the item itself as its DragItemData payload.
		return this;
	}

	@Override
	public boolean isDrag() {
		return isDrag;
	}

	@Override
	public boolean isVisible() {
		return isVisible;
	}

	@Override
	public void setDrag(boolean isDrag) {
		this.isDrag = isDrag;
	}

	@Override
	public void setVisible(boolean isVisible) {
		this.isVisible = isVisible;
	}

	/**
	 * Writes a subset of the fields. org.json drops a key whose value is null, so unset strings do
	 * not appear. childList is always written, as an empty array when there are no children.
	 */
	@Deprecated
	public JSONObject toJson() {
		JSONObject object = new JSONObject();
		try {
			object.put("action", action);
			object.put("androidIcon", androidIcon);
			object.put("androidIconPre", androidIconPre);
			object.put("disGroup", disGroup);
			object.put("instCode", instCode);
			object.put("menuSid", menuSid);
			object.put("parentMenuSid", parentMenuSid);
			object.put("rn", rn);
			object.put("rowCol", rowCol);
			object.put("serviceDesc", serviceDesc);
			object.put("serviceName", serviceName);
			object.put("templateInstId", templateInstId);
			object.put("type", type);
			object.put("userType", userType);
			object.put("widgetType", widgetType);
			object.put("isBrowser", isBrowser);
			object.put("isShowThemeColor", isShowThemeColor);
			
			JSONArray array = new JSONArray();

			if (childList != null && childList.size() > 0) {
				for (NewMenuInfo info : childList) {
					// Each child is written by the same method, so children at every depth are
					// included.
					array.put(info.toJson());
				}
			}

			object.put("childList", array);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return object;
	}

	@Override
	public String toString() {
		// childList is printed through ArrayList.toString, which calls this method on each child,
		// so a deep tree gives a long string.
		return "NewMenuInfo{" +
				"androidIcon='" + androidIcon + '\'' +
				", androidIconPre='" + androidIconPre + '\'' +
				", rowCol='" + rowCol + '\'' +
				", disGroup='" + disGroup + '\'' +
				", rn='" + rn + '\'' +
				", action='" + action + '\'' +
				", type='" + type + '\'' +
				", userType='" + userType + '\'' +
				", widgetType='" + widgetType + '\'' +
				", instCode='" + instCode + '\'' +
				", parentMenuSid='" + parentMenuSid + '\'' +
				", menuSid='" + menuSid + '\'' +
				", serviceName='" + serviceName + '\'' +
				", templateInstId='" + templateInstId + '\'' +
				", serviceDesc='" + serviceDesc + '\'' +
				", linkUrl='" + linkUrl + '\'' +
				", isShowRedPoint='" + isShowRedPoint + '\'' +
				", isAddIconTip='" + isAddIconTip + '\'' +
				", isNew='" + isNew + '\'' +
				", iconTip='" + iconTip + '\'' +
				", childList=" + childList +
				", isBrowser='" + isBrowser + '\'' +
				", settingsId='" + settingsId + '\'' +
				", resCode='" + resCode + '\'' +
				", menuTreeIds='" + menuTreeIds + '\'' +
				", youzanHomeUrl='" + youzanHomeUrl + '\'' +
                ", parentSettingsId='" + parentSettingsId + '\'' +
				", disGroupName='" + disGroupName + '\'' +
				", disGroupAndroidIcon='" + disGroupAndroidIcon + '\'' +
				", disGroupWidgetType='" + disGroupWidgetType + '\'' +
				", disGroupDesc='" + disGroupDesc + '\'' +
                ", disGroupIsShow=" + disGroupIsShow +
                ", disGroupIsMargin=" + disGroupIsMargin +
				", disGroupTitleTextColor=" + disGroupTitleTextColor +
                ", isShowThemeColor=" + isShowThemeColor +
                ", isShowLine=" + isShowLine +
                ", isTransparent=" + isTransparent +
				'}';
	}

	@Override
	public NewMenuInfo clone() {
		NewMenuInfo info = null;
		try {
			// super.clone copies every field shallowly. The other fields are strings and
			// primitives, so only childList needs a fresh copy to keep the clone's tree apart from
			// this one.
			info = (NewMenuInfo) super.clone();
			// A null childList stays null in the clone.
			if (this.childList != null) {
				info.childList = new ArrayList<>();
				for (int i = 0; i < childList.size(); i++) {
					info.childList.add(childList.get(i).clone());
				}
			}

		} catch (CloneNotSupportedException e) {
			// This cannot run, because the class implements Cloneable. If it did, the method would
			// return null.
			e.printStackTrace();
		}
		return info;
	}
}
