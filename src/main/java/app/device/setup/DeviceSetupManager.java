/*
 * Runs one device setup job at a time: either reading the firmware version (action 1) or pushing a
 * firmware image over TFTP (action 2). The job is a chain of steps posted as numbered messages to
 * a main-looper Handler. Each step starts an async task or transport request, and its callback
 * posts the next message, so control moves from access-point scan to joining it, then device scan,
 * DeviceChannel connect, and finally the version, update or reboot command. The callback, SSID,
 * matched scan result, device and channel are kept in fields shared across steps. The busy flag
 * makes both entry points reject a second job, and the flow ends in notifySuccess or notifyError,
 * which clear busy and reset LocalManager.
 */
package app.device.setup;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import app.device.pool.DevicePoolManager;
import app.wifi.setup.ConnectWifiTask;
import app.wifi.setup.FindApWifiTask;
import app.wifi.setup.ScanDeviceTask;

import com.branoro.msmartsdk.access.common.transport.ResultCallback;
import com.branoro.msmartsdk.access.common.transport.TransportExecutor;
import com.branoro.msmartsdk.access.common.transport.TransportRequest;
import com.branoro.msmartsdk.access.common.transport.TransportResult;
import com.branoro.msmartsdk.access.entity.Device;
import com.branoro.msmartsdk.access.local.DeviceChannel;
import com.branoro.msmartsdk.access.local.LocalManager;
import com.branoro.msmartsdk.access.local.TftpReceiver;
import com.branoro.msmartsdk.access.local.packet.BytePayload;
import com.branoro.msmartsdk.access.local.packet.IntPayload;
import com.branoro.msmartsdk.access.local.packet.ZeroPayload;
import com.branoro.msmartsdk.access.local.response.DateVersionResponse;
import com.branoro.msmartsdk.access.local.response.FunctionCodeResponse;
import com.branoro.msmartsdk.access.local.response.SuccessResponse;
import com.branoro.msmartsdk.access.local.response.DeviceScanResult;
import com.branoro.msmartsdk.access.local.response.TypedResponseParser;
import com.branoro.msmartsdk.access.protocol.ProtocolHelper;
import com.branoro.msmartsdk.common.utils.ByteCodec;
import com.branoro.msmartsdk.common.utils.LogUtils;
import com.branoro.msmartsdk.openapi.common.MSmartCallback;
import com.branoro.msmartsdk.openapi.common.MSmartDataCallback;
import com.branoro.msmartsdk.openapi.common.MSmartErrorMessage;
import com.branoro.msmartsdk.openapi.common.MSmartStepDataCallback;

import java.net.DatagramPacket;
import java.net.DatagramSocket;

/**
 * Used as a process-wide singleton through getInstance, since the constructor is private.
 */
public class DeviceSetupManager {

	private static final String TAG = "i";

	/**
	 * Set when a job starts and cleared only by notifyError or notifySuccess; while it is true,
	 * both entry points reply with error 5888 instead of starting.
	 */
	private boolean busy;
	private MSmartStepDataCallback<Bundle> stepCallback;
	private Device device;
	private DeviceChannel connection;
	private Context context;
	private String deviceSsid;
	private final Handler handler;
	private final TransportExecutor transport = new TransportExecutor();
	private DeviceScanResult scanResult;
	/**
	 * Read by connectDevice's onConnected to pick the next step: 1 posts message 5 (version), 2
	 * posts 6 (update), 3 posts 7 (reboot, set only by restartSetup).
	 */
	private int action;
	private String filePath = null;
	/**
	 * When true, an update answered with CODE_ZERO is followed by rebootDevice(true) instead of
	 * reporting success directly.
	 */
	private boolean retryReboot = false;
	/**
	 * Volatile because notifyError may close it from a different thread than the one blocked in
	 * receive; closing it makes that receive throw, which ends the TFTP thread.
	 */
	private volatile DatagramSocket tftpSocket = null;
	public static volatile DeviceSetupManager instance = null;

