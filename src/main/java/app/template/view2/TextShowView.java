/*
 * A read-only field that shows a title and, when the value is a ShowValue, its display text in the
 * theme's text color. It saves nothing and formats any input to the empty string.
 */
package app.template.view2;

import android.content.Context;

import app.template.view.TemplateTheme;
import com.framework.template.base.BaseTemplateView;
import com.framework.template.model.TemplateViewInfo;
import com.framework.template.model.value.ShowValue;

public class TextShowView extends BaseTemplateView {
    public TextShowView(Context context, TemplateTheme theme, TemplateViewInfo viewData) {
        super(context, theme, viewData);
    }

    @Override
    public void setupView(Context context, TemplateTheme theme, final TemplateViewInfo viewData) {
        createTitleView();

        Object values = viewData.attrValue;
        // Any other value leaves only the title, with no text view created.
        if(values != null && values instanceof ShowValue){
            createHintTextView(((ShowValue)values).showContent(), 0, getTheme().getTextColor());
        }
    }

    @Override
    public String getInputDataForSave() {
        return "";
    }

    @Override
    protected String formatInputData(String inputTxt) {
        return "";
    }
}
