/*
 * Builds a three-row device entry made of the device code, the device name and the device type,
 * with dividers between the rows. In writable mode, the scan icon opens the QR scan screen and the
 * name row opens device search. Both screens are given this view's request code. The view
 * registers with TemplateRegistry, so results come back through restoreValue, which replaces the
 * stored AttrValueT and refreshes all three rows. In read-only mode, the rows are single-line,
 * ellipsized text, and tapping the code opens device detail for the stored code. Saving serializes
 * the stored value to JSON.
 */
package app.template.view2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.framework.template.base.BaseTemplateView;
import com.framework.template.model.TemplateViewInfo;
import com.framework.template.model.value.AttrValue;
import com.framework.template.model.value.AttrValueT;
import com.framework.lib.util.ToastUtil;
import app.task.DrawableRes;
import app.resources.StringRes;
import app.template.callback.registry.TemplateHost;
import app.template.callback.registry.TemplateRegistry;
import app.template.view.TemplateTheme;

/**
 * 设备扫描模板：扫码填入设备编码，并显示设备名称和设备类型
 */
public class DeviceScanView extends BaseTemplateView implements TemplateHost {

    /**
     * Assigned in both branches of setupView so that the shared gravity step and restoreValue can
     * use them.
     */
    private TextView codeView;
    private TextView nameView;
    private TextView typeView;

    /**
     * The container has vertical orientation so the three rows stack. Its own padding is zero
     * because each row applies its horizontal padding itself.
     */
    public DeviceScanView(Context context, TemplateTheme pageInterface, TemplateViewInfo viewData) {
        super(context, pageInterface, viewData);
        setOrientation(LinearLayout.VERTICAL);
        setPadding(0, 0, 0, 0);
    }

    @Override
    public void setupView(Context context, TemplateTheme pageInterface, TemplateViewInfo viewData) {
        // 输入框上下留空
        int paddingY = (int) getTheme().getVerticalPadding();
        int paddingX = (int) getTheme().getHorizontalPadding();

        // 第一个输入项
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout codeLayout = new LinearLayout(getContext());
        // The code row drops its left padding only when the field is writable and required. The
        // name and type rows always pad both sides.
        codeLayout.setPadding(isWritableAndRequired() ? 0 : (int) getTheme().getHorizontalPadding(), 0, (int) getTheme().getHorizontalPadding(), 0);
        // All three rows share this one LayoutParams instance: full width, with height wrapping
        // the content.
        codeLayout.setLayoutParams(lp);
        addView(codeLayout);
        // Dividers are added to this container between the rows, not inside them.
        createHorizontalDivider(this);
        // 第二个输入项
        LinearLayout nameLayout = new LinearLayout(getContext());
        nameLayout.setPadding((int) getTheme().getHorizontalPadding(), 0, (int) getTheme().getHorizontalPadding(), 0);
        nameLayout.setLayoutParams(lp);
        addView(nameLayout);
        createHorizontalDivider(this);
        // 第三个输入项
        LinearLayout typeLayout = new LinearLayout(getContext());
        typeLayout.setPadding((int) getTheme().getHorizontalPadding(), 0, (int) getTheme().getHorizontalPadding(), 0);
        typeLayout.setLayoutParams(lp);
        addView(typeLayout);

        // May be null; each row checks it and then starts with null text instead of a stored
        // value.
        AttrValueT attrValueT = (AttrValueT)viewData.attrValue;
        if (isWritable()) {
            // 第一个输入项：扫码填入
            createLabel(codeLayout, getString3(StringRes.template_device_code)).setPadding(0, paddingY, 0, paddingY);
            // The code field shows the scan hint until a code is present in the stored value.
            codeView = createStyledTextView(codeLayout, 0, 1, 0, getString3(StringRes.template_scan_device_hint), attrValueT == null ? null : attrValueT.code, 0, 0);
            codeView.setPadding(0, paddingY, 0, paddingY);

            createVerticalDivider(codeLayout, paddingX, paddingY, paddingX, paddingY);
            // The scan icon is placed after a vertical divider inside the code row.
            ImageView scanIcon = createImageView(codeLayout, DrawableRes.btn_list_scan, 0, paddingY, 0, paddingY);

            // 设置输入控件的事件
            scanIcon.setOnClickListener(new OnClickListener() {// 图标点击打开扫码界面
                @Override
                public void onClick(View v) {
                    // Without a theme or page interface the tap does nothing.
                    if (getTheme() == null || getTheme().getPageInterface() == null) {
                        return;
                    }
                    // Casting the context to Activity requires that this view was built with an
                    // Activity context. The request code lets the scan result come back to this
                    // instance through restoreValue.
                    getTheme().getPageInterface().goIntoQrScanActivity((Activity) getContext(), getTitle(), "equipment", getRequestCode());
                }
            });
            // The icon's existing LinearLayout params are edited in place so it centers vertically
            // in the row.
            LinearLayout.LayoutParams ivLP = (LinearLayout.LayoutParams) scanIcon.getLayoutParams();
            ivLP.gravity = Gravity.CENTER_VERTICAL;
            scanIcon.setLayoutParams(ivLP);

            // 第二个输入项：选择设备
            createPlainLabel(nameLayout, getString3(StringRes.template_device_name)).setPadding(0, paddingY, 0, paddingY);
            nameView = createColoredTextView(nameLayout, getString3(StringRes.template_select_device_name_hint), attrValueT == null ? null : attrValueT.name, DrawableRes.arrow_btn);
            nameView.setPadding(0, paddingY, 0, paddingY);
            nameView.setOnClickListener(new OnClickListener() { // 输入框点击打开选择界面
                @Override
                public void onClick(View v) {
                    if (getTheme() == null || getTheme().getPageInterface() == null) {
                        return;
                    }
                    // The device search result is routed back with the same request code, so it
                    // arrives through restoreValue like a scan result.
                    getTheme().getPageInterface().goIntoSearchDeviceActivity((Activity) getContext(), getRequestCode());
                }
            });
            // 第三个输入项：设备类型
            createPlainLabel(typeLayout, getString3(StringRes.template_device_type)).setPadding(0, paddingY, 0, paddingY);
            // The type row has no hint, icon or click handler. It only changes when restoreValue
            // brings a new value.
            typeView = createColoredTextView(typeLayout, null, attrValueT == null ? null : attrValueT.type, 0);
            typeView.setPadding(0, paddingY, 0, paddingY);

            // Only the writable branch registers, so read-only instances get no restoreValue calls
            // from this step.
            TemplateRegistry.register(this);
        } else {
            // 第一个输入项
            createPlainLabel(codeLayout, getString3(StringRes.template_device_code)).setPadding(0, paddingY, 0, paddingY);
            codeView = createColoredTextView(codeLayout, null, attrValueT == null ? null : attrValueT.code, DrawableRes.arrow_btn);
            codeView.setOnClickListener(new OnClickListener() { // 输入框点击打开设备详情
                @Override
                public void onClick(View v) {
                    // This also requires the stored value to be an AttrValueT, because its code is
                    // what the detail screen receives.
                    if (getTheme() == null || getTheme().getPageInterface() == null || getViewData().attrValue == null || !(getViewData().attrValue instanceof AttrValueT)) {
                        return;
                    }
                    getTheme().getPageInterface().goIntoDeviceDetailActivity((Activity) getContext(), ((AttrValueT) getViewData().attrValue).code);
                }
            });
            // Read-only rows stay one line and cut long text at the end.
            codeView.setSingleLine();
            codeView.setEllipsize(TextUtils.TruncateAt.END);
            // 第二个输入项
            createPlainLabel(nameLayout, getString3(StringRes.template_device_name)).setPadding(0, paddingY, 0, paddingY);
            nameView = createColoredTextView(nameLayout, null, attrValueT == null ? null : attrValueT.name, 0);
            nameView.setSingleLine();
            nameView.setEllipsize(TextUtils.TruncateAt.END);
            // 第三个输入项
            createPlainLabel(typeLayout, getString3(StringRes.template_device_type)).setPadding(0, paddingY, 0, paddingY);
            typeView = createColoredTextView(typeLayout, null, attrValueT == null ? null : attrValueT.type, 0);
            typeView.setSingleLine();
            typeView.setEllipsize(TextUtils.TruncateAt.END);
        }

        // 文字垂直居中靠左
        codeView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        nameView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        typeView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
    }

