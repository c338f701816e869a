/*
 * A row for choosing a business type. When the view is writable, a tap opens the
 * switch-business-type list screen with the InitDataP options from the view info and the currently
 * chosen id. The chosen AttrValueA comes back through restoreValue, which finds its id in the init
 * data, copies the matching busiTypeName into it, stores it and refreshes the text. Saving
 * serialises the stored value only when it is an AttrValueA.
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
import com.framework.template.model.init.InitDataP;
import com.framework.template.model.page.GoPageInterface;
import com.framework.template.model.value.AttrValue;
import com.framework.template.model.value.AttrValueA;
import com.framework.template.model.value.ShowValue;

import java.util.ArrayList;

public class SwitchBusiTypeView extends BaseTemplateView implements TemplateHost {

    /**
     * Created in setupView; restoreValue writes to it.
     */
    private TextView valueView;


    /**
     * 切换业务类型
     */
    public SwitchBusiTypeView(Context context, TemplateTheme theme, TemplateViewInfo info) {
        super(context, theme, info);
    }

    @Override
    public boolean isRequired() {
        // Always false; validation uses isRequired2.
        return false;
    }

    @Override
    public Object getRequestData() {
        return null;
    }

    @Override
    public String getRequestType() {
        return "switch_busi_type";
    }

    @Override
    public void setupView(Context context, TemplateTheme theme, final TemplateViewInfo info) {
        createTitleView();

        String formatValue = "";
        if (info.attrValue != null && info.attrValue instanceof ShowValue) {
            formatValue = ((ShowValue) info.attrValue).showContent();
        }

        valueView = createHintTextView(formatValue, DrawableRes2.arrow_btn);


        // Read-only rows get no listener and are not registered with TemplateRegistry.
        if (isWritable()) {
            valueView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getTheme() != null && getTheme().getPageInterface() != null) {
                        GoPageInterface goPage = getTheme().getPageInterface();
                        // initData is cast to ArrayList<InitDataP> without a check. The current id
                        // is passed only when the value is an AttrValueA, and null otherwise.
                        goPage.goIntoSwitchBusiTypeList((Activity) getContext(), getTitle(), (ArrayList<InitDataP>) info.initData, info.attrValue != null && info.attrValue instanceof AttrValueA ? ((AttrValueA) info.attrValue).id : null, getRequestCode());
                    }

                }
            });
            TemplateRegistry.register(this);
        }

    }

    @Override
    protected String formatInputData(String formatData) {
        // Empty input on a required row shows the marked words and returns null; anything else
        // passes through.
        if (TextUtils.isEmpty(formatData) && isRequired2()) {
            ToastUtil.showToast(getContext(), getMarkedWords());
            formatData = null;
        }
        return formatData;
    }


    @Override
    public void restoreValue(int requestID, AttrValue obj) {
        // The result must be an AttrValueA; a null obj throws when its id is read.
        AttrValueA attrValueA = (AttrValueA) obj;
        final String id = attrValueA.id;
        // Without init data, the result is never stored and the text keeps the earlier value.
        if (getViewData().initData != null) {
            // look up the business type name for the chosen id
            ArrayList<InitDataP> list = (ArrayList<InitDataP>) getViewData().initData;
            for (InitDataP p : list) {
                // busiTypeId is the receiver of equals, so a null chosen id matches nothing, while
                // an option with a null busiTypeId throws.
                if (p.busiTypeId.equals(id)) {
                    // The display name is filled in before storing, and the first matching option
                    // wins; later duplicates of the same id are never reached.
                    attrValueA.value = p.busiTypeName;
                    getTemplateData().attrValue = obj;
                    break;
                }
            }
        }
        // Shows whatever is now stored; if no option matched, this is the earlier value, which
        // must be a non-null ShowValue.
        valueView.setText(((ShowValue) getViewData().attrValue).showContent());
    }

    @Override
    public String getInputDataForSave() {
        // Null or a type other than AttrValueA saves as an empty string.
        if (getViewData().attrValue == null || !(getViewData().attrValue instanceof AttrValueA)) {
            return "";
        } else {
            return ((AttrValueA) getViewData().attrValue).toJsonStr();
        }
    }


    @Override
    public void updateValue(int requestCode, AttrValue value) {

    }

    @Override
    public TemplateViewInfo getTemplateData() {
        return getViewData();
    }
}
