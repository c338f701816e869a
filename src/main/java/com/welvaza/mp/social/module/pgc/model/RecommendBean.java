/*
 * Converts one recommended feed item to and from org.json objects. fromJson reads every field with
 * the lenient opt* getters, so a missing key gives "" or 0 instead of throwing. It copies the pic
 * and comment arrays into lists and then may override the pictorialStyle read from JSON, based on
 * objType and pgcType. toJson writes back the same keys fromJson reads, so colorId, adPosition and
 * closedAd are not carried through a round trip. CommentBean handles the nested comment entries
 * the same way.
 */
package com.welvaza.mp.social.module.pgc.model;

import com.welvaza.mp.social.module.pgc.enums.PgcModeEnums;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * {   "title":"标题",   "channelName":"频道名称",   "likeItTotal":6,   "commentTotal":5,
 * "pgcId":"0OFJ6MP3IN231RE4YYKMLBQ",   "pic":["pic1","pic2","pic3","pic4","pic5","pic6"],
 * "comment":[{"cid":"1234","content":"comment1"},{"cid":"2345","content":"comment2"}]
 */
public class RecommendBean {

    private String title;

    private String channelName;

    private int likeItTotal;

    private int commentTotal;

    private String pgcId;

    private String linkMode;

    private String linkModules;

    private String linkDetail;

    private String objType;

    /**
     * Defaults to -1 and is never read from or written to JSON; only setColorId changes it.
     */
    private int colorId = -1;

    /**
     * Read with a default of 0, but fromJson may replace it afterwards, so the stored value is not
     * always what the JSON held.
     */
    private int pictorialStyle;

    private String pgcType;

    /**
     * Starts empty rather than null; toJson loops over this list and over comment, so both must
     * stay non-null whenever toJson is called.
     */
    private List<String> pic = new ArrayList<>();

    private List<CommentBean> comment = new ArrayList<>();

    /**
     * 是否关闭广告
     */
    public boolean closedAd = false;

    /**
     * 是否是广告 广告所处位置
     */
    private int adPosition = -1;

    /**
     * Returns null for null input. String fields come back as "" when their key is absent, not
     * null, and int fields come back as 0.
     */
    public static RecommendBean fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }

        RecommendBean data = new RecommendBean();
        data.title = json.optString("title");
        data.channelName = json.optString("channelName");
        data.likeItTotal = json.optInt("likeItTotal");
        data.commentTotal = json.optInt("commentTotal");
        data.pgcId = json.optString("pgcId");
        data.objType = json.optString("objType");
        data.pictorialStyle = json.optInt("pictorialStyle",0);
        data.pgcType = json.optString("pgcType");
        data.linkMode = json.optString("linkMode");
        data.linkModules = json.optString("linkModules");
        data.linkDetail = json.optString("linkDetail");

        JSONArray picArray = json.optJSONArray("pic");
        // A missing or empty "pic" array leaves the list empty; optString turns each element into
        // its text form.
        if (picArray != null && picArray.length() > 0) {
            for (int i = 0; i < picArray.length(); i++) {
                data.pic.add(picArray.optString(i));
            }
        }

        JSONArray commentArray = json.optJSONArray("comment");
        if (commentArray != null && commentArray.length() > 0) {
            for (int i = 0; i < commentArray.length(); i++) {
                // A non-object element makes optJSONObject return null, and CommentBean.fromJson
                // passes that null through, so the list can hold null entries.
                data.comment.add(CommentBean.fromJson(commentArray.optJSONObject(i)));
            }
        }

        // This runs after pictorialStyle was read, so these codes win over the JSON value. For
        // example, objType "5" with pgcType "2" gives PIC_SHUOSHUO, objType "5" with pgcType "1"
        // gives TEXT_SHUOSHUO, objType "6" gives RECOMMEND, and any other objType keeps the parsed
        // value.
        if ("5".equals(data.objType)) {
            if ("2".equals(data.pgcType)) {
                // 说说，有图
                data.pictorialStyle = PgcModeEnums.PIC_SHUOSHUO.value();
            } else {
                // 说说，无图
                data.pictorialStyle = PgcModeEnums.TEXT_SHUOSHUO.value();
            }
        } else if ("6".equals(data.objType)) {
            // 活动推荐
            data.pictorialStyle = PgcModeEnums.RECOMMEND.value();
        }

        return data;
    }

    public int getAdPosition() {
        return adPosition;
    }

    public String getChannelName() {
        return channelName;
    }

    public int getColorId() {
        return colorId;
    }

    public List<CommentBean> getComment() {
        return comment;
    }

    public int getCommentTotal() {
        return commentTotal;
    }

    public int getLikeItTotal() {
        return likeItTotal;
    }

    public String getLinkDetail() {
        return linkDetail;
    }

    public String getLinkMode() {
        return linkMode;
    }

    public String getLinkModules() {
        return linkModules;
    }

    public String getObjType() {
        return objType;
    }

    public String getPgcId() {
        return pgcId;
    }

    public String getPgcType() {
        return pgcType;
    }

    public List<String> getPic() {
        return pic;
    }

    public int getPictorialStyle() {
        return pictorialStyle;
    }

    public String getTitle() {
        return title;
    }

    public void setAdPosition(int adPosition) {
        this.adPosition = adPosition;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setColorId(int colorId) {
        this.colorId = colorId;
    }

    public void setComment(List<CommentBean> comment) {
        this.comment = comment;
    }

    public void setCommentTotal(int commentTotal) {
        this.commentTotal = commentTotal;
    }

    public void setLikeItTotal(int likeItTotal) {
        this.likeItTotal = likeItTotal;
    }

    public void setLinkDetail(String linkDetail) {
        this.linkDetail = linkDetail;
    }

    public void setLinkMode(String linkMode) {
        this.linkMode = linkMode;
    }

    public void setLinkModules(String linkModules) {
        this.linkModules = linkModules;
    }

    public void setObjType(String objType) {
        this.objType = objType;
    }

    public void setPgcId(String pgcId) {
        this.pgcId = pgcId;
    }

    public void setPgcType(String pgcType) {
        this.pgcType = pgcType;
    }

    public void setPic(List<String> pic) {
        this.pic = pic;
    }

    public void setPictorialStyle(int pictorialStyle) {
        this.pictorialStyle = pictorialStyle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * org.json drops a key when put is given a null value, so string fields left null through the
     * setters are left out rather than written as null. Fields filled by fromJson are never null.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("title", title);
            json.put("channelName", channelName);
            json.put("likeItTotal", likeItTotal);
            json.put("commentTotal", commentTotal);
            json.put("pgcId", pgcId);
            json.put("objType", objType);
            json.put("pictorialStyle", pictorialStyle);
            json.put("pgcType", pgcType);
            json.put("linkMode", linkMode);
            json.put("linkModules", linkModules);
            json.put("linkDetail", linkDetail);

            JSONArray picArray = new JSONArray();
            for (int i = 0; i < pic.size(); i++) {
                picArray.put(pic.get(i));
            }
            json.put("pic", picArray);

            JSONArray commentArray = new JSONArray();
            for (int i = 0; i < comment.size(); i++) {
                // Each entry must be non-null here, because toJson is called on it.
                commentArray.put(comment.get(i).toJson());
            }
            json.put("comment", commentArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    /**
     * "comment":[{"cid":"1234","content":"comment1"},{"cid":"2345","content":"comment2"}]
     */
    public static class CommentBean {

        private String cid;

        private String content;

        /**
         * Same rules as the outer fromJson: null input gives null, and a missing key gives "".
         */
        public static CommentBean fromJson(JSONObject json) {
            if (json == null) {
                return null;
            }
            CommentBean data = new CommentBean();
            data.cid = json.optString("cid");
            data.content = json.optString("content");
            return data;
        }

        public String getCid() {
            return cid;
        }

        public String getContent() {
            return content;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * A null cid or content is left out of the result, because put with a null value removes
         * the key.
         */
        public JSONObject toJson() {
            JSONObject json = new JSONObject();
            try {
                json.put("cid", cid);
                json.put("content", content);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return json;
        }

    }
}
