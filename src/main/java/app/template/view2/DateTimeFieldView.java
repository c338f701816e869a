/*
 * Builds a form field that shows a date or time value and lets the user change it through a
 * number-picker dialog. setupView first turns the configured format string into a picker mode,
 * then creates the title and a clickable text view seeded from the stored value. Each click opens
 * a new dialog, whose callback rebuilds the text from the chosen parts according to that same
 * mode. Saving reads the text back, and formatInputData rejects an empty value when the field is
 * required.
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

public class DateTimeFieldView extends BaseTemplateView
{
    /**
     * Assigned only in setupView, but read by getInputDataForSave and the dialog callback, so
     * setupView must run before either.
     */
    private TextView valueView;

    /**
     * Written by applyFormat, then read both when the dialog is built and in its callback, so both
     * use the same mode.
     */
    private PickerEnum pickerType;

    // Maps the configured date format to the matching picker mode
    private void applyFormat(String format)
    {
        // A null or empty format selects YYYYMMDD, the same mode an unrecognised format gets.
        if (TextUtils.isEmpty(format)) {
            pickerType = PickerEnum.YYYYMMDD;
            return;
        }
        // Each test compares the whole string ignoring case, so "YYYY-MM-DD HH:MM" also selects
        // YYYYMMDDHHMM. "yyyy-MM-dd  HH:mm", with an extra space, matches nothing and falls to the
        // default.
        if ("yyyy-MM-dd HH:mm".equalsIgnoreCase(format)) {
            pickerType = PickerEnum.YYYYMMDDHHMM;
        } else if ("yyyy-MM-dd HH".equalsIgnoreCase(format)) {
            pickerType = PickerEnum.YYYYMMDDHH;
        } else if ("yyyy-MM-dd".equalsIgnoreCase(format)) {
            pickerType = PickerEnum.YYYYMMDD;
        } else if ("yyyy-MM".equalsIgnoreCase(format)) {
            pickerType = PickerEnum.YYYYMM;
        } else if ("yyyy".equalsIgnoreCase(format)) {
            pickerType = PickerEnum.YYYY;
        } else if ("MM-dd HH:mm".equalsIgnoreCase(format)) {
            pickerType = PickerEnum.MMDDHHMM;
        } else if ("MM-dd HH".equalsIgnoreCase(format)) {
            pickerType = PickerEnum.MMDDHH;
        } else if ("MM-dd".equalsIgnoreCase(format)) {
            pickerType = PickerEnum.MMDD;
        } else if ("MM".equals(format)) {
            // This test and the "mm" test below are case-sensitive, which keeps month and minute
            // apart: "MM" gives MM and "mm" gives the minute mode. A mix such as "Mm" matches
            // neither and ends in the YYYYMMDD default.
            pickerType = PickerEnum.MM;
        } else if ("dd HH:mm".equalsIgnoreCase(format)) {
            pickerType = PickerEnum.DDHHMM;
        } else if ("dd HH".equalsIgnoreCase(format)) {
            pickerType = PickerEnum.DDHH;
        } else if ("dd".equalsIgnoreCase(format)) {
            pickerType = PickerEnum.DD;
        } else if ("HH:mm".equalsIgnoreCase(format)) {
            pickerType = PickerEnum.HHMM;
        } else if ("HH".equalsIgnoreCase(format)) {
            pickerType = PickerEnum.HH;
        } else if ("mm".equals(format)) {
            pickerType = PickerEnum.mm;
        } else {
            pickerType = PickerEnum.YYYYMMDD;
        }
    }

    public DateTimeFieldView(Context context, TemplateTheme theme, TemplateViewInfo viewData)
    {
        super(context, theme, viewData);
    }

    @Override
    public String getInputDataForSave()
    {
        return valueView.getText().toString();
    }

    @Override
    public void setupView(Context context, TemplateTheme theme, TemplateViewInfo viewData)
    {
        // The format comes from expressCode and is applied before the listener is attached,
        // because the dialog and its callback read pickerType.
        applyFormat(viewData.expressCode);
        createTitleView();
        String showValue = "";
        // Only a ShowValue supplies initial text; a missing value or any other type leaves the
        // field empty.
        if (viewData.attrValue != null
            && viewData.attrValue instanceof ShowValue) {
            showValue = ((ShowValue) viewData.attrValue).showContent();
        }

        valueView = createHintTextView(showValue,
            DrawableRes2.arrow_btn);
        valueView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // A new dialog is built on every click, and the field's current text is passed in
                // as its last argument.
                new CustomNumPickerDialog(getContext(),
                    DialogStyleRes.CustomDialog, null, pickerType,
                    new CustomNumPickerDialog.NumPickerListener()
                    {
                        @Override
                        public void timeSelectedCallBack(String year,
                            String month, String day, String hour,
                            String minute)
                        {
                            // Joins the picked parts with '-' between date parts, a space before
                            // the hour and ':' before the minute. For HHMM, hour "09" and minute
                            // "30" give "09:30". Every mode applyFormat can pick has a branch
                            // here, so each selection replaces the text.
                            if (pickerType == PickerEnum.YYYYMMDDHHMM) {
                                valueView.setText(year + "-" + month
                                    + "-" + day + " " + hour + ":"
                                    + minute);

                            } else if (pickerType == PickerEnum.YYYYMMDDHH) {
                                valueView.setText(year + "-" + month
                                    + "-" + day + " " + hour);
                            } else if (pickerType == PickerEnum.YYYYMMDD) {
                                valueView.setText(year + "-" + month
                                    + "-" + day);
                            } else if (pickerType == PickerEnum.YYYYMM) {
                                valueView.setText(year + "-" + month);
                            } else if (pickerType == PickerEnum.MMDDHHMM) {
                                valueView.setText(month + "-" + day + " " + hour + ":" + minute);
                            } else if (pickerType == PickerEnum.MMDDHH) {
                                valueView.setText(month + "-" + day + " " + hour);
                            } else if (pickerType == PickerEnum.MMDD) {
                                valueView.setText(month + "-" + day);
                            } else if (pickerType == PickerEnum.DDHHMM) {
                                valueView.setText(day + " " + hour + ":" + minute);
                            } else if (pickerType == PickerEnum.DDHH) {
                                valueView.setText(day + " " + hour);
                            } else if (pickerType == PickerEnum.HHMM) {
                                valueView.setText(hour + ":" + minute);
                            } else if (pickerType == PickerEnum.YYYY) {
                                valueView.setText(year);
                            } else if (pickerType == PickerEnum.MM) {
                                valueView.setText(month);
                            } else if (pickerType == PickerEnum.DD) {
                                valueView.setText(day);
                            } else if (pickerType == PickerEnum.HH) {
                                valueView.setText(hour);
                            } else if (pickerType == PickerEnum.mm) {
                                valueView.setText(minute);
                            }
                        }
                    }, valueView.getText().toString()).show();
            }
        });
    }

    @Override
    protected String formatInputData(String input)
    {
        // Empty input is rejected only when isRequired2 reports the field as required: the
        // marked-words message is toasted and null is returned instead of the input. Otherwise the
        // input passes through unchanged, even when empty.
        if (TextUtils.isEmpty(input) && isRequired2()) {
            ToastUtil.show(getContext(), getMarkedWords());
            return null;
        }
        return input;
    }
}
