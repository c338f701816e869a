/*
 * Collects a new suggestion: the user picks one of three types, types the text and submits it
 * through the presenter. onClick keeps the three radio buttons exclusive by hand, and each one
 * also sets a type code on the presenter. The second type is checked at start, and its code
 * matches the submit button's tag. Submitting sends the trimmed text, or shows a toast when the
 * text is empty. The view passed to the presenter overrides nothing.
 */
package com.welvaza.view.options.suggest.ui;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import app.owner.resource.ColorIds;
import app.owner.resource.OwnerLayoutRes;
import app.owner.resource.OwnerStringRes;
import app.owner.resource.ViewIds;

import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.mp.options.suggest.SuggestListContract;
import com.welvaza.mp.options.suggest.SuggestSubmitPresenterImpl;
import com.welvaza.mp.options.suggest.SuggestSubmitView;

public class SuggestSubmitActivity extends BaseActivity<SuggestListContract.ISuggestSubmitPresenter> implements View.OnClickListener{

    private EditText suggestInput;
    private RadioButton typeRadio2;
    private RadioButton typeRadio3;
    private RadioButton typeRadio4;
    private Button submitButton;
    private LinearLayout qqLayout;

    @Override
    protected int getLayoutId() {
        return OwnerLayoutRes.suggest;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initContentView(Bundle savedInstanceState) {
        Button lButton = (Button) findViewById(ViewIds.LButton);
        submitButton = (Button) findViewById(ViewIds.RButton);
        // Same code that the suggest_type2 branch sends to the presenter, which matches the radio
        // button checked just below.
        submitButton.setTag("1010");
        submitButton.setVisibility(View.VISIBLE);
        submitButton.setText(OwnerStringRes.submit2);
        submitButton.setTextColor(getResources().getColor(ColorIds.color_theme));
        suggestInput = (EditText) findViewById(ViewIds.suggest_et);
        typeRadio2 = (RadioButton) findViewById(ViewIds.suggest_type2);
        typeRadio3 = (RadioButton) findViewById(ViewIds.suggest_type3);
        typeRadio4 = (RadioButton) findViewById(ViewIds.suggest_type4);
        typeRadio2.setChecked(true);
        qqLayout = (LinearLayout) findViewById(ViewIds.layout_qq);
        TextView tips = (TextView) findViewById(ViewIds.suggest_tips);
        // The tip text is built with the app name, but it is hidden at the end of this method.
        tips.setText("如果您在使用"+getString(OwnerStringRes.app_name)+"时遇到问题或者有好的建议，欢迎加入我们的用户反馈QQ群：");
        lButton.setText(OwnerStringRes.my_suggest);
        lButton.setVisibility(View.VISIBLE);
        lButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        typeRadio2.setOnClickListener(this);
        typeRadio3.setOnClickListener(this);
        typeRadio4.setOnClickListener(this);
        // Prepares the loading dialog with the creating text; this method does not display it.
        showLoadingDialog(true,(CharSequence) getResources().getString(OwnerStringRes.creating));

        tips.setVisibility(View.GONE);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == ViewIds.LButton){
            finish();
        }else if(id == ViewIds.RButton){
            String content = suggestInput.getText().toString().trim();
            // Input made only of whitespace trims to empty, so it gets the input tip toast instead
            // of a request.
            if(TextUtils.isEmpty(content)){
                showToastRes(OwnerStringRes.suggest_input_tips);
            }else{
                presenter.submitSuggestion(content);
            }
        }else if(id == ViewIds.suggest_type2){
            // Unchecks the other two types so only this one stays checked. It then shows the input
            // box and submit button and records code 1010 on the presenter.
            typeRadio3.setChecked(false);
            typeRadio4.setChecked(false);
            submitButton.setVisibility(View.VISIBLE);
            suggestInput.setVisibility(View.VISIBLE);
            presenter.setSuggestType("1010");
        }else if(id == ViewIds.suggest_type3){
            // Same pattern for the third type, with code 1020.
            typeRadio2.setChecked(false);
            typeRadio4.setChecked(false);
            submitButton.setVisibility(View.VISIBLE);
            suggestInput.setVisibility(View.VISIBLE);
            presenter.setSuggestType("1020");
        }else if(id == ViewIds.suggest_type4){
            // Same pattern for the fourth type, with code 1000.
            typeRadio2.setChecked(false);
            typeRadio3.setChecked(false);
            submitButton.setVisibility(View.VISIBLE);
            suggestInput.setVisibility(View.VISIBLE);
            presenter.setSuggestType("1000");
        }
    }

    @Override
    protected SuggestListContract.ISuggestSubmitPresenter createPresenter() {
        return new SuggestSubmitPresenterImpl(new SuggestSubmitView(this) {

        });
    }
}
