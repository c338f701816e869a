/*
 * Result with code 8195 and no label; data defaults to null.
 */
package app.result;

public class SelectTabResult extends ApiResult {

    public SelectTabResult() {
        this(null);
    }

    public SelectTabResult(Object data) {
        super(8195, null, data);
    }
}
