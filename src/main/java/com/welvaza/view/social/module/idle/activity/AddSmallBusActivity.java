/*
 * Sets up the shared idle-item form for the small-business category, whose only extra field is a
 * price. initViews sets the presenter's type and code, shows gift_view and hides the other two
 * sections. submit validates the price, and the base flow then calls submitIdle, which posts
 * through addSmallBus.
 */
package com.welvaza.view.social.module.idle.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import app.res6.ResourceIds;
import app.res6.StringRes2;

import com.welvaza.mp.social.module.idle.enums.IdleTypeEnums;

public class AddSmallBusActivity extends AddIdleActivity {
    private EditText priceEdit;

    @Override
    protected void fillForm() {
        // With no loaded detail nothing is filled, including the base fields.
        if(presenter.getIdleDetail()==null)
        { return ;}
        super.fillForm();
        priceEdit.setText(presenter.getIdleDetail().salePrice);
    }

    @Override
    protected void initViews() {
        presenter.setIdleType(String.valueOf(IdleTypeEnums.SMALLBUS.value()));
        presenter.setIdleCode("BUSINESS");
        (findViewById(ResourceIds.sec_hand_view)).setVisibility(View.GONE);
        (findViewById(ResourceIds.rend_view)).setVisibility(View.GONE);
        (findViewById(ResourceIds.gift_view)).setVisibility(View.VISIBLE);
        priceEdit= (EditText)findViewById(ResourceIds.idle_price);
        super.initViews();
    }

    @Override
    protected void submit() {
        // jumpByEntrance returns the price text. Empty text gets the missing-price tip, and nine
        // or more trimmed characters, such as "123456789", get price_tips.
        if(TextUtils.isEmpty(jumpByEntrance())){
            showToastRes(StringRes2.add_idle_price_tip);

        }else if(jumpByEntrance().trim().length()>=9){
            showToastRes(StringRes2.price_tips);
        }
        else {
            super.submit();
        }
    }

    @Override
    protected void submitIdle(String images) {
        /**
         * 发布小商铺
         *
         * @param content 小商铺内容
         * @param title 小商铺标题
         * @param images 小商铺图片
         * @param price 小商铺价格
         *
         */
        presenter.addSmallBus(getDesc(), getIdleTitle(), buildImageUrls(images), jumpByEntrance());
    }
    /**
     * The text is returned untrimmed, so the value submitted is exactly what the field holds.
     */
    private String jumpByEntrance() {
        return priceEdit.getText().toString();
    }


}