	private DeviceSetupManager() {
		this.busy = false;
		// The handler is bound to the main looper, so every step dispatched through it runs on the
		// main thread, whichever thread posted the message.
		this.handler = new Handler(Looper.getMainLooper(), new SetupMessageHandler());
	}

	// Message ids: 1 scan AP, 2 connect AP, 3 find device, 4 connect device,
	// 5 get version, 6 start update, 7 reboot
	class SetupMessageHandler implements Handler.Callback {

		@Override
		public boolean handleMessage(Message message) {
			// Message 2 carries the matched ScanResult in obj, and only scanAp's callback sends
			// it; any id outside 1 to 7 is ignored.
			switch (message.what) {
				case 1:
					scanAp();
					break;
				case 2:
					ScanResult result = (ScanResult) message.obj;
					connectAp(result);
					break;
				case 3:
					findDevice();
					break;
				case 4:
					connectDevice();
					break;
				case 5:
					getDeviceVer();
					break;
				case 6:
					startUpdate();
					break;
				case 7:
					rebootDevice(false);
					break;
			}
			// Returning false lets the Handler's own handleMessage run as well, which does nothing
			// for a plain Handler.
			return false;
		}
	}

	/**
	 * Double-checked lazy creation; because the instance field is volatile, a thread that skips
	 * the lock still sees a fully constructed object.
	 */
	public static DeviceSetupManager getInstance() {
		if (instance == null) {
			synchronized (DeviceScanner.class) {
				if (instance == null) {
					instance = new DeviceSetupManager();
				}
			}
		}
		return instance;
	}

	public void getCurrentVersion(Context context, String deviceSSID, boolean connectToAP, MSmartStepDataCallback<Bundle> callback) {
		// The busy check comes before argument validation, so a call during a running job reports
		// 5888 through the callback instead of throwing, and the running job's fields stay
		// untouched.
		if (this.busy) {
			LogUtils.error("getDeviceCurrentVer REPEAT_CALL");
			callback.onError(new MSmartErrorMessage(5888));
			return;
		}
		if(TextUtils.isEmpty(deviceSSID) ) {
			throw new IllegalArgumentException("deviceSSID is Empty");
		}
		action = 1;
		this.context = context;
		this.stepCallback = callback;
		this.deviceSsid = deviceSSID;
		// True starts with the access-point scan; false skips joining the access point and starts
		// the device scan on the current network.
		if(connectToAP) {
			handler.sendEmptyMessage(1);
		} else {
			handler.sendEmptyMessage(3);
		}
		// busy is set after posting. When called on the main thread, the posted step cannot run
		// before this line, because the handler needs the same thread.
		this.busy = true;
		LogUtils.debug(TAG, "getDeviceCurrentVer ap:" + connectToAP);
	}

	public void startOtaUpdate(Context context, String deviceSSID, String filePath, boolean connectToAP, boolean reboot, MSmartStepDataCallback<Bundle> callback) {
		if (this.busy) {
			callback.onError(new MSmartErrorMessage(5888));
			return;
		}

		if(TextUtils.isEmpty(filePath) || TextUtils.isEmpty(deviceSSID)) {
			throw new IllegalArgumentException("filePath or deviceSSID is Empty");
		}

		// filePath and retryReboot are only read on this action's path; a version query leaves
		// them as the previous update call set them.
		action = 2;
		this.context = context;
		this.stepCallback = callback;
		this.deviceSsid = deviceSSID;
		this.retryReboot = reboot;
		this.filePath = filePath;

		if(connectToAP) {
			handler.sendEmptyMessage(1);
		} else {
			handler.sendEmptyMessage(3);
		}
		this.busy = true;
		LogUtils.debug(TAG, "startOTAUpdate 1104 ap:" + connectToAP + "filePath:" + filePath);
	}

