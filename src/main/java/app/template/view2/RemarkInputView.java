/*
 * Multi-line remark input whose text is saved trimmed and checked against the required flag and an
 * optional regular expression. When the init data carries quick-reply messages, a round button
 * labelled "差评原因" is added below the field. Tapping it opens a QuickReplyChooseWindow, created
 * once and reused, which passes the chosen value back through setAttrValue; that value replaces
 * both the stored value and the field text.
 */
package app.template.view2;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.res3.ColorRes2;
import app.res3.DimenRes2;
import app.res5.DrawableRes2;
import app.template.callback.AttrValueCallback;
import app.template.view.TemplateTheme;
import com.framework.lib.util.KeyboardUtils;
import com.framework.lib.util.ToastUtil;
import com.framework.template.base.BaseTemplateView;
import com.framework.template.model.TemplateViewInfo;
import com.framework.template.model.init.InitDataI;
import com.framework.template.model.value.AttrValue;
import com.framework.template.model.value.ShowValue;
import com.framework.template.popup.QuickReplyChooseWindow;

import java.util.ArrayList;

/**
 * 备注信息输入视图
 */
public class RemarkInputView extends BaseTemplateView implements View.OnClickListener, AttrValueCallback {

    private EditText inputView;
    private QuickReplyChooseWindow replyWindow;

    public RemarkInputView(Context context, TemplateTheme theme, TemplateViewInfo data) {
        super(context, theme, data);
    }

    @Override
    public void setupView(Context context, TemplateTheme theme, TemplateViewInfo data) {
        setOrientation(VERTICAL);
        LinearLayout parent = this;
        // In the writable-and-required layout the required tip and the input share a horizontal
        // title row; otherwise the input is added directly to this vertical view.
        if (isWritableAndRequired()) {
            LinearLayout titleLayout = new LinearLayout(getContext());
            titleLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            this.addView(titleLayout);
            titleLayout.addView(getRequiredTipView());
            parent = titleLayout;
        }
        // The initial text comes from the stored value only when it is a ShowValue; otherwise the
        // field starts empty.
        inputView = createEditField(parent, getMarkedWords(), (data.attrValue != null &&
                data.attrValue instanceof ShowValue) ? ((ShowValue) data.attrValue).showContent() : "");
        inputView.setMinimumHeight(getTheme().getDimensionById(DimenRes2.x180));

        // The quick-reply button is added only when the init data is an InitDataI with at least
        // one message.
        if (data.initData != null && data.initData instanceof InitDataI) {
            ArrayList<String> list = ((InitDataI) data.initData).messages;
            if (list != null && list.size() > 0) {

                TextView diffText = new TextView(context);
                LinearLayout.LayoutParams paramsLL = new LinearLayout.LayoutParams(getTheme().getDimensionById(DimenRes2.x140), getTheme().getDimensionById(DimenRes2.x38));
                // The button is indented by the horizontal padding only in the
                // writable-and-required layout.
                if (isWritableAndRequired())
                    paramsLL.leftMargin = (int) theme.getHorizontalPadding();

                paramsLL.bottomMargin = theme.getDimensionById(DimenRes2.x8);

                diffText.setLayoutParams(paramsLL);
                diffText.setBackgroundResource(DrawableRes2.b1_fill_c19_oval);
                diffText.setOnClickListener(this);
                diffText.setGravity(Gravity.CENTER);
                diffText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(DimenRes2.x24));
                diffText.setTextColor(ContextCompat.getColor(context, ColorRes2.white));
                diffText.setText("差评原因");
                // The button is added to this view, so it sits below the input or below the title
                // row.
                addView(diffText);
            }
        }
    }

    @Override
    public String getInputDataForSave() {
        return inputView.getText().toString().trim();
    }

    @Override
    public void onClick(View view) {
        // The window is created on the first tap and then reused; the keyboard is hidden so it
        // does not cover the popup.
        if (getViewData().initData != null) {
            if (replyWindow == null) {
                replyWindow = new QuickReplyChooseWindow(getContext(), this, getViewData());
            }
            replyWindow.showPopupWindow();

            KeyboardUtils.hideKeyboard(inputView);
        }
    }

    @Override
    protected String formatInputData(String inputData) {
        // Empty input returns null after a toast when the field is required, and "" otherwise.
        if (TextUtils.isEmpty(inputData)) {
            if (isRequired2()) {
                ToastUtil.show(getContext(), getMarkedWords());
                return null;
            }
            return "";
        } else if (!TextUtils.isEmpty(getExpressCode())) {
            //判断正则是否合法
            boolean isValid = false;
            try {
                // The whole text must match, so with the pattern \d+ the input "12a" fails; an
                // invalid pattern throws, leaves isValid false and also shows the error tip.
                isValid = inputData.matches(getExpressCode());
            } catch (Exception e) {
            }
            if (isValid) {
                return inputData;
            }
            ToastUtil.show(getContext(), getExpressErrorTip());
            return null;
        }

        return inputData;
    }

    @Override
    public void setAttrValue(AttrValue attrValue) {
        getViewData().attrValue = attrValue;
        // The new value is assumed to be a ShowValue; its content overwrites whatever is typed.
        inputView.setText(((ShowValue) getViewData().attrValue).showContent());
    }


}
