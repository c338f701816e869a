/*
 * Exposes a push SDK command message through the framework's CmdMessageInfoInterface, reading the
 * wrapped message's public fields on each getter call and keeping no state of its own beyond it.
 */
package com.framework.third.jg.push.model;

import android.os.Bundle;

import cn.jpush.android.api.CmdMessage;

import com.framework.third.service.jg.push.model.CmdMessageInfoInterface;

public class CmdMessageInfoImpl implements CmdMessageInfoInterface {

    /**
     * Read by every getter with no null check, so a null message makes each getter throw
     * NullPointerException.
     */
    private CmdMessage cmdMessage;

    public CmdMessageInfoImpl(CmdMessage cmdMessage) {
        this.cmdMessage = cmdMessage;
    }

    @Override
    public int getCmd() {
        return this.cmdMessage.cmd;
    }

    @Override
    public int getErrorCode() {
        return this.cmdMessage.errorCode;
    }

    @Override
    public Bundle getExtra() {
        return this.cmdMessage.extra;
    }

    @Override
    public String getMsg() {
        return this.cmdMessage.msg;
    }


    @Override
    public String toString() {
        return "CmdMessageImpl{" +
                "cmdMessage=" + cmdMessage +
                '}';
    }

}
