/*
 * A single-line text input. Its initial text comes from a ShowValue, and its saved value is the
 * trimmed text. Validation requires a non-empty value when isRequired2 holds; otherwise it checks
 * the input against a whole-string regular expression from getExpressCode.
 */
package app.template.view2;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import app.template.view.TemplateTheme;

import com.framework.lib.util.ToastUtil;
import com.framework.template.base.BaseTemplateView;
import com.framework.template.model.TemplateViewInfo;
import com.framework.template.model.value.ShowValue;

public class SingleLineInputView extends BaseTemplateView {
    private EditText inputView;

    public SingleLineInputView(Context context, TemplateTheme theme, TemplateViewInfo info) {
        super(context, theme, info);
    }


    @Override
    public void setupView(Context context, TemplateTheme theme, TemplateViewInfo info) {
        createTitleView();
        String formatValue = "";
        // Any value that is not a ShowValue leaves the field empty.
        if (info.attrValue != null && info.attrValue instanceof ShowValue) {
            formatValue = ((ShowValue) info.attrValue).showContent();
        }

        this.inputView = createEditField(formatValue);
        this.inputView.setSingleLine();
    }


    @Override
    public String getInputDataForSave() {
        return inputView.getText().toString().trim();
    }


    @Override
    protected String formatInputData(String formatData) {
        // Empty input gives null with a toast on a required row, and otherwise an empty string.
        if (TextUtils.isEmpty(formatData)) {
            if (isRequired2()) {
                ToastUtil.showToast(getContext(), getMarkedWords());
                formatData = null;
            } else {
                formatData = "";
            }
        } else if (!TextUtils.isEmpty(getExpressCode())) {//有正则表达式
            boolean accord = false;
            try {
                // An invalid pattern throws; the swallowed exception leaves accord false, so the
                // input is rejected with the error tip.
                accord = formatData.matches(getExpressCode());
            } catch (Exception e) {
            }
            if (!accord) {
                ToastUtil.showToast(getContext(), getExpressErrorTip());
                formatData = null;
            }
        }
        return formatData;
    }

}
