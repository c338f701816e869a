/*
 * Single-choice list field: each InitDataN in the init data list becomes a row with a radio icon,
 * its label and a remark column, and tapping a row selects it. The selection lives in two places
 * that must stay in step, the isDefault flag on each row's tagged InitDataN and the view data's
 * AttrValueK, which selectOption rebuilds from the row's id and name. Rows that carry sub-options
 * also open a RadioCheckBoxWindow; setAttrValue copies the chosen option ids and names into the
 * stored value and shows their text in the selected row's remark column. The stored value is
 * serialised as JSON for saving.
 */
package app.template.view2;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res5.DrawableRes2;
import app.template.callback.AttrValueCallback;
import app.template.view.TemplateTheme;
import com.framework.lib.util.SpanUtils;
import com.framework.lib.util.ToastUtil;
import com.framework.template.base.BaseTemplateView;
import com.framework.template.model.TemplateViewInfo;
import com.framework.template.model.init.InitDataN;
import com.framework.template.model.value.AttrValue;
import com.framework.template.model.value.AttrValueK;
import com.framework.template.model.value.ShowValue;
import com.framework.template.popup.RadioCheckBoxWindow;

import java.util.ArrayList;

public class RadioListView extends BaseTemplateView implements AttrValueCallback {

    private LinearLayout optionContainer;

    public RadioListView(Context context, TemplateTheme theme, TemplateViewInfo data) {
        super(context, theme, data);
        // Removes all padding of this view; spacing comes from the title padding and row margins
        // instead.
        setPadding(0, 0, 0, 0);
    }

    @Override
    public String getInputDataForSave() {
        // Any AttrValue type is serialised, not only AttrValueK; null saves as "".
        return getViewData().attrValue != null && getViewData().attrValue instanceof AttrValue ? ((AttrValue)getViewData().attrValue).toJsonStr() : "";
    }

    @Override
    public void setupView(Context context, TemplateTheme theme, TemplateViewInfo data) {
        setOrientation(VERTICAL);
        final int leftPadding = (int) getTheme().getHorizontalPadding(), recMargin = (int) getTheme().getVerticalPadding();

        TextView titleView = new TextView(getContext());
        titleView.setMinHeight(theme.getRowMinHeight());
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, theme.getLabelTextSize());
        titleView.setLayoutParams(new LayoutParams(-2, -2));
        titleView.setPadding(isWritableAndRequired() ? 0 : (int) theme.getHorizontalPadding(), 0, 0, 0);
        // A writable required field gets a red " * " before the title in the theme's error colour
        // and no left padding; otherwise the title is plain text in the label colour with the
        // horizontal padding.
        if(isWritableAndRequired()){
            SpanUtils spanUtils = SpanUtils.with(titleView);
            spanUtils.append(" * ");
            spanUtils.setForegroundColor(theme.getErrorColor());
            spanUtils.append(getTitle());
            spanUtils.setForegroundColor(theme.getLabelTextColor());
            spanUtils.create();
        }else {
            titleView.setText(getTitle());
            titleView.setTextColor(theme.getLabelTextColor());
        }
        addView(titleView);

        createHorizontalDivider(this);

        optionContainer = createLinearLayout(this, VERTICAL, getTheme().getTextColor(), 0, -1, -1, 0);

