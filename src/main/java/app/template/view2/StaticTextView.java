/*
 * A display-only row: the title plus an expandable text built from a String or ShowValue value,
 * blank when there is none. It saves nothing, and formatInputData always yields an empty string.
 */
package app.template.view2;

import android.content.Context;

import app.template.view.TemplateTheme;

import com.framework.template.base.BaseTemplateView;
import com.framework.template.model.TemplateViewInfo;
import com.framework.template.model.value.ShowValue;

/**
 * 静态显示文本信息
 */
public class StaticTextView extends BaseTemplateView {
    public StaticTextView(Context context, TemplateTheme theme, TemplateViewInfo info) {
        super(context, theme, info);
    }

    @Override
    public void setupView(Context context, TemplateTheme theme, TemplateViewInfo info) {
        createTitleView();
        // A value of any other type creates only the title and no text view.
        if (info.attrValue != null) {
            if (info.attrValue instanceof String) {
                createExpandableTextView((String)info.attrValue);
            } else if (info.attrValue instanceof ShowValue) {
                createExpandableTextView(((ShowValue)info.attrValue).showContent());
            }
        } else {
            createExpandableTextView("");
        }
    }

    @Override
    public String getInputDataForSave() {
        return "";
    }

    @Override
    protected String formatInputData(String formatData) {
        return "";
    }

}
