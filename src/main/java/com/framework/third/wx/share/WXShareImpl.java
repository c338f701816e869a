/*
 * Shares text, images, web pages and mini-program cards to WeChat, and can also launch a mini
 * program. Each send method first calls isMeetConditions(scene), which builds mApi on demand and
 * checks that WeChat is installed and, for the timeline scene, new enough. The method then wraps
 * the content in a WXMediaMessage, adds a 150x150 thumbnail that imageZoom keeps under 32768
 * bytes, and tags the request with buildTransaction before calling sendReq. Thumbnails from a URL
 * are downloaded on the calling thread with URL.openStream, so those methods block until the
 * download ends or fails. Share results come back through setWXShareCallBack, the SDK's
 * handleIntent and onResp.
 */
package com.framework.third.wx.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.framework.initializer.AppInitializer;
import com.framework.lib.util.BitmapUtil;
import com.framework.lib.util.MetaDataUtils;
import com.framework.lib.util.ToastUtil;
import com.framework.router.facade.annotation.Route;
import com.framework.third.service.tencent.wx.bean.BaseRespInfo;
import com.framework.third.service.tencent.wx.share.WXShareApiService;
import com.framework.third.service.tencent.wx.share.WXShareCallBack;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * <pre>
 *     desc  : 微信分享实现
 * </pre>
 *
 */
@Route(path = "/third_service/wx/tencent/share")
public class WXShareImpl implements WXShareApiService, IWXAPIEventHandler {

    /**
     * Null until initWXShare runs or a method creates it on demand, and reset to null by destroy.
     */
    private IWXAPI mApi;
    private WXShareCallBack mWXShareCallBack;

    @Override
    public void init(Context context) {

    }

    @Override
    public void initWXShare() {
        String wx_appid = MetaDataUtils.getMetaDataValue("WX_APPID_NAME");
        // The last factory argument is false here, while the payment service passes true.
        mApi = WXAPIFactory.createWXAPI(AppInitializer.getContext(), wx_appid, false);
        mApi.registerApp(wx_appid);
    }

    @Override
    public void destroy() {
        mApi = null;
        mWXShareCallBack = null;
    }

    @Override
    public boolean isMeetConditions(boolean isWXCircle) {
        // true maps to the timeline scene and false to the chat session scene, and both go through
        // the int overload.
        return isMeetConditions(isWXCircle ? SendMessageToWX.Req.WXSceneTimeline :
                SendMessageToWX.Req.WXSceneSession);
    }

    @Override
    public boolean isMeetConditions(int scene) {
        // Creating the handle on demand means callers need not call initWXShare first.
        if (mApi == null) initWXShare();
        if (!mApi.isWXAppInstalled()) {
            ToastUtil.show(AppInitializer.getContext(), R.string.wx_share_uninstalled);
            return false;
        }
        // 分享到朋友圈需要微信版本支持
        if (scene == SendMessageToWX.Req.WXSceneTimeline &&
                mApi.getWXAppSupportAPI() < 553779201) {
            // Timeline sharing is refused when the installed WeChat reports a support level below
            // the fixed minimum above, and other scenes skip this check.
            ToastUtil.show(AppInitializer.getContext(), R.string.wx_share_not_friends);
            return false;
        }
        return true;
    }

    @Override
    public boolean sendTxt(String text, int scene) {
        // Every send method returns false at this point, after a toast, before it builds any
        // request.
        if (!isMeetConditions(scene)) return false;

        //初始化一个WXTextObject对象，填写分享的文本内容
        WXTextObject textObj = new WXTextObject();
        textObj.text = text;
        //用WXTextObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        //发送文本类型的消息时，title字段不起作用
        msg.description = text;
        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // With the type "text" and a clock of 12345 ms, the transaction would be text12345.
        req.transaction = buildTransaction("text");//transaction字段用于唯一标识一个请求
        req.message = msg;
        // The scene is passed through as given, and only the timeline value got the version check.
        req.scene = scene;
        //调用api接口，发送数据到微信
        return mApi.sendReq(req);
    }

