/*
 * Wraps a WeChat payment result under code 4097, the same code UnionPayResult uses.
 */
package app.result;

public class WeChatPayResult extends ApiResult {

    public WeChatPayResult(Object data) {
        super(4097, "微信支付结果", data);
    }
}
