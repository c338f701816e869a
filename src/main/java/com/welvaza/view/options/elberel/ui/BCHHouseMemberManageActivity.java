/*
 * Manages the residents of one house, identified by the params_house_id extra. A list header shows
 * the house name with the user's community name cut off, and a separate container lists the
 * owners; the presenter rebuilds that container through refreshList. The presenter holds the
 * member lists and the editable flag. The right title button switches manage mode, and the current
 * mode is read back from the button's own label. Each time the screen is resumed, the members are
 * reloaded and manage mode is turned off. A delete in the adapter goes through a confirmation
 * dialog and then to presenter.removeMember.
 */
package com.welvaza.view.options.elberel.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.userdata.UserDataStore;
import app.elberel.dialog.CommonDialog;
import app.elberel.member.MemberAdapter;
import app.owner.resource.ColorIds;
import app.owner.resource.OwnerDimenRes;
import app.owner.resource.OwnerDrawableRes;
import app.owner.resource.OwnerLayoutRes;
import app.owner.resource.OwnerStringRes;
import app.owner.resource.ViewIds;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.framework.imgloader.request.target.ImageViewTarget;
import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.view.dialog.callback.DialogCallback;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.mp.options.elberel.contract.SubmitApproveCallback;
import com.welvaza.mp.options.elberel.contract.SubmitApproveIPresenter;
import com.welvaza.mp.options.elberel.model.HouseMemberInfo;
import com.welvaza.mp.options.elberel.presenter.SubmitApprovePresenter;

import java.util.ArrayList;

public class BCHHouseMemberManageActivity extends BaseActivity<SubmitApproveIPresenter> implements View.OnClickListener {

    /**
     * Adapter over presenter.getMembers(), created in initContentView; every mode change or data
     * change calls notifyDataSetChanged on it.
     */
    MemberAdapter memberAdapter;

    private ListView memberListView;
    private String houseName;
    /**
     * The current user's community name. It is cut from the front of the house name and shown as
     * the header's icon text.
     */
    private String namePrefix;
    private View headerView;

    private Button manageButton;
    /**
     * Read from the intent in initListeners; loadMembers does nothing while it is null or empty.
     */
    private String houseId;

    /**
     * The loading view is shown only when a request is actually sent, so a missing house id shows
     * no spinner that would never be dismissed.
     */
    private void loadMembers() {
        if (!TextUtils.isEmpty(houseId)) {
            showLoadingView();
            presenter.loadHouseMembers(houseId);
        }
    }

    private void deleteMember(HouseMemberInfo info) {
        if (info != null) {
            presenter.removeMember(info);
        }
    }

    /**
     * Each delete from the adapter first opens a "移除住户" confirmation; only confirm calls
     * deleteMember, and cancel does nothing.
     */
    private MemberAdapter.OnMemberDeleteListener createDeleteListener() {

        return new MemberAdapter.OnMemberDeleteListener() {

            @Override
            public void onDelete(final HouseMemberInfo member) {
                new CommonDialog(BCHHouseMemberManageActivity.this, new DialogCallback() {

                    @Override
                    public void onConfirm() {
                        deleteMember(member);
                    }

                    @Override
                    public void onCancel() {

                    }
                }, "移除住户", "您确定要移除该住户吗？", "取消", "确定",true).show();
            }
        };

    }

    @Override
    protected int getLayoutId() {
        return OwnerLayoutRes.common_bch_page_with_lv;
    }

    @Override
    public void onClick(View v) {

        int viewId = v.getId();

        if (viewId == ViewIds.LButton) {
            finish();
        } else if (viewId == ViewIds.RButton) {
            // The right button switches manage mode; no other view ids are handled.
            toggleManageMode();
        }
    }

