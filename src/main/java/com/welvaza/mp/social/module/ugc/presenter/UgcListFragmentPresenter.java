/*
 * Runs the neighbourhood feed screen as a presenter between a UgcListView and a
 * NeighborhoodRequest. It fetches pages of posts into one shared list, inserts advert placeholder
 * rows by configuration, and reloads an item's comment thread after each reply or comment change.
 * Praise, cancel-praise, reply, report, share-tracking and share-dialog actions act on an item or
 * list position the view supplies. A reply is a two-step exchange: likeItem or replyChild first
 * records the target in the reply fields, then onTabSelected sends the typed text using them.
 * Broadcast events from EventDispatcher can remove deleted or reported posts and refresh the
 * red-point badge.
 */
package com.welvaza.mp.social.module.ugc.presenter;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import app.localstore.CommonDataStore;
import app.localstore.RedPointCache;
import app.advert.service.AdvertConfigManager;
import app.userdata.UserDataStore;
import app.common.social.module.R;
import app.cms.request.NeighborhoodRequest;

import com.framework.initializer.AppInitializer;
import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.raltero.analysis.event.BehaviorsEventEnum;
import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.baselib.bean.advert.AdvertGroup;
import com.welvaza.baselib.bean.advert.AdvertStatus;
import com.welvaza.baselib.bean.common.DateParts;
import com.welvaza.baselib.bean.must.UserInfo;
import com.welvaza.baselib.bean.social.QuizLabel;
import com.welvaza.baselib.config.ShareChanel;
import com.welvaza.baselib.config.TxAdvertConfig;
import com.welvaza.baselib.enums.BbsBussEnums;
import com.welvaza.baselib.enums.BbsOperationEnums;
import com.welvaza.baselib.enums.IntegralBussEnums;
import com.welvaza.baselib.enums.UGCTypeEnums;
import com.welvaza.baselib.mp.integralchange.IntegralModuleCodeEnums;
import com.welvaza.baselib.router.ModuleRouter;
import com.welvaza.baselib.router.UpdateGrowthIntegralUtil;
import com.welvaza.baselib.utils.EventDispatcher;
import com.welvaza.baselib.utils.EventListener;
import com.welvaza.baselib.utils.EventTracker;
import com.welvaza.baselib.utils.IntegralReportPresenter;
import com.welvaza.mp.social.base.model.AddTypeDialogInfo;
import com.welvaza.mp.social.module.ugc.contract.UgcListFragmentPresenterApi;
import com.welvaza.mp.social.module.ugc.contract.UgcListView;
import com.welvaza.mp.social.module.ugc.enums.AddUGCTypeEnums;
import com.welvaza.mp.social.module.ugc.model.ChildComment;
import com.welvaza.mp.social.module.ugc.model.SendReportInfo;
import com.welvaza.mp.social.module.ugc.model.UGCInfo;
import com.welvaza.mp.social.module.ugc.model.UGCItemInfo;
import com.welvaza.mp.social.module.ugc.model.UGCModelInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements both the presenter contract and EventListener, so the instance is registered with
 * EventDispatcher for its whole lifetime and receives onEvent callbacks until onDestroy.
 */
