/*
 * Declares the upload action ids and configures each one in prepare. Every file upload uses 60000
 * for all timeouts, JSON encoding, and the headers from buildCommonParams. The Cdn variants build
 * a full URL on AppConfig.h5BaseUrl instead of a relative one, while userMessage gets only a
 * relative URL. ListResultHandler turns the upload responses into result strings.
 */
package app.common.request;

import app.core.http.BaseRequest2;

import com.framework.net.RequestHeaders;
import com.welvaza.baselib.config.AppConfig;
import com.welvaza.baselib.utils.ClientType;
import com.welvaza.baselib.utils.DeviceInfo;

import app.userdata.UserDataStore;

/**
 * 文件上传
 */
public class UploadRequest extends BaseRequest2 {

    /**
     * Each field takes its value from nextId() when the class loads, in the order written here.
     */
    public static final int userMessage = nextId();
    /**
     * 单文件上传
     */
    public static final int oneFileUpload = nextId();
    /**
     * 使用cdn 单文件上传
     */
    public static final int oneFileUploadCdn = nextId();
    /**
     * 多文件上传
     */
    public static final int multipartFileUpload = nextId();
    /**
     * 多文件上传
     */
    public static final int multiUpload = nextId();
    /**
     * 使用CDN  多文件上传
     */
    public static final int multiUploadCdn = nextId();
    /**
     * 多文件上传
     */
    public static final int uploadMultipartFile = nextId();
    /**
     * 使用CDN  多文件上传
     */
    public static final int uploadMultipartFileCdn = nextId();

    public UploadRequest(int requestId, Object tag) {
        super(requestId, tag);
    }

    @Override
    public void prepare(int requestId, Object tag) {
        // An id that matches no branch leaves the request without a URL.
        if (requestId == UploadRequest.oneFileUpload) {
            setRelativeUrl("uhomecp-app/common/oneFileUpload.json").setAllTimeouts(60000).asJson().setHeaders(buildCommonParams());
        } else if (requestId == UploadRequest.multipartFileUpload) {
            setRelativeUrl("uhomecp-app/common/multipartFileUpload.json").setAllTimeouts(60000).asJson().setHeaders(buildCommonParams());
        } else if (requestId == UploadRequest.multiUpload) {
            setRelativeUrl("uhomecp-app/common/multiUpload.json").setAllTimeouts(60000).asJson().setHeaders(buildCommonParams());
        } else if (requestId == UploadRequest.multiUploadCdn) {
            // Same path as multiUpload; only the base URL differs.
            setFullUrl(AppConfig.h5BaseUrl + "uhomecp-app/common/multiUpload.json").setAllTimeouts(60000).asJson().setHeaders(buildCommonParams());
        } else if (requestId == UploadRequest.uploadMultipartFile) {
            setRelativeUrl("uhomecp-app/common/uploadMultipartFile.json").setAllTimeouts(60000).asJson().setHeaders(buildCommonParams());
        } else if (requestId == UploadRequest.uploadMultipartFileCdn) {
            setFullUrl(AppConfig.h5BaseUrl + "uhomecp-app/common/uploadMultipartFile.json").setAllTimeouts(60000).asJson().setHeaders(buildCommonParams());
        } else if (requestId == UploadRequest.userMessage) {
            setRelativeUrl("bms-api/message/userMessage?");
        } else if (requestId == UploadRequest.oneFileUploadCdn) {
            setFullUrl(AppConfig.h5BaseUrl + "uhomecp-app/common/oneFileUpload.json").setAllTimeouts(60000).asJson().setHeaders(buildCommonParams());
        }
    }

    /**
     * Builds the headers for each request: user token, client type, version code and device id. It
     * reads the current user from UserDataStore on every call, so the token is the one held when
     * prepare runs.
     */
    public RequestHeaders.Builder buildCommonParams() {
        RequestHeaders.Builder params = new RequestHeaders.Builder();
        params.add("token", UserDataStore.getInstance().getUser().token);
        params.add("source", ClientType.getClientType());
        params.add("versionCode",  DeviceInfo.getVersionCode());
        params.add("deviceId",  DeviceInfo.getDeviceId());
        return params;
    }
}
