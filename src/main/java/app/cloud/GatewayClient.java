/*
 * Loads an account's houses, each house's gateway and that gateway's status from the server, plus
 * the device list of a single gateway, and turns the parsed replies into GWFamilyBean, GWBean and
 * SLKDeviceBean objects. init must run first: it gives PrefsStore its Context, creates the API and
 * device-list clients and makes sure an otherid exists in the "login_info" preferences. Session
 * values (syncid, sessionId, accessToken, userid) come from that same file, which
 * AccountManager.logout can clear, and a main-thread Handler refreshes the session every ten
 * minutes once started. loadGatewayList fills the shared gatewayFamilies list in the background
 * and hands that list to its callback.
 */
package app.cloud;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;

import com.branoro.msmartsdk.b2blibs.common.ErrorInfo;
import com.branoro.msmartsdk.b2blibs.common.B2bLog;
import com.branoro.msmartsdk.b2blibs.common.network.NetworkUtil;
import com.branoro.msmartsdk.b2blibs.gateway.GWBean;
import com.branoro.msmartsdk.b2blibs.gateway.GWFamilyBean;
import com.branoro.msmartsdk.b2blibs.gateway.http.GateWayStatusBean;
import com.branoro.msmartsdk.b2blibs.gateway.http.GatewayBean;
import com.branoro.msmartsdk.b2blibs.gateway.http.HomeList;
import com.branoro.msmartsdk.b2blibs.gateway.SLKDeviceBean;
import com.branoro.msmartsdk.b2blibs.gateway.GatewayApiClient;
import com.branoro.msmartsdk.openapi.common.MSmartDataCallback;
import com.branoro.msmartsdk.openapi.common.MSmartErrorMessage;

import app.storage2.PrefsStore;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Downloads gateway IDs as well as children devices for a remote account.
 */
public class GatewayClient {

    // Public Interfaces

    /**
     * Signal that a list of cloud gateways has been downloaded.
     */
    public interface GatewayListCallback {

        /**
         * Receives the same list object that getGatewayFamilies returns, not a copy.
         */
        void onGatewaysLoaded(List<GWFamilyBean> gateways);

        /**
         * Called on the main thread with the first failure; families collected before that failure
         * stay in the shared list.
         */
        void onError3(ErrorInfo error);
    }

    public interface TokenCallback {

        /**
         * checkThirdPlugin calls this from its background thread with the raw reply, not from the
         * main thread.
         */
        void onComplete(Object jsonData);

        /**
         * Called on the main thread only when the update request reports failure; the code passed
         * from checkThirdPlugin is -1.
         */
        void onError4(ErrorInfo error);
    }

    /**
     * Signal that a list of cloud devices has been downloaded for a single gateway.
     */
    public interface DeviceListCallback {

        /**
         * Holds one bean per Bundle the server returned, in the same order; an empty reply gives
         * an empty list.
         */
        void onDevicesLoaded(List<SLKDeviceBean> devices);

        /**
         * Carries the code and message of the client's error message unchanged.
         */
        void onError2(ErrorInfo error);
    }

    // Private Constants

    private static final String TAG = "";
    /**
     * Shared instance; because the constructor is public, separately constructed instances keep
     * their own gatewayFamilies list.
     */
    private static final GatewayClient INSTANCE = new GatewayClient();

    private enum SessionState {
        LOGGED_OUT,
        LOGGING,
        LOGGED_IN
    }

    // Private Fields

    private String macAddress;
    /**
     * Both clients stay null until init, so the request methods need init to have run.
     */
    private GatewayApiClient apiClient;
    private com.branoro.msmartsdk.b2blibs.slk.SlkDeviceListClient slkClient;
    /**
     * Final, so its identity never changes: callbacks and getGatewayFamilies hand out this one
     * list, and each loadGatewayList clears and refills it.
     */
    private final List<GWFamilyBean> gatewayFamilies;
    /**
     * Random UUID persisted under "otherid" in "login_info"; init regenerates it whenever that
     * entry is missing or empty.
     */
    private String otherId;
    private Handler sessionHandler;


