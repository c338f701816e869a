/*
 * Holds the prize-win notice shown in a popup, built from a JSON object by fromJson and then read
 * or changed through plain getters and setters. Every field is a string, including the flag that
 * says whether to jump to the win-message list.
 */
package com.welvaza.baselib.mp.account.model;

import org.json.JSONObject;

/**
 * @func:中奖消息通知弹窗
 */

public class WinningNoticeInfo {
    /**
     * 申领id
     */
    private String noticeId;
    /**
     * 申领活动名称
     */
    private String noticeName;
    /**
     * 申领活动详情
     */
    private String noticeDetails;
    /**
     * 申领活动banner
     */
    private String noticeBanner;
    /**
     * 中奖纪录唯一标识
     */
    private String winningRecordId;
    /**
     * "是否需要跳转至中奖消息列表页 1-是 2-否"
     */
    private String isWinning;
    /**
     * 消息推送链接
     */
    private String shareLink;
    /**
     * 相关数据关联id
     */
    private String relationId;

    /**
     * Returns null for a null object; otherwise reads each of the eight keys with optString, which
     * gives an empty string for a missing key, so a missing key leaves its field as "" rather than
     * null.
     */
    public static WinningNoticeInfo fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        WinningNoticeInfo info = new WinningNoticeInfo();
        /**
         *申领id
         */
        info.noticeId = json.optString("noticeId");
        /**
         * 申领活动名称
         */
        info.noticeName = json.optString("noticeName");
        /**
         * 申领活动banner
         */
        info.noticeBanner = json.optString("noticeBanner");
        /**
         * 申领活动详情
         */
        info.noticeDetails = json.optString("noticeDetails");
        /**
         * 中奖纪录唯一标识
         */
        info.winningRecordId = json.optString("winningRecordId");
        /**
         * 是否需要跳转至中奖消息列表页
         */
        info.isWinning = json.optString("isWinning");

        // The key strings must match the JSON names exactly; a misspelt key does not fail, it just
        // yields an empty field.
        info.shareLink = json.optString("shareLink");

        info.relationId = json.optString("relationId");
        return info;
    }


    /**
     * Holds "1" for yes or "2" for no, per the field's comment; compare it as a string, since
     * fromJson never parses it to a number.
     */
    public String getIsWinning() {
        return isWinning;
    }

    public String getNoticeBanner() {
        return noticeBanner;
    }

    public String getNoticeDetails() {
        return noticeDetails;
    }

    public String getNoticeId() {
        return noticeId;
    }

    public String getNoticeName() {
        return noticeName;
    }

    public String getRelationId() {
        return relationId;
    }

    public String getShareLink() {
        return shareLink;
    }

    public String getWinningRecordId() {
        return winningRecordId;
    }

    /**
     * The setters overwrite fields after fromJson with no checks, so a caller can store null here
     * even though fromJson never does.
     */
    public void setIsWinning(String isWinning) {
        this.isWinning = isWinning;
    }

    public void setNoticeBanner(String noticeBanner) {
        this.noticeBanner = noticeBanner;
    }

    public void setNoticeDetails(String noticeDetails) {
        this.noticeDetails = noticeDetails;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public void setNoticeName(String noticeName) {
        this.noticeName = noticeName;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public void setWinningRecordId(String winningRecordId) {
        this.winningRecordId = winningRecordId;
    }
}