	private void scanAp() {
		LogUtils.debug(TAG, "scanAP");
		FindApWifiTask.ScanResultFilter filter = new FindApWifiTask.ScanResultFilter() {
			@Override
			public boolean accept(ScanResult result) {
				// Access points are matched to the device SSID case-insensitively.
				return deviceSsid.equalsIgnoreCase(result.SSID);
			}
		};

		MSmartDataCallback<ScanResult> scanCallback = new MSmartDataCallback<ScanResult>() {
			@Override
			public void onComplete(ScanResult result) {
				LogUtils.debug(TAG, "onComplete :" + result);
				Message msg = handler.obtainMessage();
				msg.what = 2;
				msg.obj = result;
				handler.sendMessage(msg);
			}

			@Override
			public void onError(MSmartErrorMessage error) {
				LogUtils.debug(TAG, "onError :" + error.getErrorMessage());
				// Not finding the access point is not fatal: the flow falls back to the device
				// scan on whatever network is current.
				handler.sendEmptyMessage(3);
			}
		};
		FindApWifiTask task = new FindApWifiTask(context, 10, filter, scanCallback);
		AsyncTask.THREAD_POOL_EXECUTOR.execute(task);
	}

	private void connectAp(ScanResult scanResult) {
		LogUtils.debug(TAG, "connectAp");
		Bundle args = new Bundle();
		// The access point is joined with a fixed password passed in the args Bundle.
		args.putString("password", "12345678");
		ConnectWifiTask task = new ConnectWifiTask(context, 30000, scanResult, args);
		task.setForceNewNetwork(false);
		task.setCallback(new MSmartCallback() {
			@Override
			public void onComplete() {
				LogUtils.info(TAG, "Connect ap success");
				handler.sendEmptyMessage(3);
			}

			@Override
			public void onError(MSmartErrorMessage error) {
				LogUtils.info(TAG, "Connect ap failed");
				notifyError(error);
			}
		});
		AsyncTask.THREAD_POOL_EXECUTOR.execute(task);
	}

	private void findDevice() {

		LogUtils.debug(TAG, "findDevice");
		ScanDeviceTask task = new ScanDeviceTask(new ScanDeviceTask.DeviceFilter() {
			@Override
			public boolean accept(DeviceScanResult result) {
				return result.getDeviceSSID().equalsIgnoreCase(deviceSsid);
			}
		}, 10000);
		task.setCallback(new MSmartDataCallback<DeviceScanResult>() {
			@Override
			public void onComplete(DeviceScanResult result) {
				LogUtils.info(TAG, "Find device in router success!");

				// Kept for connectDevice, which connects to this result's IP and port.
				scanResult = result;
				// The Device object is reused across jobs; only its SN, ID, type and subtype are
				// overwritten here.
				if(device == null) {
					device = new Device();
				}
				device.setDeviceSN(result.getDeviceSN());
				device.setDeviceID(result.getDeviceID());
				device.setDeviceType(ByteCodec.format(result.getDeviceType()));
				device.setDeviceSubtype(ByteCodec.toSubtype(ByteCodec.format(result.getDeviceSubType())));
				handler.sendEmptyMessage(4);
			}

			@Override
			public void onError(MSmartErrorMessage error) {
				LogUtils.info(TAG, "Find device in router error, errMsg:" + error);
				notifyError(error);
			}
		});
		AsyncTask.THREAD_POOL_EXECUTOR.execute(task);
	}

