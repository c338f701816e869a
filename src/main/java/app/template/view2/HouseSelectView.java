/*
 * Field that shows a chosen house type and, when writable, opens a house list on click and takes
 * the choice back through restoreValue. The current AttrValueB id, or an empty string, goes to the
 * list along with this view's request code. Saving returns the AttrValueB as JSON; the request
 * data is null, and isRequired is always false.
 */
package app.template.view2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.res5.DrawableRes2;
import app.template.callback.registry.TemplateHost;
import app.template.callback.registry.TemplateRegistry;
import app.template.view.TemplateTheme;
import com.framework.lib.util.ToastUtil;
import com.framework.template.base.BaseTemplateView;
import com.framework.template.model.TemplateViewInfo;
import com.framework.template.model.value.AttrValue;
import com.framework.template.model.value.AttrValueB;
import com.framework.template.model.value.ShowValue;

/**
 * 户型选择
 */
public class HouseSelectView extends BaseTemplateView implements TemplateHost {
    private TextView valueView;

    public HouseSelectView(Context context, TemplateTheme theme, TemplateViewInfo data) {
        super(context, theme, data);
    }

    @Override
    public void setupView(Context context, TemplateTheme theme, TemplateViewInfo data) {
        createTitleView();
        Object attrValue = data.attrValue;
        // The starting text is the ShowValue content, and empty for any other value.
        valueView = createHintTextView(attrValue != null && attrValue instanceof ShowValue
                ? ((ShowValue) attrValue).showContent() : "", DrawableRes2.arrow_btn);
        if (isWritable()) {
            valueView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getTheme() != null && getTheme().getPageInterface() != null) {
                        // An empty id is sent when nothing has been chosen yet or the value is not
                        // an AttrValueB.
                        String houseTypeId = getViewData().attrValue != null
                                && getViewData().attrValue instanceof AttrValueB
                                ? ((AttrValueB) getViewData().attrValue).id : "";
                        getTheme().getPageInterface().goIntoHouseList(((Activity) getContext()), houseTypeId, getRequestCode());
                    }
                }
            });
            // Registration happens only in writable mode, alongside the click listener.
            TemplateRegistry.register(this);
        }
    }

    @Override
    public String getInputDataForSave() {
        return getViewData().attrValue != null && getViewData().attrValue instanceof AttrValueB
                ? ((AttrValueB) getViewData().attrValue).toJsonStr() : "";
    }

    @Override
    public Object getRequestData() {
        return null;
    }

    @Override
    public String getRequestType() {
        return "radiohouse";
    }

    @Override
    public TemplateViewInfo getTemplateData() {
        return getViewData();
    }

    @Override
    public boolean isRequired() {
        // Always false, whatever is stored.
        return false;
    }

    @Override
    protected String formatInputData(String data) {
        // Empty data on a field marked by isRequired2 shows the marked prompt and returns null
        // instead of the data.
        if (TextUtils.isEmpty(data) && isRequired2()) {
            ToastUtil.show(getContext(), getMarkedWords());
            return null;
        }
        return data;
    }

    /**
     * Ignored; house choices arrive through restoreValue.
     */
    @Override
    public void updateValue(int requestCode, AttrValue attrValue) {

    }

    @Override
    public void restoreValue(int requestCode, AttrValue attrValue) {
        // For a matching request code, the returned value replaces the stored one and its
        // showContent() becomes the text. This needs a non-null ShowValue, or the cast or the call
        // throws.
        if (getRequestCode() == requestCode) {
            getViewData().attrValue = attrValue;
            valueView.setText(((ShowValue) getViewData().attrValue).showContent());
        }
    }
}
