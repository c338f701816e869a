/*
 * Carries the outcome of one request to the caller: the parsed data under the JSON key data, the
 * raw payload, the HTTP response, a failure, or progress information. setResponse sorts an HTTP
 * response into success or a failure by status code. setThrowable turns an exception into a
 * user-facing message. Both leave that message in resultDesc, where getResultDesc reads it.
 * response and throwable are transient, so Gson leaves them out.
 */
package com.framework.lib.net.model;

import android.net.ParseException;
import android.text.TextUtils;

import c.d.c.f.progress.ProgressInfo;

import com.framework.lib.net.exception.BusinessRequestFailException;
import com.framework.lib.net.exception.HttpAuthorizationFailException;
import com.framework.lib.net.exception.HttpBusyServiceException;
import com.framework.lib.net.exception.HttpNoResponseException;
import com.framework.lib.net.exception.HttpRequestFailException;
import com.framework.net.Response;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

public class IResponse<T> extends AbstractIResponse {

    @SerializedName("data")
    private T resultData;
    private Object netOriginalData;
    private transient Response response;
    private transient Throwable throwable;
    private ProgressInfo progressInfo;  //进度信息

    public IResponse() {
    }

    /**
     * Takes the code, message and data from any response interface. For an AbstractIResponse that
     * does not override getResultData, the data is that object itself. The cast to T is unchecked
     * until the data is used.
     */
    public void copy(IResponseInterface inter) {
        this.resultCode = inter.getStringResultCode();
        this.resultDesc = inter.getResultDesc();
        this.resultData = (T) inter.getResultData();
    }

    public Object getNetOriginalData() {
        return netOriginalData;
    }

    public ProgressInfo getProgressInfo() {
        return progressInfo;
    }

    public Response getResponse() {
        return response;
    }

    @Override
    public T getResultData() {
        return resultData;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public void setNetOriginalData(Object netOriginalData) {
        this.netOriginalData = netOriginalData;
    }

    public void setProgressInfo(ProgressInfo progressInfo) {
        this.progressInfo = progressInfo;
    }

    /**
     * Only a successful response with a body is stored. Anything else sets throwable and copies
     * its message into resultDesc, while the response field keeps its old value. 401 and 403 are
     * tested first as authorization failures. A 404 falls into the 400-599 service-busy branch.
     * Any other unsuccessful code gives the general request failure, and a null response or body
     * gives the no-data failure.
     */
    public void setResponse(Response response) {
        if (response != null && response.body() != null) {
            if (response.isSuccessful()) {
                this.response = response;
                return;
            } else if ((401 == response.code()) || 403 == response.code()) {
                throwable = new HttpAuthorizationFailException("授权失败");
            } else if (400 <= response.code() && response.code() < 600) {
                throwable = new HttpBusyServiceException("服务忙，请稍后再试");
            } else {
                throwable = new HttpRequestFailException("网络请求失败，请稍后再试");
            }
        } else {
            throwable = new HttpNoResponseException("服务器无数据返回");
        }
        resultDesc = throwable.getMessage();
    }

    public void setResultData(T resultData) {
        this.resultData = resultData;
    }

    /**
     * Stores the cause and chooses resultDesc by exception type, tested in this order: timeouts,
     * no network, no route, certificate failure, parse failure, then any other type. A
     * BusinessRequestFailException keeps whatever resultDesc already held.
     */
    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
        if (throwable instanceof InterruptedIOException) {
            if ((throwable instanceof SocketTimeoutException
                    || throwable instanceof ConnectTimeoutException)) {
                resultDesc = "网络请求超时";
            } else {
                String msg = throwable.getMessage();
                // Since && binds tighter than ||, this reads as "message contains timeout, or
                // message is empty". A null message or "read timeout" therefore still reports a
                // timeout, and only another non-empty message is shown as is.
                if (!TextUtils.isEmpty(msg) && msg.contains("timeout") || TextUtils.isEmpty(msg)) {
                    resultDesc = "网络请求超时";
                } else {
                    resultDesc = msg;
                }
            }
        } else if (throwable instanceof ConnectException
                || throwable instanceof UnknownHostException) {
            resultDesc = "客户端无有效网络连接";
        } else if (throwable instanceof NoRouteToHostException) {
            resultDesc = "网络请求失败，无法连接服务器";
        } else if (throwable instanceof SSLHandshakeException) {
            resultDesc = "证书验证失败";
        } else if (throwable instanceof JsonParseException
                || throwable instanceof JSONException
                || throwable instanceof ParseException) {
            resultDesc = "数据解析失败";
        } else if (!(throwable instanceof BusinessRequestFailException)) {
            resultDesc = throwable.getMessage();
        }
    }

    @Override
    public String toString() {
        return "IResponse{" +
                "resultCode=" + resultCode +
                ", resultDesc='" + resultDesc + '\'' +
                ", resultData=" + resultData +
                ", response=" + response +
                ", throwable=" + throwable +
                ", progressInfo=" + progressInfo +
                '}';
    }

    /**
     * Stores the response as given, without the status checks that setResponse applies.
     */
    public IResponse(Response response) {
        this.response = response;
    }

    /**
     * Goes through setThrowable so resultDesc is filled too.
     */
    public IResponse(Throwable throwable) {
        setThrowable(throwable);
    }

    /**
     * Progress-only response: code, message and data stay null.
     */
    public IResponse(ProgressInfo progressInfo) {
        this.progressInfo = progressInfo;
    }

}
