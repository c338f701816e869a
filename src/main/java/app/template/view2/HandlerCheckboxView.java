/*
 * A form row for choosing several handlers. It shows the current choice as text. On a tap it opens
 * a HandlerCheckboxWindow when the row has init data or a value; otherwise it calls onClick(null),
 * which opens the contacts screen through the theme's page interface with the values already
 * checked. New values arrive through setAttrValue or through restoreValue for this view's request
 * code. Both write to the shared view data and to the value text. Saving serialises the stored
 * value only when it is an AttrValueE, and setupView ends by registering the view with
 * TemplateRegistry.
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
import com.framework.template.model.value.AttrValueE;
import com.framework.template.model.value.ShowValue;
import com.framework.template.popup.HandlerCheckboxWindow;

import java.util.ArrayList;

/**
 * This instance is passed to HandlerCheckboxWindow, and its own onClick also serves as the
 * fallback tap handler and the look-user handler.
 */
public class HandlerCheckboxView extends BaseTemplateView implements AttrValueCallback, View.OnClickListener, TemplateHost {

    /**
     * Created in setupView, so setAttrValue and restoreValue must not run before setup or they
     * dereference null.
     */
    private TextView valueView;


    /**
     * 多选单位装配单选弹框
     */
    public HandlerCheckboxView(Context context, final TemplateTheme theme, TemplateViewInfo info) {
        super(context, theme, info);
    }

    @Override
    public boolean isRequired() {
        // Always false; the validation in formatInputData consults isRequired2 instead.
        return false;
    }

    @Override
    public Object getRequestData() {
        return null;
    }

    @Override
    public String getRequestType() {
        return "handler_checkbox";
    }

    @Override
    public void setupView(Context context, final TemplateTheme theme, final TemplateViewInfo info) {
        createTitleView();

        // Starts empty, so a missing value or one that is not a ShowValue shows as blank text.
        String formatValue = "";
        if (info.attrValue != null && info.attrValue instanceof ShowValue) {
            formatValue = ((ShowValue) info.attrValue).showContent();
        }

        valueView = createHintTextView(formatValue, DrawableRes2.arrow_btn);

        valueView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is used only when there is something to list or preselect; with
                // neither init data nor a value, the tap falls through to the contacts screen.
                if (getViewData().initData != null || getViewData().attrValue != null) {
                    // Dismiss the previous popup before the field is replaced, so repeated taps
                    // never leave an earlier window on screen.
                    if (popupWindow != null) {
                        popupWindow.dismissWindow();
                    }
                    popupWindow = new HandlerCheckboxWindow(getContext(), HandlerCheckboxView.this, getViewData(), null);
                    popupWindow.showPopupWindow();
                } else {
                    // Passing null skips the look-user branch in onClick, because that branch
                    // needs a view id to compare.
                    HandlerCheckboxView.this.onClick(null);
                }

            }
        });

        TemplateRegistry.register(this);
    }

    /**
     * The most recently opened popup, kept so the next tap and a null result in restoreValue can
     * dismiss it.
     */
    private HandlerCheckboxWindow popupWindow;


    @Override
    protected String formatInputData(String formatData) {
        // Empty input on a row that isRequired2 reports as required shows the marked words as a
        // toast and returns null. Any other input, including an empty string on an optional row,
        // passes through unchanged.
        if (TextUtils.isEmpty(formatData) && isRequired2()) {
            ToastUtil.showToast(getContext(), getMarkedWords());
            formatData = null;
        }
        return formatData;
    }

    @Override
    public void setAttrValue(AttrValue attrValue) {
        getViewData().attrValue = attrValue;

        // Null clears the text; a non-null value must be a ShowValue or the cast throws.
        valueView.setText(attrValue != null ? ((ShowValue) attrValue).showContent() : "");
    }


    @Override
    public void restoreValue(int code, AttrValue obj) {
        // Results carrying any other request code are ignored.
        if (code == getRequestCode()) {
            if (obj != null) {
                getViewData().attrValue = obj;
                // performClick runs the tap handler above. Because attrValue was just set
                // non-null, this reopens the checkbox popup built from the returned value before
                // the text is updated.
                valueView.performClick();
                valueView.setText(((ShowValue) getViewData().attrValue).showContent());
            } else {
                // A null result clears both the stored value and the text, and closes any open
                // popup.
                getViewData().attrValue = null;
                valueView.setText("");
                if (popupWindow != null) {
                    popupWindow.dismissWindow();
                }
            }
        }
    }

    @Override
    public String getInputDataForSave() {
        // Only an AttrValueE is serialised; null or any other type saves as an empty string.
        if (getViewData().attrValue == null || !(getViewData().attrValue instanceof AttrValueE)) {
            return "";
        } else {
            return ((AttrValueE) getViewData().attrValue).toJsonStr();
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
        // Nothing happens when there is no theme or no page interface.
        if (getTheme() != null && getTheme().getPageInterface() != null) {
            // A tap on a view with id look_user_tv opens the look-post-user screen for the id in
            // that view's tag, which must be a String.
            if (v != null && ViewIds.look_user_tv == v.getId()) {
                getTheme().getPageInterface().goIntoLookPostUserActivity((Activity) getContext(), (String) v.getTag());
                return;
            }
            // The existing AttrValueE's values list is passed as the preselection, or null when
            // there is no such value.
            ArrayList checkedValues = null;
            if (getViewData().attrValue != null && getViewData().attrValue instanceof AttrValueE) {
                checkedValues = ((AttrValueE) getViewData().attrValue).values;
            }
            // Passes false where HandlerRadioView passes true; the request code is the same one
            // restoreValue checks.
            getTheme().getPageInterface().goIntoContactsActivity((Activity) getContext(), getTitle(), checkedValues, false, getViewData(), getRequestCode());
        }
    }
}