	private void connectDevice() {
		LogUtils.debug(TAG, "connectDevice");
		// The channel comes from DevicePoolManager and is stored in the connection field only once
		// onConnected fires.
		DeviceChannel connection = DevicePoolManager.getInstance().bindDevice(device);
		DeviceChannel.StateListener listener = new DeviceChannel.StateListener() {
			@Override
			public void onConnected(DeviceChannel device) {
				LogUtils.info(TAG, "Connect device success!");
				DeviceSetupManager.this.connection = device;
				// The listener is removed once connected, so a later disconnect no longer clears
				// the connection field through it.
				DeviceSetupManager.this.connection.removeStateListener(this);
				if (action == 1) {
					handler.sendEmptyMessage(5);
				} else if (action == 2) {
					handler.sendEmptyMessage(6);
				} else if (action == 3) {
					handler.sendEmptyMessage(7);
				}
			}

			@Override
			public void onDisconnected(DeviceChannel device) {
				LogUtils.info(TAG, "Connect device onDisconnected!");
				DeviceSetupManager.this.connection = null;
			}

			@Override
			public void onConnectFailed(DeviceChannel device, int errCode) {
				LogUtils.info(TAG, "Connect device onConnectFailed!");
				device.removeStateListener(this);
				notifyError(new MSmartErrorMessage(errCode));
			}
		};

		// Heartbeat stays off for the whole job; only notifyError turns it back on.
		connection.setHeartbeatEnabled(false);
		connection.addStateListener(listener);
		connection.connect(scanResult.getDeviceIP(), scanResult.getDevicePort());
	}

	@SuppressWarnings("unchecked")
	private void getDeviceVer() {
		LogUtils.debug(TAG, "getDeviceVer");
		// Guards against a missing channel; the caller then receives onError with a null message.
		if(this.connection == null) {
			notifyError(null);
			return;
		}

		ZeroPayload payload = new ZeroPayload();
		// The second code is the first with bit 0x8000 set (0x87 and 0x8087); the update request
		// (136 = 0x88, 0x8088) and the reboot request (130 = 0x82, 0x8082) follow the same
		// pattern.
		TransportRequest request = new TransportRequest(connection.getDeviceId(), (short) 0x87, (short) 0x8087,
				ProtocolHelper.getDefaultParam(), payload.toBytes());

		request.setNeedResponse(true);
		transport.execute(connection, request, new TypedResponseParser<>(DateVersionResponse.class),
				new ResultCallback<DateVersionResponse>() {

					@Override
					protected void onSuccess(TransportResult<DateVersionResponse> result) {
						DateVersionResponse response =  result.getData();
						LogUtils.debug(TAG, "getDeviceVer getResult" + response.toString());
						// Version fields reach the caller under these Bundle keys; hardware and
						// protocol share a single short.
						Bundle bundle = new Bundle();
						bundle.putByte("function_code", response.getFunctionCode());
						bundle.putByte("version", response.getVersion());
						bundle.putByte("week", response.getWeek());
						bundle.putByte("year", response.getYear());
						bundle.putShort("hardware", response.getHardwareAndProtocol());
						notifySuccess(bundle);
					}

					@Override
					protected void onFailure(int errCode, String errMessage, Bundle bundle) {
						LogUtils.debug(TAG, "getDeviceVer onResponseFailure errCode:" + errCode + " errMessage:" + errMessage);
						notifyError(new MSmartErrorMessage(errCode, errMessage, bundle));
					}
				});
	}