    @Override
    public boolean isRequired() {
        return false;
    }

    @Override
    public TemplateViewInfo getTemplateData() {
        return getViewData();
    }

    @Override
    public void restoreValue(int requestCode, AttrValue attrValue) {
        // Results for another request code, or null results, are ignored. Otherwise the value is
        // stored before the texts change, so saving and the detail click use the new value.
        if (getRequestCode() == requestCode && attrValue != null) {
            getViewData().attrValue = attrValue;
            AttrValueT attrValueT = (AttrValueT) attrValue;
            codeView.setText(attrValueT.code);
            typeView.setText(attrValueT.type);
            nameView.setText(attrValueT.name);
        }
    }

    @Override
    public void updateValue(int requestCode, AttrValue attrValue) {

    }

    @Override
    protected boolean isRequiredMarkEnabled() {
        return false;
    }

    @Override
    protected String formatInputData(String realValue) {
        // An empty value on a required field shows the marked-words toast and returns null. For
        // example, "" returns null when required and "" when not required; non-empty input passes
        // through unchanged.
        if (TextUtils.isEmpty(realValue) && isRequired2()) {
            ToastUtil.show(getContext(), getMarkedWords());
            realValue = null;
        }
        return realValue;
    }

    @Override
    public String getInputDataForSave() {
        // The saved value is the JSON of the stored attribute value, not the displayed text, or ""
        // when none is stored.
        if (getViewData().attrValue != null){
            return ((AttrValue)getViewData().attrValue).toJsonStr();
        }
        return "";
    }

    @Override
    public Object getRequestData() {
        return null;
    }

    @Override
    public String getRequestType() {
        // The type passed to the scan screen is "equipment", while this request type is
        // "equipment_scan".
        return "equipment_scan";
    }

}
