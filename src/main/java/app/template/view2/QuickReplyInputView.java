/*
 * Text input with an optional quick reply button that opens a QuickReplyChooseWindow of canned
 * messages. The field is laid out vertically: an inner row holds the title and the edit field, and
 * the button is added beneath it only when the init data is InitDataI with at least one message.
 * The popup receives this view as its AttrValueCallback, and setAttrValue replaces the edit text
 * with the chosen value's display content. Saving returns the trimmed text, which formatInputData
 * checks for emptiness and against the optional regular expression from getExpressCode.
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

public class QuickReplyInputView extends BaseTemplateView implements View.OnClickListener, AttrValueCallback{

    private EditText inputEdit;
    private QuickReplyChooseWindow quickReplyWindow;

    public QuickReplyInputView(Context context, TemplateTheme theme, TemplateViewInfo data) {
        super(context, theme, data);
    }

    @Override
    public void setupView(Context context, TemplateTheme theme, TemplateViewInfo data) {
        setOrientation(VERTICAL);
        LinearLayout layout = createLinearLayout(this, 0, getTheme().getTextColor(), 0, -1, -2, 0);
        addTitleView(layout);

        // Initial text is the ShowValue content, or empty for any other value type.
        inputEdit = createEditField(layout, getMarkedWords(), data.attrValue != null && data.attrValue instanceof ShowValue  ? ((ShowValue)data.attrValue).showContent() : "");
        inputEdit.setMinimumHeight(getTheme().getDimensionById(DimenRes2.x180));

        if(data.initData != null && data.initData instanceof InitDataI) {
            InitDataI defaultData = (InitDataI) data.initData;
            // Without messages no button is added, so onClick, registered only on that button,
            // cannot fire.
            if(defaultData.messages != null && defaultData.messages.size() > 0) {
                TextView quickReply = new TextView(context);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(getTheme().getDimensionById(DimenRes2.x146), getTheme().getDimensionById(DimenRes2.x38));
                lp.bottomMargin = theme.getDimensionById(DimenRes2.x8);
                lp.gravity = Gravity.RIGHT;
                quickReply.setLayoutParams(lp);
                // 17 is Gravity.CENTER, centring the label horizontally and vertically.
                quickReply.setGravity(17);
                quickReply.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(DimenRes2.x28));
                quickReply.setTextColor(ContextCompat.getColor(context, ColorRes2.blue));
                quickReply.setText("快捷回复");
                quickReply.setOnClickListener(this);
                quickReply.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(DrawableRes2.btn_tab_arrow_blue), null);
                // Added to this view rather than the inner row, so the button sits below the title
                // and input, pushed right by its layout gravity.
                addView(quickReply);
            }
        }
    }

    @Override
    public String getInputDataForSave() {
        // Trimming means input of only spaces saves as "" and is treated as empty by
        // formatInputData.
        return inputEdit.getText().toString().trim();
    }


    @Override
    public void onClick(View v) {
        if(getViewData().initData != null) {
            // The popup is created on the first tap and reused on later ones.
            if(quickReplyWindow == null) quickReplyWindow = new QuickReplyChooseWindow(getContext(), QuickReplyInputView.this, getViewData());
            quickReplyWindow.showPopupWindow();

            // The soft keyboard of the input field is hidden after the popup is shown.
            KeyboardUtils.hideKeyboard(inputEdit);
        }
    }

    @Override
    protected String formatInputData(String v) {
        // Checks run in order: empty input is settled first (toast and null if required, ""
        // otherwise), then non-empty input passes when no expression is set, and is otherwise
        // matched against it.
        if (TextUtils.isEmpty(v)) {
            if (isRequired2()) {
                ToastUtil.show(getContext(), getMarkedWords());
                return null;
            } else return "";
        } else if (TextUtils.isEmpty(getExpressCode())) return v;
        else {
            boolean flag = false;
            try {
                // String.matches requires the whole text to match; for example the pattern \d+
                // accepts "123" but rejects "12a". An invalid pattern throws, leaves flag false
                // and is reported with the expression error tip just like a mismatch.
                flag = v.matches(getExpressCode());
            } catch (Exception e){ }
            if (flag) return v;
            else {
                ToastUtil.show(getContext(), getExpressErrorTip());
                return null;
            }
        }
    }

    @Override
    public void setAttrValue(AttrValue v) {
        getViewData().attrValue = v;
        // Expects a non-null ShowValue; the cast fails for any other value.
        inputEdit.setText(((ShowValue)getViewData().attrValue).showContent());
    }
}
