/*
 * Result with code 3 for closing the unit picker page; data defaults to null.
 */
package app.result;

public class CloseUnitPageResult extends ApiResult {

    public CloseUnitPageResult() {
        this(null);
    }

    public CloseUnitPageResult(Object data) {
        super(3, "关闭选择单元页面", data);
    }
}
