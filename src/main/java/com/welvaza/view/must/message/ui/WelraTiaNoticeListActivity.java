/*
 * Lists notices of one message type in a RecyclerView and mixes in native adverts from an optional
 * advert service. The presenter's message type picks both the header text and the advert slot.
 * initListeners loads messages and the advert. When the presenter calls showContent, one native
 * advert is requested and passed to ActNoticeAdapter. refreshContent redraws the list, and
 * showEmpty swaps it for the empty view. The advert service comes from ServiceRouter and may be
 * null, so each use is guarded, and it is resumed and destroyed along with the activity.
 */
package com.welvaza.view.must.message.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.res3.LayoutRes;
import app.res4.ResourceIds;
import app.res4.StringResources;

import com.framework.lib.adapter.recycler.BaseQuickAdapter;
import com.framework.third.service.tencent.advert.TencentAdvertApiService;
import com.framework.third.service.tencent.advert.TencentAdvertInfo;
import com.framework.third.service.tencent.advert.listener.TencentNativeAdvertRequestResultListener;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.config.TxAdvertConfig;
import com.welvaza.baselib.mp.message.model.MessageInfo;
import com.welvaza.baselib.router.ServiceRouter;
import com.welvaza.baselib.utils.JumpUtils;
import com.welvaza.mp.must.message.contract.ActMessageManagePresenterApi;
import com.welvaza.mp.must.message.contract.MessageListView;
import com.welvaza.mp.must.message.presenter.ActMessageManagePresenter;
import com.welvaza.view.must.message.adapter.ActNoticeAdapter;

import java.util.List;

public class WelraTiaNoticeListActivity extends BaseActivity<ActMessageManagePresenterApi> implements View.OnClickListener {
    private ActNoticeAdapter adapter;
    private RecyclerView recyclerView;
    private TencentAdvertApiService advertApiService;

    private BaseQuickAdapter.OnItemClickListener itemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // The field is named through WelraTiaNoticeListActivity.this because the adapter
            // parameter hides it. The item at the tapped position is cast to MessageInfo and
            // opened as a notice.
            JumpUtils.openNoticeMessage(WelraTiaNoticeListActivity.this, (MessageInfo) WelraTiaNoticeListActivity.this.adapter.getItem(position));
        }
    };


    @Override
    protected int getLayoutId() {
        return LayoutRes.act_act_manage_list;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceIds.LButton) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (advertApiService != null) {
            advertApiService.destroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (advertApiService != null) {
            advertApiService.resume();
        }
    }

    @Override
    protected void initListeners() {
        presenter.loadMessages();
        presenter.loadAdvert();
    }

    @Override
    protected void loadData() {
        // Needs adapter to exist, and adapter is created in initContentView.
        adapter.setOnItemClickListener(itemClickListener);
    }

    @Override
    protected ActMessageManagePresenterApi createPresenter() {
        return new ActMessageManagePresenter(new MessageListView(this) {
            @Override
            public void showEmpty() {
                recyclerView.setVisibility(View.GONE);
                findViewById(ResourceIds.refresh_empty).setVisibility(View.VISIBLE);
            }

            @Override
            public void showContent() {
                loadAdverts();
            }

            @Override
            public void refreshContent() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        advertApiService = ServiceRouter.getAdvertService();
        Button lBtn = findViewById(ResourceIds.LButton);
        lBtn.setOnClickListener(this);
        // Only these two message types set a header title; any other type keeps the button's
        // layout text.
        if ("ACTIVITYTAG".equals(presenter.getMessageType())) {
            lBtn.setText(getResources().getString(StringResources.activity_title));
        } else if ("SELECTIONRECOMMENDATIONTAG".equals(presenter.getMessageType())) {
            lBtn.setText(getResources().getString(StringResources.pgc_recommend_title));
        }
        recyclerView = findViewById(ResourceIds.content_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The adapter receives the advert service, which may be null at this point.
        adapter = new ActNoticeAdapter(this, presenter.getMessages(), advertApiService);
        recyclerView.setAdapter(adapter);

    }

    private void loadAdverts() {
        if (advertApiService != null) {
            TxAdvertConfig adId;
            // ACTIVITYTAG uses the activity advert slot. Every other type, including
            // SELECTIONRECOMMENDATIONTAG, uses the recommendation slot.
            if ("ACTIVITYTAG".equals(presenter.getMessageType())) {
                adId = TxAdvertConfig.AD_ID_MESSAGE_ACT;
            } else {
                adId = TxAdvertConfig.AD_ID_MESSAGE_RECOMMENDATION;
            }

            // Asks the service for one native advert for the chosen slot.
            advertApiService.requestNativeAdvertList(this, adId.getAdIdValue(), 1,
                    new TencentNativeAdvertRequestResultListener() {
                        @Override
                        public void onSuccess(List<TencentAdvertInfo> result) {
                            // A null or empty result, or a failure, leaves the list without
                            // adverts.
                            if (result != null && result.size() > 0) {
                                adapter.setAdvertList(result);
                            }
                        }

                        @Override
                        public void onFail(int errorCode, String errorMsg) {

                        }
                    });
        }
    }
}
