/*
 * Result of a phone submission; RechargePresenter stores its applyTime for the current member.
 */
package com.welvaza.mp.integral.shareapp.model;

public class SubmitPhoneInfo {

    public String applyTime;

}
