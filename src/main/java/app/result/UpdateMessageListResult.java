/*
 * Result with code 16387 for updating the message list; the String data is optional.
 */
package app.result;

public class UpdateMessageListResult extends ApiResult {

    public UpdateMessageListResult() {
        this(null);
    }

    public UpdateMessageListResult(String data) {
        super(16387, "更新消息列表", data);
    }
}
