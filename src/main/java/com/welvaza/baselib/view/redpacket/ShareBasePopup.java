/*
 * Base popup window that sends content to QQ and WeChat through services looked up by router path.
 * The constructor obtains the QQ service, creates its instance and attaches a listener. That
 * listener shows a toast for the outcome and, on success, submits share records. Each WeChat
 * method resolves the WeChat service again on an IO-scheduler thread and hands it image, webpage
 * or mini-program data. Host activities pass onActivityResult through forwardActivityResult so the
 * QQ service gets the result. dismiss cancels requests tagged with this popup's hash code and
 * destroys the QQ instance.
 */
package com.welvaza.baselib.view.redpacket;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.PopupWindow;

import app.res3.DrawableIds;
import app.activity.report.ActivityBehaviorReporter;
import app.biz.base.module.share.ShareRecordStore;
import app.biz.base.module.share.ShareRecordSubmitter;
import app.core.http.RequestFactory;
import app.router.ARouterHelper;

import com.framework.third.service.tencent.qq.QQShareApiService;
import com.framework.third.service.tencent.qq.ShareToQQiListener;
import com.framework.third.service.tencent.wx.share.WXShareApiService;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class ShareBasePopup extends PopupWindow {
    /**
     * Read by the QQ listener to check whether the host is a BaseActivity; subclasses assign it
     * again in their own constructors.
     */
    public Context context;
    /**
     * Null when the router finds no QQ service; each use in this class and in SharePopup is
     * guarded by a null check.
     */
    public QQShareApiService qqShareApi;
    private ShareToQQiListener qqShareListener = new ShareToQQiListener() {
        @Override
        public void onCancel() {
            ToastUtil.showToast("分享取消");
        }

        @Override
        public void onComplete(Object response) {
            ToastUtil.showToast("分享成功");
            // Records are only submitted when the popup was created from a BaseActivity. The share
            // record is keyed by the host's hashCode as a decimal string, while the behavior
            // report below uses this popup's hashCode instead.
            if (null != context && context instanceof BaseActivity) {
                // Submission happens only when the stored share info carries a non-empty channel;
                // the behavior report likewise needs a non-empty activity share record.
                if (!TextUtils.isEmpty(ShareRecordStore.getInstance().getShareInfo().shareChannel)) {
                    ShareRecordSubmitter.submitShareRecord(Integer.toString(context.hashCode()));
                }
                if (!TextUtils.isEmpty(ShareRecordStore.getInstance().getActShareRecord())) {
                    ActivityBehaviorReporter.trackBehavior(Integer.toString(ShareBasePopup.this.hashCode()));
                }

            }
        }

        @Override
        public void onError(int errorCode, String errorDesc, String detail) {
            ToastUtil.showToast("分享失败");
        }

        @Override
        public void onWarning(int warningCode) {
        }
    };

    /**
     * Runs before any subclass field is set, so a subclass constructor cannot influence QQ setup.
     */
    public ShareBasePopup(Context context) {
        super(context);
        this.context = context;

        // 初始化QQ分享
        qqShareApi = (QQShareApiService) ARouterHelper.getInstance().build("/third_service/qq/tencent/share").navigation();
        // createInstance runs before the listener is attached. Both steps are skipped when the
        // router returns no service, which leaves QQ sharing disabled for this popup.
        if (null != qqShareApi) {
            qqShareApi.createInstance();
            qqShareApi.setShareToQQiListener(qqShareListener);
        }
    }

    @SuppressLint("CheckResult")
    public void shareImageToWx(final int type, final Bitmap bitmap) {
        // observeOn moves the single emission to an IO thread, so accept runs off the main thread;
        // subscribeOn only affects where the just source is subscribed. The returned Disposable is
        // not kept, so the work is never cancelled.
        Observable.just(0).observeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {

            @Override
            public void accept(Object o) throws Exception {
                // The WeChat service is resolved on every call. The instanceof test also rejects
                // null, so a missing service makes the share do nothing without any message.
                Object serviceShare = ARouterHelper.getInstance().build("/third_service/wx/tencent/share").navigation();
                if (null != serviceShare && serviceShare instanceof WXShareApiService) {
                    ((WXShareApiService) serviceShare).sendImg(bitmap, type);
                }
            }
        });
    }

    // 分享到朋友圈或者微信
    @SuppressLint("CheckResult")
    public void shareWebpageToWx(final int type, final String url, final String title, final String summary, final String imageUrl) {

        // Same threading as shareImageToWx. type is forwarded unchanged; SharePopup passes 0 for
        // the WEICHAT channel and 1 for PYQ.
        Observable.just(0).observeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {

            @Override
            public void accept(Object o) throws Exception {
                Object serviceShare = ARouterHelper.getInstance().build("/third_service/wx/tencent/share").navigation();
                if (null != serviceShare && serviceShare instanceof WXShareApiService) {
                    ((WXShareApiService) serviceShare).sendWebpage(url, title, summary, imageUrl, type, null, DrawableIds.app_logo);
                }
            }
        });

    }

    /**
     * @param originalId      分享的小程序ID
     * @param miniProgramType 小程序类型
     * @param miniProgramId   小程序id
     * @param miniProgramDesc 小程序内容
     * @param miniProgramPath 小程序路径
     * @param title           分享标题
     * @param summary         分享主题
     */
    @SuppressLint("CheckResult")
    public void shareMiniProgramToWx(final String originalId, final String miniProgramId, final String miniProgramDesc,
                                     final String miniProgramPath, final String title, final String summary, final int miniProgramType) {
        Observable.just(0).observeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Object serviceShare = ARouterHelper.getInstance().build("/third_service/wx/tencent/share").navigation();
                // miniProgramId must be a decimal integer string. Otherwise parseInt throws inside
                // accept, and since no error consumer is passed, RxJava sends the failure to its
                // global error handler.
                if (null != serviceShare && serviceShare instanceof WXShareApiService) {
                    ((WXShareApiService) serviceShare).shareMiniProgram(0, originalId, Integer.parseInt(miniProgramId), miniProgramDesc,
                            miniProgramPath, title, summary, miniProgramType);
                }
            }
        });

    }

    /**
     * Launching proceeds only when all seven strings are non-empty. If any of them is null or
     * empty, nothing happens and no message is shown.
     */
    @SuppressLint("CheckResult")
    public void launchMiniProgramToWx(final String originalId, final String miniProgramId, final String miniProgramDesc,
                                      final String miniProgramPath, final String title, final String summary, final String imageUrl) {
        // 拉起小程序
        if (!TextUtils.isEmpty(originalId) && !TextUtils.isEmpty(miniProgramId) && !TextUtils.isEmpty(miniProgramDesc) &&
                !TextUtils.isEmpty(miniProgramPath) && !TextUtils.isEmpty(title) && !TextUtils.isEmpty(summary)
                && !TextUtils.isEmpty(imageUrl)) {
            Observable.just(0).observeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {

                @Override
                public void accept(Object o) throws Exception {
                    Object serviceShare = ARouterHelper.getInstance().build("/third_service/wx/tencent/share").navigation();
                    // miniProgramId is parsed here too, so it must be numeric for the launch to
                    // reach the service.
                    if (null != serviceShare && serviceShare instanceof WXShareApiService) {
                        ((WXShareApiService) serviceShare).sendWXLaunchMiniProgram(originalId, title, summary, imageUrl, 0, miniProgramPath, miniProgramDesc, Integer.parseInt(miniProgramId), DrawableIds.app_logo);
                    }
                }
            });

        }

    }

    /**
     * Hosts forward onActivityResult here so the QQ service receives the result of a share; this
     * does nothing when no QQ service was found.
     */
    public void forwardActivityResult(int requestCode, int resultCode, Intent data) {
        if (qqShareApi != null) {
            qqShareApi.onActivityResultData(requestCode, resultCode, data);
        }
    }

    /**
     * Cancels requests registered under the given tag; dismiss passes this popup's hashCode in
     * decimal.
     */
    public final void cancelRequests(String hashcode) {
        RequestFactory.cancelRequests(hashcode);
    }

    @Override
    public void dismiss() {
        // The window is closed first, then this popup's requests are cancelled and the QQ instance
        // is destroyed; the qqShareApi reference itself is kept.
        super.dismiss();
        cancelRequests(Integer.toString(hashCode()));
        if (null != qqShareApi) {
            qqShareApi.destroy();
        }
    }

}