public class UgcListFragmentPresenter extends BasePresenter<NeighborhoodRequest, UgcListView> implements
    UgcListFragmentPresenterApi,
    EventListener {
    /**
     * Logged-in user captured at construction; getUserInfo reloads it from UserDataStore only if
     * it is null.
     */
    private UserInfo currentUser;
    /**
     * Id of the comment being answered; an empty value makes onTabSelected treat the reply as a
     * reply to the whole post, and refreshList deletes the comment with this id.
     */
    private String replyId;
    private String replyNick;
    private String replyUserId;
    private String replyContent;
    /**
     * Root comment of the thread being answered, chosen in replyChild so nested replies stay
     * grouped under one top-level comment.
     */
    private String sourceCommentId;
    /**
     * Post that the pending reply or comment deletion refers to; it is set by likeItem and
     * replyChild and read by onTabSelected and refreshList.
     */
    private UGCItemInfo currentItem;
    /**
     * Scope sent as "scopeId" with every page request; openTopic can replace it, and getKeyword
     * restores "3" when it has been emptied.
     */
    public String scopeId = "3";
    protected String regionCode;
    protected String communityId;
    /**
     * The default differs from "tab_ugc_list", so onRefresh and onEvent refresh the red point only
     * after loadTopic sets that name.
     */
    protected String tabName = "ugc_list";
    /**
     * True after likeItem (reply to the post itself), false after replyChild (reply to a comment);
     * it becomes the "isParent" flag "1" or "2".
     */
    private boolean replyingToItem = false;
    /**
     * Single backing list shared with the view through getItems; it holds posts and advert
     * placeholder rows, and every add, remove and comment update mutates it in place.
     */
    private ArrayList<UGCItemInfo> ugcItems = new ArrayList<>();
    /**
     * Paging state: year holds the page number last returned by the server and month holds the
     * total page count, as filled in setKeyword.
     */
    DateParts pageState = new DateParts();
    /**
     * Advert configuration fetched in resetList and used by setKeyword when it inserts placeholder
     * rows into each page.
     */
    private AdvertGroup advertInfo;

    // the base class keeps the model as 'model'; this presenter reads it as request
    private final NeighborhoodRequest request = model;

    /**
     * Registers with EventDispatcher immediately and caches the current user; the registration is
     * undone only in onDestroy.
     */
    public UgcListFragmentPresenter(UgcListView view) {
        super(view);
        List<String> picList = new ArrayList<>();
        EventDispatcher.addListener(this);
        currentUser = UserDataStore.getInstance().getUser();
        String ugcTopicId = "";
        String ugcTopicType = "";
        if (view.getActivity().getIntent() != null) {
            ugcTopicId = view.getActivity().getIntent().getStringExtra("obj_id");
            ugcTopicType = view.getActivity().getIntent().getStringExtra("obj_type");
        }
    }

    /**
     * Returns the current scope id, putting back the default "3" when it is empty or null.
     */
    @Override
    public String getKeyword() {
        if (TextUtils.isEmpty(scopeId)) scopeId = "3";
        return scopeId;
    }

    /**
     * Despite its name, deletes the comment identified by replyId on the post in currentItem and
     * then reloads that post's comments; it does nothing when no post has been selected.
     */
    @Override
    public void refreshList() {
        if (null != currentItem) {
            Map<String, String> params = new HashMap<>();
            params.put("objId", replyId);
            params.put("objType", currentItem.model.objType);
            // Success and an empty response are both treated as a completed deletion and trigger a
            // comment reload, while errors and failures only show a toast.
            request.deleteBbsComment(params, new IntegralReportPresenter(view) {
                @Override
                public void onDataLoaded(Object data) {
                    if (currentItem != null) {
                        loadTopicDetail(currentItem.model.objId, currentItem.model.objType);
                    }
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    view.showToast(errorMsg);
                }

                @Override
                public void onEmpty(String msg) {
                    if (currentItem != null)
                        loadTopicDetail(currentItem.model.objId, currentItem.model.objType);
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    view.showToast(errorMsg);
                }
            });
        }
    }

    /**
     * Runs on the UI thread because the view's red-point badge is a UI element and the caller's
     * thread is not known.
     */
    @Override
    public void onRefresh() {
        view.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getTabName().equals("tab_ugc_list")){
                    view.refreshRedPoint();
                }
            }
        });
    }

    /**
     * Lazily falls back to the user's city name when no region code has been set through openLink;
     * the value is then cached in regionCode.
     */
    @Override
    public String getCityName() {
        if (TextUtils.isEmpty(regionCode)) {
            regionCode = currentUser.cityName;
        }
        return regionCode;
    }

    /**
     * Lazily falls back to the user's community id when none was set through setCommunityId;
     * setKeyword sends this value with every page request.
     */
    public String getCommunityId() {
        if (TextUtils.isEmpty(communityId)) {
            communityId = currentUser.communityId;
        }
        return communityId;
    }

    @Override
    public List<UGCItemInfo> getItems() {
        return ugcItems;
    }

    /**
     * Builds the seven entries of the publish-type dialog in list order, each with an icon, the
     * enum's tag name and its numeric value as a string; buildIntent later maps that value back to
     * an action.
     */
    @Override
    public List<AddTypeDialogInfo> getAddTypes() {
        List<AddTypeDialogInfo> mDatas = new ArrayList<AddTypeDialogInfo>();
        mDatas.add(new AddTypeDialogInfo(R.drawable.icon_release_canyuhuati, AddUGCTypeEnums.JOIN_TOPIC.tagName(), Integer.toString(AddUGCTypeEnums.JOIN_TOPIC.value())));
        mDatas.add(new AddTypeDialogInfo(R.drawable.icon_release_huzhu, AddUGCTypeEnums.HELP.tagName(), Integer.toString(AddUGCTypeEnums.HELP.value())));
        mDatas.add(new AddTypeDialogInfo(R.drawable.icon_release_ershou, AddUGCTypeEnums.SECONDE_HAND.tagName(), Integer.toString(AddUGCTypeEnums.SECONDE_HAND.value())));
        mDatas.add(new AddTypeDialogInfo(R.drawable.icon_release_zujie, AddUGCTypeEnums.LEND.tagName(), Integer.toString(AddUGCTypeEnums.LEND.value())));
        mDatas.add(new AddTypeDialogInfo(R.drawable.icon_release_xiaoshengyi, AddUGCTypeEnums.SMALLBUS.tagName(), Integer.toString(AddUGCTypeEnums.SMALLBUS.value())));
        mDatas.add(new AddTypeDialogInfo(R.drawable.icon_release_zengsong, AddUGCTypeEnums.GIFT.tagName(), Integer.toString(AddUGCTypeEnums.GIFT.value())));
        mDatas.add(new AddTypeDialogInfo(R.drawable.icon_release_liaotian, AddUGCTypeEnums.CHAT.tagName(), Integer.toString(AddUGCTypeEnums.CHAT.value())));
        return mDatas;
    }

    /**
     * Requests the next page while the last page number is below the total, otherwise tells the
     * view loading has finished.
     */
    @Override
    public void loadMore() {
        // For example, after page 2 of 5 it calls setKeyword("3"); after page 5 of 5 it only calls
        // finishLoadMore.
        if (pageState.year < pageState.month) {
            setKeyword(String.valueOf(pageState.year + 1));
        } else {
            view.finishLoadMore();
        }
    }

    /**
     * Fetches the advert configuration for the feed; it must run before a page loads, because
     * setKeyword reads advertInfo when inserting placeholders.
     */
    @Override
    public void resetList() {
        advertInfo = AdvertConfigManager.getInstance().getAdvertByConfig(TxAdvertConfig.AD_ID_UGC_LIST);
        // This is the same condition insertAdvertItems checks, so the view loads an advert exactly
        // when placeholder rows will be inserted.
        if (advertInfo != null && advertInfo.isShowLimitReached() && !advertInfo.isInShowTime()) {
            view.loadAdvert();
        }
    }

    /**
     * Unregisters from EventDispatcher before the base teardown so no further events reach a
     * destroyed view.
     */
    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        EventDispatcher.removeListener(this);
        super.onDestroy(owner);
    }

    /**
     * Only stores the region code that getCityName will then return; no request is made.
     */
    @Override
    public void openLink(String regionCode) {
        this.regionCode = regionCode;
    }

    @Override
    public String getTabName() {
        return tabName;
    }

    /**
     * Despite its name, loads one page of the feed; the argument is sent as "pageNo", and every
     * result is handled in preProcess rather than onDataLoaded.
     */
    @Override
    public void setKeyword(String pageNumber) {
        // An optional pinned post id and type from CommonDataStore are sent with the request when
        // present, and both are cleared after the first successful response.
        String ugcTopicId = CommonDataStore.getInstance().getUgcTopLineObjId();
        String ugcTopicType = CommonDataStore.getInstance().getUgcTopLineObjType();
        Map<String, String> queryParam = new HashMap<>();
        queryParam.put("scopeId", scopeId);
        queryParam.put("communityId", getCommunityId());
        queryParam.put("moduleId", "2");
        queryParam.put("pageNo", pageNumber);
        queryParam.put("pageLimit", "20");
        if (ugcTopicId != null && !TextUtils.isEmpty(ugcTopicId)) queryParam.put("objId", ugcTopicId);
        if (ugcTopicType != null && !TextUtils.isEmpty(ugcTopicType))
            queryParam.put("objType", ugcTopicType);
        request.loadNeighborhoodMoreV2(queryParam, new TypedResponseCallback<UGCInfo>() {
            @Override
            public void onDataLoaded(UGCInfo ugcInfo) {

            }

            // preProcess sees the raw response before the typed callbacks, so it stops the
            // load-more spinner whatever the result code is.
            @Override
            public void preProcess(IRequest request, IResponse response) {
                view.finishLoadMore();
                if (response.getResultCode() == 0) {
                    view.hideErrorView();
                    // Clearing the pinned id and type here means only the first successful request
                    // carries them, and later pages and refreshes do not.
                    CommonDataStore.getInstance().setUgcTopLineObjId("");
                    CommonDataStore.getInstance().setUgcTopLineObjType("");
                    if (response.getResultData() instanceof UGCInfo) {
                        UGCInfo ugcInfo = (UGCInfo) response.getResultData();
                        pageState.year = ugcInfo.pageNo;
                        pageState.month = ugcInfo.totalPage;
                        // Page 1 means a fresh load, so the shared list is cleared and the
                        // load-more state reset before new rows are appended; later pages are
                        // appended after the existing rows.
                        if (1 == pageState.year) {
                            ugcItems.clear();
                            view.onFirstPageLoaded();
                            view.resetLoadMoreState();
                        }
                        // Placeholders go into the page's own list before it is appended, so
                        // advert positions are counted per page rather than across the whole feed.
                        insertAdvertItems(ugcInfo.neighborhood, advertInfo);
                        ugcItems.addAll(ugcInfo.neighborhood);
                        // The empty view is decided after appending, so a later page with no rows
                        // keeps the earlier rows visible.
                        if (ugcItems.size() == 0){
                            view.showEmptyView();
                        }else {
                            view.hideEmptyView();
                        }
                        view.notifyListChanged();
                        view.finishRefresh();
                        // 处理红点
                        if (ugcInfo.isHasNewDate.equals("1")) {
                            // A server flag of "1" marks new content; the badge is stored in
                            // RedPointCache under "RES_NEIGHBOR" before the view refreshes it.
                            RedPointCache.getInstance().addRedPoint("RES_NEIGHBOR");
                            view.refreshRedPoint();
                        }
                    }
                }
            }

            // onError only shows a toast, while onFailure also replaces the list with the error
            // view.
            @Override
            public void onError(int errorCode, String errorMsg) {
                view.showToast(errorMsg);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                view.showToast(errorMsg);
                view.showErrorView();
            }

            @Override
            public void onEmpty(String msg) {

            }
        });
    }

    /**
     * Only replaces the scope id used by the next setKeyword call; no request is made here.
     */
    @Override
    public void openTopic(String topicId) {
        scopeId = topicId;
    }

    @Override
    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    /**
     * Despite its name, sends message as a reply on the post in currentItem, using the target
     * recorded by likeItem or replyChild; it returns early when no post is selected.
     */
    @Override
    public void onTabSelected(String message) {
        final UGCItemInfo temp_item = currentItem;
        if (temp_item == null) {
            return;
        }
        UGCModelInfo model_item = temp_item.model;
        final String operationType = model_item.operationType;
        final String objId = model_item.objId;
        final String objType = model_item.objType;
        // For example, after likeItem the flag is "1"; after replyChild it is "2".
        final String isParent = replyingToItem ? "1" : "2";
        if (String.valueOf(UGCTypeEnums.HELP.value()).equals(operationType)) {
            EventTracker.track(AppInitializer.getContext(), BehaviorsEventEnum.REPLY_HELP, String.valueOf(objId), model_item.content, "1", isParent);
        }
        if (String.valueOf(UGCTypeEnums.TOPIC.value()).equals(operationType)) {
            EventTracker.track(AppInitializer.getContext(), BehaviorsEventEnum.REPLY_TITLE, model_item.shareId, model_item.shareTitle, isParent);
        }
        if (String.valueOf(UGCTypeEnums.PGCSHARE.value()).equals(operationType)) {
            EventTracker.track(AppInitializer.getContext(), BehaviorsEventEnum.REPLY_HELP, objId, model_item.content, "2", isParent);
        }
        // The community label combines the user's region name and city name after a fixed prefix.
        String communityInfo = "来自" + currentUser.regionName + " " + currentUser.cityName;
        // The creator name is the nickname, or the user name when the nickname is empty.
        String creator = TextUtils.isEmpty(currentUser.nickName) ? currentUser.userName : currentUser.nickName;
        // Only help, topic and PGC-share posts accept replies here; for any other operation type
        // the method only runs the tracking checks above and sends nothing.
        if (String.valueOf(UGCTypeEnums.PGCSHARE.value()).equals(operationType) ||
            String.valueOf(UGCTypeEnums.HELP.value()).equals(operationType) ||
            String.valueOf(UGCTypeEnums.TOPIC.value()).equals(operationType)) {
            Map<String, String> params = new HashMap<>();
            params.put("quizId", objId);
            params.put("answContent", message);
            params.put("userId", currentUser.userId);
            params.put("creator", creator);
            params.put("communityName", communityInfo);
            params.put("communityId", currentUser.communityId);
            // An empty replyId means a reply to the post itself; with replyingToItem it attaches
            // the post text, its first picture or "", and the author id for the notification
            // message.
            if (TextUtils.isEmpty(replyId)) {
                if (replyingToItem) {
                    params.put("objTitleForMsg", model_item.content);
                    if (model_item.picture.size() > 0) {
                        params.put("objPicUrlForMsg", model_item.picture.get(0));
                    } else {
                        params.put("objPicUrlForMsg", "");
                    }
                    params.put("byReviewUserId", currentItem.user.userId);
                }
            } else {
                // A reply to a comment names the answered comment, its author and its text, and
                // the thread root chosen in replyChild.
                params.put("sourceCommentId", sourceCommentId);
                params.put("byReviewId", replyId);
                params.put("byReviewNick", replyNick);
                params.put("byReviewUserId", replyUserId);
                params.put("objTitleForMsg", replyContent);
            }
            params.put("objType", objType);
            params.put("parentObjId", objId);
            params.put("parentObjType", objType);
            params.put("operationType", operationType);
            params.put("isParent", isParent);
            // The loading dialog is dismissed in preProcess, which runs for every outcome.
            view.showLoadingDialog(false, R.string.creating);
            // The IntegralReportPresenter is built with the neighbourhood-circle module code, so a
            // successful reply goes through that module's points reporting.
            request.saveQuizAnswer(params, new IntegralReportPresenter(view, IntegralModuleCodeEnums.NEIGHBORHOODCIRCLE.value()) {
                @Override
                public void onDataLoaded(Object data) {
                    if (currentItem != null)
                        loadTopicDetail(currentItem.model.objId, currentItem.model.objType);
                    view.resetReplyInput();
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    view.showToast(errorMsg);
                }

                @Override
                public void preProcess(IRequest request, IResponse response) {
                    view.dismissLoadingDialog();
                }

                @Override
                public void onEmpty(String msg) {
                    if (currentItem != null)
                        loadTopicDetail(currentItem.model.objId, currentItem.model.objType);
                    view.resetReplyInput();
                }

                // Every failure path ends by resetting the reply input, so the typed text is
                // cleared whether or not the server accepted it.
                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    // Code -5 reloads comments and shows the server message only for comment
                    // replies; code 1001 shows the sensitive-words string and reloads; any other
                    // code only shows the message.
                    if (-5 == errorCode && !replyingToItem) {
                        loadTopicDetail(currentItem.model.objId, currentItem.model.objType);
                        view.showToast(errorMsg);
                    } else if (1001 == errorCode) {
                        // 包含敏感词
                        view.showToastRes(R.string.have_sensitive_words);
                        if (currentItem != null)
                            loadTopicDetail(currentItem.model.objId, currentItem.model.objType);
                    } else {
                        view.showToast(errorMsg);
                    }
                    view.resetReplyInput();
                }
            });
        }
    }

    @Override
    protected NeighborhoodRequest createModel() {
        return new NeighborhoodRequest();
    }

    /**
     * Despite its name, sends a praise for the item's post and marks it praised locally; nothing
     * happens when the post id is empty.
     */
    @Override
    public void removeItem(UGCItemInfo item) {
        UserInfo user_info = item.user;
        UGCModelInfo model_item = item.model;
        if (!TextUtils.isEmpty(String.valueOf(model_item.objId))) {
            if (String.valueOf(UGCTypeEnums.TOPIC.value()).equals(model_item.operationType)) {
                EventTracker.track(AppInitializer.getContext(), BehaviorsEventEnum.LIKE_TITLE, String.valueOf(model_item.shareId), String.valueOf(model_item.shareTitle), "1");
            } else if (String.valueOf(UGCTypeEnums.HELP.value()).equals(model_item.operationType)) {
                EventTracker.track(AppInitializer.getContext(), BehaviorsEventEnum.LIKE_HELP, String.valueOf(model_item.objId), String.valueOf(model_item.content), "1", "1");
            } else if (String.valueOf(UGCTypeEnums.PGCSHARE.value()).equals(model_item.operationType)) {
                EventTracker.track(AppInitializer.getContext(), BehaviorsEventEnum.LIKE_HELP, String.valueOf(model_item.objId), String.valueOf(model_item.content), "2", "1");
            }
            // Reads a fresh user from UserDataStore into a local variable that hides the field, so
            // the praise request uses the store's current user rather than the cached one.
            UserInfo currentUser = UserDataStore.getInstance().getUser();
            String communityInfo = "来自" + currentUser.regionName + " " + currentUser.cityName;
            Map<String, String> paras = new HashMap<>();
            paras.put("objId", String.valueOf(model_item.objId));
            // Topic posts are sent with the QUESTION business type; every other post keeps its own
            // objType.
            paras.put("objType", model_item.objType.equals(String.valueOf(UGCTypeEnums.TOPIC.value())) ? String.valueOf(BbsBussEnums.QUESTION.value()) : model_item.objType);
            paras.put("type", String.valueOf(BbsOperationEnums.PRAISE.value()));
            paras.put("userId", currentUser.userId);
            if (model_item.picture.size() > 0) {
                paras.put("objPicUrlForMsg", model_item.picture.get(0));
            }
            paras.put("objTitleForMsg", model_item.content);
            paras.put("byReviewUserId", user_info.userId);
            paras.put("communityName", communityInfo);
            paras.put("parentObjId", model_item.objId);
            paras.put("creator", currentUser.nickName);
            paras.put("parentObjType", model_item.objType);
            paras.put("operationType", model_item.operationType);
            paras.put("isParent", "1");
            // Uses the neighbourhood-circle module code for points reporting, as replies do.
            request.savePraise(paras, new IntegralReportPresenter(view, IntegralModuleCodeEnums.NEIGHBORHOODCIRCLE.value()) {
                @Override
                public void onDataLoaded(Object data) {
                    // Success and an empty response both mark the post praised, and the guard
                    // keeps a repeated callback from counting the same praise twice.
                    if (!"1".equals(model_item.isPraise)) {
                        model_item.isPraise = "1";
                        model_item.praiseCount++;
                        view.notifyListChanged();
                    }
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    view.showToast(errorMsg);
                }

                @Override
                public void onEmpty(String msg) {
                    if (!"1".equals(model_item.isPraise)) {
                        model_item.isPraise = "1";
                        model_item.praiseCount++;
                        view.notifyListChanged();
                    }
                }

                // A missing server message is replaced with the praise_fail string so the toast is
                // never blank.
                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    if (TextUtils.isEmpty(errorMsg)) {
                        errorMsg = view.getActivity().getString(R.string.praise_fail);
                    }
                    view.showToast(errorMsg);
                }
            });
        }
    }

    /**
     * Despite its name, only selects a post as the reply target: replyId and sourceCommentId are
     * cleared so onTabSelected takes the reply-to-post path.
     */
    @Override
    public void likeItem(UGCItemInfo item) {
        currentItem = item;
        replyingToItem = true;
        sourceCommentId = "";
        replyId = "";
        replyNick = currentItem.user.nickName;
        replyUserId = currentItem.user.userId;
        replyContent = currentItem.model.shareContent;
    }

    /**
     * Reloads the user from UserDataStore only when the cached user is null; otherwise it returns
     * the user captured earlier.
     */
    @Override
    public UserInfo getUserInfo() {
        if (currentUser == null) {
            currentUser = UserDataStore.getInstance().getUser();
        }
        return currentUser;
    }

    /**
     * Only stores the tab name; a value of "tab_ugc_list" turns on red-point refreshes in
     * onRefresh and onEvent.
     */
    @Override
    public void loadTopic(String tabName) {
        this.tabName = tabName;
    }

    /**
     * Despite its name, acts on the post at the given list position: idle-goods posts get a status
     * update with "3", and every other post has its join history deleted.
     */
    @Override
    public void setTabIndex(int position) {
        // The position must be within the list, since ArrayList.get throws
        // IndexOutOfBoundsException for any other index.
        UGCItemInfo itemInfo = ugcItems.get(position);
        if (itemInfo != null) {
            UGCModelInfo ugcModelInfo = itemInfo.model;
            if (ugcModelInfo != null) {
                view.showLoadingDialog(true, R.string.creating);
                // Both branches only show toasts on error and dismiss the loading dialog in
                // preProcess; they do not change the local list.
                if (String.valueOf(UGCTypeEnums.IDLE.value()).equals(ugcModelInfo.operationType)) {
                    Map<String, String> param = new HashMap<>();
                    param.put("goodsId", ugcModelInfo.objId);
                    param.put("status", "3");
                    request.updateIdleGoodsStatus(param, ugcModelInfo.objType, new IntegralReportPresenter(view) {
                        @Override
                        public void onDataLoaded(Object data) {

                        }

                        @Override
                        public void onEmpty(String msg) {

                        }

                        @Override
                        public void onFailure(int errorCode, String errorMsg) {
                            view.showToast(errorMsg);
                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            view.showToast(errorMsg);
                        }

                        @Override
                        public void preProcess(IRequest request, IResponse response) {
                            view.dismissLoadingDialog();
                        }
                    });
                } else {
                    Map<String, String> objParam = new HashMap<>();
                    objParam.put("objId", ugcModelInfo.objId);
                    objParam.put("objType", ugcModelInfo.objType);
                    request.deleteJoinHistory(objParam, new IntegralReportPresenter(view) {
                        @Override
                        public void onDataLoaded(Object data) {
                        }

                        @Override
                        public void onEmpty(String msg) {

                        }

                        @Override
                        public void onFailure(int errorCode, String errorMsg) {
                            view.showToast(errorMsg);
                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            view.showToast(errorMsg);
                        }

                        @Override
                        public void preProcess(IRequest request, IResponse response) {
                            view.dismissLoadingDialog();
                        }
                    });
                }
            }
        }
    }

    /**
     * Grants the share reward through the growth-integral router utility when one is registered;
     * any exception is printed and swallowed so a share never fails because of it.
     */
    @Override
    public void reloadData() {
        try {
            UpdateGrowthIntegralUtil growthIntegralUtil = ModuleRouter.getGrowthIntegralUtil();
            if (growthIntegralUtil != null) {
                growthIntegralUtil.updateGrowthIntegral(getView().getActivity(), IntegralBussEnums.SHARE.value(), IntegralModuleCodeEnums.NEIGHBORHOODCIRCLE.value());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads a post's comment thread; the results are applied in preProcess to every list row
     * whose objId matches.
     */
    @Override
    public void loadTopicDetail(final String objId, final String objType) {
        view.showLoadingDialog(true, R.string.loading);
        Map<String, String> children_paras = new HashMap<>();
        children_paras.put("objId", objId);
        children_paras.put("objType", objType);
        request.loadComments(children_paras, new TypedResponseCallback<ArrayList<ChildComment>>() {
            @Override
            public void onDataLoaded(ArrayList<ChildComment> childComment) {
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                view.showToast(errorMsg);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                view.showToast(errorMsg);
            }

            @Override
            public void preProcess(IRequest request, IResponse response) {
                view.dismissLoadingDialog();
                if (response.getResultCode() == 0) {
                    // The scan runs over the whole list and compares objId only, so each row with
                    // that id, whatever its objType, gets the same comment list.
                    for (int i = 0; i < ugcItems.size(); i++) {
                        UGCItemInfo tmp_ugc_info = ugcItems.get(i);
                        UGCModelInfo tmp_ugc_model_info = tmp_ugc_info.model;
                        // Advert placeholder rows are skipped by the null model check.
                        if (tmp_ugc_model_info != null && objId.equals(tmp_ugc_model_info.objId)) {
                            tmp_ugc_info.comment = (ArrayList<ChildComment>) response.getResultData();
                            // The displayed comment count is the size of the returned list,
                            // replacing any server-side count.
                            tmp_ugc_model_info.commentCount = String.valueOf(tmp_ugc_info.comment.size());
                            // more is 2 when the thread is already expanded or has at most three
                            // comments, else 1; for example, five comments on a collapsed row give
                            // 1, and three give 2.
                            if (tmp_ugc_info.isOpenMore) {
                                tmp_ugc_info.more = 2;
                            } else {
                                if (tmp_ugc_info.comment.size() > 3) {
                                    tmp_ugc_info.more = 1;
                                } else {
                                    tmp_ugc_info.more = 2;
                                }
                            }
                            view.notifyListChanged();
                        }
                    }
                }
            }

            @Override
            public void onEmpty(String msg) {

            }
        });
    }

    /**
     * Selects a comment as the reply target; the position must be within the list, which is read
     * through getItems.
     */
    @Override
    public void replyChild(int position, ChildComment itemInfo) {
        currentItem = getItems().get(position);
        replyingToItem = false;
        // A byReviewId that is null, "0" or empty means the comment is itself a root, so its own
        // id becomes the thread root; for example, id "42" with byReviewId "7" gives root "7", and
        // with "0" gives "42".
        if (itemInfo.comment.byReviewId != null &&
            !"0".equals(itemInfo.comment.byReviewId) &&
            !TextUtils.isEmpty(itemInfo.comment.byReviewId)) {
            sourceCommentId = itemInfo.comment.byReviewId;
        } else {
            sourceCommentId = itemInfo.comment.id;
        }
        // Setting a non-empty replyId makes onTabSelected take the reply-to-comment path.
        replyId = itemInfo.comment.id;
        replyNick = itemInfo.user.nickName;
        replyUserId = itemInfo.user.userId;
        replyContent = itemInfo.comment.content;
    }

    /**
     * Builds a report form from the current user as informant and the item's author and post as
     * the reported content.
     */
    @Override
    public SendReportInfo buildReport(UGCItemInfo info) {
        UserInfo userInfo = info.user;
        UGCModelInfo modelInfo = info.model;
        String operationType = modelInfo.operationType;
        String objId = modelInfo.objId;
        String objType = modelInfo.objType;
        String content = modelInfo.content;
        // Idle-goods posts report their title and body joined by a full-width comma.
        if (String.valueOf(UGCTypeEnums.IDLE.value()).equals(operationType)) {
            content = modelInfo.title + "，" + modelInfo.content;
        }
        ArrayList<String> picture = modelInfo.picture;
        String imgPaths = "";
        // ArrayList.toString gives "[a, b]", so removing the brackets leaves "a, b"; with no
        // pictures the field stays "".
        if (picture != null && picture.size() > 0) {
            imgPaths = modelInfo.picture.toString().replace("[", "").replace("]", "");
        }
        SendReportInfo reportInfo = new SendReportInfo();
        reportInfo.informantId = getUserInfo().userId;
        reportInfo.informantNickname = getUserInfo().nickName;
        reportInfo.byReportedId = userInfo.userId;
        reportInfo.byReportedNickname = userInfo.nickName;
        reportInfo.byReportedContId = objId;
        reportInfo.byReportedContTypeCode = objType;
        reportInfo.byReportedContDetails = content;
        reportInfo.byReportedContImages = imgPaths;
        return reportInfo;
    }

    // 按广告配置的间隔在列表中插入广告占位项
    private void insertAdvertItems(@Nullable List<UGCItemInfo> items, @Nullable AdvertGroup advert) {
        // Inserts advert placeholders only for a non-empty page and only under the same advert
        // condition resetList checks.
        if (items == null || items.size() == 0) return;
        if (advert == null || !advert.isShowLimitReached() || advert.isInShowTime()) return;
        int itemsSize = items.size();
        int adGroupSize = advert.groupCount;
        // A page shorter than one advert group gets no placeholder.
        if (adGroupSize <= 0 || itemsSize < adGroupSize) return;
        // end counts placeholders inserted so far; insert is the candidate count, assigned only
        // when the modulo test passes because && short-circuits.
        int index, insert, end = 0;
        // The loop bound is the page's original size, so inserted rows do not extend it; i always
        // refers to an original row.
        for (int i = 0; i < itemsSize; i++) {
            index = i + 1;
            // A placeholder is due at each row number offset by showAdvCount by a multiple of
            // groupCount, as long as the page holds groupCount rows for every placeholder so far;
            // Java's remainder keeps the sign, so negative multiples also match.
            if ((index - advert.showAdvCount) % advert.groupCount == 0
                && itemsSize >= advert.groupCount * (insert = end + 1)) {
                end = insert;
                UGCItemInfo advertItem = new UGCItemInfo();
                AdvertStatus advertListItem = new AdvertStatus();
                advertListItem.enabled = false;
                advertListItem.message = TxAdvertConfig.AD_ID_UGC_LIST.getApiCode();
                advertItem.txAdListItemInfo = advertListItem;
                // Adding the count of earlier placeholders shifts the index into the grown list;
                // for example, 10 rows, groupCount 4 and showAdvCount 2 give placeholders after
                // the 1st and 5th original rows, while row 10 fails because 10 < 12.
                items.add(i + end - 1, advertItem);
            }
        }
    }

    /**
     * Despite its name, cancels the user's praise on the post and marks it unpraised locally;
     * nothing happens when the post id is empty.
     */
    @Override
    public void addItem(UGCItemInfo item) {
        UGCModelInfo model_item = item.model;
        if (!TextUtils.isEmpty(model_item.objId)) {
            UserInfo currentUser = UserDataStore.getInstance().getUser();
            Map<String, String> paras = new HashMap<>();
            paras.put("objId", String.valueOf(model_item.objId));
            paras.put("objType", model_item.objType.equals(String.valueOf(UGCTypeEnums.TOPIC.value())) ? String.valueOf(BbsBussEnums.QUESTION.value()) : model_item.objType);
            paras.put("type", String.valueOf(BbsOperationEnums.PRAISE.value()));
            paras.put("userId", currentUser.userId);
            request.cancelPraiseOrCollect(paras, new IntegralReportPresenter(view) {
                @Override
                public void onDataLoaded(Object data) {
                    // Success and an empty response both mark the post unpraised, and the guard
                    // keeps a repeated callback from decrementing twice.
                    if (!"0".equals(model_item.isPraise)) {
                        model_item.isPraise = "0";
                        model_item.praiseCount--;
                        view.notifyListChanged();
                    }
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    view.showToast(errorMsg);
                }

                @Override
                public void onEmpty(String msg) {
                    if (!"0".equals(model_item.isPraise)) {
                        model_item.isPraise = "0";
                        model_item.praiseCount--;
                        view.notifyListChanged();
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    if (TextUtils.isEmpty(errorMsg)) {
                        errorMsg = view.getActivity().getString(R.string.cancel_fail);
                    }
                    view.showToast(errorMsg);
                }
            });
        }
    }

    /**
     * Maps a publish-type value from getAddTypes to an intent action; only the four trading types
     * carry the route as "entrance_type", and an unknown type yields an intent with no action.
     */
    @Override
    public Intent buildIntent(int type, String route) {
        Intent intent = new Intent();
        if (AddUGCTypeEnums.SECONDE_HAND.value() == type) {
            intent.setAction("com.ganglian.uhome.action.ADD_SECOND_HAND");
            intent.putExtra("entrance_type", route);
        } else if (AddUGCTypeEnums.LEND.value() == type) {
            intent.setAction("com.ganglian.uhome.action.ADD_RENT");
            intent.putExtra("entrance_type", route);
        } else if (AddUGCTypeEnums.SMALLBUS.value() == type) {
            intent.setAction("com.ganglian.uhome.action.ADD_SMALL_BUS");
            intent.putExtra("entrance_type", route);
        } else if (AddUGCTypeEnums.GIFT.value() == type) {
            intent.setAction("com.ganglian.uhome.action.ADD_GIFT");
            intent.putExtra("entrance_type", route);
        } else if (AddUGCTypeEnums.HELP.value() == type) {
            intent.setAction("com.ganglian.uhome.action.ADD_HELP");
        } else if (AddUGCTypeEnums.CHAT.value() == type) {
            intent.setAction("com.ganglian.uhome.action.ADD_CHAT");
        } else if (AddUGCTypeEnums.JOIN_TOPIC.value() == type) {
            intent.setAction("com.ganglian.uhome.action.PUBLISH_TOPIC");
        }
        return intent;
    }


    /**
     * Despite its name, opens a share dialog for the post at the given position; the position must
     * be within the list, and recommendation rows are skipped.
     */
    @Override
    public void updateCommentCount(int position, String localImgUrl) {
        UGCItemInfo item = getItems().get(position);
        if (item != null && item.ugcRecommend == null) {
            UserInfo userInfo = item.user;
            UGCModelInfo model_item = item.model;
            String operationType = model_item.operationType;
            String objId = model_item.objId;
            String objType = model_item.objType;
            ShareChanel[] chanels = new ShareChanel[]{ShareChanel.SHARE_CHANEL_WEICHAT, ShareChanel.SHARE_CHANEL_PYQ, ShareChanel.SHARE_CHANEL_QQ};
            String imge_url = localImgUrl;
            String imageUrl = null;
            // With a picture, both image fields use the host prefix plus the first picture path;
            // without one, the dialog image is the local path and imageUrl stays null.
            if (model_item.picture != null && model_item.picture.size() > 0) {
                imge_url = "https://pic.community.example" + model_item.picture.get(0);
                imageUrl = "https://pic.community.example" + model_item.picture.get(0);
            }
            String content = model_item.content;
            // Broadcast help posts use the help share view, with imageUrl added to extras only
            // when a picture exists; every other post opens the regular share dialog.
            if (String.valueOf(UGCTypeEnums.HELP.value()).equals(operationType) && model_item.isBroadCast > 0) {
                Map<String, String> extras = new HashMap<>();
                if (imageUrl != null && !TextUtils.isEmpty(imageUrl)) {
                    extras.put("imageUrl", imageUrl);
                }
                view.showHelpShare(model_item, extras, chanels);
            } else {
                view.showShareDialog(model_item, userInfo, content, imge_url, chanels, objId, objType, operationType);
            }
        }
    }

    /**
     * Records a share tracking event; the event and the objType code come from the operation type
     * ("1" help, "2" PGC share, "3" topic, or the market type for idle goods).
     */
    @Override
    public void shareModel(String operationType, UGCModelInfo model,
                           ShareChanel chanel, String objId, String title) {
        BehaviorsEventEnum type = null;
        String objType = "";
        if (String.valueOf(UGCTypeEnums.HELP.value()).equals(operationType)) {
            type = BehaviorsEventEnum.SHARE_HELP;
            objType = "1";
        } else if (String.valueOf(UGCTypeEnums.PGCSHARE.value()).equals(operationType)) {
            type = BehaviorsEventEnum.SHARE_HELP;
            objType = "2";
        } else if (String.valueOf(UGCTypeEnums.TOPIC.value()).equals(operationType)) {
            type = BehaviorsEventEnum.SHARE_HELP;
            objType = "3";
        } else if (String.valueOf(UGCTypeEnums.IDLE.value()).equals(operationType)) {
            type = BehaviorsEventEnum.SHARE_MKT;
            objType = model.marketType;
        }
        // The channel code is "1" for WeChat, "2" for Moments and "4" for QQ; any other channel
        // records nothing.
        if (ShareChanel.SHARE_CHANEL_WEICHAT == chanel) {
            EventTracker.track(AppInitializer.getContext(), type, objId, title, objType, "1");
        } else if (ShareChanel.SHARE_CHANEL_PYQ == chanel) {
            EventTracker.track(AppInitializer.getContext(), type, objId, title, objType, "2");
        } else if (ShareChanel.SHARE_CHANEL_QQ == chanel) {
            EventTracker.track(AppInitializer.getContext(), type, objId, title, objType, "4");
        }
    }

    /**
     * Events may arrive on any thread, so all handling is posted to the UI thread, where the list
     * and view are updated.
     */
    @Override
    public void onEvent(String event, Object data) {
        Log.e("UGC", "onRaised: 线程 = " + Thread.currentThread().getName());
        view.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Report, delete and sell-out events carrying a QuizLabel remove the matching post
                // from the list.
                if ("ugc_report_success".equals(event) ||
                    "ugc_delete_success".equals(event) ||
                    "ugc_sellout_success".equals(event)) {
                    if (data instanceof QuizLabel) {
                        QuizLabel label = (QuizLabel) data;
                        removeDeletedItem(label);
                    }
                }
                // The red point is refreshed for every event, matching or not, as long as the tab
                // name is "tab_ugc_list".
                if (getTabName().equals("tab_ugc_list")){
                    view.refreshRedPoint();
                }
            }
        });
    }

    /**
     * Removes the first post whose objId equals the label id and whose objType equals the label
     * name, then stops.
     */
    private void removeDeletedItem(QuizLabel label) {
        List<UGCItemInfo> ugcItemInfos = getItems();
        if (ugcItemInfos != null && ugcItemInfos.size() > 0) {
            for (int index = 0; index < ugcItemInfos.size(); index++) {
                UGCItemInfo itemInfo = ugcItemInfos.get(index);
                if (itemInfo != null && itemInfo.model != null) {
                    UGCModelInfo modelInfo = itemInfo.model;
                    if (modelInfo.objId.equals(label.labelId)
                        && itemInfo.model.objType.equals(label.labelName)) {
                        // Stopping right after the removal avoids reading indices that have
                        // shifted, and the view is notified once.
                        ugcItemInfos.remove(index);
                        view.notifyListChanged();
                        break;
                    }
                }
            }
        }
    }
}
