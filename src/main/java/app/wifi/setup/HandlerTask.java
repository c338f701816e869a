package app.wifi.setup;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Base for the setup tasks. Messages and posted callbacks run on the main thread and go to
 * handleMessage, which consumes all by default.
 */
public abstract class HandlerTask implements Runnable {

    protected final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return HandlerTask.this.handleMessage(msg);
        }
    });

    public final boolean isMainThread(){
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    protected boolean handleMessage(Message msg){
        return true;
    }
}
