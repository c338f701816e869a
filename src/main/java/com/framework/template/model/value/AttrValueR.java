/*
 * A single id/value/type choice that serializes to a JSON object and can be passed between Android
 * components through a Parcel. toJsonStr returns "" when id is empty; otherwise it builds an
 * object with the three keys. writeToParcel and the Parcel constructor must write and read the
 * three strings in the same order: id, value, type.
 */
package com.framework.template.model.value;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AttrValueR implements AttrValue, ShowValue, Parcelable {
    public String id;
    public String value;
    public String type;

    @Override
    public String toJsonStr() {
        // The emptiness of id alone decides. A null or empty id gives "" even when value is set.
        if (TextUtils.isEmpty(id)) {
            return "";
        }

        JSONObject jsonMain = new JSONObject();
        try {
            jsonMain.put("id", id);
            jsonMain.put("value", value);
            jsonMain.put("type", type);
        } catch (JSONException e) {
            // The exception is printed and whatever was put before it is still returned.
            e.printStackTrace();
        }

        return jsonMain.toString();
    }

    public AttrValueR() {
    }

    @Override
    public String showContent() {
        // Null or empty becomes "" so callers can display it directly.
        return TextUtils.isEmpty(value) ? "" : value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the reads in the Parcel constructor, or the fields come back
        // swapped.
        dest.writeString(this.id);
        dest.writeString(this.value);
        dest.writeString(this.type);
    }

    public AttrValueR(String id, String value, String type) {
        this.id = id;
        this.value = value;
        this.type = type;
    }

    protected AttrValueR(Parcel in) {
        this.id = in.readString();
        this.value = in.readString();
        this.type = in.readString();
    }

    /**
     * Android's Parcelable mechanism uses this CREATOR to rebuild instances and arrays from a
     * Parcel.
     */
    public static final Creator<AttrValueR> CREATOR = new Creator<AttrValueR>() {
        @Override
        public AttrValueR createFromParcel(Parcel source) {
            return new AttrValueR(source);
        }

        @Override
        public AttrValueR[] newArray(int size) {
            return new AttrValueR[size];
        }
    };
}
