/*
 * Displays a title and, when the stored value is a ShowValue, its text in the theme's red color;
 * the field is display-only, so save and format both yield empty strings.
 */
package app.template.view2;

import android.content.Context;

import com.framework.template.base.BaseTemplateView;
import com.framework.template.model.TemplateViewInfo;
import com.framework.template.model.value.ShowValue;

import app.res3.ColorRes2;
import app.template.view.TemplateTheme;

/**
 * 纯红色内容框组件，用于展示全部内容为纯红色的文本
 */
public class RedTextField extends BaseTemplateView {
    public RedTextField(Context context, TemplateTheme theme, TemplateViewInfo viewData) {
        super(context, theme, viewData);
    }

    @Override
    public void setupView(Context context, TemplateTheme theme, TemplateViewInfo viewData) {
        createTitleView();
        int redColor = context.getResources().getColor(ColorRes2.red);
        // Without a ShowValue no content view is created, leaving only the title.
        if (viewData.attrValue != null && viewData.attrValue instanceof ShowValue) {
            String content = ((ShowValue) viewData.attrValue).showContent();
            createHintTextView(content, 0, redColor);
        }

    }

    @Override
    public String getInputDataForSave() {
        return "";
    }

    @Override
    protected String formatInputData(String inputValue) {
        return "";
    }

}
