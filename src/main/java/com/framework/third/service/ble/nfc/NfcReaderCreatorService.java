/*
 * Provider interface that creates an NfcReaderService for a given Android Context.
 */
package com.framework.third.service.ble.nfc;

import android.content.Context;

import com.framework.router.facade.template.IProvider;

/**
 * @desc nfc读写器SDK
 */
public interface NfcReaderCreatorService extends IProvider {
    NfcReaderService create(Context context);
}
