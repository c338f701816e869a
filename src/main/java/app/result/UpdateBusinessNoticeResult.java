/*
 * Result with code 16386 for updating property notices; the String data is optional.
 */
package app.result;

public class UpdateBusinessNoticeResult extends ApiResult {

    public UpdateBusinessNoticeResult() {
        this(null);
    }

    public UpdateBusinessNoticeResult(String data) {
        super(16386, "更新物业通知", data);
    }
}
