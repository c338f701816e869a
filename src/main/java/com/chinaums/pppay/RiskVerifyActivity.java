/*
 * Confirms a pending payment with an SMS code. onCreate reads the order and merchant ids from the
 * Intent, builds the phone prompt, wires the code field and buttons, and requests a code at once;
 * the resend button repeats that request. The code field reformats its text as it changes and
 * enables the next button only when something other than spaces is typed. Tapping next strips the
 * spaces, runs the six-length check, stores the code in verifyCode and sends the quick-pay request
 * built from it, the shared payInfo and UserBasicInfo. A successful reply sets result 100 and
 * closes the screen.
 */
package com.chinaums.pppay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chinaums.pppay.app.NetManager;
import com.chinaums.pppay.model.DefaultPayInfo;
import com.chinaums.pppay.model.UserBasicInfo;
import com.chinaums.pppay.net.NetCallback;
import com.chinaums.pppay.net.action.GetIdVerifySmsCodeAction;
import com.chinaums.pppay.net.action.RemoteQuickPayAction;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.quickpay.RemoteResultSender;
import com.chinaums.pppay.quickpay.ScanCodePayActivity;
import com.chinaums.pppay.util.Common;
import com.chinaums.pppay.util.DialogUtil;
import com.chinaums.pppay.util.StringUtil;
import com.chinaums.pppay.util.TimerButton;

/**
 * 安全校验验证码界面
 */
public class RiskVerifyActivity extends BasicActivity implements View.OnClickListener {
    //通用头部
    private TextView tv_title;
    private ImageView iv_uptl_return;

    EditText et_phoneNum_verifyCode;
    private TimerButton btn_getverifycode;
    Button btn_next;

    private TextView tv_tip;

    /** 作为keyID获取的参数 */
    protected String keyId;
    /** 来源页面 */
    protected String pageFrom;

    /**
     * Holds the space-free code from onClick, set just before requestQuickPay reads it into the
     * request.
     */
    private String verifyCode;
    private String umsOrderId = "";
    private String merchantId = "";

