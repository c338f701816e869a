/*
 * Pairs a gender field, which the screen sets and reads through setGender and getGender, with one
 * request. submitGender calls loadCompleteInfo and forwards non-empty text to the onPrefectSaved
 * hook of PrefectHeadNickNameView.
 */
package com.welvaza.mp.options.profile.presenter;

import android.text.TextUtils;

import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.baselib.bean.must.UserInfo;
import com.welvaza.mp.options.profile.constract.PrefectGenderContract;
import com.welvaza.mp.options.profile.constract.PrefectHeadNickNameView;

import profession.presenter.CompleteInfoPresenter;

/**
 * Gender step of profile completion. The gender is only kept here and handed to the next step;
 * submitGender fetches the completion notice shown at the top of the screen.
 */
public class PrefectGenderPresenter extends BasePresenter<CompleteInfoPresenter, PrefectHeadNickNameView>
        implements PrefectGenderContract.PrefectGenderPresenterApi {

    /**
     * Null until setGender is called; getGender returns it unchanged.
     */
    private String gender;

    public PrefectGenderPresenter(PrefectHeadNickNameView view) {
        super(view);
    }

    @Override
    protected CompleteInfoPresenter createModel() {
        return new CompleteInfoPresenter();
    }

    @Override
    public UserInfo getUserInfo() {
        return ProfileUser.load();
    }

    @Override
    public void setGender(String gender) {
        this.gender = gender;
    }

    @Override
    public String getGender() {
        return gender;
    }

    @Override
    public void submitGender() {
        model.loadCompleteInfo(new TypedResponseCallback<String>() {
            @Override
            public void onDataLoaded(String info) {
                // Null or empty text is dropped, so the screen is called only when there is a
                // notice to show.
                if (view != null && !TextUtils.isEmpty(info)) {
                    view.onPrefectSaved(info);
                }
            }

            // Empty, failed and erroring loads are all ignored: no message, no view call and no
            // retry.
            @Override
            public void onEmpty(String resultDesc) {
            }

            @Override
            public void onFailure(int resultCode, String resultDesc) {
            }

            @Override
            public void onError(int actionId, String resultDesc) {
            }
        });
    }
}