    public GatewayClient() {
        this.gatewayFamilies = new ArrayList<>();
        SessionState state = SessionState.LOGGED_OUT;
        new SparseArray<>();
        new SparseArray<>();
    }

    /**
     * Returns the singleton.
     * @return One {@link GatewayClient} instance.
     */
    public static GatewayClient getInstance() {
        return INSTANCE;
    }

    /**
     * Each session getter returns null when the key is absent and casts to String, so a non-String
     * value stored under the key would throw ClassCastException.
     */
    private String getAccessToken() {
        return (String) PrefsStore.getInstance().getValue("login_info", "accessToken");
    }

    private String getSessionId() {
        return (String) PrefsStore.getInstance().getValue("login_info", "sessionId");
    }

    private String getSyncId() {
        return (String) PrefsStore.getInstance().getValue("login_info", "syncid");
    }

    private String getUserId() {
        return (String) PrefsStore.getInstance().getValue("login_info", "userid");
    }

    // Public Methods

    /**
     * 初始化
     */
    public void init(Context context) {
        PrefsStore.getInstance().setContext(context.getApplicationContext()); // the store needs its context before first use
        this.slkClient = new com.branoro.msmartsdk.b2blibs.slk.SlkDeviceListClient();
        this.apiClient = new GatewayApiClient();
        this.macAddress = NetworkUtil.getWifiMacAddress();
        this.otherId = (String)PrefsStore.getInstance().getValue("login_info","otherid");
        if (TextUtils.isEmpty(this.otherId)) {
            this.otherId = UUID.randomUUID().toString();
            PrefsStore.getInstance().putValue("login_info","otherid",this.otherId);
            B2bLog.warn(TAG,String.format("otherId is null,create :%s",this.otherId));
        }
        B2bLog.info(TAG, String.format("init gateway vm success : mac = %s | otherId = %s",this.macAddress,this.otherId));

        // Runs on the main thread. Each message refreshes the session and re-posts message 0 after
        // 600000 ms, which is 10 minutes, so once a first message arrives the refresh repeats
        // until the messages are removed.
        this.sessionHandler = new Handler(context.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                B2bLog.info(TAG, "start update session by timer");
                updateSession();
                sessionHandler.sendEmptyMessageDelayed(0, 600000);
            }
        };

    }

    public String getBaseUrl() {
        return this.apiClient.getBaseUrl();
    }

    public boolean updateSession() {
        B2bLog.debug(TAG, "update session");

        String syncId = this.getSyncId();
        String sessionId = this.getSessionId();
        String accessToken = this.getAccessToken();
        String userid = this.getUserId();
        // All four values must be non-empty. A single missing value, as after
        // AccountManager.logout(true) clears "login_info", returns false without contacting the
        // server.
        if (TextUtils.isEmpty(syncId) || TextUtils.isEmpty(sessionId) || TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(userid)) {
            B2bLog.error(TAG, "update session failed : syncId,userId , sessionId or accessToken is null");
            return false;
        }
        this.apiClient.updateSession(syncId, sessionId, userid, accessToken);
        // True only means the request was issued; this method does not examine what
        // apiClient.updateSession reports.
        return true;
    }

    /**
     * 检查第三方插件
     */
    public void checkThirdPlugin(final Context context, final TokenCallback callback) {
        // On failure, doInBackground returns ErrorInfo(-1, ...) to onPostExecute. On success, it
        // calls onComplete inline. Any exception is printed and becomes null, so then no callback
        // fires.
        new AsyncTask<Void, Void, ErrorInfo>() {

            @Override
            protected void onPostExecute(ErrorInfo error) {
                super.onPostExecute(error);
                // A null error means either success, which was already reported, or a swallowed
                // exception; both end here silently.
                if (callback != null && error != null) {
                    callback.onError4(error);
                }
            }

            @Override
            protected ErrorInfo doInBackground(Void... params) {
                try {

                    final GatewayApiClient.Result result = apiClient.requestAppUpdate(context);

                    if (!result.isSuccess()) {
                        B2bLog.error(TAG, String.format("checkThirdPlugin failed:%s", result.getError()));
                        return new ErrorInfo(-1, result.getError().toString());

                    }
                    B2bLog.info(TAG, String.format("checkThirdPlugin success:%s",
                            result.getRawData()));

                    callback.onComplete(result.getRawData());

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return null;
            }
        }.execute();
    }

    /**
     * Conversion happens inside the client's callback: each Bundle becomes one SLKDeviceBean, and
     * onDevicesLoaded is then called once with the whole list.
     */
    public void getDeviceList(String gatewayId, final DeviceListCallback callback) {
        B2bLog.debug(TAG,String.format("get device list from server. callBack =%s",callback));

        this.slkClient.getDeviceList(
                gatewayId,
                new MSmartDataCallback<List<Bundle>>() {
                    @Override
                    public void onComplete(List<Bundle> data) {
                        B2bLog.info(TAG, String.format("getDeviceListB2B  success! data = %s", data.toString()));
                        List<SLKDeviceBean> deviceBeans = new ArrayList<>();
                        for (Bundle bundle : data){
                            deviceBeans.add(new SLKDeviceBean(bundle));
                        }
                        callback.onDevicesLoaded(deviceBeans);
                    }

                    @Override
                    public void onError(MSmartErrorMessage errorMessage) {
                        B2bLog.info(TAG, String.format("getDeviceListB2B  failed = %s", errorMessage));
                        callback.onError2(new ErrorInfo(errorMessage.getErrorCode(), errorMessage.getErrorMessage()));
                    }
                }
        );
    }

    /**
     * Downloads the account's houses with their gateways and gateway status.
     * @param callback Pass an implementation of {@link GatewayListCallback} to be notified when the gateways have been loaded.
     */
    public void loadGatewayList(final GatewayListCallback callback) {

        // Three requests nest: the house list, then the gateway info for each house, then that
        // gateway's status.
        new AsyncTask<Void, Void, ErrorInfo>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Cleared on the main thread before the background work starts, so a reload starts
                // from an empty list instead of appending to the earlier result.
                gatewayFamilies.clear();
            }

            @Override
            protected void onPostExecute(ErrorInfo error) {
                super.onPostExecute(error);
                if (callback != null) {
                    // A null result from doInBackground means success, including the case of zero
                    // houses, which delivers an empty list.
                    if (error == null) {
                        callback.onGatewaysLoaded(gatewayFamilies);
                    } else {
                        callback.onError3(error);
                    }
                }
            }

            @Override
            protected ErrorInfo doInBackground(Void... params) {
                try {

                    final GatewayApiClient.Result result = apiClient.requestHouseList();

                    if (!result.isSuccess()) {
                        B2bLog.error(TAG, String.format("get gateway list failed:%s", result.getError()));
                        return result.getError();

                    }
                    B2bLog.info(TAG, String.format("get gateway list success:%s",
                            result.getRawData()));
                    com.branoro.msmartsdk.b2blibs.common.e.GatewayResponseParser parser = new com.branoro.msmartsdk.b2blibs.common.e.GatewayResponseParser(HomeList.class);
                    final HomeList homeList = (HomeList) parser.parse(result.getRawData());
                    if (parser.isSuccess()) {
                        // Having no houses is not an error: returning null makes the callback
                        // receive the empty list.
                        if (homeList.getHouseinfos() == null || homeList.getHouseinfos().size() == 0) {
                            return null;
                        }
                        for (HomeList.Container container : homeList.getHouseinfos()) {
                            final GWFamilyBean gwFamilyBean = new GWFamilyBean();
                            gwFamilyBean.setHouseId(container.getHouseid());
                            gwFamilyBean.setHouseName(container.getHousename());
                            gwFamilyBean.setUserId(container.getUserid());


                            // One request per house, made in sequence on the background thread; a
                            // failure here ends the whole load.
                            final GatewayApiClient.Result result2 = apiClient.requestGatewayInfo(gwFamilyBean.getHouseId());

                            if (!result2.isSuccess()) {
                                B2bLog.error(TAG, String.format("get gateway failed:%s", result2.getError()));
                                return result2.getError();


                            }
                            B2bLog.info(TAG, String.format("get gateway info success:%s",
                                    result2.getRawData()));
                            final com.branoro.msmartsdk.b2blibs.common.e.GatewayResponseParser parser2 = new com.branoro.msmartsdk.b2blibs.common.e.GatewayResponseParser(GatewayBean.class);
                            final GatewayBean gateway = (GatewayBean) parser2.parse(result2.getRawData());

                            if (parser2.isSuccess()) {
                                GWBean gwBean = new GWBean();
                                gwBean.setGatewayId(gateway.getGatewayid());
                                gwBean.setGatewayName(gateway.getGatewayname());
                                gwBean.setHouseId(gwFamilyBean.getHouseId());
                                //更新网关状态
                                final GatewayApiClient.Result result3 = apiClient.requestTransport(
                                        gwBean.getId(), "/gateway/get_status");
                                // A failed status request does not abort the load: the gateway is
                                // kept as offline, unguarded and with 0 devices.
                                if (!result3.isSuccess()) {
                                    B2bLog.error(TAG, String.format("get gateway status failed:%s", result3.getError()));
                                    gwBean.setGuard(false);
                                    gwBean.setDeviceCount(0);
                                    gwBean.setOnline(false);
                                } else {
                                    B2bLog.info(TAG, String.format("get gateway status success:%s",
                                            result3.getRawData()));
                                    final com.branoro.msmartsdk.b2blibs.common.e.GatewayResponseParser parser3 = new com.branoro.msmartsdk.b2blibs.common.e.GatewayResponseParser(GateWayStatusBean.class);
                                    final GateWayStatusBean gateWayStatusBean = (GateWayStatusBean) parser3.parse(result3.getRawData());
                                    // Guard is true only when the status parsed and its guard
                                    // field equals 1, so a value of 0 or 2 gives false. Online
                                    // mirrors whether the status parsed.
                                    gwBean.setGuard(parser3.isSuccess() && gateWayStatusBean.getGuard() == 1);
                                    gwBean.setDeviceCount(parser3.isSuccess() ? gateWayStatusBean.getDevnum() : 0);
                                    gwBean.setOnline(parser3.isSuccess());
                                }
                                gwFamilyBean.setGateway(gwBean);

                                // A family is appended only after its gateway info parsed. With
                                // two houses where the second's gateway info fails, the list keeps
                                // the first family and the callback gets onError3.
                                gatewayFamilies.add(gwFamilyBean);
                            } else {
                                // A gateway reply that fails to parse ends the load, with the
                                // parser's error code mapped to an ErrorInfo.
                                return com.branoro.msmartsdk.b2blibs.common.ErrorCodes.toErrorInfo(parser2.getErrorCode());

                            }
                        }
                    } else {
                        return com.branoro.msmartsdk.b2blibs.common.ErrorCodes.toErrorInfo(parser.getErrorCode());

                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                    B2bLog.error(TAG, ex.getMessage());
                    // Any exception becomes an ErrorInfo with code -1 that carries the exception
                    // message.
                    return new ErrorInfo(-1, ex.getMessage());
                }
                return null;
            }
        }.execute();
    }

    /** Returns the gateway families loaded last. */
    public List<GWFamilyBean> getGatewayFamilies() {
        // Returns the live list, which the next loadGatewayList clears, so callers that need a
        // stable snapshot must copy it.
        return this.gatewayFamilies;
    }

}
