/*
 * Builds a form row with a two-choice radio group (not paid or paid) and, the first time a choice
 * is applied, adds three more rows below it for services, materials and the total price. The radio
 * listener drives applyVisibility, which writes isPaidService into the AttrValueM held in the view
 * data and then shows or hides all extra rows together; hiding also calls reset on that value and
 * restores the default texts. Clicking the service or material text hands the current AttrValueM
 * to the page interface together with this view's request code. Results come back through
 * restoreValue, which copies the service items and recomputes the total. getInputDataForSave
 * serializes the AttrValueM to JSON, and formatInputData refuses to save a required, paid entry
 * that has no service items.
 */
package app.template.view2;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.res3.ColorRes2;
import app.res3.DimenRes2;
import app.res5.DrawableRes2;
import app.res5.StringRes2;
import app.owner.resource.ViewIds;
import app.template.callback.registry.DialogTemplateHost;
import app.template.callback.registry.TemplateRegistry;
import app.template.view.TemplateTheme;
import com.framework.lib.util.ToastUtil;
import com.framework.template.base.BaseTemplateView;
import com.framework.template.model.TemplateViewInfo;
import com.framework.template.model.value.AttrValue;
import com.framework.template.model.value.AttrValueM;
import com.framework.template.model.value.ShowValueG;

/**
 * 服务相关以及配件等组合视图
 */
public class PaidServiceView extends BaseTemplateView implements DialogTemplateHost {
    /**
     * Divider above the service row; it and the five fields below stay null until applyVisibility
     * first runs, and are then reused on every later toggle.
     */
    private View serviceLayout;
    /**
     * Shows the chosen services; its parent row is shown and hidden together with serviceLayout.
     */
    private TextView serviceView;

    private View materielLayout;
    private TextView materielView;

    private View totalLayout;
    /**
     * Shows the total price, "0.00元" by default and after switching back to not paid.
     */
    private TextView totalPriceView;

    public PaidServiceView(Context context, TemplateTheme theme, TemplateViewInfo data) {
        super(context, theme, data);
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // The arguments are ignored, so this view keeps zero padding whatever callers pass; each
        // row sets its own padding instead.
        super.setPadding(0, 0, 0, 0);
    }

    @Override
    public void setupView(Context context, TemplateTheme theme, TemplateViewInfo data) {
        setOrientation(VERTICAL);

        // Vertical padding becomes each row's top and bottom padding, and horizontal padding its
        // left and right padding.
        final int padding = (int) getTheme().getVerticalPadding();
        final int spacing = (int) getTheme().getHorizontalPadding();
        // Defaults to 0 (not paid) unless the stored value is an AttrValueM; it picks the button
        // checked at the end of setup.
        int initData = 0;
        if (data.attrValue != null && data.attrValue instanceof AttrValueM) {
            initData = ((AttrValueM) data.attrValue).isPaidService;
        }
        LinearLayout paidTypeLayout = createLinearLayout(this, 0, getTheme().getTextColor(), 0, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0);
        // In the writable-and-required layout the left padding drops to zero; otherwise the row is
        // inset by the horizontal spacing on both sides.
        paidTypeLayout.setPadding(isWritableAndRequired() ? 0:spacing, padding, spacing, padding);
        createLabel(paidTypeLayout, getString3(StringRes2.template_is_paid));

        // Bounds must be set because setCompoundDrawables draws nothing for a drawable without
        // bounds; here they are the drawable's minimum size.
        Drawable leftDrawable = ContextCompat.getDrawable(getContext(), DrawableRes2.template_radiobutton_selector);
        leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());

        // A second drawable is loaded so the two buttons do not share one drawable instance.
        Drawable rigthDrawable = ContextCompat.getDrawable(getContext(), DrawableRes2.template_radiobutton_selector);
        rigthDrawable.setBounds(0, 0, rigthDrawable.getMinimumWidth(), rigthDrawable.getMinimumHeight());

