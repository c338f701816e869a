/*
 * Builds a two-row resource picker: the resource in the first row and its use time in the second,
 * separated by a divider. In writable mode, tapping the resource opens the resource list, passing
 * a string initData if one is present. Tapping the time first checks that an AttrValueI with a
 * non-empty resource id is stored, and only then opens the time screen for that resource. Results
 * return through restoreValue, which stores the value and refreshes the resource text. Saving
 * serializes the stored AttrValueI to JSON.
 */
package app.template.view2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.framework.template.base.BaseTemplateView;
import com.framework.template.model.TemplateViewInfo;
import com.framework.template.model.value.AttrValue;
import com.framework.template.model.value.AttrValueI;
import com.framework.template.model.value.ShowValueI;
import com.framework.lib.util.ToastUtil;
import app.task.DrawableRes;
import app.template.callback.registry.ListTemplateHost;
import app.template.callback.registry.TemplateRegistry;
import app.template.view.TemplateTheme;

/**
 * 资源选择模板：选择资源及其使用时间
 */
public class ResourceRadioView extends BaseTemplateView implements ListTemplateHost {

    private TextView contentView;
    private TextView timeView;

    /**
     * Orientation and the rows are set up in setupView, not here.
     */
    public ResourceRadioView(Context context, TemplateTheme pageInterface, TemplateViewInfo viewData) {
        super(context, pageInterface, viewData);

    }

    @Override
    public void setupView(Context context, TemplateTheme pageInterface, TemplateViewInfo viewData) {
        // A vertical orientation stacks the resource row, the divider and the time row.
        setOrientation(LinearLayout.VERTICAL);

        // 输入框上下左右留空
        int padding = (int) getTheme().getVerticalPadding();
        int paddingX = (int) getTheme().getHorizontalPadding();

        // ---第一个输入项：选择资源
        LinearLayout ll = createLinearLayout(this, 0, getTheme().getGravity(), 0, LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT, 0);
        // The resource row drops its left padding only when writable and required. Top and bottom
        // use the theme's vertical padding.
        ll.setPadding(isWritableAndRequired() ? 0 : paddingX, padding, paddingX, padding);
        // The resource row is labelled with the template title.
        createLabel(ll, getTitle());

        // The initial text comes from showContent when the stored value is a ShowValueI. The arrow
        // icon is shown only when writable.
        contentView = createColoredTextView(ll, getMarkedWords(), viewData.attrValue != null
                && viewData.attrValue instanceof ShowValueI ? ((ShowValueI) viewData.attrValue).showContent() : "",
                isWritable() ? DrawableRes.arrow_btn : 0);
        // 只有可编辑才需要设置点击事件
        if (isWritable()) {
            contentView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 如果有字符串初始值，就把初始值传给选择资源的列表界面
                    String initData =
                            getViewData().initData != null && getViewData().initData instanceof String ? (String) getViewData().initData
                                    : "";
                    // A non-String initData is replaced by "" before it is passed. The fourth
                    // argument is passed as null.
                    getTheme().getPageInterface().goIntoOaResourceListActivity(
                            (Activity) getContext(),
                            getTitle(),
                            initData,
                            null,
                            getRequestCode());
                }
            });
            // Registering is what lets the list screen's result reach restoreValue.
            TemplateRegistry.register(this);
        }
        // ---分隔线
        createHorizontalDivider(this);

        // ---第二个输入项：使用时间
        ll = createLinearLayout(this, 0, getTheme().getGravity(), 0, LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT, 0);
        // The time row always pads both sides.
        ll.setPadding(paddingX, padding, paddingX, padding);
        createPlainLabel(ll, "使用时间");
        // The initial text comes from showResourceUseTime of a stored ShowValueI, or "" otherwise.
        timeView = createColoredTextView(ll, "请选择使用时间", viewData.attrValue != null && viewData.attrValue
                        instanceof ShowValueI ? ((ShowValueI) viewData.attrValue).showResourceUseTime() : "",
                isWritable() ? DrawableRes.arrow_btn : 0);
        if (isWritable()) {
            timeView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Without a theme or page interface the tap does nothing.
                    if (getTheme() == null || getTheme().getPageInterface() == null) {
                        return;
                    }
                    // 先判断是否选中了资源
                    if (getViewData().attrValue == null || !(getViewData().attrValue instanceof AttrValueI)
                            || ((AttrValueI) getViewData().attrValue).resource == null) {
                        // Shown when nothing, a non-AttrValueI, or an AttrValueI without a
                        // resource is stored.
                        ToastUtil.show(getContext(), "请先选择资源");
                        return;
                    }
                    String resourceId = ((AttrValueI) getViewData().attrValue).resource.id;
                    // This catches both a null and an empty id, so the time screen is only opened
                    // for a real resource id.
                    if (TextUtils.isEmpty(resourceId)) {
                        ToastUtil.show(getContext(), "请先选择资源");
                        return;
                    }
                    // 再打开使用时间选择界面
                    getTheme().getPageInterface().goIntoOaResourceTimeActivity((Activity) getContext(), "选择时间", resourceId,
                            getRequestCode());
                }
            });
        }
    }

    @Override
    public String getRequestType() {
        // This request type identifies the resource radio template.
        return "resource_radio";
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
        // Results for other request codes, and null results, are ignored. The value is stored
        // first so the time tap and saving see the chosen resource.
        if (requestCode == getRequestCode() && data != null) {
            getViewData().attrValue = data;
            // Only the resource text is refreshed here; timeView keeps its earlier text.
            contentView.setText(data instanceof ShowValueI ? ((ShowValueI) data).showContent() : "");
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
    public void setPadding(int left, int top, int right, int bottom) {
        // The arguments are ignored and the padding is always zero, because each row sets its own
        // padding.
        super.setPadding(0, 0, 0, 0);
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
        // A non-AttrValueI or missing value saves as "".
        if (getViewData().attrValue != null && getViewData().attrValue instanceof AttrValueI) {
            return ((AttrValueI) getViewData().attrValue).toJsonStr();// 以json格式保存值
        }
        return "";
    }

    @Override
    public Object getRequestData() {
        return null;
    }
}
