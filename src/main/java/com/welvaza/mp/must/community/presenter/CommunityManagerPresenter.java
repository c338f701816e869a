/*
 * Drives the community screens: locating the user's city, listing, searching, switching, deleting
 * and defaulting communities, plus phone binding, registration and login. Every request goes
 * through the DevicePresenter model, and each response is examined by its result code in onFailure
 * (or preProcess), where 0 leads to the next step. The main chain is register → doLogin →
 * checkLogin, and bindCommunity and changeCommunity also lead into checkLogin; from there debug
 * builds go through submitDeviceInfo → queryDevicesForCommunity, and other builds go to
 * loadMenuAndSwitch, which finishes the activity. cityCode is shared by loadHotCities and
 * searchCommunity, and communityList is shared by loadCommunityList, selectCommunity,
 * deleteCommunity and setDefaultCommunity. Location is one-shot: startLocation registers the
 * callback, and stopLocation removes it after a result, a failure, a cancelled dialog or
 * onDestroy.
 */
package com.welvaza.mp.must.community.presenter;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import app.core.http.ResponseCallback;
import app.localstore.CommonDataStore;
import app.device.presenter.DevicePresenter;
import app.resource.string.ProgressMessage;
import app.userdata.UserDataStore;
import core.framework.util.crypto.RsaUtils;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.lib.util.NetworkUtils;
import com.framework.permission.PermissionCallback;
import com.framework.permission.PermissionRequest;
import com.framework.third.service.bd.location.BDLocationService;
import com.framework.third.service.bd.location.LocationCallBack;
import com.framework.third.service.bd.location.LocationInfo;
import com.framework.view.dialog.callback.DialogCallback;
import com.raltero.analysis.event.BehaviorsEventEnum;
import com.welvaza.baselib.base.exception.NoSdkImplementException;
import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.baselib.bean.must.AuthFlags;
import com.welvaza.baselib.bean.must.UserInfo;
import com.welvaza.baselib.config.AppConfig;
import com.welvaza.baselib.mp.account.model.CommunityInfo;
import com.welvaza.baselib.mp.account.model.HotCityInfo;
import com.welvaza.baselib.mp.account.model.HotCityListInfo;
import com.welvaza.baselib.router.ModuleRouter;
import com.welvaza.baselib.utils.EventTracker;
import com.welvaza.mp.must.community.CommunityManagerContract;
import com.welvaza.mp.must.community.contract.CommunityManagerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述： 表现层
 */
public class CommunityManagerPresenter extends BasePresenter<DevicePresenter, CommunityManagerView> implements CommunityManagerContract.CommunityManagerIPresenter {
    /** RSA 公钥，用于加密手机号和密码 */
    private static final String RSA_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC03KMpYBkJ51nCrWUsMr1E3T5/q8ETu/UbeJnbyjYD4u3F/4iEECLbUxe9k49gQcb4rR2zciI0Oy8R3x1Irndjc81f9w9g2fTqNnsM00siVsqh6VGEV9XBkWOUoyg601WNbR3HiIa3GyLvo79oND0mdFBP0QqQc2h7IMqaR71hEwIDAQAB";

