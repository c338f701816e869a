/*
 * Shows a WeChat payment result in a one-button dialog and posts it on EventBus. initContentView
 * registers this activity as the pay service's callback with the launching intent, and
 * onWXPayBaseResp fills the dialog and posts the result. Tapping OK finishes the activity, and
 * onDestroy releases the pay service.
 */
package cn.raltero.uhome.wxapi;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.router.ARouterHelper;
import app.main.common.R;
import app.result.WeChatPayResult;

import com.framework.third.service.tencent.wx.bean.BaseRespInfo;
import com.framework.third.service.tencent.wx.pay.WXPayApiService;
import com.framework.third.service.tencent.wx.pay.WXPayCallBack;
import com.welvaza.baselib.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends BaseActivity implements View.OnClickListener, WXPayCallBack {
    @Override
    protected void updateLoadingMessage(CharSequence message) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.alert_pay_dialog;
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        // instanceof also rejects null, so when no service is registered no callback is set and
        // the dialog is never filled.
        Object o = ARouterHelper.getInstance().build("/third_service/wx/tencent/pay").navigation();
        if (o instanceof WXPayApiService) {
            WXPayApiService wxPayApiService = (WXPayApiService) o;
            wxPayApiService.setWXPayCallBack(getIntent(), this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The service is fetched again for release; nothing from initContentView is kept.
        Object o = ARouterHelper.getInstance().build("/third_service/wx/tencent/pay").navigation();
        if (o instanceof WXPayApiService) {
            WXPayApiService wxPayApiService = (WXPayApiService) o;
            wxPayApiService.destroy();
        }
    }

    @Override
    public void onWXPayBaseResp(BaseRespInfo resp) {
        TextView alert_title = findViewById(R.id.alert_title);
        TextView alert_content = findViewById(R.id.alert_content);
        TextView alert_rbtn = findViewById(R.id.alert_rbtn);
        // The left button is hidden, so OK, whose listener is this activity, is the only control
        // left; onClick finishes on any click it receives.
        findViewById(R.id.alert_lbtn).setVisibility(View.GONE);
        alert_title.setText(R.string.tips);
        alert_rbtn.setText(R.string.ok);
        alert_rbtn.setOnClickListener(this);
        WeChatPayResult result;
        int msgId = 0;
        // Codes 0, -2 and -4 pass through with their own message; any other code, for example -3,
        // is reported as -5 with the unknown message.
        if (resp.resultCode == 0) {
            result = new WeChatPayResult(0);
            msgId = R.string.errcode_success;
        } else if (resp.resultCode == -2) {
            result = new WeChatPayResult(-2);
            msgId = R.string.errcode_cancel;
        } else if (resp.resultCode == -4) {
            result = new WeChatPayResult(-4);
            msgId = R.string.errcode_deny;
        } else {
            result = new WeChatPayResult(-5);
            msgId = R.string.errcode_unknown;
        }
        alert_content.setText(msgId);
        //使用eventBus通知微信回调
        EventBus.getDefault().post(result);
    }
}
