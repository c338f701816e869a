/*
 * Shows a user's personal home page: a list header with the avatar, nickname, authentication
 * badge, level icon, community and signature sits above a paged list of UGC items. The presenter
 * owns the user info and the model list. The activity gives it an anonymous view whose callbacks
 * call the superclass and then update the header, the pull-to-refresh list, the adapter and the
 * title bar. Reaching the list end asks the presenter for the next page, and scrolling fades the
 * title bar in. A delete event from the dispatcher is deferred through a handler and then removes
 * the matching item from the presenter's list.
 */
package com.welvaza.view.social.module.ugc.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.localstore.CommonDataStore;
import app.userdata.UserDataStore;
import app.res3.DimenRes2;
import app.res6.DrawableRes2;
import app.res3.LayoutRes;
import app.res6.ResourceIds;
import app.res6.StringRes2;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.framework.imgloader.request.target.ResourceCallback;
import com.framework.imgloader.request.transition.Transition;
import com.framework.view.refresh.PullToRefreshBase;
import com.framework.view.refresh.PullToRefreshListView;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.bean.must.UserInfo;
import com.welvaza.baselib.bean.social.QuizLabel;
import com.welvaza.baselib.enums.UGCTypeEnums;
import com.welvaza.baselib.enums.UserAuthEnums;
import com.welvaza.baselib.utils.EventDispatcher;
import com.welvaza.baselib.utils.EventListener;
import com.welvaza.baselib.utils.JumpUtils;
import com.welvaza.mp.social.module.ugc.contract.PersonalHomePageView;
import com.welvaza.mp.social.module.ugc.contract.PersonalHomePagePresenterApi;
import com.welvaza.mp.social.module.ugc.model.UGCModelInfo;
import com.welvaza.mp.social.module.ugc.presenter.PersonalHomePagePresenter;
import com.welvaza.view.social.module.pgc.ui.ChannelDetailActivity;
import com.welvaza.view.social.module.pgc.ui.PictorialDetailActivity;
import com.welvaza.view.social.module.topic.activity.TopicDetailActivity;
import com.welvaza.view.social.module.ugc.adapter.UGCAdapter;

import java.util.ArrayList;

/**
 * 个人主页
 *
 */
public class PersonalHomePageActivity extends BaseActivity<PersonalHomePagePresenterApi> implements View.OnClickListener, EventListener {

    /**
     * Only scroll-to-end loading is enabled on this wrapper. It receives its load-complete and
     * no-more-data states from the presenter's view callbacks and from onPullUpToRefresh.
     */
    private PullToRefreshListView pullRefreshList;
    private ListView listView;
    /**
     * Holds the profile views, the empty layout and the list-failure image, so the presenter
     * callbacks that touch it rely on initContentView having inflated it first.
     */
    private View headerView;
    private ImageView userIconImg;
    private TextView nickNameText;
    private TextView communityNameText;
    private TextView introductionText;
    private TextView addText;
    private ImageView authImg;
    private ImageView levelImg;
    /**
     * The edit-profile entry is shown only when bindUserInfo is called with visibale true.
     */
    private ImageView personalDataImg;
    private UGCAdapter adapter;

