/*
 * Runs network requests for subclasses on an RxJava io thread and hands each result to the
 * request's listener on the Android main thread. onRequestCreated gets a Call from createCall,
 * which builds the subclass's handler class by reflection. It then executes the call
 * synchronously, parses the body as JSON or with Gson, decides business success and runs the
 * subclass hooks before delivery. Requests whose handler gives no URL go to onRequestQueued
 * instead, which only runs onResponseSuccess. Every subclass shares the static recentTags queue: a
 * tag is added when a request starts and removed by cancelRequest, and each stage checks it so a
 * cancelled request gets no callback.
 */
package app.core.http;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import app.core.crash.CrashHandler;
import c.d.c.f.progress.ProgressListener;

import com.framework.initializer.AppInitializer;
import com.framework.lib.net.exception.BusinessRequestFailException;
import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.lib.net.model.IResponseInterface;
import com.framework.lib.net.model.LimitQueue;
import com.framework.lib.util.GsonUtils;
import com.framework.net.Call;
import com.framework.net.Headers;
import com.framework.net.MediaType;
import com.framework.net.Request;
import com.framework.net.Response;
import com.framework.net.ResponseBody;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base class for network request execution.
 * Manages request lifecycle (queuing, creation, parsing, and response delivery).
 *
 * <p>Extended by specific request handlers. Implements RequestInterceptor.
 */
public abstract class BaseRequest implements RequestInterceptor {
    //最近10个请求
    private static LimitQueue recentTags = new LimitQueue(10);
    /**
     * Holds one instance per concrete subclass, keyed by class name. The constructor fills it, so
     * getInstance and direct construction both register, and a second construction replaces the
     * first entry.
     */
    private static volatile Map<String, BaseRequest> instances = new ConcurrentHashMap<>();
    private Class<? extends BaseRequest2> requestHandlerClass;

    /**
     * getHandlerClass is called from this superclass constructor, so it runs before the subclass's
     * own field initializers and must not depend on subclass instance fields.
     */
    public BaseRequest() {
        String key = getClass().getName();
        synchronized (instances) {
            this.requestHandlerClass = getHandlerClass();
            instances.put(key, this);
        }
    }

