/*
 * Plain holder for one red bag; WalletMainPresenter parses amount as a whole number when summing.
 */
package com.welvaza.mp.integral.wallet.model;

public class RedBagInfo {
    public String amount;
    public String balanceid;
    public String desc;
    public String noncestr;
    public String reqtime;
    public String requestid;
    public String usedate;
}
