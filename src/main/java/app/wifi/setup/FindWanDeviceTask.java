/*
 * Polls a cloud endpoint for device serial numbers registered under sn and randomCode, and reports
 * the first new one that SnFilter accepts. run blocks its thread in a loop with a two-second
 * sleep, so it must not run on the main looper, which handles the timeout. The searching flag both
 * keeps the loop going and gates reporting. claimSearching, under searchLock, lets only one of
 * notifyResult and notifyError deliver, and clearing the flag ends the loop. stopSearch clears it
 * without any callback.
 */
package app.wifi.setup;

import android.os.Message;
import android.text.TextUtils;

import com.branoro.msmartsdk.access.cloud.request.ApplianceCloudApi;
import com.branoro.msmartsdk.access.cloud.response.ApplianceSNApExistsResult;
import com.branoro.msmartsdk.common.network.http.HttpCall;
import com.branoro.msmartsdk.common.network.network.NetworkMonitor;
import com.branoro.msmartsdk.common.utils.LogUtils;
import com.branoro.msmartsdk.openapi.common.MSmartDataCallback;
import com.branoro.msmartsdk.openapi.common.MSmartErrorMessage;

import java.security.InvalidParameterException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FindWanDeviceTask extends HandlerTask {

    private static final String TAG = FindWanDeviceTask.class.getSimpleName();
    private final SnFilter snFilter;
    private String randomCode;
    private int timeoutMillis;
    private ApplianceCloudApi client;
    private volatile MSmartDataCallback<String> callback;
    private volatile boolean searching;
    private final Object searchLock = new Object();
    /**
     * Holds serial numbers already reported so repeated polls skip them. It is written on the
     * polling thread and read by the timeout on the main thread.
     */
    private volatile List<String> foundSns;
    private String sn;

    /**
     * Throws InvalidParameterException for a null randomCode, a null filter or a timeout that is
     * zero or less. A null or empty sn is replaced by a fixed 32-character default.
     */
    public FindWanDeviceTask(SnFilter snFilter, String sn, String randomCode, int timeoutMillis) {

        if(randomCode == null || timeoutMillis <= 0 || snFilter == null){
            throw new InvalidParameterException("invalid random code or timeout or deviceFilter");
        }
        this.snFilter = snFilter;
        this.randomCode = randomCode;
        this.timeoutMillis = timeoutMillis;
        this.client = new ApplianceCloudApi();
        foundSns = new CopyOnWriteArrayList<>();
        if(TextUtils.isEmpty(sn)) {
            this.sn = "00000000000000000000000000000000";
        }else {
            this.sn = sn;
        }
    }

    public void setCallback(MSmartDataCallback<String> callback) {

        this.callback = callback;
    }

    /**
     * The loop notices this only after the current request and sleep, up to about two seconds
     * later. A later timeout then finds searching false and reports nothing.
     */
    public boolean stopSearch() {
        searching = false;
        return true;
    }

    @Override
    public void run() {
        searching = true;
        // The timeout is scheduled before the first request, so a slow request counts against it.
        handler.sendEmptyMessageDelayed(1, timeoutMillis);

        LogUtils.info(TAG, "start find wan device by randomCode = " + randomCode + " mSN:" + sn);
        // poll the cloud every 2 seconds while searching and connected
        while (searching && NetworkMonitor.getInstance().getWifiMonitor().isWifiConnected()){

            HttpCall<ApplianceSNApExistsResult> httpCall = client.checkSnExists(sn, randomCode).execute(null);
            // A failed request is only logged, and polling continues until the timeout or a stop.
            if(httpCall.getResult().isSuccess()) {
                LogUtils.info(TAG, "request success! ");
                ApplianceSNApExistsResult result = (ApplianceSNApExistsResult) httpCall.getResult().getData();

                List<String> sns = result.getList();
                if (sns != null && !sns.isEmpty()) {
                    // This loop variable shadows the sn field. The request still uses the field.
                    for (String sn : sns) {
                        if (this.snFilter.accept(sn) && !foundSns.contains(sn)) {
                            LogUtils.info(TAG, "request success!  sn = " + sn);
                            foundSns.add(sn);
                            // Only the first call delivers, because claimSearching clears
                            // searching. Later matches in the same response are still recorded,
                            // but they are not reported.
                            notifyResult(sn);
                        }
                    }
                }
            } else {
                MSmartErrorMessage errorMessage = new MSmartErrorMessage(
                        httpCall.getResult().getErrorCode(),
                        httpCall.getResult().getSubErrorCode(),
                        httpCall.getResult().getErrorMessage(), null);

                LogUtils.error(TAG, "request sn by randomcode failed! errorCode =" + errorMessage.getErrorCode()
                        + "message = " + errorMessage.getErrorMessage());
            }
            try{
                // An interrupt is only logged, so the loop continues as long as its conditions
                // hold.
                Thread.sleep(2000);
            }catch (InterruptedException ie) {
                LogUtils.error(TAG, ie.getMessage());
            }
        }
    }

    @Override
    protected boolean handleMessage(Message msg) {
        if (msg.what == 1) {
            // When something was found, searching is already false, so the timeout has nothing to
            // report.
            if (foundSns.size() == 0) {
                MSmartErrorMessage errorMessage = new MSmartErrorMessage();
                errorMessage.setErrorCode(4879);
                errorMessage.setErrorMessage("Find wan device timeout!");
                this.notifyError(errorMessage);
            }
            return true;
        } else {
            return super.handleMessage(msg);
        }
    }

    protected void notifyResult(final String sn){
        final MSmartDataCallback callback = this.callback;
        if(callback != null && claimSearching()){

            if(isMainThread()){
                callback.onComplete(sn);
            }else{
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onComplete(sn);
                    }
                });
            }
        }
    }

    protected void notifyError(final MSmartErrorMessage e){
        final MSmartDataCallback callback = this.callback;

        if(callback != null && claimSearching()) {

            if(isMainThread()){
                callback.onError(e);
            }else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(e);
                    }
                });
            }
        }
    }

    /**
     * Test and clear happen under one lock, so the polling thread and the main-thread timeout
     * cannot both win.
     */
    private boolean claimSearching() {
        synchronized (searchLock) {
            if (!searching) {
                return false;
            }
            searching = false;
            return true;
        }
    }

    public interface SnFilter {

        public boolean accept(String sn);
    }
}
