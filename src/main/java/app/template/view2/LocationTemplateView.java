/*
 * Shows a location row: a title, the current value text, a thin divider and a refresh icon. It
 * asks the theme's page interface for location info right after setup, and again when the icon is
 * tapped. When detached, it reports this through unSimpleUseLocation. The view registers in
 * TemplateRegistry as a TemplateHost of type lnglat. Its value is saved as JSON only when it is an
 * AttrValueS.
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

import app.res3.ColorRes2;
import app.res3.DimenRes2;
import app.res5.DrawableRes2;
import app.template.callback.RequestTemplateHost;
import app.template.callback.registry.TemplateRegistry;
import app.template.view.TemplateTheme;

import com.framework.lib.util.ToastUtil;
import com.framework.template.base.BaseTemplateView;
import com.framework.template.model.TemplateViewInfo;
import com.framework.template.model.value.AttrValue;
import com.framework.template.model.value.AttrValueS;
import com.framework.template.model.value.ShowValue;

/**
 * Purpose:定位
 */

public class LocationTemplateView extends BaseTemplateView implements RequestTemplateHost, View.OnClickListener {
    private TextView titleView;
    private ImageView iconView;
    /**
     * Stored setup context, cast to Activity for each location request, so it must be one.
     */
    private Context hostContext;

    public LocationTemplateView(Context context, TemplateTheme theme, TemplateViewInfo templateViewInfo) {
        super(context, theme, templateViewInfo);
    }

    @Override
    public void setupView(Context context, TemplateTheme theme, TemplateViewInfo templateViewInfo) {
        // Registration comes first, so TemplateRegistry can find this view by its context and
        // request code.
        TemplateRegistry.register(this);
        this.hostContext = context;
        final int templateAlignNormal = LinearLayout.LayoutParams.WRAP_CONTENT;

        createTitleView();
        // Initial text is the value's showContent when it is a ShowValue, otherwise empty.
        titleView = createStyledTextView(this, theme.getContentWidth(), 1, 0.0F, "", templateViewInfo.attrValue != null && templateViewInfo.attrValue instanceof ShowValue ? ((ShowValue) templateViewInfo.attrValue).showContent() : "", 0, getTheme().getTextColor());
        LinearLayout.LayoutParams tl = new LinearLayout.LayoutParams(templateAlignNormal, templateAlignNormal);
        // Weight 1 lets the value text take the free space left by the divider and icon.
        tl.weight = 1;
        titleView.setLayoutParams(tl);

        TextView lineTextView = new TextView(context);
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(templateAlignNormal, templateAlignNormal);
        // A view one unit wide with a background color serves as a vertical divider before the
        // icon.
        ll.width = (int) context.getResources().getDimension(DimenRes2.x1);
        ll.rightMargin = (int) context.getResources().getDimension(DimenRes2.x30);
        ll.leftMargin = (int) context.getResources().getDimension(DimenRes2.x55);
        ll.gravity = Gravity.CENTER;
        lineTextView.setBackgroundColor(context.getResources().getColor(ColorRes2.common_line2));
        lineTextView.setLayoutParams(ll);
        addView(lineTextView);

        iconView = new ImageView(context);
        LinearLayout.LayoutParams il = new LinearLayout.LayoutParams(templateAlignNormal, templateAlignNormal);
        iconView.setBackgroundResource(DrawableRes2.btn_icon_refresh);
        il.gravity = Gravity.CENTER;
        iconView.setLayoutParams(il);
        // The icon is the only view given this listener, which acts on ImageView clicks.
        iconView.setOnClickListener(this);
        addView(iconView);

        // A location request is made as soon as the view is set up, passing false; the refresh
        // icon repeats it with true.
        if (getTheme() != null && getTheme().getPageInterface() != null)
            getTheme().getPageInterface().getLocationInfo((Activity) hostContext, false);
    }

    @Override
    public String getInputDataForSave() {
        // Only an AttrValueS value is serialized; anything else saves as an empty string.
        if (getViewData().attrValue != null && getViewData().attrValue instanceof AttrValueS) {
            return ((AttrValueS) getViewData().attrValue).toJsonStr();
        }
        return "";
    }

    @Override
    public TemplateViewInfo getTemplateData() {
        return getViewData();
    }

    @Override
    public void onClick(View v) {
        if (v instanceof ImageView) {
            if (getTheme() != null && getTheme().getPageInterface() != null)
                getTheme().getPageInterface().getLocationInfo((Activity) hostContext, true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching is reported to the page interface only when both theme and interface exist.
        if (getTheme() != null && getTheme().getPageInterface() != null)
            getTheme().getPageInterface().unSimpleUseLocation();
    }

    @Override
    protected String formatInputData(String inputData) {
        // An empty value on a required view shows the prompt as a toast and returns null,
        // otherwise input is returned unchanged.
        if (TextUtils.isEmpty(inputData) && isRequired2()) {
            ToastUtil.show(getContext(), getMarkedWords());
            return null;
        }
        return inputData;
    }

    /**
     * Both updateValue and restoreValue are empty, so values passed back are not applied by these
     * methods.
     */
    @Override
    public void updateValue(int requestCode, AttrValue attrValue) {

    }

    @Override
    public boolean isRequired() {
        return false;
    }

    @Override
    public void restoreValue(int requestCode, AttrValue attrValue) {

    }

    @Override
    public Object getRequestData() {
        return null;
    }

    @Override
    public String getRequestType() {
        return "lnglat";
    }
}
