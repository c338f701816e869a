/*
 * Result with code 8193 for selecting the share tab again, the same code TaskCompleteResult uses.
 */
package app.result;

public class ShareTabAgainResult extends ApiResult {

    public ShareTabAgainResult() {
        this(null);
    }

    public ShareTabAgainResult(Object data) {
        super(8193, "再次选择tab_share", data);
    }
}
