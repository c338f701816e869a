/*
 * Builds the external-link share picture. onBindView sets a background resource, the content text,
 * a title formatted from a string resource, and a QR code for the info's qrCode text. No remote
 * images are involved: PortalPictureInfo reports no image URLs and onImagesLoaded does nothing.
 */
package com.welvaza.baselib.utils.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.res3.DimenRes2;
import app.res3.LayoutRes;
import app.res3.StringRes2;
import app.res3.ViewIds;

import com.framework.scan.encode.QrCodeEncoder;
import com.welvaza.baselib.utils.BitmapComposer;

import java.util.Map;

/**
 * 外链分享界面适配器
 */
public abstract class PortalPictureAdapter extends BitmapComposer<PortalPictureAdapter.PortalPictureInfo> {

    public PortalPictureAdapter(Context context, PortalPictureInfo info) {
        super(context, LayoutRes.share_layout_ugc_protal, info);
    }

    @Override
    protected void onBindView(View view, PortalPictureInfo data) {
        // All four steps share one try block, so an exception in an earlier step, such as a bad
        // background id, skips the text and QR code that follow it.
        try {
            view.findViewById(ViewIds.backgroud).setBackgroundResource(data.getBackgroundRes());
            ((TextView) view.findViewById(ViewIds.topic_content)).setText(data.content);
            ((TextView) view.findViewById(ViewIds.topic_title)).setText(context.getString(StringRes2.topic_share_img_title, data.title));
            int w = context.getResources().getDimensionPixelSize(DimenRes2.x100);
            Bitmap bitmap = QrCodeEncoder.createQrCode(context, data.getQrCode(), w);
            ((ImageView) view.findViewById(ViewIds.two_d_code)).setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Left empty; the info object supplies no image URLs.
     */
    @Override
    protected void onImagesLoaded(View view, Map<String, Bitmap> bitmaps) {
    }

    public static class PortalPictureInfo implements BitmapComposer.ImageUrlSource {

        private String title;

        private String content;
        /**
         * 二维码编码
         */
        private String qrCode;

        /**
         * 背景资源id
         */
        private int backgroundRes;

        /**
         * Leaves every string null and backgroundRes at 0.
         */
        public PortalPictureInfo() {

        }

        public String getQrCode() {
            return qrCode;
        }

        public PortalPictureInfo(String title, String content, String qrCode, int backgroundRes) {
            this.qrCode = qrCode;
            this.title = title;
            this.content = content;
            this.backgroundRes = backgroundRes;
        }

        public int getBackgroundRes() {
            return backgroundRes;
        }


        @Override
        public Map<String, String> getImageUrls() {
            // Returns null instead of a map; the adapter's onImagesLoaded ignores its input
            // anyway.
            return null;
        }
    }
}