    /**
     * Runs every time the screen comes back to the front. It reloads the members and puts the
     * label, the presenter flag and the adapter back in non-editing mode, so the screen never
     * resumes in manage mode. It relies on initContentView having already assigned manageButton
     * and memberAdapter.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadMembers();
        manageButton.setText("管理住户");
        presenter.setEditable(false);
        memberAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // The house id is taken here, before any loadMembers call can use it.
        houseId = getIntent().getStringExtra("params_house_id");
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The click listener is attached here rather than where the button is looked up.
        manageButton.setOnClickListener(this);
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        super.initContentView(savedInstanceState);
        // The title text and leftBtn both refer to the same LButton view, so the back button
        // itself shows the page title.
        TextView titleTv = (TextView) findViewById(ViewIds.LButton);
        titleTv.setText(OwnerStringRes.member_manage);
        Button leftBtn = (Button) findViewById(ViewIds.LButton);
        manageButton = (Button) findViewById(ViewIds.RButton);
        leftBtn.setOnClickListener(this);
        memberListView = (ListView) findViewById(ViewIds.list);
        // The header has no parent at inflation and is attached to the list later with
        // addHeaderView.
        headerView = LayoutInflater.from(this).inflate(OwnerLayoutRes.house_member_header, null);
        memberAdapter = new MemberAdapter(this, presenter.getMembers(), OwnerLayoutRes.house_member_bch_item, createDeleteListener());
        memberListView.setAdapter(memberAdapter);
        memberAdapter.notifyDataSetChanged();
        manageButton.setTextColor(getResources().getColor(ColorIds.white));
        manageButton.setText("管理住户");
        houseName = getIntent().getStringExtra("params_house_name");
        TextView tv_name = (TextView) headerView.findViewById(ViewIds.name);
        TextView tv_icon = (TextView) headerView.findViewById(ViewIds.tv_icon_arrow);
        // params_house_name is required, since contains() is called on it. When it contains the
        // community name, the first namePrefix.length() characters are dropped: community "Garden"
        // with house "Garden 3-201" shows " 3-201". Otherwise the full name is shown.
        namePrefix = (UserDataStore.getInstance().getUser().communityName);
        if (houseName.contains(namePrefix)) {
            tv_name.setText(houseName.substring(namePrefix.length()));
        } else {
            tv_name.setText(houseName);

        }
        tv_icon.setText(namePrefix);
        memberListView.addHeaderView(headerView);
        onContentViewCreated(memberListView);
        // The presenter's submit state starts out true; leaving manage mode sets it to false.
        presenter.updateSubmitState(true);
        showLoadingRes(true, OwnerStringRes.loading);
    }

    @Override
    protected SubmitApproveIPresenter createPresenter() {

        return new SubmitApprovePresenter(new SubmitApproveCallback(this) {
            @Override
            public void onManageVisibility(boolean visible) {
                // The presenter decides whether the manage button is shown; GONE also frees its
                // space in the title bar.
                if (visible) {
                    manageButton.setVisibility(View.VISIBLE);
                } else {
                    manageButton.setVisibility(View.GONE);
                }

            }

            @Override
            public void onMembersChanged() {
                memberAdapter.notifyDataSetChanged();
            }

            // Redraws the adapter's rows and then rebuilds the separate owner container from
            // presenter.getOwners().
            @Override
            public void refreshList() {
                BaseAdapter adapter = memberAdapter;
                if (null != adapter) {
                    adapter.notifyDataSetChanged();
                }
                refreshMemberList();
            }
        });
    }

    /**
     * Rebuilds the owner container from scratch on each call. It removes the old views, then adds
     * one row per owner that is x126 tall and full width. Each row gets an avatar loaded from the
     * base URL plus userIco (with a default head image), the nickname, the member type and the
     * phone number.
     */
    private void refreshMemberList() {

        ViewGroup container = (ViewGroup) findViewById(ViewIds.house_owner_ll);
        container.setDrawingCacheBackgroundColor(getResources().getColor(ColorIds.white));
        if (0 != container.getChildCount())
            container.removeAllViews();
        final ArrayList<HouseMemberInfo> owners = presenter.getOwners();
        // A null owner list leaves the container empty after the clear.
        if (null == owners)
            return;
        for (int i = 0; i < owners.size(); i++) {
            final View view = LayoutInflater.from(this).inflate(OwnerLayoutRes.house_member_bch_item, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(OwnerDimenRes.x126));
            view.setLayoutParams(layoutParams);
            final ImageView iconImg = (ImageView) view.findViewById(ViewIds.member_icon);
            // The bitmap is set on the row's own ImageView captured for this iteration, so each
            // row shows its own avatar.
            ImageLoaderFacade.loadUrlIntoTarget(this, new ImageViewTarget(iconImg) {
                @Override
                protected void onResourceReady(Bitmap bitmap) {
                    iconImg.setImageBitmap(bitmap);
                }
            }, "https://pic.example" + owners.get(i).userIco, OwnerDrawableRes.headportrait_default_60x60);
            ((TextView) view.findViewById(ViewIds.name)).setText(owners.get(i).nickName);
            ((TextView) view.findViewById(ViewIds.member_type)).setText(owners.get(i).getMemberType());
            ((TextView) view.findViewById(ViewIds.member_tel)).setText(owners.get(i).tel);
            container.addView(view);
            // A divider follows every row except the last: three owners give rows 0, 1 and 2 with
            // two dividers. Returning after the last row ends the loop at the same point the loop
            // condition would.
            if (i != owners.size() - 1) { // 添加分割线
                View lineView = LayoutInflater.from(this).inflate(OwnerLayoutRes.line_view, null);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        getResources().getDimensionPixelSize(OwnerDimenRes.x1));
                // The divider is inset from the left by x30 and runs to the right edge.
                params.leftMargin = getResources().getDimensionPixelOffset(OwnerDimenRes.x30);
                lineView.setLayoutParams(params);
                container.addView(lineView);
            } else {
                return;
            }
        }

    }

    /**
     * The mode comes from the label. "管理住户" means not editing yet, so editing turns on and the
     * label becomes "完成"; the next press turns editing off, restores the label and sets the submit
     * state to false. Reading the label keeps the button and the presenter flag in step, and
     * onResume resets both.
     */
    private void toggleManageMode() {
        boolean editable = manageButton.getText().toString().equals("管理住户");
        if (editable) {
            manageButton.setText("完成");
        } else {
            manageButton.setText("管理住户");
            presenter.updateSubmitState(false);
        }
        presenter.setEditable(editable);
        memberAdapter.notifyDataSetChanged();
    }


    /**
     * Only passes the response on to the base class; nothing screen-specific happens here.
     */
    @Override
    public void onSuccess2(IRequest request, IResponse response) {
        super.onSuccess2(request, response);

    }
}
