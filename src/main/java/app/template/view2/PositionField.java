/*
 * Lets the user pick a location: when writable, tapping the text opens the theme's position-select
 * screen with the current AttrValueR and this field's request code, and the field registers with
 * TemplateRegistry. The picked value arrives through restoreValue, which stores it and shows its
 * display text; updateValue ignores results. The field never reports itself as required or
 * supplies request data, and saves only an AttrValueR as JSON.
 */
package app.template.view2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.framework.lib.util.ToastUtil;
import com.framework.template.base.BaseTemplateView;
import com.framework.template.model.TemplateViewInfo;
import com.framework.template.model.value.AttrValue;
import com.framework.template.model.value.AttrValueR;
import com.framework.template.model.value.ShowValue;

import app.res5.DrawableRes2;
import app.template.callback.registry.TemplateHost;
import app.template.callback.registry.TemplateRegistry;
import app.template.view.TemplateTheme;

/**
 * 选择位置单组件。
 */
public class PositionField extends BaseTemplateView implements TemplateHost {

    private TextView positionButton;

    public PositionField(Context context, TemplateTheme theme, TemplateViewInfo viewData) {
        super(context, theme, viewData);
    }

    @Override
    public void setupView(Context context, TemplateTheme theme, TemplateViewInfo viewData) {
        createTitleView();
        // The arrow drawable is only passed when writable, so read-only rows show plain text.
        positionButton = createStyledTextView(this,
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 0f, viewData.markedWords,
                viewData.attrValue != null && viewData.attrValue instanceof ShowValue ? ((ShowValue) viewData.attrValue).showContent() : "",
                !isWritable() ? 0 : DrawableRes2.arrow_btn, 0);
        // Height is switched to WRAP_CONTENT after creation so the row sizes to its text.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) positionButton.getLayoutParams();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        positionButton.setLayoutParams(lp);
        if (isWritable()) {
            positionButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The stored value is cast to AttrValueR and may be null when nothing has been
                    // picked yet.
                    if (getTheme() != null && getTheme().getPageInterface() != null) {
                        getTheme().getPageInterface().goIntoPositionSelectActivity((Activity) getContext(),
                                (AttrValueR) getViewData().attrValue,
                                getRequestCode());
                    }
                }
            });
            TemplateRegistry.register(this);
        }

    }

    @Override
    public void restoreValue(int viewRequestCode, AttrValue seatValue) {
        // Any value with the matching code replaces the stored one, including null, which clears
        // the text; a non-null value must be a ShowValue or the cast throws.
        if (getRequestCode() == viewRequestCode) {
            getViewData().attrValue = seatValue;
            if (seatValue == null) {
                positionButton.setText(null);
            } else {
                positionButton
                        .setText(((ShowValue) getViewData().attrValue).showContent());
            }
        }
    }

    @Override
    public String getInputDataForSave() {
        if (getViewData().attrValue != null && getViewData().attrValue instanceof AttrValueR) {
            return ((AttrValueR) getViewData().attrValue).toJsonStr();
        } else {
            return "";
        }
    }

    @Override
    public Object getRequestData() {
        return null;
    }

    @Override
    public TemplateViewInfo getTemplateData() {
        return getViewData();
    }

    @Override
    protected String formatInputData(String inputValue) {
        // Empty and required: toast the marked words and return null; otherwise the input is
        // returned unchanged.
        if (TextUtils.isEmpty(inputValue) && isRequired2()) {
            ToastUtil.showToast(getContext(), getMarkedWords());
            inputValue = null;
        }
        return inputValue;
    }

    @Override
    public boolean isRequired() {
        return false;
    }

    @Override
    public void updateValue(int viewRequestCode, AttrValue seatValue) {

    }

    @Override
    public String getRequestType() {
        return "positionSelect";
    }
}
