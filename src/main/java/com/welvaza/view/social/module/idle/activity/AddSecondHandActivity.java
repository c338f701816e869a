/*
 * Sets up the shared idle-item form for the second-hand category, which adds a price and an
 * exchangeable flag. initViews sets the presenter's type and code and shows only the second-hand
 * section before handing over to the base class. fillForm loads an existing item's price and flag.
 * submit checks the price, and the base flow then calls submitIdle with the uploaded images.
 */
package com.welvaza.view.social.module.idle.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ToggleButton;

import app.res6.DrawableRes2;
import app.res6.ResourceIds;
import app.res6.StringRes2;

import com.welvaza.mp.social.module.idle.enums.IdleTypeEnums;

public class AddSecondHandActivity extends AddIdleActivity {
    private EditText priceEdit;
    private ToggleButton exchangeableToggle;

    @Override
    protected void fillForm() {
        // With no loaded detail the method returns before super.fillForm, so the base fields stay
        // empty as well.
        if(presenter.getIdleDetail()==null)
        { return ;}
        super.fillForm();
        priceEdit.setText(presenter.getIdleDetail().salePrice);
        // Only a changeCode of exactly "1" checks the toggle. Once initViews has registered the
        // listener, setChecked fires it on a state change, so the tag and the drawable match the
        // loaded value.
        boolean isExchangeable = presenter.getIdleDetail().changeCode.equals("1");
        exchangeableToggle.setChecked(isExchangeable);
    }

    @Override
    protected void initViews() {
        presenter.setIdleType(String.valueOf(IdleTypeEnums.SECONDE_HAND.value()));
        presenter.setIdleCode("SECONDHANDER");
        priceEdit= (EditText)findViewById(ResourceIds.idle_now_price);

        findViewById(ResourceIds.sec_hand_view).setVisibility(View.VISIBLE);
        findViewById(ResourceIds.rend_view).setVisibility(View.GONE);
        findViewById(ResourceIds.gift_view).setVisibility(View.GONE);

        exchangeableToggle=(ToggleButton)findViewById(ResourceIds.exchangeable_btn);
        exchangeableToggle.setOnCheckedChangeListener(checkedChangeListener);
        super.initViews();
    }

    @Override
    protected void submit() {
        // fillImages returns the price field's text. Empty text shows the missing-price tip. Nine
        // or more characters after trimming, such as "123456789", show price_tips, while
        // "12345678" passes.
        if(TextUtils.isEmpty(fillImages())){
            showToastRes(StringRes2.add_idle_price_tip);

        }else if(fillImages().trim().length()>=9){
            showToastRes(StringRes2.price_tips);
        }
        else {
            super.submit();
        }
    }

    @Override
    protected void submitIdle(String images) {
        // The price is sent as raw field text, and the toggle state is sent as "1" or "0".
        presenter.addSecondHand(getDesc(), getIdleTitle(), buildImageUrls(images), fillImages(), "0", jumpByEntrance());
    }

    private String jumpByEntrance() {
        boolean exchangeable=exchangeableToggle.isChecked();
        return  exchangeable?"1":"0";
    }

    private String fillImages() {
        return priceEdit.getText().toString();
    }


    /**
     * The listener is created when the object is constructed, so it already exists when initViews
     * attaches it.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener =new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            // the tag carries the checked state as 1 or 0
            compoundButton.setTag(isChecked?1:0);
            compoundButton.setButtonDrawable(isChecked?DrawableRes2.handle_87:DrawableRes2.handle_96);
        }
    };
}
