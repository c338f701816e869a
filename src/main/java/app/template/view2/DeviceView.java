/*
 * Shows one device-association row: a title, then either an editable field with a scan icon
 * (writable) or a tappable text (read-only). A single onClick serves both modes. It tells them
 * apart by the clicked view's class: a TextView opens device detail for the stored AttrValueA id,
 * and an ImageView opens QR scanning. In writable mode, the view registers with TemplateRegistry
 * so a scan result reaches restoreValue, which only rewrites the displayed text. Saving returns
 * the trimmed text of the field.
 */
package app.template.view2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.framework.template.base.BaseTemplateView;
import com.framework.template.model.TemplateViewInfo;
import com.framework.template.model.value.AttrValue;
import com.framework.template.model.value.AttrValueA;
import com.framework.template.model.value.ShowValue;
import com.framework.lib.util.ToastUtil;
import app.task.DrawableRes;
import app.template.callback.registry.TemplateHost;
import app.template.callback.registry.TemplateRegistry;
import app.template.view.TemplateTheme;

/**
 * 设备资产关联
 */
public class DeviceView extends BaseTemplateView implements View.OnClickListener, TemplateHost {

    /**
     * This is the editable field in writable mode and the tappable hint text in read-only mode.
     */
    private TextView contentView;

    public DeviceView(Context context, TemplateTheme pageInterface, TemplateViewInfo viewData) {
        super(context, pageInterface, viewData);
    }

    @Override
    public void setupView(Context context, TemplateTheme pageInterface, TemplateViewInfo viewData) {
        // 输入框上下留空
        int paddingY = (int) getTheme().getVerticalPadding();
        int paddingX = (int) getTheme().getHorizontalPadding();

        TextView titleView = createTitleView();
        titleView.setPadding(0, paddingY, 0, paddingY);

        if (isWritable()) {
            LinearLayout ll = createColumnLayout(this);
            // The initial text is the stored value's showContent when it implements ShowValue,
            // otherwise "". The marked words serve as the hint.
            contentView = createEditField(ll, 0, 1, 0, getMarkedWords(), viewData.attrValue != null
                    && viewData.attrValue instanceof ShowValue ? ((ShowValue) viewData.attrValue).showContent() : "");
            contentView.setPadding(0, paddingY, 0, paddingY);
            contentView.setSingleLine();
            // 图标
            createVerticalDivider(ll, paddingX, paddingY, paddingX, paddingY);
            ImageView scanIcon = createImageView(ll, DrawableRes.btn_list_scan, 0, paddingY, 0, paddingY);
            // The icon shares this class's onClick, which routes it by its ImageView type.
            scanIcon.setOnClickListener(this);

            // Only writable instances register to receive scan results.
            TemplateRegistry.register(this);
        } else {
            contentView = createHintTextView(viewData.attrValue != null && viewData.attrValue instanceof ShowValue ? ((ShowValue) viewData.attrValue).showContent() : "", DrawableRes.arrow_btn);
            // In read-only mode only the text is clickable, and it reaches the TextView branch of
            // onClick.
            contentView.setOnClickListener(this);
        }

        // 文字垂直居中
        contentView.setGravity(Gravity.CENTER_VERTICAL);
    }

    @Override
    public void onClick(View v) {
        // TextView is checked first. An ImageView is not a TextView, so the scan icon falls
        // through to the second branch.
        if (v instanceof TextView) {// 点击文字打开设备详情
            // Device detail needs an AttrValueA, because its id is passed on. Any other stored
            // type makes the tap do nothing.
            if (getTheme() == null || getTheme().getPageInterface() == null || getViewData().attrValue == null
                    || !(getViewData().attrValue instanceof AttrValueA)) {
                return;
            }
            getTheme().getPageInterface().goIntoDeviceDetailActivity((Activity) getContext(),
                    ((AttrValueA) getViewData().attrValue).id);
        } else if (v instanceof ImageView) {
            if (getTheme() == null || getTheme().getPageInterface() == null) {
                return;
            }
            // The widget type and request code are passed so the scan result can come back to this
            // view.
            getTheme().getPageInterface().goIntoQrScanActivity((Activity) getContext(), getTitle(), getWidgetType(), getRequestCode());// 点击打开扫码界面
        }
    }

    @Override
    public String getRequestType() {
        return "equipment";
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
    public void restoreValue(int requestCode, AttrValue data) {
        // The request code must match, and the data must be an AttrValueA. Only the displayed text
        // changes; the stored attrValue is not assigned here.
        if (getRequestCode() == requestCode && data != null && data instanceof AttrValueA) {
            contentView.setText(((AttrValueA) data).showContent());
        }
    }

    @Override
    public void updateValue(int requestCode, AttrValue attrValue) {

    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // The arguments are ignored. The left padding is zero only when writable and required, the
        // right padding is always the theme's horizontal padding, and top and bottom are zero.
        super.setPadding(this.isWritableAndRequired() ? 0 : (int) getTheme().getHorizontalPadding(), 0, (int) getTheme().getHorizontalPadding(), 0);
    }

    @Override
    protected String formatInputData(String realValue) {
        // 前端必填验证
        if (TextUtils.isEmpty(realValue) && isRequired2()) {
            // An empty value on a required field shows the marked words and returns null.
            // Otherwise the value is returned unchanged.
            ToastUtil.show(getContext(), getMarkedWords());
            realValue = null;
        }
        return realValue;
    }

    @Override
    public String getInputDataForSave() {
        // The saved value is whatever the field shows, trimmed: typed text or the showContent of a
        // restored value.
        return contentView.getText().toString().trim();
    }

    @Override
    public Object getRequestData() {
        return null;
    }

}
