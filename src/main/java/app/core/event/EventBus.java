package app.core.event;

import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Passes numbered messages, on the main thread, to every registered handler whose ids include the
 * message's number.
 */
public class EventBus {

    /**
     * Receives the messages whose numbers are in its ids; the ids are read at each delivery, so a
     * handler can add ids after it registered.
     */
    public interface Handler {
        HashSet<Integer> getMessageIds();

        boolean handleMessage(Message message);
    }

    private final List<Handler> handlers = new ArrayList<>();
    private final android.os.Handler mainHandler = new android.os.Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            dispatch(message);
        }
    };

    public void register(Handler handler) {
        synchronized (handlers) {
            if (!handlers.contains(handler)) {
                handlers.add(handler);
            }
        }
    }

    public void unregister(Handler handler) {
        synchronized (handlers) {
            handlers.remove(handler);
        }
    }

    public void sendMessage(int what, int arg1) {
        mainHandler.sendMessage(mainHandler.obtainMessage(what, arg1, 0));
    }

    public void sendMessage(int what, Object obj) {
        mainHandler.sendMessage(mainHandler.obtainMessage(what, obj));
    }

    public void sendMessageDelayed(int what, long delayMillis) {
        mainHandler.sendEmptyMessageDelayed(what, delayMillis);
    }

    public void removeMessages(int what) {
        mainHandler.removeMessages(what);
    }

    private void dispatch(Message message) {
        List<Handler> targets;
        synchronized (handlers) {
            targets = new ArrayList<>(handlers);
        }
        for (Handler handler : targets) {
            HashSet<Integer> ids = handler.getMessageIds();
            if (ids != null && ids.contains(message.what)) {
                handler.handleMessage(message);
            }
        }
    }
}
