/*
 * Password login screen with a two-press exit guard, a policy consent check and an image-code
 * step. initContentView binds views and watchers, initListeners calls presenter.goRegister and
 * clears stored cookies, and loadData registers for EventBus events that onDestroy unregisters.
 * Clicking next runs, in order, a double-click guard, the policy checkbox, then checks for a
 * non-empty phone, an 11-character trimmed phone and a non-empty password before calling
 * presenter.loginWithPassword. The presenter drives the rest through the RegisterViewBase
 * callbacks: hideKeyboard opens the image verification dialog, whose submit calls
 * loginWithImageCode, onRegisterSuccess closes it, and onCountdownFinish starts the main screen
 * and finishes this one.
 */
package com.welvaza.view.must.account.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import app.userdata.UserDataStore;
import app.result.NotLoggedInResult;
import app.res3.ColorRes2;
import app.res4.DrawableIds;
import app.res3.LayoutRes;
import app.res4.ResourceIds;
import app.res4.StringResources;
import app.widget.safe.input.InputMethodUtils;

import com.framework.immersionbar.ImmersionBar;
import com.framework.lib.net.cookie.PersistentCookieStore;
import com.framework.lib.util.DoubleClickUtil;
import com.framework.lib.util.KeyboardUtils;
import com.framework.safe.keyboard.SafeKeyboardEditText;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.bean.must.UserInfo;
import com.welvaza.baselib.config.AppConfig;
import com.welvaza.baselib.utils.SoftKeyboardWatcher;
import com.welvaza.baselib.view.dialog.ImageVerifyDialog;
import com.welvaza.baselib.view.widget.TextViewFixTouchConsume;
import com.welvaza.mp.must.account.contract.LoginPresenterApi;
import com.welvaza.mp.must.account.contract.RegisterViewBase;
import com.welvaza.mp.must.account.presenter.LoginPresenter;

