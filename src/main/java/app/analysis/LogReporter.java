/*
 * Builds the HTTP request that uploads log reports: prepare chooses the multipart endpoint from
 * the action id, resolving it against the static baseUrl2.
 */
package app.analysis;

import android.text.TextUtils;

import app.core.http.BaseRequest2;

public class LogReporter extends BaseRequest2 {

    public final static int logEventCode = nextId();
    public final static int logErrorCode = nextId();
    /**
     * Has to be set before prepare runs. While it is null or empty, prepare sets no URL at all.
     * The path is appended directly, so this value must end with a separator.
     */
    public static String baseUrl2;

    /**
     * @param actionId 请求唯一标识
     * @param extra    其他参数
     */
    public LogReporter(int actionId, Object extra) {
        super(actionId, extra);
    }

    @Override
    public void prepare(final int actionId, Object extra) {
        if (!TextUtils.isEmpty(baseUrl2)) {
            // Any action id other than logEventCode or logErrorCode also leaves the URL unset.
            if (logEventCode == actionId) {
                // 添加操作日志上传地址
                setFullUrl(baseUrl2 + "analysis-api/logs/logEvt").asMultipart();
            } else if (logErrorCode == actionId) {
                // 添加异常日志上传地址
                setFullUrl(baseUrl2 + "analysis-api/logs/logErr").asMultipart();
            }
        }
    }
}
