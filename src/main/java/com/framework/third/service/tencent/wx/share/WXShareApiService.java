package com.framework.third.service.tencent.wx.share;

import android.content.Intent;
import android.graphics.Bitmap;

import com.framework.router.facade.template.IProvider;

/**
 * Router-provided WeChat share service. Each send method returns a boolean, and share results
 * arrive through WXShareCallBack.
 */
public interface WXShareApiService extends IProvider {

    /** 初始化 */
    void initWXShare();

    /** 分享文字 */
    boolean sendTxt(String txt, int scene);

    /** 分享图片资源 */
    boolean sendImg(String imgPath, int scene);

    /** 分享图片资源 */
    boolean sendImg(byte[] imgData, int scene);

    /** 分享图片资源 */
    boolean sendImg(Bitmap bitmap, int scene);

    /** 分享网络图片资源 */
    boolean sendNetImg(String imgUrl, int scene, DownloadListener downloadListener);

    /**
     * Registers the callback that receives the share result for the given intent.
     */
    void setWXShareCallBack(Intent intent, WXShareCallBack callBack);

    /**
     * 分享网页链接
     * @param title 标题
     * @param desc 描述
     * @param url 链接
     * @param scene 场景（聊天界面,朋友圈,收藏 SendMessageToWX.Req）
     */
    boolean sendWebpage(String title, String desc, String url, int scene, int version);

    /**
     * Takes the thumbnail as a URL instead of a Bitmap. downloadListener is told through finished
     * or error how the thumbnail fetch ended.
     */
    boolean sendWebpage(String title, String desc, String url, String urlThumb, int scene, DownloadListener downloadListener, int version);

    /**
     * 发布网页链接
     * @param title 标题
     * @param desc 描述
     * @param url 链接
     * @param thumb 缩率图
     * @param scene 场景（聊天界面,朋友圈,收藏 SendMessageToWX.Req）
     */
    boolean sendWebpage(String title, String desc, String url, Bitmap thumb, int scene);

    /** 小程序链接 */
    boolean sendWXLaunchMiniProgram(String title, String desc, String urlThumb, String userName, int miniProgramType, String path, String miniApplicationUrl, int scene, int version);

    /** 小程序链接 */
    boolean shareMiniProgram(int miniProgramType, String title, int scene, String userName, String desc, String url, String miniApplicationUrl, int version);

    /** 跳转到小程序 */
    boolean jumpToWxMiniProgram(int miniProgramType, String userName, String path, int scene);

    /** 是否满足分享的条件 */
    boolean isMeetConditions(boolean isSupportTimeline);

    /** 是否满足分享的条件 */
    boolean isMeetConditions(@ShareSceneType.ShareSceneTypes int shareSceneType);

    /**
     * Releases the share service's resources.
     */
    void destroy();

    /**
     * Reports the outcome of a download started by sendNetImg or a share method that takes a
     * thumbnail URL.
     */
    interface DownloadListener {

        void finished();

        void error();
    }
}
