/*
 * Shows the user's doors as a grid widget inside a dynamic page and opens a door when an item is
 * tapped. refreshData first runs updateViewState, which picks one of three layouts, and sends the
 * door list requests only for an approved user. onResponseReceived then fills shownDoors, which
 * the adapter renders, and starts the presenter's service. Door opening, QR code display and error
 * dialogs go through DoorOpenPresenter and the anonymous DoorAccessPresenter callbacks. onResume
 * refreshes and resumes the presenter, onPause destroys it, and EventBus registration follows
 * window attach and detach.
 */
package com.welvaza.view.hardware.module.doorV2.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.result.UpdateForbiddenResult;
import app.result.UpdateUserInfoResult;
import app.userdata.UserDataStore;
import app.common.social.res.DimenRes;
import app.anim.res.IdRes2;
import app.res3.LayoutRes;
import app.anim.res.StringRes2;
import app.api.door.DoorApi;
import app.door.access.cache.CommonDoorStore;
import app.door.access.net.AccessResponseProcessor;
import door.access.DoorAccessPresenter;
import door.access.DoorOpenPresenter;
import door.status.DoorStatusListener;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.view.scroll.NoScrollGridView;
import com.raltero.door.status.OpenStatus;
import com.welvaza.baselib.adapter.BaseListAdapter;
import com.welvaza.baselib.adapter.ViewHolder;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.bean.menu.MenuSection;
import com.welvaza.baselib.bean.must.UserInfo;
import com.welvaza.baselib.enums.IntegralBussEnums;
import com.welvaza.baselib.mp.dynamicui.WidgetViewPadding;
import com.welvaza.baselib.mp.dynamicui.base.RequestWidget;
import com.welvaza.baselib.router.ModuleRouter;
import com.welvaza.baselib.router.UpdateGrowthIntegralUtil;
import com.welvaza.baselib.utils.ApprovalChecker;
import com.welvaza.baselib.utils.ApprovalNavigator;
import com.welvaza.baselib.utils.ToastUtil;
import com.welvaza.mp.hardware.module.door.model.AccessInfo;
import com.welvaza.view.hardware.module.doorV2.ui.DoorListActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DoorListView extends RequestWidget implements View.OnClickListener, DoorStatusListener {
    /**标题布局**/
    private RelativeLayout titleLayout;
    /**提示文字**/
    private TextView tipText;
    /**标题与内容之间分隔线**/
    private View titleLine;
    /**受限布局**/
    private RelativeLayout noApproveLayout;
    /**空布局**/
    private RelativeLayout emptyLayout;
    /**空布局提示文字**/
    private TextView emptyText;

    /**门禁列表**/
    private NoScrollGridView doorGrid;
    /**门禁适配器**/
    private AccessInfoAdapter adapter;
    private UserInfo userInfo;
    /**
     * The adapter is built over this exact list object, so it must only be changed in place with
     * clear and add; assigning a new list would leave the grid showing stale items.
     */
    private ArrayList<AccessInfo> shownDoors = new ArrayList<>();
    /**
     * Reassigned to the list from each successful response, so it aliases the response data;
     * matched doors are later removed from it.
     */
    private ArrayList<AccessInfo> allDoors = new ArrayList<>();

    /**开门操作**/
    private DoorOpenPresenter presenter;
    /**二维码窗口**/
    private DoorQrCodeDialog shareDialog;
    /**
     * Grid positions map straight to shownDoors indexes, which holds because the adapter renders
     * shownDoors in order.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            AccessInfo accessInfo = shownDoors.get(position);
            if (accessInfo != null)
                presenter.openBleDoor(accessInfo);
        }
    };

    public DoorListView(Context context) {
        this(context, null);
    }

    public DoorListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public DoorListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public DoorListView(Context context, MenuSection menuSection, WidgetViewPadding padding, Bundle savedInstanceState) {
        super(context, menuSection, padding, savedInstanceState);
        initViews();
    }

    @NonNull
    @Override
    protected View createContentView(Context context, Bundle savedInstanceState) {
        return LayoutInflater.from(context).inflate(LayoutRes.doorlist_view_layout, null);
    }

    /**
     * Reads every child from contentView, so it must run after the superclass constructor has made
     * that view; each constructor calls it right after super.
     */
    private void initViews(){
        titleLayout = (RelativeLayout)contentView.findViewById(IdRes2.doorlist_title);
        titleLayout.setOnClickListener(this);
        TextView openDoorList = (TextView)contentView.findViewById(IdRes2.open_door_list);
        tipText = (TextView)contentView.findViewById(IdRes2.doorlist_tip);
        titleLine = contentView.findViewById(IdRes2.doorlist_title_line);
        noApproveLayout = (RelativeLayout)contentView.findViewById(IdRes2.service_doorlist_no_approve);
        emptyLayout = (RelativeLayout)contentView.findViewById(IdRes2.doorlist_empty);
        emptyText = (TextView)contentView.findViewById(IdRes2.doorlist_empty_tip);
        noApproveLayout.setOnClickListener(this);
        doorGrid = (NoScrollGridView)contentView.findViewById(IdRes2.doorlist_view);
        adapter = new AccessInfoAdapter(getContext(), shownDoors);
        doorGrid.setAdapter(adapter);
        doorGrid.setTag("30003");
        // 二维码窗口
        initShareDialog(getContext());
        //开门操作
        presenter = new DoorOpenPresenter(getContext(),true,this, new DoorAccessPresenter((BaseActivity) getContext()) {
            @Override
            public void showToast(String message) {
                ToastUtil.showToast(message);
            }

            // Shows a received code in the shared dialog with the QR flag forced to false, whereas
            // onLockStateChanged shows the same dialog with the flag it is given.
            @Override
            public void onMessage(String doorName, String code) {
                //显示二维码
                shareDialog.setQrEnabled(false);
                shareDialog.setDoorName(doorName);
                shareDialog.showQrCode(code);
                shareDialog.show();

            }

            @Override
            public void onReset() {
                super.onReset();
                // Runs after the base reset. The growth utility comes from the router and may be
                // absent, in which case the integral update is skipped.
                UpdateGrowthIntegralUtil updateGrowthIntegralUtil = ModuleRouter.getUpdateGrowthIntegralUtil();
                if (updateGrowthIntegralUtil != null) {
                    updateGrowthIntegralUtil.updateGrowthIntegral(getActivity(), IntegralBussEnums.OPENDOOR.value());
                }
            }

            @Override
            public void onOpenResult(String errorCode, String doorName) {
                DoorErrorDialogHelper.show2(DoorListView.this.getContext(), errorCode, doorName);
            }

            @Override
            public void onLockStateChanged(String doorName, boolean enabled) {
                shareDialog.setDoorName(doorName);
                shareDialog.setQrEnabled(enabled);
                shareDialog.show();
            }

            @Override
            public void onAccessInfo(AccessInfo info) {
                super.onAccessInfo(info);
                new ShutterPopupWindow(DoorListView.this.getContext(),info).showPopup();
            }
        });
        doorGrid.setOnItemClickListener(itemClickListener);
    }


    /**
     * 初始化二维码窗口
     */
    private void initShareDialog(Context context) {
        // The dialog's click listener only reacts to the invite_share button. presenter is
        // assigned after this runs, but it is set by the time a click can arrive.
        shareDialog = new DoorQrCodeDialog(context, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == IdRes2.invite_share){
                    //分享二维码
                    presenter.sendTwoDCodeOpen();
                }
            }
        });
        // Turning off cancel means the back key cannot dismiss the dialog, so it must close
        // through its own controls.
        shareDialog.setCancelable(false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes2.doorlist_title){
            Intent intent = new Intent(getContext(), DoorListActivity.class);
            intent.putExtra("from", "service");
            getContext().startActivity(intent);
        }else if (id == IdRes2.service_doorlist_no_approve){
            //立刻开通权限
            ApprovalNavigator.openApprovalPage(getContext());
        }
    }

    @Override
    public void onResponseReceived(IRequest request, IResponse response) {
        int actionId = request.getActionId();
        if (actionId == DoorApi.ACTION_DOOR_LIST || actionId == DoorApi.ACTION_DOOR_LIST_SECOND){
            if (response.getResultCode() == 0){
                Object data = response.getResultData();
                if (data instanceof List){
                    // Empties the previously received list object before the field is pointed at
                    // the new one.
                    allDoors.clear();
                    allDoors = (ArrayList<AccessInfo>) data;
                    if (allDoors.size() > 0){
                        tipText.setVisibility(View.VISIBLE);
                        titleLine.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
                        doorGrid.setVisibility(View.VISIBLE);
                        titleLayout.setEnabled(true);

                        ArrayList<String> savedIds =CommonDoorStore.getInstance().getDoorEntries();
                        shownDoors.clear();
                        if (savedIds != null && savedIds.size() > 0){
                            for (int i = 0; i < savedIds.size(); i ++){
                                String doorId = savedIds.get(i);
                                if (i == 8)
                                    break;
                                Iterator<AccessInfo> iterator = allDoors.iterator();
                                while (iterator.hasNext()){
                                    AccessInfo accessInfo = iterator.next();
                                    // doorId is compared as a string, so a numeric id 5 matches
                                    // the saved entry "5". Every matching door is added and
                                    // removed from allDoors through the iterator, which avoids a
                                    // ConcurrentModificationException.
                                    if (doorId.equals(""+accessInfo.doorId)){
                                        shownDoors.add(accessInfo);
                                        iterator.remove();
                                    }
                                }
                            }

                        }else{
                            for (int i = 0; i < allDoors.size(); i ++){
                                if (i == 8)
                                    break;
                                shownDoors.add(allDoors.get(i));
                            }
                        }
                        adapter.notifyDataSetChanged();
                        // The presenter's service is started only once at least one door is shown.
                        presenter.initService();
                    }else{
                        // An empty but successful list hides the grid and restricted layout and
                        // shows the empty tip, with a bottom margin of x65 instead of the x45 used
                        // in updateViewState.
                        titleLine.setVisibility(View.GONE);
                        tipText.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                        noApproveLayout.setVisibility(View.GONE);
                        doorGrid.setVisibility(View.GONE);
                        titleLayout.setEnabled(false);
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        layoutParams.setMargins(0,0,0, getResources().getDimensionPixelOffset(DimenRes.x65));
                        emptyText.setLayoutParams(layoutParams);
                        emptyText.setText(getResources().getString(StringRes2.open_door_list_empty_tips));
                    }
                }
            }
        }

    }

    @Override
    public void onRequestFinished(IRequest request, IResponse response) {
        // Only the main list action triggers this follow-up request, with no parameters; finishing
        // the second action does not chain again.
        if (request.getActionId() == DoorApi.ACTION_DOOR_LIST){
            // 重连
            newRequest(AccessResponseProcessor.getInstance(), DoorApi.ACTION_DOOR_LIST_SECOND,null);
        }
    }

    @Override
    public void onPause() {
        stopPresenter();
        super.onPause();
    }

    public void stopPresenter(){
        if (presenter != null){
            presenter.onDestroy();
        }
    }

    @Override
    public void refreshData() {
        //请求接口
       if( updateViewState()) {
           newRequest(AccessResponseProcessor.getInstance(), DoorApi.ACTION_DOOR_LIST_SECOND, null);
           Map<String, Object> params = new HashMap<>();
           String userId = UserDataStore.getInstance().getUser().custId;
           String communityId = UserDataStore.getInstance().getUser().communityId;

           params.put("custId", userId);
           params.put("communityId", communityId);

           newRequestAlt(AccessResponseProcessor.getInstance(), DoorApi.ACTION_DOOR_LIST, params);

       }

    }
    /**
     * Caches the stored user and returns true only for the third state. A status other than "1"
     * (any case) shows the guide text in the empty layout. Otherwise, needing approval shows the
     * restricted layout. In both of those cases the title click is disabled.
     */
    public boolean updateViewState(){
        userInfo = UserDataStore.getInstance().getUser();
        if (!"1".equalsIgnoreCase(userInfo.status)){
            tipText.setVisibility(View.GONE);
            titleLine.setVisibility(View.GONE);
            doorGrid.setVisibility(View.GONE);
            noApproveLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            titleLayout.setEnabled(false);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.setMargins(0,0,0, getResources().getDimensionPixelOffset(DimenRes.x45));
            emptyText.setLayoutParams(layoutParams);
            emptyText.setText(getResources().getString(StringRes2.open_door_guide_tips02_new));
            return false;
        }else if(ApprovalChecker.needsApproval()){
            tipText.setVisibility(View.GONE);
            titleLine.setVisibility(View.GONE);
            doorGrid.setVisibility(View.GONE);
            noApproveLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            titleLayout.setEnabled(false);
            return false;
        } else {
            tipText.setVisibility(View.VISIBLE);
            titleLine.setVisibility(View.VISIBLE);
            doorGrid.setVisibility(View.VISIBLE);
            noApproveLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
            titleLayout.setEnabled(true);
            return true;
        }
    }

    /**
     * Used by onResume and by the forbidden-update event so that the presenter resumes along with
     * the data reload; refreshData alone leaves the presenter untouched.
     */
    public void refreshDoors(){
        refreshData();
        if (presenter != null){
            presenter.onResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshDoors();
    }

    /**
     * Binds only the door name into each service_doorlist_item cell.
     */
    class AccessInfoAdapter extends BaseListAdapter<AccessInfo> {

        public AccessInfoAdapter(Context context, List<AccessInfo> datas) {
            this(context, datas, LayoutRes.service_doorlist_item);
        }

        public AccessInfoAdapter(Context context, List<AccessInfo> datas, int layout) {
            super(context, datas, layout);
        }

        @Override
        public void convert(ViewHolder holder, AccessInfo item) {
            TextView nameText = (TextView) holder.findView(IdRes2.door_name);
            nameText.setText(item.name);
        }
    }
    /**
     * A user info update only reloads data and view state, while a forbidden update also resumes
     * the presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBusEventReceived(UpdateUserInfoResult event){
        refreshData();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBusEventReceived(UpdateForbiddenResult event) {
        refreshDoors();
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Status changes delivered through DoorStatusListener are ignored.
     */
    @Override
    public void onOpenStatusChanged(OpenStatus status) {

    }
}
