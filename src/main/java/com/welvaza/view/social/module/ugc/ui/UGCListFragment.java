/*
 * A pull-to-refresh list of neighbourhood posts whose loading, paging and item actions live in a
 * presenter built in createPresenter, while the fragment owns the views, popups and screen
 * launches. Setup reads the arguments into the presenter, builds the list, header and adapter over
 * presenter.getItems(), resets the presenter and starts the first pull-down refresh. The presenter
 * calls back through the anonymous UgcListView to end refreshes, swap the empty and list layouts,
 * open share sheets and ask for native adverts. Row taps go through one listener that dispatches
 * on view id and tag type. Several flows start screens with request code 22360; onActivityResult
 * refreshes on result 22361 and starts a help-card share when a help_card extra comes back.
 */
package com.welvaza.view.social.module.ugc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.localstore.CommonDataStore;
import app.userdata.UserDataStore;
import app.core.social.R;

import com.framework.third.service.tencent.advert.TencentAdvertApiService;
import com.framework.third.service.tencent.advert.TencentAdvertInfo;
import com.framework.third.service.tencent.advert.listener.TencentNativeAdvertRequestResultListener;
import com.framework.view.refresh.PullToRefreshBase;
import com.framework.view.refresh.PullToRefreshListView;
import com.raltero.analysis.event.BehaviorsEventEnum;
import com.welvaza.baselib.base.BaseFragment;
import com.welvaza.baselib.bean.must.PreviewImageVo;
import com.welvaza.baselib.bean.must.UserInfo;
import com.welvaza.baselib.config.AppConfig;
import com.welvaza.baselib.config.ShareChanel;
import com.welvaza.baselib.config.TxAdvertConfig;
import com.welvaza.baselib.enums.UGCTypeEnums;
import com.welvaza.baselib.mp.integralchange.IntegralModuleCodeEnums;
import com.welvaza.baselib.router.ModuleRouter;
import com.welvaza.baselib.utils.ClickThrottle;
import com.welvaza.baselib.utils.EventTracker;
import com.welvaza.baselib.utils.share.HelpPictureAdapter;
import com.welvaza.baselib.view.AddContentPopupWindow;
import com.welvaza.baselib.view.CustomImageLayout;
import com.welvaza.baselib.view.redpacket.SharePopup;
import com.welvaza.baselib.view.redpacket.ShareCallback;
import com.welvaza.mp.social.base.model.AddTypeDialogInfo;
import com.welvaza.mp.social.module.ugc.contract.UgcListFragmentPresenterApi;
import com.welvaza.mp.social.module.ugc.contract.UgcListView;
import com.welvaza.mp.social.module.ugc.model.ChildComment;
import com.welvaza.mp.social.module.ugc.model.HelpCardInfo;
import com.welvaza.mp.social.module.ugc.model.SendReportInfo;
import com.welvaza.mp.social.module.ugc.model.UGCItemInfo;
import com.welvaza.mp.social.module.ugc.model.UGCModelInfo;
import com.welvaza.mp.social.module.ugc.presenter.UgcListFragmentPresenter;
import com.welvaza.view.social.module.idle.activity.IdleListActivity;
import com.welvaza.view.social.module.pgc.ui.ChannelDetailActivity;
import com.welvaza.view.social.module.pgc.ui.PictorialDetailActivity;
import com.welvaza.view.social.module.topic.activity.TopicDetailActivity;
import com.welvaza.view.social.module.ugc.share.HelpCardShareTask;
import com.welvaza.view.social.module.ugc.adapter.UgcListAdapter;
import com.welvaza.view.social.module.ugc.view.CommentPopupWindow;
import com.welvaza.view.social.module.ugc.view.HelpCardSharePopup;
import com.welvaza.view.social.module.ugc.view.UGCItemMenu;
import com.welvaza.view.social.view.AddUGCTypePopupWindow;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 邻里圈列表页
 */
public class UGCListFragment extends BaseFragment<UgcListFragmentPresenterApi> implements View.OnClickListener {
    /**
     * Null until initViews runs, which is why finishRefresh, onDestroy and scrollToTopAndRefresh
     * check it before use.
     */
    private PullToRefreshListView pullRefreshList;
    protected ListView listView;
    /**
     * Built in initViews over presenter.getItems(), with the shared item click listener and the
     * advert service.
     */
    private UgcListAdapter ugcListAdapter;

    /**
     * A new popup is created on every showAddTypePopup call, and this field keeps the latest one
     * so onDestroy can dismiss it.
     */
    private AddUGCTypePopupWindow addTypePopup;

