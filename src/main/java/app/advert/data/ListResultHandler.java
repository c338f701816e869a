/*
 * Turns upload responses into a result string for the caller, for actions of UploadRequest. On
 * result code 0, single-file uploads pass the server's "data" string through, while the multi-file
 * actions join the "data" array into one comma-separated string. Any other action id, or an empty
 * outcome, leaves the result data unset.
 */
package app.advert.data;

import android.text.TextUtils;

import app.common.request.UploadRequest;
import app.core.http.BaseRequest;
import app.core.http.BaseRequest2;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.BaseApiRequestHandler;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * desc: 附件上传结果
 */
public class ListResultHandler extends BaseApiRequestHandler {

    public synchronized static ListResultHandler getInstance() {
        return BaseRequest.getInstance(ListResultHandler.class);
    }

    @Override
    protected Class<? extends BaseRequest2> getHandlerClass() {
        return UploadRequest.class;
    }

    @Override
    protected void onResponseSuccess(IRequest request, IResponse response) {
        if (response.getResultCode() == 0) {
            String data = "";
            int requestId = request.getActionId();
            JSONObject root = (JSONObject) response.getNetOriginalData();
            // Single-file actions return at the end of this block, so they never reach the array
            // branch.
            if (requestId == UploadRequest.oneFileUpload || requestId == UploadRequest.oneFileUploadCdn) {
                if (root != null && root.has("data")) {
                    data = root.optString("data");
                }
                if (!TextUtils.isEmpty(data)) {
                    response.setResultData(data);
                }
                return;
            }

            if (requestId == UploadRequest.multiUpload
                    || requestId == UploadRequest.multipartFileUpload
                    || requestId == UploadRequest.uploadMultipartFile
                    || requestId == UploadRequest.uploadMultipartFileCdn
                    || requestId == UploadRequest.multiUploadCdn) {
                // For example, a data array of a, b, c becomes "a,b,c". An empty array gives an
                // empty string, so no result data is set.
                if (root.has("data")) {
                    JSONArray jsonArray = root.optJSONArray("data");
                    StringBuffer sbf = new StringBuffer();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Object object = jsonArray.opt(i);
                        sbf.append(String.valueOf(object));
                        // The comma goes after every item but the last, so there is no trailing
                        // separator.
                        if (i < jsonArray.length() - 1) {
                            sbf.append(",");
                        }
                    }
                    data = sbf.toString();
                }
                if (!TextUtils.isEmpty(data)) {
                    response.setResultData(data);
                }
            }

        }
    }
}
