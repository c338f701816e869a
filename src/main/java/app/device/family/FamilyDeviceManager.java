/*
 * Manages devices that belong to the user's families by combining cloud requests with local DAO
 * tables and in-memory singletons. Most public operations run a blocking cloud request inside an
 * AsyncTask on the shared executor, write the outcome into the device and family-device link
 * tables in doInBackground, and report through the caller's callback in onPostExecute on the main
 * thread. When a list request fails, the same tables are read back as a fallback. The private lock
 * serializes list rewrites, local reads and the full cloud sync that handleEvent runs. Scanning,
 * status queries, control commands and raw data sending are handed to DeviceScanner,
 * DevicePoolManager and DeviceDataSender.
 */
package app.device.family;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import com.branoro.msmartsdk.access.SdkConfig;
import com.branoro.msmartsdk.access.cloud.request.ApplianceCloudApi;
import com.branoro.msmartsdk.access.cloud.request.HomegroupCloudApi;
import com.branoro.msmartsdk.access.cloud.request.UserRequests;
import com.branoro.msmartsdk.access.cloud.response.ApplianceInfoResult;
import com.branoro.msmartsdk.access.cloud.response.SimpleDeviceListResult;
import com.branoro.msmartsdk.access.cloud.response.UserInfoResponse;
import com.branoro.msmartsdk.access.cloud.response.family.ApplianceDetailResult;
import com.branoro.msmartsdk.access.cloud.response.family.ApplianceListResult;
import com.branoro.msmartsdk.access.cloud.response.family.FamilyApplianceResult;
import com.branoro.msmartsdk.access.cloud.response.family.HomegroupListResult;
import com.branoro.msmartsdk.access.cloud.response.result.ResultItem;
import com.branoro.msmartsdk.access.database.AccessHelper;
import com.branoro.msmartsdk.access.database.AccountDao;
import com.branoro.msmartsdk.access.database.ApplianceDao;
import com.branoro.msmartsdk.access.database.DeviceDao;
import com.branoro.msmartsdk.access.database.DeviceTypeDao;
import com.branoro.msmartsdk.access.database.FamilyDao;
import com.branoro.msmartsdk.access.database.FamilyDeviceDao;
import com.branoro.msmartsdk.access.database.UserDao;
import com.branoro.msmartsdk.access.database.UserFamilyDao;
import com.branoro.msmartsdk.access.entity.Device;
import com.branoro.msmartsdk.access.entity.DeviceTypeName;
import com.branoro.msmartsdk.access.entity.Family;
import com.branoro.msmartsdk.access.entity.FamilyDevice;
import com.branoro.msmartsdk.access.entity.User;
import com.branoro.msmartsdk.access.entity.UserFamily;
import com.branoro.msmartsdk.access.local.LocalControl;
import com.branoro.msmartsdk.access.local.response.DeviceScanResult;
import com.branoro.msmartsdk.access.util.DeviceNameResolver;
import com.branoro.msmartsdk.access.util.ExecutorProvider;
import com.branoro.msmartsdk.common.network.http.HttpCall;
import com.branoro.msmartsdk.common.utils.ByteCodec;
import com.branoro.msmartsdk.common.utils.LogUtils;
import com.branoro.msmartsdk.openapi.MSmartDeviceManager;
import com.branoro.msmartsdk.openapi.MSmartFamilyDeviceManager;
import com.branoro.msmartsdk.openapi.common.MSmartCallback;
import com.branoro.msmartsdk.openapi.common.MSmartDataCallback;
import com.branoro.msmartsdk.openapi.common.MSmartErrorMessage;
import com.branoro.msmartsdk.openapi.common.MSmartStepDataCallback;
import com.branoro.msmartsdk.openapi.event.MSmartEvent;

import app.device.mapper.BundleMapper;
import app.device.pool.DevicePoolManager;
import app.device.send.DeviceDataSender;
import app.device.setup.DeviceScanner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

/**
 * @Description： 设备管理
 */
public class FamilyDeviceManager extends DeviceManagerImpl implements MSmartFamilyDeviceManager {

    /**
     * Log tag taken from the class name; every log line in this class uses it.
     */
    private final String TAG = FamilyDeviceManager.class.getSimpleName();
    /**
     * DAO handles fetched once in the constructor from the AccessHelper singleton. deviceTable
     * holds device records found by SN or device ID, while familyDeviceTable holds links from a
     * family ID to a device SN together with an activated flag.
     */
    private DeviceDao deviceTable;
    private UserFamilyDao userFamilyTable;
    private FamilyDeviceDao familyDeviceTable;
    private FamilyDao familyTable;
    private AccountDao stateTable;
    private DeviceTypeDao deviceTypeTable;
    private ApplianceDao cacheTable;
    private UserDao userTable;
    private HomegroupCloudApi familyApi;
    private ApplianceCloudApi cloudApi;
    private UserRequests userApi;
    /**
     * Executor shared by every AsyncTask started here, passed to executeOnExecutor instead of
     * AsyncTask's default executor.
     */
    private ExecutorService executor = ExecutorProvider.getExecutor();
    /**
     * Monitor held while the device and link tables are cleared and rebuilt, while
     * getAllDeviceListFromLocal reads them, and around the full sync in handleEvent, so these
     * never interleave with each other.
     */
    private final Object lock = new Object();

