/*
 * Display field that shows the name of an AttrValueU and, when tapped, opens a risk list activity
 * through the theme's page interface with the value's id and whether the field is writable.
 * Writable instances register themselves with TemplateRegistry as a TemplateHost, exposing their
 * view data through getTemplateData. The saved value is the AttrValueU serialised as JSON, or ""
 * when none is stored.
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
import com.framework.template.model.value.AttrValueU;

public class RiskListView extends BaseTemplateView implements TemplateHost {

    public RiskListView(Context context, TemplateTheme theme, TemplateViewInfo data) {
        super(context, theme, data);
    }

    @Override
    public void setupView(Context context, TemplateTheme theme, TemplateViewInfo data) {
        createTitleView();
        // Shows the AttrValueU name directly rather than a ShowValue display text; any other value
        // type starts empty.
        TextView text = createHintTextView(data.attrValue != null && data.attrValue instanceof AttrValueU ? ((AttrValueU)data.attrValue).name : "", DrawableRes2.arrow_btn);
        text.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing opens when there is no theme, no page interface or no AttrValueU; the
                // context must be an Activity for the cast.
                if(getTheme()!= null && getTheme().getPageInterface() != null && getViewData().attrValue != null && getViewData().attrValue instanceof AttrValueU)
                    getTheme().getPageInterface().goIntoRiskListActivity((Activity) getContext(), ((AttrValueU)getViewData().attrValue).id, isWritable());
            }
        });
        // Registration happens only for writable views and only during setup.
        if(isWritable()) TemplateRegistry.register(this);
    }

    @Override
    public boolean isRequired() {
        // Always reports not required here, while formatInputData checks isRequired2 separately.
        return false;
    }

    @Override
    public String getInputDataForSave() {
        if(getViewData().attrValue != null && getViewData().attrValue instanceof AttrValueU)
            return ((AttrValueU)getViewData().attrValue).toJsonStr();
        return "";
    }

    @Override
    protected String formatInputData(String v) {
        if(TextUtils.isEmpty(v) && isRequired2()){
            ToastUtil.show(getContext(), getMarkedWords());
            return null;
        }
        return v;
    }


    @Override
    public Object getRequestData() {
        return null;
    }

    @Override
    public String getRequestType() {
        return null;
    }

    @Override
    public TemplateViewInfo getTemplateData() {
        // Returns the same view data that getInputDataForSave reads.
        return getViewData();
    }

    @Override
    public void updateValue(int isConsentInfectedPerson, AttrValue viewInfoList) {
    }

    @Override
    public void restoreValue(int isRemindable, AttrValue valueInfo) {
    }
}
