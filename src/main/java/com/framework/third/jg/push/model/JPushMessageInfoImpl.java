/*
 * Adapts a push SDK JPushMessage to JPushMessageInfoInterface: each getter forwards to the wrapped
 * message on every call, and nothing is cached or converted here.
 */
package com.framework.third.jg.push.model;

import cn.jpush.android.api.JPushMessage;

import com.framework.third.service.jg.push.model.JPushMessageInfoInterface;

import java.util.Set;

public class JPushMessageInfoImpl implements JPushMessageInfoInterface {
    /**
     * Set once in the constructor and never null-checked, so it must be non-null before any getter
     * is used.
     */
    private JPushMessage msg;

    public JPushMessageInfoImpl(JPushMessage msg) {
        this.msg = msg;
    }

    @Override
    public String getAlias() {
        return this.msg.getAlias();
    }

    @Override
    public String getCheckTag() {
        return this.msg.getCheckTag();
    }

    @Override
    public int getErrorCode() {
        return this.msg.getErrorCode();
    }

    @Override
    public String getMobileNumber() {
        return this.msg.getMobileNumber();
    }

    @Override
    public int getSequence() {
        return this.msg.getSequence();
    }

    @Override
    public boolean getTagCheckStateResult() {
        return this.msg.getTagCheckStateResult();
    }

    @Override
    public Set<String> getTags() {
        // Returns whatever set the SDK message returns, with no copy made here.
        return this.msg.getTags();
    }

    @Override
    public String toString() {
        // A null message prints as "null" here instead of throwing, unlike the getters.
        return "JPushMessageImpl{" +
                "msg=" + msg +
                '}';
    }
}