    /** 选中的小区房屋id */
    private String communityId;
    /** 城市编码 */
    private String cityCode = "";
    /**
     * City name from the latest non-null location result; it stays null until one arrives, and
     * setCityCode does not change it.
     */
    private String city;
    /**
     * Stays null when the router factory throws NoSdkImplementException, and startLocation and
     * stopLocation then do nothing because they check for null.
     */
    private BDLocationService locationService;
    /**
     * Last text passed to searchCommunity, stored even when it is empty so that
     * submitSearchFeedback reports what was typed.
     */
    private String searchKeyword;
    /**
     * Communities from loadCommunityList, minus any entry whose id matches the stored user's
     * communityId; deleteCommunity and setDefaultCommunity edit it in place, and getCommunityList
     * returns this same instance.
     */
    private ArrayList<CommunityInfo> communityList = new ArrayList<CommunityInfo>();
    /**
     * Emptied whenever a search response reaches onFailure, and refilled only when the result code
     * is 0 and the list is non-empty; getSearchResults hands out this live list.
     */
    private ArrayList<CommunityInfo> searchResults = new ArrayList<CommunityInfo>();
    /**
     * Kept as one field so that startLocation can register it and stopLocation can remove it; both
     * outcomes end by stopping location.
     */
    private LocationCallBack locationCallBack = new LocationCallBack() {
        @Override
        public void locationSuccessResult(LocationInfo locationInfo) {
            onLocationResult(locationInfo);
        }

        @Override
        public void locationFailResult(int errorCode) {
            onLocationFailed();
        }
    };

