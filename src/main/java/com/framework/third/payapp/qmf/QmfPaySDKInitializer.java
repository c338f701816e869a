/*
 * Routes QMF payment requests to one of several payment SDKs by type string and relays their
 * results. initQMFListener stores the app context and the result callback, and registers a
 * UnifyPayListener that forwards onResult to that callback. sendQMFPay builds channel requests for
 * WEIXIN and ALIPAY, or starts UnionPay flows for UAC and APPPAY using a "tn" read from the JSON
 * data. initWXListener feeds an incoming intent to the WeChat API with this object as handler, and
 * onResp passes mini-program launch replies on to the plugin's WeChat listener. destroy clears the
 * shared context, callback and listener.
 */
package com.framework.third.payapp.qmf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import app.core.crash.Logger;

import com.chinaums.pppay.unify.UnifyPayListener;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.framework.initializer.AppInitializer;
import com.framework.lib.util.MetaDataUtils;
import com.framework.lib.util.ToastUtil;
import com.framework.permission.PermissionCallback;
import com.framework.permission.PermissionRequest;
import com.framework.router.facade.annotation.Route;
import com.framework.third.service.pay.app.qmf.QmfPayApiService;
import com.framework.third.service.pay.app.qmf.QmfPayModel;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.unionpay.UPQuerySEPayInfoCallback;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/service/qmfpay/app/qmf")
public class QmfPaySDKInitializer implements QmfPayApiService, IWXAPIEventHandler {
    private static final String TAG = "QmfPaySDKInitializer";
    private Context mContext;
    private QMFPayResult mQmfPayResult;
    private UnifyPayListener unifyPayListener = null;
    public static final String WX = "WEIXIN";
    public static final String ALIPAY = "ALIPAY";
    public static final String UAC = "UAC";
    public static final String APPPAY = "APPPAY";

    /**
     * Parses str as a JSON object and returns null instead of throwing on any invalid input.
     * onResp uses the result only as a validity test.
     */
    public static JSONObject isJsonObj(String str) {
        try {
            JSONObject jsonStr = new JSONObject(str);
            return jsonStr;
        } catch (Exception e) {
            return null;
        }
    }


    @Override
    public void init(Context context) {
    }

    @Override
    public void destroy() {
        mQmfPayResult = null;
        unifyPayListener = null;
        mContext = null;
    }

    @Override
    public void initQMFListener(QMFPayResult qmfPayResult) {
        // Setting mContext here also enables onResp, which ignores replies while mContext is null.
        mContext = AppInitializer.getContext();
        mQmfPayResult = qmfPayResult;
        unifyPayListener = new UnifyPayListener() {
            @Override
            public void onResult(String resultCode, String resultInfo) {
                Logger.log(TAG, new Object[]{"onResult resultCode=" + resultCode
                        + ", resultInfo=" + resultInfo});
                // Checked at call time because destroy can clear mQmfPayResult while this listener
                // is still registered with the plugin.
                if (mQmfPayResult != null)
                    mQmfPayResult.onPayResult(resultCode, resultInfo);
            }
        };
        UnifyPayPlugin.getInstance(mContext).setListener(unifyPayListener);
    }

