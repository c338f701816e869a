/*
 * Saves the door-open alarm settings to CommonDataStore: whether the alarm is on, and a duration
 * value. When the duration is set, it is also played through SoundPlayer right away.
 */
package com.welvaza.mp.hardware.module.door.doorV2.presenter;

import app.localstore.CommonDataStore;

import com.framework.initializer.AppInitializer;
import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.utils.SoundPlayer;
import com.welvaza.mp.hardware.module.door.Imp.DoorModel;
import com.welvaza.mp.hardware.module.door.doorV2.contract.AlarmSetContractApi;
import com.welvaza.mp.hardware.module.door.doorV2.contract.AlarmSetView;

public class OpenDoorAlarmSettingPresent extends BasePresenter<DoorModel, AlarmSetView> implements AlarmSetContractApi {

    public OpenDoorAlarmSettingPresent(AlarmSetView view) {
        super(view);
    }

    @Override
    public void setAlarmEnabled(boolean isEnabled) {
        CommonDataStore.getInstance().setOpenDoorSoundSet(isEnabled);
    }

    @Override
    public void setAlarmDuration(int duration) {
        SoundPlayer.playSound(AppInitializer.getContext(), duration);
        CommonDataStore.getInstance().setOpenDoorSound(duration);
    }

    @Override
    protected DoorModel createModel() {
        // Returns no model; nothing in this presenter uses one.
        return null;
    }
}