    /**
     * Replaced each time showShareSheet runs, so onDestroy can only dismiss the most recent
     * instance.
     */
    private SharePopup sharePopup;//分享的pop
    /**
     * Created once in initViews; child-comment taps show it only when the tapped comment belongs
     * to the current user.
     */
    private CommentPopupWindow commentMenuPopup;//删除回复的pop
    /**
     * Stays null if the fragment is not attached when initViews runs; the pull-down listener then
     * creates it on the next refresh.
     */
    private AddContentPopupWindow commentPopup;//评论的pop

    /**
     * Shown only while the pass-tips animation runs, and hidden again by hideRefreshNumTip or when
     * the animation ends.
     */
    private TextView refreshNumTip;

    /**
     * Inflated without a parent and added once as a list header; updateHeaderVisibility removes it
     * on any tab other than "tab_ugc_list".
     */
    private View headerView;//列表的header

    /**
     * Taken from ModuleRouter in initViews and may be null, so every use checks it first.
     */
    private TencentAdvertApiService advertService;

    private PullToRefreshBase.OnRefreshListener refreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            // Paging lives in the presenter, which reports completion back through finishRefresh.
            presenter.loadMore();
        }

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            // A refresh can arrive after the fragment is detached, and getResources or getContext
            // would not be usable then.
            if (isDetached()) {
                return;
            }
            // The keyword goes back to "1" on each pull-down, which makes showPassTipsAnimation
            // pick the this-pull text.
            presenter.setKeyword("1");
            // Creates the comment popup if initViews could not; an existing popup only gets its
            // banner refreshed on each pull-down.
            if (commentPopup == null) {
                if (getContext() != null && isAdded()) {
                    commentPopup = new AddContentPopupWindow(getContext(), commentSubmitListener, TxAdvertConfig.AD_ID_UGC_LIST_COMMENT, getResources().getString(R.string.act_comment_hint));
                }
            } else {
                commentPopup.refreshBanner();
            }
        }
    };

    /**
     * Reply opens the comment input for the target that replyChild recorded; delete reloads the
     * list through presenter.refreshList.
     */
    private CommentPopupWindow.ActionListener commentMenuListener = new CommentPopupWindow.ActionListener() {
        @Override
        public void onReply() {
            showCommentPopup();
        }

        @Override
        public void onDelete() {
            presenter.refreshList();
        }
    };

    private AddContentPopupWindow.OnContentSendListener commentSubmitListener = new AddContentPopupWindow.OnContentSendListener() {
        @Override
        public void onSend(String text) {
            // Drops rapid repeated sends before any validation.
            if (ClickThrottle.isRapidClick()) {
                return;
            }
            if (TextUtils.isEmpty(text)) {
                showMessageById(R.string.please_input_comment_content);
            } else if (text.trim().length() < 2) {
                showToastIfAdded(getString(R.string.add_tips_short, "2"));//长度不可少于2个字
            } else if (text.trim().length() > 140) {
                showToastIfAdded(getString(R.string.input_tip, "140"));//长度不可超过140个字
            } else {
                // The text is passed untrimmed; only the length checks use the trimmed form.
                presenter.onTabSelected(text);
            }
        }
    };

    /**
     * Shared by every adapter row; it branches on the view id and checks the tag type before
     * casting, so a missing or mismatched tag does nothing.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            Object tag = v.getTag();

            if (id == CustomImageLayout.showImageId) {
                // Image taps carry their PreviewImageVo under the showImageId key rather than as
                // the default tag.
                Object imageTag = v.getTag(CustomImageLayout.showImageId);
                if (imageTag instanceof PreviewImageVo) {
                    PreviewImageVo previewImageVo = (PreviewImageVo) imageTag;
                    // Each path gets the image host prefix and a trailing comma, so two paths give
                    // "prefixA,prefixB," and the viewer gets one joined string plus the tapped
                    // index.
                    StringBuffer buffer = new StringBuffer();
                    String[] pirFiles = previewImageVo.paths;
                    for (String url : pirFiles) {
                        buffer.append("https://pic.community.example" + url);
                        buffer.append(",");
                    }
                    Intent intent = new Intent("com.ganglian.uhome.action.IMAGE_LIST_VIEWER");
                    intent.putExtra("image_from_server", true);
                    intent.putExtra("image_current_index", previewImageVo.index);
                    intent.putExtra("image_string_path", buffer.toString());
                    startActivity(intent);
                }
            } else if (id == R.id.user_lay) {//点击用户头像跳转到个人页面
                if (tag instanceof UserInfo) {
                    UserInfo userInfo = (UserInfo) tag;
                    Intent intent = new Intent(getContext(), PersonalHomePageActivity.class);
                    intent.putExtra("extra_data1", userInfo.userId);
                    startActivity(intent);
                }
            } else if (id == R.id.pgc_view) {//点击画报，就跳转到画报详情
                if (tag != null && tag instanceof UGCModelInfo) {
                    UGCModelInfo modelInfo = (UGCModelInfo) tag;
                    Intent intent = new Intent(getContext(), PictorialDetailActivity.class);
                    intent.putExtra("pictorial_id", modelInfo.shareId);
                    intent.putExtra("pictorial_name", modelInfo.shareTitle);
                    startActivity(intent);
                }
            } else if (id == R.id.show_share_pop) {//点击item菜单
                showItemMenu(v);
            } else if (id == R.id.topic_tag) {//话题跳转
                if (tag != null && tag instanceof UGCModelInfo) {
                    EventTracker.track(getContext(), BehaviorsEventEnum.NB_TT_TAB);
                    UGCModelInfo modelInfo = (UGCModelInfo) tag;
                    Intent intent = new Intent(getContext(), TopicDetailActivity.class);
                    intent.putExtra("topic_id", modelInfo.shareId);
                    intent.putExtra("topic_name", modelInfo.shareTitle);
                    startActivity(intent);
                }
            } else if (id == R.id.open_more_comment_tv) {
                // The tag is the row position; the size check stops an empty item list from being
                // indexed.
                if (tag instanceof Integer && presenter.getItems().size() > 0) {
                    int position = (int) tag;
                    UGCItemInfo data = presenter.getItems().get(position);
                    // The open-more flag is set on the item before the presenter loads the post's
                    // detail by objId and objType.
                    data.isOpenMore = true;
                    UGCModelInfo modelInfo = data.model;
                    String objId = modelInfo.objId;
                    String objType = modelInfo.objType;
                    presenter.loadTopicDetail(objId, objType);
                }

            } else if (id == R.id.image_topic_pic) {
                // Topic images use the same comma-joined format as above but always open at index
                // 0.
                if (tag != null && tag instanceof String[]) {
                    String[] pic = (String[]) tag;
                    StringBuffer buffer = new StringBuffer();
                    for (String url : pic) {
                        buffer.append("https://pic.community.example" + url);
                        buffer.append(",");
                    }
                    Intent intent = new Intent("com.ganglian.uhome.action.IMAGE_LIST_VIEWER");
                    intent.putExtra("image_from_server", true);
                    intent.putExtra("image_current_index", 0);
                    intent.putExtra("image_string_path", buffer.toString());
                    startActivity(intent);
                }
            } else if (id == R.id.child_comment_list) {
                // Child comment views carry two keyed tags: the ChildComment itself and the row
                // position.
                Object childTag = v.getTag(R.id.child_comment_list);
                Object posTag = v.getTag(R.id.child_comment_list_item);
                if (childTag != null && childTag instanceof ChildComment && posTag != null && posTag instanceof Integer) {
                    int position = (Integer) posTag;
                    ChildComment childComment = (ChildComment) childTag;
                    // The reply target is recorded first; then the current user's own comment
                    // opens the reply/delete menu, and anyone else's opens the reply input
                    // directly.
                    presenter.replyChild(position, childComment);
                    if (presenter.getUserInfo().userId.equals(childComment.user.userId)) {
                        if (commentMenuPopup != null && !commentMenuPopup.isShowing() && !getActivity().isFinishing()) {
                            commentMenuPopup.showAtLocation((View) findView(R.id.ugc_list), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        }
                    } else {
                        showCommentPopup();
                    }
                }
            } else if (id == R.id.idle_share) {
                if (tag != null && tag instanceof Integer) {
                    int pos = (int) tag;
                    // The position is kept on listView's tag, as the item menu actions also do.
                    listView.setTag(pos);
                    UGCModelInfo modelInfo = presenter.getItems().get(pos).model;
                    Intent intent = new Intent(getContext(), UGCDetailActivity.class);
                    intent.putExtra("ugc_type", String.valueOf(UGCTypeEnums.IDLE.value()));
                    intent.putExtra("obj_id", modelInfo.objId);
                    intent.putExtra("obj_type", modelInfo.objType);
                    intent.putExtra("entrance_type", presenter.getTabName());
                    // Title and content are joined with a full-width comma, so "Bike" and "Good"
                    // give "Bike，Good".
                    intent.putExtra("ugc_name", String.valueOf(modelInfo.title + "，" + modelInfo.content));
                    // Request code 22360 lets onActivityResult scroll to the top and refresh when
                    // the detail screen returns 22361.
                    startActivityForResult(intent, 22360);
                }
            } else if (id == R.id.pgc_share_channel) {
                if (tag != null) {
                    // The channel id is read directly from the tag as a String.
                    String channelId = (String) tag;
                    Intent intent = new Intent(getContext(), ChannelDetailActivity.class);
                    intent.putExtra("extra_data1", channelId);
                    startActivity(intent);
                }
            } else if (id == R.id.join_user_name) {
                if (tag instanceof UGCModelInfo) {
                    UGCModelInfo item = (UGCModelInfo) tag;
                    // Opens another list with scope_id "1" that is limited to the tapped post's
                    // community id and name.
                    Intent intent = new Intent(getContext(), UGCListActivity.class);
                    intent.putExtra("scope_id", "1");
                    intent.putExtra("community_id", item.communityId);
                    intent.putExtra("community_name", item.cName);
                    startActivity(intent);
                }
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the 22360/22361 pair triggers scroll-and-refresh; any other code pair skips it.
        if (requestCode == 22360 && resultCode == 22361) {
            scrollToTopAndRefresh();
        }
        // Help-card handling does not depend on the request code; any returned intent carrying a
        // help_card extra starts a share.
        if (data != null) {
            HelpCardInfo helpCardInfo = (HelpCardInfo) data.getSerializableExtra("help_card");
            if (helpCardInfo != null) {
                Map<String, String> imageUrl = new HashMap<>();
                // The map stays empty when there is no image; otherwise it holds one "imageUrl"
                // entry.
                if (helpCardInfo.imgUrl != null && !TextUtils.isEmpty(helpCardInfo.imgUrl)) {
                    imageUrl.put("imageUrl", helpCardInfo.imgUrl);
                }
                HelpPictureAdapter.HelpPictureInfo peopleInfo = new HelpPictureAdapter.HelpPictureInfo(helpCardInfo.labelName, helpCardInfo.content, helpCardInfo.contactName,
                        helpCardInfo.contact, "http://android.community.example/app/download.html", imageUrl);
                HelpCardShareTask helpCardShareTask = new HelpCardShareTask(getContext(), peopleInfo, helpCardInfo, true,
                        createPopupCallback(), this, IntegralModuleCodeEnums.NEIGHBORHOODCIRCLE.value());
                // compose builds the share card and shows it through the callbacks from
                // createPopupCallback.
                helpCardShareTask.compose();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Handles the title bar, the bottom menu buttons, the add button and the two header
        // entries.
        int i = v.getId();
        if (i == R.id.LButton) {
            // This button's label is set to the presenter's city name in initViews.
            getActivity().finish();
        } else if (i == R.id.menu_btn_middle) {//我的
            Intent meIntent = new Intent(getContext(), PersonalHomePageActivity.class);
            // Opens the personal page for the user that UserDataStore currently holds.
            meIntent.putExtra("extra_data1", UserDataStore.getInstance().getUser().userId);
            startActivity(meIntent);
        } else if (i == R.id.menu_btn_left) {
            Intent leftIntent = new Intent(getContext(), UGCListActivity.class);
            // Opens another list with scope_id "1" but no community extras.
            leftIntent.putExtra("scope_id", "1");
            startActivity(leftIntent);
        } else if (i == R.id.menu_btn_right || i == R.id.add) {
            // Both publish entry points share the rapid-click throttle.
            if (ClickThrottle.isRapidClick()) {
                return;
            }
            // Only the menu button clears its red-dot indicator and stores that publishing has
            // been clicked; the add button skips this.
            if (R.id.menu_btn_right == v.getId()) {
                findView(R.id.menu_btn_right_point).setVisibility(View.GONE);
                CommonDataStore.getInstance().setClickUgcPublish(true);
            }
            showAddTypePopup();
        } else if (i == R.id.ugc_market) {
            Intent intent = new Intent(getContext(), IdleListActivity.class);
            startActivity(intent);
        } else if (i == R.id.ugc_strategy) {
            Intent intent = new Intent("com.ganglian.uhome.action.WEBVIEW_H5");
            // The strategy page is a web view under AppConfig.baseUrl, titled with the
            // ugc_strategy string.
            intent.putExtra("params_url", AppConfig.baseUrl + "h5/mutualStrategy/mutualPage.html");
            intent.putExtra("params_title", getResources().getString(R.string.ugc_strategy));
            startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ugc_list_activity;
    }

    @Override
    protected UgcListFragmentPresenterApi createPresenter() {
        // The anonymous UgcListView is how the presenter drives this fragment's views, popups and
        // advert requests.
        return new UgcListFragmentPresenter(new UgcListView(this) {
            @Override
            public void onListChangedHook() {
                // Forwards to the fragment's hook, which does nothing here and can be overridden
                // by subclasses.
                UGCListFragment.this.onListChangedHook();
            }

            @Override
            public void showShareSheet(UGCModelInfo modelInfo, UserInfo userInfo, String title, String content, final ShareChanel[] chanels, String objId, String objType, String operationType) {
                // The title wraps the author's nickname in curly quotes, and the share URL adds
                // objId, objType and operationType as query parameters, so "9", "2", "1" end in
                // "?objId=9&objType=2&operationType=1".
                sharePopup = new SharePopup(getContext(), "“" + userInfo.nickName + "”" + getString(R.string.ugc_share_title),
                        title, content, AppConfig.baseUrl + "h5/home-page-remould/index.html?#/ugc?objId=" + objId + "&objType=" + objType + "&operationType=" + operationType, "", chanels, new ShareCallback() {
                    @Override
                    public String buildShareUrl(String url, ShareChanel share) {
                        // Every channel gets the URL unchanged.
                        return url;
                    }

                    @Override
                    public void onChannelSelected(final ShareChanel channel) {
                        // The presenter reloads its data before recording the share for the chosen
                        // channel.
                        presenter.reloadData();
                        presenter.shareModel(operationType, modelInfo, channel, objId, title);
                    }
                });
                // Not shown if it is already visible or the host activity is finishing.
                if (!sharePopup.isShowing() && !getActivity().isFinishing()) {
                    sharePopup.showAtLocation((View) findView(R.id.ugc_list), Gravity.BOTTOM, 0, 0);
                }
            }

            @Override
            public void finishRefresh() {
                // Both directions are completed whichever one started, so neither indicator is
                // left spinning.
                if (pullRefreshList != null) {
                    pullRefreshList.onPullDownRefreshComplete();
                    pullRefreshList.onPullUpRefreshComplete();
                }
            }

            @Override
            public void hideCommentPopup() {
                if (commentPopup != null && commentPopup.isPopupShowing()) {
                    commentPopup.dismissPopup();
                }
            }

            @Override
            public void showListContent() {
                findView(R.id.empty_lay).setVisibility(View.GONE);
                findView(R.id.ugc_list_lay).setVisibility(View.VISIBLE);
            }

            @Override
            public void refreshAdapter() {
                ugcListAdapter.refreshAdverts();
            }

            @Override
            public void refreshAdvertPositions() {
                // The inherited behaviour runs first, then the adapter resets its advert slots.
                super.refreshAdvertPositions();
                ugcListAdapter.resetAdvertPositions();
            }

            @Override
            public void hideRefreshNumTip() {
                if (refreshNumTip != null) {
                    refreshNumTip.setVisibility(View.GONE);
                }
            }

            @Override
            public void updateHeaderVisibility() {
                // The "tab_ugc_list" tab shows the header layout; other tabs remove the header
                // once, and the count check skips removal when the list has no header.
                if (presenter.getTabName().equals("tab_ugc_list")) {
                    if (headerView.findViewById(R.id.ugc_list_header_layout).getVisibility() == View.GONE) {
                        headerView.findViewById(R.id.ugc_list_header_layout).setVisibility(View.VISIBLE);
                    }
                } else {
                    if (listView.getHeaderViewsCount() != 0) {
                        listView.removeHeaderView(headerView);
                    }
                }

            }

            @Override
            public void setListBackgroundWhite() {
                findView(R.id.ugc_list_lay).setBackgroundColor(getResources().getColor(R.color.white));
            }

            @Override
            public void showPassTips() {
                showPassTipsAnimation();
            }

            @Override
            public void requestNativeAds() {
                UGCListFragment.this.requestNativeAds();

            }

            @Override
            public void showEmptyState() {
                // The exact opposite of showListContent: the empty layout is shown and the list
                // layout hidden.
                showEmptyPage(R.drawable.pic_default_nodynamic, R.string.ugc_list_empty);
                findView(R.id.empty_lay).setVisibility(View.VISIBLE);
                findView(R.id.ugc_list_lay).setVisibility(View.GONE);
            }

            @Override
            public void showShareDialog(UGCModelInfo modelInfo, Map imageUrl, ShareChanel[] chanels) {
                // Builds the help picture from the post's own label, content, contacts and phone
                // rather than from a returned HelpCardInfo.
                HelpPictureAdapter.HelpPictureInfo peopleInfo = new HelpPictureAdapter.HelpPictureInfo(modelInfo.labelName, modelInfo.content, modelInfo.contacts,
                        modelInfo.tel, "http://android.community.example/app/download.html", imageUrl);
                HelpCardShareTask helpCardShareTask = new HelpCardShareTask(getContext(), peopleInfo, modelInfo, chanels, false,
                        createPopupCallback(), this, IntegralModuleCodeEnums.NEIGHBORHOODCIRCLE.value());
                helpCardShareTask.compose();
            }
        });
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The advert service is fetched before initViews because the adapter constructor takes it.
        super.initViews(savedInstanceState);
        advertService = ModuleRouter.getAdvertService();
        readArguments();
        initViews();
        // Arguments are pushed into the presenter and its list is reset before the first refresh
        // is requested.
        presenter.resetList();//重置状态
        // Starts a pull-down refresh with no delay, which goes through refreshListener like a user
        // pull.
        pullRefreshList.doPullRefreshing(false, 0);
    }

    private void readArguments() {
        Bundle args = getArguments();
        // Missing keys give null strings, which are still passed to the presenter; no arguments at
        // all skips every setter.
        if (args != null) {
            String scopeId = args.getString("scope_id");
            String commentId = args.getString("community_id");//社区id
            String extra = args.getString("community_name");
            presenter.openTopic(scopeId);
            presenter.setCommunityId(commentId);
            presenter.openLink(extra);
        }
    }

    private void initViews() {
        Button leftButton = (Button) findView(R.id.LButton);
        // The back button shows the presenter's city name as its label.
        leftButton.setText(presenter.getCityName());
        leftButton.setOnClickListener(this);
        pullRefreshList = (PullToRefreshListView) findView(R.id.ugc_content_list);
        pullRefreshList.setPullRefreshEnabled(true);
        // Pull-up gesture loading is off; loading more is triggered by scrolling instead, with no
        // footer shown.
        pullRefreshList.setPullLoadEnabled(false);
        pullRefreshList.setScrollLoadFooter(false);
        pullRefreshList.setScrollLoadEnabled(true);
        pullRefreshList.setOnRefreshListener(refreshListener);
        pullRefreshList.getHeaderLoadingLayout().setBackgroundColor(getResources().getColor(R.color.more_light_gray));
        listView = pullRefreshList.getRefreshableView();
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.ugc_list_activity_header, null);
        // The header is added before setAdapter, which older ListView versions require.
        listView.addHeaderView(headerView);
        headerView.findViewById(R.id.ugc_market).setOnClickListener(this);
        headerView.findViewById(R.id.ugc_strategy).setOnClickListener(this);
        // The presenter's keyword must hold an integer string here or parseInt throws.
        ugcListAdapter = new UgcListAdapter(getContext(), presenter.getItems(), itemClickListener, Integer.parseInt(presenter.getKeyword()), advertService);
        listView.setAdapter(ugcListAdapter);
        listView.setCacheColorHint(getResources().getColor(R.color.transparent));
        listView.setVerticalScrollBarEnabled(false);
        listView.setCacheColorHint(getResources().getColor(R.color.transparent));
        listView.setDividerHeight(0);
        listView.setHeaderDividersEnabled(false);
        listView.setFooterDividersEnabled(false);
        listView.setOverscrollHeader(getResources().getDrawable(R.color.transparent));
        ugcListAdapter.notifyDataSetChanged();

        commentMenuPopup = new CommentPopupWindow(getContext(), commentMenuListener);

        findView(R.id.add).setOnClickListener(this);

        refreshNumTip = (TextView) findView(R.id.refresh_num_tip);

        findView(R.id.ugc_common_title).setVisibility(View.VISIBLE);
        findView(R.id.ugc_home_title).setVisibility(View.GONE);

        // Left null when the fragment is not attached; the pull-down listener creates it later.
        if (getContext() != null && isAdded()) {
            commentPopup = new AddContentPopupWindow(getContext(), commentSubmitListener, TxAdvertConfig.AD_ID_UGC_LIST_COMMENT, getResources().getString(R.string.act_comment_hint));
        }
    }

    /**
     * Empty hook that runs whenever the presenter reports a list change; subclasses can override
     * it.
     */
    protected void onListChangedHook() {

    }

    // 刷新提示动画
    private void showPassTipsAnimation() {
        if (refreshNumTip == null)
            return;
        // A keyword of "1" picks the this-pull text; any other value picks the all-pull text.
        String text = getString("1".equals(presenter.getKeyword()) ? R.string.ugc_pass_tips_this_pull : R.string.ugc_pass_tips_all_pull);
        refreshNumTip.setText(text);
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.refresh_hide);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The tip is visible only while the hide animation plays, and onAnimationEnd hides
                // it again.
                refreshNumTip.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                refreshNumTip.setVisibility(View.GONE);
            }
        });
        refreshNumTip.startAnimation(animation);
    }

    private void showCommentPopup() {
        // Opens the input only if it is not already showing and the host activity is not
        // finishing.
        if (commentPopup.isPopupShowing() == false && !getActivity().isFinishing()) {
            commentPopup.showPopup();
        }
    }


    private void showAddTypePopup() {

        // The list is final so the click callback can index into it.
        final List<AddTypeDialogInfo> addTypes = presenter.getAddTypes();

        addTypePopup = new AddUGCTypePopupWindow(addTypes, getContext(), new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long i) {
                int type;
                if (adapterView.getId() == R.id.type_list_1) {
                    type = Integer.valueOf(addTypes.get(index).value);
                } else if (adapterView.getId() == R.id.type_list) {
                    // Rows in type_list are offset by one into addTypes, so index 2 there maps to
                    // addTypes.get(3); the other lists map index to index.
                    type = Integer.valueOf(addTypes.get(index + 1).value);
                } else {
                    type = Integer.valueOf(addTypes.get(index).value);
                }
                Intent intent = presenter.buildIntent(type, presenter.getTabName());
                // Uses request code 22360, so a 22361 result from the publish screen scrolls to
                // the top and refreshes.
                startActivityForResult(intent, 22360);
                addTypePopup.dismissPopup();
            }
        }, "ugc_list");
        addTypePopup.showPopupWindow();
    }

    private void showItemMenu(View v) {
        // The menu button's tag must be a UGCItemInfo.
        final UGCItemInfo info = (UGCItemInfo) v.getTag();
        int[] location = new int[2];
        int[] listLocation = new int[2];
        v.getLocationInWindow(location);
        listView.getLocationInWindow(listLocation);
        int listHeight = listView.getHeight();
        // Post items whose operationType equals the IDLE value get the shorter x168 menu height;
        // all others use x254.
        boolean idle = String.valueOf(UGCTypeEnums.IDLE.value()).equals(info.model.operationType);
        int height;
        if (idle) {
            height = getResources().getDimensionPixelOffset(R.dimen.x168);
        } else {
            height = getResources().getDimensionPixelOffset(R.dimen.x254);
        }

        UGCItemMenu popupWindow;
        // The space below the button is the list's bottom edge minus the button's top; for
        // example, a list at y=200 with height 1600 and a button at y=1700 leaves 100 px, below a
        // 254 px menu, so mode 1 is chosen.
        if ((listLocation[1] + listHeight) - location[1] >= height) {
            popupWindow = new UGCItemMenu(getContext(), info, idle, 0);
        } else {
            popupWindow = new UGCItemMenu(getContext(), info, idle, 1);
        }

        popupWindow.setListener(new UGCItemMenu.UGCItemActionListener() {
            @Override
            public void onShare(View view) {
                // Share reads the position from the tapped view's tag, while the other actions use
                // the captured info.
                listView.setTag(((UGCItemInfo) view.getTag()).position);
                presenter.updateCommentCount(((UGCItemInfo) view.getTag()).position, "http://pic.community.example/logo/app.png");
            }

            @Override
            public void onDelete(View view) {
                listView.setTag(info.position);
                presenter.setTabIndex(info.position);
            }

            @Override
            public void onReport(View view) {
                listView.setTag(info.position);
                SendReportInfo sendReportInfo = presenter.buildReport(info);
                Intent intent = new Intent(getContext(), UGCReportActivity.class);
                intent.putExtra("extra_data1", sendReportInfo);
                startActivityForResult(intent, 22360);
            }

            @Override
            public void onComment(View view) {
                Object tag = view.getTag();
                if (tag instanceof UGCItemInfo) {
                    UGCItemInfo itemInfo = (UGCItemInfo) tag;
                    // The item goes to presenter.likeItem before the comment input opens.
                    presenter.likeItem(itemInfo);
                    showCommentPopup();
                }
            }

            @Override
            public void onCancelPraise(View view) {
                // The praise actions pass the tapped view's item to removeItem or addItem.
                presenter.removeItem((UGCItemInfo) view.getTag());
            }

            @Override
            public void onPraise(View view) {
                presenter.addItem((UGCItemInfo) view.getTag());
            }
        });

        int padding = getResources().getDimensionPixelOffset(R.dimen.x10);
        if ((listLocation[1] + listHeight) - location[1] >= height) {
            // The x offset lines the menu's right edge up with the button's right edge plus
            // padding; in mode 1 it is also lifted by height minus padding so it opens above the
            // button.
            popupWindow.getPopupWindow().showAsDropDown(v, -popupWindow.getContentWidth() + v.getWidth() + padding, 0);
        } else {
            popupWindow.getPopupWindow().showAsDropDown(v, -popupWindow.getContentWidth() + v.getWidth() + padding, -height + padding);
        }
    }

    private HelpCardShareTask.ShareTaskCallback createPopupCallback() {
        // Used by both share paths; both popups anchor on the ugc_list view and are skipped while
        // the host activity is finishing.
        return new HelpCardShareTask.ShareTaskCallback() {
            @Override
            public void showHelpCardPopup(HelpCardSharePopup popup) {
                if (!getActivity().isFinishing()) {
                    popup.showAtLocation((View) findView(R.id.ugc_list), Gravity.CENTER, 0, 0);// 显示弹出框
                }
            }

            @Override
            public void showShareCard(SharePopup popup) {
                if (!popup.isShowing() && !getActivity().isFinishing()) {
                    popup.showAtLocation((View) findView(R.id.ugc_list), Gravity.BOTTOM, 0, 0);
                }
            }

            @Override
            public void onShareFallback() {
                // A please-wait status stays up until onShareReady hides it.
                setStatus(true, R.string.please_wait);
            }

            @Override
            public void onShareReady() {
                hideLoading();
            }
        };
    }

    @Override
    public void onResume() {
        if (advertService != null) {
            // The advert service resumes before the fragment's own resume runs.
            advertService.resume();
        }
        super.onResume();
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // A refresh is requested only when entrance_type is "ugc_list" or "tab_ugc_list"; missing
        // arguments or other values do nothing.
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        String entranceType = args.getString("entrance_type");
        if (TextUtils.isEmpty(entranceType)) {
            return;
        }
        if ("ugc_list".equals(entranceType) || "tab_ugc_list".equals(entranceType)) {
            scrollToTopAndRefresh();
        }
    }

    private void requestNativeAds() {
        if (advertService != null && getContext() != null) {
            // Asks for 10 native adverts for the list's ad id; only a non-empty result reaches the
            // adapter, and failures leave any earlier adverts in place.
            advertService.requestNativeAdvertList(getContext(), TxAdvertConfig.AD_ID_UGC_LIST.getAdIdValue(),
                    10, new TencentNativeAdvertRequestResultListener() {
                        @Override
                        public void onSuccess(List<TencentAdvertInfo> result) {
                            if (ugcListAdapter != null && result != null && result.size() > 0) {
                                ugcListAdapter.setAdvertList(result);
                            }
                        }

                        @Override
                        public void onFail(int errCode, String msg) {
                        }
                    }
            );
        }
    }

    @Override
    public void onDestroy() {
        // Popups are dismissed and the refresh listener cleared before the advert service is
        // destroyed and super.onDestroy runs, so a late pull does not reach the presenter.
        if (addTypePopup != null) {
            addTypePopup.dismissPopup();
        }
        if (null != sharePopup && (sharePopup.isShowing())) {
            sharePopup.dismiss();
        }
        if (commentPopup != null) {
            // The comment popup gets its own onDestroy before it is dismissed if still showing.
            commentPopup.onDestroy();
            if (commentPopup.isPopupShowing()) {
                commentPopup.dismissPopup();
            }
        }
        if (null != pullRefreshList) {
            pullRefreshList.setOnRefreshListener(null);
        }
        if (advertService != null) {
            advertService.destroy();
        }
        super.onDestroy();
    }

    /**
     * 滚到顶部并刷新
     */
    public void scrollToTopAndRefresh() {
        // Jumps to the first row, then starts a pull-down refresh after a 300 ms delay; called
        // after matching activity results and on view state restore.
        if (listView != null) {
            listView.setSelection(0);
        }
        if (pullRefreshList != null) {
            pullRefreshList.doPullRefreshing(false, 300);
        }
    }
}