    @Override
    public void initWXListener(Intent intent) {
        String wxappid_name = MetaDataUtils.getMetaDataValue("WX_APPID_NAME");
        // Two-step lookup: WX_APPID_NAME holds the name of another meta-data key, and that key's
        // value is the WeChat app id.
        String wxappid = MetaDataUtils.getMetaDataValue(wxappid_name);
        IWXAPI wx = WXAPIFactory.createWXAPI(AppInitializer.getContext(), wxappid, true);
        wx.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Replies that arrive before initQMFListener or sendQMFPay has set mContext, or after
        // destroy, are dropped.
        if (mContext == null)
            return;
        if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            try {
                WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) resp;
                // Only mini-program launch replies whose extMsg is non-empty and parses as a JSON
                // object reach the plugin. Other replies are discarded, and a failed cast is
                // logged with its stack trace.
                if (!TextUtils.isEmpty(launchMiniProResp.extMsg)) {
                    if (isJsonObj(launchMiniProResp.extMsg) != null)
                        UnifyPayPlugin.getInstance(mContext).getWXListener().onResponse(mContext, resp);
                }
            } catch (Exception e) {
                Log.e("WXShareImpl", "onResp: " + Arrays.toString(e.getStackTrace()));
            }
        }
    }

    @Override
    public void sendQMFPay(String data, String qmfPayType) {
        // Falls back to the app context so requests can be sent without initQMFListener, but only
        // initQMFListener installs the listener that reports results.
        if (mContext == null)
            mContext = AppInitializer.getContext();
        final QmfPayModel qmfPayModel = new QmfPayModel();
        try {
            // Type strings must match exactly. Any other value only shows an unsupported-method
            // toast.
            if (WX.equals(qmfPayType)) {
                UnifyPayRequest msg = new UnifyPayRequest();
                // The WEIXIN and ALIPAY branches differ only in payChannel ("01" vs "02"). In
                // both, data is passed through unparsed as payData.
                msg.payChannel = "01";
                qmfPayModel.qrCode = data;
                msg.payData = qmfPayModel.qrCode;
                UnifyPayPlugin.getInstance(mContext).sendPayRequest(msg);
            } else if (ALIPAY.equals(qmfPayType)) {
                UnifyPayRequest msg = new UnifyPayRequest();
                qmfPayModel.qrCode = data;
                msg.payChannel = "02";
                msg.payData = qmfPayModel.qrCode;
                UnifyPayPlugin.getInstance(mContext).sendPayRequest(msg);

            } else if (UAC.equals(qmfPayType)) {
                // getString throws JSONException when data is not JSON or lacks "tn". The catch
                // below then prints it, and no payment starts.
                qmfPayModel.tn = new JSONObject(data).getString("tn");
                PermissionRequest mPermissionRequest = PermissionRequest.of(mContext);
                mPermissionRequest.addPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                // Payment starts only from onSuccess, after both permissions are granted; no other
                // outcome is handled here.
                mPermissionRequest.request(new PermissionCallback() {
                    @Override
                    protected void onSuccess() {
                        UPPayAssistEx.startPay(mContext, null, null, qmfPayModel.tn, "00");
                    }
                });

            } else if (APPPAY.equals(qmfPayType)) {
                qmfPayModel.tn = new JSONObject(data).getString("tn");
                // The SE pay info query must succeed first. onResult then starts payment with the
                // returned seType, while onError only logs and shows the error message.
                UPPayAssistEx.getSEPayInfo(mContext, new UPQuerySEPayInfoCallback() {
                    @Override
                    public void onError(String seName, String seType, String pMerchantName, String errorMsg) {
                        Logger.log(TAG, new Object[]{"Error: " + "seName = " + seName
                                + ", seType = " + seType
                                + ", s2 = " + pMerchantName
                                + ", errorMsg" + errorMsg});
                        ToastUtil.show(mContext, errorMsg);
                    }

                    @Override
                    public void onResult(String seName, String seType, int cardNumbers, Bundle reserved) {
                        Logger.log(TAG, new Object[]{"Success: " + "seName = " + seName
                                + ", seType = " + seType
                                + ", cardNumbers = " + cardNumbers
                                + ", reserved" + reserved});
                        UPPayAssistEx.startSEPay(mContext, null, null, qmfPayModel.tn, "00", seType);
                    }
                });

            } else
                ToastUtil.show(mContext, "暂时不支持此支付方式");

        } catch (JSONException e) {
            // Only JSONException is caught, which is raised by the tn lookups in the UAC and
            // APPPAY branches.
            e.printStackTrace();
        }
    }


}
