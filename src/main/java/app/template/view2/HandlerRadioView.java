/*
 * A form row for choosing one handler. It is built like HandlerCheckboxView but stores an
 * AttrValueC. A tap opens a HandlerRadioWindow when the row has init data or a value; otherwise it
 * calls onClick(null), which opens the contacts screen with the current value wrapped in a
 * one-element list. Results arrive through setAttrValue or restoreValue, which write to the shared
 * view data and the value text. restoreValue also closes any open popup. Saving serialises the
 * value only when it is an AttrValueC.
 */
package app.template.view2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.res5.DrawableRes2;
import app.owner.resource.ViewIds;
import app.template.callback.AttrValueCallback;
import app.template.callback.registry.TemplateHost;
import app.template.callback.registry.TemplateRegistry;
import app.template.view.TemplateTheme;

import com.framework.lib.util.ToastUtil;
import com.framework.template.base.BaseTemplateView;
import com.framework.template.model.TemplateViewInfo;
import com.framework.template.model.value.AttrValue;
import com.framework.template.model.value.AttrValueC;
import com.framework.template.model.value.ShowValue;
import com.framework.template.popup.HandlerRadioWindow;

import java.util.ArrayList;

public class HandlerRadioView extends BaseTemplateView implements AttrValueCallback, View.OnClickListener, TemplateHost {

    /**
     * Created in setupView; every setter below writes to it, so none may run before setup.
     */
    private TextView valueView;


    /**
     * 单选单位装配单选弹框
     */
    public HandlerRadioView(Context context, TemplateTheme theme, TemplateViewInfo info) {
        super(context, theme, info);
    }

    @Override
    public boolean isRequired() {
        // Always false; the validation in formatInputData uses isRequired2 instead.
        return false;
    }

    @Override
    public Object getRequestData() {
        return null;
    }

    @Override
    public String getRequestType() {
        return "handler_radio";
    }

    @Override
    public void setupView(Context context, TemplateTheme theme, final TemplateViewInfo info) {
        createTitleView();

        String formatValue = "";
        if (info.attrValue != null && info.attrValue instanceof ShowValue) {
            formatValue = ((ShowValue) info.attrValue).showContent();
        }

        valueView = createHintTextView(formatValue, DrawableRes2.arrow_btn);

        valueView.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // The popup is opened only when there is init data or a value to show; otherwise
                // the tap goes straight to the contacts screen through onClick(null).
                if (getViewData().initData != null || getViewData().attrValue != null) {
                    // Close the previous popup before a new one replaces the field.
                    if (popupWindow != null) {
                        popupWindow.dismissWindow();
                    }
                    popupWindow = new HandlerRadioWindow(getContext(), HandlerRadioView.this, getViewData());
                    popupWindow.showPopupWindow();
                } else {
                    HandlerRadioView.this.onClick(null);
                }
            }
        });

        TemplateRegistry.register(this);

    }

    /**
     * The last popup opened; restoreValue closes it whatever result arrives.
     */
    private HandlerRadioWindow popupWindow;

    @Override
    protected String formatInputData(String formatData) {
        // Empty input on a row that isRequired2 reports as required triggers a toast with the
        // marked words and returns null; all other input is returned unchanged.
        if (TextUtils.isEmpty(formatData) && isRequired2()) {
            ToastUtil.showToast(getContext(), getMarkedWords());
            formatData = null;
        }
        return formatData;
    }

    @Override
    public void setAttrValue(AttrValue attrValue) {
        getViewData().attrValue = attrValue;
        // attrValue must be a non-null ShowValue here, since it is cast and read without a check.
        valueView.setText(((ShowValue) getViewData().attrValue).showContent());
    }


    @Override
    public void restoreValue(int code, AttrValue obj) {
        // The popup is closed first, even for another request code or a null result.
        if (popupWindow != null) {
            popupWindow.dismissWindow();
        }
        // A null result or another request code leaves the current value and text as they were.
        if (code == getRequestCode() && obj != null) {
            getViewData().attrValue = obj;
            valueView.setText(((ShowValue) getViewData().attrValue).showContent());
        }

    }

    @Override
    public String getInputDataForSave() {
        // Only an AttrValueC is serialised; null or any other type saves as an empty string.
        if (getViewData().attrValue == null || !(getViewData().attrValue instanceof AttrValueC)) {
            return "";
        } else {
            return ((AttrValueC) getViewData().attrValue).toJsonStr();
        }
    }


    @Override
    public void updateValue(int requestCode, AttrValue value) {

    }

    @Override
    public TemplateViewInfo getTemplateData() {
        return getViewData();
    }

    @Override
    public void onClick(View v) {
        // Nothing happens without a theme and page interface.
        if (getTheme() != null && getTheme().getPageInterface() != null) {
            // A tap on look_user_tv opens the look-post-user screen with the String stored in that
            // view's tag.
            if (v != null && ViewIds.look_user_tv == v.getId()) {
                getTheme().getPageInterface().goIntoLookPostUserActivity((Activity) getContext(), (String) v.getTag());
                return;
            }
            // The single choice is wrapped in a new one-element list, so the contacts screen gets
            // a list as in the multi-select row; the list stays null when nothing is chosen.
            ArrayList<AttrValueC> checkedValues = null;
            if (getViewData().attrValue != null && getViewData().attrValue instanceof AttrValueC) {
                checkedValues = new ArrayList<AttrValueC>();
                checkedValues.add((AttrValueC) getViewData().attrValue);
            }

            // Passes true where HandlerCheckboxView passes false; the request code ties the answer
            // back to restoreValue.
            getTheme().getPageInterface().goIntoContactsActivity((Activity) getContext(), getTitle(), checkedValues, true, getViewData(), getRequestCode());
        }
    }
}
