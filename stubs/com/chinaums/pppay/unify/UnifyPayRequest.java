// Stand-in for ChinaUMS unified pay's UnifyPayRequest (com.chinaums.pppay.unify): channel "01" WeChat,
// "02" Alipay, with the order data from the server.
package com.chinaums.pppay.unify;

public class UnifyPayRequest {

    public String payChannel;
    public String payData;
}
