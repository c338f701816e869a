/*
 * Hosts one device's HTML card in a CardWebView and answers the page's bridge requests. The page
 * is loaded from PluginUtil.rootDir/packageName/fileName. Page navigations arrive in
 * onUrlIntercepted, which decodes the URL, matches it against marker substrings in a fixed order
 * (the first match wins), and answers by loading javascript: URLs into the same WebView. Device
 * commands go out through sendTransparentCommand after scheduleTimeout has recorded their id in
 * pendingCommands. A matching device reply, or the 15-second timeoutHandler message, reports to
 * the page through sendCallback and removes the id. Some requests go to pluginCallback, which may
 * start another DeviceActivity or recolour the card background. showCard must run first, because
 * it creates both the WebView and the pending list.
 */
package com.branoro.msmartsdk.h5;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import app.config.IdConstants;
import app.card.sdk.LayoutConstants;
import app.cloud.DeviceManager;
import com.branoro.msmartsdk.access.ModelServerManager;
import com.branoro.msmartsdk.common.utils.LogUtils;
import com.branoro.msmartsdk.openapi.common.MSmartDataCallback;
import com.branoro.msmartsdk.openapi.common.MSmartErrorMessage;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered with the CardWebView in initWebView, so the view delivers intercepted URLs and
 * page-load events to this activity.
 */
public class DeviceActivity extends Activity implements CardWebView.CallBackListener {

