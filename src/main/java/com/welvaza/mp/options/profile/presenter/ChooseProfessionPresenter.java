/*
 * Loads the profession categories into one list shared with the adapter, expands the group the
 * user picked last time, and saves the choice through updateUserInfo. The selection arrives in
 * pieces through setSelectedId, setProfession and setSelectedIndex before saveProfession or
 * submitProfile runs. After a successful save, the stored profile is updated, the stored user's
 * professionId is overwritten with the group position, and the profession name goes back to the
 * caller in an Intent.
 */
package com.welvaza.mp.options.profile.presenter;

import android.content.Intent;
import android.text.TextUtils;

import app.resource.string.ProgressMessage;
import app.userdata.UserDataStore;

import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.bean.must.UserInfo;
import com.welvaza.mp.must.setting.ScreenCallback;
import com.welvaza.mp.options.profile.constract.ChooseProfessionPresenterApi;
import com.welvaza.mp.options.profile.constract.ChooseProfessionView;
import com.welvaza.mp.options.profile.model.ProfessionInfo;

import java.util.ArrayList;
import java.util.HashMap;

import profession.presenter.ProfessionPresenter;

/**
 * Profession screen. The list is one instance for the whole screen (the adapter keeps it). From
 * profile completion (extra_from 8193) the earlier steps' values come in as extra_data1 (gender),
 * extra_data2 (nickname) and extra_data3 (avatar path) and are saved together with the profession;
 * the skip button then submits them alone, keeping the user's profession.
 */
public class ChooseProfessionPresenter extends BasePresenter<ProfessionPresenter, ChooseProfessionView>
        implements ChooseProfessionPresenterApi {

    /**
     * Final, and only cleared and refilled, so the list handed to the adapter through
     * getProfessionList stays the one shown.
     */
    private final ArrayList<ProfessionInfo> professionList = new ArrayList<>();
    /**
     * Snapshot of the stored user, taken once at construction; later saves do not refresh it.
     */
    private final UserInfo userInfo;
    private String selectedId;
    private String profession;
    /**
     * Stays -1 until setSelectedIndex is called. If a profession is saved then, "-1" is stored as
     * the group; it fails the digits-only check on the next load, so no group is expanded.
     */
    private int selectedIndex = -1;
    private boolean keepUserInfo;

    public ChooseProfessionPresenter(ChooseProfessionView view) {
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
    public ArrayList<ProfessionInfo> getProfessionList() {
        return professionList;
    }

    @Override
    public int getFromType() {
        // Read from the intent on each call. With no view it returns 0, which never matches 8193.
        return view == null ? 0 : view.getActivity().getIntent().getIntExtra("extra_from", 0);
    }

    @Override
    public void setSelectedId(String professionId) {
        this.selectedId = professionId;
    }

    @Override
    public void setProfession(String profession) {
        this.profession = profession;
    }

    @Override
    public String getProfession() {
        return profession;
    }

    @Override
    public void setSelectedIndex(int groupPosition) {
        this.selectedIndex = groupPosition;
    }

    @Override
    public void setKeepUserInfo(boolean keep) {
        this.keepUserInfo = keep;
    }

    @Override
    public void loadProfessions() {
        if (getFromType() == 8193) {
            view.showSkipButton();
        }
        view.showLoading();
        model.loadProfessionList(new ScreenCallback<ArrayList<ProfessionInfo>>(() -> view, true) {
            @Override
            protected void done(ArrayList<ProfessionInfo> result) {
                // Cleared before the null check, so a null result leaves an empty list and the
                // adapter is still set up.
                professionList.clear();
                if (result == null) {
                    if (view != null) {
                        view.setupAdapter();
                    }
                    return;
                }
                professionList.addAll(result);
                if (view == null) {
                    return;
                }
                view.setupAdapter();
                // The stored user keeps the group of the current profession.
                String position = UserDataStore.getInstance().getUser().professionId;
                // Example: a stored "3" with 10 groups expands group 3; "12" with 10 groups, or
                // any value that is not all digits, expands nothing.
                if (!TextUtils.isEmpty(position) && TextUtils.isDigitsOnly(position)
                        && Integer.parseInt(position) < professionList.size()) {
                    view.onGroupExpand(Integer.parseInt(position));
                }
                view.focusList();
            }
        });
    }

    @Override
    public void saveProfession() {
        save(false);
    }

    @Override
    public void submitProfile() {
        save(keepUserInfo);
    }

    private void save(boolean keepProfession) {
        final HashMap<String, String> map = new HashMap<>();
        // When keepProfession is true or no id is selected, job and jobName are left out.
        if (!keepProfession && !TextUtils.isEmpty(selectedId)) {
            map.put("job", selectedId);
            map.put("jobName", profession);
        }
        // Example: from 8193 with extra_data1 "2" and an empty extra_data3, the map gets sex but
        // no icon.
        if (getFromType() == 8193) {
            Intent intent = view.getActivity().getIntent();
            putIfNotEmpty(map, "sex", intent.getStringExtra("extra_data1"));
            putIfNotEmpty(map, "nickName", intent.getStringExtra("extra_data2"));
            putIfNotEmpty(map, "icon", intent.getStringExtra("extra_data3"));
        }
        final boolean professionSent = map.containsKey("job");
        // Captured now, so a later setSelectedIndex call before the response does not change the
        // stored group.
        final int groupPosition = selectedIndex;
        // Nothing to send, so the request is skipped and the screen gets its result at once.
        if (map.isEmpty()) {
            saved(professionSent, groupPosition, map);
            return;
        }
        view.setStatus(false, ProgressMessage.please_wait);
        model.updateUserInfo(map, new ScreenCallback<Object>(() -> view, true) {
            @Override
            protected void done(Object result) {
                saved(professionSent, groupPosition, map);
            }

            @Override
            protected void refused(String resultDesc) {
                // Replaces the callback's refusal handling: shows the message and re-enables the
                // right button.
                failed(resultDesc);
            }
        });
    }

    private static void putIfNotEmpty(HashMap<String, String> map, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            map.put(key, value);
        }
    }

    private void saved(boolean professionSent, int groupPosition, HashMap<String, String> map) {
        // An empty map means no request was made, so the stored profile is left as it is.
        if (!map.isEmpty()) {
            ProfileUser.saveUpdated(map);
        }
        if (professionSent) {
            UserDataStore store = UserDataStore.getInstance();
            UserInfo user = store.getUser();
            // professionId here holds the group position, not the id sent as job; loadProfessions
            // reads it back to choose the group to expand.
            user.professionId = String.valueOf(groupPosition);
            store.saveUser(user);
        }
        if (view != null) {
            Intent result = new Intent();
            // Carries the name from setProfession. It may be null if that was never called, even
            // when job was not sent.
            result.putExtra("result_extra", profession);
            view.onSaveComplete(result);
        }
    }

    private void failed(String msg) {
        if (view != null) {
            view.showToast5(msg);
            view.setRightButtonEnabled(true);
        }
    }
}
