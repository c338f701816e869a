/*
 * Builds a form field whose value is chosen in a popup window instead of typed. A click opens the
 * popup with this view as its AttrValueCallback, and setAttrValue stores the returned value on the
 * view data and refreshes the shown text. Saving serialises the stored value to JSON, so what is
 * saved can differ from what is displayed.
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
import com.framework.template.model.value.AttrValueA;
import com.framework.template.model.value.ShowValue;
import com.framework.template.popup.LeaveApplicationWindow;

public class LeaveApplicationFieldView extends BaseTemplateView implements
    AttrValueCallback
{
    private TextView valueView;

    @Override
    public void setupView(Context context, TemplateTheme theme,
        TemplateViewInfo viewData)
    {
        createTitleView();
        String showValue = "";
        if (viewData.attrValue != null
            && viewData.attrValue instanceof ShowValue) {
            showValue = ((ShowValue) viewData.attrValue).showContent();
        }

        valueView = createHintTextView(showValue,
            DrawableRes2.arrow_btn);
        valueView.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // This view is passed as the callback, together with the current view data.
                new LeaveApplicationWindow(getContext(),
                    LeaveApplicationFieldView.this, getViewData())
                    .showPopupWindow();
            }
        });
    }

    @Override
    public String getInputDataForSave()
    {
        Object attrValue = getViewData().attrValue;
        // Only an AttrValueA is saved, as its JSON string. A null or any other value type saves an
        // empty string, even if text is on screen.
        if (attrValue != null && attrValue instanceof AttrValueA) {
            return ((AttrValueA) attrValue).toJsonStr();
        }
        return "";
    }

    @Override
    public void setAttrValue(AttrValue attrValue)
    {
        // The value is stored before the text is updated. A value that is not a ShowValue,
        // including null, clears the text instead of leaving the old one.
        getViewData().attrValue = attrValue;
        if (getViewData().attrValue != null
            && getViewData().attrValue instanceof ShowValue) {
            valueView.setText(((ShowValue) getViewData().attrValue)
                .showContent());
        }
        else {
            valueView.setText("");
        }
    }

    public LeaveApplicationFieldView(Context context, TemplateTheme theme,
        TemplateViewInfo viewData)
    {
        super(context, theme, viewData);
    }

    @Override
    protected String formatInputData(String input)
    {
        // An empty value on a required field toasts the marked words and returns null; any other
        // input is returned as given.
        if (TextUtils.isEmpty(input) && isRequired2()) {
            ToastUtil.show(getContext(), getMarkedWords());
            return null;
        }
        return input;
    }
}
