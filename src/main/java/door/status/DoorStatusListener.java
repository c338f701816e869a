/*
 * Callback interface through which an implementer receives a door's OpenStatus.
 */
package door.status;

import com.raltero.door.status.OpenStatus;

public interface DoorStatusListener {
    void onOpenStatusChanged(OpenStatus status);
}
