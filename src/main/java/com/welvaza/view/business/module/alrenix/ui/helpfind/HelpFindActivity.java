/*
 * Screen where the user asks for help finding a rental or sale listing by entering a phone number,
 * a contact name and a description. initContentView sets up the toolbar, where the left button
 * closes the screen and the right one submits, finds the three fields and keeps a live length
 * counter for the description. A submit tap first runs validateInput, then submitHelpFind, which
 * sends the trimmed values to the presenter made in createPresenter. The EditText fields stay null
 * until initContentView has run.
 */
package com.welvaza.view.business.module.alrenix.ui.helpfind;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.res3.ColorRes2;
import app.view.ids.DimenIds;
import app.view.ids.LayoutIds;
import app.view.ids.ViewIds;

import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.mp.business.alrenix.helpfind.IHelpFindPresenter;
import com.welvaza.mp.business.alrenix.helpfind.HelpFindPresenterImpl;
import com.welvaza.mp.business.alrenix.helpfind.HelpFindView;

/**
 * 帮找界面
 */
public class HelpFindActivity extends BaseActivity<IHelpFindPresenter>
        implements View.OnClickListener {
    //手机
    private EditText phoneEdit;
    //名字
    private EditText nameEdit;
    //描述
    private EditText descEdit;

    /**
     * Checks the fields in the order phone, name, description. It stops at the first one that is
     * empty after trimming, shows a short toast for it and returns false, so only one message
     * shows per tap. Whitespace-only input counts as empty.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
            Toast.makeText(HelpFindActivity.this, "输入手机号", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
            Toast.makeText(HelpFindActivity.this, "输入联系人姓名", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(descEdit.getText().toString().trim())) {
            Toast.makeText(HelpFindActivity.this, "输入需要帮你找的租售信息", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /**
     * The presenter's argument order is description, name, phone, which is the reverse of the
     * validation order.
     */
    private void submitHelpFind () {
        presenter.submitHelpFind(
                descEdit.getText().toString().trim(),
                nameEdit.getText().toString().trim(),
                phoneEdit.getText().toString().trim());
    }

    /**
     * The two toolbar buttons use different pixel text sizes (x32 and x26), and both send clicks
     * to this activity's onClick.
     */
    @Override
    protected void initContentView(Bundle savedInstanceState) {
        findViewById(ViewIds.tool_bar).setVisibility(View.VISIBLE);
        TextView tvLeftButton = findViewById(ViewIds.LButton);
        tvLeftButton.setText("帮找");
        tvLeftButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(DimenIds.x32));
        tvLeftButton.setOnClickListener(this);
        TextView rightBtn = (TextView) findViewById(ViewIds.RButton);
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setText("提交");
        rightBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(DimenIds.x26));
        rightBtn.setOnClickListener(this);
        rightBtn.setTextColor(getResources().getColor(ColorRes2.housev2_release_btn));
        // Declared final so that the anonymous TextWatcher below can reference it.
        final TextView inputTextNum = (TextView) findViewById(ViewIds.left_input_text_numb);
        phoneEdit = findViewById(ViewIds.phone);
        nameEdit = findViewById(ViewIds.name);
        descEdit = findViewById(ViewIds.desc);
        descEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the untrimmed length against a fixed "/60", for example "12/60". The
                // counter only reports the length and does not limit input.
                inputTextNum.setText(String.format("%d/60", descEdit.getText().length()));
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.act_help_find;
    }

    /**
     * Views are told apart by id, and a click from any other view does nothing.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == ViewIds.LButton) {
            finish();
        } else if (i == ViewIds.RButton) {
            // Nothing is sent unless all three fields pass validation.
            if (validateInput()) {
                submitHelpFind();
            }
        }
    }

    /**
     * The view wrapper gets this activity, which links presenter callbacks to this screen.
     */
    @Override
    protected IHelpFindPresenter createPresenter() {
        return new HelpFindPresenterImpl(new HelpFindView(this));
    }
}