    /**
     * Set from the "deviceID" extra. Device callbacks compare their captured id against this field
     * and drop replies meant for another device.
     */
    String deviceId;
    private int disconnectFlag;
    /**
     * The serial exactly as received in the intent. snValue holds the result of
     * ModelServerManager.decrypt, and launchCard forwards this raw form.
     */
    String deviceSn;
    /**
     * Scratch array reused by several onUrlIntercepted branches for the result of splitting the
     * URL at their marker.
     */
    private String[] splitParts;
    String deviceType;
    String deviceSubType;
    String deviceName;
    String packageName;
    /**
     * PluginUtil.rootDir joined with packageName. getConfigInfo looks up config files under it,
     * and a refresh (sendCallback type 9) reloads the card relative to it.
     */
    String packageDir;
    /**
     * Full path of the card file first shown. A refresh strips the packageDir prefix from it to
     * get the file name back.
     */
    String cardFilePath;
    /**
     * Decrypted serial. getQuotedSn wraps it in single quotes so it can be inserted into
     * JavaScript as a string literal.
     */
    String snValue;
    private LinearLayout cardLayout;
    private CardWebView webView = null;
    /**
     * Last id taken from a startCmdProcess request. loadCardPage overwrites it with a random value
     * from 500 to 599.
     */
    private int commandId;
    /**
     * Ids of device commands still waiting for a reply, stored as decimal strings so that
     * removePending("" + id) and contains("" + id) match. It is null until showCard or
     * loadCardPage creates it. The same id may appear more than once, and each remove drops one
     * occurrence.
     */
    private List<String> pendingCommands;
    /**
     * Read from the "cardType" extra, defaulting to 0. Value 1 shows the back button, launchCard
     * opens control panels with 2, and getModelid reports it to the page.
     */
    private int cardType;
    /**
     * Built without an explicit Looper, so it posts to the thread that constructs the activity.
     * Each delayed message carries one command id. If that id is still pending when the message
     * fires, the page gets a type 6 timeout callback and the id is removed, so a later device
     * reply takes the non-pending path.
     */
    private Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (pendingCommands != null) {
                int commandId = msg.getData().getInt("id");
                if (pendingCommands.contains("" + commandId)) {
                    sendCallback(6, "", commandId);
                    removePending("" + commandId);
                }
            }
        }
    };

    /**
     * Markers that pluginCallback tests in the order showControlPanelPage, error, showAlert,
     * jumpOtherPlugin, openWeb. A message containing more than one marker is handled only by the
     * earliest branch, and "error" matches anywhere in the text.
     */
    String showControlPanelKey = "showControlPanelPage";
    String errorKey = "error";
    String openWebKey = "openWeb";
    String jumpOtherPluginKey = "jumpOtherPlugin";
    String showAlertKey = "showAlert";

    /**
     * Each branch splits the message at its marker and parses the text after it as JSON once every
     * '?' has been removed. A parse failure prints the stack trace and the branch does nothing
     * else.
     */
    private PluginCallback pluginCallback = new PluginCallback() {
        @Override
        public void onMessage(String message) {
            LogUtils.info("jumpOtherPlugin data:" + message);
            if (message.contains(showControlPanelKey)) {
                String[] sp = message.split(showControlPanelKey);
                if (sp.length > 1) {
                    String controlPageInfo = sp[1];
                    try {
                        JSONObject json = new JSONObject(controlPageInfo.replace("?", ""));
                        String controlPageName = json.optString("controlPanelName");
                        if (TextUtils.isEmpty(controlPageName)) {
                            controlPageName = "controlPanel.html";
                        }
                        launchCard(deviceId, deviceSn, deviceType, deviceSubType, deviceName, packageName, controlPageName, 2);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else if (message.contains(errorKey)) {
                // The replace removes every "error?" occurrence, and the remainder must be a bare
                // JSON object or a JSONException is printed.
                String errorInfo = message.replace("error?", "");
                try {
                    JSONObject json = new JSONObject(errorInfo);
                    json.optString("deviceId");
                    int errorCode = json.optInt("errorCode");
                    if (errorCode == 4032 || errorCode == 4106 || errorCode == 1009 || errorCode == 1005) {
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (message.contains(showAlertKey)) {
                // cmdParamers must be a string that itself holds JSON with "title" and "message",
                // so it is parsed a second time. If either key is missing, getString throws and no
                // dialog appears.
                String[] sp = message.split(showAlertKey);
                if (sp.length > 1) {
                    String dialogInfo = sp[1];
                    try {
                        JSONObject json = new JSONObject(dialogInfo.replace("?", ""));
                        String cmdParamers = json.getString("cmdParamers");
                        JSONObject jsonMsg = new JSONObject(cmdParamers);
                        AlertDialog.Builder builder = new AlertDialog.Builder(DeviceActivity.this);
                        builder.setTitle(jsonMsg.getString("title"));
                        builder.setMessage(jsonMsg.getString("message"));
                        // The only way to close the dialog is the OK button, because
                        // setCancelable(false) stops the back key and outside taps from dismissing
                        // it.
                        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                        builder.setCancelable(false);
                        builder.create();
                        builder.show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else if (message.contains(jumpOtherPluginKey)) {
                LogUtils.info("jumpOtherPlugin CARD_TO_JUMP");
                // Without "applianceId" in the text, cmdParamers is a key into a cardbg.properties
                // file holding JSON. Example: cmdParamers "card_close" reads
                // base/cardbg.properties. If that file holds {"card_close":["#112233","#445566"]},
                // the card gets a gradient built from #445566.
                String[] sp = message.split("jumpOtherPlugin");
                if (sp.length > 1) {
                    String controlPageInfo = sp[1];
                    try {
                        JSONObject json = new JSONObject(controlPageInfo.replace("?", ""));
                        if (controlPageInfo.contains("applianceId")) {
                            json.getJSONObject("cmdParamers").getString("applianceId");
                        } else {
                            String cmdParamers = json.getString("cmdParamers");
                            String result = readCardBgConfig(packageName, cmdParamers);
                            LogUtils.info("jumpOtherPlugin colorJson:" + result);
                            if (!TextUtils.isEmpty(result)) {
                                JSONObject colorJson = new JSONObject(result);
                                JSONArray colorArray = colorJson.getJSONArray(cmdParamers);
                                // At least two colours are required. An empty entry leaves its
                                // slot at 0, and only the second (bottom) colour is passed on.
                                if (colorArray.length() > 1) {
                                    String topColor = colorArray.optString(0);
                                    String bottomColor = colorArray.optString(1);
                                    int colorList[] = new int[2];
                                    if (!TextUtils.isEmpty(topColor)) {
                                        colorList[0] = Color.parseColor(topColor);
                                    }
                                    if (!TextUtils.isEmpty(bottomColor)) {
                                        colorList[1] = Color.parseColor(bottomColor);
                                    }
                                    LogUtils.info("jumpOtherPlugin setBg");
                                    applyCardBackground(colorList[1]);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            } else if (message.contains(openWebKey)) {
                String[] sp = message.split(openWebKey);
                if (sp.length > 1) {
                    String controlPageInfo = sp[1];
                    try {
                        JSONObject json = new JSONObject(controlPageInfo.replace("?", ""));
                        json.getString("cmdParamers");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    // reports a timeout to the page if the command is still pending after 15 seconds
    private void scheduleTimeout(int commandId) {
        Message msg = new Message();
        Bundle bundle = new Bundle();
        bundle.putInt("id", commandId);
        // The id is recorded before the caller sends the command, so a reply that arrives at once
        // already finds it pending.
        pendingCommands.add("" + commandId);
        msg.setData(bundle);
        // 15 seconds. Each message is matched to its own command through the "id" entry in its
        // bundle, not through the commandId field.
        timeoutHandler.sendMessageDelayed(msg, 15000L);
    }

    private void handleBridgeCall(String callPath) {
        try {
            String[] parts = callPath.split("iosbridge://");
            if (parts.length == 2) {
                String[] components = parts[1].split("\\?");
                if (components.length == 2) {
                    String methodName = components[0];
                    LogUtils.info("methodName  " + methodName);
                    String parameter = components[1];
                    JSONObject methodCall = new JSONObject(parameter);
                    if (methodCall.has("cammandId") && !TextUtils.isEmpty(methodName)) {
                        int commandId = methodCall.getInt("cammandId");
                        String value = null;

                        if (methodName.contains("getDeviceSN")) {
                            // getQuotedSn adds single quotes, and the substring drops them again.
                            // A null snValue therefore comes back as the text "null", not as an
                            // empty value.
                            value = getQuotedSn();
                            value = value.substring(1, value.length() - 1);
                        } else if (methodName.contains("getApplianceID")) {
                            value = deviceId;
                        } else if (methodName.contains("getApplianceSubtype")) {
                            value = getDeviceSubType();
                        }

                        // An empty or null value is reported through callFailure with code -1, so
                        // the page's request is never left unanswered.
                        if (TextUtils.isEmpty(value)) {
                            LogUtils.info(String.format("%s(%s,%s,%s)", "javascript:mdSmartios.bridge.callFailure", commandId, -1, "Empty value!"));
                            webView.loadUrl(String.format("%s('%d','%d','%s')", "javascript:mdSmartios.bridge.callFailure", commandId, -1, "Empty value for key!"));
                        } else {
                            LogUtils.info(String.format("%s(%s,{\"messageBody\":\"%s\"})", "javascript:mdSmartios.bridge.callbackFunction", commandId, value));
                            webView.loadUrl(String.format("%s(%s,'{\"messageBody\":\"%s\"}')", "javascript:mdSmartios.bridge.callbackFunction", commandId, value));
                        }

                        return;
                    }
                }
            }

            LogUtils.error("handleDeviceValue failed: " + callPath);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initWebView() {
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        // Without this registration, page navigations would not reach onUrlIntercepted, and no
        // bridge request would be answered.
        webView.setCallBackInterface(this);
    }

    /**
     * Does nothing when the list is null or empty. Otherwise it removes the first equal string, if
     * one is present.
     */
    public void removePending(String str) {
        if (pendingCommands == null || pendingCommands.size() == 0) {
            return;
        }
        pendingCommands.remove(str);
    }

    /**
     * Reads the device fields from the intent extras, then shows the card at
     * PluginUtil.rootDir/packageName/fileName. For example, rootDir "/r", package "p" and file
     * "card.html" give "/r/p/card.html".
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        intent.getStringExtra("json");
        deviceId = intent.getStringExtra("deviceID");
        String DeviceSn = intent.getStringExtra("deviceSn");
        deviceType = intent.getStringExtra("deviceType");
        deviceSubType = intent.getStringExtra("deviceSubType");
        deviceName = intent.getStringExtra("deviceName");
        packageName = intent.getStringExtra("packageName");
        cardType = intent.getIntExtra("cardType", 0);
        String fileName = intent.getStringExtra("fileName");

        deviceSn = DeviceSn;
        // Only the decrypted form is ever sent to the page, through getQuotedSn.
        snValue = ModelServerManager.decrypt(deviceSn);
        LogUtils.info("mDeviceID:" + deviceId + " sn:" + snValue);
        LogUtils.info("mDeviceType:" + deviceType + " subType:" + deviceSubType);
        LogUtils.info(" :" + deviceName + "  :" + packageName);
        LogUtils.info("mType:" + cardType + " fileName:" + fileName);

        String rootCacheDir = PluginUtil.rootDir;
        packageDir = rootCacheDir + File.separator + packageName;
        cardFilePath = packageDir + File.separator + fileName;
        showCard(cardFilePath, cardType);
    }

    @Override
    protected void onResume() {
        LogUtils.info("onResume");
        super.onResume();
    }

    /**
     * Wraps the name in double quotes so it can be inserted into the setCardTitle JSON as a string
     * value.
     */
    public String getDeviceNameJson() {
        return "\"" + deviceName + "\"";
    }

    /**
     * Returns false when o is null, even if obj is null too. isSameId adds the null == null case
     * through ==.
     */
    public static boolean isEqualNonNull(String o, String obj) {
        return o != null && o.equals(obj);
    }

    /**
     * Inflates the layout and looks up cardLayout and the WebView. It then resets the pending list
     * before loading the file, so ids from an earlier page are not honoured.
     */
    private void showCard(String filePath, int type) {
        setContentView(LayoutConstants.activity_device);
        // Only type 1 shows the back button, and pressing it finishes the activity.
        if (type == 1) {
            findViewById(IdConstants.back).setVisibility(View.VISIBLE);
            findViewById(IdConstants.back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        cardLayout = (LinearLayout) findViewById(IdConstants.card_device);
        webView = (CardWebView) findViewById(IdConstants.webview);
        if (pendingCommands != null) {
            pendingCommands.clear();
        } else {
            pendingCommands = new ArrayList<String>();
        }
        // A transparent WebView lets the gradient set on cardLayout by applyCardBackground show
        // through.
        webView.setBackgroundColor(Color.TRANSPARENT);
        initWebView();
        LogUtils.info("filePath:" + filePath);
        webView.loadUrl("file:///" + filePath);
    }

    /**
     * Keeps the colour's RGB and replaces its alpha with 170, 180 and 250 from top to bottom.
     * Example: 0xFF445566 becomes 0xAA445566, 0xB4445566 and 0xFA445566.
     */
    public void applyCardBackground(int color) {
        LogUtils.info("setBg:" + color);
        int topColor = Color.argb(170, Color.red(color), Color.green(color), Color.blue(color));
        int middleColor = Color.argb(180, Color.red(color), Color.green(color), Color.blue(color));
        int bottomColor = Color.argb(250, Color.red(color), Color.green(color), Color.blue(color));
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{topColor, middleColor, bottomColor});
        cardLayout.setBackground(drawable);
    }

    public String getQuotedSn() {
        return "'" + snValue + "'";
    }

    /**
     * Returns the file's lines joined with '\n', so "\r\n" endings come back as '\n'. A directory
     * or a missing file returns "". An IOException returns whatever was read before it.
     */
    public static String readFileText(String fileName) {
        String res = "";
        File file = new File(fileName);
        if (file.isDirectory()) {
            LogUtils.info("The File doesn't not exist.");
        } else {
            try {
                InputStream in = new FileInputStream(file);
                InputStreamReader inputStreamReader = new InputStreamReader(in);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    res += line + '\n';
                }
                // strip the trailing newline
                boolean result = (res.length() > 0) & (res.lastIndexOf('\n') == res.length() - 1);
                // For an empty file, lastIndexOf gives -1, which equals length() - 1 = -1. Only
                // the length check keeps the substring from running.
                if (result) {
                    res = res.substring(0, res.length() - 1);
                }
                in.close();
            } catch (FileNotFoundException e) {
                LogUtils.info("The File doesn't not exist.");
            } catch (IOException e) {
                LogUtils.info(e.getMessage());
            }
        }
        return res;
    }

    @Override
    public void onUrlIntercepted(String callPath) {

        if (webView == null) {
            return;
        }

        // Percent-escapes are decoded first so markers and JSON can be matched. If decoding
        // throws, the raw URL is used.
        try {
            callPath = URLDecoder.decode(callPath);
        } catch (IllegalArgumentException e) {
            LogUtils.error("decode callPath failed: " + e.getMessage());
        }

        if (callPath.contains("iosbridge://startCmdProcess")) {
            String[] urls = callPath.split("iosbridge://startCmdProcess");
            if (urls.length > 1) {
                String deviceInfo = urls[1];
                try {
                    JSONObject timeOutJson = new JSONObject(deviceInfo.replaceFirst("\\?", ""));
                    commandId = timeOutJson.getInt("cammandId");
                    scheduleTimeout(commandId);
                    // The cast keeps the low 16 bits, so ids from -32768 to 32767 pass through
                    // unchanged into sendTransparentCommand and isPending.
                    final short commandId1 = (short) commandId;
                    sendTransparentCommand(deviceId, commandId1, QrCodeUtils.parseByteArray(callPath.substring(callPath.indexOf("[") + 1, callPath.indexOf("]"))));

                    LogUtils.info("javascript:mdSmartios.bridge.retObjcValue = " + commandId);
                    webView.loadUrl("javascript:mdSmartios.bridge.retObjcValue = " + commandId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        } else if (callPath.contains("iosbridge://showControlPanelPage")) {
            if (pluginCallback != null)
                pluginCallback.onMessage(callPath);
        } else if (callPath.contains("iosbridge://goBack")) {
            // Ends the activity. The page gets no reply.
            finish();
        } else if (callPath.contains("jumpOtherPlugin")) {
            // The video request is replaced by a fixed URL that carries only the quoted decrypted
            // serial. For serial ABC, the payload becomes {"sn":'ABC'}.
            if (callPath.contains("showYB200Video")) {
                callPath = "iosbridge://showYB200Video?{\"sn\":" + getQuotedSn() + "}";
            }

            LogUtils.info("jumpOtherPlugin = " + callPath);
            if (pluginCallback != null)
                pluginCallback.onMessage(callPath);
        } else if (callPath.contains("getDeviceSN")) {
            // The three direct value requests share handleBridgeCall, which answers by command id.
            // The getCurrent... forms below use setter functions instead.
            handleBridgeCall(callPath);
        } else if (callPath.contains("getApplianceID")) {
            handleBridgeCall(callPath);
        } else if (callPath.contains("getApplianceSubtype")) {
            handleBridgeCall(callPath);
        } else if (callPath.contains("getCurrentDevSN")) {
            // The serial arrives as a single-quoted JavaScript string literal.
            String snJSon = getQuotedSn();
            LogUtils.info("javascript:mdSmartios.bridge.setSnValue(" + snJSon + ")");
            webView.loadUrl("javascript:mdSmartios.bridge.setSnValue(" + snJSon + ")");
        } else if (callPath.contains("getCurrentApplianceID")) {
            LogUtils.info("javascript:mdSmartios.bridge.setApplicationIdValue('" + deviceId + "')");
            webView.loadUrl("javascript:mdSmartios.bridge.setApplicationIdValue('" + deviceId + "')");
        } else if (callPath.contains("UMengshare")) {
            // no action for this call
        } else if (callPath.contains("getCurrentApplianceSubtype")) {
            // The subtype is inserted without quotes, so the page receives it as a JavaScript
            // expression. Subtype 3 arrives as the number 3.
            String currentApplianceSubtype = getDeviceSubType();
            LogUtils.info("javascript:mdSmartios.bridge.setcurrentApplianceSubtype(" + currentApplianceSubtype + ")");
            webView.loadUrl("javascript:mdSmartios.bridge.setcurrentApplianceSubtype(" + currentApplianceSubtype + ")");
        } else if (callPath.contains("getCardTitle")) {
            String titleJson = getDeviceNameJson();
            LogUtils.info("javascript:mdSmartios.bridge.setCardTitle('{\"messageBody\":" + titleJson + "}')");
            webView.loadUrl("javascript:mdSmartios.bridge.setCardTitle('{\"messageBody\":" + titleJson + "}')");
        } else if (callPath.contains("getUserInfo") || callPath.contains("getUserApplianceList")) {
            // no action for this call
        } else if (callPath.contains("showAlert")) {
            if (pluginCallback != null)
                pluginCallback.onMessage(callPath);
        } else if (callPath.contains("qrCodeScan")) {
            // no action for this call
        } else if (callPath.contains("getConfigInfo")) {
            // Example: fileName "card/config/temp" splits to ["card","temp"], which maps to
            // packageDir/config/temp.txt. A name without "/config/" gives one piece and is
            // ignored. Single quotes in the content are escaped because it goes inside a
            // single-quoted JavaScript argument.
            String[] split = callPath.split("getConfigInfo");
            if (split.length > 1) {
                String jsonInfo = split[1];
                try {
                    JSONObject json = new JSONObject(jsonInfo.replaceFirst("\\?", ""));
                    String fileName = json.getString("fileName");
                    int commandId = json.getInt("cammandId");
                    String[] file = fileName.split("/config/");
                    String configDir = packageDir + "/config";
                    String configPath = configDir + "/" + file[file.length - 1] + ".txt";
                    if (file.length > 1 && isInsideFolder(configDir, configPath)) {
                        String content = readFileText(configPath);
                        content = content.replace("'", "\\'");
                        LogUtils.info("javascript:mdSmartios.bridge.setConfigInfo(" + commandId + ",'" + content + "')");
                        webView.loadUrl("javascript:mdSmartios.bridge.setConfigInfo(" + commandId + ",'" + content + "')");
                    }
                } catch (JSONException e2) {
                    LogUtils.error("getConfigInfo failed: " + e2.getMessage());
                }
            }
        } else if (callPath.contains("requestDataTransmit")) {
            // no action for this call
        } else if (callPath.contains("openWeb")) {
            LogUtils.info("callPathcallPath :" + callPath);
        } else if (callPath.contains("showProgress") || callPath.contains("closeProgress")
                || callPath.contains("MiScan") || callPath.contains("MiLogin")
                || callPath.contains("FirmwareUpdate") || callPath.contains("MiUpgradeProgress")) {
            // no action for these calls
        } else if (callPath.contains("setterVal")) {
            // Every key in the JSON is stored through saveJsData, with non-string values turned
            // into text by getString. A parse failure is ignored silently.
            String[] split = callPath.split("setterVal");
            if (split.length > 1) {
                String jsonInfo = split[1];
                try {
                    JSONObject json = new JSONObject(jsonInfo.replaceFirst("\\?", ""));
                    for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                        String keyName = keys.next();
                        String keyValue = json.getString(keyName);
                        webView.getJsCallInterface().saveJsData(keyName, keyValue);
                    }
                } catch (JSONException e2) {
                }
            }
        } else if (callPath.contains("getterVal")) {
            // With a "cammandId", the stored value goes back through callbackFunction, or through
            // callFailure when it is empty. Without one, a non-empty value is pushed through
            // putValueToStorage and an empty one is dropped.
            String[] split = callPath.split("getterVal");
            if (split.length > 1) {
                String jsonInfo = split[1];
                try {
                    JSONObject json = new JSONObject(jsonInfo.replaceFirst("\\?", ""));
                    String keyName = json.getString("keyName");

                    if (json.has("cammandId")) {
                        int commandId = json.getInt("cammandId");
                        String value = webView.getJsCallInterface().getJsData(keyName, "");
                        if (TextUtils.isEmpty(value)) {
                            LogUtils.info(String.format("%s(%s,%s,%s)", "javascript:mdSmartios.bridge.callFailure", commandId, -1, "Empty value for key!"));
                            webView.loadUrl(String.format("%s('%d','%d','%s')", "javascript:mdSmartios.bridge.callFailure", commandId, -1, "Empty value for key!"));
                        } else {
                            LogUtils.info(String.format("%s(%s,{\"messageBody\":\"%s\"})", "javascript:mdSmartios.bridge.callbackFunction", commandId, value));
                            webView.loadUrl(String.format("%s(%s,'{\"messageBody\":\"%s\"}')", "javascript:mdSmartios.bridge.callbackFunction", commandId, value));
                        }
                    } else {
                        String value = webView.getJsCallInterface().getJsData(keyName, "");
                        if (!TextUtils.isEmpty(value)) {
                            LogUtils.info(String.format("%s(%s,%s)", "javascript:mdSmartios.bridge.putValueToStorage", keyName, value));
                            webView.loadUrl(String.format("%s('%s','%s')", "javascript:mdSmartios.bridge.putValueToStorage", keyName, value));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (callPath.contains("b2baction?")) {
            // split reads its argument as a regex, so "n?" is optional. The delimiter matched is
            // "b2baction", and the leftover '?' is removed by the replace below.
            splitParts = callPath.split("b2baction?");
            if (splitParts.length > 1) {
                final String deviceInfo = splitParts[1];
                try {
                    JSONObject json = new JSONObject(deviceInfo.replace("?", ""));
                    final int commandId = json.getInt("cammandId");
                    String url = "b2bgateway/" + json.getString("url");
                    String param = json.getString("params");
                    // A '%' not followed by two hex digits becomes "%25", so decoding does not
                    // throw. Example: "50%off%20x" becomes "50%25off%20x" and decodes to "50%off
                    // x".
                    param = param.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
                    param = URLDecoder.decode(param);
                    ModelNetTaskBean task = new ModelNetTaskBean();
                    task.domain = "gateway.example";
                    task.port = 10050;
                    task.url = url;
                    task.body = param;
                    // Posts the decoded params to the gateway path. The reply text has its "\t"
                    // and "\r\n" escape sequences turned into <br>, then its backslashes and
                    // single quotes escaped for a JavaScript string. It is returned as type 18. An
                    // empty reply or an error is returned as a type 6 timeout.
                    ModelServerManager.getInstance().post(task.domain, task.port, "v2", task.url, null, task.body, new MSmartDataCallback() {
                        @Override
                        public void onComplete(Object result) {
                            LogUtils.info("postHttpData result:" + result.toString());
                            try {
                                String value = result.toString();
                                if (!TextUtils.isEmpty(value)) {
                                    value = value.replace("\\t", "<br>");
                                    value = value.replace("\\r\\n", "<br>");
                                    value = value.replace("\\", "\\\\").replace("'", "\\'");
                                    sendCallback(18, value, commandId);
                                } else {
                                    sendCallback(6, "", commandId);
                                }
                                removePending("" + commandId);
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(MSmartErrorMessage errorMessage) {
                            removePending("" + commandId);
                            sendCallback(6, "", commandId);
                        }
                    });
                } catch (Exception e2) {
                    LogUtils.error(e2.toString());
                }
            }
        } else if (callPath.contains("T0x16/cardDisconnect2.html") || callPath.contains("query_env_detector")
                || callPath.contains("b2bactionAdddevice?") || callPath.contains("getHouseId")
                || callPath.contains("getSceneId") || callPath.contains("getDeviceList")
                || callPath.contains("b2bAutoRunning") || callPath.contains("getDetailParams")
                || callPath.contains("b2bAddScene") || callPath.contains("b2bDelScene")
                || callPath.contains("b2bUpdScene") || callPath.contains("b2bUpdateGateway")
                || callPath.contains("b2bDelGateway") || callPath.contains("getHouseType")
                || callPath.contains("getRoomList") || callPath.contains("openSongList")) {
            // no action for these calls
        } else if (callPath.contains("openBoshengBrower")) {
            splitParts = callPath.split("openBoshengBrower");
            if (splitParts.length > 1) {
                final String deviceInfo = splitParts[1];
                try {
                    JSONObject json = new JSONObject(deviceInfo.replace("?", ""));
                    String cmdParamers = json.optString("url");
                    LogUtils.info("openBoshengBrower url " + cmdParamers);
                    // Opens the page-supplied "url" with ACTION_VIEW. If no activity can handle
                    // it, the exception is caught and printed.
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(cmdParamers);
                    intent.setData(content_url);
                    startActivity(intent);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }

            }
        } else if (callPath.contains("getLocalSceneList") || callPath.contains("shareMsg")
                || callPath.contains("b2bEngConfigSuccess") || callPath.contains("updateAreaDevice")
                || callPath.contains("iosbridge://b2bAddCentralAir")
                || callPath.contains("iosbridge://b2bAddMidea485")
                || callPath.contains("b2bactionAddMultiDevice") || callPath.contains("b2bAddBgMusicAir")
                || callPath.contains("iosbridge://changeWifi")
                || callPath.contains("iosbridge://checkCardStatus")
                || callPath.contains("iosbridge://initTFCard")) {
            // no action for these calls
        } else if (callPath.contains("getModelid")) {
            splitParts = callPath.split("getModelid");
            if (splitParts.length > 1) {
                final String deviceInfo = splitParts[1];
                try {
                    JSONObject json = new JSONObject(deviceInfo.replace("?", ""));
                    int commandId = json.getInt("cammandId");
                    // Example: cardType 2 produces
                    // callbackFunction(id,'{"messageBody":{"modelid":"2"}}').
                    String jsonTxt = "{\"modelid\":\"" + cardType + "\"}";
                    LogUtils.info("javascript:mdSmartios.bridge.callbackFunction(" + commandId + ",'{\"messageBody\":" + jsonTxt + "}')");
                    webView.loadUrl("javascript:mdSmartios.bridge.callbackFunction(" + commandId + ",'{\"messageBody\":" + jsonTxt + "}')");
                } catch (JSONException e2) {
                    LogUtils.error("getModelid failed: " + e2.getMessage());
                }
            }
        } else if (callPath.contains("updateTitle") || callPath.contains("gatewayRestoreUpdate")) {
            // no action for these calls
        } else {
            if (webView != null) {
                // Sends all stored data as one JSON object in a single call. Nothing is sent when
                // the store is empty or null.
                Map<String, String> values = webView.getJsCallInterface().getAllJsData();
                if (values != null && values.size() > 0) {
                    try {
                        JSONObject json = new JSONObject(values);
                        LogUtils.info(String.format("%s(%s)", "javascript:mdSmartios.bridge.setValueToStorageValues", json.toString()));
                        webView.loadUrl(String.format("%s('%s')", "javascript:mdSmartios.bridge.setValueToStorageValues", json.toString()));
                    } catch (Exception e) {
                        LogUtils.error(e.toString());
                    }
                }
            }
        }
    }

    /**
     * Canonical paths resolve ".." and links before the comparison. The appended separator stops
     * "/a/config2/x" from matching the base "/a/config". An IOException counts as outside.
     */
    private static boolean isInsideFolder(String baseDir, String path) {
        try {
            String base = new File(baseDir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    public static String readCardBgConfig(String packageName, String cmd) {
        String fileName = null;
        // The four shared status ids read rootDir/base/cardbg.properties, and any other id reads
        // rootDir/packageName/cardbg.properties. A missing file yields "".
        if (isSameId(cmd, "card_close") || isSameId(cmd, "card_disconnect") || isSameId(cmd, "card_error") || isSameId(cmd, "card_tip")) {
            fileName = PluginUtil.rootDir + File.separator + "base/cardbg.properties";
        } else {
            fileName = PluginUtil.rootDir + File.separator + packageName + File.separator + "cardbg.properties";
        }
        LogUtils.info("!!! path " + fileName);
        return readFileText(fileName);
    }

    /**
     * Clearing the list makes earlier ids non-pending, so their timeout messages do nothing and
     * their replies are treated as unsolicited.
     */
    private void loadCardPage(String dir, String fileName) {
        if (pendingCommands != null) {
            pendingCommands.clear();
        } else {
            pendingCommands = new ArrayList<String>();
        }
        // nextInt(100) + 500 gives a value from 500 to 599.
        commandId = new Random().nextInt(100) + 500;
        webView.loadUrl("file://" + dir + File.separator + fileName);
        LogUtils.info("file://" + dir + File.separator + fileName);
    }

    public interface PluginCallback {
        public void onMessage(String message);
    }

    @Override
    public void onPageLoaded() {
    }

    public String getDeviceSubType() {
        return this.deviceSubType;
    }

    /**
     * Turns a result into a JavaScript call on the page. Nothing happens when the WebView is not
     * yet created, or when the type is not handled. Types 1 and 18 map command id 1 to 0 before
     * calling callbackFunction. Type 1 wraps the payload in brackets, and type 18 inserts it as
     * is. Example: type 1 with id 1 and payload "x" loads
     * callbackFunction(0,'{"messageBody":[x]}').
     */
    public void sendCallback(int type, String json, int cmdId) {
        if (webView == null) {
            return;
        }
        switch (type) {
            case 1:
                LogUtils.info("call_back_functionmCommandId:javascript:mdSmartios.bridge.callbackFunction(" + cmdId + ",'{\"messageBody\":[" + json + "]}')");
                if(cmdId==1){
                    cmdId=0;
                }
                webView.loadUrl("javascript:mdSmartios.bridge.callbackFunction(" + cmdId + ",'{\"messageBody\":[" + json + "]}')");
                break;
            case 2:
                LogUtils.info("call_receive:" + json);
                // Type 2 carries unsolicited device data and is skipped when the payload is empty.
                if (!TextUtils.isEmpty(json)) {
                    webView.loadUrl("javascript:mdSmartios.bridge.recieveMessage('{\"messageBody\":[" + json + "]}')");
                }
                break;
            case 6:
                // Type 6 is the timeout reply, marked with errCode 1. It is used by timeoutHandler
                // and by the gateway request's failure paths.
                LogUtils.info("to_timeout:javascript:mdSmartios.bridge.callbackFunction(" + cmdId + ",'{\"messageBody\":[" + json + "],\"errCode\":1,\"errMessage\":\"TimeOut\"}')");
                webView.loadUrl("javascript:mdSmartios.bridge.callbackFunction(" + cmdId + ",'{\"messageBody\":[" + json + "],\"errCode\":1,\"errMessage\":\"TimeOut\"}')");
                break;
            case 16:
                LogUtils.info("javascript:mdSmartios.bridge.recieveAPNS(" + json + ")");
                webView.loadUrl("javascript:mdSmartios.bridge.recieveAPNS(" + json + ")");
                break;
            case 18:
                LogUtils.debug("call_back_functionmCommandId:javascript:mdSmartios.bridge.callbackFunction(" + cmdId + ",'{\"messageBody\":" + json + "}')");
                if(cmdId==1){
                    cmdId=0;
                }
                webView.loadUrl("javascript:mdSmartios.bridge.callbackFunction(" + cmdId + ",'{\"messageBody\":" + json + "}')");
                break;
            case 9:
                LogUtils.info("TO_REFRESH");
                // Reloads the current card. Example: packageDir "/r/p" and cardFilePath
                // "/r/p/card.html" give the file name "card.html".
                loadCardPage(packageDir, cardFilePath.substring(packageDir.length() + File.separator.length()));
                break;
            case 98:
                webView.loadUrl("javascript:mdSmartios.bridge.setMiLoginBack(" + json + ")");
                break;
            case 99:
                webView.loadUrl("javascript:mdSmartios.bridge.setMiScanBack(" + json + ")");
                break;
            case 97:
                webView.loadUrl("javascript:mdSmartios.bridge.setAndroidGoBack()");
                break;
            case 96:
                webView.loadUrl("javascript:mdSmartios.bridge.setFirmwareUpdateBack(" + json + ")");
                break;
            case 95:
                webView.loadUrl("javascript:mdSmartios.bridge.setMiUpgradeProgressBack(" + json + ")");
                break;
            case 554:
                // replace("\\n","") removes two-character backslash-n sequences from the text, not
                // real line breaks.
                LogUtils.info("javascript:mdSmartios.bridge.setDataTransmit(" + cmdId + ",'{\"messageBody\":{\"result\":{\"returnData\":" + json.replace("\\n","") + "},\"errorCode\":\"0\"}}')");
                webView.loadUrl("javascript:mdSmartios.bridge.setDataTransmit(" + cmdId + ",'{\"messageBody\":{\"result\":{\"returnData\":" + json.replace("\\n","") + "},\"errorCode\":\"0\"}}')");
                break;
        }
    }

    /**
     * Treats a null or empty list as not pending. Otherwise it compares the id as a decimal
     * string.
     */
    public boolean isPending(int commandId) {
        if (pendingCommands == null || pendingCommands.size() == 0) {
            return false;
        }
        return pendingCommands.contains("" + commandId);
    }

    /**
     * Sends raw bytes to the device through DeviceManager. Replies are ignored unless they are
     * non-null, for the device shown, and start with byte -86. A pending command gets a type 1
     * callback. Otherwise, any reply whose byte 9 is not 0x02 or 0x03 is forwarded as type 2.
     * Either way, the id is removed afterwards.
     */
    public void sendTransparentCommand(final String deviceId, final short cmdId, final byte[] data) {
        LogUtils.info("switchTransparent(),deviceId------------------------:" + deviceId + " commandId " + cmdId);
        DeviceManager.getInstance().sendData(deviceId, data, new MSmartDataCallback<byte[]>() {

            @Override
            public void onComplete(byte[] data) {
                if (data != null) {
                    if (!deviceId.equals(DeviceActivity.this.deviceId)) {
                        LogUtils.info("Transport return, !deviceId.equals(mDeviceId)");
                        return;
                    }

                    if ((int) data[0] != -86) {
                        LogUtils.info("Transport onSuccess(). 0xAO设备异常主动上报事件。");
                        return;
                    }

                    if (isPending(cmdId)) {
                        LogUtils.info("----------CALL_BACK_FUNCTION------------ " + QrCodeUtils.bytesToString(data, true));
                        sendCallback(1, QrCodeUtils.bytesToString(data, true), cmdId);
                    } else if (data[9] != 0x03 && data[9] != 0x02) {
                        LogUtils.info("----------CALL_RECEIVE------------ " + QrCodeUtils.bytesToString(data, true));
                        sendCallback(2, QrCodeUtils.bytesToString(data, true), cmdId);
                    }
                    removePending("" + (int) cmdId);
                }
            }

            @Override
            public void onError(MSmartErrorMessage errorMessage) {
                if (!deviceId.equals(DeviceActivity.this.deviceId)) {
                    return;
                }

                int errorCode = errorMessage.getErrorCode();
                int subErrorCode = errorMessage.getSubErrorCode();
                String msg = errorMessage.getErrorMessage();
                LogUtils.info("------Transport onError(),errorCode:" + errorCode + "devId " + deviceId + ",commandId:" + (int) cmdId);
                LogUtils.info("Transport onError(),errorCode:" + errorCode + ",msg:" + msg);
                // An error is acted on only if the command is still pending, or if the code is
                // 4032, 4106 or 1009. Those codes, and 4356 with sub-code 3176, send an empty type
                // 2 message. Any other 4356, and 4353, replace the card with cardDisconnect2.html,
                // which also clears the pending list.
                if (isPending(cmdId) || errorCode == 4032 || errorCode == 4106 || errorCode == 1009) {
                    LogUtils.info("jumpOtherPlugin:" + errorCode + ",msg:" + msg);
                    if (errorCode == 4032 || errorCode == 4106 || errorCode == 1009 || (errorCode == 4356 && subErrorCode == 3176)) {
                        LogUtils.error("send data timeout!");
                        LogUtils.info("----------CALL_RECEIVE------------: null ");
                        sendCallback(2, "", cmdId);
                    } else if (errorCode == 4356 || errorCode == 4353) {
                        disconnectFlag = 1;
                        loadCardPage(packageDir, "cardDisconnect2.html");
                    }
                    LogUtils.info("jumpOtherPlugin:" + errorCode + ",msg:" + msg);
                }
            }
        });
    }

    /**
     * True when both values are null, or when both are non-null and equal.
     */
    public static boolean isSameId(String first, String second) {
        return first == second || isEqualNonNull(first, second);
    }

    /**
     * Starts a fresh DeviceActivity in a new task, kept out of the recents list. It passes the
     * serial in its received form, which the new instance decrypts again in onCreate.
     */
    private void launchCard(String deviceId, String deviceSn, String deviceType, String deviceSubType, String deviceName, String packageName, String fileName, int type) {
        try {
            Intent homeIntent = new Intent(this, DeviceActivity.class);
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            homeIntent.putExtra("deviceID", deviceId);
            homeIntent.putExtra("deviceSn", deviceSn);
            homeIntent.putExtra("deviceType", deviceType);
            homeIntent.putExtra("deviceSubType", deviceSubType);
            homeIntent.putExtra("deviceName", deviceName);
            homeIntent.putExtra("packageName", packageName);
            homeIntent.putExtra("fileName", fileName);
            homeIntent.putExtra("cardType", type);
            startActivity(homeIntent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
