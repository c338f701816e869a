/*
 * Date-time field that shows its current value as text and, on tap, opens a year-to-minute number
 * picker seeded with that text. The picked parts are joined as year-month-day hour:min with a
 * fixed ":00" seconds suffix and written back into the text, which is exactly what gets saved.
 */
package app.template.view2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.template.DialogStyleRes;
import app.res5.DrawableRes2;
import app.template.view.TemplateTheme;
import com.framework.lib.util.ToastUtil;
import com.framework.template.base.BaseTemplateView;
import com.framework.template.model.TemplateViewInfo;
import com.framework.template.model.value.ShowValue;
import com.framework.view.picker.num.CustomNumPickerDialog;
import com.framework.view.picker.num.PickerEnum;

public class DateTimeSecondView extends BaseTemplateView {

    private TextView valueText;

    public DateTimeSecondView(Context context, TemplateTheme theme, TemplateViewInfo data) {
        super(context, theme, data);
    }

    @Override
    public String getInputDataForSave() {
        // Reads the displayed text, so setupView must have run first; the value is whatever the
        // picker last wrote or the initial ShowValue content.
        return valueText.getText().toString();
    }

    @Override
    public void setupView(Context context, TemplateTheme theme, TemplateViewInfo data) {
        createTitleView();
        valueText = createHintTextView(data.attrValue != null && data.attrValue instanceof ShowValue ? ((ShowValue)data.attrValue).showContent() : "", DrawableRes2.arrow_btn);
        valueText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomNumPickerDialog customNumPickerDialog = new CustomNumPickerDialog(getContext(), DialogStyleRes.CustomDialog, null, PickerEnum.YYYYMMDDHHMM, new CustomNumPickerDialog.NumPickerListener() {
                    @Override
                    public void timeSelectedCallBack(String year, String month, String day, String hour, String min) {
                        // Seconds are never picked; they are always appended as ":00".
                        valueText.setText(year + "-" + month + "-" + day + " " +hour+":" +min+":00");
                    }
                }, valueText.getText().toString());
                customNumPickerDialog.show();
            }
        });
    }

    @Override
    protected String formatInputData(String v) {
        // An empty value is rejected with the marked-words toast and a null return only when the
        // field is required; otherwise the value, even "", is returned unchanged.
        if(TextUtils.isEmpty(v) && isRequired2()){
            ToastUtil.show(getContext(), getMarkedWords());
            return null;
        }
        return v;
    }
}