	private void startUpdate() {
		LogUtils.debug(TAG, "startUpdate");

		if(this.connection == null) {
			notifyError(null);
			return;
		}
		// createTftpThread reports a bind failure through notifyError, which clears busy, so the
		// busy check below is what stops this step after that failure.
		createTftpThread();
		if (!this.busy) {
			return;
		}

		// Prepared here; both notifyError and notifySuccess reset it.
		LocalManager.getInstance().prepare();
		IntPayload payload = new IntPayload();
		// (short) -32632 keeps the 16-bit pattern 0x8088, since -32632 + 65536 = 32904.
		TransportRequest request = new TransportRequest(connection.getDeviceId(), (short) 136, (short) -32632,
				ProtocolHelper.getDefaultParam(), payload.toBytes(), 180000);

		request.setNeedResponse(true);
		connection.setHeartbeatEnabled(false);
		transport.execute(connection, request, new TypedResponseParser<>(FunctionCodeResponse.class),
				new ResultCallback<FunctionCodeResponse>() {
					@Override
					protected void onSuccess(TransportResult<FunctionCodeResponse> result) {
						LogUtils.debug(TAG, "startUpdate getResult:" + (int) result.getData().getFunctionCode());
						// Only CODE_ZERO counts as success. With retryReboot set, it chains into
						// rebootDevice(true), and the job's result then comes from the reboot.
						if (FunctionCodeResponse.CODE_ZERO == result.getData().getFunctionCode()) {
							if(retryReboot) {
								rebootDevice(true);
							} else {
								notifySuccess(null);
							}
							return;
						}

						MSmartErrorMessage error = null;
						// CODE_100 to CODE_108 map in order to errors 5632 to 5640, for example
						// CODE_103 gives 5635; any other code leaves error null, so onError
						// receives null.
						if (FunctionCodeResponse.CODE_100 == result.getData().getFunctionCode()) {
							error = new MSmartErrorMessage(5632);
						} else if (FunctionCodeResponse.CODE_101 == result.getData().getFunctionCode()) {
							error = new MSmartErrorMessage(5633);
						} else if (FunctionCodeResponse.CODE_102 == result.getData().getFunctionCode()) {
							error = new MSmartErrorMessage(5634);
						} else if (FunctionCodeResponse.CODE_103 == result.getData().getFunctionCode()) {
							error = new MSmartErrorMessage(5635);
						} else if (FunctionCodeResponse.CODE_104 == result.getData().getFunctionCode()) {
							error = new MSmartErrorMessage(5636);
						} else if (FunctionCodeResponse.CODE_105 == result.getData().getFunctionCode()) {
							error = new MSmartErrorMessage(5637);
						} else if (FunctionCodeResponse.CODE_106 == result.getData().getFunctionCode()) {
							error = new MSmartErrorMessage(5638);
						} else if (FunctionCodeResponse.CODE_107 == result.getData().getFunctionCode()) {
							error = new MSmartErrorMessage(5639);
						} else if (FunctionCodeResponse.CODE_108 == result.getData().getFunctionCode()) {
							error = new MSmartErrorMessage(5640);
						}
						notifyError(error);
					}

					@Override
					protected void onFailure(int errCode, String errMessage, Bundle bundle) {
						LogUtils.debug(TAG, "startUpdate onResponseFailure errCode:" + errCode + " errMessage:" + errMessage);
						notifyError(new MSmartErrorMessage(errCode, errMessage, bundle));
					}
				});
	}

	/**
	 * Re-runs the chain from the access-point scan with action 3, so after reconnecting the flow
	 * posts message 7 and calls rebootDevice(false); busy stays set throughout.
	 */
	private void restartSetup() {
		action = 3;
		handler.sendEmptyMessage(1);
		LogUtils.debug(TAG, "rebootDevice");
	}


	@SuppressWarnings("unchecked")
	private boolean rebootDevice(boolean retry) {
		LogUtils.debug(TAG, "rebootDevice retry:" + retry);
		if(this.connection == null) {
			notifyError(null);
			return false;
		}
		BytePayload payload = new BytePayload();
		// (short) 32898 wraps to -32638, keeping the 16-bit pattern 0x8082.
		TransportRequest request = new TransportRequest(connection.getDeviceId(), (short) 130, (short) 32898,
				ProtocolHelper.getDefaultParam(), payload.toBytes(), 10000);

		request.setNeedResponse(true);
		transport.execute(connection, request, new TypedResponseParser<>(SuccessResponse.class),
				new ResultCallback<SuccessResponse>() {
					@Override
					protected void onSuccess(TransportResult<SuccessResponse> result) {
						// A response whose isSuccess is false is reported as error 5641.
						if (result.getData().isSuccess()) {
							notifySuccess(null);
						} else {
							notifyError(new MSmartErrorMessage(5641));
						}
					}

					@Override
					protected void onFailure(int errCode, String errMessage, Bundle bundle) {
						LogUtils.error(TAG, "rebootDevice onResponseFailure retry:" + retry + "errCode:" + errCode + " errMessage:" + errMessage);
						// Errors 4608 and 4612 restart the flow only on the post-update attempt,
						// and because the restart passes false, one more of either is reported as
						// an error.
						if (retry && (errCode == 4612 || errCode == 4608)) {
							restartSetup();
							return;
						}
						notifyError(new MSmartErrorMessage(errCode, errMessage, bundle));
					}

				});
		return true;
	}

