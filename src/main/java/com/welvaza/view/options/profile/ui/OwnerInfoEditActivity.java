/*
 * A single text editor serves two profile fields, chosen by the extra_code extra: 4097 edits the
 * nickname and 4098 the introduction. start launches it for result with the current text, the edit
 * mode and, for introductions, the nickname. submitEdit validates the input and calls the matching
 * presenter save. onEditSuccess returns the trimmed text in result_extra with RESULT_OK and then
 * closes. While a nickname is typed, the TextWatcher methods cap it at 16 GBK bytes.
 */
package com.welvaza.view.options.profile.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.owner.resource.ColorIds;
import app.owner.resource.OwnerLayoutRes;
import app.owner.resource.OwnerStringRes;
import app.owner.resource.ViewIds;

import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.mp.options.profile.constract.MyUserInfoEditContract.MyUserInfoEditPresenterApi;
import com.welvaza.mp.options.profile.constract.MyUserInfoEditView;
import com.welvaza.mp.options.profile.presenter.MyUserInfoEditPresenter;

import java.io.UnsupportedEncodingException;

/**
 * 输入框页面
 **/

public class OwnerInfoEditActivity extends BaseActivity<MyUserInfoEditPresenterApi> implements View.OnClickListener, TextWatcher {
    private EditText editText;
    private int extraCode;
    /**
     * Holds the text from just before the latest change, captured by beforeTextChanged so
     * onTextChanged can roll back a nickname that is too long.
     */
    private String lastText;
    @Override
    protected int getLayoutId() {
        return OwnerLayoutRes.owner_info_edit;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ViewIds.LButton) {
            finish();
        } else if (id == ViewIds.RButton) {
            submitEdit();
        }
    }

    /**
     * Any other extraCode matches neither branch, so Save does nothing. The nickname must be
     * non-empty after trimming. The introduction is limited to 50 characters counted before
     * trimming, but it is saved trimmed.
     */
    private void submitEdit(){
        if (extraCode == 4097){
            String name = editText.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                showToastRes(OwnerStringRes.please_input_nickname);
                return;
            }
            presenter.saveNickName(editText.getText().toString().trim());
        } else if (extraCode == 4098){
            if (editText.getText().toString().length() > 50) {
                showToastRes(OwnerStringRes.update_user_decs_tip);
                return;
            }
            // The introduction save also sends the nickname from extra_nike_name, which is null
            // when start was given an empty one.
            presenter.saveDescAndNickName(editText.getText().toString().trim(),getIntent().getStringExtra("extra_nike_name"));
        }

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        Button back = (Button) findViewById(ViewIds.LButton);
        editText = (EditText) findViewById(ViewIds.edit);
        int resid = 0;
        // extraCode defaults to 0 when the extra is missing, which leaves the title unset and
        // makes Save do nothing.
        extraCode  = getIntent().getIntExtra("extra_code", 0);
        if (extraCode == 4097){
            resid = OwnerStringRes.nick_name2;
            // Single-line mode applies only to the nickname; the introduction may span several
            // lines.
            editText.setSingleLine(true);
        } else if (extraCode == 4098){
            resid = OwnerStringRes.owner_introduce_str;
        }
        if (resid != 0) {
            back.setText(resid);
        }
        back.setOnClickListener(this);
        Button save = (Button) findViewById(ViewIds.RButton);
        save.setText(OwnerStringRes.save);
        save.setVisibility(View.VISIBLE);
        save.setTextColor(getResources().getColor(ColorIds.color_theme));
        save.setOnClickListener(this);


    }


    /**
     * Pre-fills the editor and moves the cursor to the end. The watcher is attached only
     * afterwards, so this initial setText is not checked against the nickname limit.
     */
    @Override
    protected void initListeners() {
        if (getIntent().getStringExtra("extra_update") != null) {
            editText.setText(getIntent().getStringExtra("extra_update"));
            editText.setSelection(editText.getText().toString().length());
            int resid = 0;
            if (extraCode == 4097){
                resid = OwnerStringRes.input_owner_nikename_tip;
            } else if (extraCode == 4098){
                resid = OwnerStringRes.input_owner_desc_tip;
            }
            editText.setHint(resid);
        }
        editText.addTextChangedListener(this);
    }

    /**
     * code serves as both the request code and the edit mode, so callers pass 4097 or 4098.
     */
    public static void start(Activity ctx, String s, int code, String nickName){
        Intent in = new Intent(ctx, OwnerInfoEditActivity.class);
        in.putExtra("extra_update", s);
        in.putExtra("extra_code", code);
        if (!TextUtils.isEmpty(nickName)){
            in.putExtra("extra_nike_name", nickName);
        }
        ctx.startActivityForResult(in, code);
    }


    @Override
    protected MyUserInfoEditPresenterApi createPresenter() {
        return new MyUserInfoEditPresenter(new MyUserInfoEditView(this) {
            @Override
            public void onEditSuccess() {
                Intent intent = new Intent();
                intent.putExtra("result_extra",editText.getText().toString().trim());
                setResult(Activity.RESULT_OK,intent);
                finish();
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        lastText = charSequence.toString();
    }

    /**
     * In GBK each CJK character takes 2 bytes and each ASCII letter 1, so a nickname holds up to 8
     * CJK characters or 16 letters. Typing a 9th CJK character makes 18 bytes, and the text
     * reverts to lastText. If lastText is itself over the limit, such as a pre-filled name already
     * past 16 bytes, the field is cleared. The restored text fits, so the nested watcher call that
     * setText triggers passes without another rollback.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        String newText = charSequence.toString();
        try {
            // 昵称按 GBK 编码最多 16 字节
            if (extraCode == 4097 && newText.getBytes("GBK").length > 16) {
                String str = lastText.getBytes("GBK").length > 16 ? "" : lastText;
                editText.setText(str);
                showToast6("不能超过16个字符");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the cursor at the end of the nickname, which matters after a rollback replaces the
     * text.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        if (extraCode == 4097) {
            int len = editText.getText().length();
            if (len > 0) {
                editText.setSelection(len);
            }
        }
    }
}