    /**
     * Builds the cloud request helpers and resolves all DAOs up front. AccessHelper must already
     * be usable when this constructor runs, because every field is read from it here.
     */
    public FamilyDeviceManager(Context context) {
        super(context);

        deviceTable = AccessHelper.getInstance().getDeviceDao();
        userFamilyTable = AccessHelper.getInstance().getUserFamilyDao();
        familyDeviceTable = AccessHelper.getInstance().getFamilyDeviceDao();
        familyTable = AccessHelper.getInstance().getFamilyDao();
        stateTable = AccessHelper.getInstance().getAccountDao();
        deviceTypeTable = AccessHelper.getInstance().getDeviceTypeDao();
        cacheTable = AccessHelper.getInstance().getApplianceDao();
        userTable = AccessHelper.getInstance().getUserDao();

        familyApi = new HomegroupCloudApi();
        cloudApi = new ApplianceCloudApi();
        userApi = new UserRequests();
    }

    /**
     * Binds a device already stored locally to familyId in the cloud. It then fetches bind info to
     * refresh the online state and writes an activated link row. Success is reported as onComplete
     * and failure as onError with the mapped cloud error.
     */
    @Override
    public void activeDevice(final String sn,final String familyId, final MSmartCallback callback) {
        new AsyncTask<Void, Void, MSmartErrorMessage>() {
            MSmartErrorMessage error = null;

            @Override
            protected MSmartErrorMessage doInBackground(Void... voids) {
                // The device must already exist locally by SN. If it does not, a not-found error
                // is returned and no network request is made.
                Device device = deviceTable.findBySn(sn);
                if (device == null) {
                    error = BundleMapper.notFoundError();
                    LogUtils.error(TAG, "active device by SN failed! errorCode =" + error.getErrorCode() + "message = " + error.getErrorMessage());
                }else{
                    // execute(null) runs the request synchronously on this background thread. On
                    // success, the name field of the returned ResultItem is taken as the cloud
                    // device ID.
                    HttpCall<ResultItem> resultHttp =  cloudApi.bindApplianceToHome(familyId, device.getDeviceSN(), device.getDeviceName(), device.getDeviceType0x(), device.getDeviceSubtype()).execute(null);
                    if (resultHttp.getResponse().isSuccess()) {
                        LogUtils.info(TAG, "active device by SN success! ");
                        String deviceID=((ResultItem)resultHttp.getResponse().getData()).name;
                        HttpCall<ApplianceInfoResult> deviceInfoHttp = cloudApi.getApplianceBindInfo(deviceID).execute(null);
                        if (deviceInfoHttp.getResponse().isSuccess()) {
                            LogUtils.info(TAG, "active device by SN: get bind info success! ");
                            // Reads the record again by SN rather than reusing device. If the
                            // record is gone by now, the ID and online updates are skipped, but
                            // the link row below is still written.
                            Device mDevice=deviceTable.findBySn(sn);
                            if(mDevice!=null) {
                                mDevice.setDeviceID(deviceID);
                                DevicePoolManager.getInstance().addDevice(mDevice);
                                // The WAN online flag from the bind info decides both the stored
                                // flag and which BundleMapper marker is applied before the record
                                // is updated.
                                if (((ApplianceInfoResult) deviceInfoHttp.getResponse().getData()).isWanOnline()) {
                                    mDevice.setWanOnline(true);
                                    BundleMapper.markOnline(mDevice);
                                } else {
                                    mDevice.setWanOnline(false);
                                    BundleMapper.markOffline(mDevice);
                                }
                                deviceTable.update(mDevice);
                            }
                            // Any existing link rows for this SN are deleted before the new one is
                            // inserted, so the SN ends up linked only to familyId with activated
                            // set. The SN used here is encryptedSn from the bind info, not the
                            // local device SN.
                            familyDeviceTable.deleteBySn(((ApplianceInfoResult) deviceInfoHttp.getResponse().getData()).encryptedSn);
                            FamilyDevice familyDevice = new FamilyDevice(familyId, ((ApplianceInfoResult) deviceInfoHttp.getResponse().getData()).encryptedSn);
                            familyDevice.setActivated(true);
                            familyDeviceTable.insert(familyDevice);
                        } else {
                            // a failed bind info query is only logged, activation still completes
                            MSmartErrorMessage bindError = BundleMapper.toErrorMessage(deviceInfoHttp.getResponse());
                            LogUtils.error(TAG, "active device by SN: get bind info failed! errorCode =" + bindError.getErrorCode() + "message = " + bindError.getErrorMessage());
                        }
                    } else {
                        error = BundleMapper.toErrorMessage(resultHttp.getResponse());
                        LogUtils.error(TAG, "active device by SN failed! errorCode =" + error.getErrorCode() + "message = " + error.getErrorMessage());
                    }

                }
                return error;
            }

            // Runs on the main thread after doInBackground. A null error means success, so only
            // the bind failure paths and the not-found path reach onError.
            @Override
            protected void onPostExecute(MSmartErrorMessage error) {
                super.onPostExecute(error);
                if (error == null) {
                    callback.onComplete();
                } else {
                    callback.onError(error);
                }
            }
        }.executeOnExecutor(executor);
    }

