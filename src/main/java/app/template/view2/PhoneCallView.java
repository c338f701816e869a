/*
 * A read-only row that shows a phone number beside a call icon. Tapping the icon passes the
 * trimmed displayed text to the page interface's phone method. The number comes from the view info
 * as a plain String or a ShowValue. The row contributes nothing to saving: both
 * getInputDataForSave and formatInputData return an empty string.
 */
package app.template.view2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.res3.DimenRes2;
import app.res5.DrawableRes2;
import app.template.view.TemplateTheme;

import com.framework.template.base.BaseTemplateView;
import com.framework.template.model.TemplateViewInfo;
import com.framework.template.model.value.ShowValue;

public class PhoneCallView extends BaseTemplateView {

    /**
     * Display only; the call handler reads the number back from its text, so what is shown is what
     * gets dialled.
     */
    private TextView inputView;

    public PhoneCallView(Context context, TemplateTheme theme, TemplateViewInfo info) {
        super(context, theme, info);
    }


    @Override
    public void setupView(Context context, TemplateTheme theme, TemplateViewInfo info) {
        createTitleView();
        // An attrValue of any other type creates no text view and leaves inputView null.
        if (info.attrValue != null) {
            if (info.attrValue instanceof String) {
                inputView = createStyledTextView(PhoneCallView.this, theme.getContentWidth(), 1, 0, "", (String) info.attrValue, 0, 0);

            } else if (info.attrValue instanceof ShowValue) {
                inputView = createStyledTextView(PhoneCallView.this, theme.getContentWidth(), 1, 0, "", ((ShowValue) info.attrValue).showContent(), 0, 0);
            }
        } else {
            inputView = createStyledTextView(PhoneCallView.this, theme.getContentWidth(), 1, 0, "", "", 0, 0);
        }
        // The divider separates the number from the icon, with a right margin from the theme
        // dimension.
        createVerticalDivider(PhoneCallView.this, 0, 0, (int) context.getResources().getDimension(DimenRes2.x30), 0);
        createImageView(PhoneCallView.this, DrawableRes2.btn_list_phone, 0, 0, 0, 0).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                final String phoneNumber = inputView.getText().toString().trim();
                // Empty text places no call, and a missing theme or page interface also does
                // nothing.
                if (!TextUtils.isEmpty(phoneNumber)) {
                    if (getTheme() != null && getTheme().getPageInterface() != null) {
                        getTheme().getPageInterface().phone((Activity) getContext(), phoneNumber);
                    }
                }
            }
        });


    }

    @Override
    public String getInputDataForSave() {
        return "";
    }

    @Override
    protected String formatInputData(String formatData) {
        return "";
    }

}
