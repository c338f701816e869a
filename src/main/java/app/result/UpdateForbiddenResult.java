/*
 * Result with code 12288 for updating door access information; the String data is optional.
 */
package app.result;

public class UpdateForbiddenResult extends ApiResult {

    public UpdateForbiddenResult() {
        this(null);
    }

    public UpdateForbiddenResult(String data) {
        super(12288,"更新门禁信息" ,data);
    }
}