    @Override
    public boolean sendImg(String filePath, int scene) {
        if (!isMeetConditions(scene)) return false;

        WXImageObject imageObject = new WXImageObject();
        // The image is sent by its file path, and the same file is decoded again below only to
        // build the thumbnail.
        imageObject.setImagePath(filePath);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;
        //设置缩略图
        Bitmap bmp = BitmapFactory.decodeFile(filePath);
        // Scaling to exactly 150x150 ignores the aspect ratio, so a non-square image is stretched
        // in the thumbnail.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp,
                150, 150, true);
        // createScaledBitmap can return the same object when no scaling is needed, so the source
        // is recycled only when a new bitmap was made; otherwise the thumbnail itself would be
        // recycled.
        if (thumbBmp != bmp) bmp.recycle();
        // imageZoom shrinks the thumbnail until its PNG fits 32768 bytes, then recycles the bitmap
        // it last encoded.
        msg.thumbData = imageZoom(thumbBmp, true);
        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");//transaction字段用于唯一标识一个请求
        req.message = msg;
        req.scene = scene;
        //调用api接口，发送数据到微信
        return mApi.sendReq(req);
    }

    @Override
    public boolean sendImg(Bitmap bmp, int scene) {
        if (!isMeetConditions(scene)) return false;

        // The caller's bitmap is used for the image and may be recycled below, so callers must not
        // reuse it after this call.
        WXImageObject imageObject = new WXImageObject(bmp);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;
        //设置缩略图
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp,
                150, 150, true);
        if (thumbBmp != bmp) bmp.recycle();
        msg.thumbData = imageZoom(thumbBmp, true);
        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");//transaction字段用于唯一标识一个请求
        req.message = msg;
        req.scene = scene;
        //调用api接口，发送数据到微信
        return mApi.sendReq(req);
    }

    @Override
    public boolean sendImg(byte[] bytes, int scene) {
        if (!isMeetConditions(scene)) return false;

        // The bytes are decoded through BitmapUtil, and from here on the steps match the Bitmap
        // overload.
        Bitmap bmp = BitmapUtil.bytesToBitmap(bytes);
        WXImageObject imageObject = new WXImageObject(bmp);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;
        //设置缩略图
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp,
                150, 150, true);
        if (thumbBmp != bmp) bmp.recycle();
        msg.thumbData = imageZoom(thumbBmp, true);
        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");//transaction字段用于唯一标识一个请求
        req.message = msg;
        req.scene = scene;
        //调用api接口，发送数据到微信
        return mApi.sendReq(req);
    }

    @Override
    public boolean sendWebpage(String webpageUrl, String title, String description,
                               Bitmap bmp, int scene) {
        if (!isMeetConditions(scene)) return false;

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        // A null title or description becomes an empty string.
        msg.title = title == null ? "" : title;
        msg.description = description == null ? "" : description;
        //设置缩略图
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp,
                150, 150, true);
        bmp.recycle();
        msg.thumbData = imageZoom(thumbBmp, true);
        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");//transaction字段用于唯一标识一个请求
        req.message = msg;
        req.scene = scene;
        //调用api接口，发送数据到微信
        return mApi.sendReq(req);
    }

    @Override
    public boolean sendWebpage(String webpageUrl, String title, String description,
                               int resId, int scene) {
        if (!isMeetConditions(scene)) return false;

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title == null ? "" : title;
        msg.description = description == null ? "" : description;

        // The thumbnail is decoded again from the drawable resource on every call, using the app
        // context's resources.
        Bitmap resizeBmp = BitmapFactory.decodeResource(
                AppInitializer.getContext().getResources(), resId);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(resizeBmp,
                150, 150, true);
        if (thumbBmp != resizeBmp) resizeBmp.recycle();
        msg.thumbData = imageZoom(thumbBmp, true);
        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");//transaction字段用于唯一标识一个请求
        req.message = msg;
        req.scene = scene;
        //调用api接口，发送数据到微信
        return mApi.sendReq(req);
    }

    @Override
    public boolean sendWebpage(String webpageUrl, String title, String description,
                               String thumbUrl, int scene, DownloadListener listener, int resId) {
        if (!isMeetConditions(scene)) return false;

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title == null ? "" : title;
        msg.description = description == null ? "" : description;

        Bitmap bitmap=null;
        InputStream in = null;
        try {
            in = new URL(thumbUrl).openStream();
            bitmap = BitmapFactory.decodeStream(in);
            // finished runs once decoding returns, even when decodeStream gives null, while a bad
            // URL or an I/O error calls error instead.
            if (listener != null) listener.finished();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            if (listener != null) listener.error();
        } catch (IOException e) {
            e.printStackTrace();
            if (listener != null) listener.error();
        } finally {
            // The stream is closed on every path, including when openStream threw and in is still
            // null.
            closeQuietly(in);
        }
        // A failed download or undecodable data falls back to the resId drawable, so the share
        // still goes out.
        if (bitmap == null)
            bitmap = BitmapFactory.decodeResource(AppInitializer.getContext().getResources(), resId);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap,
                150, 150, true);
        if (thumbBmp != bitmap) bitmap.recycle();
        msg.thumbData = imageZoom(thumbBmp, true);
        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");//transaction字段用于唯一标识一个请求
        req.message = msg;
        req.scene = scene;
        //调用api接口，发送数据到微信
        return mApi.sendReq(req);
    }

    @Override
    public boolean sendNetImg(String url, int scene, DownloadListener listener) {
        if (!isMeetConditions(scene)) return false;
        Bitmap bitmap=null;
        InputStream in = null;
        try {
            in = new URL(url).openStream();
            bitmap= BitmapFactory.decodeStream(in);
            if (listener != null) listener.finished();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            if (listener!=null) listener.error();
        } catch (IOException e) {
            e.printStackTrace();
            if (listener!=null) listener.error();
        } finally {
            closeQuietly(in);
        }
        // Unlike the webpage variant, there is no fallback image here, and a failed download
        // returns false without sending.
        if(bitmap==null) return false;
        WXImageObject imageObject = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;
        // The same rule applies as above: the downloaded bitmap is recycled only when scaling made
        // a new object.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
        if (thumbBmp != bitmap) bitmap.recycle();
        msg.thumbData = imageZoom(thumbBmp, true);
        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");//transaction字段用于唯一标识一个请求
        req.message = msg;
        req.scene = scene;
        //调用api接口，发送数据到微信
        return mApi.sendReq(req);
    }

    @Override
    public boolean sendWXLaunchMiniProgram(String webpageUrl, String title, String description,
                                           String thumbUrl, int scene, String path,
                                           String userName, int miniprogramType, int resId) {
        if (!isMeetConditions(scene)) return false;

        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        miniProgram.webpageUrl = webpageUrl;//低版本微信打开的网页地址
        miniProgram.miniprogramType = miniprogramType;//正式版:0，测试版:1，体验版:2
        miniProgram.userName = userName;//原始ID
        miniProgram.path = path;//拉起小程序页面的可带参路径，不填默认拉起小程序首页

        WXMediaMessage msg = new WXMediaMessage(miniProgram);
        msg.title = title == null ? "" : title;
        msg.description = description == null ? "" : description;

        Bitmap bmp = null;
        InputStream in = null;
        try {
            // A null or empty thumbUrl skips the download and goes straight to the resId fallback,
            // and download failures are only printed because there is no listener.
            if (!TextUtils.isEmpty(thumbUrl)) {
                in = new URL(thumbUrl).openStream();
                bmp = BitmapFactory.decodeStream(in);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(in);
        }
        if (bmp == null) bmp = BitmapFactory.decodeResource(
                AppInitializer.getContext().getResources(), resId);

        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp,
                150, 150, true);
        if (thumbBmp != bmp) bmp.recycle();
        msg.thumbData = imageZoom(thumbBmp, true);
        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("miniProgram");//transaction字段用于唯一标识一个请求
        req.message = msg;
        req.scene = scene;
        //调用api接口，发送数据到微信
        return mApi.sendReq(req);
    }

    @Override
    public boolean shareMiniProgram(int scene, String webpageUrl, int miniprogramType,
                                    String userName, String path, String title,
                                    String description, int thumbResId) {
        if (!isMeetConditions(scene)) return false;

        // Every text field must be non-empty and thumbResId non-zero; otherwise this returns false
        // with no toast and no request.
        if (TextUtils.isEmpty(webpageUrl) || TextUtils.isEmpty(userName) || TextUtils.isEmpty(path) ||
                TextUtils.isEmpty(title) || TextUtils.isEmpty(description) || thumbResId == 0)
            return false;
        // 初始化 WXMiniProgramObject，填写分享的小程序参数
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = webpageUrl; // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = miniprogramType;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = userName;     // 小程序原始id
        miniProgramObj.path = path;            //小程序页面路径

        //用 WXMiniProgramObject 对象初始化一个 WXMediaMessage 对象
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = title;                    // 小程序消息title
        msg.description = description;               // 小程序消息desc

        Bitmap bmp = BitmapFactory.decodeResource(
                AppInitializer.getContext().getResources(), thumbResId);
        // Unlike the other methods, the resource is not first scaled to 150x150, so imageZoom
        // alone shrinks it to the byte limit.
        msg.thumbData = imageZoom(bmp, true);   //缩略图
        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("miniProgram");//transaction字段用于唯一标识一个请求
        req.message = msg;
        // The scene argument only decides which checks run in isMeetConditions, while the request
        // itself always targets the chat session.
        req.scene = SendMessageToWX.Req.WXSceneSession; // 目前支持会话
        //调用api接口，发送数据到微信
        return mApi.sendReq(req);
    }

    @Override
    public boolean jumpToWxMiniProgram(int scene, String userName, String path, int miniprogramType) {
        // Here the scene is used only for the checks, because WXLaunchMiniProgram.Req opens the
        // mini program instead of sharing a message.
        if (!isMeetConditions(scene)) return false;

        // This object only holds the values that are copied into the launch request below.
        WXMiniProgramObject object = new WXMiniProgramObject();
        object.miniprogramType = miniprogramType;
        object.userName = userName;
        object.path = path;

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.transaction = buildTransaction("miniProgram");//transaction字段用于唯一标识一个请求
        req.userName = object.userName;
        req.path = object.path;
        req.miniprogramType = object.miniprogramType;
        return mApi.sendReq(req);
    }

    /**
     * 将图片反复缩小，直到PNG编码后的字节数组不超过32K
     *
     * @param src       源图片
     * @param isRecycle 最终图片是否回收
     */
    private byte[] imageZoom(Bitmap src, boolean isRecycle) {
        // Each pass divides both sides by sqrt(ratio), which cuts the pixel count by about ratio.
        // For example, a 120000-byte PNG gives a ratio of about 3.66 and a square root of about
        // 1.91, so a 150x150 bitmap becomes 78x78. The loop repeats while the new PNG still
        // exceeds 32768 bytes.
        Bitmap bmp = src;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] buff = baos.toByteArray();
        while (buff.length > 32768) {
            float ratio = (float) buff.length / 32768;
            bmp = Bitmap.createScaledBitmap(bmp, (int) (float) (bmp.getWidth() / Math.sqrt(ratio)),
                    (int) (float) (bmp.getHeight() / Math.sqrt(ratio)), true);
            baos.reset();
            bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
            buff = baos.toByteArray();
        }
        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When isRecycle is true, the last bitmap encoded is recycled, which is src itself when it
        // already fit, so callers must not use src after this.
        if (isRecycle) bmp.recycle();
        return buff;
    }

    private String buildTransaction(String type) {
        // A null type yields only the millisecond count, and two calls with the same type in the
        // same millisecond get equal strings.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    private void closeQuietly(InputStream in) {
        // A null stream is ignored, so finally blocks can call this even when openStream threw.
        if (in == null) return;
        try {
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setWXShareCallBack(Intent intent, WXShareCallBack callback) {
        mWXShareCallBack = callback;
        if (mApi == null) initWXShare();
        // The callback is stored first, because handleIntent dispatches WeChat's returned result
        // to onResp on this object.
        mApi.handleIntent(intent, this);
    }

    //======================微信回调监听实现=========================

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Without a registered callback the response is dropped; otherwise the code, message and
        // response type are copied and passed on.
        if (mWXShareCallBack != null) {
            BaseRespInfo info = new BaseRespInfo();
            info.resultCode = resp.errCode;
            info.errStr = resp.errStr;
            info.constantsType = resp.getType();
            mWXShareCallBack.onWXShareBaseResp(info);
        }
    }
}
