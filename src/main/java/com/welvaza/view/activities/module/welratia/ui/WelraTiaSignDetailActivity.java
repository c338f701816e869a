/*
 * Drives the sign-in detail screen. It binds the sign-in header, the award grid, the rolling
 * reward list, the task-group list and the advert carousel, and fills them when the presenter
 * calls back through the anonymous view built in createPresenter. initContentView looks up views
 * and registers with EventBus. initListeners joins the app event dispatcher and asks the presenter
 * for the sign detail, and showSignDetail then asks it to refresh tasks. Task-card clicks,
 * EventBus task results and scroll events feed back into the presenter or the screen, and
 * onDestroy undoes both registrations and destroys the advert service.
 */
package com.welvaza.view.activities.module.welratia.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import app.base.lib.login.LoginState;
import app.result.TaskCompleteResult;
import app.advert.action.AdvertActionRouter;
import app.advert.service.AdvertConfigManager;
import app.res3.DimenRes2;
import app.res5.DrawableRes2;
import app.ui.animation.DrawableRes3;
import app.ui.animation.IdRes2;
import app.res3.LayoutRes;
import app.ui.animation.StringRes2;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.framework.third.service.tencent.advert.TencentAdvertApiService;
import com.framework.third.service.tencent.advert.TencentAdvertInfo;
import com.framework.third.service.tencent.advert.listener.TencentNativeAdvertRequestResultListener;
import com.framework.view.scroll.NoScrollGridView;
import com.framework.view.scroll.ObservableScrollView;
import com.raltero.analysis.event.BehaviorsEventEnum;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.bean.advert.AdvertGroup;
import com.welvaza.baselib.bean.advert.AdvertInfo;
import com.welvaza.baselib.bean.advert.AdvertStatus;
import com.welvaza.baselib.bean.integral.ShareContent;
import com.welvaza.baselib.config.AppConfig;
import com.welvaza.baselib.config.TxAdvertConfig;
import com.welvaza.baselib.mp.advert.view.CardRotationAdvertLayout;
import com.welvaza.baselib.router.ModuleRouter;
import com.welvaza.baselib.utils.ClickThrottle;
import com.welvaza.baselib.utils.DateFormatUtil;
import com.welvaza.baselib.utils.DialogHelper;
import com.welvaza.baselib.utils.EventDispatcher;
import com.welvaza.baselib.utils.EventListener;
import com.welvaza.baselib.utils.EventTracker;
import com.welvaza.baselib.utils.RatioCalculator;
import com.welvaza.mp.activities.welratia.contract.WelraTiaSignDetailIPresenter;
import com.welvaza.mp.activities.welratia.contract.WelraTiaSignView;
import com.welvaza.mp.activities.welratia.model.WelraTiaDetailInfo;
import com.welvaza.mp.activities.welratia.model.SignAwardInfo;
import com.welvaza.mp.activities.welratia.model.SignInfo;
import com.welvaza.mp.activities.welratia.model.TaskListInfo;
import com.welvaza.mp.activities.welratia.presenter.WelraTiaSignDetailPresenter;
import com.welvaza.view.activities.module.welratia.adapter.SignAwardAdapter;
import com.welvaza.view.activities.module.welratia.view.SignRuleDialog;
import com.welvaza.view.activities.module.welratia.view.SignSuccessDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the click handler for every view it wires, task cards included, and as an app event
 * listener; the presenter type comes from the BaseActivity generic.
 */
