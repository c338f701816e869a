/*
 * Drives SDK initialisation, polling and lock upload from bus messages, and watches the screen
 * state. An init request (1001) either reports success at once from the stored flag or calls
 * RequestManager.requestInit; the replies 1002 and 1003 reach LopeManager's listener. Message 1004
 * decides whether a poll is due and queues itself again every 30 minutes. Message 40002 wipes the
 * stored session and starts a new init, and 1007 uploads the IDs of cached locks. register
 * subscribes these ids and registers a ScreenReceiver once.
 */
package app.controller;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Message;

import app.controller.base.BaseController;
import app.controller.base.ControllerContext;
import app.core.util.Clock;
import app.data.LockDao;
import app.data.PreferenceStore;
import app.data.SdkStateDao;
import app.net.client.LockSyncManager;
import app.net.client.RequestManager;
import app.net.request.LockUploadRequest;
import app.net.request.PollIntervalRequest;

import com.talmetec.agent.EventTracker;
import com.lope.smartlife.frame.model.Lock;

import lib.log.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class MainController extends BaseController {

    /**
     * Toggles between 0 and 1, so refreshState issues an init request only on every other call.
     */
    private int cycleCount = 0;
    /**
     * Keeps register from adding a second receiver if it runs again.
     */
    private boolean receiverRegistered = false;
    private BroadcastReceiver screenReceiver;

    public MainController(ControllerContext controllerContext) {
        super(controllerContext);
    }

    @Override
    public final boolean handleMessage(Message message) {
        if (super.handleMessage(message)) {
            return true;
        }

        switch (message.what) {
            case 40001:
            case 1006:
                refreshState();
                break;
            case 1007:
                // 上传本地锁 ID 列表
                Collection<Lock> locks = LockDao.getInstance().getLocks();
                List<String> ids = new ArrayList<>();
                for (Lock lock : locks) {
                    // IDs come from LockDao's by-MAC map, so locks that share a MAC are uploaded
                    // once.
                    ids.add(lock.getId());
                }
                LockSyncManager lockSyncManager = LockSyncManager.getInstance();
                LockUploadRequest uploadRequest = new LockUploadRequest(lockSyncManager.context);
                uploadRequest.put("lock_id", ids);
                uploadRequest.execute();
                break;
            case 1004:
                // An arg1 of 1 forces a poll whatever the interval.
                boolean force = message.arg1 == 1;
                // 轮询
                if (SdkStateDao.getInstance().isSdkInit()) {
                    PreferenceStore.getInstance();
                    // With no stored poll time the default 0 makes the elapsed time very large, so
                    // the first check polls.
                    long lastPollTime = PreferenceStore.getLong("poll_time", 0L);
                    PreferenceStore.getInstance();
                    // The default interval is 7,200,000 ms, two hours. For example, a last poll at
                    // 0 and now at 3,600,000 gives 3,600,000 < 7,200,000, so no poll.
                    long pollInterval = PreferenceStore.getLong("poll_interval", 7200000L);
                    long currentTimeMillis = Clock.now();
                    if (!force && (currentTimeMillis - lastPollTime) < pollInterval) {
                        Logger.tag("MainController").info("not need poll.");
                    } else {
                        Logger.tag("MainController").info("need poll.");
                        RequestManager requestManager = RequestManager.getInstance();
                        // The cast applies before the division: the default 7,200,000 ms becomes
                        // 7200 seconds.
                        int intervalSeconds = (int) pollInterval / 1000;
                        PollIntervalRequest pollRequest = new PollIntervalRequest(requestManager.context);
                        pollRequest.put("interval", intervalSeconds);
                        pollRequest.execute();
                    }
                }
                // check poll 30mins
                this.eventBus.removeMessages(1004);
                this.eventBus.sendMessageDelayed(1004, 30 * 60 * 1000);
                break;
            case 40002:
                // After the flag, oid and session are cleared, refreshState requests a new init
                // unless its counter shows the previous call already did.
                SdkStateDao.getInstance().setSdkInit(false);
                SdkStateDao.getInstance().setOid(null);
                SdkStateDao.getInstance().setSession(null);
                refreshState();
                break;
            case 1003:
                LopeManager.getInstance().listener.onInitFailed();
                break;
            case 1002:
                EventTracker.trackEvent(getContext(), "ev_init_s");
                LopeManager.getInstance().listener.onInitSuccess();
                break;
            case 1001:
                // An SDK that is already initialised answers at once, with no network request.
                if (SdkStateDao.getInstance().isSdkInit()) {
                    LopeManager.getInstance().listener.onInitSuccess();
                    break;
                }
                EventTracker.trackEvent(getContext(), "ev_init");
                // These calls load the stored session and oid into SdkStateDao's memory cache;
                // their results are not used here.
                SdkStateDao.getInstance().getSession();
                SdkStateDao.getInstance().getOid();
                SdkStateDao.getInstance().setSdkInit(false);
                RequestManager.getInstance().requestInit();
                break;
            case 1009:
                break;
            default:
                return false;
        }

        return true;
    }

    @Override
    public final void register() {
        registerMessage(40001);
        registerMessage(40002);
        registerMessage(1001);
        registerMessage(1002);
        registerMessage(1003);
        registerMessage(1004);
        registerMessage(1006);
        registerMessage(1007);

        // 监听屏幕状态变化
        if (!receiverRegistered) {
            IntentFilter intentfilter = new IntentFilter();
            intentfilter.addAction("android.intent.action.SCREEN_OFF");
            intentfilter.addAction("android.intent.action.SCREEN_ON");
            intentfilter.addAction("android.intent.action.USER_PRESENT");
            this.screenReceiver = new ScreenReceiver(this);
            this.receiverRegistered = true;
            this.getContext().registerReceiver(this.screenReceiver, intentfilter);
        }
    }

    /**
     * The first call after a reset requests init and sets the counter to 1, and the next call only
     * resets it. For example, three 1006 messages give request, skip, request.
     */
    private void refreshState() {
        if (this.cycleCount > 0) {
            // 上次已执行，本次只复位计数
            this.cycleCount = 0;
            return;
        }
        this.cycleCount++;
        SdkStateDao.getInstance().getSession();
        SdkStateDao.getInstance().getOid();
        RequestManager.getInstance().requestInit();
    }
}
