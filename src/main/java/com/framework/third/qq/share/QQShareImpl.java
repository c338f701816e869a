/*
 * Bridges QQ sharing through the Tencent SDK to a caller-supplied ShareToQQiListener.
 * createInstance must run before shareImageToQQ or shareUrlToQQ, because both return silently
 * while mTencent is null, and destroy clears both the instance and the listener. Each share builds
 * a Bundle of parameters and passes it, with the single iUiListener, to mTencent.a. Results
 * delivered through onActivityResultData go to that same iUiListener, which forwards each callback
 * only when an outer listener is set.
 */
package com.framework.third.qq.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.framework.initializer.AppInitializer;
import com.framework.lib.util.MetaDataUtils;
import com.framework.router.facade.annotation.Route;
import com.framework.third.service.tencent.qq.QQShareApiService;
import com.framework.third.service.tencent.qq.ShareToQQiListener;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

@Route(path = "/third_service/qq/tencent/share")
public class QQShareImpl implements QQShareApiService {
    //tencent对象，是提供接口的主要对象，开放平台的所有接口由该对象提供
    private Tencent mTencent;
    /**
     * May be null, in which case every SDK callback is dropped; set by setShareToQQiListener and
     * cleared by destroy.
     */
    private ShareToQQiListener mShareToQQiListener;

    /**
     * One adapter is shared by both share methods and onActivityResultData, and it reads
     * mShareToQQiListener at callback time, so a listener replaced after a share starts still
     * receives that share's result.
     */
    private IUiListener iUiListener = new IUiListener() {
        @Override
        public void onCancel() {
            if (mShareToQQiListener != null) {
                mShareToQQiListener.onCancel();
            }
        }

        @Override
        public void onComplete(Object o) {
            if (mShareToQQiListener != null) {
                mShareToQQiListener.onComplete(o);
            }
        }

        @Override
        public void onError(UiError uiError) {
            if (mShareToQQiListener != null) {
                // The three UiError fields are passed on in this order without being inspected
                // here.
                mShareToQQiListener.onError(uiError.a, uiError.b, uiError.c);
            }
        }

        @Override
        public void onWarning(int i) {
            if (mShareToQQiListener != null) {
                mShareToQQiListener.onWarning(i);
            }
        }
    };

    @Override
    public void init(Context context) {
    }

    @Override
    public void createInstance() {
        // The app id is the value MetaDataUtils returns for TENCENT_QQ_ID, and the context comes
        // from AppInitializer rather than an Activity; calling this again replaces the previous
        // instance.
        mTencent = Tencent.createInstance(MetaDataUtils.getMetaDataValue("TENCENT_QQ_ID"), AppInitializer.getContext());
    }

    @Override
    public void destroy() {
        // After this, share calls do nothing until createInstance runs again, and later results
        // reach no listener.
        mTencent = null;
        mShareToQQiListener = null;
    }

    @Override
    public void onActivityResultData(int requestCode, int resultCode, Intent data) {
        //QQ分享的请求码
        if (requestCode == 10103) {
            // Other request codes are ignored, so a host Activity can pass every result here
            // without filtering.
            Tencent.onActivityResultData(requestCode, resultCode, data, iUiListener);
        }
    }

    @Override
    public void setShareToQQiListener(ShareToQQiListener shareToQQiListener) {
        mShareToQQiListener = shareToQQiListener;
    }

    @Override
    public void shareImageToQQ(Activity activity, String imageLocalUrl, String appName) {
        // Before createInstance or after destroy the call returns with no callback at all.
        if (mTencent == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // The req_type value differs between the two share methods (5 here, 1 for URLs); the other
        // keys carry the caller's strings unchanged, nulls included.
        bundle.putInt("req_type", 5);
        //本地图片路径
        bundle.putString("imageLocalUrl", imageLocalUrl);
        bundle.putString("appName", appName);
        mTencent.a(activity, bundle, iUiListener);
    }

    @Override
    public void shareUrlToQQ(Activity activity, String title, String summary,
                             String targetUrl, String imageUrl, String appName) {
        // Same guard as shareImageToQQ: no instance means no request and no callback.
        if (mTencent == null) {
            return;
        }
        //分享类型
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 1);
        //标题
        bundle.putString("title", title);
        //摘要
        bundle.putString("summary", summary);
        //内容地址
        bundle.putString("targetUrl", targetUrl);
        //图片地址
        bundle.putString("imageUrl", imageUrl);
        bundle.putString("appName", appName);
        mTencent.a(activity, bundle, iUiListener);
    }
}
