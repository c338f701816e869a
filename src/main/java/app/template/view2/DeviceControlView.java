/*
 * Field that shows a device's title and, on click, opens a device-control page for its id, in
 * read-only mode too. The value is an AttrValueH; saving returns its toJsonStr2() form, and the
 * request data is its id. When writable, the field registers with TemplateRegistry and keeps a
 * state in the value view's tag: 0 at setup, then 1 or 2 from updateValue, and isRequired reads
 * that tag.
 */
package app.template.view2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.res5.DrawableRes2;
import app.template.callback.registry.PageTemplateHost;
import app.template.callback.registry.TemplateRegistry;
import app.template.view.TemplateTheme;
import com.framework.template.base.BaseTemplateView;
import com.framework.template.model.TemplateViewInfo;
import com.framework.template.model.value.AttrValue;
import com.framework.template.model.value.AttrValueA;
import com.framework.template.model.value.AttrValueH;

/**
 * 设备控制
 */
public class DeviceControlView extends BaseTemplateView implements PageTemplateHost {
    private TextView valueView;

    public DeviceControlView(Context context, TemplateTheme theme, TemplateViewInfo data) {
        super(context, theme, data);
    }

    @Override
    public void setupView(Context context, TemplateTheme theme, TemplateViewInfo data) {
        createTitleView();
        Object attrValue = data.attrValue;
        valueView = createHintTextView(attrValue != null && attrValue instanceof AttrValueH
                ? ((AttrValueH) attrValue).title : "", DrawableRes2.arrow_btn);
        valueView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens only when the theme, its page interface and an AttrValueH are all present,
                // passing the id and the writable flag.
                if (getTheme() != null && getTheme().getPageInterface() != null && getViewData().attrValue != null
                        && getViewData().attrValue instanceof AttrValueH) {
                    getTheme().getPageInterface().goIntoDeviceControlActivity((Activity) getContext(),
                            ((AttrValueH) getViewData().attrValue).id, isWritable());
                }
            }
        });
        // Read-only mode never sets a tag, so isRequired returns false there unless updateValue
        // later sets one.
        if (isWritable()) {
            // 0 默认
            valueView.setTag(0);
            TemplateRegistry.register(this);
        }
    }

    @Override
    public String getInputDataForSave() {
        return getViewData().attrValue != null && getViewData().attrValue instanceof AttrValueH
                ? ((AttrValueH) getViewData().attrValue).toJsonStr2() : "";
    }

    @Override
    public Object getRequestData() {
        return getViewData() != null
                && getViewData().attrValue != null && getViewData().attrValue instanceof AttrValueH
                ? ((AttrValueH) getViewData().attrValue).id : "";
    }

    @Override
    public String getRequestType() {
        return "device_control";
    }

    @Override
    public TemplateViewInfo getTemplateData() {
        return getViewData();
    }

    /**
     * 获取处理后的输入内容
     */
    @Override
    protected String formatInputData(String data) {
        // Null or empty input becomes an empty string; other input passes unchanged.
        return TextUtils.isEmpty(data) ? "" : data;
    }

    // 0 默认 1 返回 id 为 "0" 2 其他
    @Override
    public boolean isRequired() {
        // True only when isRequired2 holds and the tag is 0 or 2; a missing tag, or tag 1 from an
        // id of "0", gives false.
        return isRequired2() && valueView.getTag() != null && ((int) valueView.getTag() == 0 || 2 == (int) valueView.getTag());
    }

    @Override
    public void updateValue(int requestCode, AttrValue attrValue) {
        // Acts only for this view's request code and an AttrValueA; a missing AttrValueH is
        // created first so the code can be written.
        if (requestCode == getRequestCode()) {
            if (attrValue != null && attrValue instanceof AttrValueA) {
                String id = ((AttrValueA) attrValue).id;
                String value = ((AttrValueA) attrValue).value;
                if (getViewData().attrValue == null) {
                    getViewData().attrValue = new AttrValueH();
                }
                // value is parsed as the code, e.g. "12" gives 12; null or non-numeric text makes
                // parseInt throw NumberFormatException, and the code becomes 0. The title and id
                // are not changed here.
                try {
                    ((AttrValueH) getViewData().attrValue).code = Integer.parseInt(value);
                } catch (NumberFormatException e) {
                    ((AttrValueH) getViewData().attrValue).code = 0;
                }

                // Only an id equal to "0" gives tag 1; a null id or any other id gives 2, which
                // isRequired counts.
                if (TextUtils.equals(id, "0")) {
                    valueView.setTag(1);
                } else {
                    valueView.setTag(2);
                }
            }
        }
    }

    /**
     * Restored values are ignored; results arrive through updateValue.
     */
    @Override
    public void restoreValue(int requestCode, AttrValue attrValue) {

    }
}
