package com.branoro.msmartsdk.h5;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.cloud.AccountManager;
import app.cloud.DeviceManager;
import app.cloud.GatewayClient;

import com.branoro.msmartsdk.access.ModelServerManager;
import com.branoro.msmartsdk.access.SdkConfig;
import com.branoro.msmartsdk.access.entity.Device;
import com.branoro.msmartsdk.b2blibs.common.ErrorInfo;
import com.branoro.msmartsdk.b2blibs.gateway.GWFamilyBean;
import com.branoro.msmartsdk.b2blibs.gateway.GatewayDeviceClient;
import com.branoro.msmartsdk.b2blibs.gateway.SLKDeviceBean;
import com.branoro.msmartsdk.common.utils.LogUtils;
import com.branoro.msmartsdk.openapi.common.MSmartCallback;
import com.branoro.msmartsdk.openapi.common.MSmartDataCallback;
import com.branoro.msmartsdk.openapi.common.MSmartErrorMessage;

import java.io.File;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as the CardWebView callback in initWebViewSettings, so intercepted navigations and
 * page-load events reach onUrlIntercepted and onPageLoaded here.
 */
public class H5Activity extends Activity implements CardWebView.CallBackListener {
    /**
     * Request codes 101 to 107 are passed to startActivityForResult and matched again in
     * onActivityResult to route each returning result.
     */
    private static final int REQUEST_CODE_QRCODE = 101;
    private static final int REQUEST_CODE_CAPTURE_ACTIVITY = 102;
    private static final int REQUEST_CODE_AVIEXIT = 103;
    /**
     * Selectors for callJsFunction's switch; each one picks the bridge function and envelope
     * shape, and a few cases (control panel, go back, refresh, no action) only log.
     */
    private static final int CALL_JS_FUNCTION_CALL_BACK_FUNCTION = 1;
    private static final int CALL_JS_FUNCTION_CALL_RECEIVE = 2;
    private static final int CALL_JS_FUNCTION_CALL_OBJVALUE = 3;
    private static final int TO_CONTROLPANEL = 4;
    private static final int TO_GOBACK = 5;
    private static final int TO_TIMEOUT = 6;
    private static final int TO_NO_ACTION = 7;
    private static final int TO_REFRESH = 9;
    private static final int H5_SET_SNVALUE = 10;
    private static final int H5_SET_CURRENT_APPLIANCE_SUBTYPE = 11;
    private static final int H5_SET_CONFIG_INFO = 12;
    private static final int CALL_JS_FUNCTION_TO_CARDTITLE = 13;
    private static final int TO_APPLICATIONID = 14;
    private static final int H5_RECEIVE_APNS = 16;
    private static final int CALL_JS_FUNCTION_VALUE = 18;
    private static final int H5_ALTERNATIVE_PUSH_MUSIC_MESSAGE = 19;
    private static final int CALL_JS_FUNCTION_STRING_VALUE = 20;
    private static final int H5_SHARE_MSG = 21;
    private static final int H5_GET_DETAIL_PARAMS = 22;
    private static final int H5_FLOBACK_TO_APP = 23;
    private static final int H5_ALTERNATIVE_UPDATE_MUSIC_SHEET = 25;
    private static final int H5_PUSH_APNS_MSG = 26;
    private static final int H5_GET_USER_INFO = 551;
    private static final int H5_GET_USER_APPLIANCE_LIST = 552;
    private static final int H5_ALTERNATIVE_REQUEST_DATA_TRANSMIT = 554;
    /**
     * Read once when the activity is constructed, so a later change of user in MessageService is
     * not seen; the login-status action compares it with the saved account.
     */
    private final String userName = MessageService.getInstance().getUserName();
    /**
     * Stays null until the update download succeeds and again after onDestroy; loadUrl and
     * callJsFunction check it before sending anything.
     */
    private CardWebView webView = null;
    LoadingView loadingView;
    final String logTag = H5Activity.class.getSimpleName();
    AppUpdater appUpdater;
    private String wifiSsid;
    private long startTime;
    /**
     * Each configurator reference is replaced when a new setup starts; cancellation of network
     * setup picks gatewayConfigurator or wifiConfigurator by the value of configType.
     */
    private GatewayConfigurator gatewayConfigurator = null;
    private DeviceConfigurator deviceConfigurator = null;
    private WifiConfigurator wifiConfigurator = null;
    /**
     * Set to 5 on the gateway setup path and to the page's configureType otherwise, so the cancel
     * action knows which configurator to stop.
     */
    private int configType = 0;
    private String version;
    /**
     * Cached sex flag: set from the profile query and sent unchanged by updateUserInfo when a
     * request does not change sex.
     */
    private boolean isMale = true;
    /**
     * While true, onKeyDown consumes every key the WebView does not handle, which stops the user
     * from leaving during the update check and download.
     */
    private boolean backBlocked = false;

    private SLKDeviceBean deviceBean;
    /**
     * commandId and mDeviceId are overwritten by each startCmdProcess call; transport replies for
     * any other device id are dropped in sendTransparentCommand.
     */
    private int commandId;
    private String mDeviceId;
    /**
     * Ids of transport commands still waiting for a reply, kept as decimal strings; created or
     * cleared in setupWebView.
     */
    private List<String> mPendingCommandIds;
    private String dataStr;
    /**
     * Scratch array reused by several dispatch branches of onUrlIntercepted; it holds only the
     * last split result.
     */
    private String[] actionParts;
    /**
     * Plain-text account and password decrypted from preferences by loadSavedAccount and written
     * back encrypted by saveLoginState.
     */
    String mAccount;
    String mPassword;
    boolean mLogin = false;

    private static final int REQUEST_CODE_QRCODE_ZXING = 107;
    private static final int REQUEST_CODE_IMPORT_FROM_CAMERA = 104;
    private static final int REQUEST_CODE_IMPORT_FROM_GALLERY = 105;
    private static final int REQUEST_CODE_CROP = 106;
    private static final int TO_MI_UPGRADE_PROGRESS = 95;
    private static final int TO_FIRMWARE_UPDATE = 96;
    private static final int TO_ANDROID_GOBACK = 97;
    private static final int TO_XIAOMI_WRISTBAND_LOGIN = 98;
    private static final int TO_XIAOMI_WRISTBAND_SCAN = 99;
    /**
     * Upload states reported to the page during a portrait upload, and the two portrait source
     * types sent by the page.
     */
    private static final int UPLOAD_PORTRAIT_STATE_UPLOADING = 0;
    private static final int UPLOAD_PORTRAIT_STATE_UPLOADED_OK = 1;
    private static final int UPLOAD_PORTRAIT_STATE_UPLOADED_ERROR = 2;
    private static final int UPLOAD_PORTRAIT_TYPE_CAPTURE = 1;
    private static final int UPLOAD_PORTRAIT_TYPE_PICK = 2;
    /**
     * Set either to the capture file before the camera starts or to the picked gallery image, then
     * used as the crop source.
     */
    private Uri cameraImageUri;
    /**
     * Fixed crop target created once by initHeadImageUri; every crop writes over the same file.
     */
    private Uri headImageCropUri;

