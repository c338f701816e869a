/*
 * Router service registered at /hardware/door/qrcode whose only method, init, does nothing.
 */
package com.welvaza.mp.hardware.module.door.Imp;

import android.content.Context;

import com.framework.router.facade.annotation.Route;
import com.welvaza.baselib.router.DoorQrCodeRequestRouter;

@Route(path = "/hardware/door/qrcode")
public class DoorQrCodeRequestImpl implements DoorQrCodeRequestRouter {
    @Override
    public void init(Context context) {

    }
}
