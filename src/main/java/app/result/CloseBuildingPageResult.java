/*
 * Result with code 4 for closing the building picker page; data defaults to null.
 */
package app.result;

public class CloseBuildingPageResult extends ApiResult {

    public CloseBuildingPageResult() {
        this(null);
    }

    public CloseBuildingPageResult(Object data) {
        super(4, "关闭选择楼栋页面", data);
    }
}
