/*
 * A row combining a radio-style check image, a pay-type label, a unit label and a price field that
 * filters input through a DecimalInputWatcher. When the field gains focus, the row becomes checked
 * and notifies OnEditFocusListener. Unchecking clears the focus, empties the price and greys out
 * the text. Each constructor chains to initView, which inflates the layout and looks up the four
 * child views.
 */
package com.welvaza.view.business.module.alrenix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.alrenix.util.DecimalInputWatcher;
import app.view.ids.BusinessDrawableRes;
import app.res3.ColorRes2;
import app.view.ids.LayoutIds;
import app.view.ids.ViewIds;

public class PriceRadioEditView extends LinearLayout {

    private EditText priceEdit;
    private TextView payTypeView;
    private TextView unitView;
    private ImageView checkButton;

    private boolean checked = false;

    private OnEditFocusListener listener;

    public PriceRadioEditView(Context context) {
        this(context, null);
    }

    private void initView(Context context) {
        setOrientation(HORIZONTAL);
        View.inflate(context, LayoutIds.merge_price_radio_edit, this);
        payTypeView = findViewById(ViewIds.pay_type);
        priceEdit = findViewById(ViewIds.price);
        priceEdit.addTextChangedListener(new DecimalInputWatcher(6, 2));
        unitView = findViewById(ViewIds.unit);
        checkButton = findViewById(ViewIds.check_button);
        // Focus is the only trigger here. Calling setCheck(true) on an unfocused field also ends
        // up here, because requestFocus fires this listener, which notifies the listener as well.
        priceEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                setCheck(true);
                if (null != listener) {
                    listener.onFocusGained();
                }
            }
        });
    }

    public ImageView getCheckButton() {
        return checkButton;
    }

    public String getPrice() {
        return priceEdit.getText().toString();
    }

    public EditText getPriceEdit() {
        return priceEdit;
    }

    /**
     * The visuals are reapplied on every call, even when the state is unchanged.
     */
    public void setCheck(boolean checke) {
        if (this.checked != checke) {
            this.checked = checke;
        }
        if (this.checked) {
            priceEdit.requestFocus();
            checkButton.setImageResource(BusinessDrawableRes.icon_select_p);
            payTypeView.setTextColor(getResources().getColor(ColorRes2.gray1));
            priceEdit.setTextColor(getResources().getColor(ColorRes2.gray1));
        } else {
            priceEdit.clearFocus();
            // Unchecking discards the typed price, so getPrice then returns an empty string.
            priceEdit.setText("");
            checkButton.setImageResource(BusinessDrawableRes.icon_select_n);
            payTypeView.setTextColor(getResources().getColor(ColorRes2.gray5));
            priceEdit.setTextColor(getResources().getColor(ColorRes2.gray5));
        }
    }

    /**
     * Despite its name, this registers a callback fired when the price field gains focus, not on
     * clicks.
     */
    public void setEditTextClickListener(OnEditFocusListener listener) {
        this.listener = listener;
    }

    public interface OnEditFocusListener {
        void onFocusGained();
    }


    public PriceRadioEditView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PriceRadioEditView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Sets the label before the price and the unit after it.
     */
    public void setPayTypeAndUnit(String type, String unit) {
        payTypeView.setText(type);
        unitView.setText(unit);
    }

    public boolean isChecked() {
        return this.checked;
    }
}