    /**
     * 跳转到主页ugc tab
     */
    public void openMainUgcTab() {
        // Fires an implicit intent by action string, with extra_data1 set to TAB_UGC to name the
        // tab to open. It is used by the header's add (publish) entry.
        Intent intent = new Intent();
        intent.setAction("com.ganglian.uhome.action.MAIN");
        intent.putExtra("extra_data1", "TAB_UGC");
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == ResourceIds.LButton) {    // 返回按钮
            finish();
        } else if (id == ResourceIds.tx_personal_data) { // 编辑资料
            // Clears the store's need-refresh-user-info flag before leaving for either edit
            // screen.
            CommonDataStore.getInstance().setNeedRefreshUserInfo(false);
            // A sex value of "0" routes to the gender-completion screen instead of the profile
            // editor. The same check drives the red dot in bindUserInfo.
            if ("0".equals(UserDataStore.getInstance().getUser().sex)) { // 完善性别
                Intent intent = new Intent("com.ganglian.uhome.action.PERFECT_GENDER");
                CommonDataStore.getInstance().setPerfectDataEntrance(false);
                startActivity(intent);
            } else {
                Intent intent = new Intent("com.ganglian.uhome.action.PROFILE");
                startActivity(intent);
            }
        } else if (id == ResourceIds.add) { // 去发布
            openMainUgcTab();
        } else if (id == ResourceIds.user_auth_btn) { // 跳转到认证入口
           JumpUtils.openAuthentication(this);
        } else if (id == ResourceIds.user_icon_img_lay){ // click header
            // bindUserInfo sets this tag to the raw icon path. Before that the tag is not a
            // String, so the click does nothing, and an empty path is ignored as well.
            Object obj = v.getTag();
            if(obj instanceof String){
                String iconPath = (String)obj;
                if(!TextUtils.isEmpty(iconPath)) {
                    Intent intent = new Intent(("com.ganglian.uhome.action.IMAGE_LIST_VIEWER"));
                    ArrayList<String> viewerData = new ArrayList<>();
                    // The viewer gets a one-element list holding the image host prefix plus the
                    // icon path, with index 0 as the current image.
                    viewerData.add("https://pic.example" + iconPath);
                    intent.putStringArrayListExtra("image_list_path", viewerData);
                    intent.putExtra("image_current_index", 0);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addListener in loadData so the dispatcher stops delivering events to this
        // destroyed activity.
        EventDispatcher.removeListener(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // 必须设置，否则新Intent将不会被取到
        super.onNewIntent(intent);
        setIntent(intent);

        // 从个人入口进入时重新请求第一页
        String entranceType = intent.getStringExtra("entrance_type");
        // Only an entrance_type of exactly "personal" makes the presenter request page "1" again.
        // Other or missing values leave the list as it is.
        if(!TextUtils.isEmpty(entranceType) && "personal".equals(entranceType)) {
            presenter.followUser("1");
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // extra_data1 names the tab for the presenter to select and may be null when the launcher
        // sets no such extra. The home page is refreshed only after the tab is chosen.
        String linkName = getIntent().getStringExtra("extra_data1");
        presenter.selectTab(linkName);
        presenter.refreshHomePage();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Registers for dispatcher events such as ugc_delete_success, which onEvent turns into a
        // delayed removal.
        EventDispatcher.addListener(this);
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        super.initContentView(savedInstanceState);
        findViewById(ResourceIds.LButton).setOnClickListener(this);

        // init head view
        headerView = LayoutInflater.from(this).inflate(LayoutRes.personal_home_page_head, null);
        personalDataImg = headerView.findViewById(ResourceIds.tx_personal_data);
        personalDataImg.setOnClickListener(this);
        userIconImg = headerView.findViewById(ResourceIds.user_icon_img);
        // Clicks go to the avatar's container rather than the image. The container also carries
        // the icon path tag that onClick reads.
        headerView.findViewById(ResourceIds.user_icon_img_lay).setOnClickListener(this);
        nickNameText = headerView.findViewById(ResourceIds.user_nick_name_tv);
        authImg = headerView.findViewById(ResourceIds.user_auth_img);
        levelImg = headerView.findViewById(ResourceIds.user_level_img);
        communityNameText = headerView.findViewById(ResourceIds.user_community_name_tv);
        introductionText = headerView.findViewById(ResourceIds.user_introduction_tv);
        ((Button)headerView.findViewById(ResourceIds.user_auth_btn)).setOnClickListener(this);

        // init quiz list view
        pullRefreshList = findViewById(ResourceIds.user_ugc_list);
        // Pull gestures are off and the scroll-load footer is hidden, so the refresh listener's
        // pull-up callback is the only place this screen asks for more pages.
        pullRefreshList.setScrollLoadEnabled(true);
        pullRefreshList.setPullLoadEnabled(false);
        pullRefreshList.setPullRefreshEnabled(false);
        pullRefreshList.setScrollLoadFooter(false);
        pullRefreshList.setOnRefreshListener(refreshListener);
        pullRefreshList.setOnScrollListener(scrollListener);
        listView = pullRefreshList.getRefreshableView();
        listView.setDivider(null);
        listView.setDividerHeight(0);
        listView.setVerticalScrollBarEnabled(false);
        // The header is added before setAdapter, which older platform versions require for
        // ListView headers.
        listView.addHeaderView(headerView);

        // The adapter is built over the presenter's model list, and item clicks go to
        // clickListener. clickListener resolves the tagged positions against
        // presenter.getUgcModels().
        adapter = new UGCAdapter(this,
                presenter.getUgcModels(),
                LayoutRes.personal_home_page_item,
                clickListener);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The empty page is configured up front. The header's own empty layout is toggled later by
        // the view callbacks and by removeDeletedUgc.
        this.showEmptyPage(DrawableRes2.pic_default_nocontent, StringRes2.embarrassed_noting);

        addText = (TextView) headerView.findViewById(ResourceIds.add);
        addText.setOnClickListener(this);

        showLoadingView(true, StringRes2.loading);
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.personal_home_page;
    }

    @Override
    protected PersonalHomePagePresenterApi createPresenter() {
        // Each override calls the superclass first and then updates this activity's header, list
        // or adapter, all of which are fields assigned in initContentView.
        return new PersonalHomePagePresenter(new PersonalHomePageView(this) {
            @Override
            public void hideEmptyView() {
                super.hideEmptyView();
                // The empty layout lives inside the header, so the profile stays visible while the
                // empty message is shown.
                headerView.findViewById(ResourceIds.empty_lay).setVisibility(View.GONE);
            }

            @Override
            public void onLoadMoreComplete() {
                super.onLoadMoreComplete();
                pullRefreshList.onPullUpRefreshComplete();
            }

            @Override
            public void onNoMoreData() {
                super.onNoMoreData();
                pullRefreshList.showNoMoreData();
            }

            @Override
            public void showEmptyView() {
                super.showEmptyView();
                headerView.findViewById(ResourceIds.empty_lay).setVisibility(View.VISIBLE);
            }

            @Override
            public void finishPage() {
                super.finishPage();
                PersonalHomePageActivity.this.finish();
            }

            @Override
            public void showListLoadFailed() {
                super.showListLoadFailed();
                // A list-level failure keeps the list and its header visible and shows the failure
                // image inside the header.
                pullRefreshList.setVisibility(View.VISIBLE);
                headerView.findViewById(ResourceIds.load_failed_img).setVisibility(View.VISIBLE);
            }

            @Override
            public void showPageLoadFailed() {
                super.showPageLoadFailed();
                // A page-level failure hides the whole list, header included, and instead shows
                // the title container and the page's load-failed view.
                pullRefreshList.setVisibility(View.GONE);
                findViewById(ResourceIds.title_container).setVisibility(View.VISIBLE);
                findViewById(ResourceIds.load_failed).setVisibility(View.VISIBLE);
            }

            @Override
            public void refreshList() {
                super.refreshList();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void showUserInfoReadOnly() {
                super.showUserInfoReadOnly();
                // The read-only binding passes false, which hides the edit and publish entries.
                // showUserInfoEditable passes true.
                bindUserInfo(presenter.getHomeUserInfo(), false);
            }

            @Override
            public void showUserInfoEditable() {
                super.showUserInfoEditable();
                bindUserInfo(presenter.getHomeUserInfo(), true);
            }
        });
    }


    /**
     * Fills the header from user, and visibale chooses whether the edit and publish entries show.
     * It can run again on each showUserInfo callback, so most views get their visibility set in
     * both branches to clear what an earlier binding left.
     */
    private void bindUserInfo(UserInfo user, boolean visibale) {
        // The avatar's corner radius is the x10 dimension converted to pixels.
        int corners = getResources().getDimensionPixelSize(DimenRes2.x10);
        // 设置用户头像

        ImageLoaderFacade.loadUrlRounded(this, userIconImg, "https://pic.example" + user.icon, DrawableRes2.headportrait_default_160x160, corners);
        // The tag keeps the raw path without the host prefix, and onClick adds the prefix again
        // for the image viewer.
        headerView.findViewById(ResourceIds.user_icon_img_lay).setTag(user.icon);

        // 设置用户昵称
        nickNameText.setText(user.nickName);
        ((TextView) findViewById(ResourceIds.title)).setText(user.nickName);

        // 设置用户认证信息
        if (UserAuthEnums.AUTH_DEFAULT.value() == user.userAuth) { //未认证
            authImg.setVisibility(View.GONE);
        } else if (UserAuthEnums.AUTH_USER.value() == user.userAuth) { //业主
            authImg.setImageResource(DrawableRes2.label_household);
            authImg.setVisibility(View.VISIBLE);
        } else if (UserAuthEnums.AUTH_SERVICE.value() == user.userAuth) { //员工
            authImg.setImageResource(DrawableRes2.label_servicer);
            authImg.setVisibility(View.VISIBLE);
        } else if (UserAuthEnums.AUTH_OFFIC.value() == user.userAuth) { //官方
            authImg.setImageResource(DrawableRes2.label_official);
            authImg.setVisibility(View.VISIBLE);
        } else {
            // Any userAuth value outside the four known ones hides the badge, the same as the
            // unauthenticated case.
            authImg.setVisibility(View.GONE);
        }

        //设置用户的自定义等级
        if (user.levelIcon != null && !TextUtils.isEmpty(user.levelIcon)) {
            // The level icon is preloaded as a bitmap. levelImg becomes visible only inside the
            // ready callback, so until the bitmap arrives it keeps whatever visibility it had.
            ImageLoaderFacade.preload(this, "https://pic.example" + user.levelIcon, new ResourceCallback<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    levelImg.setVisibility(View.VISIBLE);
                    levelImg.setImageBitmap(resource);
                }
            });
        } else {
            levelImg.setVisibility(View.GONE);
        }

        // 设置用户园区名字
        if (user.communityName != null && !TextUtils.isEmpty(user.communityName) && user.cityName != null && !TextUtils.isEmpty(user.cityName)) {
            communityNameText.setVisibility(View.VISIBLE);
            // City and community names are joined with no separator: city "A" and community "B"
            // show "AB". If either one is empty, the line is hidden.
            communityNameText.setText(String.valueOf(user.cityName + user.communityName));
        } else {
            communityNameText.setVisibility(View.GONE);
        }

        // 设置用户个人签名
        if (user.signature != null && !TextUtils.isEmpty(user.signature)) {
            introductionText.setVisibility(View.VISIBLE);
            introductionText.setText(user.signature);
        } else {
            introductionText.setVisibility(View.GONE);
        }

        // 设置是否显示编辑图标、去发布图标
        if (visibale) {
            // The red dot below is set only in editable mode and follows the same sex "0" rule as
            // the edit click.
            personalDataImg.setVisibility(View.VISIBLE);
            addText.setVisibility(View.VISIBLE);
            /* 设置红点显示隐藏 */
            if ("0".equals(user.sex)) { //性别未完善时显示红点
                headerView.findViewById(ResourceIds.img_dot).setVisibility(View.VISIBLE);
            } else {
                headerView.findViewById(ResourceIds.img_dot).setVisibility(View.GONE);
            }
        } else {
            personalDataImg.setVisibility(View.GONE);
            addText.setVisibility(View.GONE);
        }
    }

    private PullToRefreshBase.OnRefreshListener refreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) { //上拉
            // The view state's year field serves as the current page and month as the limit. For
            // example, year 2 and month 5 request page "3" through followUser. When year is 5 and
            // month is 5, the list shows its no-more-data state instead.
            if (presenter.getViewState().year < presenter.getViewState().month) {
                int currentPageIndex = presenter.getViewState().year;
                if (currentPageIndex < presenter.getViewState().month) {
                    currentPageIndex++;
                }
                presenter.followUser(String.valueOf(currentPageIndex));
            } else {
                pullRefreshList.showNoMoreData();
            }
        }

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {//下拉
        }
    };

    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {}
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            int absTop = 0;
            if (headerView!=null) {
                // The header's top goes negative as it scrolls up. For example, a top of -60 with
                // a 120-pixel title container gives alpha 0.5 with the title hidden. From an
                // absolute top of 120 onward, the title shows at full opacity.
                absTop = Math.abs(headerView.getTop());
                int containerHeight = findViewById(ResourceIds.title_container).getHeight();
                if (absTop < containerHeight) {
                    findViewById(ResourceIds.title_container).setAlpha(Math.abs((float) absTop / containerHeight));
                    findViewById(ResourceIds.title).setVisibility(View.GONE);
                } else {
                    findViewById(ResourceIds.title).setVisibility(View.VISIBLE);
                    findViewById(ResourceIds.title_container).setAlpha(1.0f);
                }
                findViewById(ResourceIds.title_container).invalidate();
            } else {
                findViewById(ResourceIds.title).setVisibility(View.GONE);
            }
        }
    };

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            Object obj = v.getTag();
            // Item views carry their position as an Integer tag, which indexes the presenter's
            // model list. The position is also stored on listView as its tag before any screen
            // opens.
            if (id == ResourceIds.personal_ugc_view) {
                if (obj instanceof Integer) {
                    int position = (Integer) obj;
                    listView.setTag(position);
                    UGCModelInfo ugcModelInfo = presenter.getUgcModels().get(position);
                    // Collection-type items do not open a detail screen. Other types open the UGC
                    // detail for result with request code 22360, marked with entrance_type
                    // "personal".
                    if (!String.valueOf(UGCTypeEnums.COLLECTION.value()).equals(ugcModelInfo.operationType)) { //收藏类型不进入详情
                        Intent intent = new Intent(PersonalHomePageActivity.this, UGCDetailActivity.class);
                        intent.putExtra("ugc_type", ugcModelInfo.operationType);
                        intent.putExtra("obj_id", ugcModelInfo.objId);
                        intent.putExtra("obj_type", ugcModelInfo.objType);
                        intent.putExtra("entrance_type", "personal");
                        intent.putExtra("ugc_name", ugcModelInfo.content);
                        startActivityForResult(intent, 22360);
                    }
                }
            } else if (id == ResourceIds.pgc_view) {
                if (obj instanceof Integer) {
                    int pos = (Integer) obj;
                    listView.setTag(pos);
                    UGCModelInfo info = presenter.getUgcModels().get(pos);
                    Intent intent = new Intent(PersonalHomePageActivity.this, PictorialDetailActivity.class);
                    intent.putExtra("pictorial_id", info.shareId);
                    intent.putExtra("pictorial_name", info.shareTitle);
                    // A shared pictorial opens for result with the same request code only when the
                    // item is a collection. Otherwise it opens as a plain start.
                    if (String.valueOf(UGCTypeEnums.COLLECTION.value()).equals(info.operationType)) { // 收藏
                        startActivityForResult(intent, 22360);
                    } else {
                        startActivity(intent);
                    }
                }
            } else if (id == ResourceIds.topic_tag) {
                // Topic tags hold the whole model rather than a position, and its shareId and
                // shareTitle become the topic's id and name.
                if (obj instanceof UGCModelInfo) {
                    UGCModelInfo info = (UGCModelInfo) obj;
                    Intent intent = new Intent(PersonalHomePageActivity.this, TopicDetailActivity.class);
                    intent.putExtra("topic_id", info.shareId);
                    intent.putExtra("topic_name", info.shareTitle);
                    startActivity(intent);
                }
            } else if(id == ResourceIds.pgc_share_channel) {
                if(obj != null){
                    // Any non-null tag on the channel view is treated as the channel id String.
                    String channelId = (String)obj;
                    Intent intent = new Intent(PersonalHomePageActivity.this, ChannelDetailActivity.class);
                    intent.putExtra("extra_data1", channelId);
                    startActivity(intent);
                }
            }
        }
    };

    /**
     * 延迟移除已删除的ugc
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        // Only what 0 with a QuizLabel payload is handled. The Handler was created without a
        // looper argument, so it runs on the thread that built the activity.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0 && msg.obj instanceof QuizLabel) {
                removeDeletedUgc((QuizLabel) msg.obj);
            }
        }
    };

    @Override
    public void onEvent(String key, Object value) {
        if ("ugc_delete_success".equals(key)) {
            Message msg = new Message();
            msg.what = 0;
            msg.obj = value;
            // The removal is posted 300 ms later rather than done inline inside the dispatcher
            // callback.
            handler.sendMessageDelayed(msg, 300);
        }
    }
    /**
     * Removes at most the first model whose objId equals the label's labelId and whose objType
     * equals its labelName, then shows or hides the header's empty layout based on the remaining
     * size. With a null or empty list it does nothing, not even toggling the empty layout.
     */
    private void removeDeletedUgc(QuizLabel quiz) {
        if (presenter.getUgcModels() != null && presenter.getUgcModels().size() > 0) {
            for (int i = 0; i < presenter.getUgcModels().size(); i++) {
                UGCModelInfo label = presenter.getUgcModels().get(i);
                if (label != null) {
                    // For example, a label with labelId "7" and labelName "2" removes only the
                    // first model that has objId "7" and objType "2".
                    if (label.objId.equals(quiz.labelId) && label.objType.equals(quiz.labelName)) {
                        presenter.getUgcModels().remove(i);
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        break;
                    }
                }
            }
            if (presenter.getUgcModels().size() == 0) {
                headerView.findViewById(ResourceIds.empty_lay).setVisibility(View.VISIBLE);
            } else {
                headerView.findViewById(ResourceIds.empty_lay).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onRefresh() {}

}
