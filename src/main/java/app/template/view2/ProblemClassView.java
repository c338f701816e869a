/*
 * Selection field whose choice is made in a ProblemClassWindow popup, which receives this view as
 * its AttrValueCallback together with the view data. setAttrValue stores the chosen value in the
 * view data and refreshes the displayed text from its ShowValue content. The saved value is the
 * stored AttrValueB serialised as JSON, so display and save read the same stored value through
 * different types.
 */
package app.template.view2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.res5.DrawableRes2;
import app.template.callback.AttrValueCallback;
import app.template.view.TemplateTheme;
import com.framework.lib.util.ToastUtil;
import com.framework.template.base.BaseTemplateView;
import com.framework.template.model.TemplateViewInfo;
import com.framework.template.model.value.AttrValue;
import com.framework.template.model.value.AttrValueB;
import com.framework.template.model.value.ShowValue;
import com.framework.template.popup.ProblemClassWindow;

public class ProblemClassView extends BaseTemplateView implements AttrValueCallback{

    private TextView valueView;

    public ProblemClassView(Context context, TemplateTheme theme, TemplateViewInfo data) {
        super(context, theme, data);
    }

    @Override
    public void setupView(Context context, TemplateTheme theme, TemplateViewInfo data) {
        createTitleView();
        valueView = createHintTextView(data.attrValue != null && data.attrValue instanceof ShowValue ? ((ShowValue)data.attrValue).showContent() : "", DrawableRes2.arrow_btn);
        valueView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup is built on every tap.
                ProblemClassWindow problemClassWindow = new ProblemClassWindow(getContext(), ProblemClassView.this, getViewData());
                problemClassWindow.showPopupWindow();
            }
        });
    }

    @Override
    public String getInputDataForSave() {
        // A stored value that is not an AttrValueB saves as "", which formatInputData treats as
        // empty.
        return getViewData().attrValue != null && getViewData().attrValue instanceof AttrValueB ? ((AttrValueB)getViewData().attrValue).toJsonStr() : "";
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
    public void setAttrValue(AttrValue v) {
        // Replaces the stored value outright; passing null or a non-ShowValue clears the displayed
        // text.
        getViewData().attrValue = v;
        if(getViewData().attrValue != null && getViewData().attrValue instanceof ShowValue)
            valueView.setText(((ShowValue)getViewData().attrValue).showContent());
        else
            valueView.setText("");
    }
}
