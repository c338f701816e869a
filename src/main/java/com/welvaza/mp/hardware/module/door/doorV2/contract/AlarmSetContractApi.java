/*
 * Presenter contract for alarm settings: switching the alarm on or off and setting its duration as
 * an int.
 */
package com.welvaza.mp.hardware.module.door.doorV2.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;

/** ============================= 对外接口 ============================= */
public interface AlarmSetContractApi extends IBasePresenter {

    void setAlarmEnabled(boolean isEnabled);

    void setAlarmDuration(int duration);
}