    /**
     * Double-checked lookup. The constructor puts the new object into instances itself, so the
     * object from newInstance is returned directly without a second map read.
     */
    @SuppressWarnings("unchecked")
    public static <T extends BaseRequest> T getInstance(Class<T> cls) {
        String name = cls.getName();
        if (!instances.containsKey(name)) {
            synchronized (instances) {
                if (!instances.containsKey(name)) {
                    try {
                        return cls.newInstance();
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // If newInstance failed, the exception was only printed and this get returns null when
        // nothing is registered under that name.
        return (T) instances.get(name);
    }

    /**
     * Delivers response, skipping if listener's Fragment is not attached.
     *
     * @param request  Request object
     * @param response Response object
     */
    private void deliverResponse(IRequest request, IResponse response) {
        // A listener that is a Fragment not currently added is skipped, so a detached screen gets
        // no callback. This path carries responses with a throwable or an unsuccessful HTTP
        // status.
        ResponseCallback callback = request.getResponseListener();
        if (callback != null) {
            if (callback instanceof Fragment && !((Fragment) callback).isAdded()) {
                return;
            }
            callback.onSuccess2(request, response);
        }
    }

    /**
     * Delivers final result or progress update.
     * Skips if listener's Fragment is not attached.
     * Delivers progress if listener is ProgressListener, otherwise delivers final response.
     *
     * @param request  Request object
     * @param response Response object
     */
    private void deliverResult(IRequest request, IResponse response) {
        ResponseCallback callback = request.getResponseListener();
        if (callback != null) {
            if (callback instanceof Fragment && !((Fragment) callback).isAdded()) {
                return;
            }
            // When the listener implements ProgressListener and the response has progress info,
            // onProgress receives 1, the action id, otherData only if it is a String (otherwise
            // null), and the progress info; onFailure is then not called.
            if (callback instanceof ProgressListener && response.getProgressInfo() != null) {
                ((ProgressListener) callback).onProgress(1, request.getActionId()
                        , request.getOtherData() != null && request.getOtherData() instanceof String ? (String) request.getOtherData() : null
                        , response.getProgressInfo());
                return;
            }
            callback.onFailure(request, response);
        }
    }

    /**
     * Parses response using Gson deserialization.
     *
     * @param request  Request object
     * @param response Response object
     * @throws JSONException If deserialization fails
     */
    protected void parseGsonResponse(IRequest request, IResponse response) throws JSONException {
        // The body is closed in the finally block whether deserialization succeeds or throws.
        ResponseBody responseBody = response.getResponse().body();

        Reader reader = new BufferedReader(new InputStreamReader(responseBody.byteStream()));
        try {
            // The target type is request.getDataType(), which createCall sets from the handler's
            // getResponseType before the call runs. A null result becomes a JSONException with an
            // empty message, so the caller treats it as a failure.
            IResponseInterface responseInterface = (IResponseInterface) GsonUtils.fromJson(reader, request.getDataType());
            if (responseInterface == null) {
                throw new JSONException("");
            }
            response.copy(responseInterface);
        } finally {
            responseBody.close();
        }
    }

    /**
     * Parses JSON response body.
     *
     * @param request  Request object
     * @param response Response object
     * @throws IOException   If reading response fails
     * @throws JSONException If JSON parsing fails
     */
    protected void parseJsonResponse(IRequest request, IResponse response) throws IOException, JSONException {
        // The whole body is read into one string and closed before parsing, so the body cannot be
        // read again afterwards.
        String responseData = response.getResponse().body().string();
        response.getResponse().body().close();
        JSONObject responseObj = new JSONObject(responseData);
        // The description prefers "message" when that key exists and otherwise uses "msg". So
        // {"code":"0","msg":"ok"} gives resultCode "0" and resultDesc "ok", and optString turns
        // missing keys into empty strings.
        response.setResultCode(responseObj.optString("code"));
        response.setResultDesc(responseObj.has("message") ? responseObj.optString("message") : responseObj.optString("msg"));
        // The parsed object is kept as original data for the subclass hooks; onRequestCreated
        // clears it after the success or failure hook has run.
        response.setNetOriginalData(responseObj);
    }

    /**
     * Callback invoked when request is queued.
     * Runs onResponseSuccess off the main thread and delivers the result on the main thread.
     *
     * @param request Queued request
     */
    @SuppressLint("CheckResult")
    @Override
    public void onRequestQueued(final IRequest request) {
        // Records the tag so the delivery checks below pass; if cancelRequest removes the tag
        // before the main-thread step, the callback is suppressed.
        recentTags.add(request.getTag());
        // No network call is made here: onResponseSuccess fills a fresh IResponse on an io thread,
        // and the filled response goes through deliverResult on the main thread.
        io.reactivex.Observable.just(request)
                .map(new io.reactivex.functions.Function<IRequest, IResponse>() {
                    @Override
                    public IResponse apply(IRequest request) throws Exception {
                        IResponse response = new IResponse();
                        onResponseSuccess(request, response);
                        return response;
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                //取消了就不再回调
                .subscribe(new io.reactivex.functions.Consumer<IResponse>() {
                    @Override
                    public void accept(final IResponse response) throws Exception {
                        if (!recentTags.contain(request.getTag())) {
                            return;
                        }
                        deliverResult(request, response);
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // An error thrown by onResponseSuccess is written to the crash log before
                        // the tag check. It is then wrapped in IResponse(throwable) and sent
                        // through deliverResponse, but only if the tag is still live.
                        CrashHandler.getInstance(AppInitializer.getContext()).handleException(throwable);
                        //取消了就不再回调
                        if (!recentTags.contain(request.getTag())) {
                            return;
                        }
                        IResponse response = new IResponse(throwable);
                        deliverResponse(request, response);
                    }
                });
    }

    /**
     * Parses response using Gson if configured, otherwise parses as JSON.
     *
     * @param request  Request object
     * @param response Response object
     * @throws IOException   If reading response fails
     * @throws JSONException If parsing fails
     */
    protected void parseResponse(IRequest request, IResponse response) throws IOException, JSONException {
        if (request.isUseGson()) {
            parseGsonResponse(request, response);
        } else {
            parseJsonResponse(request, response);
        }
    }

    /**
     * Callback invoked when request is created.
     * Executes request and delivers response on main thread.
     *
     * @param request Created request
     */
    @SuppressLint("CheckResult")
    @Override
    public void onRequestCreated(final IRequest request) {
        // A type that names no URL (MessageHandler's markGroupRead, say, which the message tab and the push
        // receiver send this way) is answered by its handler, as a queued request is.
        if (!namesUrl(request)) {
            // The tag is registered inside onRequestQueued, so it is not added here as well.
            onRequestQueued(request);
            return;
        }
        recentTags.add(request.getTag());
        // Steps on the io thread run in this order: build the call, execute it, parse, judge
        // success, run the hooks. completeIfCancelled is checked after each blocking step, so a
        // cancellation part way through ends the stream with no result and no callback.
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<IResponse>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<IResponse> emitter) {
                // A null call (no handler class, a reflection failure or an unsupported method)
                // completes at once, so the listener never hears back.
                Call call = createCall(request, emitter);
                if (completeIfCancelled(emitter, call)) {
                    return;
                }
                IResponse response = new IResponse();
                try {
                    //同步执行
                    Response httpResponse = call.execute();
                    if (completeIfCancelled(emitter, call)) {
                        return;
                    }
                    response.setResponse(httpResponse);
                    // A non-successful HTTP status skips parsing and goes straight to
                    // onResponseFailure with no throwable set. The main thread then routes it
                    // through deliverResponse because isSuccessful() is false.
                    if (httpResponse.isSuccessful()) {
                        parseResponse(request, response);
                        if (completeIfCancelled(emitter, call)) {
                            return;
                        }
                        // A filter installed by applyRequestSuccessCondition during createCall
                        // takes priority. Without one, the subclass's isResponseSuccess decides,
                        // and it returns true by default.
                        ResponseFilter conditionConfig = request.getRequestSuccessConditionConfig();
                        boolean apiSuccess;
                        if (conditionConfig == null) {
                            apiSuccess = isResponseSuccess(request, response);
                        } else {
                            apiSuccess = conditionConfig.shouldHandle(request, response);
                        }
                        if (!apiSuccess) {
                            // The business failure is marked with BusinessRequestFailException, so
                            // the main thread sees a throwable, logs it and routes the response
                            // through deliverResponse.
                            response.setThrowable(new BusinessRequestFailException());
                            onResponseFailure(request, response);
                        } else {
                            // When the subclass intercepts, the stream completes without emitting,
                            // so neither onResponseSuccess nor any listener callback runs.
                            if (interceptResponse(request, response)) {
                                emitter.onComplete();
                                return;
                            }
                            onResponseSuccess(request, response);
                        }
                        // Dropping the raw JSON after the hooks keeps it out of the response that
                        // is emitted to the main thread.
                        response.setNetOriginalData(null);
                    } else {
                        onResponseFailure(request, response);
                    }
                } catch (Throwable e) {
                    // Any throwable, whether from the call, the parser or a subclass hook, becomes
                    // the response's throwable and triggers onResponseFailure.
                    response.setThrowable(e);
                    onResponseFailure(request, response);
                }
                //已取消则不发送结果
                if (!recentTags.contain(request.getTag())) {
                    return;
                }
                emitter.onNext(response);
                emitter.onComplete();
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<IResponse>() {
                    @Override
                    public void accept(IResponse response) {
                        //取消了就不再回调
                        if (!recentTags.contain(request.getTag())) {
                            return;
                        }
                        // Throwables reach the crash log here, on the main thread and after the
                        // tag check, so throwables from requests cancelled in the meantime are not
                        // logged.
                        if (response.getThrowable() != null) {
                            CrashHandler.getInstance(AppInitializer.getContext()).handleException(response.getThrowable());
                        }
                        // A throwable or an unsuccessful HTTP status goes to deliverResponse;
                        // every other response goes to deliverResult.
                        if (response.getThrowable() != null || (response.getResponse() != null && !response.getResponse().isSuccessful())) {
                            deliverResponse(request, response);
                            return;
                        }
                        deliverResult(request, response);
                    }
                });

    }

    /**
     * 如果 Call 为空或请求已取消，立即完成请求，跳过所有操作
     * @return 如果 Call 为空或请求已取消返回 true，否则返回 false
     */
    private boolean completeIfCancelled(io.reactivex.ObservableEmitter<?> emitter, Call call) {
        // Returns false only for a non-null call that is not cancelled. A null call counts the
        // same as a cancelled one and completes the emitter.
        if (call != null && !call.isCanceled()) {
            return false;
        }
        emitter.onComplete();
        return true;
    }

    /**
     * 根据 TAG 取消请求，如果 TAG 为空则取消所有请求
     * @param tag 请求TAG
     */
    @SuppressLint("CheckResult")
    public static void cancelRequest(String tag) {
        // A null tag is treated as empty, which cancels every request through cancelAll; a
        // non-empty tag cancels only its own calls. Removing the tag from recentTags first drops
        // in-flight results for it even if the HTTP cancel lands later.
        if (tag == null) {
            tag = "";
        }
        recentTags.remove(tag);
        final String finalTag = tag;
        // The cancel itself runs on an io thread, so this method returns without waiting for it.
        io.reactivex.Observable.just(tag)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new io.reactivex.functions.Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        if (TextUtils.isEmpty(finalTag)) {
                            HttpClient.getInstance().cancelAll();
                        } else {
                            HttpClient.getInstance().cancelByTag(finalTag);
                        }

                    }
                });
    }

    /**
     * Builds a throwaway handler from the request's action id and data only to read getUrl. With
     * no handler class, or on a reflective failure, it answers true, which sends the request down
     * the network path where createCall returns null.
     */
    private boolean namesUrl(IRequest request) {
        try {
            return requestHandlerClass == null || requestHandlerClass.getConstructor(int.class, Object.class)
                    .newInstance(request.getActionId(), request.getRequestData()).getUrl() != null;
        } catch (ReflectiveOperationException e) {
            return true;
        }
    }

    /**
     * 创建请求 Call 并绑定请求数据
     */
    protected Call createCall(IRequest request, io.reactivex.ObservableEmitter<IResponse> emitter) {

        // Every null return from this method makes onRequestCreated complete without any callback.
        if (requestHandlerClass == null) {
            return null;
        }
        if (request == null) {
            return null;
        }

        // 获取处理器实例
        BaseRequest2 apiRequest = null;
        try {
            // The handler class needs a public (int, Object) constructor, which receives the
            // action id and the request data. Reflection errors are only printed and leave
            // apiRequest null.
            apiRequest = requestHandlerClass
                    .getConstructor(int.class, Object.class)
                    .newInstance(request.getActionId(), request.getRequestData());
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        if (apiRequest == null) {
            return null;
        }
        // onPrepared runs before any of the getters below, so whatever the handler sets there is
        // what the call uses.
        apiRequest.onPrepared(request.getActionId(), request);
        request.setDataType(apiRequest.getResponseType());
        // 获取请求信息
        String url = apiRequest.getUrl();
        String method = apiRequest.getMethod();
        MediaType type = apiRequest.getMediaType();

        // 合并所有 headers
        Headers.Builder headersTemp = apiRequest.getHeaders();
        // Entries from buildParams are sent as extra headers, and pairs with an empty key or value
        // are skipped: {"token":"", "uid":"7"} adds only uid: 7.
        Map<String, String> params = buildParams(request.getActionId(), request.getRequestData());
        if (headersTemp == null) {
            headersTemp = new Headers.Builder();
        }
        if (params != null && params.size() > 0) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                    headersTemp.add(entry.getKey(), entry.getValue());

                }
            }
        }
        /**
         * 应用请求成功条件配置
         */
        applyRequestSuccessCondition(request, apiRequest);

        // 根据 HTTP 方法创建请求构建器
        Request.Builder callTemp = null;
        // The method must match one of these upper-case names exactly. Any other value, such as
        // "get", gives a null builder and no call, and a null method makes the String switch
        // throw.
        switch (method) {
            case "GET":
                callTemp = HttpClient.getInstance().buildGetRequest(request.getTag(), url, request.getRequestData(), headersTemp.build());
                break;
            case "POST":
                // Only POST passes the listener and the emitter to its builder.
                callTemp = HttpClient.getInstance().buildCallbackRequest(request.getTag(), url, type, request.getRequestData(), headersTemp.build(), request.getResponseListener(), emitter);
                break;
            case "PUT":
                callTemp = HttpClient.getInstance().buildBodyRequest(request.getTag(), url, type, request.getRequestData(), headersTemp.build());
                break;
            case "DELETE":
                callTemp = HttpClient.getInstance().buildPostRequest(request.getTag(), url, request.getRequestData(), headersTemp.build());
                break;
            case "PATCH":
                callTemp = HttpClient.getInstance().buildMediaRequest(request.getTag(), url, type, request.getRequestData(), headersTemp.build());
                break;
            case "HEAD":
                // HEAD 请求是无 body 请求
                callTemp = HttpClient.getInstance().buildBodylessRequest(request.getTag(), url, headersTemp.build());
                break;
            default:
                // 不支持的方法不创建请求
                callTemp = null;
                break;
        }
        if (callTemp == null) {
            return null;
        }
        // 设置超时
        callTemp.connectTimeout(apiRequest.getConnectTimeout(), java.util.concurrent.TimeUnit.MILLISECONDS);
        callTemp.readTimeout(apiRequest.getReadTimeout(), java.util.concurrent.TimeUnit.MILLISECONDS);
        callTemp.callTimeout(apiRequest.getCallTimeout(), java.util.concurrent.TimeUnit.MILLISECONDS);
        callTemp.writeTimeout(apiRequest.getWriteTimeout(), java.util.concurrent.TimeUnit.MILLISECONDS);
        // The call is stored on the request and read back from it, so the request holds the same
        // Call that is returned.
        Call call = HttpClient.getInstance().newCall(callTemp);
        // 保存 Call 引用
        request.setCall(call);
        return request.getCall();
    }

    /**
     * 配置请求成功条件：限定返回码和/或要求有返回数据
     */
    void applyRequestSuccessCondition(IRequest request, BaseRequest2 apiRequest) {
        // The handler's getTag value is used as the expected result code. When it is null and
        // isForceNetwork is false, no filter is installed and isResponseSuccess decides.
        Integer expectedCode = apiRequest.getTag();
        //是否要求返回数据不为空
        boolean forceNetwork = apiRequest.isForceNetwork();
        if (expectedCode != null || forceNetwork) {

            request.setRequestSuccessConditionConfig(new ResponseFilter() {
                /**
                 * Determines if response counts as successful.
                 *
                 * @param request  Request object
                 * @param response Response object
                 * @return true if successful, false otherwise
                 */
                @Override
                public boolean shouldHandle(IRequest request, IResponse response) {
                    // With expected code 0 and forceNetwork true, a response passes only if its
                    // result data is non-null and its code is 0. With forceNetwork false, only the
                    // code is compared and the result data may be null. A null response always
                    // fails.
                    boolean apiSuccess = true;
                    if (expectedCode != null && forceNetwork) {
                        // Check for result data and the expected code
                        apiSuccess = response != null && response.getResultData() != null && response.getResultCode() == expectedCode;
                    } else if (forceNetwork) {
                        // Only check for non-null result data
                        apiSuccess = response != null && response.getResultData() != null;
                    } else {
                        // Only check for specific code
                        apiSuccess = response != null && response.getResultCode() == expectedCode;
                    }
                    return apiSuccess;
                }
            });
        }
    }

    /**
     * 获取请求处理器类
     * 如果返回null，则不创建请求
     *
     * @return 请求处理器类，如果返回null，则不创建请求
     */
    protected abstract Class<? extends BaseRequest2> getHandlerClass();

    //判断是否调用成功
    protected boolean isResponseSuccess(IRequest request, IResponse response) {
        // By default every parsed, HTTP-successful response counts as a business success.
        // Subclasses may override this, and a filter installed by applyRequestSuccessCondition
        // bypasses it.
        return true;
    }

    //成功回调
    protected abstract void onResponseSuccess(IRequest request, IResponse response);

    //失败回调
    protected abstract boolean onResponseFailure(IRequest request, IResponse response);

    //返回 true 时拦截响应，不再回调成功，也不下发结果
    protected abstract boolean interceptResponse(IRequest request, IResponse response);


}
