/*
 * Shows a single-line text field with a scan icon. Tapping it asks the theme's page interface to
 * open a QR scan screen tagged with this view's request code. The view registers with
 * TemplateRegistry as a host of type "scan", and restoreValue writes the returned AttrValueA's
 * display text into the field when the request code matches. The saved value is the field's
 * trimmed text, which starts from a ShowValue pre-fill when one exists.
 */
package app.template.view2;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.template.callback.registry.TemplateHost;
import app.template.callback.registry.TemplateRegistry;
import app.res5.DrawableRes2;
import app.template.view.TemplateTheme;

import com.framework.lib.util.ToastUtil;
import com.framework.template.base.BaseTemplateView;
import com.framework.template.model.TemplateViewInfo;
import com.framework.template.model.value.AttrValue;
import com.framework.template.model.value.AttrValueA;
import com.framework.template.model.value.ShowValue;

public class ScanInputView extends BaseTemplateView implements View.OnClickListener, TemplateHost {

    /**
     * Holds the pre-filled or scanned text, and saving reads from it.
     */
    private TextView scanInput;

    public ScanInputView(Context context, TemplateTheme theme, TemplateViewInfo viewInfo) {
        super(context, theme, viewInfo);
    }

    @Override
    public void setupView(Context context, TemplateTheme theme, TemplateViewInfo viewInfo) {
        createTitleView();
        scanInput = createStyledTextView(this, 0, 1, 0, getMarkedWords(),
                (viewInfo.attrValue!=null&&viewInfo.attrValue instanceof ShowValue)?((ShowValue)viewInfo.attrValue).showContent():"", 0, 0);
        Drawable drawable = ContextCompat.getDrawable(context, DrawableRes2.btn_list_scan);
        // setCompoundDrawables draws nothing without bounds, so the icon's minimum size is set
        // explicitly.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        scanInput.setCompoundDrawables(null, null, drawable, null);
        scanInput.setCompoundDrawablePadding((int)getTheme().getCornerRadius());
        scanInput.setSingleLine();
        scanInput.setOnClickListener(this);
        // Registers after scanInput exists, so a result delivered to restoreValue has a field to
        // write into.
        TemplateRegistry.register(this);
    }

    @Override
    public boolean isRequired() {
        return false;
    }

    @Override
    public void updateValue(int requestCode, AttrValue attrValue) {

    }

    /**
     * Results carrying another view's request code are ignored. Values that are not AttrValueA
     * leave the text unchanged.
     */
    @Override
    public void restoreValue(int requestCode, AttrValue attrValue) {
        if(getRequestCode()==requestCode){
            if(attrValue!=null&& attrValue instanceof AttrValueA){
                scanInput.setText(((AttrValueA)attrValue).showContent());
            }
        }
    }

    @Override
    public String getRequestType() {
        return "scan";
    }

    @Override
    public Object getRequestData() {
        return null;
    }

    @Override
    public String getInputDataForSave() {
        return scanInput.getText().toString().trim();
    }

    @Override
    public void onClick(View view) {
        // Without a theme or page interface, a tap does nothing. The Activity cast requires this
        // view to be hosted by an Activity context.
        if(getTheme() ==null|| getTheme().getPageInterface()==null) return;
        getTheme().getPageInterface().goIntoQrScanActivity((Activity) getContext(),getTitle(),"", getRequestCode());
    }

    /**
     * Supplies no template data to the host interface.
     */
    @Override
    public TemplateViewInfo getTemplateData() {
        return null;
    }

    /**
     * Empty text on a field where isRequired2() holds shows the hint text as a toast and returns
     * null.
     */
    @Override
    protected String formatInputData(String uiData) {
        if(TextUtils.isEmpty(uiData)&& isRequired2()){
            ToastUtil.showToast(getContext(),getMarkedWords());
            uiData=null;
        }
        return uiData;
    }
}
