/*
 * Each save builds a field map and sends it through saveUserInfo. On success, it writes the same
 * map into the stored profile, then tells the screen. Refusals go to the callback's default
 * handling, since no failure hook is overridden.
 */
package com.welvaza.mp.options.profile.presenter;

import android.text.TextUtils;

import app.resource.string.ProgressMessage;

import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.mp.must.setting.ScreenCallback;
import com.welvaza.mp.options.profile.constract.MyUserInfoEditContract;
import com.welvaza.mp.options.profile.constract.MyUserInfoEditView;

import java.util.HashMap;

import profession.presenter.ProfileListPresenter;

/**
 * Saves the nickname ("nickName") or the description ("userDesc", with the nickname when given).
 */
public class MyUserInfoEditPresenter extends BasePresenter<ProfileListPresenter, MyUserInfoEditView>
        implements MyUserInfoEditContract.MyUserInfoEditPresenterApi {

    public MyUserInfoEditPresenter(MyUserInfoEditView view) {
        super(view);
    }

    @Override
    protected ProfileListPresenter createModel() {
        return new ProfileListPresenter();
    }

    @Override
    public void saveNickName(String nickName) {
        HashMap<String, String> map = new HashMap<>();
        // Put even when empty or null; this method does not check the nickname.
        map.put("nickName", nickName);
        save(map);
    }

    @Override
    public void saveDescAndNickName(String desc, String nickName) {
        HashMap<String, String> map = new HashMap<>();
        // The description is always sent, even when empty; only the nickname is optional.
        map.put("userDesc", desc);
        if (!TextUtils.isEmpty(nickName)) {
            map.put("nickName", nickName);
        }
        save(map);
    }

    private void save(final HashMap<String, String> map) {
        view.setStatus(false, ProgressMessage.please_wait);
        model.saveUserInfo(map, new ScreenCallback<Object>(() -> view, true) {
            @Override
            protected void done(Object result) {
                // Stored only after success, so a refused save leaves the stored profile
                // unchanged.
                ProfileUser.saveUpdated(map);
                if (view != null) {
                    view.onEditSuccess();
                }
            }
        });
    }
}
