/*
 * Lets the user pick contacts and add an advice note. A top row shows the chosen contacts, and an
 * advice field below it is visible only while a value exists. Tapping the row opens a
 * HandlerNotifyWindow popup when there is initial data or a value, and otherwise opens the
 * contacts picker page. New values arrive through setAttrValue or restoreValue; both store the
 * value in the view data and toggle the advice field. When saving, the advice text is merged into
 * the AttrValueP and written as JSON.
 */
package app.template.view2;

import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res3.DimenRes2;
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
import com.framework.template.model.value.AttrValueP;
import com.framework.template.model.value.ShowValue;
import com.framework.template.popup.HandlerNotifyWindow;

import java.util.ArrayList;

/**
 * Purpose:联系人选择
 */

public class ContactsTemplateView extends BaseTemplateView implements AttrValueCallback, View.OnClickListener, TemplateHost {
    /**
     * Shows the chosen contacts' display text and acts as the row's tap target.
     */
    private TextView titleView;
    /**
     * Holds the advice text; its content is copied into the value only when saving.
     */
    private EditText adviceInput;
    /**
     * The popup currently shown, kept so it can be dismissed before a new one opens or when the
     * value is cleared.
     */
    private HandlerNotifyWindow popupWindow;

    public ContactsTemplateView(Context context, TemplateTheme theme, TemplateViewInfo templateViewInfo) {
        super(context, theme, templateViewInfo);
    }

    @Override
    public void restoreValue(int requestCode, AttrValue attrValue) {
        if (requestCode == getRequestCode()) {
            // Only the matching request code reacts. A non-null value is stored before the
            // simulated title click, so that click takes the popup branch instead of opening the
            // contacts picker. The value must be a ShowValue for its display text.
            if (attrValue != null) {
                ((ContactsTemplateView.this).getViewData()).attrValue = attrValue;
                (ContactsTemplateView.this).titleView.performClick();
                (ContactsTemplateView.this).titleView.setText(((ShowValue) (ContactsTemplateView.this).getViewData().attrValue).showContent());
                setInputVisible(true);
            } else {
                ((ContactsTemplateView.this).getViewData()).attrValue = null;
                (ContactsTemplateView.this).titleView.setText("");
                setInputVisible(false);
                if (popupWindow != null) {
                    popupWindow.dismissWindow();
                }
            }
        }
    }

    /**
     * 回传数据的json字符串
     */
    @Override
    public String getInputDataForSave() {
        // Copies the current advice text into the AttrValueP before serializing, so the saved JSON
        // carries both the picks and the advice; any other value type saves as an empty string.
        if (getViewData().attrValue != null && getViewData().attrValue instanceof AttrValueP) {
            if (adviceInput != null) {
                ((AttrValueP) (getViewData().attrValue)).inputAdvice = adviceInput.getText().toString();
            }
            return ((AttrValueP) getViewData().attrValue).toJsonStr();
        }
        return "";
    }

    @Override
    public TemplateViewInfo getTemplateData() {
        return getViewData();
    }

    @Override
    public void onClick(View v) {
        if (getTheme() == null || getTheme().getPageInterface() == null) return;
        // v is null when called from the title listener; only a view with id look_user_tv opens
        // the user page, using its tag as a String.
        if (v != null && ViewIds.look_user_tv == v.getId()) {
            getTheme().getPageInterface().goIntoLookPostUserActivity((Activity) getContext(), (String) v.getTag());
            return;
        }
        // Contacts already chosen are passed to the picker; the list stays null when the value is
        // not an AttrValueP.
        ArrayList values = null;
        if (getViewData().attrValue != null && getViewData().attrValue instanceof AttrValueP) {
            values = ((AttrValueP) getViewData().attrValue).values;
        }
        getTheme().getPageInterface().goIntoContactsActivity((Activity) getContext(), getTitle(), values, false, getViewData(), getRequestCode());
    }

    @Override
    public void setupView(Context context, TemplateTheme theme, TemplateViewInfo templateViewInfo) {
        setOrientation(VERTICAL);

        // Title and chosen-contacts text share a top row, with the advice field below it in the
        // vertical layout.
        LinearLayout topLayout = createLinearLayout(this, 0, getTheme().getBackgroundColor(), 0, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0);
        addTitleView(topLayout);

        titleView = createColoredTextView(topLayout, getMarkedWords(), templateViewInfo.attrValue != null && templateViewInfo.attrValue instanceof ShowValue ? ((ShowValue) (templateViewInfo.attrValue)).showContent() : "", DrawableRes2.arrow_btn);

        adviceInput = createEditField(this, "请输入抄送意见", "");
        adviceInput.setMinHeight(getTheme().getDimensionById(DimenRes2.x240));
        if (templateViewInfo != null)
            adviceInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(templateViewInfo.contentLengthLimit)});
        // Left padding is applied only when the view is writable and required.
        adviceInput.setPadding(this.isWritableAndRequired() ? (int) theme.getHorizontalPadding() : 0, this.getTheme().getDimensionById(DimenRes2.x30), 0, 0);
        // An initial ShowValue shows the advice field prefilled from its inputAdvice; otherwise
        // the field starts hidden and empty.
        if (templateViewInfo.attrValue != null && templateViewInfo.attrValue instanceof ShowValue) {
            setInputVisible(true);
            adviceInput.setText(((AttrValueP) templateViewInfo.attrValue).inputAdvice);
        } else {
            setInputVisible(false);
        }

        titleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With initial data or a chosen value, any open popup is dismissed before a new
                // one is shown, so at most one is held; otherwise the tap goes straight to the
                // contacts picker through onClick(null).
                if (getViewData().initData != null || getViewData().attrValue != null) {
                    if (popupWindow != null) {
                        popupWindow.dismissWindow();
                    }
                    popupWindow = new HandlerNotifyWindow(getContext(), ContactsTemplateView.this, getViewData(), null);
                    popupWindow.showPopupWindow();
                } else {
                    ContactsTemplateView.this.onClick(null);
                }
            }
        });
        // Registering last makes the fully built view findable in TemplateRegistry by its Activity
        // and request code.
        TemplateRegistry.register(this);
    }

    /**
     * Hiding also clears the text, so a later getInputDataForSave stores empty advice rather than
     * stale text.
     */
    private void setInputVisible(boolean visible) {
        adviceInput.setVisibility(visible ? VISIBLE : GONE);
        if (!visible) adviceInput.setText("");
    }

    @Override
    protected String formatInputData(String inputData) {
        // An empty value on a required view shows the prompt text as a toast and returns null; any
        // other input passes through unchanged.
        if (TextUtils.isEmpty(inputData) && isRequired2()) {
            ToastUtil.show(getContext(), getMarkedWords());
            return null;
        }
        return inputData;
    }

    @Override
    public void setAttrValue(AttrValue attrValue) {
        // Null clears the title and hides the advice field; a non-null value must be a ShowValue
        // for its display text.
        getViewData().attrValue = attrValue;
        titleView.setText(attrValue != null ? ((ShowValue) attrValue).showContent() : "");
        if (attrValue != null) setInputVisible(true);
        else setInputVisible(false);
    }

    /**
     * updateValue is empty; values come back through restoreValue or setAttrValue instead.
     */
    @Override
    public void updateValue(int requestCode, AttrValue attrValue) {

    }

    @Override
    public boolean isRequired() {
        return false;
    }

    @Override
    public Object getRequestData() {
        return null;
    }

    @Override
    public String getRequestType() {
        return "notify";
    }
}
