/*
 * Lets the user pick a profession from a grouped, expandable list and saves it through a
 * presenter. The presenter loads the list and drives the screen through the view callbacks: it
 * builds or refreshes the adapter, expands groups, shows a skip button and toggles the right
 * button. A child tap copies the profession name and id from the row's tags into the presenter and
 * saves at once. The right button submits the profile without a new pick. After a save the result
 * is returned, and when the from type is 8193 the user is also sent on to another screen.
 */
package com.welvaza.view.options.profile.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import app.localstore.CommonDataStore;
import app.userdata.UserDataStore;
import app.owner.resource.OwnerDrawableRes;
import app.owner.resource.OwnerLayoutRes;
import app.owner.resource.OwnerStringRes;
import app.owner.resource.ViewIds;
import app.owner.profession.adapter.ProfessionAdapter;

import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.mp.options.profile.constract.ChooseProfessionPresenterApi;
import com.welvaza.mp.options.profile.constract.ChooseProfessionView;
import com.welvaza.mp.options.profile.presenter.ChooseProfessionPresenter;

public class ChooseProfessionActivity extends BaseActivity<ChooseProfessionPresenterApi> implements View.OnClickListener {

    // UI组件
    private Button leftButton, rightButton;
    private ExpandableListView professionListView;

    // 数据相关
    private ProfessionAdapter professionAdapter;

    @Override
    protected int getLayoutId() {
        return OwnerLayoutRes.owner_choose_profession;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.LButton) {
            finish();
        } else if (id == ViewIds.RButton) {
            // The right button is disabled before submitting so a second tap cannot send a
            // duplicate request; the presenter can re-enable it through setRightButtonEnabled.
            presenter.setKeepUserInfo(true);
            rightButton.setEnabled(false);
            presenter.submitProfile();
        }
    }

    @Override
    protected void initListeners() {
        leftButton.setText(getResources().getString(OwnerStringRes.choose_profession));
        presenter.loadProfessions();
    }

    @Override
    protected void loadData() {
        findViewById(ViewIds.LButton).setOnClickListener(this);
        findViewById(ViewIds.RButton).setOnClickListener(this);
        professionListView.setOnGroupClickListener(new GroupClickListenerImpl());
        professionListView.setOnChildClickListener(new ChildClickListenerImpl());
    }

    /**
     * 初始化布局
     */
    @Override
    protected void initContentView(Bundle savedInstanceState) {
        professionListView = findViewById(ViewIds.expandableListView);
        leftButton = findViewById(ViewIds.LButton);
        rightButton = findViewById(ViewIds.RButton);
        rightButton.setEnabled(true);
    }

    @Override
    protected ChooseProfessionPresenterApi createPresenter() {
        return new ChooseProfessionPresenter(new ChooseProfessionView(this) {
            @Override
            public void onGroupExpand(int groupPosition) {
                professionListView.expandGroup(groupPosition);
            }

            @Override
            public void focusList() {
                professionListView.requestFocusFromTouch();
                // Taking focus from touch and selecting row 0 scrolls the list back to its first
                // entry.
                professionListView.setSelection(0);
            }

            @Override
            public void refreshAdapter() {
                // The adapter exists only after setupAdapter has run, so a refresh before that
                // does nothing.
                if (professionAdapter != null) {
                    professionAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void showSkipButton() {
                rightButton.setVisibility(View.VISIBLE);
                rightButton.setText(OwnerStringRes.skip);
            }

            @Override
            public void setupAdapter() {
                // The adapter is created once, from the presenter's list and user info, and then
                // reused; later calls only reattach it to the list view.
                if (professionAdapter == null) {
                    professionAdapter = new ProfessionAdapter(
                            ChooseProfessionActivity.this,
                            professionListView,
                            presenter.getProfessionList(),
                            presenter.getUserInfo()
                    );
                }
                professionListView.setAdapter(professionAdapter);
            }

            @Override
            public void setRightButtonEnabled(boolean enabled) {
                rightButton.setEnabled(enabled);
            }

            @Override
            public void onSaveComplete(Intent result) {
                ChooseProfessionActivity.this.setResult(RESULT_OK, result);
                // The activity result is set before any redirect, so the caller still gets it.
                // Only from type 8193 goes on elsewhere: if the isPerfectDataEntrance flag is set,
                // the main screen opens on the share tab, otherwise the user's personal homepage
                // opens.
                if (presenter.getFromType() == 8193) {
                    boolean isPerfect = CommonDataStore.getInstance().isPerfectDataEntrance();
                    try {
                        Intent intent2 = new Intent();
                        if (isPerfect) {
                            intent2.setAction("com.ganglian.uhome.action.MAIN");
                            intent2.putExtra("extra_data1", "TAB_SHARE");
                        } else {
                            intent2.setAction("com.ganglian.uhome.action.PERSONAL_HOMEPAGE");
                            // CLEAR_TOP with SINGLE_TOP reuses an existing homepage instance in
                            // the task and clears the activities above it, instead of stacking a
                            // new one.
                            intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent2.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent2.putExtra("extra_data1", UserDataStore.getInstance().getUser().userId);
                        }
                        ChooseProfessionActivity.this.startActivity(intent2);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                ChooseProfessionActivity.this.finish();
            }
        });
    }

    /**
     * 父级点击监听器
     */
    private class GroupClickListenerImpl implements ExpandableListView.OnGroupClickListener {
        @Override
        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
            // The arrow is chosen from the state before this click: an expanded group, which is
            // about to collapse, gets btn_list_up, and a collapsed one gets btn_list_down.
            View panelArrow = v.findViewById(ViewIds.img_arrow);
            Drawable drawable = parent.isGroupExpanded(groupPosition) ?
                    getResources().getDrawable(OwnerDrawableRes.btn_list_up) :
                    getResources().getDrawable(OwnerDrawableRes.btn_list_down);
            panelArrow.setBackgroundDrawable(drawable);
            // Returning false leaves the actual expand or collapse to ExpandableListView's default
            // handling.
            return false;
        }
    }

    /**
     * 子级点击监听器
     */
    private class ChildClickListenerImpl implements ExpandableListView.OnChildClickListener {
        @Override
        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
            // The row tag is the adapter's view holder. The text tag holds the profession id and
            // the check-mark tag holds the profession name (ProfessionAdapter), both as strings.
            Object obj = v.getTag();
            // A row without a holder tag skips the tag reads, but the save check below still runs
            // with whatever profession the presenter already holds.
            if (obj != null) {
                ProfessionAdapter.ChildProfessionViewHolder holder = (ProfessionAdapter.ChildProfessionViewHolder) obj;
                ImageView img = holder.checkMarkView;
                TextView text = holder.professionTextView;
                if (img.getTag() != null && img.getTag() instanceof String) {
                    presenter.setProfession((String) img.getTag());
                }
                if (text.getTag() != null && text.getTag() instanceof String) {
                    presenter.setSelectedId((String) text.getTag());
                }
            }
            // Saving needs a non-empty profession. For example, a tap on a row in the third group
            // whose check mark carries a name tag records group index 2, disables the right button
            // and saves.
            if (presenter.getProfession() != null && !TextUtils.isEmpty(presenter.getProfession())) {
                presenter.setSelectedIndex(groupPosition);
                rightButton.setEnabled(false);
                presenter.saveProfession();
            }
            // Returning true marks the child click as consumed.
            return true;
        }
    }
}
