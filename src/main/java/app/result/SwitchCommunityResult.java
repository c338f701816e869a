/*
 * Result for switching community: the String constructor fixes code 16384, and the other
 * constructor accepts any code and label.
 */
package app.result;

public class SwitchCommunityResult extends ApiResult {

    public SwitchCommunityResult(int code, String handleName, Object data) {
        super(code, handleName, data);
    }

    public SwitchCommunityResult(String data) {
        this(16384, "切换小区", data);
    }
}
