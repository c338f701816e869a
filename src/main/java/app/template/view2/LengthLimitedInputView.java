/*
 * A tall text input row. When the view info has a positive contentLengthLimit, the edit field is
 * wrapped in a vertical layout with a right-aligned note showing that limit. Saving returns the
 * trimmed text. formatInputData rejects empty input on a required row and, when an expression code
 * is set, matches the whole input against it as a regular expression.
 */
package app.template.view2;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res3.DimenRes2;
import app.template.view.TemplateTheme;

import com.framework.lib.util.ToastUtil;
import com.framework.template.base.BaseTemplateView;
import com.framework.template.model.TemplateViewInfo;
import com.framework.template.model.value.ShowValue;

public class LengthLimitedInputView extends BaseTemplateView {
    /**
     * Assigned in both branches of setupView; saving reads its text.
     */
    private EditText inputView;

    public LengthLimitedInputView(Context context, TemplateTheme theme, TemplateViewInfo info) {
        super(context, theme, info);
    }

    @Override
    public void setupView(Context context, TemplateTheme theme, TemplateViewInfo info) {
        createTitleView();
        // Starts empty, so a value that is not a ShowValue shows as a blank field.
        String formatValue = "";
        if (info.attrValue != null && info.attrValue instanceof ShowValue) {
            formatValue = ((ShowValue) info.attrValue).showContent();
        }
        // A limit of zero or less means no note, and the field is added directly to this view.
        if (info.contentLengthLimit > 0) {
            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linearLayout.setLayoutParams(llp);

            // The field goes inside the wrapper so the note can sit beneath it.
            this.inputView = createEditField(linearLayout, getMarkedWords(), formatValue);

            TextView lengthLimitedWords = new TextView(getContext());//限制输入内容长度的说明文字
            llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The note is aligned right under the field, with a bottom margin taken from the
            // theme.
            llp.gravity = Gravity.RIGHT;
            llp.bottomMargin = theme.getDimensionById(DimenRes2.x11);
            lengthLimitedWords.setLayoutParams(llp);
            lengthLimitedWords.setTextSize(TypedValue.COMPLEX_UNIT_PX, theme.getPlaceholderTextSize());
            lengthLimitedWords.setTextColor(theme.getPlaceholderColor());
            // For example, a limit of 200 shows the number 200 followed by the fixed suffix.
            lengthLimitedWords.setText("" + info.contentLengthLimit + "字以内");

            linearLayout.addView(lengthLimitedWords);
            // Only the wrapper is added here; the field and note are already its children.
            addView(linearLayout);
        } else {
            this.inputView = createEditField(this, getMarkedWords(), formatValue);
        }
        // Applied after either branch, so both layouts get the same minimum height.
        inputView.setMinimumHeight(getTheme().getDimensionById(DimenRes2.x150));
    }

    @Override
    public String getInputDataForSave() {
        // Trimmed, so leading and trailing spaces are never returned.
        return inputView.getText().toString().trim();
    }


    @Override
    protected String formatInputData(String formatData) {
        // Empty input gives null with a toast when isRequired2 holds, and otherwise an empty
        // string.
        if (TextUtils.isEmpty(formatData)) {
            if (isRequired2()) {
                ToastUtil.showToast(getContext(), getMarkedWords());
                formatData = null;
            } else {
                formatData = "";
            }
        } else if (!TextUtils.isEmpty(getExpressCode())) {//有正则表达式
            boolean accord = false;
            // An invalid pattern throws inside matches; the empty catch leaves accord false, so
            // the input is rejected with the error tip.
            try {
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
