/*
 * Holds the header of a PGC channel page; fromJson builds it from a JSON object and the getters
 * read it back.
 */
package com.welvaza.mp.social.module.pgc.model;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Header of a PGC channel page: name, description, background and head pictures (paths on the
 * picture host).
 */
public class ChannelDetail implements Serializable {

    /**
     * These fields are set only by fromJson, since the class has no setters.
     */
    private String channelName;

    private String channelDescription;

    private String channelBackground;

    private String channelHead;

    /**
     * Returns null for a null object. Otherwise each field comes from optString, so a missing key
     * gives an empty string rather than null, and parsing does not throw.
     */
    public static ChannelDetail fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        ChannelDetail detail = new ChannelDetail();
        detail.channelName = json.optString("channelName");
        detail.channelDescription = json.optString("channelDescription");
        detail.channelBackground = json.optString("channelBackground");
        detail.channelHead = json.optString("channelHead");
        return detail;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getChannelDescription() {
        return channelDescription;
    }

    public String getChannelBackground() {
        return channelBackground;
    }

    public String getChannelHead() {
        return channelHead;
    }
}
