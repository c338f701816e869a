/*
 * Presents a titled row showing the chosen community area and opens a CommunityAreaWindow on tap,
 * handing it this field as the AttrValueCallback so the selection comes back through setAttrValue.
 * The field keeps its value in the shared view data rather than in a field of its own, so display,
 * saving and the popup all read the same object. Saving serializes only an AttrValueA.
 */
package app.template.view2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.framework.lib.util.ToastUtil;
import com.framework.template.base.BaseTemplateView;
import com.framework.template.model.TemplateViewInfo;
import com.framework.template.model.value.AttrValue;
import com.framework.template.model.value.AttrValueA;
import com.framework.template.model.value.ShowValue;
import com.framework.template.popup.CommunityAreaWindow;

import app.res5.DrawableRes2;
import app.template.callback.AttrValueCallback;
import app.template.view.TemplateTheme;

/**
 * 小区区域弹窗单组件
 */
public class CommunityAreaField extends BaseTemplateView implements AttrValueCallback {

    // 点击箭头按钮
    private TextView arrowButton;

    public CommunityAreaField(Context context, TemplateTheme theme, TemplateViewInfo viewData) {
        super(context, theme, viewData);
    }

    @Override
    public void setupView(Context context, TemplateTheme theme,
                             TemplateViewInfo viewData) {
        createTitleView();
        // The label starts from the stored value's display text, or stays empty when nothing is
        // stored yet or the value is not a ShowValue.
        arrowButton = createHintTextView(
                viewData.attrValue != null && viewData.attrValue instanceof ShowValue
                        ? ((ShowValue) viewData.attrValue).showContent() : "",
                DrawableRes2.arrow_btn);
        arrowButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                CommunityAreaWindow popup = new CommunityAreaWindow(getContext(), CommunityAreaField.this,
                        getViewData());
                popup.showPopupWindow();
            }
        });
    }

    @Override
    public String getInputDataForSave() {
        // A value of a type other than AttrValueA, such as a ShowValue that still displays text,
        // saves as an empty string.
        if (getViewData().attrValue != null && getViewData().attrValue instanceof AttrValueA) {
            return ((AttrValueA) getViewData().attrValue).toJsonStr();
        }
        return "";
    }

    @Override
    protected String formatInputData(String inputValue) {
        // Required but empty input triggers a toast with the marked words and turns into null;
        // anything non-empty is returned as is.
        if (TextUtils.isEmpty(inputValue) && isRequired2()) {
            ToastUtil.showToast(getContext(), getMarkedWords());
            inputValue = null;
        }
        return inputValue;
    }

    @Override
    public void setAttrValue(AttrValue attrValue) {
        getViewData().attrValue = attrValue;
        // The value is stored whatever its type, but the label is only set from a ShowValue; a
        // null or non-ShowValue value clears the text.
        if(getViewData().attrValue != null && getViewData().attrValue instanceof ShowValue)
            arrowButton.setText(((ShowValue)getViewData().attrValue).showContent());
        else
            arrowButton.setText("");
    }
}
