/*
 * Adds, binds, shares, unbinds and lists appliances for the signed-in account by calling cloud
 * endpoints and mirroring the results into the local DAO tables and the device pool. Most public
 * methods start one AsyncTask on the shared executor. Its doInBackground makes blocking HttpCall
 * requests and returns an MSmartErrorMessage, and onPostExecute sends a null result to onComplete
 * and anything else to onError. handleEvent reacts to SDK event codes, and syncAllDeviceData
 * clears the local tables and rebuilds them from three cloud responses. The DAO fields, the
 * executor and the DevicePoolManager and LocalControl singletons are the state these methods
 * share.
 */
package app.device.family;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import com.branoro.msmartsdk.access.B2bDeviceListResult;
import com.branoro.msmartsdk.access.JsonResultParser;
import com.branoro.msmartsdk.access.ModelServerManager;
import com.branoro.msmartsdk.access.SdkConfig;
import com.branoro.msmartsdk.access.cloud.response.ApplianceInfoResult;
import com.branoro.msmartsdk.access.cloud.response.DeviceListResult;
import com.branoro.msmartsdk.access.cloud.response.SimpleDeviceListResult;
import com.branoro.msmartsdk.access.cloud.response.UserInfoResponse;
import com.branoro.msmartsdk.access.cloud.response.result.ItemListResult;
import com.branoro.msmartsdk.access.cloud.response.result.ResultItem;
import com.branoro.msmartsdk.access.database.AccessHelper;
import com.branoro.msmartsdk.access.database.AccountDao;
import com.branoro.msmartsdk.access.database.DeviceDao;
import com.branoro.msmartsdk.access.database.DeviceTypeDao;
import com.branoro.msmartsdk.access.database.UserDao;
import com.branoro.msmartsdk.access.database.UserDeviceDao;
import com.branoro.msmartsdk.access.database.UserFriendDao;
import com.branoro.msmartsdk.access.entity.Device;
import com.branoro.msmartsdk.access.entity.DeviceTypeName;
import com.branoro.msmartsdk.access.entity.User;
import com.branoro.msmartsdk.access.entity.UserDevice;
import com.branoro.msmartsdk.access.entity.UserFriend;
import com.branoro.msmartsdk.access.local.LocalControl;
import com.branoro.msmartsdk.access.local.response.DeviceScanResult;
import com.branoro.msmartsdk.access.cloud.request.ApplianceCloudApi;
import com.branoro.msmartsdk.access.cloud.request.UserRequests;
import com.branoro.msmartsdk.access.util.SnCodec;
import com.branoro.msmartsdk.access.util.ThreadPools;
import com.branoro.msmartsdk.common.network.http.HttpCall;
import com.branoro.msmartsdk.common.utils.LogUtils;
import com.branoro.msmartsdk.openapi.MSmartDeviceManager;
import com.branoro.msmartsdk.openapi.MSmartUserDeviceManager;
import com.branoro.msmartsdk.openapi.common.MSmartCallback;
import com.branoro.msmartsdk.openapi.common.MSmartDataCallback;
import com.branoro.msmartsdk.openapi.common.MSmartErrorMessage;
import com.branoro.msmartsdk.openapi.common.MSmartStepDataCallback;
import com.branoro.msmartsdk.openapi.event.MSmartEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import org.json.JSONException;
import org.json.JSONObject;

import app.device.mapper.BundleMapper;
import app.device.pool.DevicePoolManager;
import app.device.send.DeviceDataSender;
import app.device.setup.DeviceScanner;

/**
 * mainHandler, used by the scan listener below, is not declared here, so it comes from
 * DeviceManagerImpl, whose constructor receives the Context.
 */
public class UserDeviceManagerImpl extends DeviceManagerImpl implements MSmartUserDeviceManager {
	private final String logTag = UserDeviceManagerImpl.class.getSimpleName();
	/**
	 * Every AsyncTask here is started with executeOnExecutor on this pool instead of AsyncTask's
	 * default serial executor, so whether tasks overlap depends on the pool ThreadPools returns.
	 */
	private ExecutorService executor = ThreadPools.getExecutor();

	/**
	 * Each request built from these helpers is run with execute(null) inside doInBackground or
	 * syncAllDeviceData, so the calling thread blocks until the response is available.
	 */
	private ApplianceCloudApi cloudBindApi = new ApplianceCloudApi();
	private UserRequests cloudFriendApi = new UserRequests();


	/**
	 * The DAO references are taken once from the AccessHelper singleton when the instance is
	 * created, and every method reads and writes through these same references.
	 */
	private UserDao userInfoStore = AccessHelper.getInstance().getUserDao();
	private DeviceDao deviceStore = AccessHelper.getInstance().getDeviceDao();
	private UserDeviceDao userDeviceStore = AccessHelper.getInstance().getUserDeviceDao();
	private UserFriendDao friendStore = AccessHelper.getInstance().getUserFriendDao();
	private AccountDao accountStore = AccessHelper.getInstance().getAccountDao();
	private DeviceTypeDao deviceTypeStore = AccessHelper.getInstance().getDeviceTypeDao();

	public UserDeviceManagerImpl(Context context) {
		super(context);
	}

	@Override
	public void addDevice(final String snCode, final String applianceId, final MSmartStepDataCallback<Bundle> callback) {
		// doInBackground returns null only when the bind-info request succeeds and spareH is not
		// "2"; in that case onPostExecute starts the scan, otherwise the callback gets the error.
		new AsyncTask<Void, Void, MSmartErrorMessage>() {
			MSmartErrorMessage error = null;

			@Override
			protected MSmartErrorMessage doInBackground(Void... params) {
				// The lookup is made by the SN code, and applianceId is only passed on to the
				// scanner afterwards.
				HttpCall<ApplianceInfoResult> infoCall = cloudBindApi.getApplianceBindInfo(
						snCode).execute(null);
				if (infoCall.getResponse().isSuccess()) {
					LogUtils.info(logTag, "add device,get device bind info success! ");
					// Only the spareH value "2" stops the flow here: spareK, spareM and spareL are
					// copied into a Bundle under userId, userName and userAccount and attached to
					// error 16386, so the caller receives them through onError.
					if ("2".equals(infoCall.getResponse().getData().spareH)) {
						Bundle data = new Bundle();
						data.putString("userId", infoCall.getResponse().getData().spareK);
						data.putString("userName", infoCall.getResponse().getData().spareM);
						data.putString("userAccount", infoCall.getResponse().getData().spareL);
						error = new MSmartErrorMessage(16386, "", data);
						return error;
					}
				} else {
					// A failed request is mapped to the caller's error as well, so a scan only
					// starts after a successful lookup.
					error = BundleMapper.toErrorMessage(infoCall.getResponse());
					LogUtils.error(logTag, "add device,get device bind info failed! errorCode =" +
							error.getErrorCode() + "message = " + error.getErrorMessage());
				}
				return error;
			}

			@Override
			protected void onPostExecute(MSmartErrorMessage result) {
				super.onPostExecute(result);
				if (result == null) {
					// onPostExecute runs on the main thread, so the scanner is started from there
					// with the SDK user id and the step callback, which receives the scan progress
					// and outcome.
					DeviceScanner.getInstance().startScan(SdkConfig.getInstance().getUserId(), applianceId, null, callback);
				} else {
					callback.onError(result);
				}
			}
		}.executeOnExecutor(executor);// 外面传进来的params用了模板类型Void
	}

