/*
 * Receives WeChat login and share results for the app and registers the QMF pay listener. On
 * creation it looks up the share, login and QMF pay services through the router by path and passes
 * each the launching intent. The share and login services also get this activity as their
 * callback. Login success and QMF pay results are posted on EventBus, while share results produce
 * toasts and share-record reports. Each callback finishes the activity, and teardown clears stored
 * share data and releases the share and login services.
 */
package cn.raltero.uhome.wxapi;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import app.core.crash.Logger;
import app.router.ARouterHelper;
import app.result.UnionPayResult;
import app.result.UserAuthorizationResult;
import app.activity.report.ActivityBehaviorReporter;
import app.biz.base.module.share.ShareRecordStore;
import app.biz.base.module.share.ShareRecordSubmitter;

import com.framework.third.service.pay.app.qmf.QmfPayApiService;
import com.framework.third.service.tencent.wx.bean.BaseRespInfo;
import com.framework.third.service.tencent.wx.login.WXLoginApiService;
import com.framework.third.service.tencent.wx.login.WXLoginCallBack;
import com.framework.third.service.tencent.wx.share.WXShareApiService;
import com.framework.third.service.tencent.wx.share.WXShareCallBack;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.config.AppConfig;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信授权和分享消息接口
 *
 */
public class WXEntryActivity extends BaseActivity implements WXShareCallBack, WXLoginCallBack, QmfPayApiService.QMFPayResult {
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        // 分享回调监听注册
        WXShareApiService wxShareApiService = (WXShareApiService) ARouterHelper.getInstance().build("/third_service/wx/tencent/share").navigation();
        // The router lookup yields null when nothing is registered at the path; each registration
        // is guarded separately, so one missing service does not stop the others.
        if (wxShareApiService != null) {
            wxShareApiService.setWXShareCallBack(getIntent(), this);
        }
        // 登录回调监听注册
        WXLoginApiService wxLoginApiService = (WXLoginApiService) ARouterHelper.getInstance().build("/third_service/wx/tencent/login").navigation();
        if (wxLoginApiService != null) {
            wxLoginApiService.setWXLoginCallBack(getIntent(), this);
        }
        // QMF支付回调监听注册
        QmfPayApiService qmfPayApiService = (QmfPayApiService) ARouterHelper.getInstance().build("/service/qmfpay/app/qmf").navigation();
        if (qmfPayApiService != null) {
            // Unlike the other two, the QMF service receives only the intent, not this activity as
            // a listener.
            qmfPayApiService.initWXListener(getIntent());
        }
    }

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    protected void setPortraitOrientation() {
        // Portrait is requested on every SDK level except O; on O the orientation is left
        // unchanged.
        if (Build.VERSION_CODES.O != Build.VERSION.SDK_INT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void onDestroy() {
        // Stored share data is cleared here, after finish, so onWXShareBaseResp can still read
        // ShareRecordStore when it decides which reports to submit.
        super.onDestroy();
        // 销毁分享数据
        ShareRecordStore.getInstance().clearShareInfo();
        // 清除活动分享记录
        ShareRecordStore.getInstance().clearActShareRecord();
        // 释放
        WXShareApiService wxShareApiService = (WXShareApiService) ARouterHelper.getInstance().build("/third_service/wx/tencent/share").navigation();
        if (wxShareApiService != null) {
            wxShareApiService.destroy();
        }
        // 释放
        WXLoginApiService wxLoginApiService = (WXLoginApiService) ARouterHelper.getInstance().build("/third_service/wx/tencent/login").navigation();
        if (wxLoginApiService != null) {
            wxLoginApiService.destroy();
        }
    }

    /**
     * QMF微信支付回调
     * @param payResultCode
     * @param resultInfo
     */
    @Override
    public void onPayResult(String payResultCode, String resultInfo) {
        Logger.log(WXEntryActivity.class.getSimpleName(), new Object[]{"payResultCode:" + payResultCode + ",resultInfo:" + resultInfo});
        // The pay code and info strings are copied unchanged into the PayDetail orderId and amount
        // fields and posted as a UnionPayResult for subscribers.
        UnionPayResult.PayDetail payDetail = new UnionPayResult.PayDetail();
        payDetail.orderId = payResultCode;
        payDetail.amount = resultInfo;
        EventBus.getDefault().post(new UnionPayResult(payDetail));
        finish();
    }

    @Override
    public void onWXLoginBaseResp(BaseRespInfo resp) {
        Logger.log(WXEntryActivity.class.getSimpleName(), new Object[]{"resp.resultCode:" + resp.resultCode + ",resp.errStr:" + resp.errStr});
        // Only type 1 responses whose state equals AppConfig.wxLoginStateKey are considered; a
        // null or different state fails equals and is dropped without an event.
        if (resp.constantsType == 1
                && AppConfig.wxLoginStateKey.equals(resp.state)) {
            // Only resultCode 0 posts stateCode as the authorization code; any other code just
            // closes the activity.
            if (resp.resultCode == 0) {
                String authCode = resp.stateCode;
                // EventBus一：授权绑定
                EventBus.getDefault().post(new UserAuthorizationResult(authCode));
            }
        }
        finish();
    }

    @Override
    public void onWXShareBaseResp(BaseRespInfo resp) {
        Logger.log(WXEntryActivity.class.getSimpleName(), new Object[]{"resp.resultCode:" + resp.resultCode + ",resp.errStr:" + resp.errStr});
        // Responses of any type other than 2 show no toast and only close the activity.
        if (resp.constantsType == 2) {
            switch (resp.resultCode) {
                case 0:
                    // A share record is submitted only if the stored share info has a non-empty
                    // channel, and activity behavior is tracked only if an activity share record
                    // is stored; both receive this instance's hash code string, so one response
                    // sends the same value to each.
                    if (!TextUtils.isEmpty(ShareRecordStore.getInstance().getShareInfo().shareChannel)) {
                        ShareRecordSubmitter.submitShareRecord(Integer.toString(WXEntryActivity.this.hashCode()));
                    }
                    // 活动分享记录上报
                    if (!TextUtils.isEmpty(ShareRecordStore.getInstance().getActShareRecord())) {
                        ActivityBehaviorReporter.trackBehavior(Integer.toString(WXEntryActivity.this.hashCode()));
                    }
                    showToast6("分享成功");
                    break;
                case -2:
                    showToast6("分享取消");
                    break;
                // Codes -3 and -4 share the failure toast; unlisted codes show nothing.
                case -3:
                case -4:
                    showToast6("分享失败");
                    break;
                default:
                    // 其他结果不提示
                    break;
            }
        }

        finish();
    }
}