    /**
     * Replaced in onCreate by the shared BasicActivity.defaultPayInfo, whose paymentMedium,
     * bankCode, cardNum and payChannel shape the payment request.
     */
    private DefaultPayInfo payInfo = new DefaultPayInfo();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_risk_verify);
        payInfo = BasicActivity.defaultPayInfo;
        Intent intent = getIntent();
        // Missing extras fall back to empty strings. pageFrom later decides whether
        // AddCardActivity is opened after a remote payment.
        keyId = intent.hasExtra("keyId") ? intent.getStringExtra("keyId") : "";
        String password = intent.hasExtra("password") ? intent.getStringExtra("password") : "";
        pageFrom = intent.hasExtra("pageFrom") ? intent.getStringExtra("pageFrom") : "";
        Bundle bundle = intent.getBundleExtra("extra_args");
        // The caller must supply an extra_args bundle; its umsOrderId and merchantId become the
        // orderId and billsMID of the payment request.
        umsOrderId = bundle.getString("umsOrderId");
        merchantId = bundle.getString("merchantId");
        String merchantUserId = bundle.getString("merchantUserId");
        String notifyUrl = bundle.getString("notifyUrl", "");
        String appendMemo = bundle.getString("appendMemo");
        String timeOut = bundle.getString("timeOut");
        tv_title = (TextView) findViewById(R.id.uptl_title);
        // 字体加粗，字号16sp
        tv_title.getPaint().setFakeBoldText(true);
        tv_title.setTextSize(16);
        tv_title.setText(R.string.ppplugin_input_smscode_title);
        iv_uptl_return = (ImageView) findViewById(R.id.uptl_return);
        iv_uptl_return.setVisibility(View.VISIBLE);
        iv_uptl_return.setOnClickListener(this);

        tv_tip = (TextView) findViewById(R.id.ppplugin_input_verifycode_prompt);
        String front = getResources().getString(R.string.ppplugin_smsphone_prompt_left);
        String phone = Common.changePhoneNumber(UserBasicInfo.MOBILE);
        String after = getResources().getString(R.string.ppplugin_smsphone_prompt_right);
        // The prompt is the left text, then Common.changePhoneNumber applied to
        // UserBasicInfo.MOBILE, then the right text. The SMS request goes to that same mobile
        // number.
        tv_tip.setText(front + phone + after);

        btn_getverifycode = (TimerButton) findViewById(R.id.ppplugin_get_verifycode_again_btn);
        btn_getverifycode.setOnClickListener(this);

        et_phoneNum_verifyCode = (EditText) findViewById(R.id.ppplugin_input_verifycode);
        et_phoneNum_verifyCode.addTextChangedListener(new TextWatcher() {

            // start and count are copied from onTextChanged and read in afterTextChanged; cacheStr
            // keeps the last formatted text so a repeat pass can be spotted.
            int start;                              // 内容变化的起始位置
            int count;                              // 变化文字的个数
            String cacheStr;                        // 缓存分组后的文字

            // 修改前光标的位置
            int selectionStart;

            /**
             * 文字发生变化后响应的事件
             */
            @Override
            public void afterTextChanged(Editable editable) {
                // 输入框有文字时确认按钮可点击，否则不可点击
                String tempText = editable.toString().trim();
                // Because the text is trimmed first, input made only of spaces keeps the next
                // button disabled.
                if (tempText.length() > 0) {
                    btn_next.setClickable(true);
                    btn_next.setBackgroundResource(R.drawable.bg_shape_btn_rounded_rect_red_selector);
                } else {
                    btn_next.setClickable(false);
                    btn_next.setBackgroundResource(R.drawable.button_initail);
                }

                String str = editable.toString();

                // 没有变化，什么都不做
                if (cacheStr != null && cacheStr.equals(str)) {
                    // This early return ends the loop started by setText below: the rewrite fires
                    // the watcher again with text equal to cacheStr.
                    return;
                }

                // 按位分组添加空格
                cacheStr = StringUtil.separateString(str, 3, 3, ' ');
                if (!cacheStr.equals(str)) {
                    // setText replaces the whole content and re-enters this watcher; the equality
                    // check above then returns at once.
                    et_phoneNum_verifyCode.setText(cacheStr);

                    // 设置新的光标位置
                    if (start == 0) {

                        // The cursor is moved only when the change began at index 0. It goes to
                        // the end of the formatted text when the edited length is one less than
                        // the inserted count, or back to the position saved in beforeTextChanged
                        // when they are equal. Other edits leave the cursor wherever setText put
                        // it.
                        if (editable.length() == (count - 1)) {
                            et_phoneNum_verifyCode.setSelection(cacheStr.length());
                        } else if (editable.length() == count) {
                            et_phoneNum_verifyCode.setSelection(selectionStart);
                        }
                    }
                }

            }

            /**
             * 
             * 文字发生变化前响应的事件
             *
             * @param s 变化前的文字序列
             * @param start 内容变化的起始位置
             * @param count 被替换文字的个数
             * @param after 新增文字的个数
             */
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // 记录光标位置
                selectionStart = et_phoneNum_verifyCode.getSelectionStart();
            }

            /**
             * 文字发生变化中响应的事件
             * 
             * @param s 变化后的文字序列
             * @param start 内容变化的起始位置
             * @param before 被替换文字的个数
             * @param count 新增文字的个数
             */
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                this.start = start;
                this.count = count;
            }
        });

        btn_next = (Button) findViewById(R.id.ppplugin_input_verifycode_btn_next);
        btn_next.setOnClickListener(this);
        // 初始化按钮为不可点击状态
        btn_next.setClickable(false);
        btn_next.setBackgroundResource(R.drawable.button_initail);
        // 请求发送短信验证码
        requestSmsCode();
    }

    /**
     * Asks the server to send a code to UserBasicInfo.MOBILE, with service id SMS_SERVICE_6 and
     * the keyId from the Intent. It is called once from onCreate and again on each tap of the
     * resend button.
     */
    private void requestSmsCode() {
        GetIdVerifySmsCodeAction.Request request = new GetIdVerifySmsCodeAction.Request();
        request.mobileNo = UserBasicInfo.MOBILE;
        request.smsServiceId = GetIdVerifySmsCodeAction.Request.SMS_SERVICE_6;
        // 加入keyId参数
        request.keyId = keyId;
        NetManager.sendRequest(this, request, NetManager.TIMEOUT.SLOW, GetIdVerifySmsCodeAction.Response.class, new NetCallback() {

            @Override
            public void onSuccess(final Context context, BaseResponse result) {
                final GetIdVerifySmsCodeAction.Response requestSmsCodeResponse = (GetIdVerifySmsCodeAction.Response) result;
                // On "0000" the resend button's resetTime is called with 60 and the input field,
                // and a confirmation toast is shown. Any other code shows errInfo, or nothing at
                // all when errInfo is empty.
                if (requestSmsCodeResponse.errCode.equals("0000")) {
                    btn_getverifycode.resetTime(RiskVerifyActivity.this, 60, et_phoneNum_verifyCode, null);
                    DialogUtil.showToast(context, context.getResources().getString(R.string.ppplugin_getsmscode_ok_prompt));
                } else if (!TextUtils.isEmpty(requestSmsCodeResponse.errInfo)) {
                    DialogUtil.showToast(context, requestSmsCodeResponse.errInfo);
                }
            }


            @Override
            public void onTimeout(Context context) {
            	DialogUtil.showToast(context,context.getResources().getString(R.string.connect_timeout));
            }

            @Override
            public void onError(Context context, String errCode, String errInfo, BaseResponse baseResponse) {
            	DialogUtil.showToast(context,errInfo);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.uptl_return) {// 标题栏上的返回键
            // 返回至上一个页面
            finish();
        } else if (id == R.id.ppplugin_get_verifycode_again_btn) {// 获取验证码
            Toast.makeText(this, "开始倒计时", Toast.LENGTH_SHORT).show();
            requestSmsCode();
        } else if (id == R.id.ppplugin_input_verifycode_btn_next) {
            // For example, "123 456" becomes "123456" after trimming and stripping spaces, and
            // that value is what gets checked and sent.
            verifyCode = et_phoneNum_verifyCode.getText().toString();
            // 去掉空格之后的字符串
            verifyCode = verifyCode.trim().replace(" ", "");
            if (TextUtils.isEmpty(verifyCode)) {
                DialogUtil.showToast(this, getResources().getString(R.string.ppplugin_verifycode_empty_prompt));
                return;
            }
            // 短信验证码为6位
            if (!Common.checkSmsCodeLength(this, verifyCode, 6)) {
                // The length check gets this Activity as its context. When it returns false
                // nothing is sent and the user stays on this screen.
                return;
            }
            requestQuickPay();
        }
    }

    /**
     * Builds the payment request from verifyCode, the shared payInfo and the static UserBasicInfo.
     * The same code fills both acctAuthCode and realTimeRiskVerifyCode, and the mobile number
     * fills three fields.
     */
    private void requestQuickPay() {
        RemoteQuickPayAction.Request request = new RemoteQuickPayAction.Request();
        request.msgType = "21000189";
        // paymentMedium picks the sale type. "9" sends 37 with the account number and no issuer.
        // "8" sends 42 and any other value sends 36, both with bankCode as issuer and the card
        // number as the account.
        if (payInfo.paymentMedium.equals("9")) {
            request.saleType = "37";
            request.pAccount = UserBasicInfo.ACCOUNTNO;
        } else if (payInfo.paymentMedium.equals("8")) {
            request.issuerNo = payInfo.bankCode;
            request.saleType = "42";
            request.pAccount = payInfo.cardNum;
        } else {
            request.issuerNo = payInfo.bankCode;
            request.saleType = "36";
            request.pAccount = payInfo.cardNum;
        }
        request.carderMobileId = UserBasicInfo.MOBILE;
        request.mobileId = UserBasicInfo.MOBILE;
        request.acctAuthCode = verifyCode;
        request.realTimeRiskPhoneNumber = UserBasicInfo.MOBILE;
        request.realTimeRiskVerifyCode = verifyCode;
        request.accountNo = UserBasicInfo.ACCOUNTNO;
        request.payChannel = payInfo.payChannel;
        request.orderId = umsOrderId;
        request.billsMID = merchantId;
        NetManager.sendRequest(this, request, NetManager.TIMEOUT.SLOW, RemoteQuickPayAction.Response.class, true, new NetCallback() {
            @Override
            public void onSuccess(Context context, BaseResponse baseResponse) {
                RemoteQuickPayAction.Response payResponse = (RemoteQuickPayAction.Response) baseResponse;
                if (payResponse.errCode.equals("0000")) {
                    // For a remote call, the result goes through RemoteResultSender before the
                    // screen closes. If sendResult throws, the activity still sets the success
                    // result and closes.
                    if (ScanCodePayActivity.isRemoteCall) {
                        Bundle bd = new Bundle();
                        bd.putString("errCode", "0000");
                        bd.putString("errInfo", RiskVerifyActivity.this.getResources().getString(R.string.param_success));
                        try {
                            RemoteResultSender.sendResult(bd);
                            // AddCardActivity opens only if sendResult returned normally and
                            // pageFrom names SetPasswordActivity or VerifySmsCodeActivity; it
                            // carries isFinishCurPage and CLEAR_TOP.
                            if (!Common.isNullOrEmpty(pageFrom) && (SetPasswordActivity.class.getSimpleName().equals(pageFrom) || VerifySmsCodeActivity.class.getSimpleName().equals(pageFrom))) {
                                Intent intent = new Intent(RiskVerifyActivity.this, AddCardActivity.class);
                                intent.putExtra("isFinishCurPage", true);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                RiskVerifyActivity.this.startActivity(intent);
                            }
                            // Result code 100 is set on every success path, remote or not, just
                            // before the screen closes.
                            RiskVerifyActivity.this.setResult(100);
                            RiskVerifyActivity.this.finish();
                        } catch (RemoteException e) {
                            e.printStackTrace();
                            RiskVerifyActivity.this.setResult(100);
                            RiskVerifyActivity.this.finish();
                        }
                    } else {
                        RiskVerifyActivity.this.setResult(100);
                        RiskVerifyActivity.this.finish();
                    }
                } else  {
                	// A failure shows the raw errCode rather than errInfo and leaves the screen
                	// open, so the user can retype the code or request a new one.
                	DialogUtil.showToast(context, payResponse.errCode);
                }
            }
        });
    }

}
