package com.framework.third.service.jg.verifcation;

/**
 * @desc 点击事件
 */
public interface JVerificationAuthPageEventListener {
    /**
     * cm:点击中国移动按钮事件
     * cu:点击中国联通按钮事件
     * ct:点击中国电信按钮事件
     * ctccEntrance:点击通过中国电信进入事件
     * cucEntrance:点击通过中国联通进入事件
     * ctWapDismiss:点击电信 H5 页面消失事件
     * ctc_login_button_rb: 选中 《中国电信服务条款》
     * ctc_login_button_lb: 选中 《中国联通服务条款》
     *  @param cp       运营商类型    code = 0
     */
    void onEvent(int cp ,String event);
}
