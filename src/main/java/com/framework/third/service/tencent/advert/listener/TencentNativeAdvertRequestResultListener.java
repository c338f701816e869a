/*
 * Callback for a native advert request: a list of TencentAdvertInfo on success, or an index and
 * message on failure.
 */
package com.framework.third.service.tencent.advert.listener;

import com.framework.third.service.tencent.advert.TencentAdvertInfo;

import java.util.List;

public interface TencentNativeAdvertRequestResultListener {

    void onSuccess(List<TencentAdvertInfo> list);

    void onFail(int index, String message);

}