import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity<LoginPresenterApi> implements View.OnClickListener {

	//"忘记密码"
	TextView forgotPwdText;
	//“下一步”
	TextView nextButton;
	//用户名清空按钮
	ImageView clearButton;
	//密码可见切换按钮
	ImageView toggleVisibilityButton;
	//用户名输入框
	EditText phoneNumberEdit;
	//密码输入框
	SafeKeyboardEditText passwordEdit;

	private ScrollView loginScrollView;
    //返回键退出标记（第一次按下提示，再次按下退出应用）
    private volatile AtomicBoolean exitPressed = new AtomicBoolean(false);

    //服务协议和隐私政策
    private TextView privacyTipsText;
    //是否已经同意服务协议和隐私政策
    private CheckBox policyCheckBox;

	private boolean passwordVisible = false; //是否将密码明文显示
	private ImageVerifyDialog verifyImageDialog;

	/**
	 * Only message 1 is acted on; onKeyDown posts it with a 3000 ms delay.
	 */
	@SuppressLint("HandlerLeak")
	private Handler exitHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				exitPressed.set(false);
			}
		}
	};

	/**
	 * Shows the clear icon while the phone field holds any text, spaces included, because the text
	 * is not trimmed here.
	 */
	TextWatcher clearButtonWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			String text = s.toString();
			if (!TextUtils.isEmpty(text)) {
				clearButton.setVisibility(View.VISIBLE);
			} else {
				clearButton.setVisibility(View.GONE);
			}

		}
	};

	/**
	 * Added to both fields, so a change in either re-evaluates both; the phone is trimmed but the
	 * password is not, so a password of only spaces still enables the button.
	 */
	private TextWatcher loginButtonWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			String phone = phoneNumberEdit.getText().toString().trim();
			String pwd = passwordEdit.getText().toString();
			if (!TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(phone)) {
                nextButton.setBackgroundResource(DrawableIds.shape_rectangle_44px_theme);
				nextButton.setClickable(true);
				nextButton.setTextColor(getResources().getColor(ColorRes2.white));
			} else {
                nextButton.setBackgroundResource(DrawableIds.shape_rectangle_44px_gray6);
				nextButton.setClickable(false);
				nextButton.setTextColor(getResources().getColor(ColorRes2.white));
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
	protected int getLayoutId() {
		return LayoutRes.owner_login;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Acts only when the forgot-password screen, started with request 18260, returns result
		// 18261; the fields are then refilled from the user held by UserDataStore.
		if (requestCode != 18260 || resultCode != 18261) {
			return;
		}
		UserInfo user = UserDataStore.getInstance().getUser();
		passwordEdit.setText(user.password);
		phoneNumberEdit.setText(user.phone);
	}

	/**
	 * Delivered on the main thread while registered, that is between loadData and onDestroy; the
	 * loading indicator is hidden before the tip dialog appears.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onBusEventReceived(NotLoggedInResult result) {
		hideLoading();
		showOkDialogRes(StringResources.not_login_tip);
	}

	@Override
	public void onClick(View v) {
		int idValue = v.getId();
		if (idValue == ResourceIds.forgotPwd) {
			Intent intent = new Intent(this, ForgetPasswordActivity.class);
			// Hands the untrimmed phone text to the forgot-password screen under extra_data1 and
			// waits for its result in onActivityResult.
			intent.putExtra("extra_data1", phoneNumberEdit.getText().toString());
			startActivityForResult(intent, 18260);
		} else if (idValue == ResourceIds.next) {
			// DoubleClickUtil judges with a 1000 ms window whether this is a repeated tap; if it
			// is, the click does nothing.
			if(DoubleClickUtil.isFastDoubleClick(1000L)) {
				return;
			}
			// Without consent, both the system keyboard and the secure field's own keyboard are
			// closed along with the toast.
			if (!policyCheckBox.isChecked()) {
				showToastRes(StringResources.check_policy);
				KeyboardUtils.hideKeyboard(this);
				passwordEdit.dismissKeyboard();
				return;
			}
			// Checks run empty phone, then trimmed length 11, then empty password; e.g. an entry
			// of 138 gets the length tip. The presenter receives the phone untrimmed.
			if (!TextUtils.isEmpty(phoneNumberEdit.getText().toString().trim())) {
				if (phoneNumberEdit.getText().toString().trim().length() == 11) {
					if (!TextUtils.isEmpty(passwordEdit.getText().toString())) {
						presenter.loginWithPassword(phoneNumberEdit.getText().toString(), passwordEdit.getText().toString());
					} else {
						showToastRes(StringResources.login_password_tip);
					}
				} else {
					showToastRes(StringResources.phone_number_length_tip);
				}
			} else {
				showToastRes(StringResources.login_phonenumber_tip);
			}

		} else if (idValue == ResourceIds.clear) {
			phoneNumberEdit.setText("");

		} else if (idValue == ResourceIds.go_register) {
			startActivity(new Intent(this, RegisterActivity.class));
		} else if (idValue== ResourceIds.cansee) {
			// Passes the current flag, which setPasswordVisible inverts, so each tap toggles; the
			// cursor is then moved to the end of the text.
			setPasswordVisible(passwordVisible);
			passwordEdit.setSelection(passwordEdit.getText().length());
		} else if (idValue == ResourceIds.phoneNumber) {
			if (idValue == ResourceIds.password) {
				adjustForKeyboard();
			}
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismisses any open dialog and stops EventBus delivery to this activity.
		dismissVerifyDialog();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// First back press shows the exit tip and arms the 3000 ms timer; getAndSet tests and sets
		// the flag in one step. A second press before the timer fires finishes the activity.
		if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
			if (!exitPressed.getAndSet(true)) {
				showToastRes(StringResources.exit_system);
				exitHandler.sendEmptyMessageDelayed(1, 3000);
			} else {
				finish();
			}
		}
		// Back presses are always reported as handled, including the up event, so the default back
		// behaviour never runs; other keys go to super.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	private void dismissVerifyDialog() {
		if (null != verifyImageDialog && verifyImageDialog.isShowing()) {
			verifyImageDialog.dismiss();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// AppConfig.debugEnabled is reset to false every time this screen resumes.
		AppConfig.debugEnabled = false;
	}

    @Override
    protected int getWindowFeature() {
        // Marks the window secure as part of this hook, then keeps the base class's feature value.
        setSecureWindow();
        return super.getWindowFeature();
    }

    @Override
	protected void initListeners() {
        checkNotLoginExtra();
        // The presenter call and the cookie wipe run whenever listeners are initialised, so the
        // login starts with no stored cookies.
        presenter.goRegister();
        PersistentCookieStore.getInstance().clearCookies();
	}

	private void checkNotLoginExtra() {
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// getInt gives 0 when the key is absent, so only an explicit 14 shows the
			// not-logged-in dialog.
			int value = extras.getInt("extra_from");
			if (14 == value) {
                showOkDialogRes(StringResources.not_login_tip);
			}
		}
	}

    @Override
    protected void loadData() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void setupStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    protected void scrollViewToY(final ScrollView view, final int offset) {
		// The scroll runs 100 ms later; adjustForKeyboard adds its own 50 ms first, so it lands
		// about 150 ms after that call.
		view.postDelayed(new Runnable() {
			@Override
			public void run() {
				view.scrollTo(0, offset);
			}
		}, 100);
	}

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        loginScrollView = (ScrollView) findViewById(ResourceIds.login_sl);
        phoneNumberEdit = (EditText) findViewById(ResourceIds.phoneNumber);
        passwordEdit = (SafeKeyboardEditText) findViewById(ResourceIds.password);
        toggleVisibilityButton = (ImageView) findViewById(ResourceIds.cansee);
        forgotPwdText = (TextView) findViewById(ResourceIds.forgotPwd);
        nextButton = (TextView) findViewById(ResourceIds.next);
        clearButton = (ImageView) findViewById(ResourceIds.clear);

        forgotPwdText.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        toggleVisibilityButton.setOnClickListener(this);
        findViewById(ResourceIds.go_register).setOnClickListener(this);

        phoneNumberEdit.addTextChangedListener(clearButtonWatcher);
        phoneNumberEdit.addTextChangedListener(loginButtonWatcher);
        passwordEdit.addTextChangedListener(loginButtonWatcher);

        // Suppresses the system input method on the password field, which is a
        // SafeKeyboardEditText with its own keyboard.
        InputMethodUtils.hideSoftInputMethod(passwordEdit);

        // Starts disabled with btn_bottom_gray; the watcher switches to the theme or gray6 shape
        // once either field changes.
        nextButton.setBackgroundResource(DrawableIds.btn_bottom_gray);
        nextButton.setClickable(false);

        SoftKeyboardWatcher.setListener(this, keyboardListener);

        privacyTipsText = (TextView) findViewById(ResourceIds.privacy_policy_tips);
        String privacyTipsStr = getResources().getString(StringResources.privacy_tips);
        SpannableString spannableString = new SpannableString(privacyTipsStr);
        // Offsets count from the end: the first span covers length-13 to length-7 and the second
        // the last 6 characters, e.g. 7–13 and 14–20 for a 20-character string, leaving character
        // 13 plain. Strings of 13 or fewer characters get no links.
        if (privacyTipsStr.length() > 13) {
            spannableString.setSpan(new AgreementSpan(1), privacyTipsStr.length() - 13, privacyTipsStr.length() - 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AgreementSpan(2), privacyTipsStr.length() - 6, privacyTipsStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The touch-consuming movement method lets the spans receive clicks, and the
            // transparent highlight leaves no tap background.
            privacyTipsText.setMovementMethod(TextViewFixTouchConsume.FixTouchMovementMethod.getInstance());
            privacyTipsText.setHighlightColor(Color.TRANSPARENT);
        }
        privacyTipsText.setText(spannableString);

        policyCheckBox = (CheckBox) findViewById(ResourceIds.check_stand_with_policy);
    }

	// 协议标签
	class AgreementSpan extends ClickableSpan {

		/**
		 * 1 opens the first web page and 2 the second; other values do nothing.
		 */
		private int linkType;

		public AgreementSpan(int type) {
			super();
			linkType = type;
		}

		@Override
		public void onClick(View widget) {
			if (linkType == 1) {
				if (null != widget) {
					// Both links start the same intent action with a URL made of AppConfig.baseUrl
					// plus a fixed path and a title string.
					Intent intent = new Intent("com.ganglian.uhome.action.WEBVIEW_H5");
					intent.putExtra("params_url", AppConfig.baseUrl + "h5/protocol/disclaimer.html");
					intent.putExtra("params_title", getResources().getString(StringResources.disclaimer_str));
					startActivity(intent);
				}
			} else if (linkType == 2) {
				if (null != widget) {
					Intent intent = new Intent("com.ganglian.uhome.action.WEBVIEW_H5");
					intent.putExtra("params_url", AppConfig.baseUrl + "h5/policy/policy.html");
					intent.putExtra("params_title", getResources().getString(StringResources.privacy_title));
					startActivity(intent);
				}

			}
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			super.updateDrawState(ds);
			// Link text is drawn without an underline and in the theme colour.
			ds.setUnderlineText(false);
			ds.setColor(getResources().getColor(ColorRes2.color_theme)); // 设置颜色
		}

	}

	private SoftKeyboardWatcher.SoftKeyboardListener keyboardListener = new SoftKeyboardWatcher.SoftKeyboardListener() {
		@Override
		public void onKeyboardShow(int height) {
			// The privacy text is shown while the keyboard is up and made invisible, keeping its
			// space, when it hides; hiding also re-runs adjustForKeyboard to scroll to the bottom.
			if (privacyTipsText != null) {
				privacyTipsText.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onKeyboardHide(int keyboardHeight) {
			adjustForKeyboard();
			if (privacyTipsText != null) {
				privacyTipsText.setVisibility(View.INVISIBLE);
			}
		}
	};

    @Override
    protected LoginPresenterApi createPresenter() {
        return new LoginPresenter(new RegisterViewBase(this) {
            @Override
            public void showImageCode(Bitmap imageCodeData) {
                if (verifyImageDialog != null && verifyImageDialog.isShowing()) {
                    verifyImageDialog.setVerifyImage(imageCodeData);
                }
            }

            @Override
            public void showPhoneError(String phone) {
                phoneNumberEdit.setText(phone);
                // The field text is replaced with the presenter's value and, when that is
                // non-empty, the cursor goes to its end.
                if (!TextUtils.isEmpty(phone)) {
                    phoneNumberEdit.setSelection(phone.length());
                }
            }

            @Override
            public void showError(String error) {
                passwordEdit.setText(error);
            }

            @Override
            public void hideKeyboard() {
                // The presenter's hideKeyboard callback opens the image verification dialog.
                showVerifyDialog();
            }

            @Override
            public void onRegisterSuccess() {
                dismissVerifyDialog();
            }

            @Override
            public boolean isImageCodeRequired() {
                // Tells the presenter that an image code is expected only while the dialog is on
                // screen.
                return null != verifyImageDialog && verifyImageDialog.isShowing();
            }

            @Override
            public void onCountdownFinish() {
                // Starts the main screen and finishes this activity, so back from the main screen
                // does not return here.
                navigateToMain();
            }

            @Override
            public void showTerms() {
                if (verifyImageDialog != null) {
                    verifyImageDialog.enableRefresh();
                }
            }
        });
    }

    private void navigateToMain() {
        Intent intent = new Intent("com.ganglian.uhome.action.MAIN");
        startActivity(intent);
        LoginActivity.this.finish();
    }


    /**
	 * 切换输入框状态：明文/密文
	 */
	private void setPasswordVisible(boolean visible) {
		// true masks the text and disables soft input on the field, false shows it in plain text;
		// the flag is stored inverted, so starting from false the first tap reveals the password
		// and the second masks it again.
		if (visible) {
            toggleVisibilityButton.setImageResource(DrawableIds.btn_pw_hide);
			InputMethodUtils.disableSoftInput(passwordEdit);
			passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
		} else {
            toggleVisibilityButton.setImageResource(DrawableIds.btn_login_show);
			passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		}
		passwordVisible = !visible;
	}

	/**
	 * 设置软键盘模式，并将Scrollview滚动到底部
	 */
	protected void adjustForKeyboard() {
		//设置SoftInputMode模式
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// ADJUST_RESIZE lets the window shrink for the keyboard; after 50 ms plus scrollViewToY's
		// 100 ms, the view scrolls by its own height, which ScrollView clamps to the bottom.
		loginScrollView.postDelayed(new Runnable() {
			@Override
			public void run() {
				scrollViewToY(loginScrollView, loginScrollView.getHeight());
			}
		}, 50);

	}

    private void showVerifyDialog() {
        if (verifyImageDialog == null) {
            verifyImageDialog = new ImageVerifyDialog(this, new ImageVerifyDialog.VerifyListener2() {
                @Override
                public void onSubmit(String imageCode) {
                    // Submits the untrimmed phone and password from the fields together with the
                    // typed image code.
                    presenter.loginWithImageCode(phoneNumberEdit.getText().toString(), passwordEdit.getText().toString(), imageCode);
                }

                @Override
                public void onRefresh() {
                    presenter.showForgetPassword();
                }
            }, false);
        }
        // Each opening relabels the confirm button with the ok string, raises the keyboard and
        // calls showForgetPassword, the same presenter call the refresh button makes.
        verifyImageDialog.show();
        verifyImageDialog.setNextText(getResources().getString(StringResources.ok));
        verifyImageDialog.showKeyboard();
        presenter.showForgetPassword();
	}
}
