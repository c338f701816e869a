/*
 * Sends the gender as a one-entry map to saveProfile. On success, it writes the same map into the
 * stored profile and reports the gender to the screen.
 */
package com.welvaza.mp.options.profile.presenter;

import app.resource.string.ProgressMessage;

import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.bean.must.UserInfo;
import com.welvaza.mp.must.setting.ScreenCallback;
import com.welvaza.mp.options.profile.constract.ChooseGenderPresenterApi;
import com.welvaza.mp.options.profile.constract.ChooseGenderView;

import java.util.HashMap;

import profession.presenter.SaveProfilePresenter;

/**
 * Saves the chosen gender (UPDATE_USER_INFO "sex") and keeps it in the stored user.
 */
public class ChooseGenderPresenter extends BasePresenter<SaveProfilePresenter, ChooseGenderView>
        implements ChooseGenderPresenterApi {

    public ChooseGenderPresenter(ChooseGenderView view) {
        super(view);
    }

    @Override
    protected SaveProfilePresenter createModel() {
        return new SaveProfilePresenter();
    }

    @Override
    public UserInfo getUserInfo() {
        // Read from the stored profile on each call, so it reflects the latest saved gender.
        return ProfileUser.load();
    }

    @Override
    public void saveGender(final String gender) {
        // Final so the callback stores exactly the fields that were sent.
        final HashMap<String, String> map = new HashMap<>();
        map.put("sex", gender);
        view.setStatus(false, ProgressMessage.please_wait);
        model.saveProfile(map, new ScreenCallback<Object>(() -> view, true) {
            @Override
            protected void done(Object result) {
                ProfileUser.saveUpdated(map);
                // The view can be null when the response arrives; the stored profile is updated
                // either way.
                if (view != null) {
                    view.onGenderSaved(gender);
                }
            }
        });
    }
}