    public CommunityManagerPresenter(CommunityManagerView view) {
        super(view);
        // Snapshot taken once at construction, and setDefaultCommunity compares against it rather
        // than against the stored user's current communityId.
        communityId = UserDataStore.getInstance().getUser().communityId;
        try {
            // If create() throws, the field is never assigned and the stack trace is only printed;
            // the presenter then works without location.
            locationService = ModuleRouter.getLocationServiceFactory().create();
            locationService.init();
        } catch (NoSdkImplementException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected DevicePresenter createModel() {
        // All requests in this presenter, from city lists to login, are sent through this model
        // instance.
        return new DevicePresenter();
    }

    /**
     * Sends the stored user's phone, community id and user id to automaticAuth; checkLogin calls
     * it only when AppConfig.isDebug() is true.
     */
    private void submitDeviceInfo() {
        try {
            UserInfo userInfo = UserDataStore.getInstance().getUser();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userTel", userInfo.userTel);
            jsonObject.put("communityId", userInfo.communityId);
            jsonObject.put("userId", userInfo.userId);
            // The next step is chained from preProcess, and onDataLoaded and onEmpty are empty, so
            // queryDevicesForCommunity runs for every response that reaches preProcess.
            model.automaticAuth(jsonObject, new TypedResponseCallback() {
                @Override
                public void onFailure(int code, String message) {
                    view.hideLoading();
                    view.showToast(message);
                }

                @Override
                public void onError(int code, String message) {
                    view.hideLoading();
                    view.showToast(message);
                }

                @Override
                public void preProcess(IRequest request, IResponse response) {
                    super.preProcess(request, response);
                    queryDevicesForCommunity();
                }

                @Override
                public void onDataLoaded(Object resultData) {

                }

                @Override
                public void onEmpty(String message) {

                }
            });
        } catch (JSONException e) {
            // A JSONException only prints the trace, and no request is made.
            e.printStackTrace();
        }
    }

    private void queryDevicesForCommunity() {
        // Reads communityId fresh from UserDataStore, so it reflects the profile that checkLogin
        // loaded just before.
        final String communityid = UserDataStore.getInstance().getUser().communityId;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("communityId", communityid);
        model.queryAuthInfo(params, new ResponseCallback() {
            @Override
            public void onSuccess2(IRequest request, IResponse response) {
                view.hideLoading();
                view.showToastRes(ProgressMessage.change_comm_fail_tip);
            }

            @Override
            public void onFailure(IRequest request, IResponse response) {

                view.hideLoading();
                // For from types 1000 and 1001, a non-null AuthFlags marks registration and login
                // as done and reports approval; for other types it goes on to loadMenuAndSwitch.
                if (view.getFromType() == 1000 || view.getFromType() == 1001) {
                    // A result code of 0 with null data is treated like a non-zero code and shows
                    // the failure tip.
                    if (response.getResultCode() == 0) {
                        AuthFlags authFlags = (AuthFlags) response.getResultData();
                        if (authFlags != null) {
                            CommonDataStore.getInstance().setRegisterSuccess(true);
                            CommonDataStore.getInstance().setLoginSuccess(true);
                            view.onApproveSuccess();
                        } else {
                            view.showToastRes(ProgressMessage.busi_approve_fail_tip);
                        }
                    } else {
                        view.showToastRes(ProgressMessage.busi_approve_fail_tip);
                    }
                } else {
                    if (response.getResultCode() == 0) {
                        AuthFlags authFlags = (AuthFlags) response.getResultData();
                        if (authFlags != null) {
                            loadMenuAndSwitch();
                        } else {
                            view.showToastRes(ProgressMessage.change_comm_fail_tip);
                        }
                    } else {
                        view.showToastRes(ProgressMessage.change_comm_fail_tip);
                    }
                }
            }
        });
    }

    /**
     * 定位失败
     */
    private void onLocationFailed() {
        // Stops first, so no further location callbacks arrive after the failure is shown.
        stopLocation();
        view.showLocationFailed();
        view.showToast("定位失败，请检查是否打开定位权限");
    }

    /**
     * 定位结果
     */
    private void onLocationResult(LocationInfo locationInfo) {
        // A null result stores nothing and tells the view nothing, yet location is still stopped
        // below, so the screen gets neither a success nor a failure callback.
        if (locationInfo != null) {
            cityCode = locationInfo.cityCode;
            city = locationInfo.city;
            view.onLocationSuccess();
        }
        // Stopping after the first result makes each start a one-shot lookup.
        stopLocation();
    }

    @Override
    public String getCity() {
        return city;
    }

    @Override
    public String getCityCode() {
        return cityCode;
    }

    @Override
    public void setCityCode(String code) {
        // Overrides the located code, for example with a city the user picked; loadHotCities and
        // searchCommunity use it next, while city keeps the located name.
        cityCode = code;
    }

    @Override
    public void requestLocationPermission() {
        // Only onSuccess is overridden, so location starts only once permission is granted.
        if (view != null) {
            PermissionRequest request = PermissionRequest.of(view.getActivity());
            request.location();
            request.request(new PermissionCallback() {
                @Override
                protected void onSuccess() {
                    requestLocation();
                }
            });
        }
    }

    public void requestLocation() {
        if (view != null) {
            // Asks which providers are enabled; if neither GPS nor network is on, it offers the
            // system location settings instead of starting.
            LocationManager locationManager = (LocationManager) view.getActivity().getSystemService(Context.LOCATION_SERVICE);
            if (locationManager != null) {
                List<String> acceptLocationProviders = locationManager.getProviders(true);
                boolean can_gps_locate = acceptLocationProviders.contains(LocationManager.GPS_PROVIDER);
                boolean can_network_locate = acceptLocationProviders.contains(LocationManager.NETWORK_PROVIDER);
                if (!can_gps_locate && !can_network_locate) {
                    //打开定位窗口
                    if (view != null)
                        view.showConfirmDialog(view.getActivity().getResources().getString(ProgressMessage.request_locat_service_title), view.getActivity().getResources().getString(ProgressMessage.request_locat_service_content),
                                view.getActivity().getResources().getString(ProgressMessage.not_now), view.getActivity().getResources().getString(ProgressMessage.go_setting),
                                new DialogCallback() {
                                    @Override
                                    public void onConfirm() {
                                        Intent intent = new Intent();
                                        intent.setAction(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                        // Opens the settings with request code 1; this presenter
                                        // does not restart location when the user returns.
                                        view.getActivity().startActivityForResult(intent, 1);
                                    }

                                    @Override
                                    public void onCancel() {
                                        // Declining the settings dialog stops location and reports
                                        // a denial together with the same toast as a failed
                                        // location.
                                        stopLocation();
                                        view.onLocationDenied();
                                        view.showToast("定位失败，请检查是否打开定位权限");
                                    }
                                });
                } else {
                    // At least one of the GPS or network providers is enabled, so location starts
                    // directly.
                    startLocation();
                }
            }
        }
    }

    @Override
    public void startLocation() {
        if (locationService != null) {
            // The callback is set again on every start because stopLocation removed it last time.
            locationService.setLocationCallBack(locationCallBack);
            locationService.start();
        }
    }

    public void stopLocation() {
        if (locationService != null) {
            // The callback is removed before stop(), so a late result cannot reach
            // onLocationResult.
            locationService.removeLocationCallBack();
            locationService.stop();
        }
    }

    @Override
    public void loadHotCities() {
        // cityCode starts as "", so this check passes even before any location; it fails only
        // after setCityCode(null). Without a location, the request goes out with code "".
        if (cityCode != null) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("code", cityCode);
            model.queryAuthInfo(params, new ResponseCallback() {
                @Override
                public void onSuccess2(IRequest request, IResponse response) {
                    view.hideLoading();
                }

                @Override
                public void onFailure(IRequest request, IResponse response) {
                    view.hideLoading();
                    if (response.getResultCode() == 0) {
                        // The response data is cast to HotCityListInfo, and its communityList
                        // field is what is passed to showHotCities; null data shows nothing.
                        HotCityListInfo info = (HotCityListInfo) response.getResultData();
                        if (info != null) {
                            ArrayList<HotCityInfo> cityList = info.communityList;
                            view.showHotCities(cityList);
                        }
                    } else
                        view.showToast(response.getResultDesc());
                }
            });
        }
    }

    @Override
    public String getSearchKeyword() {
        return searchKeyword;
    }

    @Override
    public ArrayList<CommunityInfo> getSearchResults() {
        return searchResults;
    }

    @Override
    public void submitSearchFeedback() {
        // The feedback text is the fixed prefix plus the last keyword; after a search for "abc" it
        // reads "搜索不到：abc", and with no search yet it reads "搜索不到：null".
        Map<String, String> params = new HashMap();
        params.put("context", "搜索不到：" + searchKeyword);
        // sugType is fixed at "1001" for this feedback.
        params.put("sugType", "1001");
        model.saveSuggest(params, new ResponseCallback() {
            @Override
            public void onSuccess2(IRequest request, IResponse response) {
                view.hideLoading();
            }

            @Override
            public void onFailure(IRequest request, IResponse response) {
                view.hideLoading();
            }
        });
    }

    /**
     * 根据关键字搜索小区
     */
    @Override
    public void searchCommunity(String string) {
        // The keyword is stored before the empty check, so an empty query also replaces the
        // previous keyword.
        searchKeyword = string;
        if (TextUtils.isEmpty(string)) {
            view.showToast(view.getActivity().getString(ProgressMessage.input_community_name));
            return;
        }
        Map<String, String> params = new HashMap();
        params.put("communityName", string);
        // cityCode may still be "" when no location or city choice has happened.
        params.put("cityCode", cityCode);
        model.findCommunity(params, new ResponseCallback() {
            @Override
            public void onSuccess2(IRequest request, IResponse response) {
                view.hideLoading();
                view.showToast(response.getResultDesc());
            }

            @Override
            public void onFailure(IRequest request, IResponse response) {
                view.hideLoading();
                // Cleared before the code is checked, so a rejected search also empties
                // searchResults.
                searchResults.clear();
                if (response.getResultCode() == 0) {
                    ArrayList<CommunityInfo> list = (ArrayList<CommunityInfo>) response.getResultData();
                    // The view gets the list as returned, even when it is null or empty; only a
                    // non-empty list is copied into searchResults.
                    view.showSearchResults(list);
                    if (list != null && list.size() > 0)
                        searchResults.addAll(list);
                } else {
                    view.showToast(response.getResultDesc());
                }
            }
        });
    }

    @Override
    public ArrayList<CommunityInfo> getCommunityList() {
        return communityList;
    }

    /**
     * 切换小区
     */
    @Override
    public void selectCommunity(final int id) {
        // Shows the "changing" loading; the branches below, or the changeCommunity chain, hide it.
        view.initLoading(true, ProgressMessage.changing_comm);
        view.showLoading();
        model.saveCommunity(id, new ResponseCallback() {
            @Override
            public void onSuccess2(IRequest request, IResponse response) {
                view.hideLoading();
            }

            @Override
            public void onFailure(IRequest request, IResponse response) {
                view.hideLoading();
                if (response.getResultCode() == 0) {
                    // The request data is the Integer id that was passed in, so changeCommunity
                    // receives that same id.
                    changeCommunity(((Integer) request.getRequestData()).intValue());
                } else {
                    // Even when the save is rejected, it still switches if the id matches the
                    // stored communityId as text; for example, 12 matches "12".
                    if (request.getRequestData().toString().equals(UserDataStore.getInstance().getUser().communityId)) {
                        changeCommunity(((Integer) request.getRequestData()).intValue());
                    } else {
                        // From types 1000 and 1001 get only the busy toast; other types still
                        // switch when the id is found in communityList.
                        if (view.getFromType() == 1000 || view.getFromType() == 1001) {
                            view.showToast("服务器忙，请重新操作");
                        } else {
                            if (communityList != null && communityList.size() > 0) {
                                for (int i = 0; i < communityList.size(); i++) {
                                    if (((Integer) request.getRequestData()).intValue() == communityList.get(i).id) {
                                        changeCommunity(((Integer) request.getRequestData()).intValue());
                                        return;
                                    }
                                }
                                view.showToast("服务器忙，请重新操作");
                            } else {
                                view.showToast("服务器忙，请重新操作");
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void loadCommunityInfo() {
        // The response is passed to the view unchanged, and the view does the parsing.
        model.loadCityList(new ResponseCallback() {
            @Override
            public void onSuccess2(IRequest request, IResponse response) {
                view.onCommunityInfoFailed();
            }

            @Override
            public void onFailure(IRequest request, IResponse response) {
                view.onCommunityInfoLoaded(response);
            }
        });
    }

    @Override
    public void deleteCommunity(final int selectedId) {
        // The current community cannot be deleted. Integer.parseInt throws NumberFormatException
        // when the stored communityId is null or not numeric.
        if (Integer.parseInt(UserDataStore.getInstance().getUser().communityId) != selectedId) {
            view.initLoading(false, ProgressMessage.please_wait);
            model.deleteCommunity(selectedId, new ResponseCallback() {
                @Override
                public void onSuccess2(IRequest request, IResponse response) {
                    view.hideLoading();
                }

                @Override
                public void onFailure(IRequest request, IResponse response) {
                    view.hideLoading();
                    if (response.getResultCode() == 0) {
                        // The id is read back from the request data, which is the selectedId
                        // passed in.
                        int id = ((Integer) request.getRequestData()).intValue();
                        //删除
                        boolean isDefault = false;
                        // The entry is removed locally before the refresh, so the UI drops it at
                        // once, and its isDefault flag is remembered.
                        Iterator<CommunityInfo> iterator = communityList.iterator();
                        while (iterator.hasNext()) {
                            CommunityInfo communityInfo = iterator.next();
                            if (communityInfo.id == id) {
                                isDefault = communityInfo.isDefault == 1;
                                iterator.remove();
                                break;
                            }
                        }

                        view.refreshCommunityList();
                        // The reload empties and refills communityList when its response arrives,
                        // so the default flag set below lasts only until then; for example,
                        // deleting the default entry 5 from [5, 7] marks 7 as default in the
                        // meantime.
                        loadCommunityList();

                        if (isDefault && communityList.size() > 0) {
                            communityList.get(0).isDefault = 1;// 给新列表第一个赋值为默认
                        }
                    } else
                        view.showToast(response.getResultDesc());
                }
            });
        } else {
            // Deleting the current community is refused with a tip, and no request is sent.
            view.showToastRes(ProgressMessage.cannot_del_this_community);
        }
    }

    /**
     * 小区列表接口
     */
    @Override
    public void loadCommunityList() {
        model.findMyCommunity(new ResponseCallback() {
            @Override
            public void onSuccess2(IRequest request, IResponse response) {
                view.hideLoading();
            }

            @Override
            public void onFailure(IRequest request, IResponse response) {
                view.hideLoading();
                // Non-null data with code 0 replaces the whole list; any other response keeps the
                // old list and shows the server text.
                if (response.getResultCode() == 0 && response.getResultData() != null) {
                    communityList.clear();
                    communityList.addAll((ArrayList<CommunityInfo>) response.getResultData());
                    if (communityList != null && communityList.size() > 0) {
                        // Integer.valueOf throws on a non-numeric stored id. Every entry that
                        // equals the current community is removed, so the list holds only the
                        // other communities.
                        int cId = Integer.valueOf(UserDataStore.getInstance().getUser().communityId);
                        Iterator<CommunityInfo> iterator = communityList.iterator();
                        while (iterator.hasNext()) {
                            CommunityInfo info = iterator.next();
                            if (cId == info.id) {
                                iterator.remove();
                            }
                        }
                    }
                    view.onCommunityListLoaded();
                } else {
                    view.showToast(response.getResultDesc());
                }
            }
        });
    }

    @Override
    public void setDefaultCommunity(int houseId) {
        // Returns when houseId equals the constructor snapshot; for example, with communityId
        // "12", houseId 12 does nothing.
        if (communityList == null || communityId.equals(String.valueOf(houseId))) {
            return;
        }
        // Exactly one entry is flagged default when houseId is in the list, and none is flagged
        // when it is absent; changeCommunity still runs in both cases.
        for (int i = 0; i < communityList.size(); i++) {
            if (communityList.get(i).id == houseId) {
                communityList.get(i).isDefault = 1;
            } else {
                communityList.get(i).isDefault = 0;
            }
        }
        view.refreshCommunityList();
        changeCommunity(houseId);
    }

    @Override
    public void bindCommunity(String houseId, String tel, String openId) {
        // An empty tel returns without any loading or message.
        if (TextUtils.isEmpty(tel))
            return;
        try {
            view.initLoading(false, ProgressMessage.creating);
            JSONObject json = new JSONObject();

            // The phone number is RSA-encrypted with the embedded public key before sending, and
            // openId is added only when it is non-empty.
            json.put("tel", RsaUtils.encrypt(tel, RSA_PUBLIC_KEY));
            json.put("communityId", houseId);

            if (!TextUtils.isEmpty(openId)) {
                json.put("openId", openId);
            }
            model.fastRegister(json, new TypedResponseCallback() {
                @Override
                public void onFailure(int code, String message) {

                }

                @Override
                public void onError(int code, String message) {

                }

                @Override
                public void preProcess(IRequest request, IResponse response) {
                    // The response is handled here, not in onFailure or onError, which are empty;
                    // result code 0 goes on to checkLogin.
                    super.preProcess(request, response);
                    view.hideLoading();
                    if (response.getResultCode() == 0)
                        checkLogin();
                    else
                        view.showToast(response.getResultDesc());
                }

                @Override
                public void onDataLoaded(Object resultData) {

                }

                @Override
                public void onEmpty(String message) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            // A JSON failure hides the loading set up above, and no request is made.
            view.hideLoading();
        }
    }

    @Override
    public void register(String tel, String smsCode, String password, String houseId, String randomToken) {
        // Returns silently when tel, smsCode, password or randomToken is null or empty; houseId is
        // not checked.
        if (tel == null) {
            return;
        }
        if (TextUtils.isEmpty(tel)) return;
        if (smsCode == null) {
            return;
        }
        if (TextUtils.isEmpty(smsCode)) return;
        if (password == null) {
            return;
        }
        if (TextUtils.isEmpty(password)) return;
        if (randomToken == null) {
            return;
        }
        if (TextUtils.isEmpty(randomToken)) return;
        view.initLoading(true, ProgressMessage.creating);
        view.showLoading();

        // The plain password is kept so that doLogin can encrypt it again after a successful
        // registration.
        final String phone = tel;
        final String pass = password;

        Map<String, String> params = new HashMap<String, String>();
        params.put("tel", tel);
        params.put("smsCode", smsCode);
        // Only the password is encrypted here; tel, smsCode, communityId and randomToken are sent
        // as given.
        params.put("password", RsaUtils.encrypt(password, RSA_PUBLIC_KEY));
        params.put("communityId", houseId);
        params.put("randomToken", randomToken);
        model.register(params, new ResponseCallback() {
            @Override
            public void onSuccess2(IRequest request, IResponse response) {
                view.hideLoading();
            }

            @Override
            public void onFailure(IRequest request, IResponse response) {
                view.hideLoading();
                if (response.getResultCode() == 0) {
                    doLogin(phone, pass);
                } else {
                    view.showToast(response.getResultDesc());
                }
            }
        });
        // The registration event is tracked right after the request is queued, whatever its
        // outcome.
        EventTracker.track(view.getActivity(), BehaviorsEventEnum.RG);
    }

    /**
     * 使用手机号和密码登录
     */
    public void doLogin(String phone, String value) {
        // The first-login flag is set before the request, so it stays set even if the login fails.
        CommonDataStore.getInstance().setFirstLogin(true);
        Map<String, String> params = new HashMap<String, String>();
        params.put("tel", phone);
        params.put("password", RsaUtils.encrypt(value, RSA_PUBLIC_KEY));
        // The unencrypted password is stored in CommonDataStore, and only the encrypted copy goes
        // into the request.
        CommonDataStore.getInstance().setLoginPassword(value);
        model.login(params, new ResponseCallback() {
            @Override
            public void onSuccess2(IRequest request, IResponse response) {
                view.hideLoading();
            }

            @Override
            public void onFailure(IRequest request, IResponse response) {
                view.hideLoading();
                if (response.getResultCode() == 0) {
                    // With code 0, the profile is loaded only while the network is available;
                    // otherwise the server text, or "登录失败" when it is empty, is shown.
                    if (NetworkUtils.isNetworkAvailable(view.getActivity())) {
                        checkLogin();
                    } else {
                        String msg;
                        if (TextUtils.isEmpty(response.getResultDesc()))
                            msg = "登录失败";
                        else
                            msg = response.getResultDesc();
                        view.showToast(msg);
                    }
                } else {
                    String msg;
                    if (TextUtils.isEmpty(response.getResultDesc()))
                        msg = "登录失败";
                    else
                        msg = response.getResultDesc();
                    view.showToast(msg);
                }
            }
        });
    }

    /**
     * Loads the profile after registration, login, binding or a switch; the outcome branches on
     * from type and build type, and the loading is hidden only on the branches that stop here.
     */
    public void checkLogin() {
        model.loadProfile(new ResponseCallback() {
            @Override
            public void onSuccess2(IRequest request, IResponse response) {
                view.hideLoading();
                String msg;
                if (TextUtils.isEmpty(response.getResultDesc()))
                    msg = "登录失败";
                else
                    msg = response.getResultDesc();
                view.showToast(msg);
            }

            @Override
            public void onFailure(IRequest request, IResponse response) {
                if (view.getFromType() == 1000 || view.getFromType() == 1001) {
                    if (response.getResultCode() == 0) {
                        UserInfo userInfo = (UserInfo) response.getResultData();

                        // Debug builds with a profile go through submitDeviceInfo and then
                        // queryDevicesForCommunity; release builds mark registration and login as
                        // done and report both login and approval.
                        if (AppConfig.isDebug()) {
                            if (userInfo != null) {
                                submitDeviceInfo();
                            } else {
                                view.hideLoading();
                                view.showToastRes(ProgressMessage.change_comm_fail_tip);
                            }
                        } else {
                            view.hideLoading();
                            if (userInfo != null) {
                                CommonDataStore.getInstance().setRegisterSuccess(true);
                                CommonDataStore.getInstance().setLoginSuccess(true);
                                view.onLoginSuccess();
                                view.onApproveSuccess();
                            } else {
                                String msg;
                                if (TextUtils.isEmpty(response.getResultDesc()))
                                    msg = "登录失败";
                                else
                                    msg = response.getResultDesc();
                                view.showToast(msg);
                            }
                        }
                    } else {
                        view.hideLoading();
                        String msg;
                        if (TextUtils.isEmpty(response.getResultDesc()))
                            msg = "登录失败";
                        else
                            msg = response.getResultDesc();
                        view.showToast(msg);
                    }
                } else {
                    // Other from types switch through loadMenuAndSwitch (or the debug device
                    // chain) once a profile is present.
                    if (response.getResultCode() == 0) {
                        UserInfo userInfo = (UserInfo) response.getResultData();
                        if (userInfo != null) {
                            if (AppConfig.isDebug()) {
                                submitDeviceInfo();
                            } else {
                                view.hideLoading();
                                loadMenuAndSwitch();
                            }
                        } else {
                            view.hideLoading();
                            String msg;
                            if (TextUtils.isEmpty(response.getResultDesc()))
                                msg = "登录失败";
                            else
                                msg = response.getResultDesc();
                            view.showToast(msg);
                        }
                    } else {
                        view.hideLoading();
                        String msg;
                        // Without server text, a non-zero code here falls back to the busy message
                        // rather than "登录失败".
                        if (TextUtils.isEmpty(response.getResultDesc()))
                            msg = "服务器忙，请重新操作";
                        else
                            msg = response.getResultDesc();
                        view.showToast(msg);
                    }
                }
            }
        });
    }

    public void loadMenuAndSwitch() {
        // The menu request parameters are fixed strings, and nothing from the user or the
        // community is sent.
        Map<String, String> map = new HashMap();
        map.put("menuSid", "0");
        map.put("settingsId", "0");
        map.put("menuVersion", "1");
        map.put("appCode", "GANGLIAN");
        model.loadMenuList(map, new ResponseCallback() {
            @Override
            public void onSuccess2(IRequest request, IResponse response) {
                view.hideLoading();
            }

            @Override
            public void onFailure(IRequest request, IResponse response) {
                view.hideLoading();
                // The view is told the menu is loaded, then the new community name is shown from
                // the stored user, which checkLogin has just refreshed.
                view.onMenuLoaded();
                if (AppConfig.isDebug()) {
                    view.showToast("正在切换至" + UserDataStore.getInstance().getUser().communityName);
                } else {
                    view.showToast("已为您切换到：" + UserDataStore.getInstance().getUser().communityName);
                }
                // Finishing the activity ends every switch, login and approval chain that reaches
                // this point.
                view.getActivity().finish();
            }
        });
    }

    public void changeCommunity(int id) {
        view.initLoading(true, ProgressMessage.changing_comm);
        view.showLoading();
        // The loading is not hidden on code 0, because checkLogin and the steps after it take over
        // hiding it.
        model.switchCommunity(id, new ResponseCallback() {
            @Override
            public void onSuccess2(IRequest request, IResponse response) {
                view.hideLoading();
            }

            @Override
            public void onFailure(IRequest request, IResponse response) {
                if (response.getResultCode() == 0) {
                    checkLogin();
                } else {
                    // A non-zero code ends the switch with the busy toast, and no profile is
                    // loaded.
                    view.showToast("服务器忙，请重新操作");
                    view.hideLoading();
                }
            }
        });
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Location is stopped before the base teardown, so no location callback reaches a
        // destroyed view.
        stopLocation();
        super.onDestroy(owner);
    }

}
