/*
 * Builds the topic share picture. onBindView shows or hides the content text, formats the title,
 * sizes the topic image box from a width and height encoded in the image URL, and draws a QR code.
 * onImagesLoaded fills that box with the fetched bitmap or a default. The "imageUrl" entry of the
 * params map feeds both the size calculation and the bitmap lookup.
 */
package com.welvaza.baselib.utils.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.res3.DimenRes2;
import app.res3.DrawableIds;
import app.res3.LayoutRes;
import app.res3.StringRes2;
import app.res3.ViewIds;

import com.framework.scan.encode.QrCodeEncoder;
import com.welvaza.baselib.utils.BitmapComposer;

import java.util.Map;

/**
 * 外链分享界面适配器
 */
public abstract class TopicPictureAdapter extends BitmapComposer<TopicPictureAdapter.TopicPictureInfo> {

    public TopicPictureAdapter(Context context, TopicPictureInfo info) {
        super(context, LayoutRes.share_layout_ugc_protal_picture, info);
    }

    @Override
    protected void onBindView(View view, TopicPictureInfo data) {
        if (!TextUtils.isEmpty(data.content)) {
            view.findViewById(ViewIds.topic_content).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(ViewIds.topic_content)).setText(data.content);
        } else {
            view.findViewById(ViewIds.topic_content).setVisibility(View.GONE);
        }
        ((TextView) view.findViewById(ViewIds.topic_title)).setText(context.getString(StringRes2.topic_share_img_title, data.title));

        // params must hold "imageUrl", since the lines below call methods on the URL without a
        // null check.
        String url = data.params.get("imageUrl");
        int maxWith = context.getResources().getDimensionPixelSize(DimenRes2.x570);
        int with = 0;
        int height = 0;
        // Default height-to-width ratio of 9/16, kept when the URL carries no usable size.
        float offset = 0.5625f;

        // 图片地址中 "_" 之后、"." 之前带有 "宽_高"
        if (url.indexOf("_") > 0) {
            try {
                // Takes the text after the first "_" up to its first ".", then splits it on "_";
                // for ".../pic_640_480.jpg" this gives "640_480" and then ["640", "480"]. Any
                // result other than two parts leaves with at 0.
                String[] ss = url.substring(url.indexOf("_") + 1, url.length()).substring(0, url.substring(url.indexOf("_") + 1, url.length()).indexOf(".")).split("_");
                if (ss.length == 2) {
                    with = Integer.parseInt(ss[0]);
                    height = Integer.parseInt(ss[1]);
                }
            } catch (RuntimeException e) {
                with = 0;
            }
            // The ratio height/with is clamped to the range 0.5 to 1.3333: 640x480 gives 0.75 and
            // is kept, 300x600 gives 2 and becomes 1.3333, and 800x200 gives 0.25 and becomes 0.5.
            if (with > 0) {
                offset = (float) height / with;
                if (offset > 1.3333) {
                    offset = 1.3333f;
                } else if (offset <= 1.3333 && offset >= 0.5) {
                    offset = (float) height / with;
                } else {
                    offset = 0.5f;
                }
            }
        }
        // The box is always x570 wide and ratio times that high, truncated; with the default
        // 0.5625 and an x570 of 570 pixels, the height is 320.
        int maxheight = (int) (offset * maxWith);
        ImageView image = (ImageView) view.findViewById(ViewIds.topic_image);
        // The sizes are written into the existing layout params before any bitmap arrives, so the
        // box has its final size whether or not an image loads.
        image.getLayoutParams().width = maxWith;
        image.getLayoutParams().height = maxheight;
        // QR failures are caught and printed, leaving the code image empty.
        try {
            int w = context.getResources().getDimensionPixelSize(DimenRes2.x100);
            Bitmap bitmap = QrCodeEncoder.createQrCode(context, data.getQrCode(), w);
            ((ImageView) view.findViewById(ViewIds.two_d_code)).setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onImagesLoaded(View view, Map<String, Bitmap> bitmaps) {
        // Uses the same "imageUrl" key; without a bitmap, the 216x120 default is shown in the
        // sized box.
        if (bitmaps.get("imageUrl") != null) {
            ((ImageView) view.findViewById(ViewIds.topic_image)).setImageBitmap(bitmaps.get("imageUrl"));
        } else {
            ((ImageView) view.findViewById(ViewIds.topic_image)).setImageResource(DrawableIds.pic_default_216x120);
        }
    }

    /**
     * Data holder read directly by the adapter; its params map also serves as the image URL
     * source.
     */
    public static class TopicPictureInfo implements BitmapComposer.ImageUrlSource {

        private String title;
        private String content;
        /**
         * 二维码编码
         */
        private String qrCode;

        /**
         * 图片地址
         */
        private Map<String, String> params;

        public TopicPictureInfo(String title, String content, String qrCode, Map<String, String> params) {
            this.content = content;
            this.title = title;
            this.qrCode = qrCode;
            this.params = params;
        }


        @Override
        public Map<String, String> getImageUrls() {
            return params;
        }

        public String getQrCode() {
            return qrCode;
        }
    }
}
