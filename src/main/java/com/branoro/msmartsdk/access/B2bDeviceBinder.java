/*
 * Sends bind requests to the cloud for a gateway, for a device under a gateway, and for a device
 * identified by a unique id, then reports the server's answer through the caller's
 * MSmartDataCallback. Each method builds a JSON envelope with a message id at the top and the bind
 * fields under data. The serial is encoded with DeviceSnEncoder using the cipher key that
 * SdkConfig holds at call time. The body is posted through ModelServerManager to a v2 path, and
 * the reply is parsed by JsonResultParser. Success yields a Bundle of ids, and any server,
 * transport or parse failure goes to onError. The methods keep no state of their own.
 */
package com.branoro.msmartsdk.access;

import android.os.Bundle;
import android.text.TextUtils;

import com.branoro.msmartsdk.access.cipher.DeviceSnEncoder;
import com.branoro.msmartsdk.common.utils.LogUtils;
import com.branoro.msmartsdk.openapi.common.MSmartDataCallback;
import com.branoro.msmartsdk.openapi.common.MSmartErrorMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备绑定类
 */

public class B2bDeviceBinder {

    /**
     * A non-null houseId selects the house bind path, even when it is empty. An empty houseId is
     * still left out of the body. Parse errors in onComplete are passed to dataCallback.onError.
     * dataCallback must not be null.
     */
    public static void activeGatewayBySnB2B(String applianceSn, String applianceName, String applianceType, String modelNumber, String applianceDes, String houseName, String houseId, String msgId, final MSmartDataCallback dataCallback) {
        LogUtils.debug("activeGatewayBySnB2B 0");

        // Outer envelope: the message id sits at top level and every bind field goes under "data".
        JSONObject jsonRobj = new JSONObject();

        String urlPath = "b2bgateway/gateway/bind";
        if (houseId != null) {
            urlPath = "b2bgateway/gateway/house/bind";
        }
        try {
            JSONObject jsonData = new JSONObject();
            // A null msgId is sent as the string "0", so the envelope always carries an id.
            jsonRobj.put("msgid", msgId != null ? msgId : "0");

            // The raw serial is not put in the body; only its encoded form is sent, under refersn.
            jsonData.put("refersn", DeviceSnEncoder.encode(applianceSn, SdkConfig.getInstance().getCipherKey()));
            // org.json removes a key when put is given a null value, so a null name or type is
            // absent from the body rather than sent as null.
            jsonData.put("appliancename", applianceName);
            jsonData.put("appliancetype", applianceType);
            // Optional fields are added only when non-null and non-empty, because
            // TextUtils.isEmpty is true for both null and "".
            if (!TextUtils.isEmpty(modelNumber)) {
                jsonData.put("modelnumber", modelNumber);
            }
            if (!TextUtils.isEmpty(applianceDes)) {
                jsonData.put("applianceDes", applianceDes);
            }
            if (!TextUtils.isEmpty(houseId)) {
                jsonData.put("houseid", houseId);
            }
            if (!TextUtils.isEmpty(houseName)) {
                jsonData.put("housename", houseName);
            }

            jsonRobj.put("data", jsonData);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LogUtils.info("activeGateway", "请求参数：" + jsonRobj.toString());
        // The outcome comes back only through the anonymous callback below, which forwards it to
        // dataCallback.
        ModelServerManager.getInstance().post("api.appliance-cloud.example", 10050, "v2", urlPath,
                null, jsonRobj.toString(), new MSmartDataCallback() {
                    @Override
                    public void onComplete(Object result) {
                        LogUtils.debug("activeGatewayBySnB2B data:" + result);
                        // A new parser is made for each reply because it stores the error code and
                        // message of the reply it last parsed.
                        JsonResultParser<ActiveResult> resultParser = new JsonResultParser<>(ActiveResult.class);

                        try {
                            // parse throws when the reply has no errorCode, or has errorCode 0 but
                            // no data object; such cases land in the catch below.
                            ActiveResult resultObject = resultParser.parse(result.toString());
                            // Both a zero errorCode and a non-null object are required; otherwise
                            // the server's code and msg are forwarded.
                            if (resultParser.isSuccess() && resultObject != null) {
                                LogUtils.debug("app:" + resultObject.getApplianceId() + " house:" + resultObject.getHouseId());

                                // Callers read the ids back under the keys applianceid and
                                // houseid.
                                Bundle data = new Bundle();
                                data.putString("applianceid", resultObject.getApplianceId());
                                data.putString("houseid", resultObject.getHouseId());

                                dataCallback.onComplete(data);
                            } else {
                                dataCallback.onError(new MSmartErrorMessage(resultParser.getErrorCode(), resultParser.getErrorMessage(), null));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // -1 marks a local failure, such as a reply that is not JSON, as
                            // opposed to a code sent by the server.
                            dataCallback.onError(new MSmartErrorMessage(-1, e.getMessage(), null));
                        }
                    }

                    @Override
                    public void onError(MSmartErrorMessage errMsg) {
                        LogUtils.debug("activeGatewayBySnB2B errMsg:" + errMsg);
                        // Transport errors reach the caller unchanged.
                        dataCallback.onError(errMsg);
                    }
                });
    }

    /**
     * Binds a device under the gateway named by gatewayApplianceId, always on the appliance bind
     * path. msgId and the optional model and description follow the same rules as in
     * activeGatewayBySnB2B. The key spelling differs between the two: modelNumber here,
     * modelnumber there, so keys are kept per endpoint. On success the Bundle holds only
     * applianceid. dataCallback is used without a null check.
     */
    public static void activeDeviceBySnB2B(String applianceSn, String applianceName, String applianceType, String modelNumber, String applianceDes, String gatewayApplianceId,  String msgId, final MSmartDataCallback dataCallback) {
        LogUtils.debug("activeDeviceBySnB2B 0");

        JSONObject jsonRobj = new JSONObject();

        try {
            JSONObject jsonData = new JSONObject();
            jsonRobj.put("msgid", msgId != null ? msgId : "0");

            jsonData.put("refersn", DeviceSnEncoder.encode(applianceSn, SdkConfig.getInstance().getCipherKey()));
            jsonData.put("appliancename", applianceName);
            jsonData.put("appliancetype", applianceType);
            if (!TextUtils.isEmpty(modelNumber)) {
                jsonData.put("modelNumber", modelNumber);
            }
            if (!TextUtils.isEmpty(applianceDes)) {
                jsonData.put("applianceDes", applianceDes);
            }
            // A null gatewayApplianceId makes org.json drop the key, so the body then has no
            // gatewayid at all.
            jsonData.put("gatewayid", gatewayApplianceId);
            jsonRobj.put("data", jsonData);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LogUtils.info("activeDeviceBySnB2B", "请求参数：" + jsonRobj.toString());
        ModelServerManager.getInstance().post("api.appliance-cloud.example", 10050, "v2", "b2bgateway/appliance/bind",
                null, jsonRobj.toString(), new MSmartDataCallback() {
                    @Override
                    public void onComplete(Object result) {
                        LogUtils.debug("activeDeviceBySnB2B data:" + result);
                        JsonResultParser<ActiveResult> resultParser = new JsonResultParser<>(ActiveResult.class);
                        try {
                            ActiveResult resultObject = resultParser.parse(result.toString());
                            if (resultParser.isSuccess() && resultObject != null) {
                                LogUtils.debug("app:" + resultObject.getApplianceId() + " house:" + resultObject.getHouseId());

                                Bundle data = new Bundle();
                                // Only the appliance id is returned here; the house id is logged
                                // but not put in the Bundle.
                                data.putString("applianceid", resultObject.getApplianceId());
                                dataCallback.onComplete(data);
                            } else {
                                dataCallback.onError(new MSmartErrorMessage(resultParser.getErrorCode(), resultParser.getErrorMessage(), null));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            dataCallback.onError(new MSmartErrorMessage(-1, e.getMessage(), null));
                        }
                    }

                    @Override
                    public void onError(MSmartErrorMessage errMsg) {
                        LogUtils.debug("activeDeviceBySnB2B errMsg:" + errMsg);
                        dataCallback.onError(errMsg);
                    }
                });
    }

    /**
     * Binds a device whose unique id is of the kind uniqueIdType, which is sent as idType. Device
     * fields are nested one level deeper, under devProps, with keys such as referSN and
     * applianceDesc. houseId sits beside idType in data. On success the Bundle holds the server's
     * devId.
     */
    public static void bindDevice(int uniqueIdType, String uniqueId, String applianceName,
                                  String applianceType, String modelNumber, String applianceDes, String houseId, String msgId,
                                  MSmartDataCallback dataCallback){
        LogUtils.debug("bindDevice deviceSN" + uniqueId);
        String urlPath = "b2bgateway/device/bind";

        JSONObject jsonRobj = new JSONObject();

        try {
            jsonRobj.put("msgd", msgId != null ? msgId : "0");

            JSONObject jsonData = new JSONObject();
            JSONObject jsonDevinfo = new JSONObject();

            // The encoded unique id goes into devProps, not into data itself.
            jsonDevinfo.put("referSN", DeviceSnEncoder.encode(uniqueId, SdkConfig.getInstance().getCipherKey()));
            jsonDevinfo.put("applianceName",applianceName);
            jsonDevinfo.put("applianceType",applianceType);

            if(!TextUtils.isEmpty(modelNumber)){
                jsonDevinfo.put("modelNumber",modelNumber);
            }
            if(!TextUtils.isEmpty(applianceDes)){
                jsonDevinfo.put("applianceDesc", applianceDes);
            }

            // Unlike in activeGatewayBySnB2B, houseId does not change the path here; it is only
            // added to data when non-empty.
            if(!TextUtils.isEmpty(houseId)){
                jsonData.put("houseId", houseId);
            }

            jsonData.put("idType", uniqueIdType);
            jsonData.put("devProps", jsonDevinfo);
            jsonRobj.put("data", jsonData);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LogUtils.debug("bindDevice:" + jsonRobj.toString());

        ModelServerManager.getInstance().post("api.appliance-cloud.example", 10050, "v2", urlPath,
                null, jsonRobj.toString(), new MSmartDataCallback() {
                    @Override
                    public void onComplete(Object result) {
                        LogUtils.debug("bindDevice data:" + result);
                        JsonResultParser<BindDeviceResult> resultParser = new JsonResultParser<>(BindDeviceResult.class);
                        try {
                            // Parse errors are passed to dataCallback.onError.
                            BindDeviceResult resultObject = resultParser.parse(result.toString());
                            if (resultParser.isSuccess() && resultObject != null) {
                                LogUtils.debug("devId" + resultObject.devId);
                                Bundle data = new Bundle();
                                // Callers read the result under the key devId.
                                data.putString("devId", resultObject.devId);
                                dataCallback.onComplete(data);
                            } else {
                                dataCallback.onError(new MSmartErrorMessage(resultParser.getErrorCode(), resultParser.getErrorMessage(), null));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            dataCallback.onError(new MSmartErrorMessage(-1, e.getMessage(), null));
                        }

                    }

                    @Override
                    public void onError(MSmartErrorMessage errMsg) {
                        LogUtils.debug("activeGatewayBySnB2B errMsg:" + errMsg);
                        // Transport errors reach the caller unchanged.
                        dataCallback.onError(errMsg);
                    }
                });
    }
}
