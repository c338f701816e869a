/*
 * Shows one house's members in a list and lets the user remove a member after confirming in a
 * dialog. The presenter holds the member list; the adapter is built over
 * presenter.getMemberList(), and the presenter reports changes through the MemberManageView
 * callback, whose refreshList redraws the adapter. Row delete buttons send their clicks back to
 * this activity, because it is passed to the adapter as the click listener. Each button's tag
 * carries the HouseMemberInfo to remove, and a confirmed removal goes to presenter.selectMember.
 */
package com.welvaza.view.options.approve.membermanage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import app.owner.house.adapter.HouseMemberAdapter;
import app.owner.resource.OwnerDimenRes;
import app.owner.resource.OwnerLayoutRes;
import app.owner.resource.OwnerStringRes;
import app.owner.resource.ViewIds;

import com.framework.view.dialog.callback.DialogCallback;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.view.dialog.MessageDialog;
import com.welvaza.mp.options.approve.contract.IMemberManagePresenter;
import com.welvaza.mp.options.approve.contract.MemberManageView;
import com.welvaza.mp.options.approve.model.HouseMemberInfo;
import com.welvaza.mp.options.approve.presenter.MemberManagePresenterImpl;

public class HouseMemberManageActivity extends BaseActivity<IMemberManagePresenter> implements View.OnClickListener {

    /**
     * Created in initContentView; until then it is null, which is why refreshList checks it before
     * notifying.
     */
    private HouseMemberAdapter memberAdapter;

    @Override
    protected int getLayoutId() {
        return OwnerLayoutRes.house_member_manage_activity;
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected IMemberManagePresenter createPresenter() {

        // Presenter updates reach this screen only through this view callback, which overrides
        // just refreshList.
        return new MemberManagePresenterImpl(new MemberManageView(this) {
            @Override
            public void refreshList() {
                // A refresh that arrives before the adapter exists is dropped; the adapter reads
                // the presenter's list when it is built anyway.
                if (null != memberAdapter) {
                    memberAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void initListeners() {

        // Only starts the load; the rows appear later, when the presenter calls refreshList.
        presenter.loadMembers();
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {

        Button button = (Button) findViewById(ViewIds.LButton);
        button.setText(OwnerStringRes.member_manage);
        button.setOnClickListener(this);

        ListView listView = (ListView) findViewById(ViewIds.house_list);
        // The user type is passed through to the adapter unchanged and is null if the extra was
        // not supplied.
        String userType = getIntent().getStringExtra("params_user_type");
        // This activity is also passed as the click listener, so row delete buttons end up in
        // onClick with their member set as the view tag.
        memberAdapter = new HouseMemberAdapter(this, presenter.getMemberList(), OwnerLayoutRes.house_member_item, this, userType);
        listView.setAdapter(memberAdapter);

        String houseName = getIntent().getStringExtra("params_house_name");
        TextView nameTv = (TextView) findViewById(ViewIds.house_name);
        // A missing or empty house name hides the label instead of showing blank text.
        if (!TextUtils.isEmpty(houseName)) {
            nameTv.setText(houseName);
        } else {
            nameTv.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        // Two sources reach this handler: the title bar's back button and the delete buttons
        // inside list rows.
        if (v.getId() == ViewIds.LButton) {
            finish();
        } else if (v.getId() == ViewIds.member_delete) {
            Object tag = v.getTag();
            // A delete click whose tag is not a HouseMemberInfo is ignored without showing a
            // dialog.
            if (tag instanceof HouseMemberInfo) {
                final HouseMemberInfo member = (HouseMemberInfo) tag;
                MessageDialog.Builder builder = new MessageDialog.Builder(this);
                builder.setTitle(getResources().getString(OwnerStringRes.delete_member_title));
                builder.setLeftText(getResources().getString(OwnerStringRes.delete_member_tips));
                builder.setRightText(getResources().getString(OwnerStringRes.cancel));
                builder.setMessage(getResources().getString(OwnerStringRes.delete_arrow));
                builder.setCancelable2(false);
                builder.setListener(new DialogCallback() {

                    @Override
                    public void onConfirm() {
                        // Only a confirm hands the member to the presenter; cancel leaves the list
                        // untouched.
                        presenter.selectMember(member);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                MessageDialog dialog = builder.build();
                dialog.show();
                // The content text size is applied after show(), once the dialog is on screen.
                dialog.setContentTextSize(getResources().getDimensionPixelOffset(OwnerDimenRes.x26));
            }
        }
    }
}