public class WelraTiaSignDetailActivity extends BaseActivity<WelraTiaSignDetailIPresenter>
        implements View.OnClickListener, EventListener {

    private TextView signDaysView; //签到天数
    private TextView integralValueView; //积分值
    private NoScrollGridView awardGrid; //奖品列表
    private RelativeLayout advertContainer; //广告轮播图
    private TextView permissionSchedule;  //权限进度
    private ViewFlipper integralFlipper;
    private ImageView packupButton;
    private TextView ruleButton;
    private String rulesDesc;
    private SignRuleDialog ruleDialog;
    private TencentAdvertApiService advertApiService;  //腾讯广告接口
    /**
     * Fallback backgrounds for task cards, picked by list position modulo 4, so the fifth card
     * (index 4) reuses the first one.
     */
    private int[] bgResIds = {DrawableRes3.bg_fulishe_list_01, DrawableRes3.bg_fulishe_list_02,
            DrawableRes3.bg_fulishe_list_03, DrawableRes3.bg_fulishe_list_04};

    /**
     * Native adverts returned by the advert service; only appended to in this code, and handed
     * whole to each new carousel in showAdverts.
     */
    List<TencentAdvertInfo> tencentAdverts = new ArrayList<>();

    public WelraTiaSignDetailActivity() {
        // 广告点击监听，创建后未被使用
        new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Object tag = view.getTag(IdRes2.act_pb);
                if (tag != null && tag instanceof AdvertInfo) {
                    AdvertInfo info = (AdvertInfo) tag;
                    AdvertActionRouter.openAdvert(WelraTiaSignDetailActivity.this, info.getAdvertId(),
                            info.getJumpType(), info.getJumpUrl(), info.getPositionCode());
                    EventTracker.trackEvent(WelraTiaSignDetailActivity.this, BehaviorsEventEnum.CLK_AD,
                            String.valueOf(info.getAdvertId()), String.valueOf(info.getPositionCode()),
                            String.valueOf(info.getAdvertName()));
                }
            }
        };
    }

    @Override
    protected void onLotteryClick() {
        // Base handling runs first, then the lottery screen is opened.
        super.onLotteryClick();
        Intent intent = new Intent(this, TouchLotteryActivity.class);
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.welratia_sign_detail_activity;
    }

    //监听接收到的eventbus 任务状态改变的
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBusEventReceived(TaskCompleteResult event){
        // Runs on the main thread whenever a task-completion result is posted on the default
        // EventBus, so the task list is reloaded after a task finishes elsewhere.
        presenter.loadSignTasks();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes2.LButton) {
            finish();
        } else if (id == IdRes2.integral_record_layout || id == IdRes2.integral_value || id == IdRes2.integral_sum_tv) {
            Intent intent = new Intent("com.ganglian.uhome.action.WEBVIEW_H5");
            intent.putExtra("params_url", AppConfig.baseUrl+"h5/bonuses-h5-v2/index.html#/");
            startActivity(intent);
        } else if (id == IdRes2.sign_rule_tv) {
            //签到规则
            if (ruleDialog != null) {
                ruleDialog.show();
            }
            // The dialog is shown first and its rule text is set 300 ms later, and only when
            // showSignDetail has stored non-empty rules; before that data arrives no text is set.
            ruleButton.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(rulesDesc)) {
                        ruleDialog.setRuleText(rulesDesc);
                    }
                }
            }, 300);
        } else if (id == IdRes2.packup_sign) {
            //点击收起
            setAwardGridExpanded(false);
        } else if (id == IdRes2.task_item_card) {
            //选项的点击事件

            if(ClickThrottle.isRapidClick()){
                return;
            }
            // The tag is the task group stored on the card in showTaskList. A whetherReceive of 2
            // asks the presenter to complete the task, and any other value opens the group detail
            // screen. Rapid repeat clicks are dropped by the throttle check above.
            if(v.getTag() != null){
                TaskListInfo.MainTaskListBean info = (TaskListInfo.MainTaskListBean) v.getTag();
                if(info.getWhetherReceive() == 2){//可领取状态
                    presenter.completeTask(info);
                }else {//跳转到任务组详情
                    openTaskGroupDetail(info);
                }
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registrations made in initContentView and initListeners, so no bus or
        // dispatcher callback reaches a destroyed screen.
        EventBus.getDefault().unregister(this);
        EventDispatcher.removeListener(this);
        if (advertApiService != null) {
            advertApiService.destroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The lottery badge is refreshed only for a logged-in user; the advert service, when
        // present, is resumed on every return to the screen.
        if (LoginState.isLoggedIn()) {
            refreshLotteryBadge();
        }
        if (advertApiService != null) {
            advertApiService.resume();
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Joins the dispatcher that calls onEvent, then starts loading by asking the presenter for
        // the sign detail.
        EventDispatcher.addListener(this);
        presenter.showSignDetail();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Back and reward-record clicks are wired here, and the scroll listener drives the reward
        // flipper while the page scrolls.
        findViewById(IdRes2.LButton).setOnClickListener(this);
        findViewById(IdRes2.integral_record_layout).setOnClickListener(this);
        ObservableScrollView sv = (ObservableScrollView) findViewById(IdRes2.sign_sl);
        sv.setOnScrollListener(scrollListener);
    }



    /**
     * On every scroll change with more than one reward, the flipper runs only while some part of
     * it is on screen. With zero or one reward the flipper is left as showTaskRewards set it.
     */
    private ObservableScrollView.OnScrollListener scrollListener = new ObservableScrollView.OnScrollListener() {
        @Override
        public void onScrollChanged(int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5) {
            List<ShareContent> bonuses = presenter.getTaskRewards();
            if (bonuses != null && bonuses.size() > 1) {
                if (isViewVisible(WelraTiaSignDetailActivity.this, integralFlipper)) {
                    integralFlipper.startFlipping();
                } else {
                    integralFlipper.stopFlipping();
                }
            }
        }
    };


    @Override
    protected void initContentView(Bundle savedInstanceState) {
        super.initContentView(savedInstanceState);
        // The advert service may be null; the lifecycle and advert-request code checks for that
        // before calling it.
        advertApiService = ModuleRouter.getTencentAdvertApiService();
        // Registers for EventBus delivery of TaskCompleteResult, matched by the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        ((TextView)findViewById(IdRes2.LButton)).setText(StringRes2.welfare_pag);
        integralValueView = (TextView) findViewById(IdRes2.integral_value);
        integralValueView.setOnClickListener(this);
        findViewById(IdRes2.integral_sum_tv).setOnClickListener(this);
        RelativeLayout boardLayout = (RelativeLayout) findViewById(IdRes2.sign_act_board);
        ruleButton = (TextView) findViewById(IdRes2.sign_rule_tv);
        ruleButton.setOnClickListener(this);
        // Built once here so the rule click can show it and fill its text later.
        ruleDialog = new SignRuleDialog(this);
        //奖品收起
        packupButton = (ImageView) findViewById(IdRes2.packup_sign);
        packupButton.setOnClickListener(this);
        signDaysView = (TextView) findViewById(IdRes2.act_sign_date2);
        awardGrid = (NoScrollGridView) findViewById(IdRes2.act_sign_awards);
        permissionSchedule = (TextView) findViewById(IdRes2.permission_schedule);
        integralFlipper = (ViewFlipper) findViewById(IdRes2.integral_record);
        advertContainer = (RelativeLayout) findViewById(IdRes2.act_sign_advert);

        //默认收起奖品
        setAwardGridExpanded(true);
    }

    @Override
    protected WelraTiaSignDetailIPresenter createPresenter() {
        // Presenter callbacks land in this anonymous view, and each one updates the activity's
        // views or forwards to its private helpers.
        return new WelraTiaSignDetailPresenter(new WelraTiaSignView(this) {
            @Override
            public void showSignActivity(WelraTiaDetailInfo data) {
                WelraTiaSignDetailActivity.this.showSignDetail(data);
            }

            @Override
            public void showSignSuccessDialog(String message) {
                SignSuccessDialog successDialog = new SignSuccessDialog(WelraTiaSignDetailActivity.this, message);
                successDialog.show();
            }

            @Override
            public void showEmptyState() {
                findViewById(IdRes2.sign_layout).setVisibility(View.GONE);
            }

            @Override
            public void showAdverts(List<AdvertInfo> advertInfos) {

                // A native advert is requested only when the service exists, the text-check flag
                // is set, a config group exists for this slot and that group reports it is not in
                // its show time. Otherwise the server adverts are shown as they are.
                AdvertGroup advertGroup = AdvertConfigManager.getInstance().getAdvertByConfig(TxAdvertConfig.AD_ID_ACT_WELFARE);
                if(advertApiService!=null && AppConfig.textCheckPassed && advertGroup != null && !advertGroup.isInShowTime()){
                    TencentNativeAdvertRequestResultListener listener = new TencentNativeAdvertRequestResultListener() {
                        @Override
                        public void onFail(int code, String message) {
                            // On failure the carousel shows only the server adverts.
                            WelraTiaSignDetailActivity.this.showAdverts(advertInfos);
                        }

                        @Override
                        public void onSuccess(List<TencentAdvertInfo> adverts) {
                            tencentAdverts.addAll(adverts);
                            // If the first entry already carries this slot's API code as its
                            // status message, the list was tagged on an earlier success, so
                            // nothing more is inserted or redrawn.
                            if(advertInfos.size()>0 && advertInfos.get(0).status!=null && advertInfos.get(0).status.message.equals(TxAdvertConfig.AD_ID_ACT_WELFARE.getApiCode())){
                                return;
                            }
                            // A disabled entry whose status message is the slot's API code is put
                            // at index 0, ahead of the server adverts. For example, two server
                            // adverts become three entries with this one first.
                            AdvertInfo t = new AdvertInfo();
                            AdvertStatus status = new AdvertStatus();
                            status.enabled = false;
                            status.message = TxAdvertConfig.AD_ID_ACT_WELFARE.getApiCode();
                            t.status = status;
                            advertInfos.add(0, t);
                            WelraTiaSignDetailActivity.this.showAdverts(advertInfos);
                        }
                    };
                    // Asks for one native advert for this slot.
                    advertApiService.requestNativeAdvertList(WelraTiaSignDetailActivity.this, TxAdvertConfig.AD_ID_ACT_WELFARE.getAdIdValue(), 1, listener);
                }else{
                    WelraTiaSignDetailActivity.this.showAdverts(advertInfos);
                }

            }

            @Override
            public void showEmptyLayout() {
                advertContainer.setVisibility(View.GONE);
                // Hides the carousel. The whole scroll view gives way to the empty layout only
                // when the sign, task and reward sections are all gone, so the result depends on
                // earlier calls that set those sections.
                if (findViewById(IdRes2.sign_layout).getVisibility() == View.GONE && findViewById(IdRes2.permission_ll).getVisibility() == View.GONE
                        && findViewById(IdRes2.integral_record_layout).getVisibility() == View.GONE) {
                    findViewById(IdRes2.sign_sl).setVisibility(View.GONE);
                    findViewById(IdRes2.empty_layout).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void showSignCount(int signCount) {
                integralValueView.setText(String.valueOf(signCount));
            }

            @Override
            public void showSignInfo(SignInfo data) {
                signDaysView.setText(data.continuousDays + "天");
                List<SignAwardInfo> signAwardInfos = data.signAwards;
                // One column per award keeps all awards on a single row; for example, seven awards
                // give seven columns. With no awards the column count is left alone, but the
                // adapter is still set.
                if (signAwardInfos != null && signAwardInfos.size() > 0) {
                    awardGrid.setNumColumns(data.signAwards.size());
                }
                SignAwardAdapter adapter = new SignAwardAdapter(WelraTiaSignDetailActivity.this, data.signAwards, LayoutRes.welratia_sign_item);
                awardGrid.setAdapter(adapter);
            }

            @Override
            public void showTaskRewards() {
                List<ShareContent> shareContents = presenter.getTaskRewards();
                // Each reward becomes one inflated row in the flipper, with its icon loaded from
                // the reward's title path and its content as text; nothing is done when the list
                // is null or empty.
                if (shareContents != null && shareContents.size() > 0) {
                    findViewById(IdRes2.integral_record_layout).setVisibility(View.VISIBLE);
                    int imageSize = getResources().getDimensionPixelSize(DimenRes2.x10);
                    for (int i = 0; i < shareContents.size(); i++) {
                        LinearLayout view = (LinearLayout) LayoutInflater.from(WelraTiaSignDetailActivity.this)
                                .inflate(LayoutRes.one_row_integral_item, null);
                        ShareContent item = shareContents.get(i);
                        ImageView icon = (ImageView) view.findViewById(IdRes2.integral_icon);
                        TextView info = (TextView) view.findViewById(IdRes2.integral_info);
                        ImageLoaderFacade.loadUrlRounded(WelraTiaSignDetailActivity.this, icon, "https://pic.portal.example" + item.title, DrawableRes3.headportrait_default_48x48, imageSize);
                        info.setText(item.content);
                        integralFlipper.addView(view);
                    }
                    // Flipping starts only with two or more rows; a single row stays still.
                    if (shareContents.size() > 1) {
                        integralFlipper.startFlipping();
                    } else {
                        integralFlipper.stopFlipping();
                    }
                }
            }

            @Override
            public void showNetworkError() {
                DialogHelper.showConfirmDialog(WelraTiaSignDetailActivity.this, StringRes2.purview_tips, StringRes2.cancel, StringRes2.call_manager);
            }

            @Override
            public void setRefreshing(boolean refreshing) {
                // Mapped onto setAwardGridExpanded, so true always hides the award grid and false
                // toggles it.
                setAwardGridExpanded(refreshing);
            }

            @Override
            public void showTask(TaskListInfo.MainTaskListBean bean) {
                //跳转到任务组详情页面
                openTaskGroupDetail(bean);
            }

            @Override
            public void showTaskList(List<TaskListInfo.MainTaskListBean> bean) {
                findViewById(IdRes2.permission_ll).setVisibility(View.VISIBLE);
                //展开任务列表
                LinearLayout taskListLL = findViewById(IdRes2.task_list_ll);
                // Cleared first, so each call replaces the list instead of appending to it.
                taskListLL.removeAllViews();
                int imageL = getResources().getDimensionPixelOffset(DimenRes2.x10);
                int titleTopMarginL = getResources().getDimensionPixelOffset(DimenRes2.x20);
                int margin0L = getResources().getDimensionPixelOffset(DimenRes2.x64);
                int margin1L = getResources().getDimensionPixelOffset(DimenRes2.x30);

                for(int i = 0;i<bean.size();i++){
                    TaskListInfo.MainTaskListBean group = bean.get(i);
                    View view = LayoutInflater.from(WelraTiaSignDetailActivity.this).inflate(LayoutRes.task_list_item, null);
                    ImageView bg = view.findViewById(IdRes2.task_group_bg);
                    // The card image comes from the group's background path, with one of bgResIds
                    // as the placeholder by index modulo 4.
                    ImageLoaderFacade.loadUrlRounded(WelraTiaSignDetailActivity.this, bg,
                            "https://pic.portal.example"+group.getMainTaskBackgroundImage(),
                            bgResIds[i%4], imageL);
                    // The group is stored as the card's tag so onClick can read it back when the
                    // card is tapped.
                    RelativeLayout layout = view.findViewById(IdRes2.task_item_card);
                    //设置标签
                    layout.setTag(group);
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) layout.getLayoutParams();
                    layoutParams.setMargins(0, 0, getResources().getDimensionPixelOffset(DimenRes2.x20), 0);
                    layout.setLayoutParams(layoutParams);
                    TextView topicTV = view.findViewById(IdRes2.task_title);
                    TextView labelTV = view.findViewById(IdRes2.task_tag);
                    ImageView taskNumIV = view.findViewById(IdRes2.task_num);
                    TextView childTaskTitleTV = view.findViewById(IdRes2.child_task_title);
                    TextView prizeTV = view.findViewById(IdRes2.prise);
                    TextView endTimeTV = view.findViewById(IdRes2.end_time);
                    TextView taskStatusTV = view.findViewById(IdRes2.task_status);

                    topicTV.setText(group.getMainTaskTopic());
                    labelTV.setVisibility(group.getWhetherShowLottery() == 1?View.VISIBLE:View.GONE);
                    RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) childTaskTitleTV.getLayoutParams();
                    // With more than one child task, the count icon shows and the child title
                    // takes the imageL left margin. Otherwise the icon hides and the title uses
                    // margin1L.
                    if(group.getChildTaskList()!=null && group.getChildTaskList().size()>1){
                        taskNumIV.setVisibility(View.VISIBLE);
                        layoutParams1.setMargins(imageL, margin0L, titleTopMarginL,0);
                        childTaskTitleTV.setLayoutParams(layoutParams1);
                    }else{
                        taskNumIV.setVisibility(View.GONE);
                        layoutParams1.setMargins(margin1L, margin0L, titleTopMarginL, 0);
                        childTaskTitleTV.setLayoutParams(layoutParams1);
                    }
                    // Title and prize come from the first child task, or are empty when there is
                    // none.
                    childTaskTitleTV.setText(group.getChildTaskList()!=null && group.getChildTaskList().size()>0?group.getChildTaskList().get(0).getChildTaskName():"");
                    prizeTV.setText(group.getChildTaskList()!=null && group.getChildTaskList().size()>0?group.getChildTaskList().get(0).getPrizeName():"");
                    //时间戳 to String
                    String endTime = DateFormatUtil.format("yyyy-MM-dd",
                            new Date(group.getEndTime() * 1000L));
                    // The end time is treated as seconds and multiplied by 1000L for Date, so
                    // 86400 becomes 86,400,000 ms, one day past the epoch, before it is formatted
                    // as year-month-day.
                    endTimeTV.setText(String.format(getResources().getString(StringRes2.task_end_time), endTime));
                    String currentNumStr = "";
                    String totalNumStr = "";
                    //任务的状态
                    String status;
                    // Status priority: claimable first, then completed (grey background, white
                    // text), then a progress or go-to label.
                    if(group.getWhetherReceive() == 2){
                        status = "领取";
                    }else if(group.getWhetherComplete() == 1){
                        status = "已完成";
                        taskStatusTV.setBackground(getResources().getDrawable(DrawableRes3.shape_rectangle_24px_gray6));
                        taskStatusTV.setTextColor(getResources().getColor(DrawableRes2.white));
                    }else{
                        if(group.getChildTaskList()!=null && group.getChildTaskList().size()>0){
                            // A single child whose required count is not 1 shows its operation
                            // progress, for example 2 and 5. Otherwise progress counts completed
                            // children: three children with two complete give 2 and 3.
                            if(group.getChildTaskList().size() == 1 && group.getChildTaskList().get(0).getOperateNum()!=1){
                                currentNumStr = String.valueOf(group.getChildTaskList().get(0).getCompleteOperateCount());
                                totalNumStr = String.valueOf(group.getChildTaskList().get(0).getOperateNum());
                            }else{
                                int accomplishedNum = 0;
                                for(int childIndex=0;childIndex<group.getChildTaskList().size();childIndex++){
                                    if(group.getChildTaskList().get(childIndex).getWhetherComplete() == 1){
                                        accomplishedNum +=1;
                                    }
                                }
                                currentNumStr = String.valueOf(accomplishedNum);
                                totalNumStr = String.valueOf(group.getChildTaskList().size());
                            }
                        }
                        // A zero progress or zero total falls back to the plain go-to label. For
                        // example, 0 of 3 shows the go-to label, while 1 of 3 shows the formatted
                        // progress.
                        if(!currentNumStr.equals("0") && !totalNumStr.equals("0")){
                            status = String.format(getResources().getString(StringRes2.go_finish_task),currentNumStr,totalNumStr);
                        }else{
                            status = getResources().getString(StringRes2.go_to_complete1);
                        }
                    }
                    taskStatusTV.setText(status);
                    // Card clicks go to the activity's onClick, which reads the tag set above.
                    layout.setOnClickListener(WelraTiaSignDetailActivity.this::onClick);
                    taskListLL.addView(view);
                }
            }
        });
    }

    private void showAdverts(List<AdvertInfo> data) {
        // Any earlier carousel is removed, so each call leaves exactly one.
        advertContainer.setVisibility(View.VISIBLE);
        if (advertContainer.getChildCount() > 0) {
            advertContainer.removeAllViews();
        }
        CardRotationAdvertLayout cl = new CardRotationAdvertLayout(this);
        // The card is sized through the ratio helper and gets the collected native adverts, the
        // advert service and the given list.
        RatioCalculator.Ratio ratio = RatioCalculator.calculateRatio(
                750, 496, 750, this);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ratio.newWidth, ratio.newHeight);
        cl.setLayoutParams(lp);
        cl.setNativeUnifiedADData(tencentAdverts);
        cl.setTencentAdvertApiService(advertApiService);
        cl.setAdverts(data);
        advertContainer.addView(cl);
    }

    private void showSignDetail(WelraTiaDetailInfo data) {
        // Shows the sign section and loads its picture with a default image for loading and
        // failure. It keeps the rules for the rule dialog, then asks the presenter to refresh
        // tasks.
        findViewById(IdRes2.sign_layout).setVisibility(View.VISIBLE);
        ImageView pic = (ImageView) findViewById(IdRes2.sign_act_pic);
        String imgUrl = "https://pic.portal.example" + data.signPic;
        ImageLoaderFacade.loadThumbnail(this, pic, imgUrl, DrawableRes3.pic_checkin_bg, DrawableRes3.pic_checkin_bg);
        rulesDesc = data.rulesDesc;

        presenter.refreshTasks();

    }

    private void setAwardGridExpanded(boolean awardGridExpanded) {
        // When the grid is visible or the argument is true, the grid is hidden with a down arrow.
        // Only a false argument on a hidden grid shows it with an up arrow, so false toggles and
        // true always hides.
        if(awardGrid.getVisibility() == View.VISIBLE || awardGridExpanded){
            awardGrid.setVisibility(View.GONE);
            packupButton.setImageResource(DrawableRes3.btn_down);

        }else{
            awardGrid.setVisibility(View.VISIBLE);
            packupButton.setImageResource(DrawableRes3.btn_up);
        }
    }

    //打开任务组详情页面
    private void openTaskGroupDetail(TaskListInfo.MainTaskListBean bean){
        // The task group travels as the extra under "task_group_info", so MainTaskListBean has to
        // be a type that putExtra accepts.
        Intent intent = new Intent("com.ganglian.uhome.action.TASK_GROUP_DETAIL");
        intent.putExtra("task_group_info", bean);
        startActivity(intent);
    }

    @Override
    public void onEvent(String eventCode, Object data) {
        // Refreshes the badge only for this one event code and only when logged in; other events
        // are ignored.
        if ("50001".equals(eventCode) && LoginState.isLoggedIn()) {
            refreshLotteryBadge();
        }
    }

    @Override
    public void onRefresh() {

    }

    /**
     * 判断view是否显示在屏幕
     * @param context 上下文
     * @param target 要判断的view
     * @return 是否显示
     */
    private Boolean isViewVisible(Context context, View target) {
        // The frame built from the screen size is overwritten by getLocalVisibleRect, which
        // returns true when any part of the target is visible. That return value alone decides the
        // result.
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        // 窗口尺寸
        Rect frame = new Rect(0, 0, screenWidth, screenHeight);
        // 获取控件在窗体的坐标
        int[] location = new int[2];
        target.getLocationInWindow(location);
        // 判断view在当前界面是否显示，返回true:显示，false:隐藏
        if (target.getLocalVisibleRect(frame)) {
            return true;
        }
        return false;

    }
}
