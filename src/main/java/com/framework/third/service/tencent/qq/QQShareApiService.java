/*
 * Provider contract for sharing a link or a local image file from an activity, with setup and
 * teardown calls, a listener setter and a hook that takes activity result data.
 */
package com.framework.third.service.tencent.qq;

import android.app.Activity;
import android.content.Intent;

import com.framework.router.facade.template.IProvider;

public interface QQShareApiService extends IProvider {

    void createInstance();

    void onActivityResultData(int requestCode, int resultCode, Intent data);

    /**
     * 分享链接
     */
    void shareUrlToQQ(Activity activity, String appName, String shareTitle, String targetUrl,
                      String shareDescription, String sharePicUrl);

    /**
     * 分享一张图片
     */
    void shareImageToQQ(Activity activity, String appName, String filePath);

    void setShareToQQiListener(ShareToQQiListener listener);

    void destroy();
}
