/*
 * Collects an 11-character phone number for registration and then requires an image code before
 * going further. The text watcher shows the clear icon for any trimmed text and enables the
 * verify-code button only when the trimmed input is exactly 11 characters long. The click handler
 * checks that length again before it opens the dialog. The dialog's submit sends the phone and the
 * typed image code to the presenter, and its refresh and every opening ask the presenter for a new
 * image. The presenter's view callbacks draw that image into the dialog or, once the code is
 * accepted, start VerifySmsCodeRegisterActivity.
 */
package com.welvaza.view.must.account.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.res3.ColorRes2;
import app.res4.DrawableIds;
import app.res3.LayoutRes;
import app.res4.ResourceIds;
import app.res4.StringResources;

import com.framework.lib.util.KeyboardUtils;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.config.AppActions;
import com.welvaza.baselib.mp.account.model.VerifyCodeInfo;
import com.welvaza.baselib.view.dialog.ImageVerifyDialog;
import com.welvaza.mp.must.account.contract.ForgetPasswordViewBase;
import com.welvaza.mp.must.account.contract.RegisterPhoneNumberPresenterApi;
import com.welvaza.mp.must.account.presenter.RegisterPhoneNumberPresenter;

public class InputNumRegisterActivity extends BaseActivity<RegisterPhoneNumberPresenterApi> implements View.OnClickListener {

	private Button backButton;
	private EditText phoneNumberEdit;
	private ImageView clearButton;
	private TextView verifyCodeButton, goLoginText;
	private TextView titleText;

	/**
	 * Created on the first valid verify-code click and reused afterwards; it is null until then,
	 * so the dismiss and presenter callbacks check for null first.
	 */
	private ImageVerifyDialog verifyImageDialog;

	@Override
	protected int getLayoutId() {
		return LayoutRes.input_num_register;
	}

	@Override
	public void onClick(View v) {
		int idValue = v.getId();
		// Back hides the soft keyboard, then finishes.
		if (idValue == ResourceIds.LButton) {
			KeyboardUtils.hideKeyboard(this);
			finish();
		} else if (idValue == ResourceIds.clear) {
			phoneNumberEdit.setText("");
		} else if (idValue == ResourceIds.go_login_tv) {
			startActivity(new Intent(AppActions.GOIN_ACTION));
		} else if (idValue == ResourceIds.btn_get_verify_code) {
			// The watcher already makes the button unclickable, but the length is checked here as
			// well; e.g. a trimmed input of 10 characters shows the length tip instead of the
			// dialog.
			if (phoneNumberEdit.getText().toString().trim().length() != 11) {
				showToastRes(StringResources.phone_number_length_tip);
			} else {
				showVerifyDialog();
			}
		}

	}

	private TextWatcher phoneTextWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Reads the field rather than s and trims it, so surrounding spaces neither show the
			// clear icon nor count toward the 11 characters.
			String phone = phoneNumberEdit.getText().toString().trim();
			if (!TextUtils.isEmpty(phone)) {
				clearButton.setVisibility(View.VISIBLE);
			} else {
				clearButton.setVisibility(View.GONE);
			}

			int phoneLength = phone.length();
			// Exactly 11 enables the button with the theme background and dark text; any other
			// length, shorter or longer, greys it and blocks clicks.
			if (phoneLength == 11) {
                verifyCodeButton.setBackgroundResource(DrawableIds.shape_rectangle_44px_theme);
				verifyCodeButton.setClickable(true);
				verifyCodeButton.setTextColor(getResources().getColor(ColorRes2.black_tip));
			} else {
                verifyCodeButton.setBackgroundResource(DrawableIds.shape_rectangle_44px_gray6);
				verifyCodeButton.setClickable(false);
				verifyCodeButton.setTextColor(getResources().getColor(ColorRes2.white));
			}

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		// Closes any dialog still open when this screen comes back, e.g. after returning from the
		// SMS code screen that onVerifyCodeReceived starts.
		dismissVerifyDialog();
	}

	private void dismissVerifyDialog() {
		if (null != verifyImageDialog && verifyImageDialog.isShowing()) {
			verifyImageDialog.dismiss();
		}
	}

	private void showVerifyDialog() {
		if (verifyImageDialog == null) {
			verifyImageDialog = new ImageVerifyDialog(this, new ImageVerifyDialog.VerifyListener2() {

				@Override
				public void onSubmit(String imageCode) {
					// The phone is read from the field at submit time, so it reflects edits made
					// after the dialog was created.
					presenter.checkPhone(phoneNumberEdit.getText().toString().trim(), imageCode);
				}

				@Override
				public void onRefresh() {
					presenter.onNext();
				}
			}, false);
		}
		// Each opening shows the dialog, raises its keyboard and requests a fresh image.
		verifyImageDialog.show();
		verifyImageDialog.showKeyboard();
		presenter.onNext();
	}

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        backButton = (Button) findViewById(ResourceIds.LButton);
        titleText = (TextView) findViewById(ResourceIds.title_big);
        phoneNumberEdit = (EditText) findViewById(ResourceIds.phone_number);
        clearButton = (ImageView) findViewById(ResourceIds.clear);
        goLoginText = (TextView) findViewById(ResourceIds.go_login_tv);
        verifyCodeButton = (TextView) findViewById(ResourceIds.btn_get_verify_code);

        titleText.setText(getResources().getString(StringResources.register));
        backButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        goLoginText.setOnClickListener(this);
        verifyCodeButton.setOnClickListener(this);
        // Comes after setOnClickListener, which makes the view clickable, so the button starts
        // disabled until the watcher sees 11 characters.
        verifyCodeButton.setClickable(false);

        phoneNumberEdit.addTextChangedListener(phoneTextWatcher);
        phoneNumberEdit.requestFocus();
    }

    @Override
    protected RegisterPhoneNumberPresenterApi createPresenter() {
        return new RegisterPhoneNumberPresenter(new ForgetPasswordViewBase(this) {
            @Override
            public void showImageCode(Bitmap imageCodeData) {
                // Images that arrive after the dialog has closed are dropped.
                if (verifyImageDialog != null && verifyImageDialog.isShowing()) {
                    verifyImageDialog.setVerifyImage(imageCodeData);
                }
            }

            @Override
            public void onSmsSent() {
                if (verifyImageDialog != null) {
                    verifyImageDialog.enableRefresh();
                }
            }

            @Override
            public void onVerifyCodeReceived(String imageCodeToken, VerifyCodeInfo verifyCodeInfo) {
                // Passes the trimmed phone, the image code token and the random token from the
                // response to the next screen as extras.
                Intent intent = new Intent(InputNumRegisterActivity.this, VerifySmsCodeRegisterActivity.class);
                intent.putExtra("register_phone", phoneNumberEdit.getText().toString().trim());
                intent.putExtra("register_verify_img", imageCodeToken);
                intent.putExtra("register_verify_img_token", verifyCodeInfo.randomToken);
                InputNumRegisterActivity.this.startActivity(intent);
            }
        });
    }
}
