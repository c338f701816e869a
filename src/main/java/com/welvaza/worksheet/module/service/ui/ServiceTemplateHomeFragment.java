/*
 * Grid of service templates for the user's community, where tapping a template opens
 * ServiceSubmitActivity. The form argument picks one of two title bars; the list request fills the
 * templates list the grid adapter was built on, and its reply is handled in onFailure, where
 * result code 0 carries the data, while onSuccess2 only shows the failure page. A red point flag
 * drives the count badge, refreshed through a weak handler 300 ms after a refresh or any
 * dispatched event. While approval is needed, both the appointments button and template taps show
 * a tip dialog instead.
 */
package com.welvaza.worksheet.module.service.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.welvaza.worksheet.R;
import app.order.adapter.ServiceGridAdapter;
import app.order.api.OrderApiRequest;
import app.service.order.ServiceOrderParser;
import app.localstore.RedPointCache;
import app.userdata.UserDataStore;

import com.framework.initializer.AppInitializer;
import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.BaseFragment;
import com.welvaza.baselib.config.AppConfig;
import com.welvaza.baselib.utils.ApprovalChecker;
import com.welvaza.baselib.utils.DeviceInfo;
import com.welvaza.baselib.utils.DialogHelper;
import com.welvaza.baselib.utils.EventDispatcher;
import com.welvaza.baselib.utils.EventListener;
import com.welvaza.baselib.utils.ScreenUtils;
import com.welvaza.baselib.utils.WeakHandler;
import com.welvaza.worksheet.module.service.model.SuperServiceTemplateV2;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceTemplateHomeFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, WeakHandler.MessageCallback, EventListener {
    /**
     * 0 shows the fragment's own title bar padded below the status bar; any other value shows the
     * plain title bar whose left button closes the activity.
     */
    private int form = 0;
    private String commonTitle = "";
    /**
     * Cleared and refilled in place rather than replaced, then the adapter is notified.
     */
    private ArrayList<SuperServiceTemplateV2> templates = new ArrayList<>();
    private ServiceGridAdapter moduleAdapter;
    private GridView templatesGrid;
    private TextView countView;

    @Override
    protected int getLayoutId() {
        return R.layout.appointment_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        // Set while the fragment lives and reset to an empty string in onDestroy.
        DeviceInfo.cachedDeviceId = "100700";

        setupViews();

        // Registered here and removed in onDestroy; each event schedules a badge refresh.
        EventDispatcher.addListener(this);  // 注册事件
    }

    @Override
    protected void parseArguments(Bundle arguments) {
        super.parseArguments(arguments);
        if (arguments != null) {
            form = arguments.getInt("form", 0);
            commonTitle = arguments.getString("common_title", "");
        }
    }

    private void setupViews() {
        Button rButton;
        Button lButton;
        // In form 0 the left button is a bold title with no click listener, so only in the other
        // form does it close the activity.
        if (form == 0) {
            findView(R.id.service_list_fragment_title).setVisibility(View.VISIBLE);
            findView(R.id.service_list_title).setVisibility(View.GONE);
            findView(R.id.service_list_fragment_title).setPadding(0, ScreenUtils.getStatusBarHeight(getContext()), 0, 0);
            rButton = findView(R.id.service_list_fragment_title).findViewById(R.id.RButton);
            lButton = findView(R.id.service_list_fragment_title).findViewById(R.id.LButton);
            lButton.getPaint().setFakeBoldText(true);
            countView = findView(R.id.service_list_fragment_title).findViewById(R.id.common_num);
        } else {
            findView(R.id.service_list_fragment_title).setVisibility(View.GONE);
            findView(R.id.service_list_title).setVisibility(View.VISIBLE);
            rButton = findView(R.id.service_list_title).findViewById(R.id.RButton);
            lButton = findView(R.id.service_list_title).findViewById(R.id.LButton);
            lButton.setOnClickListener(this);
            countView = findView(R.id.service_list_title).findViewById(R.id.common_num);
        }

        // The badge is sized to an x16 square and shown only when the red point flag is set;
        // INVISIBLE keeps its space in the layout.
        ViewGroup.LayoutParams layoutParams = countView.getLayoutParams();
        layoutParams.width = (int) getResources().getDimension(R.dimen.x16);
        layoutParams.height = (int) getResources().getDimension(R.dimen.x16);
        boolean hasRedPoint = RedPointCache.getInstance().hasRedPoint("RES_PROPERTY_SERVICE");
        countView.setVisibility(hasRedPoint ? View.VISIBLE : View.INVISIBLE);
        rButton.setVisibility(View.VISIBLE);
        rButton.setOnClickListener(this);
        lButton.setText(TextUtils.isEmpty(commonTitle) ? getResources().getString(R.string.property_service) : commonTitle);
        rButton.setText(R.string.myappointment);

        templatesGrid = (GridView) findView(R.id.moduleGrid);
        templatesGrid.setOnItemClickListener(this);
        // The adapter is bound while the list is still empty; the request at the end fills it.
        moduleAdapter = new ServiceGridAdapter(AppInitializer.getContext(), templates);
        templatesGrid.setAdapter(moduleAdapter);
        moduleAdapter.notifyDataSetChanged();
        requestServiceList();
    }

    /**
     * When false, the list request runs without a loading dialog.
     */
    protected boolean loadingEnabled = true;

    protected void requestServiceList() {
        try {
            if (loadingEnabled) {
                createLoadingDialogRes(true, R.string.loading);
                showDialog();
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("communityId", UserDataStore.getInstance().getUser().communityId);
            // The reply comes back through onFailure or onSuccess2 below, matched by
            // serviceListRequest.
            newCachedRequest(ServiceOrderParser.getInstance(), OrderApiRequest.serviceListRequest, jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.RButton) {
            // While approval is needed a tip dialog replaces navigation; otherwise the red point
            // is updated, the history screen opens and the badge is hidden with GONE.
            if (ApprovalChecker.needsApproval()) {
                showPurviewTips();
            } else {
                RedPointCache.getInstance().updateRedPoint("RES_PROPERTY_SERVICE");
                startActivity(new Intent(getContext(), MyServiceHistoryActivity.class));
                countView.setVisibility(View.GONE);
            }
        } else if (viewId == R.id.LButton) {
            getActivity().finish();
        }
    }

    private void showPurviewTips() {
        DialogHelper.showConfirmDialog(getContext(), R.string.purview_tips, R.string.cancel, R.string.call_manager);
    }

    @Override
    public void onDestroy() {
        // Pending badge refreshes are dropped first so no delayed message runs after the fragment
        // is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        DeviceInfo.cachedDeviceId = "";

        EventDispatcher.removeListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Taps past the end of the list are ignored.
        if (templates != null && templates.size() > position) {
            if (ApprovalChecker.needsApproval()) {
                showPurviewTips();
            } else {
                SuperServiceTemplateV2 template = templates.get(position);
                // Templates with category "9" open nothing; categoryId must be non-null here or
                // equals throws.
                if (template.categoryId.equals("9")) {
                    return;
                }
                // A null business-type list shows a not-available toast; a present but empty list
                // still opens the submit screen.
                if (null != template.busiTypeV2List) {
                    Intent intent = new Intent(getContext(), ServiceSubmitActivity.class);
                    intent.putExtra("extra_data1", template);
                    startActivityForResult(intent, 100);
                } else {
                    showToastIfAdded("不存在该功能");
                }

                moduleAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSuccess2(IRequest rq, IResponse rs) {
        super.onSuccess2(rq, rs);
        if (rq.getActionId() == OrderApiRequest.serviceListRequest) {
            showEmptyState(1);
        }
    }

    /**
     * In debug builds state 0 shows an empty-list text and any other state a load-fail image and
     * text; release builds show the same no-data text for both. Either way the grid is hidden.
     */
    private void showEmptyState(int state) {
        findView(R.id.refresh_empty).setVisibility(View.VISIBLE);
        findView(R.id.moduleGrid).setVisibility(View.GONE);
        if (AppConfig.isDebug()) {
            if (state == 0) {
                showEmptyPage(0, R.string.service_list_null);
            } else {
                showEmptyPage(R.drawable.load_fail, R.string.load_fail);
            }
        } else {
            showEmptyPage(0, R.string.data_null);
        }
    }

    @Override
    public void onFailure(IRequest rq, IResponse rs) {
        super.onFailure(rq, rs);
        dismissDialog();
        // Result code 0 carries the template list, and a null or empty list falls back to the
        // empty page; any other code shows the failure page and the server description, whatever
        // the action id.
        if (rs.getResultCode() == 0) {
            if (rq.getActionId() == OrderApiRequest.serviceListRequest) {
                templates.clear();
                if (rs.getResultData() != null) {
                    templates.addAll((ArrayList<SuperServiceTemplateV2>) rs.getResultData()); //添加返回的数据
                }
                if (null != templates && templates.size() > 0) {
                    findView(R.id.refresh_empty).setVisibility(View.GONE);
                    findView(R.id.moduleGrid).setVisibility(View.VISIBLE);
                    if (null != moduleAdapter) {
                        moduleAdapter.notifyDataSetChanged();
                    }
                } else {
                    showEmptyState(0);
                }
            }
        } else {
            showEmptyState(1);
            showToastIfAdded(rs.getResultDesc());
        }
    }


    /**
     * WeakHandler hands messages to onMessage, where what 0 rereads the red point flag and updates
     * the badge.
     */
    private Handler handler = new WeakHandler<ServiceTemplateHomeFragment>(this);

    @Override
    public void onRefresh() {
        // Each refresh posts its own delayed message, so several quick refreshes each reread the
        // flag.
        handler.sendEmptyMessageDelayed(0, 300L);
    }

    @Override
    public void onMessage(android.os.Message message) {
        if (message.what == 0) {
            boolean hasRedPoint = RedPointCache.getInstance().hasRedPoint("RES_PROPERTY_SERVICE");
            countView.setVisibility(hasRedPoint ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void onEvent(String key, Object value) {
        handler.sendEmptyMessageDelayed(0, 300L);
    }
}
