/*
 * Rental variant of the idle-item form that adds a price field and a rent-unit radio group. Rent
 * units come from the presenter in onFormLoaded and become radio buttons tagged with their unit.
 * The checked button's unit is copied onto the group's tag, which getSelectedUnit reads. submit
 * checks the price and unit before the shared checks, and submitIdle saves with the price and the
 * unit's value and name.
 */
package com.welvaza.view.social.module.idle.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.res3.DimenRes2;
import app.res3.LayoutRes;
import app.res6.ResourceIds;
import app.res5.StringRes2;

import com.welvaza.mp.social.module.idle.enums.IdleTypeEnums;
import com.welvaza.mp.social.module.idle.model.IdleRentUnit;

public class AddRentActivity extends AddIdleActivity {

    private EditText priceEdit;
    private RadioGroup rentUnitGroup;
    /**
     * Copies the checked button's IdleRentUnit tag onto the group, so the selection can be read
     * later without tracking button ids.
     */
    private RadioGroup.OnCheckedChangeListener checkedListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            RadioButton radioButton = (RadioButton) findViewById(checkedId);
            rentUnitGroup.setTag(radioButton.getTag());
        }
    };

    private String getPrice() {
        return priceEdit.getText().toString();
    }

    private IdleRentUnit getSelectedUnit() {
        Object tag = rentUnitGroup.getTag();
        if (tag instanceof IdleRentUnit) {
            return (IdleRentUnit) tag;
        } else {
            return null;
        }
    }

    private String getSelectedUnitName() {
        return getSelectedUnit() == null ? "" : getSelectedUnit().name;
    }

    private String getSelectedUnitValue() {
        return getSelectedUnit() == null ? "" : getSelectedUnit().value;
    }

    /**
     * Builds one radio button per rent unit, each tagged with its unit. When the presenter holds a
     * rent unit, the button with an equal value is checked; otherwise the first button is checked.
     * Checking a button fires checkedListener, which sets the group tag.
     */
    @Override
    protected void onFormLoaded() {
        super.onFormLoaded();
        if (this.presenter.getRentUnits() != null
                && this.presenter.getRentUnits().size() > 0) {
            for (int i = 0; i < presenter.getRentUnits().size(); i++) {
                RadioButton rButton = (RadioButton) LayoutInflater.from(this).inflate(LayoutRes.add_lend_radiobutton, null);
                RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(getResources().getDimensionPixelSize(DimenRes2.x116),
                        getResources().getDimensionPixelSize(DimenRes2.x50));
                params.setMargins(0, 0, getResources().getDimensionPixelSize(DimenRes2.x30), 0);
                rButton.setText(presenter.getRentUnits().get(i).name);
                rButton.setTag(presenter.getRentUnits().get(i));
                rentUnitGroup.addView(rButton, params);
            }

            //编辑时选中原租金单位，否则默认选中第一个
            if (presenter.getRentUnit() != null) {
                if (rentUnitGroup != null && rentUnitGroup.getChildCount() != 0) {
                    for (int i = 0; i < rentUnitGroup.getChildCount(); i++) {
                        IdleRentUnit unit = (IdleRentUnit) rentUnitGroup.getChildAt(i).getTag();
                        if (presenter.getRentUnit().value != null && unit.value != null) {
                            if (presenter.getRentUnit().value.equals(unit.value)) {
                                ((RadioButton) rentUnitGroup.getChildAt(i)).setChecked(true);
                            }
                        }
                    }
                }
            } else {
                ((RadioButton) rentUnitGroup.getChildAt(0)).setChecked(true);
            }
        }
    }

    /**
     * Keeps its own null guard because it reads rent after the shared prefill.
     */
    @Override
    protected void fillForm() {
        if (this.presenter.getIdleVo() == null) {
            return;
        }
        super.fillForm();
        priceEdit.setText(this.presenter.getIdleVo().rent);
    }

    /**
     * Binds priceEdit and the unit group before super.initViews, because the shared method calls
     * fillForm when editing and this override writes to priceEdit.
     */
    @Override
    protected void initViews() {
        this.presenter.setContact(String.valueOf(IdleTypeEnums.LEND.value()));
        this.presenter.setDescription("LENT");
        priceEdit = (EditText) findViewById(ResourceIds.idle_rent_price);
        rentUnitGroup = (RadioGroup) findViewById(ResourceIds.idle_type_tv);
        rentUnitGroup.setOnCheckedChangeListener(checkedListener);
        findViewById(ResourceIds.sec_hand_view).setVisibility(View.GONE);
        findViewById(ResourceIds.rend_view).setVisibility(View.VISIBLE);
        findViewById(ResourceIds.gift_view).setVisibility(View.GONE);
        super.initViews();
    }

    /**
     * Rejects an empty price, a trimmed price of 9 or more characters ("12345678" passes,
     * "123456789" fails) and a missing unit, and only then runs the shared checks.
     */
    @Override
    protected void submit() {
        if (TextUtils.isEmpty(getPrice())) {
            showToastRes(StringRes2.add_idle_price_tip);
        } else if (getPrice().trim().length() >= 9) {
            showToastRes(StringRes2.price_tips);
        } else if (getSelectedUnit() == null) {
            showToast("租金单位不能为空");
        } else {
            super.submit();
        }
    }

    @Override
    protected void submitIdle(String images) {
        presenter.saveIdle(getIdleTitle(), getDesc(), buildImageUrls(images), "0", "0", getPrice(), getSelectedUnitValue(), getSelectedUnitName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Runs after the shared listener setup, so the price from the intent is already on the
     * presenter when publishIdle is called.
     */
    @Override
    protected void initListeners() {
        super.initListeners();
        this.presenter.publishIdle();
    }

}
