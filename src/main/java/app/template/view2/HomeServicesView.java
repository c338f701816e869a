/*
 * A three-row block for a home-service order: a service row, a materials row and a read-only total
 * price. All three are fed from one AttrValueG in the view data and displayed through ShowValueG.
 * When the view is writable, the service row opens a ServicesWindow and the materials row opens
 * the use-materiel screen with this view's request code. setAttrValue replaces only the service
 * items of an existing AttrValueG, and restoreValue replaces only its parts items. Each then
 * recomputes the total with amountTotalPrice and refreshes the price text. Saving stamps
 * mustContainService from isRequired2 before serialising.
 */
package app.template.view2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res5.DrawableRes2;
import app.template.callback.AttrValueCallback;
import app.template.callback.registry.TemplateHost;
import app.template.callback.registry.TemplateRegistry;
import app.template.view.TemplateTheme;

import com.framework.lib.util.ToastUtil;
import com.framework.template.base.BaseTemplateView;
import com.framework.template.model.TemplateViewInfo;
import com.framework.template.model.page.GoPageInterface;
import com.framework.template.model.value.AttrValue;
import com.framework.template.model.value.AttrValueG;
import com.framework.template.model.value.ShowValueG;
import com.framework.template.popup.ServicesWindow;

public class HomeServicesView extends BaseTemplateView implements AttrValueCallback, TemplateHost {

    /**
     * The service summary, materials summary and total price rows, all created in setupView and
     * needed by both setters.
     */
    private TextView valueView, partsView, totalPriceView;


    /**
     * 上门服务单
     */
    public HomeServicesView(Context context, final TemplateTheme theme, TemplateViewInfo info) {
        super(context, theme, info);
    }

    @Override
    public boolean isRequired() {
        // Always false; validation uses isRequired2.
        return false;
    }

    @Override
    protected boolean isRequiredMarkEnabled() {
        return false;
    }


    @Override
    public Object getRequestData() {
        return null;
    }

    @Override
    public String getRequestType() {
        return "homeservices";
    }

