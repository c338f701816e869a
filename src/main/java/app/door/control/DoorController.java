/*
 * Base of the door controllers: it holds the door and status callback stored by init, while
 * subclasses implement attach for the Context and stop to end their work.
 */
package app.door.control;

import android.content.Context;

import app.door.callback.DoorCallback;
import app.door.model.DoorInfo2;

public abstract class DoorController {
    public DoorCallback listener;
    protected DoorInfo2 doorInfo;

    public DoorInfo2 getDoorInfo() {
        return doorInfo;
    }

    public abstract void attach(Context context);

    public abstract void stop();

    public void init(DoorInfo2 doorInfo, DoorCallback listener) {
        this.doorInfo = doorInfo;
        this.listener = listener;
    }
}
