/*
 * Network model with one method that sends DictionaryRequest.findDictionaryInfo through
 * AdvertConfigResultHandler with no parameters and reports to a plain ResponseCallback.
 */
package com.welvaza.mp.must.setting;

import app.advert.data.AdvertConfigResultHandler;
import app.common.request.DictionaryRequest;
import app.core.http.ResponseCallback;

import com.welvaza.baselib.base.mvp.RequestManager;

/**
 * Model class for config task
 */

public class SettingTaskModel extends RequestManager {
    public void fetchSettings(ResponseCallback callback) {
        processNetAction(AdvertConfigResultHandler.getInstance(), DictionaryRequest.findDictionaryInfo, null, callback);
    }
}
