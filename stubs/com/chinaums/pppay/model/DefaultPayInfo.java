// Stand-in for ChinaUMS quick pay's DefaultPayInfo (com.chinaums.pppay.model): the chosen card or account.
package com.chinaums.pppay.model;

public class DefaultPayInfo {

    /** "9" pays from the UMS account, "8" and others from a bank card. */
    public String paymentMedium = "";
    public String bankCode = "";
    public String cardNum = "";
    public String payChannel = "";
}
