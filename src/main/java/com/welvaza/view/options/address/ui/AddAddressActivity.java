/*
 * Form screen for creating or editing a delivery address. initContentView reads the caller's
 * extr_from value and an optional AddressInfo, and when one is given the fields are filled and the
 * presenter keeps it for editing. The save button validates the three fields and passes them to
 * the presenter, together with the default flag and whether from is 12820, 0 or 2. The presenter
 * reports back through the anonymous view, which sets a result code and closes the screen, and
 * AddressListActivity reads those codes in onActivityResult.
 */
package com.welvaza.view.options.address.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import app.owner.resource.ColorIds;
import app.owner.resource.OwnerLayoutRes;
import app.owner.resource.OwnerStringRes;
import app.owner.resource.ViewIds;

import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.mp.account.model.AddressInfo;
import com.welvaza.mp.options.address.contract.AddAddressPresenterApi;
import com.welvaza.mp.options.address.contract.AddAddressView;
import com.welvaza.mp.options.address.presentrt.AddAddressPresenter;

public class AddAddressActivity extends BaseActivity<AddAddressPresenterApi> implements View.OnClickListener {
    /**
     * 收件人
     */
    private EditText nameInput;
    /**
     * 收件人电话
     */
    private EditText phoneInput;
    /**
     * 收件人地址
     */
    private EditText addressInput;
    /**
     * 设置默认地址
     */
    private CheckBox defaultCheckBox;

    /**
     * Caller's mode from the extr_from extra, 1 when absent. The values 12820, 0 and 2 form one
     * group that shows the default-address option and the save-and-use label, and also the delete
     * button when editing.
     */
    private int from;

    private boolean validateInput() {
        // Each check runs only while isOK is still true, so only the first failure shows a toast:
        // an empty name together with a 9-digit phone reports only the name tip.
        boolean isOK = true;
        if (isOK && TextUtils.isEmpty(nameInput.getText().toString())) {
            isOK = false;
            showToastRes(OwnerStringRes.input_address_user_tip);
        }
        if (isOK && TextUtils.isEmpty(phoneInput.getText().toString())) {
            isOK = false;
            showToastRes(OwnerStringRes.input_address_phone_tip);
        }
        // Only a minimum of 11 characters is checked, so longer input passes.
        if (isOK && phoneInput.getText().toString().length() < 11) {
            isOK = false;
            showToastRes(OwnerStringRes.input_num_tip);
        }
        if (isOK && TextUtils.isEmpty(addressInput.getText().toString())) {
            isOK = false;
            showToastRes(OwnerStringRes.input_address_tip);
        }
        return isOK;
    }

    @Override
    protected int getLayoutId() {
        return OwnerLayoutRes.owner_add_address;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // RButton is wired only in edit mode for the 12820/0/2 group, so the delete branch can
        // only be reached there.
        if (id == ViewIds.LButton) {// 返回
            finish();
        } else if (id == ViewIds.RButton) {// 删除
            presenter.deleteAddress();
        } else if (id == ViewIds.btn_save) {// 保存
            if (validateInput()) {
                // The default flag is sent as the string "1" or "0", and the last argument repeats
                // the from-group test used in initContentView and finishPage.
                presenter.saveAddress(addressInput.getText().toString(),
                        nameInput.getText().toString(),
                        phoneInput.getText().toString(),
                        defaultCheckBox.isChecked() ? "1" : "0",
                        12820 == from || from == 0 || from == 2);
            }
        }
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        addressInput = (EditText) findViewById(ViewIds.adress);
        phoneInput = (EditText) findViewById(ViewIds.phone);
        nameInput = (EditText) findViewById(ViewIds.user_name);
        defaultCheckBox = (CheckBox) findViewById(ViewIds.default_address);
        Button titleLeft = (Button) findViewById(ViewIds.LButton);
        from = getIntent().getIntExtra("extr_from", 1);
        titleLeft.setText(OwnerStringRes.add_address);
        Intent intent = getIntent();
        //显示地址
        if (intent.getSerializableExtra("extr_address_info") != null) {
            AddressInfo address = (AddressInfo) intent.getSerializableExtra("extr_address_info");
            presenter.setAddressInfo(address);
            titleLeft.setText(OwnerStringRes.edit_address);
            nameInput.setText(address.consignee);
            phoneInput.setText(address.consigneePhone);
            addressInput.setText(address.addressInfo);
            // Moves each cursor to the end of the prefilled text.
            nameInput.setSelection(nameInput.getText().toString().length());
            phoneInput.setSelection(phoneInput.getText().toString().length());
            addressInput.setSelection(addressInput.getText().toString().length());
            if (12820 == from || from == 0 || from == 2) {
                // An isDefault of 1 ticks the box, and any other value leaves it clear.
                defaultCheckBox.setChecked(address.isDefault == 1 ? true : false);
                findViewById(ViewIds.layout_set_default).setVisibility(View.VISIBLE);
                Button right = (Button) findViewById(ViewIds.RButton);
                right.setText(getString(OwnerStringRes.delete));
                right.setTextColor(getResources().getColor(ColorIds.color_theme));
                right.setVisibility(View.VISIBLE);
                ((TextView) findViewById(ViewIds.btn_save)).setText(getString(OwnerStringRes.save_and_use));
                right.setOnClickListener(this);
            }
        } else {
            if (12820 == from || from == 0 || from == 2) {
                ((TextView) findViewById(ViewIds.btn_save)).setText(getString(OwnerStringRes.save_and_use));
                findViewById(ViewIds.layout_set_default).setVisibility(View.VISIBLE);
            }
        }
        titleLeft.setOnClickListener(this);
        findViewById(ViewIds.btn_save).setOnClickListener(this);
    }

    @Override
    protected AddAddressPresenterApi createPresenter() {
        return new AddAddressPresenter(new AddAddressView(this) {
            @Override
            public void onAddressAdded(Intent intent) {
                // 111001 is the code AddressListActivity checks to reload its list or forward the
                // result.
                AddAddressActivity.this.setResult(111001, intent);
                AddAddressActivity.this.finish();
            }

            @Override
            public void onAddressUpdated(Intent intent) {
                // RESULT_CANCELED makes AddressListActivity reload its list.
                AddAddressActivity.this.setResult(RESULT_CANCELED, intent);
                AddAddressActivity.this.finish();
            }

            @Override
            public void finishPage() {
                if (12820 == from || from == 0 || from == 2) {
                    // 111002 is set only when the presenter's address is marked selected.
                    // Otherwise the page closes with no result set, so the caller sees
                    // RESULT_CANCELED.
                    if (AddAddressActivity.this.presenter.getAddressInfo().hasSelected) {// 选中时返回数据
                        AddAddressActivity.this.setResult(111002, new Intent());
                    }
                    AddAddressActivity.this.finish();
                } else {
                    // Outside the group the caller always gets RESULT_CANCELED, with this action
                    // string carried on the intent.
                    Intent intent = new Intent("com.ganglian.uhome.action.ADDRESS_LIST");
                    AddAddressActivity.this.setResult(RESULT_CANCELED, intent);
                    AddAddressActivity.this.finish();
                }
            }
        });
    }
}