	@Override
	public void stopAddDevice() {
	}

	@Override
	public void registerDeviceScanListener(final MSmartDeviceManager.DeviceScanListener listener) {
		// The wrapper posts each list update to mainHandler so that onScanDeviceListUpdate always
		// runs on the main thread; its onError has an empty body, so the listener only sees list
		// updates.
		DeviceScanner.getInstance().addListener(new MSmartDataCallback<List<Bundle>>() {
			@Override
			public void onComplete(final List<Bundle> devices) {
				// 在主线程中回调
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						listener.onScanDeviceListUpdate(devices);
					}
				});
			}

			@Override
			public void onError(MSmartErrorMessage errmsg) {

			}
		});
	}

	@Override
	public void removeDeviceScanListener(MSmartDeviceManager.DeviceScanListener listener) {
		DeviceScanner.getInstance().removeListener();
	}

	@Override
	public MSmartErrorMessage handleEvent(MSmartEvent event) {
		MSmartErrorMessage message = null;
		// Codes other than the four handled here fall through and return null, as do 4098 and
		// successful runs of 4100 and 4101; 4097 returns whatever syncAllDeviceData returns.
		switch (event.eventCode) {
			case 4097:
				// 同步用户数据
				return syncAllDeviceData();
			case 4098:
				DevicePoolManager.getInstance().stopLanScan();
				break;
			// 本地局域网扫描到设备上报
			case 4100:

				// Both objects come from the event extras under the keys "device" and
				// "deviceScanResult"; a missing device throws, while a missing scan result just
				// keeps the device's current name.
				Device scanedDevice = (Device) event.getExtraData().getSerializable("device");
				DeviceScanResult result = (DeviceScanResult) event.getExtraData().getSerializable("deviceScanResult");
				if (scanedDevice == null) {
					throw new IllegalArgumentException("Illegal params!");
				}
				if (result != null) {
					// SnCodec derives the display name from the scan result, and that name is also
					// copied onto the relation below.
					scanedDevice.setDeviceName(SnCodec.nameFromScan(result));
				}

				// The relation is written only if the device row was saved. For example, device
				// save true and relation save false leaves rst false and returns 5377 "DB ERROR",
				// and so does a failed device save.
				boolean rst = deviceStore.save(scanedDevice);
				if (rst) {
					// The relation is keyed by the SDK device token and the device SN, with role
					// code "1003".
					UserDevice relation = new UserDevice(SdkConfig.getInstance().getDeviceToken(), scanedDevice.getDeviceSN());
					relation.setDeviceName(scanedDevice.getDeviceName());
					relation.setRoleID("1003");
					rst = userDeviceStore.save(relation);
				}
				if (!rst) {
					return new MSmartErrorMessage(5377, "DB ERROR", null);
				}

				break;
			case 4101:
				// Same extras and naming rule as 4100, but here a cloud lookup decides whether the
				// device is pooled and stored.
				Device newDevice = (Device) event.getExtraData().getSerializable("device");
				DeviceScanResult dfScanResult = (DeviceScanResult) event.getExtraData().getSerializable("deviceScanResult");
				if (newDevice == null) {
					throw new IllegalArgumentException("Illegal params!");
				}
				if (dfScanResult != null) {
					newDevice.setDeviceName(SnCodec.nameFromScan(dfScanResult));
				}

				// This blocking request runs on whichever thread calls handleEvent, and it looks
				// the device up by its device ID rather than its SN.
				HttpCall<ApplianceInfoResult> infoCall = cloudBindApi.getApplianceBindInfo(
						newDevice.getDeviceID()).execute(null);
				if (infoCall.getResponse().isSuccess()) {
					LogUtils.info(logTag, "bind device：get bind info success! ");
					ApplianceInfoResult applianceInfo = infoCall.getResponse().getData();
					// toDevice() is only used as a null check; the object that is pooled, flagged
					// and saved is the device taken from the event, with its WAN flag taken from
					// the cloud response.
					if (applianceInfo.toDevice() != null) {
						DevicePoolManager.getInstance().addDevice(newDevice);
						if (applianceInfo.isWanOnline()) {
							newDevice.setWanOnline(true);
							BundleMapper.notifyOnline(newDevice);
						} else {
							newDevice.setWanOnline(false);
							BundleMapper.notifyOffline(newDevice);
						}
						// 将设备信息入库
						deviceStore.save(newDevice);
					}
				} else {
					// On failure nothing is pooled or saved, and the mapped error becomes this
					// method's return value.
					message = BundleMapper.toErrorMessage(infoCall.getResponse());
					LogUtils.error(logTag, "bind device：get bind info failed! errorCode =" +
							message.getErrorCode() + "message = " + message.getErrorMessage());
				}
				break;

		}
		return message;
	}
	// --------- Async Tasks 处理向服务器的请求 -----------------------
	//================================= BIND START =================================================
	@Override
	public void activeDevice(final String deviceId, final MSmartCallback callback) {

		// Binds a device that is already in the local table, then copies the cloud's view of it
		// into the pool, the device table and a relation for the current user.
		new AsyncTask<Void, Void, MSmartErrorMessage>() {
			MSmartErrorMessage error = null;
			String bindId = "";

			@Override
			protected MSmartErrorMessage doInBackground(Void... params) {
				// The deviceId argument is passed to findBySn, so callers must pass the device SN;
				// an unknown SN ends the task with BundleMapper.noDeviceError() before any request
				// is made.
				Device device = deviceStore.findBySn(deviceId);
				if (device == null) {
					return BundleMapper.noDeviceError();
				}

				// The bind request sends the locally stored SN, name, hex device type, subtype and
				// description.
				HttpCall<ResultItem> bindCall = cloudBindApi.bindUserAppliance(
						device.getDeviceSN(), device.getDeviceName(),
						device.getDeviceType0x(), device.getDeviceSubtype(), device.getDeviceDescription()
				).execute(null);
				if (bindCall.getResponse().isSuccess()) {
					LogUtils.info(logTag, "bind device success!");
					// The name field of the bind response holds the ID under which the bind info
					// is then fetched and the device is stored.
					bindId = bindCall.getResponse().getData().name;// deviceID
					HttpCall<ApplianceInfoResult> infoCall = cloudBindApi.getApplianceBindInfo(
							bindId).execute(null);
					// If only this second request fails, the error is logged but not returned, so
					// error stays null and the caller still gets onComplete.
					if (infoCall.getResponse().isSuccess()) {
						LogUtils.info(logTag, "bind device：get bind info success! ");
						ApplianceInfoResult applianceInfo = infoCall.getResponse().getData();
						Device newDevice = applianceInfo.toDevice();
						if (newDevice != null) {
							// 复制id
							newDevice.setDeviceID(bindId);

							DevicePoolManager.getInstance().addDevice(newDevice);

							// The WAN flag is set and the online or offline notification is sent
							// before the row is saved, so the stored row carries the same flag.
							if (applianceInfo.isWanOnline()) {
								newDevice.setWanOnline(true);
								BundleMapper.notifyOnline(newDevice);
							} else {
								newDevice.setWanOnline(false);
								BundleMapper.notifyOffline(newDevice);
							}

							// 将设备信息入库
							deviceStore.save(newDevice);

							// 新扫描设备绑定到用户
							UserDevice mapping = new UserDevice();
							mapping.setUserID(getCurrentUserId());
							mapping.setDeviceName(newDevice.getDeviceName());
							mapping.setDeviceSN(newDevice.getDeviceSN());
							// The relation is marked bound only when spareH equals "2"; any other
							// value, including null, stores false.
							mapping.setBind("2".equals(applianceInfo.spareH));
							mapping.setRoleID("1003");
							userDeviceStore.save(mapping);
						}
					} else {
						MSmartErrorMessage message = BundleMapper.toErrorMessage(infoCall.getResponse());
						LogUtils.error(logTag, "bind device：get bind info failed! errorCode =" +
								message.getErrorCode() + "message = " + message.getErrorMessage());
					}
				} else {
					error = BundleMapper.toErrorMessage(bindCall.getResponse());
					LogUtils.error(logTag, "bind device failed! errorCode =" +
							error.getErrorCode() + "message = " + error.getErrorMessage());
				}
				return error;
			}

			@Override
			protected void onPostExecute(MSmartErrorMessage result) {
				super.onPostExecute(result);
				if (result == null) {
					callback.onComplete();

				} else {
					callback.onError(result);
				}
			}
		}.executeOnExecutor(executor);// 外面传进来的params用了模板类型Void
	}

	@Override
	public void activeDeviceBySn(final String deviceSn, final String deviceName, final String
			deviceType, final MSmartCallback callback) {
		// Follows the same bind, fetch and store sequence as activeDevice, but the device is built
		// from the arguments instead of being looked up locally, and a null subtype and
		// description are sent.
		new AsyncTask<Void, Void, MSmartErrorMessage>() {
			MSmartErrorMessage error = null;
			String bindId = null;

			@Override
			protected MSmartErrorMessage doInBackground(Void... params) {
				Device device = new Device();
				device.setDeviceSN(deviceSn);
				device.setDeviceName(deviceName);
				device.setDeviceType(deviceType);
				//先将设备绑定到账号,然后获取绑定信息保存到db
				HttpCall<ResultItem> bindCall = cloudBindApi.bindUserAppliance(device.getDeviceSN(),
						device.getDeviceName(), device.getDeviceType0x(), null,
						null).execute(null);
				if (bindCall.getResponse().isSuccess()) {
					LogUtils.info(logTag, "bind device success!");
					// As in activeDevice, the returned name becomes the device ID for the
					// bind-info lookup and for storage.
					bindId = bindCall.getResponse().getData().name;
					HttpCall<ApplianceInfoResult> infoCall = cloudBindApi.getApplianceBindInfo(
							bindId).execute(null);//返回用户绑定设备基本信息
					// A failed bind-info request is only logged here too, so the caller's
					// onComplete still runs.
					if (infoCall.getResponse().isSuccess()) {
						LogUtils.info(logTag, "bind device：get bind info success! ");
						ApplianceInfoResult applianceInfo = infoCall.getResponse().getData();
						Device newDevice = applianceInfo.toDevice();
						if (newDevice != null) {
							// 复制参数
							newDevice.setDeviceID(bindId);

							DevicePoolManager.getInstance().addDevice(newDevice);

							if (applianceInfo.isWanOnline()) {
								newDevice.setWanOnline(true);
								BundleMapper.notifyOnline(newDevice);
							} else {
								newDevice.setWanOnline(false);
								BundleMapper.notifyOffline(newDevice);
							}

							// 将设备信息入库
							deviceStore.save(newDevice);

							// 新扫描设备绑定到用户
							UserDevice mapping = new UserDevice();
							mapping.setUserID(getCurrentUserId());
							mapping.setDeviceName(newDevice.getDeviceName());
							mapping.setDeviceSN(newDevice.getDeviceSN());
							mapping.setBind("2".equals(applianceInfo.spareH));
							mapping.setRoleID("1003");
							userDeviceStore.save(mapping);
						}
					} else {
						MSmartErrorMessage message = BundleMapper.toErrorMessage(infoCall.getResponse());
						LogUtils.error(logTag, "bind device：get bind info failed! errorCode =" +
								message.getErrorCode() + "message = " + message.getErrorMessage());
					}
				} else {
					error = BundleMapper.toErrorMessage(bindCall.getResponse());
					LogUtils.error(logTag, "bind device failed! errorCode =" +
							error.getErrorCode() + "message = " + error.getErrorMessage());
				}
				return error;
			}

			@Override
			protected void onPostExecute(MSmartErrorMessage result) {
				super.onPostExecute(result);
				if (result == null) {
					callback.onComplete();

				} else {
					LogUtils.error(logTag, "bind device failed : " + result.toString());
					callback.onError(result);
				}
			}
		}.executeOnExecutor(executor);// 外面传进来的params用了模板类型Void
	}
	//==================================================
	// --------- Async Tasks 处理向服务器的请求 -----------------------
	@Override
	public void applyDevice(final String deviceID, final String userId, final MSmartCallback callback) {
		// Sends a share request for the given device and user, then reports the outcome; no local
		// table is touched.
		new AsyncTask<Void, Void, MSmartErrorMessage>() {
			MSmartErrorMessage error = null;

			@Override
			protected MSmartErrorMessage doInBackground(Void... params) {
				HttpCall<Void> shareCall = cloudBindApi.requestShare(deviceID, userId).execute(null);
				if (shareCall.getResponse().isSuccess()) {
					LogUtils.info(logTag, "request share device success!");
				} else {
					error = BundleMapper.toErrorMessage(shareCall.getResponse());
					// This log line prints the sub error code rather than the main error code.
					LogUtils.error(logTag, "request share device  failed! errorCode =" +
							error.getSubErrorCode() + "message = " + error.getErrorMessage());
				}
				return error;
			}

			@Override
			protected void onPostExecute(MSmartErrorMessage result) {
				super.onPostExecute(result);
				if (result == null) {
					callback.onComplete();

				} else {
					callback.onError(result);
				}
			}

		}.executeOnExecutor(executor);// 外面传进来的params用了模板类型Void
	}


	@Override
	public void confirmDeviceApply(final String deviceID, final String userId, final boolean
			isShared, final MSmartCallback callback) {
		// Sends the owner's answer to a share request. Local records are written only when
		// isShared is true and the server accepts the answer.
		new AsyncTask<Void, Void, MSmartErrorMessage>() {
			MSmartErrorMessage error = null;

			@Override
			protected MSmartErrorMessage doInBackground(Void... params) {

				//admin响应
				HttpCall<Void> shareCall = cloudBindApi.respondToShare(deviceID, userId,
						isShared).execute(null);
				if (shareCall.getResponse().isSuccess()) {
					LogUtils.info(logTag, "response share device  success!");
					if (isShared) {
						// The device is looked up by ID; if it is not stored locally, no relation
						// is written, but the friend record below is still saved.
						Device userDevice = deviceStore.findById(deviceID);// 查出设备
						if (userDevice != null) {
							// 分享设备绑定到用户
							UserDevice mapping = new UserDevice();
							mapping.setDeviceSN(userDevice.getDeviceSN());
							mapping.setUserID(userId);
							mapping.setDeviceName(userDevice.getDeviceName());
							mapping.setBind(true);
							// The applicant gets a relation marked bound with role code "1004",
							// unlike the "1003" written by the bind paths.
							mapping.setRoleID("1004");
							userDeviceStore.save(mapping);
						}

						// 响应申请，添加好友
						UserFriend friend = new UserFriend();
						friend.setUserID(getCurrentUserId());
						friend.setFriendID(userId);
						friendStore.save(friend);
					}
				} else {
					error = BundleMapper.toErrorMessage(shareCall.getResponse());
					LogUtils.error(logTag, "response share device  failed! errorCode =" +
							error.getErrorCode() + "message = " + error.getErrorMessage());
				}
				return error;
			}

			@Override
			protected void onPostExecute(MSmartErrorMessage result) {
				super.onPostExecute(result);
				if (result == null) {
					callback.onComplete();
				} else {
					callback.onError(result);
				}
			}
		}.executeOnExecutor(executor);// 外面传进来的params用了模板类型Void

	}

	@Override
	public void confirmDeviceInvitation(final String deviceID, final String userName, final
	boolean isAccepted, final MSmartCallback callback) {
		// Chains three blocking requests: an account search by userName to obtain a userId, the
		// response to the share for that userId, and, only when isAccepted is true, the bind-info
		// lookup used to store the device.
		new AsyncTask<Void, Void, MSmartErrorMessage>() {
			MSmartErrorMessage error = null;

			@Override
			protected MSmartErrorMessage doInBackground(Void... params) {

				// 响应邀请，首先得查到被邀请人的userId
				HttpCall<UserInfoResponse> userInfoCall = cloudFriendApi.searchAccount(userName).execute(null);
				if (userInfoCall.getResponse().isSuccess()) {
					UserInfoResponse info = userInfoCall.getResponse().getData();
					LogUtils.info(logTag, "response share device invitation: search user info " +
							"success");

					// The userId sent with the response comes from the search result, not from the
					// caller.
					HttpCall<Void> shareCall = cloudBindApi.respondToShare(deviceID, info.userId,
							isAccepted).execute(null);
					if (shareCall.getResponse().isSuccess()) {
						LogUtils.info(logTag, "response share device invitation success!");
						if (isAccepted) {
							// The found account is saved to the user table before the device
							// lookup, so it remains stored even if that lookup fails.
							userInfoStore.save(info.toUser());
							// 响应邀请，将这台设备添加到当前用户
							HttpCall<ApplianceInfoResult> infoCall = cloudBindApi.getApplianceBindInfo
									(deviceID).execute(null);
							// A failure of this third request is only logged, so the caller still
							// gets onComplete after accepting.
							if (infoCall.getResponse().isSuccess()) {
								LogUtils.info(logTag, "response share device invitation：get bind " +
										"info success! ");
								ApplianceInfoResult applianceInfo = infoCall.getResponse().getData();
								Device newDevice = applianceInfo.toDevice();
								if (newDevice != null) {
									// 复制参数
									newDevice.setDeviceID(deviceID);
									DevicePoolManager.getInstance().addDevice(newDevice);
									if (applianceInfo.isWanOnline()) {
										newDevice.setWanOnline(true);
										BundleMapper.notifyOnline(newDevice);
									} else {
										newDevice.setWanOnline(false);
										BundleMapper.notifyOffline(newDevice);
									}

									// 将设备信息入库
									deviceStore.save(newDevice);

									// 新扫描设备绑定到用户
									UserDevice mapping = new UserDevice();
									mapping.setUserID(getCurrentUserId());
									mapping.setDeviceName(newDevice.getDeviceName());
									mapping.setDeviceSN(newDevice.getDeviceSN());
									mapping.setBind("2".equals(applianceInfo.spareH));
									// The current user's relation gets role code "1004", while the
									// bind flag still comes from spareH equalling "2".
									mapping.setRoleID("1004");
									userDeviceStore.save(mapping);
									DevicePoolManager.getInstance().addDevice(newDevice);
								}
							} else {
								MSmartErrorMessage message = BundleMapper.toErrorMessage(infoCall.getResponse());
								LogUtils.error(logTag, "response share device invitation：get bind " +
										"info failed! errorCode =" +
										message.getErrorCode() + "message = " + message.getErrorMessage());
							}
						}
					} else {
						error = BundleMapper.toErrorMessage(shareCall.getResponse());
						LogUtils.error(logTag, "response share device invitation failed! " +
								"errorCode =" +
								error.getErrorCode() + "message = " + error.getErrorMessage());
					}

				} else {
					error = BundleMapper.toErrorMessage(userInfoCall.getResponse());
					LogUtils.error(logTag, "response share device invitation: search user info " +
							"failed, errorCode =" +
							error.getErrorCode() + "message = " + error.getErrorMessage());
				}
				return error;
			}

			@Override
			protected void onPostExecute(MSmartErrorMessage result) {
				super.onPostExecute(result);
				if (result == null) {
					callback.onComplete();
				} else {
					callback.onError(result);
				}
			}
		}.executeOnExecutor(executor);// 外面传进来的params用了模板类型Void
	}

	@Override
	public void deleteDevice(final String deviceID, final MSmartCallback callback) {

		// Unbinds the device in the cloud first; local data is removed only after that request
		// succeeds.
		new AsyncTask<Void, Void, MSmartErrorMessage>() {
			MSmartErrorMessage error = null;

			@Override
			protected MSmartErrorMessage doInBackground(Void... params) {
				HttpCall<Void> unbindCall = cloudBindApi.unbindAppliance(deviceID).execute(null);
				if (unbindCall.getResponse().isSuccess()) {
					LogUtils.info(logTag, "unbind device success!");
					// The device is found by ID, and cleanup then runs by its SN in this order:
					// all relations for the SN, the device row, the pool entry, and finally an
					// offline notification. If the device is not stored locally, the task still
					// reports success.
					Device device = deviceStore.findById(deviceID);
					if (device != null) {
						// 删除该设备对应的所有用户关系
						userDeviceStore.deleteBySn(device.getDeviceSN());

						// 删除设备表数据
						deviceStore.deleteBySn(device.getDeviceSN());
						//通知设备池
						DevicePoolManager.getInstance().removeDeviceBySn(device.getDeviceSN());
						// 通知设备下线
						BundleMapper.notifyOffline(device);
					}

				} else {
					error = BundleMapper.toErrorMessage(unbindCall.getResponse());
					LogUtils.error(logTag, "unbind device failed! errorCode =" +
							error.getErrorCode() + "message = " + error.getErrorMessage());
				}
				return error;
			}

			@Override
			protected void onPostExecute(MSmartErrorMessage result) {
				super.onPostExecute(result);
				if (result == null) {
					callback.onComplete();

				} else {
					callback.onError(result);
				}
			}
		}.executeOnExecutor(executor);// 外面传进来的params用了模板类型Void
	}

	@Override
	public void deleteDeviceUser(final String userID, final String deviceID, final MSmartCallback callback) {
		// Cancels a user's share in the cloud and then trims the local tables for that device.
		new AsyncTask<Void, Void, MSmartErrorMessage>() {
			MSmartErrorMessage error = null;

			@Override
			protected MSmartErrorMessage doInBackground(Void... params) {

				// The cloud call takes the user ID first and the device ID second.
				HttpCall<Void> cancelCall = cloudBindApi.cancelShare(userID, deviceID).execute(null);
				if (cancelCall.getResponse().isSuccess()) {
					LogUtils.info(logTag, "cancel share device success!");
					Device shareDevice = deviceStore.findById(deviceID);// 查出设备
					// When findOwnerBySn returns null, every relation for the SN and the device
					// row are deleted; otherwise only the (userID, SN) relation is removed and the
					// device stays.
					if (shareDevice != null) {
						// 查询设备是否已经存在用户
						if (userDeviceStore.findOwnerBySn(shareDevice.getDeviceSN()) == null) {
							// 如果没有用户，删除用户设备关系及设备信息
							userDeviceStore.deleteBySn(shareDevice.getDeviceSN());
							deviceStore.deleteBySn(shareDevice.getDeviceSN());
						} else {
							// 删除用户设备关系
							userDeviceStore.delete(new UserDevice(userID, shareDevice
									.getDeviceSN()));
						}
					}
				} else {
					error = BundleMapper.toErrorMessage(cancelCall.getResponse());
					LogUtils.error(logTag, "cancel share device failed! errorCode =" +
							error.getErrorCode() + "message = " + error.getErrorMessage());
				}
				return error;
			}

			@Override
			protected void onPostExecute(MSmartErrorMessage result) {
				super.onPostExecute(result);
				if (result == null) {
					callback.onComplete();

				} else {
					callback.onError(result);
				}
			}
		}.executeOnExecutor(executor);// 外面传进来的params用了模板类型Void
	}

	@Override
	public void getAllDeviceList(final MSmartDataCallback<List<Bundle>> callback) {
		// The callback always receives a list through onComplete, even when the cloud request
		// fails, so onError is never called from this method.
		new AsyncTask<Void, Void, List<Bundle>>() {

			@Override
			protected List<Bundle> doInBackground(Void... params) {
				List<Bundle> result = new ArrayList<>();

				// 调用服务器接口，获取设备列表
				HttpCall<DeviceListResult> listCall = cloudBindApi.getUserApplianceList().execute(null);// 获取绑定设备列表
				// A successful response that has no devices, or a null device list, yields an
				// empty list, and no local data is read in that case.
				if (listCall.getResponse().isSuccess()) {
					List<DeviceListResult.DeviceEntry> devices = listCall.getResponse().getData()
							.devices;
					if (devices != null && !devices.isEmpty()) {

						for (DeviceListResult.DeviceEntry remote : devices) {
							// Entries whose isHidden() returns false are the ones returned, pooled
							// and cached.
							boolean visible = !remote.isHidden();

							if (visible) {
								// The bundle is added before the device is pooled and stored, and
								// it passes the entry's enabled flag and current-family flag
								// through.
								result.add(BundleMapper.toDeviceBundle(remote.toDevice(),
										true,
										remote.isEnabled(),
										remote.isCurrentFamily()));


								Device scannedDevice = remote.toDevice();
								// 首先设备本身要入库,并放入设备池
								DevicePoolManager.getInstance().addDevice(scannedDevice);
								// 保存设备ID与SN的映射
								LocalControl.getInstance().saveKey(scannedDevice.getDeviceID(),
										scannedDevice.getDeviceSN());

								deviceStore.save(scannedDevice);
								// 新扫描设备绑定到用户
								UserDevice mapping = new UserDevice();
								mapping.setUserID(getCurrentUserId());
								mapping.setDeviceSN(remote.toDevice().getDeviceSN());
								// 名称备份一份
								mapping.setDeviceName(remote.name);
								mapping.setBind(remote.isEnabled());
								mapping.setRoleID(remote.getTypeCode());
								// Acts as an upsert: if a relation for this SN and the current
								// user exists, it is updated, otherwise it is inserted, so
								// repeated refreshes do not add duplicate rows.
								UserDevice deviceBySnAndUser = userDeviceStore.findBySnAndUser(
										remote.toDevice().getDeviceSN(),
										getCurrentUserId());
								if (deviceBySnAndUser != null) {
									userDeviceStore.update(mapping);
								} else {
									userDeviceStore.insert(mapping);
								}
							}
						}
					}
				} else {
					// 返回错误，则读取本地缓存数据
					List<UserDevice> localDevices = userDeviceStore.listByUser
							(getCurrentUserId());
					if (localDevices != null && !localDevices.isEmpty()) {
						for (UserDevice item : localDevices) {
							result.add(BundleMapper.toDeviceBundle(deviceStore.findBySn(item
											.getDeviceSN()),
									true,
									item.isBind(),
									"1003".equals(item.getRoleID())));
						}
					}
				}
				return result;
			}

			@Override
			protected void onPostExecute(List<Bundle> result) {
				super.onPostExecute(result);
				callback.onComplete(result);
			}
		}.executeOnExecutor(executor);// 外面传进来的params用了模板类型Void
	}


	/**
	 * 从本地数据库获取设备列表
	 */
	@Override
	public List<Bundle> getAllDeviceListFromLocal() {
		// Runs on the caller's thread and reads only the local tables. For example, two relations
		// with roles "1003" and "1004" give two bundles whose last flag is true and false.
		List<Bundle> result = new ArrayList<>();
		// 查询本地数据库查询设备列表
		List<UserDevice> localDevices = userDeviceStore.listByUser(getCurrentUserId());
		//  用户判断用户角色
		if (localDevices != null && !localDevices.isEmpty()) {
			for (UserDevice item : localDevices) {
				result.add(BundleMapper.toDeviceBundle(deviceStore.findBySn(item.getDeviceSN()),
						true,
						item.isBind(),
						"1003".equals(item.getRoleID())));
			}
		}
		return result;

	}


	/**
	 * 按网关ID查询B2B设备列表，失败时返回本地缓存
	 *
	 * @param gatewayId
	 */
	@Override
	public void getDeviceListB2B(final String gatewayId, final MSmartDataCallback<List<Bundle>> callback) {
		// The body has the form {"msgid":"0","data":{"gatewayid":<id>}}. A JSONException is only
		// printed, and whatever the object holds is posted anyway.
		JSONObject object = new JSONObject();
		try {
			object.put("msgid", "0");
			JSONObject data = new JSONObject();
			data.put("gatewayid", gatewayId);
			object.put("data", data);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The request goes through the ModelServerManager singleton rather than the executor, so
		// the results arrive on whichever thread that manager uses for its callback.
		ModelServerManager.getInstance().post("iot4.smartcloud.example",
				10050, "v2", "b2bgateway/gateway/appliance/list",
				null, object.toString(), new MSmartDataCallback() {
					@Override
					public void onComplete(Object var) {
						// The raw result is handled only through toString(), both for this log
						// line and for parsing.
						LogUtils.debug("getDeviceList INDEX_GET_BIND_DEVICES. " + var.toString());
						JsonResultParser<B2bDeviceListResult> parser = new JsonResultParser<>
								(B2bDeviceListResult.class);

						B2bDeviceListResult response = null;
						List<Bundle> result = new ArrayList<>();
						// Any exception while parsing or storing is caught and printed, and the
						// callback still gets the bundles built so far. For example, if the third
						// device throws, the list holds two bundles.
						try {
							response = parser.parse(var.toString());
							List<Device> deviceList = parseDeviceList(response);
							// parseDeviceList returns null for a missing response or a missing
							// items list, which skips the loop and completes with an empty list.
							if (deviceList != null) {
								for (Device device : deviceList) {
									//添加到设备池并且映射
									DevicePoolManager.getInstance().addDevice(device);
									LocalControl.getInstance().saveKey(device.getDeviceID(), device
											.getDeviceSN());

									deviceStore.save(device);
									// 新扫描设备绑定到用户
									UserDevice mapping = new UserDevice();
									mapping.setUserID(getCurrentUserId());
									mapping.setDeviceSN(device.getDeviceSN());
									// 名称备份一份
									mapping.setDeviceName(device.getDeviceName());
									// The role is always "1003", so the last bundle argument is
									// always true; the bind flag is never set here, so the bundle
									// gets the new relation's default.
									mapping.setRoleID("1003");
									result.add(BundleMapper.toDeviceBundle(device, true, mapping
											.isBind(), "1003".equals(mapping.getRoleID())));

									//是否已经存在映射关系，如果存在就更新，否则插入
									UserDevice deviceBySnAndUser = userDeviceStore
											.findBySnAndUser(device.getDeviceSN(), getCurrentUserId());
									if (deviceBySnAndUser != null) {
										userDeviceStore.update(deviceBySnAndUser);
									} else {
										userDeviceStore.insert(mapping);
									}
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						callback.onComplete(result);
					}
					@Override
					public void onError(MSmartErrorMessage arg) {
						// A server error is never passed on; the cached relations are turned into
						// bundles as in getAllDeviceListFromLocal and delivered through
						// onComplete.
						LogUtils.warn("getDeviceList onError:" + arg);
						// 返回错误，则读取本地缓存数据
						List<UserDevice> localDevices = userDeviceStore.listByUser
								(getCurrentUserId());

						List<Bundle> result = new ArrayList<>();
						//  用户判断用户角色
						if (localDevices != null && !localDevices.isEmpty()) {
							for (UserDevice item : localDevices) {
								result.add(BundleMapper.toDeviceBundle(deviceStore.findBySn
												(item.getDeviceSN()),
										true,
										item.isBind(),
										"1003".equals(item.getRoleID())));
							}
						}

						callback.onComplete(result);
					}
				});
	}

	@Override
	public void getDeviceBindInfo(final String deviceId, final MSmartDataCallback
			getDeviceBindInfo) {
		// Reverses the check in addDevice: here spareH "2" is the success case, with spareK,
		// spareM and spareL returned in a Bundle, while any other value yields error 16386 with
		// the actual value in its message.
		new AsyncTask<Void, Void, MSmartErrorMessage>() {
			MSmartErrorMessage error = null;
			Bundle data = null;

			@Override
			protected MSmartErrorMessage doInBackground(Void... params) {
				HttpCall<ApplianceInfoResult> bindCall = cloudBindApi.getApplianceBindInfo(
						deviceId).execute(null);
				if (bindCall.getResponse().isSuccess()) {
					LogUtils.info(logTag, "add device,get device bind info success! ");
					if ("2".equals(bindCall.getResponse().getData().spareH)) {
						data = new Bundle();
						data.putString("userId", bindCall.getResponse().getData().spareK);
						data.putString("userName", bindCall.getResponse().getData().spareM);
						data.putString("userAccount", bindCall.getResponse().getData().spareL);
					} else {
						error = new MSmartErrorMessage(16386, "bind status is [" + bindCall
								.getResponse().getData().spareH + "] not user bind status[2]",
								null);
					}
				} else {
					error = BundleMapper.toErrorMessage(bindCall.getResponse());
					LogUtils.error(logTag, "add device,get device bind info failed! errorCode =" +
							error.getErrorCode() + "message = " + error.getErrorMessage());
				}
				return error;
			}

			@Override
			protected void onPostExecute(MSmartErrorMessage result) {
				super.onPostExecute(result);
				if (result == null) {
					// data stays null only when an error is set, so onComplete always receives the
					// Bundle built in doInBackground.
					getDeviceBindInfo.onComplete(data);
				} else {
					getDeviceBindInfo.onError(result);
				}
			}
		}.executeOnExecutor(executor);// 外面传进来的params用了模板类型Void
	}

	/**
	 * 根据设备ID，查询设备信息
	 *
	 * @param deviceId 设备ID
	 * @param callback 回调方法
	 */
	@Override
	public void getDeviceByID(final String deviceId, final MSmartDataCallback<Bundle> callback) {
		// Reads the device table by ID on the executor; a missing row produces error 16385 and a
		// found row becomes a short bundle, both delivered on the main thread.
		new AsyncTask<Void, Void, Device>() {
			@Override
			protected void onPostExecute(Device result) {
				if (result != null) {
					callback.onComplete(BundleMapper.toShortDeviceBundle(result, true, true));
				} else {
					callback.onError(new MSmartErrorMessage(16385));
				}
			}

			@Override
			protected Device doInBackground(Void... params) {
				return AccessHelper.getInstance().getDeviceDao().findById(deviceId);
			}
		}.executeOnExecutor(executor);
	}


	@Override
	public Map queryCacheDeviceStateByDeviceID(String deviceId) {
		// Returns the pool's cached status map straight away, with no request, on the caller's
		// thread.
		return DevicePoolManager.getInstance().getDeviceStatus(deviceId);
	}

	@Override
	public void queryDeviceStateByDeviceID(final String deviceID, boolean isRealTimeStatus, final MSmartDataCallback<Map> callback) {
		// The isRealTimeStatus flag and the callback are handed to the pool, which decides how the
		// status is obtained.
		DevicePoolManager.getInstance().queryDeviceStatus(deviceID, isRealTimeStatus, callback);
	}

	/**
	 * 数据透传接口
	 * @param deviceId
	 * @param paramters
	 * @param callback
	 */
	@Override
	public void sendDeviceData(String deviceId, byte[] paramters, MSmartDataCallback<byte[]> callback) {
		// The byte payload and callback are passed to DeviceDataSender unchanged.
		DeviceDataSender.send(deviceId, paramters, callback);
	}


	@Override
	public void updateDeviceStateByDeviceID(String deviceID, Map paramters, MSmartDataCallback<Map>
			callback) {
		// The control map is sent through the pool, which also owns the reply callback.
		DevicePoolManager.getInstance().sendControlCommand(deviceID, paramters, callback);
	}




	private String getCurrentUserId() {
		// Relations written through this method use SdkConfig's device token as the user id, the
		// same value that handleEvent and syncAllDeviceData read directly.
		return SdkConfig.getInstance().getDeviceToken();
	}

	/**
	 * Converts each B2B item into a Device: the SN comes from SnCodec.decodeSn on encryptedSn, a
	 * null subtype becomes "0", and only a wanFlag of "1" marks the device online, so null or any
	 * other value means offline. An empty items list gives an empty list, while a null one gives
	 * null.
	 */
	private List<Device> parseDeviceList(B2bDeviceListResult jsonResult) {
		if (jsonResult == null || jsonResult.items == null) {
			return null;
		}
		List<Device> deviceList = new ArrayList<>();

		for (B2bDeviceListResult.B2bDeviceItem item : jsonResult.items) {
			String sn = SnCodec.decodeSn(item.encryptedSn);
			Device device = new Device();
			device.setDeviceName(item.name);
			device.setDeviceID(item.id);
			device.setDeviceType(item.type);
			if (item.subtype != null) {
				device.setDeviceSubtype(item.subtype);
			} else {
				device.setDeviceSubtype("0");
			}
			device.setDeviceSN(sn);
			if ("1".equals(item.wanFlag)) {
				device.setWanOnline(true);
			} else {
				device.setWanOnline(false);
			}
			deviceList.add(device);
		}
		return deviceList;
	}


	@Override
	public void getDeviceUserList(final String deviceId, final MSmartDataCallback<List<Bundle>> callback) {
		// Sends a one-element ID list to the same share-user request as the list overload and
		// turns each returned record into a Bundle.
		new AsyncTask<Void, Void, MSmartErrorMessage>() {
			MSmartErrorMessage error = null;
			List<Bundle> userList = new ArrayList<>();

			@Override
			protected MSmartErrorMessage doInBackground(Void... params) {
				List<String> deviceIds = new ArrayList<>();
				deviceIds.add(deviceId);
				HttpCall<ItemListResult> listCall = cloudBindApi.getShareUsers(deviceIds).execute(null);
				if (listCall.getResponse().isSuccess()) {
					LogUtils.info(logTag, "get device share list success! ");
					ItemListResult result = listCall.getResponse().getData();
					List<ItemListResult.Record> sharedUsers = result.items;
					// No records, or a null list, still counts as success and completes with an
					// empty list.
					if (sharedUsers != null && !sharedUsers.isEmpty()) {
						for (ItemListResult.Record su : result.items) {
							userList.add(BundleMapper.toRecordBundle(su));
						}
					}
				} else {
					error = BundleMapper.toErrorMessage(listCall.getResponse());
					LogUtils.error(logTag, "get device share list failed! errorCode =" +
							error.getErrorCode() + "message = " + error.getErrorMessage());
				}
				return error;
			}

			@Override
			protected void onPostExecute(MSmartErrorMessage result) {
				super.onPostExecute(result);
				if (result == null) {
					// userList is filled in doInBackground and read here; AsyncTask guarantees
					// that onPostExecute sees the writes made in doInBackground.
					callback.onComplete(userList);
				} else {
					callback.onError(result);
				}
			}
		}.executeOnExecutor(executor);// 外面传进来的params用了模板类型Void
	}

	@Override
	public void getDeviceUserList(final List<String> deviceIds, final MSmartDataCallback<List<Bundle>> callback) {
		new AsyncTask<Void, Void, MSmartErrorMessage>() {
			MSmartErrorMessage error = null;
			List<Bundle> userList = new ArrayList<>();

			@Override
			protected MSmartErrorMessage doInBackground(Void... params) {
				// The caller's ID list is sent as given in one request, and all returned records
				// end up in one flat list.
				HttpCall<ItemListResult> listCall = cloudBindApi.getShareUsers(deviceIds).execute(null);
				if (listCall.getResponse().isSuccess()) {
					LogUtils.info(logTag, "get all device share list success! ");
					ItemListResult result = listCall.getResponse().getData();
					List<ItemListResult.Record> sharedUsers = result.items;
					if (sharedUsers != null && !sharedUsers.isEmpty()) {
						for (ItemListResult.Record su : result.items) {
							userList.add(BundleMapper.toRecordBundle(su));
						}
					}
				} else {
					error = BundleMapper.toErrorMessage(listCall.getResponse());
					LogUtils.error(logTag, "get all device share list failed! errorCode =" +
							error.getErrorCode() + "message = " + error.getErrorMessage());
				}
				return error;
			}

			@Override
			protected void onPostExecute(MSmartErrorMessage result) {
				super.onPostExecute(result);
				if (result == null) {
					callback.onComplete(userList);
				} else {
					callback.onError(result);
				}
			}
		}.executeOnExecutor(executor);// 外面传进来的params用了模板类型Void
	}

	@Override
	public void inviteDeviceUser(final String deviceId, final String friendId, final
	MSmartCallback callback) {
		// Sends a share invitation for the device to friendId; nothing is stored locally, and the
		// callback reports only the request's outcome.
		new AsyncTask<Void, Void, MSmartErrorMessage>() {
			MSmartErrorMessage error = null;

			@Override
			protected MSmartErrorMessage doInBackground(Void... params) {
				HttpCall<Void> inviteCall = cloudBindApi.inviteUser(deviceId, friendId).execute(null);
				if (inviteCall.getResponse().isSuccess()) {
					LogUtils.info(logTag, "share device success!");
				} else {
					error = BundleMapper.toErrorMessage(inviteCall.getResponse());
					LogUtils.error(logTag, "share device failed! errorCode =" +
							error.getErrorCode() + "message = " + error.getErrorMessage());
				}
				return error;
			}

			@Override
			protected void onPostExecute(MSmartErrorMessage result) {
				super.onPostExecute(result);
				if (result == null) {
					callback.onComplete();
				} else {
					callback.onError(result);
				}
			}
		}.executeOnExecutor(executor);// 外面传进来的params用了模板类型Void
	}

	/**
	 * synchronized serialises whole rebuilds on this instance, including the one triggered by
	 * event 4097, so two rebuilds never clear and refill the tables at the same time.
	 */
	public synchronized MSmartErrorMessage syncAllDeviceData() {

		// The LAN scan is started before the tables are cleared, and event 4098 is what stops it.
		DevicePoolManager.getInstance().startLanScan();
		// 数据同步到表中,先清空表，然后统一更新
		// 设备类型表
		deviceTypeStore.clear();
		// 用户账号信息和账户设备关系表
		accountStore.clear();
		// 用户信息表
		userInfoStore.clear();
		// 设备好友关系表
		friendStore.clear();
		// Bound relations are deleted together with their device rows. Unbound ones keep their
		// relation row, but their SN is remembered so that their device rows are dropped next and
		// re-inserted from the cloud list.
		List<UserDevice> accountDeviceList = userDeviceStore.listAll();
		List<String> accountDeviceSnList = new ArrayList<>();
		for (UserDevice temp : accountDeviceList) {
			if (temp.isBind()) {
				userDeviceStore.delete(temp);
				deviceStore.deleteBySn(temp.getDeviceSN());
			} else {
				accountDeviceSnList.add(temp.getDeviceSN());
			}
		}

		// For example, with relation A bound and relation B unbound, A's relation and device rows
		// are gone, B's device row is removed here, and B's relation stays; if the cloud lists B
		// again, its device is re-inserted and its relation updated.
		List<Device> accountDevices = deviceStore.listAll();
		if (accountDevices != null && !accountDevices.isEmpty()) {
			for (Device device : accountDevices) {
				// 查找未绑定的设备
				if (accountDeviceSnList.contains(device.getDeviceSN())) {
					deviceStore.deleteBySn(device.getDeviceSN());
				}
			}
		}

		accountDeviceList.clear();

		// 先请求设备大类转换，然后请求用户信息，失败的话，不做后续处理
		HttpCall<SimpleDeviceListResult> deviceClassifyCall = cloudBindApi
				.getDeviceTypeList().execute(null);
		// All three requests are made before any result is checked, so a failed first request
		// still leaves the other two responses fetched but unused.
		HttpCall<UserInfoResponse> userInfoCall = cloudFriendApi.getUserInfo().execute(null);
		HttpCall<DeviceListResult> deviceCall = cloudBindApi.getUserApplianceList().execute(null);
		// The stages are checked in order: device types, user info, then devices. The first
		// failure is returned as the error and the later stages are skipped, but earlier inserts
		// are kept. For example, types succeed and user info fails: type rows are stored and the
		// device list is ignored.
		if (deviceClassifyCall.getResponse().isSuccess()) {
			List<SimpleDeviceListResult.DeviceItem> resultData = deviceClassifyCall
					.getResponse().getData().items;
			if (resultData != null && !resultData.isEmpty()) {
				DeviceTypeName d = null;
				// Each returned type id and name is inserted into the table that was just cleared.
				for (SimpleDeviceListResult.DeviceItem dt : resultData) {
					d = new DeviceTypeName();
					d.setDeviceType(dt.id);
					d.setDeviceTypeName(dt.name);
					deviceTypeStore.insert(d);
				}
				resultData.clear();
			}
			if (userInfoCall.getResponse().isSuccess()) {
				// 将用户信息放入本地库
				UserInfoResponse userInfo = userInfoCall.getResponse().getData();
				// The user row is keyed by the device token, with profile fields copied from the
				// response.
				User user = new User();
				user.setUserID(SdkConfig.getInstance().getDeviceToken());
				user.setUserMobile(userInfo.mobile);// 手机号
				user.setUserEmail(userInfo.email);// 邮箱
				user.setUserAddress(userInfo.address);// 住址
				user.setUserAge(userInfo.age);// 年龄
				user.setUserNickName(userInfo.nickName);// 昵称
				user.setUserSignature(userInfo.signature);// 个性签名
				user.setUserSex(userInfo.sex);// 性别
				user.setUserTelephone(userInfo.telephone);// 电话
				userInfoStore.insert(user);


				if (deviceCall.getResponse().isSuccess()) {
					// 将用户账户设备关系、设备数据放入本地库，以便控制、升级使用
					List<DeviceListResult.DeviceEntry> devices = deviceCall.getResponse()
							.getData().devices;
					if (devices != null && !devices.isEmpty()) {
						for (DeviceListResult.DeviceEntry device : devices) {
							// Only entries whose isHidden() returns false are stored, the same
							// filter getAllDeviceList applies.
							if (!device.isHidden()) {
								// 设备本身要入库,并放入设备池
								Device d = device.toDevice();
								// Each visible device is pooled and its ID to SN pairing saved
								// before the rows are written.
								DevicePoolManager.getInstance().addDevice(d);
								// 保存设备ID与SN的映射
								LocalControl.getInstance().saveKey(d.getDeviceID(), d
										.getDeviceSN());
								// 用户-设备关系入库
								UserDevice mapping = new UserDevice();
								mapping.setUserID(SdkConfig.getInstance().getDeviceToken());
								mapping.setDeviceSN(device.toDevice().getDeviceSN());
								// 名称备份一份
								mapping.setDeviceName(device.name);
								// As in getAllDeviceList, the enabled flag becomes the bind flag
								// and the type code becomes the role.
								mapping.setBind(device.isEnabled());
								mapping.setRoleID(device.getTypeCode());
								// Insert or update is chosen by whether the entry's decoded SN is
								// in the SN list kept above. A hit re-inserts the device row deleted
								// above and updates the relation; a miss inserts both.
								if (!accountDeviceSnList.contains(d.getDeviceSN())) {
									deviceStore.insert(d);
									userDeviceStore.insert(mapping);
								} else {
									deviceStore.insert(d);
									userDeviceStore.update(mapping);
								}
							}
						}
						devices.clear();
					}
				} else {
					return BundleMapper.toErrorMessage(deviceCall.getResponse());
				}

			} else {
				return BundleMapper.toErrorMessage(userInfoCall.getResponse());
			}

		} else {
			return BundleMapper.toErrorMessage(deviceClassifyCall.getResponse());
		}

		// null means every stage succeeded, including when the type or device lists were empty.
		return null;
	}
}
