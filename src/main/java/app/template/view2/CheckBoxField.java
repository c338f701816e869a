/*
 * Shows a titled row whose text is the current value's display content, and on tap opens a
 * CheckBoxWindow given this field and its view data. Because the field passes itself as the
 * AttrValueCallback, setAttrValue is where a chosen value lands: it replaces the view data's value
 * and redraws the text. Only an AttrValueD value is serialized for saving.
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
import com.framework.template.model.value.AttrValueD;
import com.framework.template.model.value.ShowValue;
import com.framework.template.popup.CheckBoxWindow;

import app.res5.DrawableRes2;
import app.template.callback.AttrValueCallback;
import app.template.view.TemplateTheme;

/**
 * 选项单组件
 */
public class CheckBoxField extends BaseTemplateView implements AttrValueCallback {
    // 点击箭头按钮
    private TextView arrowButton;

    public CheckBoxField(Context context, TemplateTheme theme, TemplateViewInfo viewData) {
        super(context, theme, viewData);
    }

    @Override
    public void setupView(final Context context, TemplateTheme theme, TemplateViewInfo viewData) {
        createTitleView();
        // Falls back to an empty label when the stored value is null or not a ShowValue, so the
        // row still renders with its arrow.
        arrowButton = createHintTextView(
                viewData.attrValue != null && viewData.attrValue instanceof ShowValue
                        ? ((ShowValue) viewData.attrValue).showContent() : "",
                DrawableRes2.arrow_btn);
        arrowButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // 构造选项单条目的popup弹窗
                CheckBoxWindow popup = new CheckBoxWindow(getContext(), CheckBoxField.this,
                        getViewData());
                popup.showPopupWindow();
            }
        });
    }

    @Override
    public String getInputDataForSave() {
        // Only AttrValueD is serialized; a value of another type saves as an empty string even if
        // it displays text on the row.
        if (getViewData().attrValue != null && getViewData().attrValue instanceof AttrValueD) {
            return ((AttrValueD) getViewData().attrValue).toJsonStr();
        } else {
            return "";
        }
    }

    @Override
    protected String formatInputData(String inputValue) {
        // An empty input on a required field shows the marked words as a toast and becomes null;
        // e.g. "" yields null, while "a" passes through unchanged.
        if (TextUtils.isEmpty(inputValue) && isRequired2()) {
            ToastUtil.showToast(getContext(), getMarkedWords());
            inputValue = null;
        }
        return inputValue;
    }

    @Override
    public void setAttrValue(AttrValue attrValue) {
        getViewData().attrValue = attrValue;
        arrowButton.setText(attrValue != null ? ((ShowValue) attrValue).showContent() : "");
    }
}
