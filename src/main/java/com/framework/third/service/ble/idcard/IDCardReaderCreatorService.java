/*
 * A routable factory that builds an IDCardReaderService from a given Context.
 */
package com.framework.third.service.ble.idcard;

import android.content.Context;

import com.framework.router.facade.template.IProvider;

public interface IDCardReaderCreatorService extends IProvider {

    IDCardReaderService create(Context context);
}
