/*
 * Result with code 8194; the no-argument constructor passes null data.
 */
package app.result;

/**
 * UGC tab再次点击
 */

public class UgcTabAgainResult extends ApiResult {

    public UgcTabAgainResult() {
        this(null);
    }

    public UgcTabAgainResult(Object data) {
        super(8194, "再次选择tab_ugc", data);
    }
}