    /**
     * Restores credentials from the "text" preferences; empty stored values leave the fields null.
     * mLogin is read before decryption, so it is set even when a decrypt call throws and the catch
     * leaves a field unset.
     */
    private void loadSavedAccount() {
        SharedPreferences sp = getSharedPreferences("text", Context.MODE_PRIVATE);
        String savedAccount = sp.getString("account", "");
        String savePassword = sp.getString("password", "");
        mLogin = sp.getBoolean("in", false);
        LogUtils.debug("AccountPassword mLogin:" + mLogin + " account:" + savedAccount);
        try {
            if (!TextUtils.isEmpty(savedAccount)) {
                mAccount = decrypt(savedAccount);
            }
            if (!TextUtils.isEmpty(savePassword)) {
                mPassword = decrypt(savePassword);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.debug("mAccount :" + mAccount);
    }

    /**
     * Root of primary external storage, used as the base of the downloaded H5 bundle path.
     */
    private String getSdCardPath() {
        return Environment.getExternalStorageDirectory().toString();
    }

    /**
     * Returns false when there is no WebView (before the download finishes or after onDestroy);
     * sendPushMessage passes this back so pending push messages stay queued.
     */
    private boolean loadUrl(String url) {
        if (webView != null) {
            LogUtils.verbose("loadUrl:" + url);
            webView.loadUrl(url);
            return true;
        } else {
            LogUtils.error("error,mWebView == null");
            return false;
        }
    }

    /**
     * Wraps the result in '{"messageBody":…}' as a single-quoted string argument. For {"error":-1}
     * the page runs receiveScanQrCodeBackMsg('{"messageBody":{"error":-1}}'); a null result leaves
     * the body empty.
     */
    private void sendScanQrCodeResult(String result) {
        StringBuilder builder = new StringBuilder();

        builder.append("javascript:mdSmartios.bridge.receiveScanQrCodeBackMsg(");
        builder.append("'{" + "\"messageBody\":");


        if (result != null) {
            builder.append(result);
        }


        builder.append("}')");
        String functionName = builder.toString();
        loadUrl(functionName);
    }


    /**
     * Same envelope as the scan result; callers pass the JSON from {"selectedWifiName":…}, which
     * is {} when the SSID is null because org.json drops a key put with a null value.
     */
    private void sendWifiMessage(String wifiName) {
        StringBuilder builder = new StringBuilder();
        builder.append("javascript:mdSmartios.bridge.receiveWifiMsg(");
        builder.append("'{" + "\"messageBody\":");
        if (wifiName != null) {
            builder.append(wifiName);
        }
        builder.append("}')");
        String functionName = builder.toString();
        LogUtils.verbose("loadUrl:" + functionName);
        loadUrl(functionName);
    }

    /**
     * Runs on the UI thread after the update download succeeds and replaces the loading layout.
     * The pending list must exist before any startCmdProcess arrives, and initWebViewSettings
     * registers this activity as callback before the page loads, so no intercepted URL is missed.
     */
    private void setupWebView() {

        LinearLayout ll = new LinearLayout(this);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);


        // The WebView is built with the application context; dialogs are still built with the
        // activity context elsewhere.
        webView = new CardWebView(getApplication());
        webView.setWebChromeClient(new JsAlertWebChromeClient());
        ll.addView(webView, param);
        setContentView(ll);

        if (null != mPendingCommandIds) {
            mPendingCommandIds.clear();
        } else {
            mPendingCommandIds = new ArrayList<String>();
        }
        initWebViewSettings();

        String path = "file:///" + getSdCardPath() + "/MeizhiH5/T0x16/index.html";
        webView.loadUrl(path);
        LogUtils.debug("loadUrlPath:" + path);

    }

    /**
     * Updates wifiSsid only when Wi-Fi is enabled; otherwise the last value, possibly null, is
     * kept. The scan loop only logs the matching network's capabilities.
     */
    private void refreshWifiInfo() {
        WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        if (wifiManager.isWifiEnabled()) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            String ssid = wifiInfo.getSSID();
            // The platform reports a named SSID in double quotes, so "HomeNet" with quotes becomes
            // HomeNet; an unquoted value is kept as is.
            if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
                ssid = ssid.substring(1, ssid.length() - 1);
            }
            wifiSsid = ssid;
            Log.d(logTag, "SSID:" + wifiSsid);
            List<ScanResult> scanResults = wifiManager.getScanResults();
            if (scanResults != null && !scanResults.isEmpty()) {
                for (ScanResult scanResult : scanResults) {
                    if (TextUtils.equals(scanResult.SSID, ssid)) {
                        Log.d(logTag, "capabilities:" + scanResult.capabilities);
                        String capabilities = scanResult.capabilities;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Retry sets backBlocked again and asks the updater to download again; cancel releases the
     * loading view and closes the activity.
     */
    private void showDownloadFailedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(H5Activity.this);
        builder.setMessage("下载失败");


        builder.setPositiveButton("重试", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                backBlocked = true;
                appUpdater.retryDownload();
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (null != loadingView) {
                    loadingView.release();
                }
                finish();
            }
        });

        builder.create().show();
    }

    /**
     * Replaces the whole content view with a LoadingView; status 4 and progress updates only work
     * after this has run, since they check loadingView for null.
     */
    private void showLoadingView() {
        LinearLayout ll = new LinearLayout(this);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        loadingView = new LoadingView(this);
        ll.addView(loadingView, param);
        setContentView(ll);
    }

    /**
     * Opens the built-in scanner by class name and returns false when it is missing, so scanQrCode
     * can try it as the last fallback. Its result comes back under REQUEST_CODE_QRCODE in the
     * "result" extra.
     */
    private boolean startCaptureActivity() {

        try {
            Intent intent = new Intent();
            intent.setClassName(this.getApplicationContext(),
                    "com.branoro.b2b.h5.qrcode.activity.CaptureActivity");
            startActivityForResult(intent, REQUEST_CODE_QRCODE);
            return true;
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Implicit scan action with a title extra under the key spelled "sacn_title"; its result comes
     * back in "result_code" rather than "result".
     */
    private boolean startScanActivity() {
        try {
            Intent intent = new Intent("cn.raltero.uhome.action.SCAN");
            intent.putExtra("sacn_title", "设备扫描");
            startActivityForResult(intent, REQUEST_CODE_CAPTURE_ACTIVITY);
            return true;
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Scanner resolved by class name inside this app; its result is read from the "result" extra
     * under request code 107.
     */
    private boolean startZxingScan() {
        try {
            Intent intent = new Intent();
            intent.setClassName(getApplicationContext(), "com.yijiequ.util.ZxingUtilMid");
            startActivityForResult(intent, REQUEST_CODE_QRCODE_ZXING);
            return true;
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Opens system Wi-Fi settings; nothing comes back, but onResume resends the current SSID when
     * the user returns.
     */
    private void openWifiSettings() {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void initWebViewSettings() {
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setCallBackInterface(this);
    }

    /**
     * Wraps the name in double quotes so it lands as a JSON string in setCardTitle's messageBody;
     * without a device the body is left empty.
     */
    public String getDeviceName() {
        if (null != deviceBean) {
            return "\"" + deviceBean.getDeviceName() + "\"";
        }

        return "";
    }

    /**
     * Falls back to "0" when there is no device or its subtype is empty.
     */
    public String getDeviceSubtype() {
        if (null != deviceBean && QrCodeUtils.isNotEmpty(deviceBean.getDeviceSubtype())) {
            return deviceBean.getDeviceSubtype();
        }
        return "0";
    }

    /**
     * Wraps the SN in single quotes so setSnValue receives a JavaScript string; handleNativeCall
     * strips these two characters again.
     */
    public String getDeviceSn() {
        if (null != deviceBean) {
            LogUtils.debug("'" + deviceBean.getDeviceSN() + "'");
            return "'" + deviceBean.getDeviceSN() + "'";
        } else {
            LogUtils.debug("m data device is null ( ⊙o⊙ )哇");
            return "";
        }
    }

    /**
     * Version of the last downloaded H5 bundle, empty on first launch; onCreate hands it to
     * AppUpdater.
     */
    public String getVersion() {

        return getSharedPreferences("text", Context.MODE_PRIVATE).getString("version", "");
    }

    /**
     * apply writes in the background, so the new version is in memory at once and on disk shortly
     * after.
     */
    private void saveVersion(String version) {

        SharedPreferences.Editor editor = getSharedPreferences("text", Context.MODE_PRIVATE).edit();
        editor.putString("version", version);
        editor.apply();
    }

    /**
     * Returns the capabilities of the first network in the last scan with exactly this SSID, or
     * null when the scan list is empty or has no match; the result goes to WifiConfigurator
     * unchanged.
     */
    private String getWifiCapabilities(String ssid) {
        WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        List<ScanResult> scanResults = wifiManager.getScanResults();
        if (scanResults == null || scanResults.isEmpty()) {
            LogUtils.warn(logTag, "wifiManager.getScanResults() is empty");
        } else {
            for (ScanResult scanResult : scanResults) {
                LogUtils.info(logTag, scanResult.toString());
                if (TextUtils.equals(scanResult.SSID, ssid)) {

                    return scanResult.capabilities;
                }
            }
        }
        return null;
    }

    /**
     * Gallery pick; the chosen URI arrives under REQUEST_CODE_IMPORT_FROM_GALLERY and is then
     * cropped.
     */
    private void openImagePicker() {

        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_CODE_IMPORT_FROM_GALLERY);

    }

    /**
     * Each branch matches one request code; scan results all go to handleQrCodeResult, while
     * portrait results chain pick or capture, then crop, then upload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (REQUEST_CODE_QRCODE == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                if (null != data) {
                    String qrCode = data.getStringExtra("result");
                    LogUtils.debug(logTag, "qrcode:" + qrCode);
                    handleQrCodeResult(qrCode);
                }
            }
        } else if (REQUEST_CODE_QRCODE_ZXING == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                if (null != data) {
                    String qrCode = data.getStringExtra("result");
                    LogUtils.debug(logTag, "REQUEST_YUANYANG_SCAN qrcode:" + qrCode);
                    handleQrCodeResult(qrCode);
                }
            }
        } else if (REQUEST_CODE_AVIEXIT == requestCode) {
            // Returns from the Wi-Fi flow re-read the SSID and send it as {"selectedWifiName":…}
            // without checking resultCode.
            refreshWifiInfo();
            String wifiName;
            JSONObject objeck = new JSONObject();
            try {
                objeck.put("selectedWifiName", wifiSsid);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            wifiName = objeck.toString();
            sendWifiMessage(wifiName);
        } else if (REQUEST_CODE_CAPTURE_ACTIVITY == requestCode && resultCode == RESULT_OK && null != data) {
            String qrCode = data.getStringExtra("result_code");
            LogUtils.debug(logTag, "mQRCode:" + qrCode);
            handleQrCodeResult(qrCode);
        } else if (requestCode == REQUEST_CODE_IMPORT_FROM_GALLERY && resultCode == RESULT_OK) {
            cameraImageUri = data.getData();
            startCropImage(cameraImageUri, headImageCropUri, 200, 200);
        } else if (requestCode == REQUEST_CODE_IMPORT_FROM_CAMERA && resultCode == RESULT_OK) {
            // capturePortrait sets cameraImageUri before launching the camera, so the intent data
            // is only a fallback when that field is null.
            if (cameraImageUri == null) {
                cameraImageUri = data.getData();
            }

            LogUtils.info(logTag, "REQUEST_CODE_FROM_CAMERA url = " + cameraImageUri);
            startCropImage(cameraImageUri, headImageCropUri, 200, 200);

        } else if (requestCode == REQUEST_CODE_CROP && headImageCropUri != null
                && resultCode == RESULT_OK) {
            LogUtils.info(logTag, "REQUEST_CODE_CROP url = " + headImageCropUri);
            // The page is told an upload is starting before the network call, then gets a second
            // notice from onError or onComplete.
            sendUploadPortraitResult(null, null, UPLOAD_PORTRAIT_STATE_UPLOADING, 0);

            AccountManager.getInstance().modifyUserProfilePhoto(headImageCropUri.getPath(), new MSmartDataCallback<Bundle>() {
                @Override
                public void onError(MSmartErrorMessage errorMessage) {
                    String msg = errorMessage.getErrorMessage();
                    // Errors pass the SDK's sub error code to the page, together with its message.
                    sendUploadPortraitResult(msg, null, UPLOAD_PORTRAIT_STATE_UPLOADED_ERROR, errorMessage.getSubErrorCode());
                }


                @Override
                public void onComplete(Bundle bundle) {
                    // The picture URL is read from the "profilePicUrl" key; a null bundle sends an
                    // empty URL.
                    String url = bundle != null ? bundle.getString("profilePicUrl") : null;
                    sendUploadPortraitResult(null, url, UPLOAD_PORTRAIT_STATE_UPLOADED_OK, 0);

                }
            });
        }
    }


    /**
     * Builds {"messageBody":{"msg":…,"data":{"url":…,"state":…},"errorCode":n}} for
     * receiveUploadPortrait; null msg and url become empty strings, and msg is placed between
     * quotes without escaping.
     */
    private void sendUploadPortraitResult(String msg, String url, int state, int errorCode) {
        StringBuilder builder = new StringBuilder();
        JSONObject data = new JSONObject();

        try {
            data.put("url", TextUtils.isEmpty(url) ? "" : url);
            data.put("state", 1);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        msg = TextUtils.isEmpty(msg) ? "" : msg;

        builder.append("javascript:mdSmartios.bridge.receiveUploadPortrait(");
        builder.append("'{" + "\"messageBody\":{");

        builder.append("\"msg\":\"" + msg + "\",");

        builder.append("\"data\":" + data + ",");

        builder.append("\"errorCode\":" + errorCode);
        builder.append("}}')");
        String functionName = builder.toString();
        loadUrl(functionName);
    }

    /**
     * Needs mounted external storage, otherwise only a toast is shown. The capture file is named
     * by the current time down to the second with no extension, and its URI is stored before the
     * camera starts so the result handler can crop it.
     */
    private void capturePortrait() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            try {
                File dir = new File(Environment.getExternalStorageDirectory() + "/localMeijuTempImgDir");
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                Intent tempIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                SimpleDateFormat format = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
                String time = format.format(new Date());
                File output = new File(dir, time);
                String filePath = output.getAbsolutePath();
                cameraImageUri = Uri.fromFile(output);
                LogUtils.info(logTag, "create temp picture file:" + cameraImageUri);
                tempIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                startActivityForResult(tempIntent, REQUEST_CODE_IMPORT_FROM_CAMERA);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(getApplicationContext(), "请确认相机有存储空间", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Runs once; the fixed file name means each crop overwrites the previous head image.
     */
    private void initHeadImageUri() {
        if (null == headImageCropUri) {
            try {
                File dir = new File(Environment.getExternalStorageDirectory() + "/localMeijuTempImgDir");
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                String fileName = "meiju_head_image.jpg";
                File output = new File(dir, fileName);
                headImageCropUri = Uri.fromFile(output);
                String path = output.getAbsolutePath();
                LogUtils.info(logTag, "mUserHeadImgUriCropped = " + headImageCropUri);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only credentials, the stored version and the update check start here; the WebView is built
     * later by onDownloadSucceeded, and backBlocked keeps the user in the activity until the
     * update finishes or fails.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        loadSavedAccount();
        version = getVersion();
        LogUtils.debug("mVersion:" + version);

        startTime = System.currentTimeMillis();
        appUpdater = new AppUpdater(updateCallback, version);
        appUpdater.checkUpdate();
        backBlocked = true;
        initHeadImageUri();
    }

    /**
     * Blanks the page, clears history and detaches the WebView from its parent before destroy;
     * nulling the field makes later callbacks no-ops.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != webView && webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        MessageService.getInstance().unregisterCallback();
    }


    /**
     * Back with WebView history asks the page to step back through androidGoBack instead of
     * calling goBack; other keys are consumed while backBlocked is true and otherwise go to the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (null != webView && webView.canGoBack()) {
                goBackInWebView();
                return true;
            }
        }
        return backBlocked || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        LogUtils.debug("onPause");
        super.onPause();
    }

    /**
     * The push callback is registered before pending messages are flushed, so a message that
     * arrives in between is delivered directly. The SSID is resent on every resume, which covers
     * returning from Wi-Fi settings.
     */
    @Override
    protected void onResume() {
        LogUtils.debug("onResume");
        MessageService.getInstance().registerCallback(pushCallback);
        pushPendingMessages();
        refreshWifiInfo();
        String wifiName;
        JSONObject objeck = new JSONObject();
        try {
            objeck.put("selectedWifiName", wifiSsid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        wifiName = objeck.toString();
        sendWifiMessage(wifiName);
        super.onResume();
    }


    /**
     * Unregistering here pairs with the registration in onResume.
     */
    @Override
    protected void onStop() {
        LogUtils.debug("onStop");
        MessageService.getInstance().unregisterCallback();
        super.onStop();
    }

    /**
     * Sends a push as data with errorCode 0 and an empty msg; the message text is inserted as raw
     * JSON and must be valid JSON.
     */
    private boolean pushMessageToH5(String msg) {
        LogUtils.debug("callH5PushMsg:" + msg);
        return sendPushMessage(0, null, msg);
    }

    /**
     * Hands back navigation to the page's own handler, which decides how to go back.
     */
    private void goBackInWebView() {
        String javascriptCodeGoBack = "javascript:mdSmartios.bridge.androidGoBack()";
        loadUrl(javascriptCodeGoBack);
    }

    /**
     * Only runs after the SDK is initialized; a message is removed from the queue only when its
     * script reached a WebView, so messages stay queued while the WebView is absent.
     */
    private void pushPendingMessages() {
        LogUtils.debug("doPushMsg isLogined:" + SdkConfig.getInstance().isInitialized());
        if (SdkConfig.getInstance().isInitialized()) {
            List<String> pendingMessages = MessageService.getInstance().getPendingMessages();
            for (String msg : pendingMessages) {
                if (pushMessageToH5(msg)) {
                    MessageService.getInstance().removePendingMessage(msg);
                }
            }
        }
    }

    /**
     * Delivers each push at once and ignores the return value, so a push that comes before the
     * WebView exists is not queued again here.
     */
    private MessageService.PushCallback pushCallback = new MessageService.PushCallback() {

        @Override
        public void onMessage(final String msg) {
            LogUtils.debug("msg:" + msg);

            pushMessageToH5(msg);

        }
    };

    /**
     * Created during construction, so it is bound to the main thread's looper; a message with what
     * 1 flushes the pending pushes there.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                pushPendingMessages();
            }
        }
    };


    /**
     * Update status callbacks; every UI change is posted with runOnUiThread, so the updater may
     * call these from any thread.
     */
    private AppUpdater.UpdateCallback updateCallback = new AppUpdater.UpdateCallback() {

        @Override
        public void onStatus(final int status) {
            // Status 1 swaps in the loading view and shows the update texts; status 4 only changes
            // the texts, and other values are ignored.
            if (status == 1) {

                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        showLoadingView();
                        if (null != loadingView) {
                            loadingView.setTexts("获取最新更新...", "请勿退出或关闭网络");
                        }
                    }
                });

            } else if (status == 4) {
                // Skipped when no loading view exists, which happens when status 1 was never
                // reported.
                if (null != loadingView) {
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            loadingView.setTexts("下载完毕，解压中...", "解压不消耗网络流量");
                        }
                    });
                }
            }

        }

        @Override
        public void onProgress(final int progress) {
            if (null != loadingView) {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        loadingView.setPercent(progress);
                    }
                });
            }
        }

        // Saving the version first means the next launch checks against the bundle just installed.
        // backBlocked is cleared right away, before the posted runnable builds the WebView.
        @Override
        public void onDownloadSucceeded(String version) {
            LogUtils.debug("time:" + (System.currentTimeMillis() - startTime) + " version:" + version);
            saveVersion(version);
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (null != loadingView) {
                        loadingView.release();
                    }
                    setupWebView();
                }
            });
            backBlocked = false;
        }

        // Clearing backBlocked lets the user leave even if the dialog is dismissed.
        @Override
        public void onDownloadFailed(String reason) {
            backBlocked = false;
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    showDownloadFailedDialog();
                }
            });
        }
    };

    /**
     * Builds receivePushMessage('{"messageBody":{"msg":…,"data":…,"errorCode":n}}'). For (0, null,
     * "{\"a\":1}") the body is {"msg":"","data":{"a":1},"errorCode":0}; null data becomes
     * "data":"".
     */
    private boolean sendPushMessage(int errorCode, String msg, String data) {
        StringBuilder builder = new StringBuilder();

        builder.append("javascript:mdSmartios.bridge.receivePushMessage(");
        builder.append("'{" + "\"messageBody\":{");

        if (msg != null) {
            builder.append("\"msg\":\"" + msg + "\",");
        } else {
            builder.append("\"msg\":\"" + "" + "\",");
        }

        if (data != null) {
            builder.append("\"data\":" + data + ",");
        } else {
            builder.append("\"data\":\"" + "" + "\",");
        }

        builder.append("\"errorCode\":" + errorCode);
        builder.append("}}')");
        String functionName = builder.toString();
        return loadUrl(functionName);
    }

    /**
     * Same envelope as sendPushMessage with the command id as first argument, so the page can
     * match the reply to its request; (7, 0, null, null) gives
     * callbackFunction(7,'{"messageBody":{"msg":"","data":"","errorCode":0}}').
     */
    private void sendCallback(int commandId, int errorCode, String msg, String data) {
        StringBuilder builder = new StringBuilder();

        builder.append("javascript:mdSmartios.bridge.callbackFunction(");
        builder.append(commandId + ",'{" + "\"messageBody\":{");

        if (msg != null) {
            builder.append("\"msg\":\"" + msg + "\",");
        } else {
            builder.append("\"msg\":\"" + "" + "\",");
        }

        if (data != null) {
            builder.append("\"data\":" + data + ",");
        } else {
            builder.append("\"data\":\"" + "" + "\",");
        }

        builder.append("\"errorCode\":" + errorCode);
        builder.append("}}')");
        String functionName = builder.toString();
        loadUrl(functionName);
    }

    void sendCallback(int commandId, int errorCode, String msg) {
        sendCallback(commandId, errorCode, msg, null);
    }

    void sendCallbackWithCode(int commandId, int errorCode) {
        sendCallback(commandId, errorCode, null, null);
    }

    /**
     * Chooses the code sent to the page: error 4356 sends its sub code (sub code 12 gives 12),
     * error 4352 with sub code 0 sends -9999, and anything else, including 4352 with sub code 5,
     * sends the main code. A null message sends no callback.
     */
    void sendErrorCallback(int commandId, MSmartErrorMessage errorMessage) {
        if (errorMessage != null) {
            int errorCode = errorMessage.getErrorCode();
            int code = errorMessage.getErrorCode() == 4356 ? errorMessage.getSubErrorCode() : errorCode;
            sendCallback(commandId,
                    errorMessage.getErrorCode() == 4352 && errorMessage.getSubErrorCode() == 0 ? -9999 : code,
                    null, null);
        }
    }

    void sendCallbackMessage(int commandId, String data) {
        sendCallback(commandId, 0, null, data);
    }

    private void sendCallbackData(int commandId, int errorCode, String data) {
        sendCallback(commandId, errorCode, null, data);
    }

    private void sendCallbackWithMessage(int commandId, int errorCode, String msg) {
        sendCallback(commandId, errorCode, msg, null);
    }

    /**
     * Status notice whose data is {"url":…,"status":n}; returns whether a WebView took the script.
     */
    boolean sendPluginDownloadStatus(int errorCode, String msg, String url, int status) {
        StringBuilder builder = new StringBuilder();

        builder.append("javascript:mdSmartios.bridge.pluginDownLoadStatusNotice(");
        builder.append("'{" + "\"messageBody\":{");

        if (msg != null) {
            builder.append("\"msg\":\"" + msg + "\",");
        } else {
            builder.append("\"msg\":\"" + "" + "\",");
        }

        JSONObject data = new JSONObject();
        try {
            data.put("url", TextUtils.isEmpty(url) ? "" : url);
            data.put("status", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        builder.append("\"data\":" + data + ",");
        builder.append("\"errorCode\":" + errorCode);
        builder.append("}}')");
        return loadUrl(builder.toString());
    }

    /**
     * Converts a whole percent to a fraction, so 45 is sent as 0.45.
     */
    final boolean sendPluginDownloadProgress(int errorCode, String msg, String url, int percent) {
        float progress = percent / 100.0F;
        StringBuilder builder = new StringBuilder();

        builder.append("javascript:mdSmartios.bridge.pluginDownLoadProgressNotice(");
        builder.append("'{" + "\"messageBody\":{");

        if (msg != null) {
            builder.append("\"msg\":\"" + msg + "\",");
        } else {
            builder.append("\"msg\":\"" + "" + "\",");
        }

        JSONObject data = new JSONObject();
        try {
            data.put("url", TextUtils.isEmpty(url) ? "" : url);
            data.put("progress", progress);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        builder.append("\"data\":" + data + ",");
        builder.append("\"errorCode\":" + errorCode);
        builder.append("}}')");
        return loadUrl(builder.toString());
    }

    /**
     * Channel for network-setup progress; the configurator callbacks send step numbers as data and
     * failures as errorCode with a message.
     */
    private void sendConnectResult(int errorCode, String msg, String data) {
        StringBuilder builder = new StringBuilder();

        builder.append("javascript:mdSmartios.bridge.receiveConnectResult(");
        builder.append("'{" + "\"messageBody\":{");

        if (msg != null) {
            builder.append("\"msg\":\"" + msg + "\",");
        } else {
            builder.append("\"msg\":\"" + "" + "\",");
        }

        if (data != null) {
            builder.append("\"data\":" + data + ",");
        } else {
            builder.append("\"data\":\"" + "" + "\",");
        }

        builder.append("\"errorCode\":" + errorCode);
        builder.append("}}')");
        loadUrl(builder.toString());
    }

    /**
     * Sends raw bytes to the device; replies are routed by whether the page still waits for this
     * command id. The id is narrowed to short by the caller, so values above 32767 wrap before
     * reaching here.
     */
    public void sendTransparentCommand(final String deviceId, final short commandId, byte[] command) {
        LogUtils.debug("switchTransparent(),deviceId------------------------:" + deviceId + " commandId " + commandId);


        DeviceManager.getInstance().sendData(deviceId, command, new MSmartDataCallback<byte[]>() {
            @Override
            public void onComplete(final byte[] data) {
                if (data != null) {
                    // A reply for a device other than the current mDeviceId is dropped, because
                    // the page has since switched device through another startCmdProcess.
                    if (!deviceId.equals(mDeviceId)) {
                        LogUtils.debug("Transport return, !deviceId.equals(mDeviceId)");
                        return;
                    }

                    byte header = data[0];
                    // Only frames whose first byte is 0xAA are forwarded; any other first byte is
                    // logged and ignored.
                    if (header != (byte) 0xAA) {
                        LogUtils.debug("Transport onSuccess(). 0xAO设备异常主动上报事件。");
                        return;
                    }

                    // A pending id means this is the answer to the page's request and goes to
                    // callbackFunction; otherwise the frame counts as a report and goes to
                    // recieveMessage unless the byte at index 9 is 2 or 3.
                    if (isCommandPending(commandId)) {
                        LogUtils.debug("----------CALL_BACK_FUNCTION------------ " + QrCodeUtils.bytesToString(data, true));
                        callJsFunction(CALL_JS_FUNCTION_CALL_BACK_FUNCTION, QrCodeUtils.bytesToString(data, true), commandId);


                    } else {
                        if (data[9] != 3 && data[9] != 2) {
                            LogUtils.debug("----------CALL_RECEIVE------------ " + QrCodeUtils.bytesToString(data, true));
                            callJsFunction(CALL_JS_FUNCTION_CALL_RECEIVE, QrCodeUtils.bytesToString(data, true), commandId);
                        }
                    }
                    // The id is removed on both paths, so a later frame with the same id is
                    // treated as a report.
                    removePendingCommand("" + commandId);


                }
            }

            @Override
            public void onError(MSmartErrorMessage errorMessage) {
                // Errors for a device that is no longer current are ignored, as on success.
                if (!deviceId.equals(mDeviceId)) {
                    return;
                }


                int errorCode = errorMessage.getErrorCode();
                String msg = errorMessage.getErrorMessage();
                LogUtils.debug("------Transport onError(),errorCode:" + errorCode + "devId " + deviceId + ",commandId:" + commandId);
                LogUtils.debug("Transport onError(),errorCode:" + errorCode + ",msg:" + msg);

                // Errors are reported only while the id is pending, or for the codes 4032, 4106
                // and 1009, which are always passed on.
                if (isCommandPending(commandId) || errorCode == 4032 || errorCode == 4106 || errorCode == 1009) {
                    LogUtils.debug("jumpOtherPlugin:" + errorCode + ",msg:" + msg);

                    if (errorCode == 4032 || errorCode == 4106 || errorCode == 1009) {
                        LogUtils.error("send data timeout!");
                        LogUtils.debug("----------CALL_RECEIVE------------: null ");
                        callJsFunction(CALL_JS_FUNCTION_CALL_RECEIVE, "", commandId);
                    } else if (errorCode == 4356 || errorCode == 4353) {
                        // Codes 4356 and 4353 send errorCode 1 with the SDK message as data; other
                        // pending errors send the sub error code.
                        sendCallbackData(commandId, 1, errorMessage.getErrorMessage());
                    } else {
                        sendCallbackWithCode(commandId, errorMessage.getSubErrorCode());
                    }

                    LogUtils.debug("jumpOtherPlugin:" + errorCode + ",msg:" + msg);
                }
            }
        });
    }


    /**
     * Each action picks one bridge function and wraps data in its own envelope; nothing happens
     * without a WebView.
     */
    public void callJsFunction(int callAction, String data, int commandId) {
        if (webView == null) {
            return;
        }
        switch (callAction) {
            case CALL_JS_FUNCTION_CALL_BACK_FUNCTION:
                LogUtils.debug("call_back_functionmCommandId:javascript:mdSmartios.bridge.callbackFunction(" + commandId + ",'{\"messageBody\":[" + data + "]}')");
                // A command id of 1 is sent to the page as 0 for this action and for
                // CALL_JS_FUNCTION_VALUE; every other id passes unchanged.
                if (commandId == 1) {
                    commandId = 0;
                }
                // The data is placed inside square brackets, so messageBody reaches the page as an
                // array.
                webView.loadUrl("javascript:mdSmartios.bridge.callbackFunction(" + commandId + ",'{\"messageBody\":[" + data + "]}')");
                break;

            case CALL_JS_FUNCTION_CALL_RECEIVE:
                LogUtils.debug("call_receive:" + data);
                // Empty data is not sent, so an empty receive produces no script.
                if (!TextUtils.isEmpty(data)) {
                    webView.loadUrl("javascript:mdSmartios.bridge.recieveMessage('{\"messageBody\":[" + data + "]}')");
                }
                break;


            case CALL_JS_FUNCTION_CALL_OBJVALUE:
                LogUtils.debug("CALL_OBJVALUE(),mCommandId:javascript:mdSmartios.bridge.retObjcValue = " + commandId);
                // Assigns the id to the bridge variable retObjcValue instead of calling a
                // function.
                webView.loadUrl("javascript:mdSmartios.bridge.retObjcValue = " + commandId);
                break;
            case TO_CONTROLPANEL:
                LogUtils.debug("to_controlpanel:" + data);
                break;
            case TO_GOBACK:
                LogUtils.debug("to_goback:" + data);

                break;
            case TO_TIMEOUT:
                // Same callback as a normal reply but with errCode 1 and errMessage TimeOut added
                // next to messageBody.
                LogUtils.debug("to_timeout:javascript:mdSmartios.bridge.callbackFunction(" + commandId + ",'{\"messageBody\":[" + data + "],\"errCode\":1,\"errMessage\":\"TimeOut\"}')");
                webView.loadUrl("javascript:mdSmartios.bridge.callbackFunction(" + commandId + ",'{\"messageBody\":[" + data + "],\"errCode\":1,\"errMessage\":\"TimeOut\"}')");
                break;
            case TO_NO_ACTION:
                break;

            case TO_REFRESH:
                LogUtils.debug("TO_REFRESH");
                break;

            case TO_APPLICATIONID:
                LogUtils.debug("TO_APPLICATIONID javascript:mdSmartios.bridge.setApplicationIdValue('" + data + "')");
                webView.loadUrl("javascript:mdSmartios.bridge.setApplicationIdValue('" + data + "')");
                break;
            case H5_SET_CURRENT_APPLIANCE_SUBTYPE:
                LogUtils.debug("javascript:mdSmartios.bridge.setcurrentApplianceSubtype(" + data + ")");
                webView.loadUrl("javascript:mdSmartios.bridge.setcurrentApplianceSubtype(" + data + ")");
                break;
            case H5_SET_CONFIG_INFO:
                // Passes the id and the data, in single quotes, to setConfigInfo.
                LogUtils.debug("TO_CONFIGINFO javascript:mdSmartios.bridge.setConfigInfo(" + commandId + ",'" + data + "')");
                webView.loadUrl("javascript:mdSmartios.bridge.setConfigInfo(" + commandId + ",'" + data + "')");
                break;
            case H5_SET_SNVALUE:
                LogUtils.debug("javascript:mdSmartios.bridge.setSnValue(" + data + ")");
                webView.loadUrl("javascript:mdSmartios.bridge.setSnValue(" + data + ")");
                break;
            case CALL_JS_FUNCTION_TO_CARDTITLE:
                LogUtils.debug("TO_CARDTITLE javascript:mdSmartios.bridge.setCardTitle('{\"messageBody\":" + data + "}')");
                webView.loadUrl("javascript:mdSmartios.bridge.setCardTitle('{\"messageBody\":" + data + "}')");
                break;

            case H5_PUSH_APNS_MSG:
                LogUtils.verbose("javascript:mdSmartios.bridge.callbackFunction(" + commandId + ",'{\"messageBody\":" + data + "}')");
                webView.loadUrl("javascript:mdSmartios.bridge.callbackFunction(" + commandId + ",'{\"messageBody\":" + data + "}')");
                break;
            case H5_RECEIVE_APNS:
                LogUtils.debug("javascript:mdSmartios.bridge.recieveAPNS(" + data + ")");
                webView.loadUrl("javascript:mdSmartios.bridge.recieveAPNS(" + data + ")");
                break;
            case CALL_JS_FUNCTION_VALUE:
                LogUtils.info(logTag, "call_back_functionmCommandId:javascript:mdSmartios.bridge.callbackFunction(" + commandId + ",'{\"messageBody\":" + data + "}')");
                if (commandId == 1) {
                    commandId = 0;
                }
                webView.loadUrl("javascript:mdSmartios.bridge.callbackFunction(" + commandId + ",'{\"messageBody\":" + data + "}')");
                break;
            case CALL_JS_FUNCTION_STRING_VALUE:
                LogUtils.info(logTag, "call_back_functionmCommandId:javascript:mdSmartios.bridge.callbackFunction(" + commandId + ",{\"messageBody\":\"" + data + "\"})");
                // Unlike the other callbacks, the body is an object literal rather than a quoted
                // JSON string, and data is placed between double quotes.
                webView.loadUrl("javascript:mdSmartios.bridge.callbackFunction(" + commandId + ",{\"messageBody\":\"" + data + "\"})");
                break;
            case H5_SHARE_MSG:
                LogUtils.info(logTag, "javascript:mdSmartios.bridge.callbackFunction(" + commandId + ",'{\"messageBody\":{\"data\":" + data + "}}')");
                webView.loadUrl("javascript:mdSmartios.bridge.callbackFunction(" + commandId + ",'{\"messageBody\":{\"data\":" + data + "}}')");
                break;
            case H5_GET_DETAIL_PARAMS:
                LogUtils.info(logTag, "javascript:mdSmartios.bridge.callbackFunction(" + commandId + ",'{\"messageBody\":" + data + "}')");
                webView.loadUrl("javascript:mdSmartios.bridge.callbackFunction(" + commandId + ",'{\"messageBody\":" + data + "}')");
                break;
            case H5_FLOBACK_TO_APP:
                LogUtils.info(logTag, "javascript:backToApp()");
                webView.loadUrl("javascript:backToApp()");
                break;
            case H5_ALTERNATIVE_UPDATE_MUSIC_SHEET:
                LogUtils.debug("javascript:updateSongList(" + data + ")");
                webView.loadUrl("javascript:updateSongList(" + data + ")");
                break;
            case H5_ALTERNATIVE_PUSH_MUSIC_MESSAGE:
               webView.loadUrl("javascript:musicDataCallBack(" + data + ")");
                break;
            case H5_ALTERNATIVE_REQUEST_DATA_TRANSMIT:
                // Removes every two-character backslash-n sequence from the data before it is
                // embedded in the string literal.
                LogUtils.debug("javascript:mdSmartios.bridge.setDataTransmit(" + commandId + ",'{\"messageBody\":{\"result\":{\"returnData\":" + data.replace("\\n", "") + "},\"errorCode\":\"0\"}}')");
                webView.loadUrl("javascript:mdSmartios.bridge.setDataTransmit(" + commandId + ",'{\"messageBody\":{\"result\":{\"returnData\":" + data.replace("\\n", "") + "},\"errorCode\":\"0\"}}')");
                break;

            case TO_XIAOMI_WRISTBAND_SCAN:
                LogUtils.debug("TO_XIAOMI_WRISTBAND_SCAN javascript:mdSmartios.bridge.setMiScanBack(" + data + ")");
                LogUtils.debug("TO_XIAOMI_WRISTBAND_SCAN WebView" + webView.hashCode());
                webView.loadUrl("javascript:mdSmartios.bridge.setMiScanBack(" + data + ")");
                break;
            case TO_XIAOMI_WRISTBAND_LOGIN:
                LogUtils.debug("TO_XIAOMI_WRISTBAND_LOGIN javascript:mdSmartios.bridge.setMiLoginBack(" + data + ")");
                LogUtils.debug("TO_XIAOMI_WRISTBAND_LOGIN WebView" + webView.hashCode());
                webView.loadUrl("javascript:mdSmartios.bridge.setMiLoginBack(" + data + ")");
                break;
            case TO_FIRMWARE_UPDATE:
                LogUtils.debug("TO_FIRMWARE_UPDATE:" + data);
                webView.loadUrl("javascript:mdSmartios.bridge.setFirmwareUpdateBack(" + data + ")");
                break;
            case TO_MI_UPGRADE_PROGRESS:
                LogUtils.debug("TO_MI_UPGRADE_PROGRESS:" + data);
                webView.loadUrl("javascript:mdSmartios.bridge.setMiUpgradeProgressBack(" + data + ")");
                break;
            case TO_ANDROID_GOBACK:
                LogUtils.debug("TO_ANDROID_GOBACK:" + data);
                webView.loadUrl("javascript:mdSmartios.bridge.setAndroidGoBack()");
                break;
            case H5_GET_USER_APPLIANCE_LIST:

                // Data is placed inside the braces, so callers pass bare key/value pairs without
                // outer braces.
                LogUtils.debug("javascript:mdSmartios.bridge.setUserApplianceList('{\"messageBody\":{" + data + "}}')");
                webView.loadUrl("javascript:mdSmartios.bridge.setUserApplianceList('{\"messageBody\":{" + data + "}}')");
                break;
            case H5_GET_USER_INFO:
                LogUtils.debug("javascript:mdSmartios.bridge.setUserInfo('{\"messageBody\":{" + data + "}}')");
                webView.loadUrl("javascript:mdSmartios.bridge.setUserInfo('{\"messageBody\":{" + data + "}}')");
                break;
            default:
                break;
        }
    }

    /**
     * Builds the login status object; a null userName or houseinfos is left out because org.json
     * removes keys put with null. ("user1", "0", false, null) gives
     * {"userMobile":"user1","loginStatus":false,"userId":"0"}.
     */
    private String buildLoginStatusJson(String userName, String userId, boolean loginState, JSONArray houseinfos) {

        JSONObject objeck = new JSONObject();
        try {
            objeck.put("userMobile", userName);
            objeck.put("loginStatus", loginState);
            objeck.put("userId", userId);
            objeck.put("houseinfos", houseinfos);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return objeck.toString();
    }


    @Override
    public void onPageLoaded() {

    }


    /**
     * Progress contract shared by the gateway, direct and Wi-Fi configurators: step numbers, the
     * final added device with its house, or an SDK error.
     */
    public interface ConfigStepCallback {
        void onStep(int step);

        void onDeviceAdded(Device device, String houseId);

        void onError(MSmartErrorMessage errorMessage);
    }

    /**
     * Looks up the user for a phone number and answers the page with {"id":userId}, or with the
     * mapped error code.
     */
    private void queryUserId(String phoneNumber, final int commandId) {
        AccountManager.getInstance().searchUserInfo(phoneNumber, new MSmartDataCallback<Bundle>() {
            @Override
            public void onComplete(Bundle bundle) {
                String userId = bundle.getString("userId");
                LogUtils.debug("userID:" + userId);
                JSONObject data = new JSONObject();
                try {
                    data.put("id", userId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                sendCallbackMessage(commandId, data.toString());
            }

            @Override
            public void onError(MSmartErrorMessage errorMessage) {
                sendErrorCallback(commandId, errorMessage);
            }
        });
    }


    /**
     * Replaces any earlier gateway configurator and starts a new one. Each step goes to the page
     * as {"step":n}, and a finished setup sends step 3 with the appliance id, name and house.
     */
    private void startGatewayConfig(String wifiPassword, String wifiName, String houseId) {
        if (gatewayConfigurator != null) {
            gatewayConfigurator = null;
        }
        gatewayConfigurator = new GatewayConfigurator(getApplication(), wifiPassword, wifiName, houseId, new ConfigStepCallback() {
            @Override
            public void onStep(int step) {
                LogUtils.debug("onStep:" + step);
                JSONObject data = new JSONObject();
                try {
                    data.put("step", step);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                sendConnectResult(0, null, data.toString());
            }
            @Override
            public void onError(MSmartErrorMessage errorMessage) {
                // Error 4356 sends its sub code, the same rule as in sendErrorCallback, except
                // that no -9999 case exists here.
                if (errorMessage.getErrorCode() == 4356) {
                    sendConnectResult(errorMessage.getSubErrorCode(), errorMessage.getErrorMessage(), null);
                } else {
                    sendConnectResult(errorMessage.getErrorCode(), errorMessage.getErrorMessage(), null);
                }
            }

            @Override
            public void onDeviceAdded(Device device, String houseId) {
                LogUtils.debug("houseID:" + houseId + " device:" + device);
                JSONObject data = new JSONObject();
                try {
                    data.put("step", 3);
                    data.put("applianceId", device.getDeviceID());
                    data.put("applianceName", device.getDeviceName());
                    data.put("houseId", houseId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                sendConnectResult(0, null, data.toString());

            }
        });
        gatewayConfigurator.start();
    }


    /**
     * Direct setup reports the gatewayId and houseId captured at start as the result, not the
     * device and house passed to onDeviceAdded.
     */
    private void startDirectConfig(String wifiPassword, final String gatewayId, final String houseId) {
        if (deviceConfigurator != null) {
            deviceConfigurator = null;
        }
        deviceConfigurator = new DeviceConfigurator(getApplication(), wifiPassword, gatewayId, new ConfigStepCallback() {
            @Override
            public void onStep(int step) {
                LogUtils.debug("onStep:" + step);
                JSONObject data = new JSONObject();
                try {
                    data.put("step", step);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                sendConnectResult(0, null, data.toString());
            }

            @Override
            public void onError(MSmartErrorMessage errorMessage) {
                if (errorMessage.getErrorCode() == 4356) {
                    sendConnectResult(errorMessage.getSubErrorCode(), errorMessage.getErrorMessage(), null);
                } else {
                    sendConnectResult(errorMessage.getErrorCode(), errorMessage.getErrorMessage(), null);
                }
            }

            @Override
            public void onDeviceAdded(Device device, String addedHouseId) {
                JSONObject data = new JSONObject();
                try {
                    data.put("step", 3);
                    data.put("applianceId", gatewayId);
                    data.put("houseId", houseId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                sendConnectResult(0, null, data.toString());
            }


        });
        deviceConfigurator.start();
    }

    /**
     * Converts the page's configureType into the SDK mode: 1 becomes 6101, 2 becomes 6102, 3
     * becomes 6116 and 4 becomes 6117, the reverse of the mapping in handleQrCodeResult; any other
     * value passes unchanged.
     */
    private void startWifiConfig(final String wifiSsid, String wifiPassword, int configureType, String deivceSsid, String houseId) {
        if (wifiConfigurator != null) {
            wifiConfigurator = null;
        }

        // The capabilities come from the last scan and may be null when the network was not seen.
        String wifiCapabilities = getWifiCapabilities(wifiSsid);

        int configType = configureType;

        if (configureType == 1) {
            configType = 6101;
        } else if (configureType == 3) {
            configType = 6116;
        } else if (configureType == 2) {
            configType = 6102;
        } else if (configureType == 4) {
            configType = 6117;
        }
        wifiConfigurator = new WifiConfigurator();
        wifiConfigurator.configure(wifiSsid, wifiPassword, wifiCapabilities, configType, deivceSsid, null, houseId, new ConfigStepCallback() {

            // Intermediate steps are only logged on this path; the page hears only the final
            // result or an error.
            @Override
            public void onStep(int step) {
                LogUtils.debug("onStep:" + step);
            }

            @Override
            public void onError(MSmartErrorMessage errorMessage) {
                LogUtils.debug("onError :" + errorMessage.getErrorCode() + " msg:" + errorMessage.getErrorMessage());
                if (errorMessage.getErrorCode() == 4356) {
                    sendConnectResult(errorMessage.getSubErrorCode(), errorMessage.getErrorMessage(), null);
                } else {
                    sendConnectResult(errorMessage.getErrorCode(), errorMessage.getErrorMessage(), null);
                }
            }
            @Override
            public void onDeviceAdded(Device device, String houseId) {
                LogUtils.debug("onSuccess:");
                JSONObject data = new JSONObject();
                try {
                    data.put("step", 3);
                    data.put("applianceId", device.getDeviceID());
                    data.put("applianceName", device.getDeviceName());
                    data.put("houseId", houseId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                sendConnectResult(0, null, data.toString());
            }
        });
        wifiConfigurator.start();
    }


    /**
     * Runs HttpPostTask on a new plain thread for each call, so no request waits for another.
     */
    private void runAsync(String url, int commandId) {
        Runnable runnable = new HttpPostTask(this, url, commandId);
        Thread thread = new Thread(runnable);
        thread.start();
    }

    /**
     * Keywords that cardActionCallback looks for with contains, in the order of its branches.
     */
    String controlPanelPageAction = "showControlPanelPage";
    String errorAction = "error";
    String openWebAction = "openWeb";
    String jumpOtherPluginAction = "jumpOtherPlugin";
    String showAlertAction = "showAlert";
    /**
     * Branches are tested in order with contains, so a message that contains "error" anywhere is
     * taken by the error branch before showAlert is checked. onUrlIntercepted only sends paths
     * that contain showAlert.
     */
    private DeviceActivity.PluginCallback cardActionCallback = new DeviceActivity.PluginCallback() {
        @Override
        public void onMessage(String msg) {
            LogUtils.debug("jumpOtherPlugin data:" + msg);
            if (msg.contains(controlPanelPageAction)) {
                String[] path = msg.split(controlPanelPageAction);
                if (1 < path.length) {
                    String params = path[1];
                    try {
                        // The '?' that starts the query is removed with replace, which also
                        // removes every other '?' in the JSON.
                        new JSONObject(params.replace("?", "")).optString("controlPanelName");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else if (msg.contains(errorAction)) {
                String errordata = msg.replace(errorAction + "?", "");
                try {
                    JSONObject jsonObject = new JSONObject(errordata);
                    jsonObject.optString("deviceId");
                    int errorCode = jsonObject.optInt("errorCode");
                    if (errorCode == 4032
                            || errorCode == 4106
                            || errorCode == 1009
                            || errorCode == 1005) {
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.contains(showAlertAction)) {
                String[] path = msg.split(showAlertAction);
                if (1 < path.length) {
                    String params = path[1];
                    try {
                        // cmdParamers holds JSON text and is parsed a second time to get title and
                        // message; a missing key throws JSONException, which is logged, and no
                        // dialog is shown.
                        String cmdParamers = new JSONObject(params.replace("?", "")).getString("cmdParamers");
                        JSONObject jsonObject0 = new JSONObject(cmdParamers);
                        AlertDialog.Builder builder = new AlertDialog.Builder(H5Activity.this);
                        builder.setTitle(jsonObject0.getString("title"));
                        builder.setMessage(jsonObject0.getString("message"));
                        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                        // Not cancelable, so only the OK button closes the dialog.
                        builder.setCancelable(false);
                        builder.create();
                        builder.show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            } else if (msg.contains(jumpOtherPluginAction)) {
                LogUtils.debug("jumpOtherPlugin CARD_TO_JUMP");
                String[] path = msg.split("jumpOtherPlugin");
                if (1 < path.length) {
                    String params = path[1];
                    try {
                        JSONObject jsonObject = new JSONObject(params.replace("?", ""));
                        if (params.contains("applianceId")) {
                            jsonObject.getJSONObject("cmdParamers").getString("applianceId");
                        } else {
                            jsonObject.getString("cmdParamers");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }

            } else if (msg.contains(openWebAction)) {
                String[] path = msg.split(openWebAction);
                if (1 < path.length) {
                    String params = path[1];
                    try {
                        TextUtils.isEmpty(new JSONObject(params.replace("?", "")).getString("cmdParamers"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    /**
     * Synchronized so that bridge calls from different threads cannot interleave their changes to
     * commandId, mDeviceId and the pending list. Branches are tested with contains in a fixed
     * order and the first match wins, so a new action name that contains an earlier keyword would
     * be caught by that branch.
     */
    @Override
    public synchronized void onUrlIntercepted(String urlWithAction) {
        if (webView == null) {
            return;
        }

        String callPath = urlWithAction;
        try {
            // Undoes percent-encoding and turns '+' into a space; if decoding fails, the raw URL
            // is dispatched.
            callPath = URLDecoder.decode(urlWithAction);
        } catch (IllegalArgumentException e) {
            LogUtils.error("decode callPath failed : " + e.getMessage());
        }

        // The page sends ?{"cammandId":n,"deviceId":…} followed by a bracketed byte list; the
        // bytes are read from the first '[' to the first ']' of the whole path.
        if (callPath.contains("iosbridge://startCmdProcess")) {
            String[] strs = callPath.split("iosbridge://startCmdProcess");
            if (strs.length > 1) {
                String payloadDataStr = strs[1];
                try {
                    // replaceFirst removes only the leading '?', so question marks inside values
                    // survive, unlike branches that use replace.
                    JSONObject objeck = new JSONObject(payloadDataStr.replaceFirst("\\?", ""));
                    commandId = objeck.getInt("cammandId");
                    mDeviceId = objeck.getString("deviceId");
                    // The id is recorded before the bytes are sent, so a fast reply already finds
                    // it pending, and retObjcValue is set after the send call returns.
                    addPendingCommand(commandId);
                    sendTransparentCommand(mDeviceId, (short) commandId, QrCodeUtils.parseByteArray(callPath.substring(callPath.indexOf("[") + 1, callPath.indexOf("]"))));
                    callJsFunction(CALL_JS_FUNCTION_CALL_OBJVALUE, "", commandId);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        } else if (callPath.contains("iosbridge://showControlPanelPage")) {
            // no action
        } else if (callPath.contains("iosbridge://goBack")) {
            callJsFunction(TO_GOBACK, callPath, 0);
        } else if (callPath.contains("iosbridge://jumpOtherPlugin")) {
            if (callPath.contains("showYB200Video")) {
                String videoPath = "iosbridge://showYB200Video?{\"sn\":" + getDeviceSn() + "}";
                LogUtils.debug("jumpOtherPlugin = " + videoPath);
            } else {
                LogUtils.debug("jumpOtherPlugin = " + callPath);
            }
        } else if (callPath.contains("getDeviceSN") || callPath.contains("getApplianceID")
                || callPath.contains("getApplianceSubtype")) {
            LogUtils.info(logTag, "callNativeValue start  ");
            handleNativeCall(callPath);
        } else if (callPath.contains("getCurrentDevSN")) {
            // Sends the SN in single quotes so setSnValue receives a string; with no device the
            // argument is empty.
            callJsFunction(H5_SET_SNVALUE, getDeviceSn(), 0);
        } else if (callPath.contains("getCurrentApplianceID")) {
            LogUtils.debug("----------getCurrentApplianceID = " + mDeviceId);
            // Reports the device id from the last startCmdProcess; before any command it is null.
            callJsFunction(TO_APPLICATIONID, mDeviceId, 0);

        } else if (callPath.contains("UMengshare")) {
            // no action
        } else if (callPath.contains("getCurrentApplianceSubtype")) {
            callJsFunction(H5_SET_CURRENT_APPLIANCE_SUBTYPE, getDeviceSubtype(), 0);
        } else if (callPath.contains("getCardTitle")) {
            callJsFunction(CALL_JS_FUNCTION_TO_CARDTITLE, getDeviceName(), 0);

        } else if (callPath.contains("getUserInfo")) {
            LogUtils.debug("========GetUserInfo");
        } else if (callPath.contains("getUserApplianceList")) {
            // no action
        } else if (callPath.contains("showAlert")) {
            if (cardActionCallback != null) {
                cardActionCallback.onMessage(callPath);
            }
        } else if (callPath.contains("getConfigInfo")) {
            String[] path = callPath.split("getConfigInfo");
            if (1 < path.length) {
                String params = path[1];
                try {
                    JSONObject jsonObject = new JSONObject(params.replaceFirst("\\?", ""));
                    String filePath = jsonObject.getString("fileName");
                    jsonObject.getInt("cammandId");
                    filePath.split("/config/");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (callPath.contains("requestDataTransmit")) {
            String[] strs = callPath.split("requestDataTransmit");
            if (strs.length > 1) {
                String message = strs[1];
                LogUtils.debug("JSON----》" + message);
                try {
                    JSONObject jsonObject = new JSONObject(message.replaceFirst("\\?", ""));
                    JSONObject jsonObject0 = jsonObject.getJSONObject("cmdParamers");
                    jsonObject.getString("cammandId");
                    if (jsonObject0.has("queryStrings")) {
                        QrCodeUtils.toQueryString(jsonObject0.getJSONObject("queryStrings"));
                    }
                    if (jsonObject0.has("type")) {
                        jsonObject0.getString("type");
                    }
                    JSONObject transmitData = jsonObject0.getJSONObject("transmitData");
                    if (transmitData.has("data")) {
                        QrCodeUtils.parseQueryToJson(transmitData.optString("data")).toString();
                    } else {
                        transmitData.toString();
                    }
                } catch (JSONException e) {
                    LogUtils.error("handle RequestDataTransmit failed :" + e.getMessage());
                }
            }
        } else if (callPath.contains("openWeb")) {
            LogUtils.error("callPathcallPath :" + callPath);
        } else if (callPath.contains("showProgress") || callPath.contains("closeProgress")
                || callPath.contains("MiScan") || callPath.contains("MiLogin")
                || callPath.contains("FirmwareUpdate") || callPath.contains("MiUpgradeProgress")) {
            // no action
        } else if (callPath.contains("setterVal")) {
            // Saves each key of the JSON through the WebView's JS interface; getString turns
            // numbers into their text.
            String[] strs = callPath.split("setterVal");
            if (strs.length > 1) {
                try {
                    JSONObject jsonObject = new JSONObject(strs[1].replaceFirst("\\?", ""));
                    Iterator<String> keys = jsonObject.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        String value = jsonObject.getString(key);
                        webView.getJsCallInterface().saveJsData(key, value);
                    }
                } catch (JSONException e) {
                    // ignored
                }
            }
        } else if (callPath.contains("getterVal")) {
            String[] strs = callPath.split("getterVal");
            if (strs.length > 1) {
                try {
                    JSONObject jsonObject = new JSONObject(strs[1].replaceFirst("\\?", ""));
                    String keyName = jsonObject.getString("keyName");
                    // With a command id, the value comes back through callbackFunction, or
                    // callFailure with -1 when it is empty. Without one, a non-empty value is
                    // pushed through putValueToStorage and an empty one is ignored.
                    if (jsonObject.has("cammandId")) {
                        int cammandId = jsonObject.getInt("cammandId");
                        String jsData = webView.getJsCallInterface().getJsData(keyName, "");
                        if (TextUtils.isEmpty(jsData)) {
                            LogUtils.debug(String.format("%s(%s,%s,%s)",
                                    "javascript:mdSmartios.bridge.callFailure", cammandId, -1,
                                    "Empty value for key!"));
                            // callFailure gets the id and -1 as quoted strings.
                            webView.loadUrl(String.format("%s('%d','%d','%s')",
                                    "javascript:mdSmartios.bridge.callFailure", cammandId, -1,
                                    "Empty value for key!"));
                        } else {
                            LogUtils.debug(String.format("%s(%s,{\"messageBody\":\"%s\"})",
                                    "javascript:mdSmartios.bridge.callbackFunction", cammandId, jsData));
                            webView.loadUrl(String.format("%s(%s,'{\"messageBody\":\"%s\"}')",
                                    "javascript:mdSmartios.bridge.callbackFunction", cammandId, jsData));
                        }
                    } else {
                        String jsData = webView.getJsCallInterface().getJsData(keyName, "");
                        if (!TextUtils.isEmpty(jsData)) {
                            LogUtils.debug(String.format("%s(%s,%s)",
                                    "javascript:mdSmartios.bridge.putValueToStorage", keyName, jsData));
                            webView.loadUrl(String.format("%s('%s','%s')",
                                    "javascript:mdSmartios.bridge.putValueToStorage", keyName, jsData));
                        }
                    }
                } catch (Exception e) {
                    LogUtils.error(e.toString());
                }
            }
        } else if (callPath.contains("b2baction?")) {
            // The split argument is a regex in which '?' makes the final n optional; the split
            // still falls right after b2baction, and the leading '?' of the rest is removed by
            // replace.
            actionParts = callPath.split("b2baction?");
            if (actionParts.length > 1) {
                String params = actionParts[1];
                try {
                    JSONObject jsonObject = new JSONObject(params.replace("?", ""));
                    final int cmdId = jsonObject.getInt("cammandId");
                    // The page's relative url is placed under the b2bgateway/ path before posting.
                    String url = "b2bgateway/" + jsonObject.getString("url");
                    // '%' signs that do not start a valid escape are encoded before decoding
                    String body = URLDecoder.decode(jsonObject.getString("params")
                            .replaceAll("%(?![0-9a-fA-F]{2})", "%25"));
                    ModelNetTaskBean bean = new ModelNetTaskBean();
                    bean.domain = "iot.example";
                    bean.port = 10050;
                    bean.url = url;
                    bean.body = body;
                    // Posts the body to the model server host and port set on the bean, under the
                    // "v2" path segment; the reply returns through the anonymous callback.
                    ModelServerManager.getInstance().postHttpData(bean.domain, bean.port, "v2", bean.url, null,
                            bean.body, new MSmartDataCallback() {
                        @Override
                        public void onComplete(Object result) {
                            LogUtils.debug("postHttpData result:" + result.toString());
                            try {
                                String response = result.toString();
                                if (!TextUtils.isEmpty(response)) {
                                    // Literal backslash-t and backslash-r-backslash-n sequences
                                    // become <br> first, then backslashes are doubled and single
                                    // quotes escaped so the text fits the single-quoted call;
                                    // x\r\ny's becomes x<br>y\'s.
                                    String html = response.replace("\\t", "<br>").replace("\\r\\n", "<br>")
                                            .replace("\\", "\\\\").replace("'", "\\'");
                                    callJsFunction(CALL_JS_FUNCTION_VALUE, html, cmdId);
                                } else {
                                    // An empty response is treated like a failure and sent as the
                                    // timeout envelope.
                                    callJsFunction(TO_TIMEOUT, "", cmdId);
                                }
                                removePendingCommand("" + cmdId);
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(MSmartErrorMessage errorMessage) {
                            // Any post error reaches the page as the TimeOut callback for the same
                            // id.
                            removePendingCommand("" + cmdId);
                            callJsFunction(TO_TIMEOUT, "", cmdId);
                        }
                    });
                } catch (Exception e) {
                    LogUtils.error(e.toString());
                }
            }
        } else if (callPath.contains("T0x16/cardDisconnect2.html") || callPath.contains("query_env_detector")
                || callPath.contains("b2bactionAdddevice?")) {
            // no action
        } else if (callPath.contains("getHouseId")) {
            actionParts = callPath.split("getHouseId");
            LogUtils.debug(logTag, "dataStrArray  " + dataStr);
            if (actionParts.length > 1) {
                String params = actionParts[1];
                try {
                    new JSONObject(params.replace("?", "")).getInt("cammandId");
                } catch (JSONException e) {
                    // ignored
                }
            }
        } else if (callPath.contains("getSceneId")) {
            actionParts = callPath.split("getSceneId");
            LogUtils.debug(logTag, "dataStrArray  " + dataStr);
            if (actionParts.length > 1) {
                String params = actionParts[1];
                try {
                    new JSONObject(params.replace("?", "")).getInt("cammandId");
                } catch (JSONException e) {
                    // ignored
                }
            }
        } else if (callPath.contains("getDeviceList")) {
            actionParts = callPath.split("getDeviceList");
            LogUtils.debug(logTag, "dataStrArray  " + dataStr);
            if (actionParts.length > 1) {
                String params = actionParts[1];
                try {
                    new JSONObject(params.replace("?", "")).getInt("cammandId");
                } catch (JSONException e) {
                    // ignored
                }
            }
        } else if (callPath.contains("b2bAutoRunning")) {
            actionParts = callPath.split("b2bAutoRunning");
            LogUtils.debug(logTag, "dataStrArray  " + dataStr);
            if (actionParts.length > 1) {
                String params = actionParts[1];
                try {
                    JSONObject jsonObject = new JSONObject(params.replace("?", ""));
                    jsonObject.optString("path");
                    jsonObject.optInt("sceneId");
                } catch (JSONException e) {
                    // ignored
                }
            }
        } else if (callPath.contains("getDetailParams")) {
            actionParts = callPath.split("getDetailParams");
            LogUtils.debug(logTag, "dataStrArray  " + dataStr);
            if (actionParts.length > 1) {
                String params = actionParts[1];
                try {
                    // Replies with an empty data string under the page's cammandId.
                    callJsFunction(H5_GET_DETAIL_PARAMS, "", new JSONObject(params.replace("?", "")).getInt("cammandId"));
                } catch (JSONException e) {
                    // ignored
                }
            }
        } else if (callPath.contains("b2bAddScene") || callPath.contains("b2bDelScene")
                || callPath.contains("b2bUpdScene") || callPath.contains("b2bUpdateGateway")
                || callPath.contains("b2bDelGateway")) {
            // no action
        } else if (callPath.contains("getHouseType")) {
            actionParts = callPath.split("getHouseType");
            if (actionParts.length > 1) {
                String params = actionParts[1];
                try {
                    new JSONObject(params.replace("?", "")).getInt("cammandId");
                } catch (Exception e) {
                    // ignored
                }
            }
        } else if (callPath.contains("getRoomList")) {
            actionParts = callPath.split("getRoomList");
            if (actionParts.length > 1) {
                String params = actionParts[1];
                try {
                    new JSONObject(params.replace("?", "")).getInt("cammandId");
                } catch (Exception e) {
                    // ignored
                }
            }
        } else if (callPath.contains("openSongList")) {
            actionParts = callPath.split("openSongList");
            if (actionParts.length > 1) {
                String params = actionParts[1];
                try {
                    LogUtils.debug("openSongList roomId " + new JSONObject(params.replace("?", "")).optString("roomId"));
                } catch (Exception e) {
                    // ignored
                }
            }
        } else if (callPath.contains("shareMsg") || callPath.contains("iosbridge://b2bAddCentralAir")
                || callPath.contains("iosbridge://changeWifi")
                || callPath.contains("iosbridge://checkCardStatus")) {
            // no action
        } else if (callPath.contains("iosbridge://initTFCard")) {
            // The escaped '?' in the split pattern means the JSON starts right after it and is
            // parsed without replace.
            String[] strs = callPath.split("initTFCard\\?");
            if (strs.length > 1) {
                try {
                    JSONObject jsonObject = new JSONObject(strs[1]);
                    jsonObject.getString("deviceSerial");
                    jsonObject.getInt("cammandId");
                } catch (Exception e) {
                    LogUtils.error(e.getMessage());
                    return;
                }
            }
        } else {
            handleBridgeCommand(callPath);
        }
    }

    
    private void handleNativeCall(String callPath) {
        try {
            int cammandId = 0;
            String[] strs = callPath.split("iosbridge://");
            if (strs.length == 2) {
                strs = strs[1].split("\\?");
                if (strs.length == 2) {
                    String methodName = strs[0];
                    LogUtils.info(logTag, "methodName  " + methodName);
                    String mData = strs[1];
                    JSONObject jsonObject = new JSONObject(mData);
                    if (jsonObject.has("cammandId") && !TextUtils.isEmpty(methodName)) {
                        String result = null;
                        cammandId = jsonObject.getInt("cammandId");
                        if (methodName.contains("getDeviceSN")) {
                            result = getDeviceSn();
                            // Removes the single quotes getDeviceSn added so the page gets the
                            // bare SN.
                            result = result.substring(1, result.length() - 1);
                        } else if (!methodName.contains("getApplianceID") && methodName.contains("getApplianceSubtype")) {
                            result = getDeviceSubtype();
                        }

                        if (TextUtils.isEmpty(result)) {
                            LogUtils.info(logTag, String.format("%s(%s,%s,%s)",
                                    "javascript:mdSmartios.bridge.callFailure", cammandId, -1,
                                    "Empty value!"));
                            webView.loadUrl(String.format("%s('%d','%d','%s')",
                                    "javascript:mdSmartios.bridge.callFailure", cammandId, -1,
                                    "Empty value for key!"));
                        } else {
                            LogUtils.info(logTag, String.format("%s(%s,{\"messageBody\":\"%s\"})",
                                    "javascript:mdSmartios.bridge.callbackFunction", cammandId, result));
                            webView.loadUrl(String.format("%s(%s,'{\"messageBody\":\"%s\"}')",
                                    "javascript:mdSmartios.bridge.callbackFunction", cammandId, result));
                        }
                        return;
                    }
                }

            }
            LogUtils.error("Call native method value failed: " + callPath);
        } catch (Exception e) {
            LogUtils.error(e.toString());
        }
    }



    /**
     * Stores the id as decimal text, so removePendingCommand must get the same text ("12" for 12);
     * an id added twice needs two removals, since List.remove drops one copy.
     */
    public void addPendingCommand(int commandId) {
        mPendingCommandIds.add("" + commandId);

    }

    /**
     * False when the list is null or empty, which is the state before setupWebView runs.
     */
    public boolean isCommandPending(int commandId) {
        if (null == mPendingCommandIds || mPendingCommandIds.size() == 0) {
            return false;
        }
        return mPendingCommandIds.contains("" + commandId);
    }

    /**
     * Removing an id that is not in the list does nothing.
     */
    public void removePendingCommand(String commandId) {
        if (null != mPendingCommandIds && mPendingCommandIds.size() != 0) {
            mPendingCommandIds.remove(commandId);
        }
    }

    private void handleBridgeCommand(String path) {
        if (path.contains("iosbridge://")) {
            int cammandId = 0;
            String[] strs = path.split("\\?", 2);
            if (strs.length != 2) {
                return;
            }
            strs[0] = strs[0].replace("iosbridge://", "");
            String mData = strs[1];
            String action = strs[0];
            String result = null;
            switch (action) {
                case "meizhiH5VerificationCode":
                    try {
                        JSONObject jsonObject = new JSONObject(mData.replace("\\:", ""));
                        final int commandId = jsonObject.getInt("cammandId");
                        String userMobile = jsonObject.getString("username");
                        int codeType = jsonObject.getInt("codeType");
                        final int codeTypeReg = 1;
                        final int codeTypeReset = 2;

                        // Code type 1 requests a code and type 2 checks one; any other type starts
                        // no call and sends no reply.
                        if (codeTypeReg == codeType) {
                            AccountManager.getInstance().getVerifyCode(userMobile, new MSmartCallback() {
                                @Override
                                public void onComplete() {
                                    Log.d(logTag, "getRegisterVerifyCode onComplete");
                                    sendCallbackWithCode(commandId, 0);

                                }

                                @Override
                                public void onError(MSmartErrorMessage errorMessage) {
                                    Log.d(logTag, "getRegisterVerifyCode onError:" + errorMessage);
                                    sendErrorCallback(commandId, errorMessage);
                                }
                            });
                        } else if (codeTypeReset == codeType) {
                            AccountManager.getInstance().checkVerifyCode(userMobile, new MSmartCallback() {
                                @Override
                                public void onComplete() {
                                    Log.d(logTag, "getRegisterVerifyCode onComplete");
                                    sendCallbackWithCode(commandId, 0);
                                }

                                @Override
                                public void onError(MSmartErrorMessage errorMessage) {
                                    Log.d(logTag, "getRegisterVerifyCode onError:" + errorMessage);
                                    sendErrorCallback(commandId, errorMessage);
                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;


                case "meizhiH5ResetPassword":
                    try {
                        JSONObject jsonObject = new JSONObject(mData.replace("\\:", ""));
                        final int commandId = jsonObject.getInt("cammandId");
                        String oringinalUserMobile = jsonObject.getString("username");
                        String verificationCode = jsonObject.getString("verificationCode");
                        String newPassword = jsonObject.getString("newPassword");
                        AccountManager.getInstance().resetPassword(oringinalUserMobile, verificationCode, newPassword, new MSmartCallback() {
                            @Override
                            public void onComplete() {
                                Log.d(logTag, "resetPwdByPhone onComplete");
                                sendCallbackWithCode(commandId, 0);
                            }

                            @Override
                            public void onError(MSmartErrorMessage errorMessage) {
                                Log.d(logTag, "resetPwdByPhone onError:" + errorMessage);
                                sendErrorCallback(commandId, errorMessage);
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // Device type "16" takes the gateway path: gatewaySwitchWifi "0" starts gateway
                // setup, "1" starts direct setup, and any other value starts nothing. configType
                // is set to 5 first so a later cancel targets the gateway configurator.
                case "meizhiH5ConnectDevice":

                    try {
                        JSONObject jsonObject = new JSONObject(mData.replace("\\:", ""));
                        jsonObject.getInt("cammandId");
                        String ssid = jsonObject.getString("wifiName");
                        String password = jsonObject.getString("wifiPassword");
                        if ("16".equals(jsonObject.getString("deviceType"))) {
                            configType = 5;
                            String houseId = jsonObject.getString("houseId");
                            String houseName = jsonObject.getString("houseName");
                            String switchWifi = jsonObject.getString("gatewaySwitchWifi");
                            String gatewayId = jsonObject.getString("gatewayId");
                            LogUtils.debug("switchWifi:" + switchWifi + " gatewayId:" + gatewayId);
                            if ("0".equals(switchWifi)) {
                                startGatewayConfig(password, houseName, houseId);
                            } else if ("1".equals(switchWifi)) {
                                startDirectConfig(password, gatewayId, houseId);
                            }
                            return;
                        }
                        int configureType = jsonObject.getInt("configureType");
                        String deviceSsid = jsonObject.getString("deivceSSID");
                        String gatewayId = jsonObject.getString("gatewayId");
                        String houseId = jsonObject.getString("houseId");
                        LogUtils.debug("configType:" + configureType + " deviceSSID:" + deviceSsid + " gatewayID:" + gatewayId);


                        // Stored so the cancel action goes to the Wi-Fi configurator for any value
                        // other than 5.
                        this.configType = configureType;
                        startWifiConfig(ssid, password, configureType, deviceSsid, houseId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                case "cancleConfigureNetwork":
                    try {
                        JSONObject jsonObject = new JSONObject(mData.replace("\\:", ""));
                        cammandId = jsonObject.getInt("cammandId");
                        // The page always gets code 0, even when no configurator was running.
                        if (this.configType == 5) {
                            if (gatewayConfigurator != null) {
                                gatewayConfigurator.cancel();
                            }
                        } else {
                            if (wifiConfigurator != null) {
                                wifiConfigurator.cancel();
                            }
                        }
                        sendCallbackWithCode(cammandId, 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                case "meizhiH5BackToApp":
                    finish();
                    break;
                case "b2bServiceCall":
                    try {
                        JSONObject jsonObject = new JSONObject(mData.replace("\\:", ""));
                        cammandId = jsonObject.getInt("cammandId");
                        result = jsonObject.getString("url");

                    } catch (JSONException e) {
                        e.printStackTrace();
                        result = null;
                    }

                    // An empty or unparsable url sends no request and no reply.
                    if (!TextUtils.isEmpty(result)) {
                        runAsync(result, cammandId);
                    }
                    break;
                case "meizhiH5UploadPortrait":
                    try {
                        JSONObject jsonObject = new JSONObject(mData.replace("\\:", ""));
                        jsonObject.getInt("cammandId");
                        int type = jsonObject.getInt("type");
                        // Type 1 opens the camera and type 2 the gallery; the upload result later
                        // arrives through receiveUploadPortrait.
                        if (type == UPLOAD_PORTRAIT_TYPE_CAPTURE) {
                            capturePortrait();
                        } else if (type == UPLOAD_PORTRAIT_TYPE_PICK) {
                            openImagePicker();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // falls through: a portrait request also sends the personal info back
                case "meizhiH5RequestPersonalInfo": {
                    try {
                        JSONObject jsonObject = new JSONObject(mData.replace("\\:", ""));
                        cammandId = jsonObject.getInt("cammandId");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    final int commandId = cammandId;
                    AccountManager.getInstance().searchUserInfo(MessageService.getInstance().getUserName(), new MSmartDataCallback<Bundle>() {
                        @Override
                        public void onComplete(Bundle bundle) {
                            String picUrl = bundle.getString("userPicUrl");
                            String nickName = bundle.getString("userNickName");
                            String sex = bundle.getString("userSex");
                            String age = bundle.getString("userAge");
                            String address = bundle.getString("userAddress");

                            // Only "1" counts as male; any other value, or a missing one, sets
                            // isMale to false.
                            if ("1".equals(sex)) {
                                isMale = true;
                            } else {
                                isMale = false;
                            }

                            JSONObject objeck = new JSONObject();
                            try {
                                objeck.put("profilePicUrl", picUrl);
                                objeck.put("nickname", nickName);
                                objeck.put("sex", sex);
                                objeck.put("age", age);
                                objeck.put("address", address);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            sendCallbackMessage(commandId, objeck.toString());
                        }

                        @Override
                        public void onError(MSmartErrorMessage errorMessage) {
                            sendErrorCallback(commandId, errorMessage);
                        }
                    });
                    break;
                }
                case "meizhiH5Register":
                    try {
                        JSONObject jsonObject = new JSONObject(mData.replace("\\:", ""));
                        final int commandId1 = jsonObject.getInt("cammandId");
                        String userMobile = jsonObject.getString("username");
                        String loginPassword = jsonObject.getString("password");
                        String verificationCode = jsonObject.getString("verificationCode");
                        AccountManager.getInstance().register(userMobile, loginPassword, verificationCode, null, new MSmartCallback() {
                            @Override
                            public void onComplete() {
                                Log.d(logTag, "registerWithMobileNumber onComplete");
                                sendCallbackWithCode(commandId1, 0);
                            }

                            @Override
                            public void onError(MSmartErrorMessage errorMessage) {
                                Log.d(logTag, "registerWithMobileNumber onError:" + errorMessage);
                                sendErrorCallback(commandId1, errorMessage);
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case "meizhiH5ModifyNickname":
                    try {
                        JSONObject jsonObject = new JSONObject(mData.replace("\\:", ""));
                        cammandId = jsonObject.getInt("cammandId");
                        result = jsonObject.getString("nickname");

                    } catch (JSONException e) {
                        e.printStackTrace();
                        result = null;
                    }
                    // The second argument of updateUserInfo is a sex code; 0 keeps the current
                    // isMale, which is also used for nickname, age and address changes.
                    updateUserInfo(result, 0, null, null, cammandId);
                    break;
                case "meizhiH5ModifySex": {
                    int sex = 0;
                    try {
                        JSONObject jsonObject = new JSONObject(mData.replace("\\:", ""));
                        cammandId = jsonObject.getInt("cammandId");
                        sex = jsonObject.getInt("sex");
                        LogUtils.debug("sex:" + sex);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    updateUserInfo(null, sex, null, null, cammandId);
                    break;
                }
                case "meizhiH5ModifyAge":
                    try {
                        JSONObject jsonObject = new JSONObject(mData.replace("\\:", ""));
                        cammandId = jsonObject.getInt("cammandId");
                        result = jsonObject.getString("age");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        result = null;
                    }
                    updateUserInfo(null, 0, result, null, cammandId);
                    break;
                case "meizhiH5ModifyAddress":
                    try {
                        JSONObject jsonObject = new JSONObject(mData.replace("\\:", ""));
                        cammandId = jsonObject.getInt("cammandId");
                        result = jsonObject.getString("address");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        result = null;
                    }
                    updateUserInfo(null, 0, null, result, cammandId);
                    break;
                case "meizhiH5ModifyPassword":
                    try {
                        JSONObject jsonObject = new JSONObject(mData.replace("\\:", ""));
                        final int commandId2 = jsonObject.getInt("cammandId");
                        String oldLoginPassword = jsonObject.getString("oldPassword");
                        final String loginPassword = jsonObject.getString("newPassword");
                        // On success the new password replaces mPassword and is saved encrypted
                        // with the logged-in flag, so a later auto-login uses it.
                        AccountManager.getInstance().modifyPassword(oldLoginPassword, loginPassword, new MSmartCallback() {
                            @Override
                            public void onComplete() {
                                sendCallbackWithCode(commandId2, 0);
                                mPassword = loginPassword;
                                saveLoginState(true);
                            }

                            @Override
                            public void onError(MSmartErrorMessage errorMessage) {
                                sendErrorCallback(commandId2, errorMessage);
                            }
                        });

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case "meizhiH5Logout":
                    try {
                        JSONObject jsonObject = new JSONObject(mData.replace("\\:", ""));
                        cammandId = jsonObject.getInt("cammandId");
                        // Only the logged-in flag is cleared; saveLoginState writes the stored
                        // account and password again.
                        AccountManager.getInstance().logout(false);
                        saveLoginState(false);
                        sendCallbackWithCode(cammandId, 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case "meizhiH5Login":
                    try {
                        JSONObject jsonObject = new JSONObject(mData.replace("\\:", ""));
                        cammandId = jsonObject.getInt("cammandId");
                        String userMobile = jsonObject.getString("username");
                        String loginPassword = jsonObject.getString("password");
                        login(userMobile, loginPassword, cammandId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case "autoLogin":
                    try {
                        JSONObject jsonObject = new JSONObject(mData.replace("\\:", ""));
                        cammandId = jsonObject.getInt("cammandId");
                        // Reuses the credentials decrypted at startup; when either is empty, login
                        // reports an error instead of calling the SDK.
                        login(mAccount, mPassword, cammandId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case "meizhiH5LoginStatus":
                    try {
                        JSONObject jsonObject = new JSONObject(mData.replace("\\:", ""));
                        cammandId = jsonObject.getInt("cammandId");
                        LogUtils.debug("isLogined:" + SdkConfig.getInstance().isInitialized());
                        // After SDK initialization the reply lists each gateway family with
                        // houseid, housename and userid, and the device token is sent as userId.
                        // Otherwise the user counts as logged in only when the saved flag is set
                        // and userName equals the saved account, with userId "0".
                        if (SdkConfig.getInstance().isInitialized()) {
                            List<GWFamilyBean> info = GatewayClient.getInstance().getGatewayFamilies();
                            JSONArray jsonArray = new JSONArray();
                            for (GWFamilyBean houseInfo : info) {
                                JSONObject objeck0 = new JSONObject();
                                try {
                                    objeck0.put("houseid", houseInfo.getHouseId());
                                    objeck0.put("housename", houseInfo.getHouseName());
                                    objeck0.put("userid", houseInfo.getUserId());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                jsonArray.put(objeck0);
                            }
                            sendCallbackData(cammandId, 0, buildLoginStatusJson(userName, SdkConfig.getInstance().getDeviceToken(), true, jsonArray));
                        } else {
                            LogUtils.debug("mUserName:" + userName + " mAccount:" + mAccount);
                            if (mLogin && !TextUtils.isEmpty(userName) && userName.equals(mAccount)) {
                                sendCallbackData(cammandId, 0, buildLoginStatusJson(userName, "0", true, null));
                            } else {
                                sendCallbackData(cammandId, 0, buildLoginStatusJson(userName, "0", false, null));
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;


                case "recieveNativeWifiName":
                    try {
                        JSONObject jsonObject = new JSONObject(mData.replace("\\:", ""));
                        cammandId = jsonObject.getInt("cammandId");
                        refreshWifiInfo();
                        JSONObject objeck = new JSONObject();
                        // JSONObject.put with a null SSID drops the key, so the page receives {}
                        // when the SSID is unknown.
                        objeck.put("selectedWifiName", wifiSsid);
                        sendCallbackMessage(cammandId, objeck.toString());

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                case "openNativeWifiPage":
                    openWifiSettings();
                    break;
                case "scanQrCode": {
                    try {
                        JSONObject jsonObject = new JSONObject(mData.replace("\\:", ""));
                        jsonObject.getInt("cammandId");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    LogUtils.debug("getAppId " + SdkConfig.getInstance().getAppId());
                    // The app id picks the scanner, and a scanner that fails to launch falls back
                    // to the built-in capture activity.
                    if ("YOUR_ZXING_APP_ID".equals(SdkConfig.getInstance().getAppId())) {
                        if (!startZxingScan()) {
                            startCaptureActivity();
                        }
                    } else if ("YOUR_SCAN_APP_ID".equals(SdkConfig.getInstance().getAppId())) {
                        if (!startScanActivity()) {
                            startCaptureActivity();
                        }
                    } else {
                        startCaptureActivity();
                    }
                    break;
                }
                case "meizhiH5RequestUserid":
                    try {
                        JSONObject jsonObject = new JSONObject(mData.replace("\\:", ""));
                        cammandId = jsonObject.getInt("cammandId");
                        result = jsonObject.getString("phoneNumber");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        result = null;
                    }
                    queryUserId(result, cammandId);
                    break;
                case "getSn8": {
                    try {
                        JSONObject jsonObject = new JSONObject(mData.replace("\\:", ""));
                        cammandId = jsonObject.getInt("cammandId");
                        LogUtils.debug("H5_GET_SN8:" + jsonObject.toString());
                        JSONArray snList;
                        snList = jsonObject.getJSONArray("snList");
                        JSONObject jsonObject1 = new JSONObject();
                        JSONArray resultArray = new JSONArray();
                        if (snList != null) {
                            int len = snList.length();
                            if (len > 0) {
                                String sn;
                                for (int i = 0; i < len; i++) {
                                    // Each entry is decrypted by the SDK. Only values longer than
                                    // 17 characters give a result, the eight characters at indices
                                    // 9 to 16: a 22-character value gives characters 10 through 17
                                    // counted from one.
                                    sn = ModelServerManager.decrypt(snList.getString(i));

                                    if (sn.length() > 17) {
                                        resultArray.put(sn.substring(9, 17));
                                    }

                                }
                            }
                        }
                        jsonObject1.put("snList", resultArray);
                        sendCallbackMessage(cammandId, jsonObject1.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                }
                case "getHomePlugins": {
                    try {
                        JSONObject jsonObject = new JSONObject(mData.replace("\\:", ""));
                        cammandId = jsonObject.getInt("cammandId");
                        // The reply is sent by DataCallback, which gets this activity and the
                        // command id.
                        GatewayClient.getInstance().checkThirdPlugin(this, new DataCallback(this, cammandId));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                }
                case "getLocalPlugins":
                    try {
                        JSONObject jsonObject = new JSONObject(mData.replace("\\:", ""));
                        cammandId = jsonObject.getInt("cammandId");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        cammandId = 0;
                    }
                    JSONArray pluginListJsonArray = new JSONArray();
                    JSONObject pluginJsonObject = new JSONObject();
                    List plugins = PluginCache.getInstance().getPlugins();
                    try {
                        if (null != plugins && plugins.size() > 0) {
                            // Each cached entry is read as identifier, model number and version
                            // code; entries with a null field are skipped, and ones PluginUtil
                            // rejects are removed from the cache instead of listed.
                            for (String[] _plugin : (List<String[]>) plugins) {
                                if (null == _plugin[0] || null == _plugin[1] || null == _plugin[2]) continue;
                                if (PluginUtil.isPluginValid(_plugin[0], _plugin[1])) {
                                    JSONObject _obj = new JSONObject();
                                    _obj.put("identifier", _plugin[0]);
                                    _obj.put("modelNum", _plugin[1]);
                                    _obj.put("versionCode", _plugin[2]);
                                    pluginListJsonArray.put(_obj);
                                } else {
                                    PluginCache.getInstance().removePlugin(_plugin[0], _plugin[1]);
                                }
                            }
                        }
                        pluginJsonObject.put("plugins", pluginListJsonArray);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    LogUtils.debug("H5_GET_LOCAL_PLUGINS:" + pluginJsonObject.toString());
                    // The reply is {"plugins":[…]} and may be empty; the id falls back to 0 when
                    // it cannot be parsed.
                    sendCallbackMessage(cammandId, pluginJsonObject.toString());
                    break;
                case "downLoadPlugin":
                    try {
                        JSONObject jsonObject = new JSONObject(mData.replace("\\:", ""));
                        jsonObject.getInt("cammandId");
                        String _identifier = jsonObject.getString("identifier");
                        String _modelNum = jsonObject.getString("modelNum");
                        String _downLoadPath = jsonObject.getString("url");
                        String _versionCode = jsonObject.getString("versionCode");
                        // The download URL is decrypted with the first 16 characters of the SDK
                        // cipher key, while StepCallback keeps the page's original value.
                        PluginUtil.download(PluginUrlDecryptor.decrypt(_downLoadPath, SdkConfig.getInstance().getCipherKey().substring(0, 16)),
                                _identifier, _modelNum, new StepCallback(this, _identifier, _modelNum, _versionCode, _downLoadPath));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case "jumpDevicePlugin":
                    try {
                        JSONObject jsonObject = new JSONObject(mData.replace("\\:", ""));
                        jsonObject.getInt("cammandId");
                        JSONObject deviceObjeck = jsonObject.getJSONObject("device");
                        JSONObject pluginObjeck = jsonObject.getJSONObject("plugin");
                        String deviceID = deviceObjeck.getString("deviceID");
                        String deviceSn = deviceObjeck.getString("deviceSn");
                        String deviceSubType = deviceObjeck.getString("deviceSubType");
                        String deviceType = deviceObjeck.getString("deviceType");
                        String deviceName = deviceObjeck.getString("deviceName");
                        String packageName = pluginObjeck.getString("packageName");
                        String onlineStatus = deviceObjeck.getString("onlineStatus");
                        LogUtils.debug("deviceID:" + deviceID + " sn:" + deviceSn + " type:" + deviceType + " packageName:" + packageName);
                        String indexPath;
                        // Online status "1" opens the connected card page, and any other value the
                        // disconnected one.
                        if ("1".equals(onlineStatus)) {
                            indexPath = "card2.html";
                        } else {
                            indexPath = "cardDisconnect2.html";
                        }

                        openDeviceActivity(deviceID, deviceSn, deviceType, deviceSubType, deviceName, packageName, indexPath, 1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;


                default:
                    break;

            }
        } else {
            // Sends every stored key and value in one setValueToStorageValues call; nothing is
            // sent when the store is empty.
            if (webView != null) {
                Map<String, String> allJsData = webView.getJsCallInterface().getAllJsData();
                if (allJsData != null && allJsData.size() > 0) {
                    try {
                        JSONObject jsonObject = new JSONObject(allJsData);
                        LogUtils.debug(String.format("%s(%s)",
                                "javascript:mdSmartios.bridge.setValueToStorageValues", jsonObject.toString()));
                        webView.loadUrl(String.format("%s('%s')",
                                "javascript:mdSmartios.bridge.setValueToStorageValues", jsonObject.toString()));
                    } catch (Exception e) {
                        LogUtils.error(e.toString());
                    }
                }
            }
        }
    }

    /**
     * Starts the device card in a new task kept out of recents, passing the device fields and page
     * file as extras; a missing activity is only logged.
     */
    private void openDeviceActivity(String deviceID, String deviceSn,
                                    String deviceType, String deviceSubType,
                                    String deviceName, String packageName,
                                    String indexPath, int cardType) {
        try {
            Intent intent = new Intent(this, DeviceActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            intent.putExtra("deviceID", deviceID);
            intent.putExtra("deviceSn", deviceSn);
            intent.putExtra("deviceType", deviceType);
            intent.putExtra("deviceSubType", deviceSubType);
            intent.putExtra("deviceName", deviceName);
            intent.putExtra("packageName", packageName);
            intent.putExtra("fileName", indexPath);
            intent.putExtra("cardType", cardType);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }


    /**
     * cmdId is a sex code, not a command id: 0 keeps the cached isMale, 1 is male, 2 is female and
     * any other value counts as male. The cache changes only after the SDK confirms 1 or 2.
     */
    private void updateUserInfo(String nickname, final int cmdId, String age, String address, final int commandId) {
        boolean male;
        if (cmdId == 0) {
            male = isMale;
        } else if (cmdId == 1) {
            male = true;
        } else if (cmdId == 2) {
            male = false;
        } else {
            male = true;
        }
        AccountManager.getInstance().changeAccountInfo(nickname, male, age, address, new MSmartCallback() {
            @Override
            public void onComplete() {
                if (cmdId == 1) {
                    isMale = true;
                } else if (cmdId == 2) {
                    isMale = false;
                }
                sendCallbackWithCode(commandId, 0);
            }

            @Override
            public void onError(MSmartErrorMessage data) {
                sendErrorCallback(commandId, data);
            }
        });


    }


    /**
     * Asks the system crop activity for a square crop scaled to width by height and written to
     * cropUri instead of returning bitmap data; the result arrives under REQUEST_CODE_CROP.
     */
    private void startCropImage(Uri url, Uri cropUri, int width, int height) {

        Intent intent = new Intent("com.android.camera.action.CROP");

        intent.setDataAndType(url, "image/*");

        intent.putExtra("crop", "true");

        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);

        intent.putExtra("scale", true);

        intent.putExtra("circleCrop", true);

        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);

        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

        intent.putExtra("noFaceDetection", true);

        startActivityForResult(intent, REQUEST_CODE_CROP);
    }

    /**
     * Turns a scanned code into the setup details the page needs: configType, deviceSSID,
     * deviceType and code. An empty code is ignored, and a code the SDK rates invalid is reported
     * as error -1.
     */
    private void handleQrCodeResult(String qrCode) {

        if (TextUtils.isEmpty(qrCode)) {
            return;
        }
        int error;


        DeviceManager deviceManager = DeviceManager.getInstance();
        int deviceStatus = deviceManager.getDeviceStatus(qrCode);

        if (deviceStatus == GatewayDeviceClient.STATUS_INVALID_QRCODE) {
            error = -1;
            JSONObject data = new JSONObject();
            try {
                data.put("error", error);
                data.put("msg", "qrcode is invalid");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            sendScanQrCodeResult(data.toString());
        } else {
            String typeStr;
            String SSID = QrCodeUtils.getDeviceName(qrCode);
            typeStr = QrCodeUtils.getTypeHexFromQrCode(qrCode);

            if (TextUtils.isEmpty(typeStr) && !TextUtils.isEmpty(SSID)) {
                // Without a type in the code, characters 6 and 7 of the device SSID give the type.
                typeStr = SSID.substring(6, 8);
            }

            String code;


            // Without an SSID the code comes from the QR type. Otherwise the CD code minus its
            // first two characters is used, then, for type 0xac with a length of 22 or 29,
            // characters 3 to 10 of the scan; failing both, eight zeros.
            if (TextUtils.isEmpty(SSID)) {
                code = QrCodeUtils.getTypeFromQrCode(qrCode);
            } else {
                code = QrCodeUtils.getCdCode(qrCode);
                if (code != null) {
                    code = code.substring(2);
                } else {
                    if ("0xac".equals(typeStr.toLowerCase()) && (qrCode.length() == 22 || qrCode.length() == 29)) {
                        code = qrCode.substring(3, 11);
                    } else {
                        code = "00000000";

                    }
                }
            }

            // Only a lowercase "0x" prefix is removed, so "0xac" becomes "ac".
            typeStr = typeStr.replace("0x", "");
            // Converts the SDK status back to the page's configureType (6101 to 1, 6102 to 2, 6116
            // to 3, 6117 to 4); mode 6117 without an SSID gets a placeholder SSID built from the
            // type.
            if (deviceStatus == 6101) {
                deviceStatus = 1;
            } else if (deviceStatus == 6116) {
                deviceStatus = 3;
            } else if (deviceStatus == 6102) {
                deviceStatus = 2;
            } else if (deviceStatus == 6117) {
                deviceStatus = 4;
                if (TextUtils.isEmpty(SSID)) {
                    SSID = "midea_" + typeStr + "_xxxx";
                }
            }
            JSONObject data = new JSONObject();
            try {
                data.put("error", 0);
                data.put("configType", deviceStatus);
                data.put("deviceSSID", SSID);
                data.put("deviceType", typeStr);
                data.put("code", code);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            sendScanQrCodeResult(data.toString());
        }
    }


    /**
     * Empty credentials clear mLogin and report the error through the push channel; otherwise
     * LoginCallback handles the SDK result with the credentials and command id.
     */
    private void login(final String userName, final String password, final int commandId) {
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            LogUtils.verbose("username:" + userName);
            ErrorInfo errorInfo = new ErrorInfo(-1, "username==null or password==nul");
            sendPushMessage(commandId, errorInfo.getMessage(), errorInfo.getData());
            mLogin = false;

            return;
        }
        AccountManager.getInstance().login(userName, password, new LoginCallback(this, userName, password, commandId));
    }


    /**
     * Re-encrypts and stores whichever of mAccount and mPassword is non-empty, then the flag; if
     * encryption throws, the flag is still written. apply saves in the background.
     */
    void saveLoginState(boolean login) {
        LogUtils.debug("AccountPassword mLogin:" + login + " account:" + mAccount);
        SharedPreferences sp = getSharedPreferences("text", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        try {
            if (!TextUtils.isEmpty(mAccount)) {
                editor.putString("account", encrypt(mAccount));
            }
            if (!TextUtils.isEmpty(mPassword)) {
                editor.putString("password", encrypt(mPassword));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.putBoolean("in", login);
        editor.apply();
        mLogin = login;
    }

    /**
     * Fixed key and IV shared by encrypt and decrypt; values saved by one can only be read back
     * while both stay the same.
     */
    private static final String MESSAGE_CODING = "utf-8";
    private static final String DESEDE_CIPHER_KEY = "123456789012345678901234";

    private static final String ALGORITHM = "desede/CBC/PKCS5Padding";
    private static final byte[] DESEDE_IV = "01234567".getBytes();

    /**
     * Triple-DES in CBC mode with PKCS5 padding over UTF-8 bytes, so an 11-byte message becomes 16
     * cipher bytes and 24 Base64 characters. Base64.DEFAULT adds line breaks, which decode
     * accepts.
     */
    public static String encrypt(String message) throws Exception {
        byte[] raw = DESEDE_CIPHER_KEY.getBytes();
        DESedeKeySpec sks = new DESedeKeySpec(raw);
        SecretKeyFactory skf = SecretKeyFactory.getInstance("desede");
        SecretKey deSedekey = skf.generateSecret(sks);
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        IvParameterSpec randomIv = new IvParameterSpec(DESEDE_IV);
        cipher.init(Cipher.ENCRYPT_MODE, deSedekey, randomIv);
        byte[] messageBytes = message.getBytes(MESSAGE_CODING);
        byte[] cipherText = cipher.doFinal(messageBytes);
        return Base64.encodeToString(cipherText, Base64.DEFAULT);
    }

    /**
     * Reverses encrypt; malformed Base64 or bad padding throws, and callers catch it and leave the
     * field unset.
     */
    public static String decrypt(String message) throws Exception {
        byte[] raw = DESEDE_CIPHER_KEY.getBytes();
        DESedeKeySpec sks = new DESedeKeySpec(raw);
        SecretKeyFactory skf = SecretKeyFactory.getInstance("desede");
        SecretKey deSedekey = skf.generateSecret(sks);
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        IvParameterSpec randomIv = new IvParameterSpec(DESEDE_IV);
        cipher.init(Cipher.DECRYPT_MODE, deSedekey, randomIv);
        byte[] result = cipher.doFinal(Base64.decode(message, Base64.DEFAULT));
        return new String(result, MESSAGE_CODING);
    }

    /**
     * Shows page alerts as native dialogs; returning true stops the WebView's own dialog, and
     * confirm on OK lets the page continue from its blocked alert call. The dialog cannot be
     * cancelled, so confirm is always reached.
     */
    public class JsAlertWebChromeClient extends CardWebView.MideaWebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            LogUtils.debug("onJsAlert url:" + url + " message:" + message);
            AlertDialog.Builder builder = new AlertDialog.Builder(H5Activity.this);
            builder.setTitle("Alert");
            builder.setMessage(message);
            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    result.confirm();
                }
            });
            builder.setCancelable(false);
            builder.create().show();
            return true;
        }
    }

}
