package com.welvaza.mp.options.profile.presenter;

import android.text.TextUtils;

import app.resource.string.ProgressMessage;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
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
        map.put("nickName", nickName);
        save(map);
    }

    @Override
    public void saveDescAndNickName(String desc, String nickName) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userDesc", desc);
        if (!TextUtils.isEmpty(nickName)) {
            map.put("nickName", nickName);
        }
        save(map);
    }

    private void save(final HashMap<String, String> map) {
        view.setStatus(false, ProgressMessage.please_wait);
        model.saveUserInfo(map, new TypedResponseCallback() {
            @Override
            public void preProcess(IRequest request, IResponse response) {
                if (view != null) {
                    view.hideLoading();
                }
            }

            @Override
            public void onDataLoaded(Object result) {
                saved();
            }

            @Override
            public void onEmpty(String resultDesc) {
                saved();
            }

            private void saved() {
                ProfileUser.saveUpdated(map);
                if (view != null) {
                    view.onEditSuccess();
                }
            }

            @Override
            public void onFailure(int resultCode, String resultDesc) {
                if (view != null) {
                    view.showToast5(resultDesc);
                }
            }

            @Override
            public void onError(int actionId, String resultDesc) {
                if (view != null) {
                    view.showToast5(resultDesc);
                }
            }
        });
    }
}
