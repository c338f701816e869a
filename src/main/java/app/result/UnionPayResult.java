/*
 * Carries a PayDetail holding an order id and an amount, both strings, under code 4097, which
 * WeChatPayResult also uses.
 */
package app.result;

/**
 * 银联支付结果
 */

public class UnionPayResult extends ApiResult {
    public UnionPayResult(PayDetail data) {
        super(4097, "银联云闪付支付结果", data);
    }


    public static class PayDetail {
        public String orderId;
        public String amount;
    }
}
