/*
 * Route path strings that name the BLE search, ID card reader and NFC reader creator services.
 */
package com.framework.third.service.ble;

public interface BleRoutes {

    String SEARCH_CREATOR = "/third_service/ble_common/search_creator";

    String IDCARD_READER_CREATOR = "/third_service/ble_idcard/creator";

    String NFC_READER_CREATOR = "/third_service/ble_nfc/creator";
}
