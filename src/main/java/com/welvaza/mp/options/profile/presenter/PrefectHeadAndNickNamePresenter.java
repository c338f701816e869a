/*
 * Holds the data of the avatar and nickname step: the user that ProfileUser.load builds at
 * construction, the nickname typed so far, and the server path of the uploaded avatar.
 * uploadHeadImage sends the first picked image through the ProfessionPresenter model. On success
 * the returned path is stored before the view is told, so getHeadImagePath returns it from then
 * on.
 */
package com.welvaza.mp.options.profile.presenter;

import app.resource.string.ProgressMessage;

import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.bean.must.ImageInfo;
import com.welvaza.baselib.bean.must.UserInfo;
import com.welvaza.mp.must.setting.ScreenCallback;
import com.welvaza.mp.options.profile.constract.PrefectGenderView;
import com.welvaza.mp.options.profile.constract.PrefectHeadAndNickNameContract;

import java.util.ArrayList;
import java.util.Collections;

import profession.presenter.ProfessionPresenter;

/**
 * Avatar and nickname step of profile completion. The avatar is uploaded at once; its server path
 * goes on to the profession step, which saves everything. The value handed in from the previous
 * step (extra_data1) is passed on unchanged.
 */
public class PrefectHeadAndNickNamePresenter extends BasePresenter<ProfessionPresenter, PrefectGenderView>
        implements PrefectHeadAndNickNameContract.PrefectHeadAndNickNamePresenterApi {

    /**
     * Read once in the constructor into a new UserInfo that ProfileUser.load builds, so
     * getUserInfo and getNickName keep these values even if the store changes later.
     */
    private final UserInfo userInfo;
    private String nickName;
    /**
     * Only done() in uploadHeadImage sets this, so it stays empty until an upload succeeds.
     */
    private String headImagePath = "";

    public PrefectHeadAndNickNamePresenter(PrefectGenderView view) {
        super(view);
        userInfo = ProfileUser.load();
    }

    @Override
    protected ProfessionPresenter createModel() {
        return new ProfessionPresenter();
    }

    @Override
    public UserInfo getUserInfo() {
        return userInfo;
    }

    @Override
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    @Override
    public String getNickName() {
        // Returns the stored nickname, not the one typed; getNickNameInput returns that one, as ""
        // before setNickName is called or after it is given null.
        return userInfo.nickName;
    }

    @Override
    public String getNickNameInput() {
        return nickName == null ? "" : nickName;
    }

    @Override
    public String getHeadImagePath() {
        return headImagePath;
    }

    @Override
    public void uploadHeadImage(ArrayList<ImageInfo> images) {
        // Only the first image is uploaded; an empty list throws here, before the busy status is
        // set.
        final String localUrl = images.get(0).getUrl();
        view.setStatus(false, ProgressMessage.please_wait);
        model.uploadFiles(Collections.singletonList(localUrl), new ScreenCallback<String>(() -> view, true) {
            @Override
            protected void done(String path) {
                headImagePath = path;
                // The view may be gone by the time the upload ends; the view is given the local
                // url, not the server path.
                if (view != null) {
                    view.onPrefectGenderSaved(localUrl);
                }
            }

            @Override
            public void onEmpty(String resultDesc) {
                // An empty result goes to refused with its description instead of done, so
                // headImagePath keeps its previous value.
                refused(resultDesc);
            }
        });
    }
}
