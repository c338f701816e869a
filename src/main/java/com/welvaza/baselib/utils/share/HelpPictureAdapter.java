/*
 * Builds the help-card share picture from a HelpPictureInfo. onBindView fills the inflated layout
 * with a title badge followed by the subtitle, optional contact lines and a QR code.
 * onImagesLoaded then puts the fetched picture into the image view, or a default drawable if there
 * is none. One params map does two jobs: its "imageUrl" entry decides whether the image view is
 * shown, and the same key is looked up among the loaded bitmaps.
 */
package com.welvaza.baselib.utils.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res3.DimenRes2;
import app.res3.DrawableIds;
import app.res3.LayoutRes;
import app.res3.StringRes2;
import app.res3.StyleRes2;
import app.res3.ViewIds;

import com.framework.scan.encode.QrCodeEncoder;
import com.welvaza.baselib.utils.BitmapComposer;
import com.welvaza.baselib.utils.BitmapUtils;
import com.welvaza.baselib.view.span.CenteredImageSpan;

import java.util.Map;

/**
 * 帮一帮界面适配
 */
public abstract class HelpPictureAdapter extends BitmapComposer<HelpPictureAdapter.HelpPictureInfo> {

    /**
     * Fixes the layout to the help-picture resource, so callers supply only the context and the
     * data.
     */
    public HelpPictureAdapter(Context context, HelpPictureInfo data) {
        super(context, LayoutRes.share_layout_ugc_help_picture, data);
    }

    @Override
    protected void onBindView(View view, HelpPictureInfo data) {
        // The image view is shown only when params holds a non-empty "imageUrl"; its bitmap is set
        // separately in onImagesLoaded.
        if (!TextUtils.isEmpty(data.params.get("imageUrl"))) {
            view.findViewById(ViewIds.image).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(ViewIds.image).setVisibility(View.GONE);
        }
        // Builds the title badge off-screen: a wrap-content TextView with the theme background,
        // x12 side padding and centred text that is never added to the view hierarchy.
        TextView textView = new TextView(context);
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        textView.setBackgroundResource(DrawableIds.shape_rectangle_4px_theme_nor);
        textView.setTextAppearance(context, StyleRes2.Txt_1_R_26);
        textView.setPadding(context.getResources().getDimensionPixelSize(DimenRes2.x12), 0, context.getResources().getDimensionPixelSize(DimenRes2.x12), 0);
        textView.setGravity(Gravity.CENTER);
        textView.setText(data.title);
        // The badge is rendered to a bitmap and wrapped as a drawable; its bounds take the
        // TextView's measured width and a fixed x36 height, so every badge has the same height
        // whatever its text width.
        Drawable drawable = BitmapUtils.toDrawable(BitmapUtils.viewToBitmap(textView));
        drawable.setBounds(0, 0, textView.getMeasuredWidth(), context.getResources()
                .getDimensionPixelSize(DimenRes2.x36));
        CenteredImageSpan imageSpan = new CenteredImageSpan(drawable);
        String text = data.title + " " + data.subtitle;
        SpannableString spannableString = new SpannableString(text);
        // The span covers only the title characters, so the title is drawn as the badge image
        // followed by a plain space and the subtitle; for title "Help" and subtitle "Fix pipe" the
        // text is "Help Fix pipe" and the span runs from 0 to 4.
        spannableString.setSpan(imageSpan, 0, data.title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) view.findViewById(ViewIds.content)).setText(spannableString);

        View line = view.findViewById(ViewIds.card_line);
        TextView name = ((TextView) view.findViewById(ViewIds.card_contact_name));
        TextView contact = ((TextView) view.findViewById(ViewIds.card_contact));
        // The divider is shown when either the contact name or the contact is non-empty, and each
        // value is inserted into its formatted string resource; this method only ever makes these
        // views visible and never hides them.
        if (data.contactName != null && !TextUtils.isEmpty(data.contactName)) {
            line.setVisibility(View.VISIBLE);
            name.setVisibility(View.VISIBLE);
            name.setText(String.format(context.getResources().getString(StringRes2.help_card_name), data.contactName));
        }
        if (data.contact != null && !TextUtils.isEmpty(data.contact)) {
            line.setVisibility(View.VISIBLE);
            contact.setVisibility(View.VISIBLE);
            contact.setText(String.format(context.getResources().getString(StringRes2.help_card_contact), data.contact));
        }
        // QR generation at x100 pixels is guarded, so a failure only leaves the code image empty
        // while the text bound above stays in place.
        try {
            int w = context.getResources().getDimensionPixelSize(DimenRes2.x100);
            Bitmap bitmap = QrCodeEncoder.createQrCode(context, data.qrCodeContent, w);
            ((ImageView) view.findViewById(ViewIds.two_d_code)).setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onImagesLoaded(View view, Map<String, Bitmap> bitmaps) {
        // Reads the same "imageUrl" key that onBindView checks; a missing bitmap falls back to the
        // 216x120 default picture.
        if (bitmaps.get("imageUrl") != null) {
            ((ImageView) view.findViewById(ViewIds.image)).setImageBitmap(bitmaps.get("imageUrl"));
        } else {
            ((ImageView) view.findViewById(ViewIds.image)).setImageResource(DrawableIds.pic_default_216x120);
        }
    }

    /**
     * Data holder for one help card; fields are set once in the constructor and read directly by
     * the enclosing adapter.
     */
    public static class HelpPictureInfo implements BitmapComposer.ImageUrlSource {

        private String title;
        private String subtitle;
        private String contactName;
        private String contact;
        private String qrCodeContent;
        private Map<String, String> params;

        public HelpPictureInfo(String title, String subtitle, String name, String contact
                , String qrCodeContent, Map<String, String> params) {
            this.title = title;
            this.subtitle = subtitle;
            this.contactName = name;
            this.contact = contact;
            this.qrCodeContent = qrCodeContent;
            this.params = params;
        }

        /**
         * Hands back the params map itself, so the image keys returned here are exactly the ones
         * onBindView checks.
         */
        @Override
        public Map<String, String> getImageUrls() {
            return params;
        }
    }
}