    @Override
    public void setupView(Context context, TemplateTheme theme, final TemplateViewInfo info) {
        // Vertical, so the three rows and their dividers stack top to bottom.
        setOrientation(LinearLayout.VERTICAL);


        // The paddings are read once from the theme and reused for every row, because setPadding
        // on this view itself is forced to zero.
        int vPadding = (int) getTheme().getVerticalPadding();
        int hPadding = (int) getTheme().getHorizontalPadding();
        LinearLayout llContainer = createLinearLayout(this, 0, getTheme().getGravity(), 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0);
        llContainer.setPadding(isWritableAndRequired() ? 0 : hPadding, vPadding, hPadding, vPadding);

        createLabel(llContainer, getTitle());

        // The initial text comes from showContent only for a ShowValueG, and the arrow icon
        // appears only when the view is writable.
        valueView = createColoredTextView(llContainer, getMarkedWords(), info.attrValue != null && info.attrValue instanceof ShowValueG ? ((ShowValueG) info.attrValue).showContent() : "", isWritable() ? DrawableRes2.arrow_btn : 0);

        // Only a writable view gets the popup listener and is registered with TemplateRegistry; a
        // read-only view just displays.
        if (isWritable()) {
            valueView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new window is created on each tap, and no reference is kept, so nothing in
                    // this class dismisses it.
                    new ServicesWindow(getContext(), HomeServicesView.this, getViewData()).showPopupWindow();
                }
            });
            TemplateRegistry.register(this);
        }


        createHorizontalDivider(this);
        LinearLayout llContainerParts = createLinearLayout(this, 0, getTheme().getGravity(), 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0);
        llContainerParts.setPadding(hPadding, vPadding, hPadding, vPadding);
        createPlainLabel(llContainerParts, "选择物料");
        // Uses showMaterielContent of the same value that drives the service row.
        partsView = createColoredTextView(llContainerParts, "请选择物料", info.attrValue != null && info.attrValue instanceof ShowValueG ? ((ShowValueG) info.attrValue).showMaterielContent() : "", isWritable() ? DrawableRes2.arrow_btn : 0);
        if (isWritable()) {
            partsView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a theme or page interface the tap does nothing.
                    if (getTheme() != null && getTheme().getPageInterface() != null) {
                        GoPageInterface goPage = getTheme().getPageInterface();
                        // Passes null as the third argument and the request code that restoreValue
                        // checks.
                        goPage.goIntoUseMaterielActivity((Activity) getContext(), isWritable(), null, getRequestCode());
                    }
                }
            });
        }


        createHorizontalDivider(this);
        LinearLayout llContainerPartsPrice = createLinearLayout(this, 0, getTheme().getGravity(), 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0);
        llContainerPartsPrice.setPadding(hPadding, vPadding, hPadding, vPadding);
        createPlainLabel(llContainerPartsPrice, "总价");
        // No hint and no arrow, and no listener is set: the price only updates through the
        // setters. Without a ShowValueG it starts at the fixed zero-price text.
        totalPriceView = createColoredTextView(llContainerPartsPrice, "", info.attrValue != null && info.attrValue instanceof ShowValueG ? ((ShowValueG) info.attrValue).showTotalPrice() : "0元", 0);


    }


    @Override
    public void restoreValue(int code, AttrValue obj) {
        // Only results for this view's request code are handled.
        if (code == getRequestCode()) {
            // With an existing AttrValueG, only its partsItems is replaced, so the services chosen
            // earlier survive, and a null result clears just the parts. Otherwise the returned
            // value becomes the whole value.
            if (getViewData().attrValue != null && getViewData().attrValue instanceof AttrValueG) {
                ((AttrValueG) getViewData().attrValue).partsItems = obj != null ? ((AttrValueG) obj).partsItems : null;
            } else {
                getViewData().attrValue = obj;
            }

            // The total is recomputed from the merged lists before the price text is read; the
            // stored value must be both a ShowValueG and an AttrValueG for these casts.
            if (getViewData().attrValue != null) {
                partsView.setText(((ShowValueG) getViewData().attrValue).showMaterielContent());
                ((AttrValueG) getViewData().attrValue).amountTotalPrice();
                totalPriceView.setText(((ShowValueG) getViewData().attrValue).showTotalPrice());
            } else {
                // With no value at all, materials go blank and the price returns to the fixed zero
                // text.
                partsView.setText("");
                totalPriceView.setText("0元");
            }
        }

    }


    @Override
    public String getInputDataForSave() {
        // Null or a type other than AttrValueG saves as an empty string.
        if (getViewData().attrValue == null || !(getViewData().attrValue instanceof AttrValueG)) {
            return "";
        } else {
            ((AttrValueG) getViewData().attrValue).mustContainService = isRequired2();
            // mustContainService was set from isRequired2 just before this, so the saved JSON
            // carries the current required state.
            return ((AttrValueG) getViewData().attrValue).toJsonStr();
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
    public void setPadding(int left, int top, int right, int bottom) {
        // Ignores the requested padding and always applies zero, so any caller, including the base
        // class, leaves the outer block flush; each row sets its own padding instead.
        super.setPadding(0, 0, 0, 0);
    }

    @Override
    protected String formatInputData(String formatData) {
        // Empty input gives null with a toast when isRequired2 holds, and otherwise an empty
        // string; non-empty input is returned unchanged.
        if (TextUtils.isEmpty(formatData)) {
            if (isRequired2()) {
                ToastUtil.showToast(getContext(), getMarkedWords());
                formatData = null;
            } else {
                formatData = "";
            }
        }
        return formatData;
    }

    @Override
    public void setAttrValue(AttrValue attrValue) {
        // Mirror of restoreValue: on an existing AttrValueG only serviceItems is swapped, which
        // keeps the chosen materials, and a null argument clears just the services.
        if (getViewData().attrValue != null && getViewData().attrValue instanceof AttrValueG) {
            ((AttrValueG) getViewData().attrValue).serviceItems = attrValue != null ? ((AttrValueG) attrValue).serviceItems : null;
        } else {
            getViewData().attrValue = attrValue;
        }

        // The total is recomputed after every change, so the price row reflects both lists.
        if (getViewData().attrValue != null) {
            valueView.setText(((ShowValueG) getViewData().attrValue).showContent());
            ((AttrValueG) getViewData().attrValue).amountTotalPrice();
            totalPriceView.setText(((ShowValueG) getViewData().attrValue).showTotalPrice());
        } else {
            // No value resets the service text and the price together.
            valueView.setText("");
            totalPriceView.setText("0元");
        }
    }

}