        RadioGroup groupView = new RadioGroup(context);
        // The group is 1.5 times the indicator height, so a 40 px drawable gives a 60 px tall
        // group.
        groupView.setLayoutParams(new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT,
                (int) (leftDrawable.getMinimumHeight() * 1.5)));
        groupView.setOrientation(RadioGroup.HORIZONTAL);


        RadioButton leftRb = new RadioButton(context);

        leftRb.setId(ViewIds.template_left);
        leftRb.setBackgroundResource(ColorRes2.transparent);
        leftRb.setCompoundDrawables(leftDrawable, null, null, null);
        leftRb.setText(getString3(StringRes2.template_not_paid));
        leftRb.setTextColor(getTheme().getValueTextColor());
        leftRb.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTheme().getTextSize());
        leftRb.setCompoundDrawablePadding(context.getResources().getDimensionPixelSize(DimenRes2.x12));
        // The built-in radio circle is removed, leaving the compound drawable as the only check
        // indicator; API 19 and below get an empty StateListDrawable instead of null.
        if (Build.VERSION.SDK_INT <= 19) {
            leftRb.setButtonDrawable(new StateListDrawable());
        } else {
            leftRb.setButtonDrawable(null);
        }
        groupView.addView(leftRb);

        RadioButton rightRb = new RadioButton(context);
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT,
                (int) (rigthDrawable.getMinimumHeight() * 1.5));
        rightRb.setLayoutParams(params);
        // The margin is set after setLayoutParams, but on the same params object, so it still
        // separates the two buttons at layout time.
        params.leftMargin = context.getResources().getDimensionPixelSize(DimenRes2.x60);

        rightRb.setId(ViewIds.template_right);
        rightRb.setBackgroundResource(ColorRes2.transparent);
        rightRb.setCompoundDrawables(rigthDrawable, null, null, null);
        rightRb.setText(getString3(StringRes2.template_need_paid));
        rightRb.setTextColor(getTheme().getValueTextColor());
        rightRb.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTheme().getTextSize());
        rightRb.setCompoundDrawablePadding(context.getResources().getDimensionPixelSize(DimenRes2.x12));
        if (Build.VERSION.SDK_INT <= 19) {
            rightRb.setButtonDrawable(new StateListDrawable());
        } else {
            rightRb.setButtonDrawable(null);
        }
        groupView.addView(rightRb);
        paidTypeLayout.addView(groupView);

        groupView.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Checking the left button hides the paid rows; any other id shows them.
                int visibility = (ViewIds.template_left == checkedId) ? GONE : VISIBLE;
                applyVisibility(visibility);
            }
        });
        // The listener is already attached, so this check runs applyVisibility once during setup;
        // with initData 0 it builds the rows and hides them at once, and with 1 it builds and
        // shows them.
        groupView.check(initData == 0 ? ViewIds.template_left : ViewIds.template_right);
    }


    /**
     * 添加服务
     */
    private void applyVisibility(int visibility) {

        // showValue is set only when the value implements ShowValueG; it is used only to fill the
        // row texts on the first build.
        ShowValueG showValue = null;
        if (getTemplateData().attrValue != null && getTemplateData().attrValue instanceof ShowValueG) {
            showValue = (ShowValueG) getTemplateData().attrValue;
        }
        // A missing value is replaced by a new AttrValueM; the next line casts without a check, so
        // any non-null value must already be an AttrValueM.
        if (getTemplateData().attrValue == null) {
            getTemplateData().attrValue = new AttrValueM();
        }
        ((AttrValueM) getTemplateData().attrValue).isPaidService = (visibility == GONE) ? 0 : 1;
        // The rows are built only once; later calls only change visibility and texts.
        if (serviceLayout == null) {
            final int padding = (int) getTheme().getVerticalPadding();
            final int spacing = (int) getTheme().getHorizontalPadding();

            // Rows are appended in order, giving divider, service row, divider, material row,
            // divider, total row below the radio row.
            serviceLayout = createHorizontalDivider((ViewGroup) this);
            LinearLayout serviceLayoutView = createLinearLayout(this, 0, getTheme().getTextColor(), 0, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0);
            serviceLayoutView.setPadding(isWritableAndRequired() ? 0 : spacing, padding, spacing, padding);
            createLabel(serviceLayoutView, getString3(StringRes2.template_sub_title1));
            // The arrow icon appears only when the field can be edited.
            int drawable = isWritable() ? DrawableRes2.arrow_btn : 0;

            serviceView = createColoredTextView(serviceLayoutView, getString3(StringRes2.template_sub_desc1),
                    showValue != null ? showValue.showContent() : "", drawable);

            if (isWritable()) {
                serviceView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Nothing happens on click when the theme or its page interface is null.
                        if (getTheme() != null && getTheme().getPageInterface() != null) {
                            getTheme().getPageInterface().goIntoPaidServiceActivity((Activity) getContext(),
                                                                                    isWritable(), (AttrValueM) getViewData().attrValue, getRequestCode());
                        }
                    }
                });

                // In writable mode this view registers itself with TemplateRegistry as a
                // DialogTemplateHost, once, because this block runs only on the first build.
                TemplateRegistry.register(this);
            }
            materielLayout = createHorizontalDivider((ViewGroup) this);
            LinearLayout materialLayoutView = createLinearLayout(this, 0, getTheme().getTextColor(), 0, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0);
            // Unlike the service row, the material and total rows always keep the left spacing.
            materialLayoutView.setPadding(spacing, padding, spacing, padding);
            createPlainLabel(materialLayoutView, getContext().getString(StringRes2.template_sub_title2));

            materielView = createColoredTextView(materialLayoutView, getString3(StringRes2.template_sub_desc2),
                    showValue != null ? showValue.showMaterielContent() : "", isWritable() ? DrawableRes2.arrow_btn : 0);

            if (isWritable()) {
                materielView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getTheme() != null && getTheme().getPageInterface() != null) {
                            // The material screen receives the same AttrValueM and request code as
                            // the service screen.
                            getTheme().getPageInterface().goIntoNewMaterielActivity((Activity) getContext(),
                                    isWritable(), (AttrValueM) getViewData().attrValue, getRequestCode());
                        }
                    }
                });
            }

            totalLayout = createHorizontalDivider((ViewGroup) this);
            LinearLayout totalLayoutView = createLinearLayout(this, 0, getTheme().getTextColor(), 0, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0);
            totalLayoutView.setPadding(spacing, padding, spacing, padding);

            createPlainLabel(totalLayoutView, "总价");
            // Falls back to "0.00元" when there is no ShowValueG to read the total from.
            totalPriceView = createColoredTextView(totalLayoutView, "",
                                                   showValue != null ? showValue.showTotalPrice() : "0.00元", 0);
        }
        // Both the divider and the row that holds each text view change visibility, so no stray
        // divider stays visible when the rows are hidden.
        serviceLayout.setVisibility(visibility);
        materielLayout.setVisibility(visibility);
        totalLayout.setVisibility(visibility);
        ((View) serviceView.getParent()).setVisibility(visibility);
        ((View) materielView.getParent()).setVisibility(visibility);
        ((View) totalPriceView.getParent()).setVisibility(visibility);

        // Switching to not paid clears the stored value through reset and restores the default
        // texts, so stale paid data is not saved.
        if (visibility == GONE) {
            ((AttrValueM) getTemplateData().attrValue).reset();
            serviceView.setText("");
            materielView.setText("");
            totalPriceView.setText("0.00元");
        }
    }

    @Override
    public TemplateViewInfo getTemplateData() {
        // The template host sees the same view data that the rest of this view edits.
        return getViewData();
    }

    @Override
    public void restoreValue(int requestCode, AttrValue attrValue) {
        // Results sent with another view's request code are ignored; only serviceItemV2s is copied
        // into the existing value, and the material text is left unchanged.
        if (requestCode == getRequestCode()) {
            ((AttrValueM) getViewData().attrValue).serviceItemV2s = ((AttrValueM) attrValue).serviceItemV2s;
            if (getViewData().attrValue != null) {
                serviceView.setText(((ShowValueG) getViewData().attrValue).showContent());
                ((AttrValueM) getViewData().attrValue).amountTotalPrice();
                totalPriceView.setText(((ShowValueG) getViewData().attrValue).showTotalPrice());
            } else {
                serviceView.setText("");
                // This branch shows "0元", unlike the "0.00元" default used elsewhere.
                totalPriceView.setText("0元");
            }
        }
    }

    @Override
    public String getInputDataForSave() {
        // Returns an empty string when the value is missing or not an AttrValueM.
        if (getViewData().attrValue != null &&
                getViewData().attrValue instanceof AttrValueM) {
            return ((AttrValueM) getViewData().attrValue).toJsonStr();
        }
        return "";
    }

    @Override
    protected String formatInputData(String inputData) {
        // For example, when required, paid (isPaidService 1) and with null or empty
        // serviceItemV2s, the marked words are shown as a toast and null is returned; otherwise
        // null or empty input becomes "".
        if (isRequired2() && 1 == ((AttrValueM) getViewData().attrValue).isPaidService && (((AttrValueM) getViewData().attrValue).serviceItemV2s == null
                || ((AttrValueM) getViewData().attrValue).serviceItemV2s.size() <= 0)) {
            ToastUtil.show(getContext(), getMarkedWords());
            return null;
        }
        return TextUtils.isEmpty(inputData) ? "" : inputData;
    }

    @Override
    public Object getRequestData() {
        return null;
    }

    @Override
    public String getRequestType() {
        return "paidService";
    }

    @Override
    public void updateValue(int requestCode, AttrValue attrValue) {
    }

    @Override
    public boolean isRequired() {
        // Always false, while formatInputData applies its own required rule through isRequired2.
        return false;
    }

    @Override
    protected boolean isRequiredMarkEnabled() {
        return false;
    }
}
