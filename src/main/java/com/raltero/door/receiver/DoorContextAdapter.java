/*
 * Extends OpenDoorCallback with empty result handlers, so door-opening results are ignored unless
 * a subclass overrides them; the Context is kept in a public field.
 */
package com.raltero.door.receiver;

import android.content.Context;

/**
 *  开门
 */
public class DoorContextAdapter extends app.opendoor.OpenDoorCallback {
    public Context context;

    public DoorContextAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onResult(int resultCode, int dataCode) {
    }

    @Override
    public void onResultWithParams(int resultCode, int dataCode, String... param) {
    }
}
