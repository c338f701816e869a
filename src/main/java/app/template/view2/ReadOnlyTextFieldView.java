/*
 * Builds a display-only form field: one text view styled from the theme that shows the stored
 * value, with nothing to save and no required check.
 */
package app.template.view2;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.template.view.TemplateTheme;
import com.framework.template.base.BaseTemplateView;
import com.framework.template.model.TemplateViewInfo;
import com.framework.template.model.init.InitDataU;
import com.framework.template.model.value.ShowValue;

public class ReadOnlyTextFieldView extends BaseTemplateView
{
    @Override
    public void setupView(Context context, TemplateTheme theme,
        TemplateViewInfo viewData)
    {
        TextView textView = new TextView(getContext());
        // A non-null attrValue must be a ShowValue, since it is cast without a check; null shows
        // empty text.
        textView.setText(viewData.attrValue == null ? "" : ((ShowValue) viewData.attrValue).showContent());
        textView.setGravity(theme.getGravity());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        textView.setLayoutParams(lp);
        textView.setTextColor(theme.getTextColor());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
            theme.getTextSize());

        // initData is cast to InitDataU. When it is null, the text keeps the paint's default
        // boldness.
        InitDataU initDataU = (InitDataU) viewData.initData;
        if (initDataU != null) {
            textView.getPaint().setFakeBoldText(initDataU.isBold);
        }
        addView(textView);
    }

    @Override
    public String getInputDataForSave()
    {
        return "";
    }

    @Override
    protected boolean isWritableAndRequired()
    {
        // Reports the field as neither writable nor required, whatever the view data says.
        return false;
    }

    @Override
    protected String formatInputData(String input)
    {
        // Ignores the input and always returns an empty string, never null.
        return "";
    }

    public ReadOnlyTextFieldView(Context context, TemplateTheme theme,
        TemplateViewInfo viewData)
    {
        super(context, theme, viewData);
    }
}