	private void onTftpStatus(int status, int data) {
		// Only status 1 reaches the caller, as a step change with 100 and the receiver's data;
		// statuses 2 to 4 are only logged and do not end the job.
		switch (status) {
			case 2:
				LogUtils.debug("STATUS_BAD_MODE");
				break;
			case 3:
				LogUtils.debug("STATUS_FILE_NOT_FIND");
				break;
			case 4:
				LogUtils.debug("STATUS_SEND_OUTTIME");
				break;
			case 1:
				if (stepCallback != null) {
					stepCallback.onStepChanged(100, data, null);
				}
				break;
		}
	}

	private void createTftpThread() {
		LogUtils.debug(TAG, "createTftpThread");
		// Port 6999 is bound once per update, before the request is sent. If it cannot be bound,
		// the error is reported and the update request is not sent.
		final DatagramSocket serverSocket;
		try {
			// Bound on every update attempt, so a socket on 6999 still open from an earlier
			// attempt makes this fail and ends the job with onError(null).
			serverSocket = new DatagramSocket(6999);
		} catch (Exception e) {
			e.printStackTrace();
			notifyError(null);
			return;
		}
		tftpSocket = serverSocket;
		Runnable runnable = new Runnable() {

			@Override
			public void run() {
				try {
					byte[] buf = new byte[516];//接收包的缓冲区,大小512加4位头
					DatagramPacket receivePacket = new DatagramPacket(buf, buf.length);
					// Blocks for the first datagram only; that packet and filePath go to
					// TftpReceiver, which handles the transfer from there. If notifyError closes
					// the socket first, receive throws and the thread ends.
					serverSocket.receive(receivePacket);
					receivePacket.getData();
					TftpReceiver receiver = new TftpReceiver(receivePacket, filePath, new TftpReceiver.StatusListener() {
								@Override
								public void onStatus(int status, int data) {
									LogUtils.info(TAG, "onTftpStatus status:" + status + " data:" + data);
									onTftpStatus(status, data);
								}
							}
					);
					receiver.start();
					// After receiver.start returns, the listening socket is closed, so no further
					// first packet is accepted on 6999.
					serverSocket.close();
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					serverSocket.close();
				}
			}
		};
		// The blocking receive runs on its own thread so it never holds up the main looper.
		new Thread(runnable).start();//建立响应线程
	}

	/**
	 * Several callers pass null, so the step callback must accept a null error. Besides reporting,
	 * it undoes the job's setup: heartbeat back on, TFTP socket closed, LocalManager reset.
	 */
	private void notifyError(MSmartErrorMessage error) {
		this.busy = false;
		if (this.stepCallback != null) {
			this.stepCallback.onError(error);
		}
		if (this.connection != null) {
			this.connection.setHeartbeatEnabled(true);
		}
		if (this.tftpSocket != null) {
			this.tftpSocket.close();
		}
		LocalManager.getInstance().reset();
	}

	/**
	 * Ends the job like notifyError but leaves the channel heartbeat and the TFTP socket as they
	 * are; the bundle is null except for the version query.
	 */
	private void notifySuccess(Bundle bundle) {
		this.busy = false;
		if (this.stepCallback != null) {
			this.stepCallback.onComplete(bundle);
		}
		LocalManager.getInstance().reset();
	}
}