    /**
     * Registers a 2G device from a QR code. The SN is parsed from the code by ByteCodec and bound
     * to familyId through the cloud. The returned detail is then saved as a device plus an
     * activated link, and the device is given back as a Bundle.
     */
    @Override
    public void add2GDeviceByQRCode(final String code, final String familyId, final MSmartDataCallback<Bundle> callback) {
        new AsyncTask<Void, Void, MSmartErrorMessage>() {
            MSmartErrorMessage error = null;
            Bundle bundle;

            @Override
            protected MSmartErrorMessage doInBackground(Void... voids) {
                String sn = ByteCodec.parseQrCode(code);
                HttpCall<ApplianceDetailResult> resultCall = cloudApi.bind2g(sn,familyId).execute(null);
                if (resultCall.getResponse().isSuccess()) {
                    LogUtils.info(TAG, "active 2G device by Qr code success! ");
                    // The device record is built entirely from the cloud's detail response, so the
                    // stored fields are whatever bind2g returned, not anything decoded locally.
                    Device device = resultCall.getResponse().getData().toDevice();
                    // Device row first, then the link row keyed by that device's SN. Both are
                    // written before the bundle is built and before the device enters the pool.
                    deviceTable.save(device);
                    FamilyDevice familyDevice = new FamilyDevice();
                    familyDevice.setActivated(true);
                    familyDevice.setFamilyID(familyId);
                    familyDevice.setDeviceSN(device.getDeviceSN());
                    familyDeviceTable.save(familyDevice);
                    bundle = BundleMapper.toBundle(device, true, true);
                    DevicePoolManager.getInstance().addDevice(device);
                } else {
                    error = BundleMapper.toErrorMessage(resultCall.getResponse());
                    LogUtils.error(TAG, "active 2G device by Qr code failed! errorCode =" + error.getErrorCode() + "message = " + error.getErrorMessage());
                }
                return error;
            }

            @Override
            protected void onPostExecute(MSmartErrorMessage error) {
                super.onPostExecute(error);
                if (error == null) {
                    callback.onComplete(bundle);
                } else {
                    callback.onError(error);
                }
            }
        }.executeOnExecutor(executor);
    }

    /**
     * Pre-checks the device's bind state before network configuration starts. Only when the check
     * passes does onPostExecute start DeviceScanner with ssid and password, and all later step
     * progress goes straight from the scanner to callback.
     */
    @Override
    public void addDevice(final String deviceId,final String ssid,final String password, final MSmartStepDataCallback<Bundle> callback) {
        new AsyncTask<Void, Void, MSmartErrorMessage>() {
            MSmartErrorMessage error = null;


            @Override
            protected MSmartErrorMessage doInBackground(Void... voids) {
                HttpCall<ApplianceInfoResult> deviceInfoHttp = cloudApi.getApplianceBindInfo(deviceId).execute(null);
                if (deviceInfoHttp.getResponse().isSuccess()) {
                    LogUtils.info(TAG, "add device,get device bind info success! ");
                    // A bindStatus of "1" counts as already bound. The error carries code 16386
                    // and a bundle with that familyId and familyName, so the scan is not started.
                    // Example: bindStatus "0" leaves error null and configuration begins.
                    if ("1".equals(deviceInfoHttp.getResponse().getData().bindStatus)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("familyId", deviceInfoHttp.getResponse().getData().familyId);
                        bundle.putString("familyName", deviceInfoHttp.getResponse().getData().familyName);
                        error = new MSmartErrorMessage(16386, "", bundle);
                    }
                } else {
                    // A failed bind info request also blocks configuration; the mapped cloud error
                    // goes to onError.
                    error = BundleMapper.toErrorMessage(deviceInfoHttp.getResponse());
                    LogUtils.error(TAG, "add device,get device bind info failed! errorCode =" + error.getErrorCode() + "message = " + error.getErrorMessage());
                }
                return error;
            }

            @Override
            protected void onPostExecute(MSmartErrorMessage error) {
                super.onPostExecute(error);
                if (error == null) {
                    // Started on the main thread with the SDK's stored context rather than this
                    // manager's context.
                    DeviceScanner.getInstance().startAddDevice(SdkConfig.getInstance().getContext(),ssid,password,callback);
                } else {
                    callback.onError(error);
                }
            }
        }.executeOnExecutor(executor);
    }

    /**
     * Deletes the device in the cloud first and cleans up locally only on success. If the cloud
     * call fails, local rows and the pool are left untouched.
     */
    @Override
    public void deleteDevice(final String deviceId, final MSmartCallback callback) {
        new AsyncTask<Void, Void, MSmartErrorMessage>() {
            MSmartErrorMessage error = null;


            @Override
            protected MSmartErrorMessage doInBackground(Void... voids) {
                HttpCall<Void> resultHttp =  cloudApi.deleteAppliance(deviceId).execute(null);
                if (resultHttp.getResponse().isSuccess()) {
                    LogUtils.info(TAG, "delete device success! ");
                    // Local cleanup is keyed by the SN from the stored record. If no record exists
                    // for deviceId, the cloud delete still counts as success and onComplete is
                    // called.
                    Device device = deviceTable.findById(deviceId);
                    if (device != null) {
                        // The link rows are deleted before the device row, then the device is
                        // removed from the pool and marked offline through BundleMapper.
                        familyDeviceTable.deleteBySn(device.getDeviceSN());
                        deviceTable.deleteBySn(device.getDeviceSN());
                        DevicePoolManager.getInstance().removeDeviceBySn(device.getDeviceSN());
                        BundleMapper.markOffline(device);

                    }
                } else {
                    error = BundleMapper.toErrorMessage(resultHttp.getResponse());
                    LogUtils.error(TAG, "delete device failed! errorCode =" + error.getErrorCode() + "message = " + error.getErrorMessage());
                }
                return error;
            }

            @Override
            protected void onPostExecute(MSmartErrorMessage error) {
                super.onPostExecute(error);
                if (error == null) {
                    callback.onComplete();
                } else {
                    callback.onError(error);
                }
            }
        }.executeOnExecutor(executor);
    }

