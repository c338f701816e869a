/*
 * Collects an SMS verification code for the customer in CustInfo and submits it as a property
 * owner authentication request. The get-code button works only when the dialog was opened from
 * InputPhoneActivity: it disables itself, signals that activity's countdown handler and requests
 * an SMS for the customer's phone. showCountdown and resetCodeButton then update that button. A
 * TextWatcher spaces the digits as they are typed; once four digits are in, it strips the spacing,
 * stores the code in custInfo.smsCode and sends the submit request. Both requests report back to
 * this dialog through ResponseCallback, which shows toasts or opens the approval screen.
 */
package app.elberel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.elberel.parser.ElbeRelParser;
import app.core.http.RequestFactory;
import app.core.http.ResponseCallback;
import app.house.auth.sso.HouseAuthSsoAction;
import app.owner.resource.ColorIds;
import app.owner.resource.OwnerDrawableRes;
import app.owner.resource.OwnerLayoutRes;
import app.owner.resource.OwnerStringRes;
import app.owner.resource.ResStyle;
import app.owner.resource.ViewIds;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.utils.ToastUtil;
import com.welvaza.baselib.view.MessageVerifyEdittext;
import com.welvaza.mp.options.elberel.model.CustInfo;
import com.welvaza.view.options.elberel.ui.ApproveSuccessActivity;
import com.welvaza.view.options.elberel.ui.ChangePhoneActivity;
import com.welvaza.view.options.elberel.ui.InputPhoneActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyCodeDialog extends Dialog implements View.OnClickListener, ResponseCallback {

    private Context context;

    /**
     * Source of every request field and holder of smsCode; when it is null, initViews binds only
     * the close button and no request is sent.
     */
    private CustInfo custInfo;

    private MessageVerifyEdittext codeEdit;

    private TextView getCodeButton;


    public VerifyCodeDialog(@NonNull Context context, CustInfo custInfo, int viewNum) {
        super(context, ResStyle.customDialog);
        this.context = context;
        this.custInfo = custInfo;
    }

    /**
     * 提交验证码
     */
    private void submitCode() {
        // Nothing is sent without customer data; the body is the JSON text, and the code watcher
        // fills in smsCode before calling this.
        if (custInfo != null) {
            try {
                JSONObject obj = new JSONObject();
                obj.put("custId", custInfo.custId);
                obj.put("tel", custInfo.custTel);
                obj.put("custName", custInfo.custName);
                obj.put("communityId", custInfo.communityId);
                obj.put("houseId", custInfo.houseId);
                obj.put("custCard", custInfo.custCard);
                obj.put("custGender", custInfo.custGender);
                obj.put("businessCode", "C_PROPERTY_AUTH");
                obj.put("smsCode", custInfo.smsCode);
                RequestFactory.createRequestNoExtra(this, ElbeRelParser.getInstance(),
                        HouseAuthSsoAction.submitPropertyOwnerAuth, obj.toString());
            } catch (JSONException e) {
                // A JSON error only logs the stack trace, so no request goes out and the user sees
                // no message.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ViewIds.close_dialog) {
            dismiss();
        } else if (id == ViewIds.change_num_tv_rl) {
            // 跳转更换手机号
            Intent intent = new Intent(context, ChangePhoneActivity.class);
            // Passes the whole CustInfo to the change-phone screen under the key auth_user_info;
            // the dialog stays open.
            intent.putExtra("auth_user_info", custInfo);
            context.startActivity(intent);
        } else if (id == ViewIds.get_verification_code) {
            // 获取验证码
            if (context instanceof InputPhoneActivity) {
                // The button is disabled before the request so further taps do nothing; only
                // resetCodeButton enables it again.
                getCodeButton.setEnabled(false);
                InputPhoneActivity activity = (InputPhoneActivity) context;
                activity.countdownHandler.sendEmptyMessage(0);
                sendVerifyCode();
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(OwnerLayoutRes.verification_code_dialog);
        initViews();
    }

    private void initViews() {
        findViewById(ViewIds.close_dialog).setOnClickListener(this);
        // Views tied to customer data are bound only when a CustInfo is present, so getCodeButton
        // stays null without one and showCountdown or resetCodeButton must not be called in that
        // case.
        if (custInfo != null) {
            codeEdit = (MessageVerifyEdittext) findViewById(ViewIds.input_code_tv);
            codeEdit.addTextChangedListener(codeWatcher);
            ((TextView) findViewById(ViewIds.phone_num)).setText(String.format(context.getString(OwnerStringRes.send_code_phone), custInfo.custTel));

            findViewById(ViewIds.change_num_tv_rl).setOnClickListener(this);

            getCodeButton = (TextView) findViewById(ViewIds.get_verification_code);
            getCodeButton.setOnClickListener(this);
        }
    }

    TextWatcher codeWatcher = new TextWatcher() {
        // Four spaces follow every digit, so 20 characters of text means four digits with their
        // spacing.
        String separator = "    ";

        // Holds the last complete spaced input; it is written only when the code is submitted.
        String currentText = "";

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            int sl = s.length();
            // 输入完整后去掉分隔符并提交
            if (sl == 20) {
                if (custInfo != null) {
                    currentText = codeEdit.getText().toString().trim();
                    // Trimming drops the trailing separator and splitting on the four spaces
                    // leaves only digits, so "1    2    3    4    " becomes 1234.
                    String c[] = currentText.split(separator);
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < c.length; i++) {
                        stringBuilder.append(c[i]);
                    }
                    custInfo.smsCode = stringBuilder.toString();
                }
                // Called even when custInfo is null, but submitCode then sends nothing.
                submitCode();
            } else {
                String str = s.toString();
                // A digit typed at the end leaves text that does not end with the separator, so
                // one is appended. setText re-enters this method, but the new text ends with the
                // separator and neither branch acts. For example, "1    2" becomes "1    2    ",
                // and after the fourth digit the re-entrant call sees 20 characters and submits.
                if (s.length() == 1 || (s.length() > start && !str.endsWith(separator))) {
                    str += separator;
                    codeEdit.setText(str);
                } else if (!str.endsWith(separator)
                        && s.length() != 0) {
                    // 当删除的是数字时
                    str = str.trim();
                    // Deleting one space of a separator removes the whole last digit: "1    2   "
                    // is trimmed to "1    2", cut to "1    " and set back, and that text ends with
                    // the separator, so the re-entry stops.
                    str = str.substring(0, str
                            .length() - 1);
                    codeEdit.setText(str);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * 发送验证码
     */
    private void sendVerifyCode() {
        // Reads custInfo without a null check; it runs only from the get-code button, which
        // initViews binds only when custInfo is set.
        try {
            JSONObject obj = new JSONObject();
            obj.put("tel", custInfo.custTel);
            obj.put("businessCode", "C_PROPERTY_AUTH");
            obj.put("organId", "");
            obj.put("accountCode", "GANGLIAN");
            RequestFactory.createRequestNoExtra(this, ElbeRelParser.getInstance(),
                    HouseAuthSsoAction.sendSmsCodeNoImgCode, obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示重新发送提示
     */
    public void showCountdown(int sec) {
        // Shows the seconds left, so 30 gives "30s可重发", in gray while the button stays disabled.
        getCodeButton.setText(sec + "s可重发");
        getCodeButton.setTextColor(context.getResources().getColor(ColorIds.gray3));
    }

    /**
     * 重置获取验证码
     */
    public void resetCodeButton() {
        // Undoes the disable from the get-code click and restores the active color and the resend
        // label.
        getCodeButton.setEnabled(true);
        getCodeButton.setTextColor(context.getResources().getColor(ColorIds.color_s3));
        getCodeButton.setText(OwnerStringRes.resend);
    }

    @Override
    public void onSuccess2(IRequest request, IResponse response) {
        // Both requests use this dialog as their callback, so responses are routed by action id;
        // on either success path the server's description is only shown as a toast.
        int actionId = request.getActionId();
        if (actionId == HouseAuthSsoAction.sendSmsCodeNoImgCode) {
            ToastUtil.showToast(response.getResultDesc());
        } else if (actionId == HouseAuthSsoAction.submitPropertyOwnerAuth) {
            ToastUtil.showToast(response.getResultDesc());
        }
    }

    @Override
    public void onFailure(IRequest request, IResponse response) {
        int actionId = request.getActionId();
        if (actionId == HouseAuthSsoAction.sendSmsCodeNoImgCode) {
            // 验证码发送失败
            if (response.getResultCode() != 0) {
                ToastUtil.showToast(response.getResultDesc());
            }
        } else if (actionId == HouseAuthSsoAction.submitPropertyOwnerAuth) {
            // 跳转到认证成功界面
            if (response.getResultCode() == 0) {
                Intent intent = new Intent(context, ApproveSuccessActivity.class);
                intent.putExtra("approve_type", 1);
                context.startActivity(intent);
                dismiss();
            } else {
                // Any other result code shows the server's description with the failure icon and
                // leaves the dialog open.
                ToastUtil.showToast(OwnerDrawableRes.icon_toast_fail, response.getResultDesc());
            }
        }
    }
}
