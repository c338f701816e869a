/*
 * A contact entry copied from InitDataB and usable as a list item whose view type depends on
 * whether an id is present. It is serialized as a JSON object of id, value, userType and type.
 * workState and count are kept on the object but not written.
 */
package com.framework.template.model.value;

import android.text.TextUtils;

import com.framework.lib.adapter.recycler.entity.MultiItemEntity;
import com.framework.template.model.init.InitDataB;

import java.io.Serializable;

import lombok.NoArgsConstructor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上门联系人
 */
@NoArgsConstructor
public class AttrValueC implements AttrValue, ShowValue, Serializable, MultiItemEntity {

    /**
     * 用户类型
     */
    public static final String USER_TYPE = "1";

    public static final String POST_TYPE = "3";

    public String id;
    public String value;
    public String userType;
    public String type;
    public int workState;

    public int count;

    /**
     * 有id时为1，否则为0
     */
    @Override
    public int getItemType() {
        // Type 0 entries, those without an id, serialize to "" in toJsonStr, so they carry no
        // submittable value.
        return !TextUtils.isEmpty(id) ? 1 : 0;
    }

    public AttrValueC(InitDataB initDataB) {
        // A null source leaves every field at its default, so the entry has type 0 and serializes
        // to an empty string.
        if (initDataB != null) {
            this.id = initDataB.id;
            this.value = initDataB.value;
            this.userType = initDataB.userType;
            this.count = initDataB.count;
            this.type = initDataB.type;
        }
    }

    @Override
    public String toJsonStr() {
        if (TextUtils.isEmpty(id)) {
            return "";
        }
        JSONObject attrJson = new JSONObject();
        try {
            attrJson.put("id", id);
            attrJson.put("value", value);
            attrJson.put("userType", userType);
            attrJson.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return attrJson.toString();
    }

    @Override
    public String showContent() {
        return TextUtils.isEmpty(value) ? "" : value;
    }
}