    /**
     * Lists devices across all families from the cloud and mirrors them into the tables. On
     * failure it falls back to the tables. The task always returns null, so the callback always
     * receives onComplete, possibly with an empty list.
     */
    @Override
    public void getAllDeviceList(final MSmartDataCallback<List<Bundle>> callback) {
        new AsyncTask<Void, Void, MSmartErrorMessage>() {
            List<Bundle> bundles = new ArrayList<>();

            @Override
            protected MSmartErrorMessage doInBackground(Void... voids) {
                HttpCall<FamilyApplianceResult> resultHttp =  cloudApi.getHomeApplianceList().execute(null);
                if (resultHttp.getResponse().isSuccess()) {
                    LogUtils.info(TAG, "get all family device list success! ");
                    FamilyApplianceResult result = resultHttp.getResponse().getData();
                    List<Device> deviceList = new ArrayList<>();
                    List<FamilyDevice> familyDeviceList = new ArrayList<>();

                    // Inside the lock, both tables are wiped completely and then rebuilt from the
                    // response. Other locked readers therefore see either the old contents or the
                    // finished new contents.
                    synchronized (lock) {
                        familyDeviceTable.deleteAll();
                        deviceTable.deleteAll();
                        // If the cloud reports no groups, the method returns right after the wipe.
                        // The tables stay empty and an empty list is delivered.
                        if (result.groups == null || result.groups.isEmpty()) {
                            return null;
                        } else {
                            for (FamilyApplianceResult.ApplianceGroup group : result.groups) {
                                if (group.appliances == null || group.appliances.isEmpty()) {
                                    continue;
                                } else {
                                    // Each appliance adds a bundle tagged with the group name,
                                    // enters the pool, and has its ID and SN saved by
                                    // LocalControl. It is also queued for a bulk insert.
                                    for (FamilyApplianceResult.ApplianceEntry entrey : group.appliances) {
                                        bundles.add(BundleMapper.toBundle(entrey.toDevice(), true, entrey.isEnabled(), group.groupName));
                                        DevicePoolManager.getInstance().addDevice(entrey.toDevice());
                                        LocalControl.getInstance().saveKey(entrey.toDevice().getDeviceID(), entrey.toDevice().getDeviceSN());
                                        deviceList.add(entrey.toDevice());

                                        // The link row stores group.groupName in the family ID
                                        // column, and its activated flag follows the entry's
                                        // enabled state.
                                        FamilyDevice familyDevice = new FamilyDevice(group.groupName, entrey.toDevice().getDeviceSN());
                                        familyDevice.setActivated(entrey.isEnabled());
                                        familyDeviceList.add(familyDevice);
                                    }
                                }
                            }
                        }
                        // Bulk writes happen once, after the whole response has been walked, still
                        // inside the lock.
                        deviceTable.insertAll(deviceList);
                        familyDeviceTable.replaceAll(familyDeviceList);
                    }
                } else {
                    MSmartErrorMessage error = BundleMapper.toErrorMessage(resultHttp.getResponse());
                    LogUtils.error(TAG, "get all family device list failed,so data from SQL! errorCode =" + error.getErrorCode() + "message = " + error.getErrorMessage());
                    // In the fallback, links are joined to device rows through the user-family
                    // rows of the current user ID. Links whose device row is missing are skipped,
                    // and the error is only logged.
                    List<UserFamily> userFamilyList = userFamilyTable.listByUser(getUserId());
                    for (UserFamily userFamily : userFamilyList) {
                        List<FamilyDevice> familyDeviceList = familyDeviceTable.listByFamilyId(userFamily.getFamilyID());
                        for (FamilyDevice familyDevice : familyDeviceList) {
                            Device device = deviceTable.findBySn(familyDevice.getDeviceSN());
                            if (device != null) {
                                DevicePoolManager.getInstance().addDevice(device);
                                LocalControl.getInstance().saveKey(device.getDeviceID(), device.getDeviceSN());
                                bundles.add(BundleMapper.toBundle(device, true, familyDevice.isActivated(), familyDevice.getFamilyID()));
                            }
                        }
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(MSmartErrorMessage error) {
                super.onPostExecute(error);
                if (error == null) {
                    callback.onComplete(bundles);
                } else {
                    callback.onError(error);
                }
            }
        }.executeOnExecutor(executor);
    }

    /**
     * Synchronous local join of user-family rows to link rows to device rows for the current user.
     * Link rows without a matching device row are left out. Because it takes lock, a caller waits
     * while a refresh or sync is holding it.
     */
    @Override
    public List<Bundle> getAllDeviceListFromLocal() {
        List<Bundle> bundleList = new ArrayList<>();
        synchronized (lock) {
            List<UserFamily> userFamilyList = userFamilyTable.listByUser(getUserId());
            for (UserFamily userFamily : userFamilyList) {
                List<FamilyDevice> familyDeviceList = familyDeviceTable.listByFamilyId(userFamily.getFamilyID());
                for (FamilyDevice familyDevice : familyDeviceList) {
                    Device device = deviceTable.findBySn(familyDevice.getDeviceSN());
                    if (device == null) {
                        continue;
                    }
                    Bundle bundle = BundleMapper.toBundle(device, true, familyDevice.isActivated(), familyDevice.getFamilyID());
                    bundleList.add(bundle);
                }
            }
        }
        return bundleList;
    }

    /**
     * Returns the family a device is bound to. The bindStatus rule is the reverse of addDevice:
     * "1" is success and yields a bundle with familyId and familyName. Any other status gives
     * error 16386. Example: bindStatus "2" gives the message "bind status is [2] not family bind
     * status[1]".
     */
    @Override
    public void getDeviceBindInfo(final String deviceId, final MSmartDataCallback callback) {
        new AsyncTask<Void, Void, MSmartErrorMessage>() {
            MSmartErrorMessage error = null;
            Bundle bundle = null;

            @Override
            protected MSmartErrorMessage doInBackground(Void... voids) {
                // Uses the raw HttpCall type, so the response data is cast to ApplianceInfoResult
                // below.
                HttpCall deviceInfoHttp = cloudApi.getApplianceBindInfo(deviceId).execute(null);
                if (deviceInfoHttp.getResponse().isSuccess()) {
                    LogUtils.info(TAG, "add device,get device bind info success! ");
                    ApplianceInfoResult result=(ApplianceInfoResult)deviceInfoHttp.getResponse().getData();
                    if ("1".equals(result.bindStatus)) {
                        bundle = new Bundle();
                        bundle.putString("familyId", result.familyId);
                        bundle.putString("familyName", result.familyName);
                    } else {
                        error=new MSmartErrorMessage(16386,"bind status is [" + result.bindStatus + "] not family bind status[1]",null);
                    }
                } else {
                    error = BundleMapper.toErrorMessage(deviceInfoHttp.getResponse());
                    LogUtils.error(TAG, "add device,get device bind info failed! errorCode =" + error.getErrorCode() + "message = " + error.getErrorMessage());
                }
                return error;
            }

            @Override
            protected void onPostExecute(MSmartErrorMessage error) {
                super.onPostExecute(error);
                if (error == null) {
                    callback.onComplete(bundle);
                } else {
                    callback.onError(error);
                }
            }
        }.executeOnExecutor(executor);

    }

    /**
     * Reads the device only from the local table, with no cloud request. A missing row is reported
     * as error 16385; a found row is mapped with both flags true.
     */
    @Override
    public void getDeviceByID(final String deviceId, final MSmartDataCallback<Bundle> callback) {
        new AsyncTask<Void, Void, Device>() {
            @Override
            protected void onPostExecute(Device device) {
                if (device != null) {
                    callback.onComplete(BundleMapper.toBundle(device, true, true));
                } else {
                    callback.onError(new MSmartErrorMessage(16385));
                }
            }

            @Override
            protected Device doInBackground(Void... voids) {
                return AccessHelper.getInstance().getDeviceDao().findById(deviceId);
            }
        }.executeOnExecutor(executor);
    }

    /**
     * Lists one family's devices from the cloud and rewrites that family's rows. On failure it
     * falls back to the stored rows for familyId. Like getAllDeviceList, it always returns null,
     * so onError is never called.
     */
    @Override
    public void getFamilyDeviceList(final String familyId, final MSmartDataCallback<List<Bundle>> callback) {
        new AsyncTask<Void, Void, MSmartErrorMessage>() {
            List<Bundle> bundles = new ArrayList<>();
            @Override
            protected MSmartErrorMessage doInBackground(Void... voids) {
                HttpCall<ApplianceListResult> resultHttp =  cloudApi.getApplianceList(familyId).execute(null);
                if (resultHttp.getResponse().isSuccess()) {
                    LogUtils.info(TAG, "get family device list success! ");
                    ApplianceListResult result=resultHttp.getResponse().getData();
                    synchronized (lock) {
                        // An empty entry list returns before anything is deleted. The stored rows
                        // for this family stay as they were, and an empty list is delivered.
                        if (result.entries == null || result.entries.isEmpty()) {
                            return null;
                        } else {
                            // Device rows are deleted by the SNs currently linked to this family,
                            // and then the family's links are deleted. After that both are rebuilt
                            // from the entries, all under lock.
                            List<FamilyDevice> familyDeviceList = familyDeviceTable.listByFamilyId(familyId);
                            for (FamilyDevice todel : familyDeviceList) {
                                deviceTable.deleteBySn(todel.getDeviceSN());
                            }
                            familyDeviceTable.deleteByFamilyId(familyId);

                            List<Device> deviceInDataBase = new ArrayList<>();
                            List<FamilyDevice> familyDeviceInDatabase = new ArrayList<>();
                            for (ApplianceListResult.ApplianceItem entrey : result.entries) {
                                bundles.add(BundleMapper.toBundle(entrey.toDevice(), true, entrey.isWanOnline()));
                                DevicePoolManager.getInstance().addDevice(entrey.toDevice());
                                LocalControl.getInstance().saveKey(entrey.toDevice().getDeviceID(), entrey.toDevice().getDeviceSN());
                                deviceInDataBase.add(entrey.toDevice());

                                FamilyDevice familyDevice = new FamilyDevice(familyId, entrey.toDevice().getDeviceSN());
                                // In this method a link counts as activated when the entry is WAN
                                // online. This differs from getAllDeviceList, which uses the
                                // enabled flag.
                                familyDevice.setActivated(entrey.isWanOnline());
                                familyDeviceInDatabase.add(familyDevice);
                            }

                            deviceTable.insertAll(deviceInDataBase);
                            familyDeviceTable.replaceAll(familyDeviceInDatabase);
                        }
                    }
                } else {
                    MSmartErrorMessage error = BundleMapper.toErrorMessage(resultHttp.getResponse());
                    LogUtils.error(TAG, "get family device list failed!so data from SQL, errorCode =" + error.getErrorCode() + "message = " + error.getErrorMessage());
                    // The fallback builds bundles from the link rows of familyId alone, and the
                    // activated flag is taken from each stored link.
                    List<FamilyDevice> familyDeviceList = familyDeviceTable.listByFamilyId(familyId);
                    for (FamilyDevice familyDevice : familyDeviceList) {
                        Device device = deviceTable.findBySn(familyDevice.getDeviceSN());
                        if (device != null) {
                            DevicePoolManager.getInstance().addDevice(device);
                            LocalControl.getInstance().saveKey(device.getDeviceID(), device.getDeviceSN());
                            bundles.add(BundleMapper.toBundle(device, true, familyDevice.isActivated()));
                        }
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(MSmartErrorMessage error) {
                super.onPostExecute(error);
                if (error == null) {
                    callback.onComplete(bundles);
                } else {
                    callback.onError(error);
                }
            }
        }.executeOnExecutor(executor);
    }

    @Override
    public Map queryCacheDeviceStateByDeviceID(String deviceId) {
        // Returns whatever status map the pool has cached for the device, without any request.
        return DevicePoolManager.getInstance().getDeviceStatus(deviceId);
    }

    @Override
    public void queryDeviceStateByDeviceID(String deviceId, boolean isCache, MSmartDataCallback<Map> callback) {
        // The isCache flag and callback go to the pool unchanged, and the pool decides whether to
        // query the device.
        DevicePoolManager.getInstance().queryDeviceStatus(deviceId, isCache, callback);
    }

    @Override
    public void registerDeviceScanListener(final MSmartDeviceManager.DeviceScanListener listener) {
          // The listener is wrapped in a scanner callback. Each list update is posted through
          // mainHandler, so the listener runs on the main thread. Scanner errors are dropped.
          DeviceScanner.getInstance().addListener(new MSmartDataCallback<List<Bundle>>() {
            @Override
            public void onComplete(final List<Bundle> bundleList) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onScanDeviceListUpdate(bundleList);
                    }
                });
            }

            @Override
            public void onError(MSmartErrorMessage error) {

            }
        });
    }

    @Override
    public void removeDeviceScanListener(MSmartDeviceManager.DeviceScanListener listener) {
        DeviceScanner.getInstance().removeListener();
    }

    @Override
    public void sendDeviceData(String deviceId, byte[] data, MSmartDataCallback<byte[]> callback) {
        // Raw bytes go straight to DeviceDataSender; the reply arrives on callback.
        DeviceDataSender.send(deviceId, data, callback);
    }

    @Override
    public void stopAddDevice() {
        // Stops the configuration that addDevice started through DeviceScanner.
        DeviceScanner.getInstance().stop();
    }

    @Override
    public void updateDeviceStateByDeviceID(String deviceID, Map status, MSmartDataCallback<Map> callback) {
        // The status map is sent to the device as a control command through the pool, which
        // reports through callback.
        DevicePoolManager.getInstance().sendControlCommand(deviceID, status, callback);
    }

    private String getUserId() {
        // The SDK device token serves as the user ID. syncDataFromCloud writes the same value into
        // the user and user-family rows, so local lookups by user line up.
        return SdkConfig.getInstance().getDeviceToken();
    }

    /**
     * Synchronized on this instance; handleEvent also holds lock around the call, so it waits
     * for a list refresh already in progress.
     */
    private synchronized MSmartErrorMessage syncDataFromCloud() {
        // Returns the first failing stage's mapped error, or null when every stage succeeds.
        MSmartErrorMessage error = null;
        HttpCall<SimpleDeviceListResult> deviceListHttp;
        HttpCall<UserInfoResponse> userInfoHttp;
        HttpCall<HomegroupListResult> familyListHttp;
        HttpCall<FamilyApplianceResult> allDevicesFromCloudHttp;

        // The LAN scan is started before any table work; handleEvent stops it on a separate event.
        DevicePoolManager.getInstance().startLanScan();

        // Type, account, user, family, appliance-cache and user-family tables are cleared in full.
        // Device and link rows are handled selectively below.
        deviceTypeTable.deleteAll();
        stateTable.deleteAll();
        userTable.deleteAll();
        familyTable.deleteAll();
        cacheTable.deleteAll();
        userFamilyTable.deleteAll();
        // Splits the existing links. Activated links and their device rows are deleted, while the
        // SNs of links that are not activated are collected.
        List<FamilyDevice> allDeviceTokenList = familyDeviceTable.listAll();
        List<String> virtualDeviceList = new ArrayList<>();
        for (FamilyDevice device : allDeviceTokenList) {
            if (device.isActivated()) {
                //删除已激活设备
                familyDeviceTable.deleteDevice(device);
                deviceTable.deleteBySn(device.getDeviceSN());
            } else {
                virtualDeviceList.add(device.getDeviceSN());
            }
        }
        //删除未激活设备的设备记录
        List<Device> dataBaseDeviceList = deviceTable.listAll();
        if (dataBaseDeviceList != null && !dataBaseDeviceList.isEmpty()) {
            for (Device device : dataBaseDeviceList) {
                if (virtualDeviceList.contains(device.getDeviceSN()))
                    deviceTable.deleteBySn(device.getDeviceSN());
            }
        }
        allDeviceTokenList.clear();

        // All four requests run one after another before any result is checked. Later results are
        // fetched even if an earlier one failed.
        deviceListHttp = cloudApi.getDevTokens().execute(null);
        userInfoHttp = userApi.getUserInfo().execute(null);
        familyListHttp = familyApi.getHomegroupList().execute(null);
        allDevicesFromCloudHttp = cloudApi.getHomeApplianceList().execute(null);

        // Results are processed in a nested chain: types, then user, then families, then devices.
        // The first failed stage supplies the error and every later stage is skipped. Example: a
        // failed user info request leaves only the type rows written.
        if (deviceListHttp.getResponse().isSuccess()) {
            List<SimpleDeviceListResult.DeviceItem> deviceList = deviceListHttp.getResponse().getData().items;
            if (deviceList != null && !deviceList.isEmpty()) {
                for (SimpleDeviceListResult.DeviceItem type : deviceList) {
                    DeviceTypeName typeEntity = new DeviceTypeName();
                    typeEntity.setDeviceType(type.id);
                    typeEntity.setDeviceTypeName(type.name);
                    deviceTypeTable.insert(typeEntity);

                }
                deviceList.clear();
            }
            if (userInfoHttp.getResponse().isSuccess()) {
                UserInfoResponse userInfoObject=userInfoHttp.getResponse().getData();
                User userEntity = new User();
                // The user row is keyed by the device token, matching getUserId.
                userEntity.setUserID(SdkConfig.getInstance().getDeviceToken());
                userEntity.setUserMobile(userInfoObject.mobile);
                userEntity.setUserEmail(userInfoObject.email);
                userEntity.setUserAddress(userInfoObject.address);
                userEntity.setUserAge(userInfoObject.age);
                userEntity.setUserNickName(userInfoObject.nickName);
                userEntity.setUserSignature(userInfoObject.signature);
                userEntity.setUserSex(userInfoObject.sex);
                userEntity.setUserTelephone(userInfoObject.telephone);

                userTable.insert(userEntity);

                if (familyListHttp.getResponse().isSuccess()) {
                    List<HomegroupListResult.HomegroupEntry> groupList = familyListHttp.getResponse().getData().families;
                    if (groupList != null && !groupList.isEmpty()) {
                        for (HomegroupListResult.HomegroupEntry group : groupList) {
                            Family familyEntity = new Family();
                            familyEntity.setFamilyID(group.id);
                            familyEntity.setFamilyName(group.name);
                            familyEntity.setFamilyNumber(group.number);
                            familyEntity.setFamilyCreateTime(group.createTime);
                            familyEntity.setFamilyCoordinate(group.coordinate);
                            familyEntity.setFamilyAddress(group.address);
                            familyEntity.setFamilyDescription(group.description);

                            familyTable.insert(familyEntity);

                            UserFamily userFamilyEntity = new UserFamily();
                            userFamilyEntity.setFamilyID(group.id);
                            userFamilyEntity.setUserID(SdkConfig.getInstance().getDeviceToken());
                            userFamilyEntity.setDefaultFamily(group.isDefault());
                            userFamilyEntity.setRoleID(group.roleId);
                            userFamilyTable.insert(userFamilyEntity);

                            // The family flagged as default becomes the SDK's family ID.
                            // handleEvent uses it when an event carries no familyId.
                            if (group.isDefault()) {
                                SdkConfig.getInstance().setFamilyId(group.id);
                            }
                        }
                    }

                    if (allDevicesFromCloudHttp.getResponse().isSuccess()) {
                        List<FamilyApplianceResult.ApplianceGroup> groups = allDevicesFromCloudHttp.getResponse().getData().groups;
                        if (groups != null && !groups.isEmpty()) {
                            for (FamilyApplianceResult.ApplianceGroup group : groups) {
                                List<FamilyApplianceResult.ApplianceEntry> appliances = group.appliances;
                                if (appliances == null || appliances.isEmpty()) {
                                    continue;
                                }
                                for (FamilyApplianceResult.ApplianceEntry applianceToken : appliances) {
                                    Device deviceEntity = applianceToken.toDevice();
                                    FamilyDevice familyDevice = new FamilyDevice();
                                    familyDevice.setActivated(true);
                                    // The link row takes the group name as its family ID and is
                                    // always marked activated.
                                    familyDevice.setFamilyID(group.groupName);
                                    familyDevice.setDeviceSN(deviceEntity.getDeviceSN());
                                    // An SN that still has a link row that was not activated has
                                    // that row updated, which turns it activated. Any other SN
                                    // gets a new link row. Its device row is inserted either way,
                                    // since every row for these SNs was deleted above.
                                    if (virtualDeviceList.contains(deviceEntity.getDeviceSN())) {
                                        deviceTable.insert(deviceEntity);
                                        familyDeviceTable.updateDevice(familyDevice);
                                    } else {
                                        deviceTable.insert(deviceEntity);
                                        familyDeviceTable.insert(familyDevice);
                                    }
                                }
                            }
                        }
                    } else {
                        error = BundleMapper.toErrorMessage(allDevicesFromCloudHttp.getResponse());
                    }
                } else {
                    error = BundleMapper.toErrorMessage(familyListHttp.getResponse());
                }
            } else {
                error = BundleMapper.toErrorMessage(userInfoHttp.getResponse());
            }
        } else {
            error = BundleMapper.toErrorMessage(deviceListHttp.getResponse());
        }
        return error;
    }


    /**
     * Processes events synchronously on the caller's thread, switching on the numeric event code.
     * Unknown codes return null.
     */
    @Override
    public MSmartErrorMessage handleEvent(MSmartEvent event) {

        switch (event.eventCode) {
            case 4097:
                // Holds lock and then, through the synchronized method, this instance, so the sync
                // cannot overlap a locked list rewrite or local read.
                synchronized (lock) {
                    return syncDataFromCloud();
                }

            case 4098:
                // Stops the LAN scan that the sync started; no table is touched.
                DevicePoolManager.getInstance().stopLanScan();
                return null;

            case 4100://设备注册

                // The extras must carry a Serializable device under "device"; a missing one throws
                // IllegalArgumentException to the caller instead of returning an error.
                Device device = (Device) event.getExtraData().getSerializable("device");
                LogUtils.info(TAG, "mDevice:" + device);
                DeviceScanResult scanResult = (DeviceScanResult) event.getExtraData().getSerializable("deviceScanResult");

                if (device == null) {
                    throw new IllegalArgumentException("Illegal params!");
                }
                // When a scan result is present, its resolved name replaces the device name before
                // saving.
                if (scanResult != null) {
                    device.setDeviceName(DeviceNameResolver.resolveName(scanResult));
                }
                // The link row is written only after the device row saves. Its family ID comes
                // from the event's "familyId" extra or the SDK default. The activated flag is not
                // set here. Either failed save returns error 5377 "DB ERROR".
                boolean isSuccess = deviceTable.save(device);
                if (isSuccess) {
                    //家庭ID
                    String familyId = event.getExtraData().containsKey("familyId") ? event.getExtraData().getString("familyId") : SdkConfig.getInstance().getFamilyId();
                    FamilyDevice familyDevice = new FamilyDevice(familyId, device.getDeviceSN());
                    isSuccess = familyDeviceTable.save(familyDevice);
                }
                return isSuccess ? null : new MSmartErrorMessage(5377, "DB ERROR", null);

            case 4101://设备绑定
                // Binding needs the same "device" extra as registration and also throws when it is
                // missing. The family ID is resolved the same way.
                device = (Device) event.getExtraData().getSerializable("device");
                if (device == null) {
                    throw new IllegalArgumentException("Illegal params!");
                }

                scanResult = (DeviceScanResult) event.getExtraData().getSerializable("deviceScanResult");
                if (scanResult != null) {
                    device.setDeviceName(DeviceNameResolver.resolveName(scanResult));
                }


                String familyId = event.getExtraData().containsKey("familyId") ? event.getExtraData().getString("familyId") : SdkConfig.getInstance().getFamilyId();
                // The cloud bind runs first. Its failure returns the mapped error, and nothing is
                // written locally.
                HttpCall<ResultItem> resultHttp =  cloudApi.bindApplianceToHome(familyId, device.getDeviceSN(), device.getDeviceName(), device.getDeviceType0x(), device.getDeviceSubtype()).execute(null);
                if (resultHttp.getResponse().isSuccess()) {
                    LogUtils.info(TAG, "active device by SN success! ");
                    device.setDeviceID(((ResultItem) resultHttp.getResponse().getData()).name);

                    // If the link save fails, the device row just saved is removed, so no device
                    // row is left without a link. If the device save itself fails, no rollback or
                    // error follows and the bind info step still runs.
                    if(deviceTable.save(device)) {
                        FamilyDevice familyDevice = new FamilyDevice(familyId, device.getDeviceSN());
                        if(!familyDeviceTable.save(familyDevice)){
                            deviceTable.deleteBySn(device.getDeviceSN());
                            return new MSmartErrorMessage(5377, "DB ERROR", null);
                        }
                    }

                    // Bind info is requested with the cloud ID just assigned, and it sets the WAN
                    // online flag and marker before the device row is updated.
                    HttpCall<ApplianceInfoResult> deviceInfoHttp = cloudApi.getApplianceBindInfo(device.getDeviceID()).execute(null);
                    if (deviceInfoHttp.getResponse().isSuccess()) {
                        LogUtils.info(TAG, "get bind info success! " + device);
                        LogUtils.info(TAG, "get bind info success! isOnline:" + deviceInfoHttp.getResponse().getData().isWanOnline());
                        if (deviceInfoHttp.getResponse().getData().isWanOnline()) {
                            device.setWanOnline(true);
                            BundleMapper.markOnline(device);
                        } else {
                            device.setWanOnline(false);
                            BundleMapper.markOffline(device);
                        }
                        deviceTable.update(device);

                        // A new link object with activated set is saved again for the same family
                        // and SN after the online state is known.
                        FamilyDevice familyDevice = new FamilyDevice(familyId, device.getDeviceSN());
                        familyDevice.setActivated(true);
                        familyDeviceTable.save(familyDevice);

                        return null;
                    } else {
                        // a failed bind info query is only logged, the bind still succeeds
                        MSmartErrorMessage error = BundleMapper.toErrorMessage(deviceInfoHttp.getResponse());
                        LogUtils.error(TAG, "active device by SN: get bind info failed! errorCode =" + error.getErrorCode() + "message = " + error.getErrorMessage());
                        return null;
                    }
                } else {
                    MSmartErrorMessage error = BundleMapper.toErrorMessage(resultHttp.getResponse());
                    LogUtils.error(TAG, "active device by SN failed! errorCode =" + error.getErrorCode() + "message = " + error.getErrorMessage());
                    return error;
                }

            default:
                // Event codes not handled above return null.
                return null;
        }
    }
}