        // Only an ArrayList is read; the raw cast assumes every element is an InitDataN, and null
        // elements are skipped by addOptionRow.
        if(data.initData != null && data.initData instanceof ArrayList) {
            ArrayList<InitDataN> dataList = (ArrayList)data.initData;
            for (int i = 0; i < dataList.size(); i++) {
                InitDataN defaultData = dataList.get(i);
                // Passing isLast keeps a divider from being added after the final row.
                addOptionRow(defaultData, leftPadding, recMargin, i == dataList.size()-1);
            }
        }
    }

    /**
     * Row children are created in a fixed order, radio icon at index 0, label at 1 and remark at
     * 2; selectOption and updateDefaultText read them by these positions, so reordering the
     * children breaks both.
     */
    private void addOptionRow(final InitDataN defaultData, int leftPadding, int recMargin, boolean isLast){
        if(defaultData == null) return;
        LinearLayout layout = createLinearLayout(optionContainer, 0, Gravity.CENTER_VERTICAL, getTheme().getRowMinHeight(), -1, -2, 0);
        // The tag links the row back to its InitDataN, whose isDefault flag records the selection.
        layout.setTag(defaultData);
        layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                InitDataN initDataN = (InitDataN) v.getTag();
                selectOption(initDataN);
                if(initDataN.options != null && initDataN.options.size() > 0){
                    // The popup gets the AttrValueK just built by selectOption, or the existing
                    // one when the row was already selected, so sub-options chosen earlier are
                    // still present when the same row is reopened.
                    RadioCheckBoxWindow radioCheckBoxWindow = new RadioCheckBoxWindow(getContext(), RadioListView.this, getTitle(), initDataN.options, (AttrValueK) getViewData().attrValue);
                    radioCheckBoxWindow.showPopupWindow();
                }
            }
        });

        ImageView iconLeft = new ImageView(getContext());
        LayoutParams lp1 = new LayoutParams(-2, -2);
        lp1.rightMargin = leftPadding;
        lp1.leftMargin = leftPadding;
        iconLeft.setLayoutParams(lp1);
        // The initial icon follows the isDefault flag from the init data.
        iconLeft.setImageResource(defaultData.isDefault ? DrawableRes2.btn_list_radio_tp_pre : DrawableRes2.btn_list_radio_nor);
        layout.addView(iconLeft);

        TextView option = createStyledTextView(layout, -2, 0, leftPadding, "", defaultData.value, 0, 0);
        LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) option.getLayoutParams();
        lp2.height = -2;
        option.setLayoutParams(lp2);

        // The arrow drawable appears only on rows that have sub-options.
        TextView remarkTxt = createStyledTextView(layout, -1, 0, 0, "", "", defaultData.options == null || defaultData.options.size() == 0 ? 0 : DrawableRes2.arrow_btn, 0);
        LinearLayout.LayoutParams lp3 = (LinearLayout.LayoutParams) remarkTxt.getLayoutParams();
        lp3.height = -2;
        lp3.rightMargin = leftPadding;
        lp3.topMargin = recMargin;
        lp3.bottomMargin = recMargin;
        remarkTxt.setLayoutParams(lp3);
        // At setup only the default row with sub-options shows the current value's display text;
        // the stored value must then be a ShowValue for the cast.
        if(defaultData.isDefault && getViewData().attrValue != null && defaultData.options != null && defaultData.options.size() > 0){
            remarkTxt.setText(((ShowValue)getViewData().attrValue).showContent());
        } else remarkTxt.setText("");

        // Dividers are indented by leftPadding and go only between rows.
        if(!isLast) createHorizontalDivider(optionContainer, leftPadding,0, 0, 0);

    }

    /**
     * Walks every row, sets isDefault true only for the row whose id equals item.id, and updates
     * icons and the stored value. Example: rows A (selected) and B; tapping B clears A's remark
     * and icon, then marks B and stores a new AttrValueK for B. Tapping A while A is selected
     * returns at A, leaving the stored value and its sub-options untouched.
     */
    private void selectOption(InitDataN item){
        if(item == null) return;
        LinearLayout c = optionContainer;
        if(c == null) return;
        int len = c.getChildCount();
        for(int i = 0; i < len; i ++){
            // Skips children that are not LinearLayout rows; the tag check below skips rows
            // without an InitDataN.
            if(c.getChildAt(i) instanceof LinearLayout){
                LinearLayout w = (LinearLayout) c.getChildAt(i);
                ImageView iconLeft = (ImageView) w.getChildAt(0);
                TextView content = (TextView) w.getChildAt(2);
                InitDataN initDataN = (InitDataN) w.getTag();
                if(initDataN != null){
                    boolean wasDefault = initDataN.isDefault;
                    // item.id must not be null, since ids are compared with equals on it.
                    initDataN.isDefault = item.id.equals(initDataN.id);
                    if(wasDefault && initDataN.isDefault)
                        return;
                    else if(initDataN.isDefault){
                        AttrValueK attrValue = new AttrValueK();
                        attrValue.id = initDataN.id;
                        attrValue.name = initDataN.value;
                        // Sub-option choices are reset on every new selection, so choices made for
                        // an earlier row never carry over.
                        attrValue.optionIds = null;
                        attrValue.optionNames = null;
                        // Set true exactly when the selected row has sub-options.
                        attrValue.mustChooseChild = initDataN.options != null && initDataN.options.size() > 0;

                        getViewData().attrValue = attrValue;

                        iconLeft.setImageResource(DrawableRes2.btn_list_radio_tp_pre);
                    }else if(wasDefault){
                        // Only the previously selected row is cleared; rows that were and stay
                        // unselected are left as they are.
                        content.setText("");
                        iconLeft.setImageResource(DrawableRes2.btn_list_radio_nor);
                    }
                }

            }
        }
    }

    // Shows the given text in the remark column of every selected row
    private void updateDefaultText(String text){
        int len = optionContainer.getChildCount();
        for(int i = 0; i < len; i ++){
            if(optionContainer.getChildAt(i) instanceof LinearLayout){
                LinearLayout w = (LinearLayout) optionContainer.getChildAt(i);
                TextView textView = (TextView) w.getChildAt(2);
                InitDataN initDataN = (InitDataN) w.getTag();
                // Only the row that selectOption last marked selected receives the text.
                if(initDataN != null && initDataN.isDefault){
                    textView.setText(text);
                }
            }
        }
    }

    @Override
    protected String formatInputData(String v) {
        // Null or empty input is rejected with a toast only when required; otherwise it is
        // normalised to "".
        if(TextUtils.isEmpty(v)){
            if(isRequired2()){
                ToastUtil.show(getContext(), getMarkedWords());
                return null;
            }else v = "";
        }
        return v;
    }

    @Override
    public void setAttrValue(AttrValue v) {
        // Values other than AttrValueK are ignored. If no value is stored yet, a fresh AttrValueK
        // holds only the option ids and names; otherwise the existing id, name and mustChooseChild
        // are kept and only the options are replaced.
        if(v != null && v instanceof AttrValueK) {
            if(getViewData().attrValue == null)
                getViewData().attrValue = new AttrValueK();
            ((AttrValueK)getViewData().attrValue).optionIds = ((AttrValueK)v).optionIds;
            ((AttrValueK)getViewData().attrValue).optionNames = ((AttrValueK)v).optionNames;
            // v must also be a ShowValue for this cast; its display text goes to the selected
            // row's remark column.
            updateDefaultText(((ShowValue)v).showContent());
        }
    }
}
