/*
 * Shows one topic's detail page: a header with cover, title and description, followed by a list of
 * replies that is either a single-column image list or a two-column text grid, picked by the
 * model's pgcType. A presenter owns the data, and the anonymous TopicDetailView built in
 * createPresenter turns its callbacks into screen work: onListReady builds the list,
 * onAdvertsReady requests ads, onDataChanged refreshes whichever adapter exists, and
 * onDetailLoaded reloads replies. Every click, whether in the header, the title bars or a reply
 * row, ends up in a presenter call, a share popup or another activity. Report and delete events
 * from EventDispatcher come back through a delayed WeakHandler message and remove the matching
 * reply from the presenter's list. Results from the report screen and the image-post editor share
 * request code 10002 and trigger a reply reload.
 */
package com.welvaza.view.social.module.topic.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.res6.AnimationIds;
import app.res3.DimenRes2;
import app.res6.DrawableRes2;
import app.res3.LayoutRes;
import app.res6.ResourceIds;
import app.res6.StringRes2;
import app.userdata.UserDataStore;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.framework.third.service.tencent.advert.TencentAdvertApiService;
import com.framework.third.service.tencent.advert.TencentAdvertInfo;
import com.framework.third.service.tencent.advert.listener.TencentNativeAdvertRequestResultListener;
import com.framework.view.dialog.SelectPicTypePopupWindow;
import com.framework.view.dialog.listener.OnPicTypeSelectListener;
import com.framework.view.refresh.PullToRefreshBase;
import com.raltero.analysis.event.BehaviorsEventEnum;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.bean.must.ImageInfo;
import com.welvaza.baselib.bean.must.UserInfo;
import com.welvaza.baselib.bean.social.QuizDetailInfo;
import com.welvaza.baselib.bean.social.QuizLabel;
import com.welvaza.baselib.config.ShareChanel;
import com.welvaza.baselib.config.TxAdvertConfig;
import com.welvaza.baselib.enums.UGCTypeEnums;
import com.welvaza.baselib.router.ModuleRouter;
import com.welvaza.baselib.utils.ClickThrottle;
import com.welvaza.baselib.utils.EventDispatcher;
import com.welvaza.baselib.utils.EventListener;
import com.welvaza.baselib.utils.EventTracker;
import com.welvaza.baselib.utils.Taotie;
import com.welvaza.baselib.utils.WeakHandler;
import com.welvaza.baselib.utils.share.PortalPictureAdapter;
import com.welvaza.baselib.utils.share.TopicPictureAdapter;
import com.welvaza.baselib.view.AddContentPopupWindow;
import com.welvaza.baselib.view.CustomRecyclerView;
import com.welvaza.baselib.view.ItemDecoration;
import com.welvaza.baselib.view.PullToRefreshRecyclerView;
import com.welvaza.baselib.view.redpacket.ShareCallback;
import com.welvaza.baselib.view.redpacket.SharePopup;
import com.welvaza.mp.social.module.topic.contract.TopicDetailView;
import com.welvaza.mp.social.module.topic.contract.TopicDetailPresenterApi;
import com.welvaza.mp.social.module.topic.model.TopicDetailModelInfo;
import com.welvaza.mp.social.module.topic.presenter.TopicDetailPresenter;
import com.welvaza.mp.social.module.ugc.enums.TopicTypeEnums;
import com.welvaza.mp.social.module.ugc.model.SendQuizInfo;
import com.welvaza.mp.social.module.ugc.model.SendReportInfo;
import com.welvaza.view.social.module.topic.adapter.ImageTopicDetailAdapter;
import com.welvaza.view.social.module.topic.adapter.TextTopicDetailAdapter;
import com.welvaza.view.social.module.ugc.ui.AddImageTopicActivity;
import com.welvaza.view.social.module.ugc.ui.PersonalHomePageActivity;
import com.welvaza.view.social.module.ugc.ui.UGCReportActivity;

import app.core.biz.social.idle.share.IdleShareHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 话题/图饰界面
 */
