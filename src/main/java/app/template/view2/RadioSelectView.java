/*
 * Single-choice field that opens a RadioWindow on click and receives the choice through
 * setAttrValue. The popup gets this view as its callback along with the view data, and the click
 * listener is set in every mode. Saving returns an AttrValueA as JSON, and empty otherwise. Empty
 * input on a field marked by isRequired2 shows the prompt and yields null.
 */
package app.template.view2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.res5.DrawableRes2;
import app.template.callback.AttrValueCallback;
import app.template.view.TemplateTheme;
import com.framework.lib.util.ToastUtil;
import com.framework.template.base.BaseTemplateView;
import com.framework.template.model.TemplateViewInfo;
import com.framework.template.model.value.AttrValue;
import com.framework.template.model.value.AttrValueA;
import com.framework.template.model.value.ShowValue;
import com.framework.template.popup.RadioWindow;

/**
 * 单选
 */
public class RadioSelectView extends BaseTemplateView implements AttrValueCallback {
    private TextView valueView;

    public RadioSelectView(Context context, TemplateTheme theme, TemplateViewInfo data) {
        super(context, theme, data);
    }

    @Override
    public void setupView(Context context, TemplateTheme theme, TemplateViewInfo data) {
        createTitleView();
        Object attrValue = data.attrValue;
        valueView = createHintTextView(attrValue != null && attrValue instanceof ShowValue
                ? ((ShowValue) attrValue).showContent() : "", DrawableRes2.arrow_btn);
        valueView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup is built on each click from the current view data.
                new RadioWindow(getContext(), RadioSelectView.this, getViewData()).showPopupWindow();
            }
        });
    }

    @Override
    public String getInputDataForSave() {
        return getViewData().attrValue != null && getViewData().attrValue instanceof AttrValueA
                ? ((AttrValueA) getViewData().attrValue).toJsonStr() : "";
    }

    @Override
    protected String formatInputData(String data) {
        if (TextUtils.isEmpty(data) && isRequired2()) {
            ToastUtil.show(getContext(), getMarkedWords());
            return null;
        }
        return data;
    }

    @Override
    public void setAttrValue(AttrValue attrValue) {
        // The chosen value replaces the stored one and its showContent() becomes the text, so it
        // must be a non-null ShowValue.
        getViewData().attrValue = attrValue;
        valueView.setText(((ShowValue) getViewData().attrValue).showContent());
    }
}
