/*
 * Records one pending tag, alias or mobile-number request so that a later result callback can find
 * it by sequence and resend it. Each static factory fixes the action code and attaches only the
 * payload that action needs. The private fluent setters return the same object, so a factory can
 * build and return it in one expression. The sequence field is not set here; the result handler
 * fills it in before a retry, which then resends under that value.
 */
package com.framework.third.jg.push;

import java.util.Set;

/**
 * Description: tag、alias、手机号操作记录，用于结果回调与失败重试。
 */
public class ActionInfo {

    /**
     * Action codes 1 to 10 are switched on both when resending and when building log text, so each
     * code must stay distinct.
     */
    static final int ACTION_ADD_TAG = 1;
    static final int ACTION_SET_TAG = 2;
    static final int ACTION_DELETE_TAG = 3;
    static final int ACTION_CLEAN_TAG = 4;
    static final int ACTION_GET_TAG = 5;
    static final int ACTION_CHECK_TAG = 6;

    static final int ACTION_SET_ALIAS = 7;
    static final int ACTION_GET_ALIAS = 8;
    static final int ACTION_DELETE_ALIAS = 9;

    static final int ACTION_SET_MOBILENUMBER = 10;

    int action;

    /**
     * Stays 0 until a result callback copies the reported sequence in; a retry resends under this
     * value.
     */
    int sequence;

    Set<String> tags;

    String alias;

    String mobileNumber;

    private ActionInfo(int action) {
        this.action = action;
    }

    static ActionInfo addTags(Set<String> tags){
        ActionInfo bean = new ActionInfo(ACTION_ADD_TAG);
        return bean.tags(tags);
    }

    static ActionInfo setTag(Set<String> tags){
        ActionInfo bean = new ActionInfo(ACTION_SET_TAG);
        return bean.tags(tags);
    }

    static ActionInfo deleteTag(Set<String> tags){
        ActionInfo bean = new ActionInfo(ACTION_DELETE_TAG);
        return bean.tags(tags);
    }

    /**
     * Clean, get-tag, get-alias and delete-alias carry no payload, so tags, alias and mobileNumber
     * stay null.
     */
    static ActionInfo cleanTag(){
        ActionInfo bean = new ActionInfo(ACTION_CLEAN_TAG);
        return bean;
    }

    /**
     * The resend path reads only the first element of this set, so the set must hold at least one
     * tag.
     */
    static ActionInfo checkTag(Set<String> tags){
        ActionInfo bean = new ActionInfo(ACTION_CHECK_TAG);
        return bean.tags(tags);

    }

    static ActionInfo getTag(){
        ActionInfo bean = new ActionInfo(ACTION_GET_TAG);
        return bean;
    }


    static ActionInfo setAlias(String alias){
        ActionInfo bean = new ActionInfo(ACTION_SET_ALIAS);
        return bean.alias(alias);
    }

    static ActionInfo getAlias(){
        ActionInfo bean = new ActionInfo(ACTION_GET_ALIAS);
        return bean;
    }

    static ActionInfo deleteAlias(){
        ActionInfo bean = new ActionInfo(ACTION_DELETE_ALIAS);
        return bean;
    }

    static ActionInfo setMobilenumber(String mobileNumber){
        ActionInfo bean = new ActionInfo(ACTION_SET_MOBILENUMBER);
        return bean.mobileNumber(mobileNumber);
    }

    private ActionInfo tags(Set<String> tags){
        this.tags = tags;
        return this;
    }

    private ActionInfo alias(String alias){
        this.alias = alias;
        return this;
    }

    private ActionInfo mobileNumber(String mobileNumber){
        this.mobileNumber = mobileNumber;
        return this;
    }


    @Override
    public String toString() {
        return "TagAliasBean{" +
                "action=" + action +
                ", tags=" + tags +
                ", alias='" + alias + '\'' +
                '}';
    }

}