public class TopicDetailActivity extends BaseActivity<TopicDetailPresenterApi>
        implements View.OnClickListener, EventListener, WeakHandler.MessageCallback {

    /**
     * Hidden when the page is empty, shown when it has loaded, and during scrolling switched by
     * setBottomButtonVisible, which slides it out while the list moves and back in once it stops.
     */
    private Button joinButton;//参与按钮

    private ImageView headerPic;//封面图片
    private TextView titleView;//标题
    private TextView descView;//内容
    private ImageView expandButton;//展开按钮


    /**
     * Pull-to-refresh wrapper around the reply list. Its refreshable view holds the header row
     * followed by the reply items.
     */
    private PullToRefreshRecyclerView commentList;

    /**
     * Inflated once in initContentView and added as the list's first row in setupRecyclerView. It
     * also contains empty_lay, which the presenter callbacks show or hide.
     */
    private View headerView;//头部

    /**
     * Only one of the two adapters is ever created, chosen by pgcType in setupRecyclerView. Every
     * later use null-checks both, so each call works in either mode.
     */
    private ImageTopicDetailAdapter imageAdapter;
    private TextTopicDetailAdapter textAdapter;

    /**
     * Created only in the text-topic branch of setupRecyclerView. In image mode it stays null, so
     * showPopup and dismissPopup do nothing.
     */
    private AddContentPopupWindow inputPopup;

    /**
     * Messages posted here are delivered to onMessage through the MessageCallback this activity
     * implements. onDestroy clears any that are still pending.
     */
    private Handler handler = new WeakHandler<>(this);

    /**
     * Comes from ModuleRouter and may be null, so every use (resume, ad request, destroy) checks
     * it first.
     */
    private TencentAdvertApiService advertService;

    @Override
    protected int getLayoutId() {
        return LayoutRes.topic_detail_activity;
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        super.initContentView(savedInstanceState);

        advertService = ModuleRouter.getTencentAdvertService();

        commentList = findViewById(ResourceIds.topic_comment_list);
        // Pull-down refresh and pull-up load are switched off and scroll loading is on. Only
        // reaching the end of the list while scrolling fires refreshListener.onLoadMore, which
        // asks the presenter for the next page.
        commentList.setPullLoadEnabled(false);
        commentList.setScrollLoadEnabled(true);
        commentList.setPullRefreshEnabled(false);
        commentList.setOnRefreshListener(refreshListener);
        commentList.setOnScrollListener(scrollListener);

        // There are two sets of bar buttons. back_btn and share_btn sit in back_share_view, shown
        // while the header is in view. LButton and RButton sit in the compact class_list_header
        // bar, shown after scrolling. onClick treats each pair the same way.
        findViewById(ResourceIds.back_btn).setOnClickListener(this);
        findViewById(ResourceIds.LButton).setOnClickListener(this);
        findViewById(ResourceIds.RButton).setOnClickListener(this);
        findViewById(ResourceIds.share_btn).setOnClickListener(this);

        joinButton = findViewById(ResourceIds.join_topic);
        joinButton.setOnClickListener(this);

        // The compact bar starts fully transparent. onScrolled sets its alpha to 1 once the header
        // has scrolled far enough.
        findViewById(ResourceIds.class_list_header).setAlpha(0.0f);

        // Inflated with a null root because the list adds it later as a header row, not the
        // activity layout.
        headerView = LayoutInflater.from(this).inflate(LayoutRes.topic_detail_header_view, null);
        headerPic = (ImageView) headerView.findViewById(ResourceIds.topic_detail_pic);
        titleView = (TextView) headerView.findViewById(ResourceIds.topic_detail_title);
        descView = (TextView) headerView.findViewById(ResourceIds.topic_detail_desc);
        expandButton = (ImageView) headerView.findViewById(ResourceIds.show_open_inst);
        expandButton.setOnClickListener(this);
        Button addContentButton = (Button) headerView.findViewById(ResourceIds.add);
        addContentButton.setOnClickListener(this);
    }

    /**
     * 初始化列表
     */
    private void setupRecyclerView() {
        // Builds the list once the presenter's data is ready. Image topics get a vertical linear
        // list; text topics get a two-column staggered grid plus the input popup. In both cases
        // the header is added and the adapter receives the presenter's quiz list.
        CustomRecyclerView recyclerView = commentList.getRefreshableView();

        if (TopicTypeEnums.TOPIC_IMAGE.value() == presenter.getDetailInfo().model.pgcType) {//图饰
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.addHeaderView(headerView);
            // Item animations are switched off in both modes, so full notifyDataSetChanged
            // refreshes redraw without per-item animation.
            recyclerView.setItemAnimator(null);

            // The image adapter also receives advertService; ads later reach it through setAdList
            // in loadAdverts.
            imageAdapter =
                    new ImageTopicDetailAdapter(this, presenter.getQuizList(), LayoutRes.topic_img_detail_item, clickListener, advertService);
            recyclerView.setAdapter(imageAdapter);
            imageAdapter.notifyDataSetChanged();
        } else {//话题
            // Only text topics use the input popup. It is set up with the
            // TxAdvertConfig.AD_ID_TOPIC_WORDS_JOIN ad id and a hint string, and its sends go to
            // inputListener.
            inputPopup = new AddContentPopupWindow(this, inputListener, TxAdvertConfig.AD_ID_TOPIC_WORDS_JOIN,
                    getResources().getString(StringRes2.pictorial_comment_input_hint));
            // The x20 and x30 dimensions are passed to ItemDecoration as the middle and edge
            // spacing for the two-column grid.
            int middle = getResources().getDimensionPixelSize(DimenRes2.x20);
            int edge = getResources().getDimensionPixelSize(DimenRes2.x30);
            ItemDecoration itemDecoration = new ItemDecoration(middle, edge, this);
            recyclerView.addItemDecoration(itemDecoration);
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            recyclerView.addHeaderView(headerView);
            recyclerView.setItemAnimator(null);

            textAdapter =
                    new TextTopicDetailAdapter(this, presenter.getQuizList(), LayoutRes.topic_text_detail_item, clickListener);
            recyclerView.setAdapter(textAdapter);
            textAdapter.notifyDataSetChanged();
        }

        // Runs after the adapter is attached, so the header row already in the list gets its
        // cover, title and description.
        bindHeaderView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (advertService != null) {
            advertService.resume();
        }
    }

    /**
     * 加载话题列表数据
     */
    private void loadTopicData() {
        // Requests replies from the presenter with the fixed argument "1". It is called after
        // onDetailLoaded and after a 10002 result coming back with code 22361.
        presenter.requestReply("1");
    }

    /**
     * 绑定头背景数据
     */
    private void bindHeaderView() {
        // Nothing in the header is filled when the model is null. Each section is then checked on
        // its own and hidden when its data is absent.
        if (null != presenter.getDetailInfo().model) {
            TopicDetailModelInfo modelInfo = presenter.getDetailInfo().model;

            //封面图片(话题)
            if (modelInfo.picture != null && modelInfo.picture.size() > 0) {
                // Only the first picture becomes the cover. Its stored path is appended directly
                // to the fixed image host prefix, and the loader shows the 720x420 placeholder
                // until the image arrives.
                String url = "https://images.example" + modelInfo.picture.get(0);
                ImageLoaderFacade.loadWithPlaceholderSized(this, headerPic, url, DrawableRes2.pic_default_720x420);
            }

            //主题
            if (null != modelInfo.title && !TextUtils.isEmpty(modelInfo.title)) {
                // The title is wrapped in hashes; for example, a title of Spring is displayed as
                // #Spring#.
                titleView.setText("#" + modelInfo.title + "#");
                Drawable drawable;
                if (TopicTypeEnums.TOPIC_IMAGE.value() == modelInfo.pgcType) {
                    drawable = getResources().getDrawable(DrawableRes2.icon_tushuo);
                } else {
                    drawable = getResources().getDrawable(DrawableRes2.icon_qingliao);
                }
                // setCompoundDrawables uses the drawable's own bounds, so they must be set first;
                // without bounds the icon would be drawn at zero size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                titleView.setCompoundDrawables(drawable, null, null, null);
            } else {
                titleView.setVisibility(View.GONE);
            }

            //内容
            if (null != modelInfo.content && !TextUtils.isEmpty(modelInfo.content)) {
                headerView.findViewById(ResourceIds.topic_desc).setVisibility(View.VISIBLE);
                descView.setText(modelInfo.content);
                // The check waits briefly so it runs after the text view has been laid out. Before
                // layout, getLineCount has no lines to report, and every description would look
                // short.
                descView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A description that wraps to 5 lines is cut to 3 with a trailing ellipsis
                        // and the expand button is shown. One of 3 lines or fewer keeps its full
                        // text and the button is hidden.
                        if (descView.getLineCount() <= 3) {
                            expandButton.setVisibility(View.GONE);
                        } else {
                            descView.setSingleLine(false);
                            descView.setMaxLines(3);
                            descView.setEllipsize(TextUtils.TruncateAt.END);
                            descView.invalidate();
                            expandButton.setVisibility(View.VISIBLE);
                        }
                    }
                }, 5);
            } else {
                headerView.findViewById(ResourceIds.topic_desc).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onRefresh() {

    }

    // 关闭输入框
    private void dismissPopup() {
        // Does nothing in image mode, where inputPopup is null, and nothing when the popup is
        // already closed.
        if (null != inputPopup) {
            if (inputPopup.isPopupShowing()) {
                inputPopup.dismissPopupWindow();
            }
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        // Shows the loading indicator, then passes the topic_id intent extra, as given, to
        // loadQuizList before asking for the first page.
        showLoadingRes(true, StringRes2.loading);
        presenter.loadQuizList(getIntent().getStringExtra("topic_id"));

        presenter.loadFirstPage();
    }

    @Override
    protected void loadData() {
        super.loadData();

        // Registers for app-wide events handled in onEvent. onDestroy removes the registration.
        EventDispatcher.addListener(this);
    }

    @Override
    protected TopicDetailPresenterApi createPresenter() {
        // The anonymous TopicDetailView is the only path from the presenter back to this screen.
        // Each override calls super first and then updates the header, the list or the join
        // button.
        return new TopicDetailPresenter(new TopicDetailView(this) {
            @Override
            public void onPageLoaded() {
                super.onPageLoaded();
                // Once a page has loaded, the empty placeholder inside the header is hidden and
                // the join button is shown.
                headerView.findViewById(ResourceIds.empty_lay).setVisibility(View.GONE);
                joinButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onRefreshComplete() {
                super.onRefreshComplete();
                // Ends the refresh indicator on the list.
                commentList.finishRefresh();
            }

            @Override
            public void onLoadMoreComplete() {
                super.onLoadMoreComplete();
                // Ends the scroll-load indicator that refreshListener.onLoadMore started.
                commentList.finishLoadMore();
            }

            @Override
            public void onPageEmpty() {
                super.onPageEmpty();
                // With no replies, the header's empty layout is shown and the join button is
                // hidden.
                headerView.findViewById(ResourceIds.empty_lay).setVisibility(View.VISIBLE);
                joinButton.setVisibility(View.GONE);
            }

            @Override
            public void onDetailLoaded() {
                super.onDetailLoaded();
                // Closes the reply input if it is open, then requests the reply list again.
                dismissPopup();
                loadTopicData();
            }

            @Override
            public void onAdvertsReady() {
                super.onAdvertsReady();
                loadAdverts();
            }

            @Override
            public void onListReady() {
                super.onListReady();
                // The list cannot be built earlier because it needs pgcType from the detail model
                // to choose the layout.
                setupRecyclerView();
            }

            @Override
            public void onDataChanged() {
                super.onDataChanged();
                // Both adapters are checked because only one exists. The image adapter is updated
                // through its own refresh method, the text adapter through notifyDataSetChanged.
                if (null != textAdapter) {
                    textAdapter.notifyDataSetChanged();
                }
                if (null != imageAdapter) {
                    imageAdapter.refresh();
                }
            }
        });
    }

    /**
     * 请求广告数据
     */
    private void loadAdverts() {
        if (advertService != null) {
            // Asks for up to 10 native ads under the image-topic ad id. In text mode imageAdapter
            // is null, so results are dropped.
            advertService.requestNativeAdvertList(this, TxAdvertConfig.AD_ID_IMAGE_TOPIC.getAdIdValue(), 10, new TencentNativeAdvertRequestResultListener() {
                @Override
                public void onSuccess(List<TencentAdvertInfo> list) {
                    // A null or empty ad list is ignored, so the adapter keeps any ads it already
                    // has.
                    if (null != imageAdapter && null != list && list.size() > 0) {
                        imageAdapter.setAdList(list);
                    }
                }

                @Override
                public void onFail(int code, String reason) {

                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == ResourceIds.back_btn || viewId == ResourceIds.LButton) {//返回
            finish();
        } else if (viewId == ResourceIds.share_btn || viewId == ResourceIds.RButton) {//分享
            // For a topic titled Spring, the share title is the topic_share_title string followed
            // by #Spring#. The model content becomes the share text, and the quiz type id and id
            // come from the presenter.
            if (null != presenter.getDetailInfo()) {
                SharePopup sharePopup = new SharePopup(this, getString(StringRes2.topic_share_title) + "#"
                        + presenter.getDetailInfo().model.title + "#", presenter.getDetailInfo().model.content,
                        presenter.getQuizTypeId(), presenter.getId(), "",
                        new ShareChanel[]{ShareChanel.SHARE_CHANEL_WEICHAT, ShareChanel.SHARE_CHANEL_PYQ, ShareChanel.SHARE_CHANEL_QQ},
                        new ShareCallback() {
                            @Override
                            public String buildShareUrl(String url, ShareChanel channel) {
                                return url;
                            }

                            @Override
                            public void onChannelSelected(ShareChanel channel) {
                                // Every channel choice first asks the presenter to refresh.
                                presenter.refresh();
                                String chanel = "";
                                // WEICHAT, PYQ and QQ map to the codes "1", "2" and "4". Any other
                                // channel leaves the code empty, and then no share event is
                                // tracked.
                                if (channel == ShareChanel.SHARE_CHANEL_WEICHAT) {
                                    chanel = "1";
                                } else if (channel == ShareChanel.SHARE_CHANEL_PYQ) {
                                    chanel = "2";
                                } else if (channel == ShareChanel.SHARE_CHANEL_QQ) {
                                    chanel = "4";
                                }
                                if (!TextUtils.isEmpty(chanel)) {
                                    EventTracker.track(TopicDetailActivity.this, BehaviorsEventEnum.SHARE_TITLE, presenter.getObjId(), presenter.getDetailInfo().model.title, chanel);
                                }
                            }
                        });
                // Both share popups open at the bottom of the share_rely view.
                sharePopup.showAtLocation((View) findViewById(ResourceIds.share_rely), Gravity.BOTTOM, 0, 0);
            }
        } else if (viewId == ResourceIds.show_open_inst) {
            ImageView toggle = (ImageView) v;

            // The expanded state is stored in the view's tag. The first tap reads a null tag as
            // the string "null", which parses to false, so expand becomes true. The next tap reads
            // Boolean true and collapses.
            boolean expand = !Boolean.valueOf(String.valueOf(toggle.getTag()));
            toggle.setTag(expand);

            if (expand) {
                // Integer.MAX_VALUE lifts the line limit, which shows the whole description.
                descView.setMaxLines(Integer.MAX_VALUE);
                toggle.setImageResource(DrawableRes2.btn_list_up);
            } else {
                // Going back to 3 lines matches the limit set in bindHeaderView.
                descView.setMaxLines(3);
                toggle.setImageResource(DrawableRes2.btn_list_down);
            }
        } else if (viewId == ResourceIds.join_topic || viewId == ResourceIds.add) {//参与话题或图饰
            if (null == presenter.getDetailInfo()) {
                return;
            }
            // Image topics open the picture-source chooser, whose choice arrives in
            // picPickerListener. Text topics open the text input popup.
            int type = presenter.getDetailInfo().model.pgcType;
            if (TopicTypeEnums.TOPIC_IMAGE.value() == type) {
                new SelectPicTypePopupWindow(TopicDetailActivity.this, picPickerListener).clearAndDismiss();
            } else {
                showPopup();
            }
        }
    }

    // 显示输入框
    private void showPopup() {
        if (null != inputPopup) {
            // Opens only when the popup is not already showing and the activity is not finishing,
            // so no window is attached to a closing activity.
            if (!inputPopup.isPopupShowing() && !isFinishing()) {
                inputPopup.showPopupWindow();
            }
        }
    }

    /**
     * 列表滚动事件
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // The join button is shown only while the list is idle. Dragging and settling both
            // hide it.
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    //此时的状态是静止状态
                    setBottomButtonVisible(View.VISIBLE);
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    //此时的状态是拖动状态
                    setBottomButtonVisible(View.GONE);
                    break;
                case RecyclerView.SCROLL_STATE_SETTLING:
                    //此时的状态是惯性滑行状态
                    setBottomButtonVisible(View.GONE);
                    break;
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

            if (layoutManager instanceof StaggeredGridLayoutManager) {//话题
                // The staggered grid returns one position per column. The text adapter is fully
                // rebound on every scroll event while the first column's first visible item is
                // position 0, the header row.
                int[] firstArray = ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(null);
                if (firstArray != null && firstArray[0] == 0 && null != textAdapter) {
                    textAdapter.notifyDataSetChanged();
                }
            }

            if (headerView != null) {
                // headerView.getTop() turns negative as the header scrolls up. If the top is at
                // -200 and the compact bar is 150 tall, 200 > 150 and the compact bar replaces the
                // overlay buttons; at -100 the overlay stays.
                if (Math.abs(headerView.getTop()) > findViewById(ResourceIds.class_list_header).getHeight()) {
                    Drawable drawable = getResources().getDrawable(DrawableRes2.icon_more02);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    Button newRightButton = (Button) findViewById(ResourceIds.RButton);
                    newRightButton.setVisibility(View.VISIBLE);
                    newRightButton.setCompoundDrawables(drawable, null, null, null);
                    newRightButton.setText("");

                    Drawable drawable_back = getResources().getDrawable(DrawableRes2.btn_back);
                    drawable_back.setBounds(0, 0, drawable_back.getMinimumWidth(), drawable_back.getMinimumHeight());
                    Button leftButton = (Button) findViewById(ResourceIds.LButton);
                    // The left button shows the presenter's object type next to the back arrow,
                    // with x88 of right padding.
                    leftButton.setText(presenter.getObjType());
                    leftButton.setCompoundDrawables(drawable_back, null, null, null);
                    leftButton.setPadding(0, 0, getResources().getDimensionPixelSize(DimenRes2.x88), 0);

                    findViewById(ResourceIds.back_share_view).setVisibility(View.GONE);

                    findViewById(ResourceIds.class_list_header).setAlpha(1.0f);
                    findViewById(ResourceIds.class_list_header).setVisibility(View.VISIBLE);

                } else {
                    findViewById(ResourceIds.back_share_view).setVisibility(View.VISIBLE);
                    findViewById(ResourceIds.class_list_header).setVisibility(View.GONE);

                }
                // Runs in both branches, so the bar is redrawn after each scroll callback.
                findViewById(ResourceIds.class_list_header).invalidate();
            }

        }
    };

    @Override
    public void onEvent(String eventName, Object bundle) {
        // Only report-success and delete-success events are handled. The event payload is
        // forwarded as the message object.
        if ("ugc_report_success".equals(eventName) || "ugc_delete_success".equals(eventName)) {
            // The removal is queued as message 0 with a 300 ms delay rather than done in place;
            // onMessage picks it up.
            Message message = new Message();
            message.what = 0;
            message.obj = bundle;
            //举报、删除成功后，刷新列表数据
            handler.sendMessageDelayed(message, 300);
        }
    }

    @Override
    public void onMessage(Message msg) {
        // Only payloads of type QuizLabel lead to a removal. Anything else is ignored.
        if (msg.what == 0) {
            if ((msg.obj instanceof QuizLabel)) {
                removeDeletedItem((QuizLabel) msg.obj);
            }
        }
    }

    /**
     * 刷新列表
     */
    private void removeDeletedItem(QuizLabel quizLabel) {
        // A reply matches when its quizId, as a string, equals labelId and its objType equals
        // labelName. Only the first match is removed, and returning right away means the index
        // shift from the removal is never seen by the loop.
        if (presenter.getQuizList() != null
                && presenter.getQuizList().size() > 0) {
            for (int i = 0; i < presenter.getQuizList().size(); i++) {
                QuizDetailInfo quizDetailInfo = presenter.getQuizList().get(i);
                if (quizDetailInfo != null
                        && String.valueOf(quizDetailInfo.quizId).equals(quizLabel.labelId)
                        && quizDetailInfo.objType.equals(quizLabel.labelName)) {
                    presenter.getQuizList().remove(i);

                    if (null != imageAdapter) {
                        imageAdapter.notifyDataSetChanged();
                    }
                    if (null != textAdapter) {
                        textAdapter.notifyDataSetChanged();
                    }

                    return;
                }
            }
        }
    }

    /**
     * 根据列表滚动状态显示或隐藏参与按钮
     */
    private void setBottomButtonVisible(int isImage) {
        // isImage holds a View visibility value, VISIBLE or GONE. With no replies the join button
        // is forced to GONE whatever was passed.
        if (null == presenter.getQuizList() || presenter.getQuizList().size() == 0) {
            joinButton.setVisibility(View.GONE);
            return;
        }
        // The button is changed only when its visibility actually differs, so each transition
        // plays its slide animation once and repeated scroll states with the same value do
        // nothing.
        if (null != joinButton && joinButton.getVisibility() != isImage) {
            joinButton.setVisibility(isImage);
            if (View.GONE == isImage) {
                Animation animation = AnimationUtils.loadAnimation(this, AnimationIds.push_right_out);
                joinButton.setAnimation(animation);
            } else {
                Animation animation = AnimationUtils.loadAnimation(this, AnimationIds.push_right_in);
                joinButton.setAnimation(animation);
            }
        }
    }

    /**
     * 列表上拉加载监听
     */
    private PullToRefreshBase.OnRefreshListener<ListView> refreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {

        @Override
        public void onLoadMore(PullToRefreshBase<ListView> listPullToRefreshBase) {
            // Fired by scroll loading, the only loading mode enabled on commentList. The presenter
            // ends it through onLoadMoreComplete.
            presenter.loadNextPage();
        }

        @Override
        public void onPullDownRefresh(PullToRefreshBase<ListView> listPullToRefreshBase) {

        }
    };

    // 点击监听
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            Object tag = v.getTag();

            // Each reply view carries its QuizDetailInfo, or an image path array, in its tag. The
            // view id picks the action and the tag type is checked before each cast.
            if (id == ResourceIds.attion_btn) {//点赞
                if (tag instanceof QuizDetailInfo) {
                    QuizDetailInfo bean = (QuizDetailInfo) tag;
                    // An isParise above 0 sends the reply to presenter.addQuiz; 0 or less sends it
                    // to removeQuiz.
                    if (bean.isParise > 0) {
                        presenter.addQuiz(bean);
                    } else {
                        presenter.removeQuiz(bean);
                    }
                }
            } else if (id == ResourceIds.topic_detail_img) {//图饰图片点击

                if (tag instanceof String[]) {
                    String[] messageImageInfos = (String[]) tag;

                    // Each path gets the image host prefix and a trailing comma, so two paths a
                    // and b give prefix+a,prefix+b, with a comma at the end. The viewer opens at
                    // index 0.
                    StringBuffer strBuffer = new StringBuffer();
                    for (String imageInfo : messageImageInfos) {
                        String imgUrl = "https://images.example" + imageInfo;
                        strBuffer.append(imgUrl).append(",");
                    }
                    Intent intent = new Intent("com.ganglian.uhome.action.IMAGE_LIST_VIEWER");
                    intent.putExtra("image_from_server", true);
                    intent.putExtra("image_current_index", 0);
                    intent.putExtra("image_string_path", strBuffer.toString());
                    startActivity(intent);
                }
            } else if (id == ResourceIds.user_lay) {//查看个人主页
                if (tag instanceof QuizDetailInfo) {
                    QuizDetailInfo quizInfo = (QuizDetailInfo) tag;
                    Intent intent = new Intent(TopicDetailActivity.this, PersonalHomePageActivity.class);
                    intent.putExtra("extra_data1", quizInfo.userId);
                    startActivity(intent);
                }
            } else if (id == ResourceIds.share_btn) {//分享回复的内容
                // Rapid repeat taps are dropped so one click does not start two compositions.
                if (ClickThrottle.isRapidClick()) {
                    return;
                }
                if (tag instanceof QuizDetailInfo) {
                    QuizDetailInfo quizInfo = (QuizDetailInfo) tag;

                    String shareId = presenter.getId();
                    String shareTitle = presenter.getDetailInfo().model.title;
                    String shareContent = quizInfo.quizContent;

                    //图饰
                    if (TopicTypeEnums.TOPIC_IMAGE.value() == presenter.getDetailInfo().model.pgcType) {
                        Map<String, String> objMap = new HashMap<>();
                        // Only the first comma-separated image is used; for "p1,p2" the share
                        // image is the prefix plus p1.
                        String[] imgList = quizInfo.quizPic.split(",");
                        if (imgList.length > 0) {
                            objMap.put("imageUrl", "https://images.example" + imgList[0]);
                        }
                        TopicPictureAdapter.TopicPictureInfo topicPicture =
                                new TopicPictureAdapter.TopicPictureInfo(shareTitle, shareContent, shareId, objMap);
                        // ImageShareTask shows a loading dialog in onPrepare and opens the share
                        // popup with the composed bitmap in onComposed.
                        new ImageShareTask(TopicDetailActivity.this, topicPicture, quizInfo).compose();

                    } else {
                        int backgroundColorIndex = quizInfo.backgroundColorId;
                        PortalPictureAdapter.PortalPictureInfo gossipsInfo =
                                new PortalPictureAdapter.PortalPictureInfo(shareTitle, shareContent, shareId, backgroundColorIndex);
                        new ColorShareTask(TopicDetailActivity.this, gossipsInfo, quizInfo).compose();
                    }
                }
            } else if (id == ResourceIds.topic_detail_more) {
                if (tag instanceof QuizDetailInfo) {
                    QuizDetailInfo quizInfo = (QuizDetailInfo) tag;
                    // Channels come from IdleShareHelper, based on the reply author's id and the
                    // TOPIC type. Only SHARE_CHANEL_DELETE and SHARE_CHANEL_REPORT are acted on
                    // below.
                    ShareChanel[] shareChanels = IdleShareHelper.getShareChannels(quizInfo.userId, String.valueOf(UGCTypeEnums.TOPIC.value()), "", true);
                    // Title, text and ids are empty because this popup is used only as an action
                    // menu.
                    SharePopup sharePopup = new SharePopup(TopicDetailActivity.this, "", "", "", "", "", shareChanels, new ShareCallback() {
                        @Override
                        public String buildShareUrl(String url, ShareChanel chanel) {
                            return url;
                        }

                        @Override
                        public void onChannelSelected(ShareChanel channel) {
                            if (ShareChanel.SHARE_CHANEL_DELETE == channel) {
                                //删除
                                TopicDetailActivity.this.showLoadingRes(false, StringRes2.creating);
                                presenter.publishReply(String.valueOf(quizInfo.quizId), quizInfo.objType);
                            } else if (channel == ShareChanel.SHARE_CHANEL_REPORT) {
                                // The report is filled from the stored current user, who must be
                                // present because userInfo is read without a check, and from the
                                // reply's author, text and images.
                                UserInfo userInfo = UserDataStore.getInstance().getUser();
                                SendReportInfo reportInfo = new SendReportInfo();
                                reportInfo.informantId = userInfo.userId;
                                reportInfo.informantNickname = userInfo.nickName;
                                reportInfo.byReportedId = quizInfo.userId;
                                reportInfo.byReportedNickname = quizInfo.joinUserName;
                                reportInfo.byReportedContId = String.valueOf(quizInfo.quizId);
                                reportInfo.byReportedContTypeCode = quizInfo.objType;
                                reportInfo.byReportedContDetails = quizInfo.quizContent;
                                reportInfo.byReportedContImages = quizInfo.quizPic;

                                Intent imIntent = new Intent(TopicDetailActivity.this, UGCReportActivity.class);
                                imIntent.putExtra("extra_data1", reportInfo);
                                // Uses request code 10002, so a report result of 22361 in
                                // onActivityResult reloads the replies.
                                startActivityForResult(imIntent, 10002);
                            }
                        }
                    });
                    sharePopup.showAtLocation((View) findViewById(ResourceIds.share_rely), Gravity.BOTTOM, 0, 0);
                }
            }
        }
    };

    // 输入框回调
    private AddContentPopupWindow.OnContentSendListener inputListener = new AddContentPopupWindow.OnContentSendListener() {

        @Override
        public void onSend(String input) {
            // Repeated taps are ignored, and nothing is sent before the topic detail has loaded.
            if (ClickThrottle.isRapidClick()) {
                return;
            }

            if (null == presenter.getDetailInfo()) {
                return;
            }

            // Empty input gets a prompt. After trimming, fewer than 2 characters gets the
            // short-input tip and more than 70 gets the too-long tip. Three spaces pass isEmpty
            // but trim to length 0, so they get the short tip. Lengths 2 to 70 are sent.
            if (TextUtils.isEmpty(input)) {
                showToastRes(StringRes2.please_input_quiz_content);
                return;
            } else if (input.trim().length() < 2) {//最少2字
                showToast6(getString(StringRes2.add_tips_short, "2"));
                return;
            } else if (input.trim().length() > 70) {//最多70
                showToast6(getString(StringRes2.input_tip, "70"));
                return;
            }

            TopicDetailActivity.this.showLoadingRes(false, StringRes2.creating);
            // Valid input goes to presenter.loadDetail. onDetailLoaded later closes the popup and
            // reloads the replies.
            presenter.loadDetail(input);
        }
    };

    /**
     * Builds the share picture for a reply to an image topic. It keeps the reply so the share
     * event can be tracked against it.
     */
    private class ImageShareTask extends TopicPictureAdapter {

        private QuizDetailInfo quizInfo;

        private ImageShareTask(Context context, TopicPictureInfo pictureInfo, QuizDetailInfo quizInfo) {
            super(context, pictureInfo);
            this.quizInfo = quizInfo;
        }

        @Override
        protected void onComposed(Bitmap bitmap) {
            // Hides the dialog shown in onPrepare before offering the composed bitmap on the three
            // channels.
            TopicDetailActivity.this.dismissLoadingDialog();
            SharePopup sharePopup = new SharePopup(TopicDetailActivity.this, bitmap,
                    new ShareChanel[]{ShareChanel.SHARE_CHANEL_WEICHAT, ShareChanel.SHARE_CHANEL_PYQ, ShareChanel.SHARE_CHANEL_QQ},
                    new ShareCallback() {
                        @Override
                        public String buildShareUrl(String url, ShareChanel shareChanel) {
                            return url;
                        }

                        @Override
                        public void onChannelSelected(ShareChanel shareChanel) {
                            presenter.refresh();
                            String chanel = "";
                            if (ShareChanel.SHARE_CHANEL_WEICHAT == shareChanel) {
                                chanel = "1";
                            } else if (ShareChanel.SHARE_CHANEL_PYQ == shareChanel) {
                                chanel = "2";
                            } else if (ShareChanel.SHARE_CHANEL_QQ == shareChanel) {
                                chanel = "4";
                            }
                            // Tracked as SHARE_HELP with the reply's objId and text, the fixed
                            // "3", and the channel code. The code is left empty for any channel
                            // other than the three offered.
                            EventTracker.track(TopicDetailActivity.this, BehaviorsEventEnum.SHARE_HELP, quizInfo.objId, quizInfo.quizContent, "3", chanel);
                        }
                    });
            sharePopup.showAtLocation((View) TopicDetailActivity.this.findViewById(ResourceIds.share_rely), Gravity.BOTTOM, 0, 0);
        }

        @Override
        protected void onPrepare() {
            // Shows the please-wait loading state while the picture is composed.
            TopicDetailActivity.this.showLoadingRes(true, StringRes2.please_wait);
            TopicDetailActivity.this.displayLoadingDialog();
        }
    }

    /**
     * Same flow as ImageShareTask, but the picture comes from PortalPictureAdapter using the reply
     * text and its background colour index.
     */
    private class ColorShareTask extends PortalPictureAdapter {

        private QuizDetailInfo quizInfo;

        private ColorShareTask(Context context, PortalPictureInfo pictureInfo, QuizDetailInfo quizInfo) {
            super(context, pictureInfo);
            this.quizInfo = quizInfo;
        }

        @Override
        protected void onComposed(Bitmap bitmap) {
            // Dismisses the please-wait dialog opened in onPrepare, then offers the bitmap on the
            // three channels.
            TopicDetailActivity.this.dismissLoadingDialog();
            SharePopup sharePopup = new SharePopup(TopicDetailActivity.this, bitmap,
                    new ShareChanel[]{ShareChanel.SHARE_CHANEL_WEICHAT, ShareChanel.SHARE_CHANEL_PYQ, ShareChanel.SHARE_CHANEL_QQ},
                    new ShareCallback() {
                        @Override
                        public String buildShareUrl(String url, ShareChanel shareChanel) {
                            return url;
                        }

                        @Override
                        public void onChannelSelected(ShareChanel shareChanel) {

                            presenter.refresh();
                            String chanel = "";
                            if (ShareChanel.SHARE_CHANEL_WEICHAT == shareChanel) {
                                chanel = "1";
                            } else if (ShareChanel.SHARE_CHANEL_PYQ == shareChanel) {
                                chanel = "2";
                            } else if (ShareChanel.SHARE_CHANEL_QQ == shareChanel) {
                                chanel = "4";
                            }
                            // Same tracking call as ImageShareTask, so both share pictures report
                            // under SHARE_HELP.
                            EventTracker.track(TopicDetailActivity.this, BehaviorsEventEnum.SHARE_HELP, quizInfo.objId, quizInfo.quizContent, "3", chanel);
                        }
                    });
            sharePopup.showAtLocation((View) TopicDetailActivity.this.findViewById(ResourceIds.share_rely), Gravity.BOTTOM, 0, 0);
        }

        @Override
        protected void onPrepare() {
            // Displays the please-wait dialog while the picture is composed.
            TopicDetailActivity.this.showLoadingRes(true, StringRes2.please_wait);
            TopicDetailActivity.this.displayLoadingDialog();
        }
    }

    @Override
    protected void onDestroy() {
        // Pending delayed removals are dropped first, so a queued message 0 is not handled after
        // the screen is torn down.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        // The input popup exists only for text topics. It is destroyed and closed if still
        // showing.
        if (null != inputPopup) {
            inputPopup.onDestroy();
            if (inputPopup.isPopupShowing()) {
                inputPopup.dismissPopupWindow();
            }
        }
        // Unregisters what loadData registered and releases the ad service.
        EventDispatcher.removeListener(this);
        if (advertService != null) {
            advertService.destroy();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 10002 is used by both the report screen and the image-post editor. Only the result
        // code 22361 triggers a reload.
        if (requestCode == 10002 && resultCode == 22361) {
            loadTopicData();
        }
    }

    /**
     * 选择图片方式
     */
    private OnPicTypeSelectListener picPickerListener = new OnPicTypeSelectListener() {
        @Override
        public void onCapture() {
            // Capture uses request id 0 and album selection uses request id 1. Both turn the
            // returned ImageInfo items into a list of their URLs.
            Taotie.from(TopicDetailActivity.this).capture().deliverResult(0, new Taotie.ResultCallback() {
                @Override
                public void onResult(int requestId, ArrayList<ImageInfo> dataList) {
                    // A null or empty result is ignored and the editor is not opened.
                    if (null != dataList && dataList.size() > 0) {
                        List<String> imgList = new ArrayList<>();
                        for (ImageInfo imageInfoTemp : dataList) {
                            imgList.add(imageInfoTemp.getUrl());
                        }
                        openImageTopicEditor(imgList);
                    }
                }
            });
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onSelectFromAlbum() {
            // 最多选择9张
            Taotie.from(TopicDetailActivity.this).selectMore(9).deliverResult(1, new Taotie.ResultCallback() {
                @Override
                public void onResult(int requestId, ArrayList<ImageInfo> dataList) {
                    if (null != dataList && dataList.size() > 0) {
                        List<String> imgList = new ArrayList<>();
                        for (ImageInfo imageInfoTemp : dataList) {
                            imgList.add(imageInfoTemp.getUrl());
                        }
                        openImageTopicEditor(imgList);
                    }
                }
            });
        }
    };

    /**
     * 跳转编辑图片话题界面
     */
    private void openImageTopicEditor(List<String> imgList) {
        // Packs the chosen image URLs with the presenter's objId. Title, objId (as linkUrl) and
        // quizTypeId from the detail model are added only when the detail has loaded.
        Intent intent = new Intent(TopicDetailActivity.this, AddImageTopicActivity.class);
        SendQuizInfo sendQuizInfo = new SendQuizInfo();
        sendQuizInfo.objId = presenter.getObjId();
        sendQuizInfo.imgList = imgList;
        if (presenter.getDetailInfo() != null) {
            sendQuizInfo.linkTitle = presenter.getDetailInfo().model.title;
            sendQuizInfo.linkUrl = presenter.getDetailInfo().model.objId;
            sendQuizInfo.quizTypeId = presenter.getDetailInfo().model.quizTypeId;
        }
        intent.putExtra("send_quiz_info", sendQuizInfo);
        // Request 10002 shares the reload path in onActivityResult with the report screen.
        startActivityForResult(intent, 10002);
    }
}
