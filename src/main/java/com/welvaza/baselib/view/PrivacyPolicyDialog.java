/*
 * Shows a privacy consent dialog that cannot be cancelled, so it closes only when the user agrees.
 * The content paragraph gets two clickable spans that open the disclaimer and privacy pages in the
 * web view. Disagree shows a toast and leaves the dialog up; agree dismisses it and stores the
 * privacy version code.
 */
package com.welvaza.baselib.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.res3.ColorRes2;
import app.res3.LayoutRes;
import app.res3.StringRes2;
import app.res3.StyleRes2;
import app.res3.ViewIds;
import app.localstore.CommonDataStore;

import com.welvaza.baselib.config.AppConfig;
import com.welvaza.baselib.utils.ToastUtil;
import com.welvaza.baselib.view.widget.TextViewFixTouchConsume;

public class PrivacyPolicyDialog extends Dialog implements View.OnClickListener {

    private Context context;

    public PrivacyPolicyDialog(@NonNull Context context) {
        super(context, StyleRes2.customDialog);
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.dialog_lbtn) { //不同意
            ToastUtil.showToast(StringRes2.privacy_disagree_tips);
        } else if (id == ViewIds.dialog_rbtn) { //同意
            dismiss();

            // Written after dismiss, so the stored code changes only on agree, never on disagree.
            CommonDataStore.getInstance().setPrivacyVersionCode("4");
        }
    }

    /**
     * linkType 1 opens the disclaimer page and 2 the privacy page, each built from
     * AppConfig.baseUrl with a title from string resources. Type 2 also requires a non-null
     * widget, and any other type does nothing.
     */
    class PolicyLinkSpan extends ClickableSpan {

        public int linkType;

        public PolicyLinkSpan(int linkType) {
            this.linkType = linkType;
        }

        @Override
        public void onClick(View widget) {
            if (linkType == 1) {
                Intent intent = new Intent("com.ganglian.uhome.action.WEBVIEW_H5");
                intent.putExtra("params_url", AppConfig.baseUrl + "h5/protocol/disclaimer.html");
                intent.putExtra("params_title", context.getResources().getString(StringRes2.disclaimer_str));
                context.startActivity(intent);
            } else if (linkType == 2 && widget != null) {
                Intent intent = new Intent("com.ganglian.uhome.action.WEBVIEW_H5");
                intent.putExtra("params_url", AppConfig.baseUrl + "h5/policy/policy.html");
                intent.putExtra("params_title", context.getResources().getString(StringRes2.privacy_title));
                context.startActivity(intent);
            }
        }

        /**
         * Draws each link underlined in color_s3 instead of the default link colour.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(true);
            ds.setColor(context.getResources().getColor(ColorRes2.color_s3));
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.privacy_policy_dialog);
        initContent();
        //点击空白不消失
        setCancelable(false);
    }

    private void initContent() {

        TextView textView = findViewById(ViewIds.dialog_content04);
        String mString = context.getResources().getString(StringRes2.privacy_dialog_content04);
        SpannableString mSpannableString = new SpannableString(mString);

        // Offsets 7–13 and 14–20 are fixed character positions in the resource text, so the two
        // link words must sit exactly there in every translation of privacy_dialog_content04.
        if (mString.length() > 4) {
            mSpannableString.setSpan(new PolicyLinkSpan(1), 7, 13, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            mSpannableString.setSpan(new PolicyLinkSpan(2), 14, 20, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The custom movement method lets the spans receive taps, and the transparent
            // highlight hides the press colour on the link text.
            textView.setMovementMethod(TextViewFixTouchConsume.FixTouchMovementMethod.getInstance());
            textView.setHighlightColor(Color.TRANSPARENT);
        }

        textView.setText(mSpannableString);

        findViewById(ViewIds.dialog_lbtn).setOnClickListener(this);
        TextView rBtn = findViewById(ViewIds.dialog_rbtn);
        rBtn.setOnClickListener(this);
        // Only agree is recoloured with the theme colour; disagree keeps its layout style.
        rBtn.setTextColor(context.getResources().getColor(ColorRes2.color_theme));

    }
}
