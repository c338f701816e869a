/*
 * Shows a summary line for the selected parts and opens a parts-selection screen on tap, passing
 * the current value as JSON and whether editing is allowed. Results for this view's request code
 * arrive in restoreValue as an AttrValueG. They are converted to an AttrValueL, stored in the view
 * data, and used to refresh the summary text. Saving serializes the stored AttrValueL, and this
 * view makes no upload request.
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
import com.framework.template.model.value.AttrValueG;
import com.framework.template.model.value.AttrValueL;
import com.framework.template.model.value.ShowValue;

public class PartsView extends BaseTemplateView implements TemplateHost {
    private TextView summaryView;
    public PartsView(Context context, TemplateTheme theme, TemplateViewInfo viewData) {
        super(context, theme, viewData);
    }

    @Override
    public void setupView(Context context, TemplateTheme theme, final TemplateViewInfo viewData) {
        createTitleView();

        Object values = viewData.attrValue;
        // Uses the value's own display text when it is a ShowValue, otherwise a default showing
        // zero parts.
        summaryView = createHintTextView((values != null && values instanceof ShowValue)
                ? ((ShowValue)values).showContent() : "已选配件（0个）", DrawableRes2.arrow_btn);

        summaryView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // With no theme or page interface, the tap does nothing.
                if(getTheme() != null && getTheme().getPageInterface() != null){
                    getTheme().getPageInterface().goIntoUseMaterielActivity((Activity)getContext(),
                            isWritable(),
                            viewData.attrValue != null ? ((AttrValue)viewData.attrValue).toJsonStr() : null,
                            getRequestCode());
                }
            }
        });

        if(this.isWritable()){
            TemplateRegistry.register(this);
        }
    }

    @Override
    public void restoreValue(int requestCode, AttrValue value) {
        if(requestCode == this.getRequestCode()){
            // An existing AttrValueL keeps its object and other fields, and only partsItems is
            // replaced. Any other current value is replaced by the converted AttrValueL.
            if(getViewData().attrValue != null && getViewData().attrValue instanceof AttrValueL){
                ((AttrValueL)getViewData().attrValue).partsItems = ((AttrValueG)value).toAttrValueL().partsItems;
            }else{
                getViewData().attrValue = ((AttrValueG)value).toAttrValueL();
            }
            if(getViewData().attrValue != null){
                summaryView.setText(((ShowValue)getViewData().attrValue).showContent());
            }else{
                summaryView.setText("已选配件（0个）");
            }
        }
    }

    @Override
    public void updateValue(int requestCode, AttrValue value) {
    }

    /**
     * Returns the empty string unless the stored value is an AttrValueL.
     */
    @Override
    public String getInputDataForSave() {
        if(this.getViewData().attrValue != null && this.getViewData().attrValue instanceof AttrValueL){
            return ((AttrValueL)this.getViewData().attrValue).toJsonStr();
        }
        return "";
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
    public TemplateViewInfo getTemplateData() {
        return getViewData();
    }

    @Override
    protected String formatInputData(String inputTxt) {
        if(TextUtils.isEmpty(inputTxt)){
            if(isRequired2()){
                ToastUtil.show(getContext(), getMarkedWords());
                return null;
            }
            return "";
        }else{
            return inputTxt;
        }
    }

    @Override
    public String getRequestType() {
        return "homeservices";
    }
}
