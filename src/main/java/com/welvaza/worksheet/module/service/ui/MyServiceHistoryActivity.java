/*
 * Shows the current customer's submitted service orders in a pull-to-refresh list, twenty per
 * page. loadHistoryPage posts the request and the reply is handled in onFailure: page 1 replaces
 * the list, later pages are appended, and the last PaginatorInfo is stored as the list's tag so
 * that pulling up asks for the next page. Each item carries a red-point flag from RedPointCache.
 * The flag is refreshed after each load, and also after onRefresh or a dispatched event through a
 * handler message delayed by 300 ms. Tapping an item updates its red point and, except for
 * category 9, opens ServiceDetailActivity with the order id, template name and organ id.
 */
package com.welvaza.worksheet.module.service.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import app.localstore.RedPointCache;
import app.userdata.UserDataStore;
import app.base.resources.main.Colors;
import app.ui.module.res.Dimens;
import app.home.worksheet.Drawables;
import app.home.worksheet.Ids;
import app.home.worksheet.Layouts;
import app.home.worksheet.Strings;
import app.order.adapter.ServiceHistoryAdapter;
import app.order.api.OrderApiRequest;
import app.service.order.ServiceOrderParser;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.view.refresh.PullToRefreshBase;
import com.framework.view.refresh.PullToRefreshListView;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.config.AppConfig;
import com.welvaza.baselib.utils.EventDispatcher;
import com.welvaza.baselib.utils.EventListener;
import com.welvaza.worksheet.module.service.model.PaginatorInfo;
import com.welvaza.worksheet.module.service.model.ServiceHistoryInfo;
import com.welvaza.worksheet.module.service.model.ServiceHistoryListV2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MyServiceHistoryActivity extends BaseActivity implements EventListener, View.OnClickListener {

    private PullToRefreshListView refreshList;
    private ListView listView;
    private ServiceHistoryAdapter adapter;

    /**
     * Backing list shared with the adapter; it is cleared and refilled in place so the adapter
     * keeps the same reference.
     */
    private ArrayList<ServiceHistoryInfo> historyItems = new ArrayList<>();

    /**
     * Created during field initialisation, so its messages run on the looper of the thread that
     * builds the activity.
     */
    HistoryHandler handler = new HistoryHandler(this);

    /**
     * Static with a weak reference, so a pending delayed message does not hold a finished
     * activity; messages arriving after the activity is collected are dropped.
     */
    private static class HistoryHandler extends Handler {
        WeakReference<MyServiceHistoryActivity> activityRef;

        HistoryHandler(MyServiceHistoryActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (activityRef.get() != null) {
                activityRef.get().handleRefreshMessage(msg);
            }
        }
    }

    /**
     * Only what == 0 is used: it re-reads the red points and then redraws the list.
     */
    public void handleRefreshMessage(Message msg) {
        switch (msg.what) {
            case 0:
                markNewItems();
                adapter.notifyDataSetChanged();
                break;
        }
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            int pos = position;
            // Debug builds add a spacer header, so list positions are offset. Example: with one
            // header, position 3 maps to historyItems index 2.
            if (listView.getHeaderViewsCount() != 0) {
                pos = position - listView.getHeaderViewsCount();
            }
            ServiceHistoryInfo info = historyItems.get(pos);
            RedPointCache.getInstance().updateRedPoint("RES_PROPERTY_SERVICE" + info.serviceOrderId);
            // Category 9 orders are not opened, though their red point is still updated above.
            if (!"9".equals(info.categoryId)) {
                Intent intent = new Intent(getActivity(), ServiceDetailActivity.class);
                intent.putExtra("extra_data1", info.serviceOrderId);
                intent.putExtra("extra_data2", info.templateName);
                intent.putExtra("extra_data3", info.organId);
                startActivity(intent);
            }
        }
    };

    private PullToRefreshBase.OnRefreshListener refreshListener = new PullToRefreshBase.OnRefreshListener() {

        @Override
        public void onPullUpToRefresh(PullToRefreshBase refreshView) {
            // The tag is the PaginatorInfo of the last loaded page; with none, nothing has loaded
            // yet and the pull-up just ends.
            Object tag = refreshList.getTag();
            int pageNo;
            if (tag != null && tag instanceof PaginatorInfo) {
                PaginatorInfo info = (PaginatorInfo) tag;
                // Example: a last page of "2" requests page 3, and an empty page number requests
                // page 0.
                pageNo = TextUtils.isEmpty(info.pageNo) ? 0 : Integer.parseInt(info.pageNo) + 1;
                loadHistoryPage(pageNo);
            } else {
                refreshList.onPullUpRefreshComplete();
            }
        }

        @Override
        public void onPullDownToRefresh(PullToRefreshBase refreshView) {
            // Pull-down always restarts at page 1, which makes the reply replace the list rather
            // than append to it.
            loadHistoryPage(1);
        }
    };

    @Override
    public void onRefresh() {
        // Only re-marks red points, 300 ms later through the handler, without reloading data.
        handler.sendEmptyMessageDelayed(0, 300);
    }

    @Override
    protected int getLayoutId() {
        return Layouts.common_page_with_refreshlv;
    }

    /**
     * Sets isNew on every item from the key RES_PROPERTY_SERVICE plus the order id, the same key
     * the click listener updates.
     */
    private void markNewItems() {
        if (historyItems != null && historyItems.size() > 0) {
            for (ServiceHistoryInfo info : historyItems) {
                info.isNew = RedPointCache.getInstance().hasRedPoint("RES_PROPERTY_SERVICE" + info.serviceOrderId);
            }
        }
    }

    /**
     * The page length is fixed at 20; the reply is matched by the custHisSubmitOrderRequest action
     * id in the callbacks.
     */
    private void loadHistoryPage(int pageNo) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("communityId", UserDataStore.getInstance().getUser().communityId);
            obj.put("custId", UserDataStore.getInstance().getUser().custId);
            obj.put("pageLength", "20");
            obj.put("pageNo", pageNo);
            createRequest(ServiceOrderParser.getInstance(), OrderApiRequest.custHisSubmitOrderRequest, obj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == Ids.LButton) {
            finish();
        }
    }

    /**
     * Left empty, so the call at the end of initContentView shows nothing; onResume shows the
     * dialog through displayLoadingDialog instead.
     */
    @Override
    protected void showLoadingDialog(boolean cancelable, CharSequence text) {
    }

    @Override
    public void onDestroy() {
        // Pending delayed refresh messages are removed before teardown, so none runs on a
        // destroyed screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        EventDispatcher.removeListener(this);
    }

    @Override
    public void onResume() {
        // Page 1 is reloaded on every resume, so coming back from the detail screen refreshes the
        // list.
        super.onResume();
        displayLoadingDialog();
        loadHistoryPage(1);
    }

    @Override
    public void onSuccess2(IRequest request, IResponse response) {
        super.onSuccess2(request, response);
        // Both pull directions are ended, since either one may have started the request.
        refreshList.onPullDownRefreshComplete();
        refreshList.onPullUpRefreshComplete();
        if (request.getActionId() == OrderApiRequest.custHisSubmitOrderRequest) {
            showEmptyState(1);
        }
    }

    /**
     * Hides the list and shows the empty view. Only debug builds tell the codes apart: 0 shows the
     * no-service text and any other code shows the load-failed image and text. Release builds
     * always show the no-data text.
     */
    private void showEmptyState(int errorCode) {
        refreshList.setVisibility(View.GONE);
        findViewById(Ids.refresh_empty).setVisibility(View.VISIBLE);
        if (AppConfig.isDebug()) {
            if (errorCode == 0)
                showEmptyPage(0, Strings.my_service_null);
            else
                showEmptyPage(Drawables.load_fail, Strings.load_fail);
        } else {
            showEmptyPage(0, Strings.data_null);
        }
    }

    @Override
    public void onFailure(IRequest request, IResponse response) {
        super.onFailure(request, response);
        dismissLoadingDialog();
        if (refreshList != null) {
            refreshList.onPullDownRefreshComplete();
            refreshList.onPullUpRefreshComplete();
        }
        if (request.getActionId() == OrderApiRequest.custHisSubmitOrderRequest) {
            // Result code 0 carries the page data; other codes show the server text, or a generic
            // failure text when that is empty, plus the load-failed state.
            if (response.getResultCode() == 0) {
                if (response.getResultData() != null) {
                    ServiceHistoryListV2 result = (ServiceHistoryListV2) response.getResultData();
                    if (result.mPaginatorInfo != null) {

                        // Storing the paginator is what lets the next pull-up compute the
                        // following page number.
                        if (refreshList != null)
                            refreshList.setTag(result.mPaginatorInfo);

                        // Page "1" replaces the list and any other page appends, so a pull-down
                        // reload does not duplicate entries; pageNo must be non-null here.
                        if (result.mPaginatorInfo.pageNo.equals("1")) {
                            historyItems.clear();
                        }

                        historyItems.addAll(result.mServiceHistoryInfos);

                        // Emptiness is judged on the accumulated list, so an empty later page
                        // keeps the existing items visible.
                        if (historyItems.size() == 0) {
                            showEmptyState(0);
                        } else {
                            refreshList.setVisibility(View.VISIBLE);
                            findViewById(Ids.refresh_empty).setVisibility(View.GONE);
                        }
                    }
                    // 标记新提交的服务
                    markNewItems();
                } else {
                    showEmptyState(0);
                }
                // Runs in both the data and no-data cases, so the adapter always reflects
                // historyItems.
                adapter.notifyDataSetChanged();
            } else {
                showToast6(TextUtils.isEmpty(response.getResultDesc()) ? getString(Strings.req_fail) : response.getResultDesc());
                showEmptyState(1);
            }
        }
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        Button lButton = (Button) findViewById(Ids.LButton);
        // title is inherited; when it is empty the button shows the default appointment title.
        lButton.setText(TextUtils.isEmpty(title) ? getResources().getString(Strings.myappointment) : title);
        lButton.setOnClickListener(this);
        refreshList = (PullToRefreshListView) findViewById(Ids.refresh_list);
        // More items load by pull-up only, not by scrolling to the end.
        refreshList.setPullLoadEnabled(true);
        refreshList.setScrollLoadEnabled(false);

        listView = refreshList.getRefreshableView();

        listView.setCacheColorHint(getResources().getColor(Colors.transparent));
        listView.setVerticalScrollBarEnabled(false);
        listView.setOnItemClickListener(itemClickListener);
        // Debug builds get a blank white spacer header that is not selectable and no divider;
        // release builds use the line drawable as divider. The click listener subtracts the header
        // count.
        if (AppConfig.isDebug()) {
            View header_view = new View(this);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(-1, getResources().getDimensionPixelSize(Dimens.x30));
            header_view.setLayoutParams(params);
            header_view.setBackgroundColor(getResources().getColor(Colors.white));
            listView.addHeaderView(header_view, null, false);
            listView.setDivider(null);
        } else {
            listView.setDivider(getResources().getDrawable(Drawables.line));
        }
        listView.setSelector(Drawables.selector_listview_item);
        refreshList.setOnRefreshListener(refreshListener);

        // The adapter gets historyItems itself, so later clear and addAll calls appear after
        // notifyDataSetChanged.
        adapter = new ServiceHistoryAdapter(getActivity(), historyItems, Layouts.appointment_history_item);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Registration is paired with removeListener in onDestroy.
        EventDispatcher.addListener(this);
        showLoadingDialog(true, getResources().getString(Strings.loading));
    }

    /**
     * Any event, whatever its name or data, triggers a delayed red-point pass and a reload of page
     * 1.
     */
    @Override
    public void onEvent(String event, Object data) {
       this.handler.sendEmptyMessageDelayed(0,300);
      loadHistoryPage(1);
    }
}
