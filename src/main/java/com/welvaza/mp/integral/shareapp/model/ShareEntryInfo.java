/*
 * Model of the share-app entry page, built from a server JSON object by fromJson. String fields
 * are copied with optString and the invite total with optInt. The "rules" array becomes a list of
 * strings, and the "gifts" array becomes a list of Gift objects parsed by Gift.formJson.
 */
package com.welvaza.mp.integral.shareapp.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShareEntryInfo {

    public String bannerUrl;
    public String inviteurl;
    public String qrcodepic;
    public String sharetitle;
    public String sharecontent;
    public String shareicon;
    public String paperId;
    public String shareCode;

    public int total; //邀请好友总数

    /**
     * Both lists start empty, so a missing or empty JSON array leaves an empty list rather than
     * null.
     */
    public ArrayList<String> rules=new ArrayList<>();
    public ArrayList<Gift> gifts=new ArrayList<>();

    public  static  ShareEntryInfo fromJson(JSONObject data){

        // A null input returns null rather than an empty object, so callers must check the result.
        if(data==null){
            return null;
        }
        ShareEntryInfo info=new ShareEntryInfo();

        // optString returns an empty string, not null, when a key is missing, so these text fields
        // are never null after parsing.
        info.bannerUrl=   data.optString("bannerUrl");
        info.inviteurl=   data.optString("inviteurl");
        info.paperId=   data.optString("paperId");
        info.qrcodepic=   data.optString("qrcodepic");
        info.shareCode=   data.optString("shareCode");
        info.sharecontent=   data.optString("sharecontent");
        info.shareicon=   data.optString("shareicon");
        info.sharetitle=   data.optString("sharetitle");
        // A missing or non-numeric total falls back to 0.
        info.total=  data.optInt("total",0);

        JSONArray jsonArray=data.optJSONArray("rules");

        if(jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                  // optString turns non-string elements into text, so a numeric rule 3 is stored
                  // as "3".
                  String rule=  jsonArray.optString(i);
                  info.rules.add(rule);
            }
        }


        jsonArray=data.optJSONArray("gifts");

        if(jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {

                // optJSONObject returns null for a non-object element, Gift.formJson then returns
                // null, and that null entry is still added to gifts.
                Gift giftInfo=Gift.formJson(     jsonArray.optJSONObject(i));
                info.gifts.add(giftInfo);
            }
        }

        return info;
    }

    /**
     * One gift entry from the "gifts" array; its fields have package access, so code outside this
     * package cannot read them.
     */
    public static class Gift{

        String name;
        String lowPorson;
        String icon;

        public static Gift formJson(JSONObject data){

            if(data==null){
                return  null;
            }

            Gift info=new Gift();

            info.name=data.optString("name");
            info.lowPorson=data.optString("lowPorson");
            info.icon=data.optString("icon");

            return  info;
        }
    }


}
