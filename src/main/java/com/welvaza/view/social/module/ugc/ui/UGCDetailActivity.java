/*
 * Shows one community post with its comment thread, where the post is filled from whichever of
 * three presenter models arrives: idle-item info, a PGC share or topic info. initContentView
 * copies the launch extras into the presenter, then builds a header view with fields shared by all
 * three kinds and adds it above a paged comment list. The presenter reports back through the
 * UGCDetailView subclass made in createPresenter. Each "loaded" callback binds the header and then
 * asks for comment page "1". Further pages come from pull-up, and popups handle comment input,
 * actions on your own comment, and sharing, reporting or managing the post. Every bind method
 * toggles the same header layouts, so the kind loaded last decides which block shows.
 */
package com.welvaza.view.social.module.ugc.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.res3.ColorRes2;
import app.res3.DimenRes2;
import app.res6.DrawableRes2;
import app.res3.LayoutRes;
import app.res6.ResourceIds;
import app.res6.StringRes2;
import app.owner.resource.ResStyle;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.framework.view.refresh.PullToRefreshBase;
import com.framework.view.refresh.PullToRefreshListView;
import com.raltero.analysis.event.BehaviorsEventEnum;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.bean.must.PreviewImageVo;
import com.welvaza.baselib.config.ShareChanel;
import com.welvaza.baselib.config.TxAdvertConfig;
import com.welvaza.baselib.enums.UGCTypeEnums;
import com.welvaza.baselib.utils.BitmapUtils;
import com.welvaza.baselib.utils.ClickThrottle;
import com.welvaza.baselib.utils.DateUtils2;
import com.welvaza.baselib.utils.EventTracker;
import com.welvaza.baselib.utils.WebUtil;
import com.welvaza.baselib.utils.share.HelpPictureAdapter;
import com.welvaza.baselib.view.AddContentPopupWindow;
import com.welvaza.baselib.view.CustomImageLayout;
import com.welvaza.baselib.view.redpacket.ShareCallback;
import com.welvaza.baselib.view.redpacket.SharePopup;
import com.welvaza.baselib.view.span.CenteredImageSpan;
import com.welvaza.baselib.view.widget.TextViewFixTouchConsume;
import com.welvaza.baselib.view.widget.UhomeHeaderImageView;
import com.welvaza.mp.social.module.idle.enums.IdleTypeEnums;
import com.welvaza.mp.social.module.pgc.model.PGCShareModel;
import com.welvaza.mp.social.module.ugc.contract.UGCDetailView;
import com.welvaza.mp.social.module.ugc.contract.UGCDetailPresenterApi;
import com.welvaza.mp.social.module.ugc.enums.TopicTypeEnums;
import com.welvaza.mp.social.module.ugc.model.ChildComment;
import com.welvaza.mp.social.module.ugc.model.ParentComment;
import com.welvaza.mp.social.module.ugc.model.SendReportInfo;
import com.welvaza.mp.social.module.ugc.presenter.UGCDetailPresenter;
import com.welvaza.baselib.bean.must.UserInfo;
import com.welvaza.view.social.module.pgc.ui.ChannelDetailActivity;
import com.welvaza.view.social.module.pgc.ui.PictorialDetailActivity;
import com.welvaza.view.social.module.topic.activity.TopicDetailActivity;
import com.welvaza.view.social.module.ugc.adapter.ParentCommentAdapter;
import com.welvaza.view.social.module.ugc.view.CommentPopupWindow;

import common.base.social.idle.share.util.DragItemData;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenter-driven activity; it also acts as the click listener for the title buttons, the header
 * widgets and the bottom bar, all routed through onClick(View).
 */
public class UGCDetailActivity extends BaseActivity<UGCDetailPresenterApi> implements View.OnClickListener {

    /**
     * Request code for the report screen, which both share popups can start; onActivityResult
     * closes this screen when that request returns result code 22355.
     */
    static final int REQUEST_REPORT_CODE = 22360;

    private UhomeHeaderImageView mHeaderAvatar;
    private ImageView mSharePicture;
    private TextView mUserName;
    private TextView mPrice;
    private TextView mCommunityName;
    private TextView mTimeText;
    private TextView mUgcContent;
    /**
     * Picture grid filled from the topic model's comma-separated quizPic in bindTopicInfo.
     */
    private CustomImageLayout mQuizPicLayout;

    /**
     * PGC share block; only bindPgcShareInfo makes mShareLayout visible and fills these views.
     */
    private View mShareLayout;
    private TextView mShareTitle;
    private TextView mShareContent;
    private TextView mChannelName;
    private View mPgcViewLayout;

    /**
     * Idle block; every bind method hides mIdleShareLayout, and only bindIdleInfo shows
     * mIdleItemLayout.
     */
    private View mIdleShareLayout;
    private View mIdleItemLayout;
    private TextView mIdleTitle;
    private TextView mIdleContent;
    private CustomImageLayout mIdlePicLayout;

    /**
     * Topic block; it is shown only when the ugc type equals UGCTypeEnums.TOPIC, and it has a text
     * variant and an image variant chosen by the topic's pgcType.
     */
    private TextView mTopicTag;
    private View mUgcTopicLayout;
    private RelativeLayout mTextTopicLayout;
    private TextView mTextTopicContent;
    private LinearLayout mImageTopicLayout;
    private TextView mImageTopicContent;
    private CustomImageLayout mImageTopicPicLayout;

    private View mUgcNormalLayout;

    /**
     * Empty-state label inside the list header, toggled by the presenter's showEmptyView and
     * hideEmptyView callbacks.
     */
    private TextView mEmptyText;

    /**
     * The adapter is built over presenter.getCommentList(), so the presenter owns the rows and
     * onCommentsChanged only has to call notifyDataSetChanged.
     */
    private ParentCommentAdapter mAdapter;
    private ListView mListView;
    private PullToRefreshListView mRefreshListView;

    /**
     * All three popups are created once in initContentView, reused for every show, and dismissed
     * in onDestroy; mSharePopup is rebuilt each time a share dialog opens.
     */
    private CommentPopupWindow mCommentPopup;
    private SharePopup mSharePopup;
    private AddContentPopupWindow mAddContentPopup;

    /**
     * Bottom-bar praise button; its text and icon are set by updatePraise, and bindIdleInfo stores
     * the idle model as its tag.
     */
    private LinearLayout mPraiseLayout;
    private TextView mPraiseText;

    /**
     * Each override calls super first and then touches widgets assigned in initContentView, so the
     * presenter must not fire these callbacks before the content view is initialised.
     */
    @Override
    protected UGCDetailPresenterApi createPresenter() {
        return new UGCDetailPresenter(new UGCDetailView(this) {

            @Override
            public void onLoadMoreFinished() {
                super.onLoadMoreFinished();
                // Clears the list's loading-footer state once a requested comment page has
                // arrived.
                mRefreshListView.onLoadMoreComplete();
            }

            @Override
            public void onNoMoreData() {
                super.onNoMoreData();
                // Puts the list into its end state, so further pull-ups show no more loading.
                mRefreshListView.onLoadMoreEnd();
            }

            @Override
            public void showEmptyView() {
                super.showEmptyView();
                mEmptyText.setVisibility(View.VISIBLE);
            }

            @Override
            public void hideEmptyView() {
                super.hideEmptyView();
                mEmptyText.setVisibility(View.GONE);
            }

            @Override
            public void onCloseRequested() {
                super.onCloseRequested();
                finish();
            }

            @Override
            public void onDeleteSuccess() {
                super.onDeleteSuccess();
                // Result code 22359 is set before finish so the caller receives it;
                // onStatusChanged below ends the screen the same way.
                setResult(22359);
                finish();
            }

            @Override
            public void onStatusChanged() {
                super.onStatusChanged();
                setResult(22359);
                finish();
            }

            @Override
            public void onCommentSent() {
                super.onCommentSent();
                // Closes the input popup after a comment goes through; dismissAddContent does
                // nothing if the popup is already gone.
                dismissAddContent();
            }

            @Override
            public void onCommentsChanged() {
                super.onCommentsChanged();
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onIdleLoaded() {
                super.onIdleLoaded();
                bindIdleInfo();
                // Comments start at page "1" only after the header is bound; the PGC-share and
                // topic callbacks below follow the same two steps.
                presenter.loadComments("1");
            }

            @Override
            public void onPraiseChanged(int isPraise, int praiseCount) {
                super.onPraiseChanged(isPraise, praiseCount);
                // Routes the presenter's praise state to the activity's updatePraise, which
                // redraws the bottom-bar label and icon.
                UGCDetailActivity.this.updatePraise(isPraise, praiseCount);
            }

            @Override
            public void onPgcShareLoaded() {
                super.onPgcShareLoaded();
                bindPgcShareInfo();
                presenter.loadComments("1");
            }

            @Override
            public void onTopicLoaded() {
                super.onTopicLoaded();
                bindTopicInfo();
                presenter.loadComments("1");
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.ugc_detail_activity;
    }

    /**
     * A message with what == 0 opens the comment input; only initListeners posts it, and onDestroy
     * removes it so a pending delayed message cannot fire after the screen is destroyed.
     */
    @SuppressLint("HandlerLeak") private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                showCommentInput();
            }
        }
    };

    @Override
    protected void initListeners() {
        super.initListeners();
        // When the screen was opened with is_comment_btn true, the comment input opens 1000 ms
        // later through mHandler; any other message value is ignored by handleMessage.
        if (presenter.isCommentPost()) {
            mHandler.sendEmptyMessageDelayed(0, 1000);
        }
        // Called once each time listeners are set up, whatever the launch extras held.
        presenter.toggleLike();
    }

    @Override
    protected void initContentView(Bundle bundle) {
        super.initContentView(bundle);
        presenter.setObjId(getIntent().getStringExtra("obj_id"));
        presenter.setObjType(getIntent().getStringExtra("obj_type"));
        presenter.setUgcType(getIntent().getStringExtra("ugc_type"));
        presenter.setEntranceType(getIntent().getStringExtra("entrance_type"));
        presenter.setCommentPost(getIntent().getBooleanExtra("is_comment_btn", false));

        // Left title button; onClick treats its id as back and finishes the activity.
        Button rButton = (Button) findViewById(ResourceIds.LButton);
        rButton.setText(StringRes2.detail);
        rButton.setOnClickListener(this);

        Button gButton = (Button) findViewById(ResourceIds.RButton);
        // setCompoundDrawables draws a drawable with the bounds it already has, so the bounds are
        // set to the icon's minimum size first; without them the icon would have zero size.
        Drawable img = getResources().getDrawable(DrawableRes2.icon_more02);
        img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
        gButton.setCompoundDrawables(null, null, img, null);
        gButton.setVisibility(View.VISIBLE);
        gButton.setOnClickListener(this);

        // Inflated without a parent because ListView.addHeaderView attaches it later; the header's
        // own praise/comment row and its comment and attention buttons are hidden, since the
        // bottom bar provides those actions.
        View titleIdeaView = LayoutInflater.from(this).inflate(LayoutRes.ugc_detail_header, null);
        titleIdeaView.findViewById(ResourceIds.praise_comment).setVisibility(View.GONE);
        // Bottom padding of DimenRes2.x30 goes under the shared post block, and the normal-post
        // block has its padding cleared.
        titleIdeaView.findViewById(ResourceIds.common_ugc_layout).setPadding(0, 0, 0, getResources().getDimensionPixelOffset(DimenRes2.x30));
        titleIdeaView.findViewById(ResourceIds.ugc_normal).setPadding(0, 0, 0, 0);
        mHeaderAvatar = (UhomeHeaderImageView) titleIdeaView.findViewById(ResourceIds.join_user_icon);
        mHeaderAvatar.setOnClickListener(this);
        ImageView headerSex = (ImageView) titleIdeaView.findViewById(ResourceIds.join_user_sex);
        mUserName = (TextView) titleIdeaView.findViewById(ResourceIds.join_user_name);
        mPrice = (TextView) titleIdeaView.findViewById(ResourceIds.price);
        mCommunityName = (TextView) titleIdeaView.findViewById(ResourceIds.community_name);
        mTimeText = (TextView) titleIdeaView.findViewById(ResourceIds.time_tv);

        mUgcNormalLayout = titleIdeaView.findViewById(ResourceIds.ugc_normal);
        // Cast to TextViewFixTouchConsume but kept as a TextView; bindTopicInfo sets either plain
        // text or a spannable with an image label on it.
        mUgcContent = (TextViewFixTouchConsume) titleIdeaView.findViewById(ResourceIds.ugc_content);
        mQuizPicLayout = (CustomImageLayout) titleIdeaView.findViewById(ResourceIds.ugc_pic);

        mShareLayout = titleIdeaView.findViewById(ResourceIds.pgc_share);
        mSharePicture = (ImageView) titleIdeaView.findViewById(ResourceIds.pgc_share_pic);
        mShareTitle = (TextView) titleIdeaView.findViewById(ResourceIds.pgc_share_title);
        mShareContent = (TextView) titleIdeaView.findViewById(ResourceIds.pgc_share_content);
        mPgcViewLayout = titleIdeaView.findViewById(ResourceIds.pgc_view);
        mPgcViewLayout.setOnClickListener(this);
        mChannelName = (TextView) titleIdeaView.findViewById(ResourceIds.pgc_share_channel);
        mChannelName.setOnClickListener(this);

        mIdleShareLayout = titleIdeaView.findViewById(ResourceIds.idle_share);
        mIdleItemLayout = titleIdeaView.findViewById(ResourceIds.ugc_idle_item);
        mIdleTitle = (TextView) titleIdeaView.findViewById(ResourceIds.idle_title);
        mIdleContent = (TextView) titleIdeaView.findViewById(ResourceIds.idle_content);
        mIdlePicLayout = (CustomImageLayout) titleIdeaView.findViewById(ResourceIds.idle_pic);

        mUgcTopicLayout = titleIdeaView.findViewById(ResourceIds.ugc_topic_item);
        mTextTopicLayout = (RelativeLayout) titleIdeaView.findViewById(ResourceIds.text_topic_lay);
        mTextTopicContent = (TextView) titleIdeaView.findViewById(ResourceIds.text_topic_tv);
        mImageTopicLayout = (LinearLayout) titleIdeaView.findViewById(ResourceIds.image_topic_lay);
        mImageTopicContent = (TextView) titleIdeaView.findViewById(ResourceIds.image_topic_content);
        mImageTopicPicLayout = (CustomImageLayout) titleIdeaView.findViewById(ResourceIds.image_topic_pic);
        mTopicTag = (TextView) titleIdeaView.findViewById(ResourceIds.topic_tag);
        mTopicTag.setOnClickListener(this);

        titleIdeaView.findViewById(ResourceIds.comment_btn).setVisibility(View.GONE);
        titleIdeaView.findViewById(ResourceIds.attion_btn).setVisibility(View.GONE);

        // Found inside the header, so the empty-state text scrolls with the post rather than
        // covering the list.
        mEmptyText = (TextView) titleIdeaView.findViewById(ResourceIds.empty_txt);

        mRefreshListView = (PullToRefreshListView) findViewById(ResourceIds.ugc_comment_list);
        // Only pull-up paging is on; pull-down refresh and scroll-triggered loading are off, so
        // onPullUpToRefresh is the only path that requests later comment pages.
        mRefreshListView.setPullLoadEnabled(true);
        mRefreshListView.setScrollLoadEnabled(false);
        mRefreshListView.setPullRefreshEnabled(false);
        mRefreshListView.setOnRefreshListener(mRefreshListener);

        mListView = mRefreshListView.getRefreshableView();
        // Header added as not selectable and before setAdapter; older Android versions reject
        // addHeaderView once an adapter has been set.
        mListView.addHeaderView(titleIdeaView, null, false);
        // The adapter gets the presenter's comment list, the ugc type and mItemClickListener,
        // which handles every click inside a comment row.
        mAdapter = new ParentCommentAdapter(this, presenter.getCommentList(), presenter.getUgcType(), LayoutRes.parent_comment_item, mItemClickListener);
        mListView.setAdapter(mAdapter);
        mListView.setVerticalScrollBarEnabled(false);
        mListView.setCacheColorHint(getResources().getColor(ColorRes2.transparent));
        // Divider is drawn from a color resource at a height of DimenRes2.x1, with no dividers
        // after the header or before footers.
        mListView.setDivider(getResources().getDrawable(ColorRes2.divider_color_l));
        mListView.setDividerHeight((int) getResources().getDimension(DimenRes2.x1));
        mListView.setHeaderDividersEnabled(false);
        mListView.setFooterDividersEnabled(false);

        // Both bottom-bar comment views share one branch in onClick that clears the reply info and
        // opens a top-level comment.
        findViewById(ResourceIds.comment_lay).setOnClickListener(this);
        findViewById(ResourceIds.comment_btn_tv).setOnClickListener(this);

        mPraiseLayout = (LinearLayout) findViewById(ResourceIds.praise_lay);
        mPraiseLayout.setOnClickListener(this);
        mPraiseText = (TextView) findViewById(ResourceIds.praise_btn_tv);

        findViewById(ResourceIds.chat_btn_tv).setOnClickListener(this);

        mCommentPopup = new CommentPopupWindow(this, mCommentPopupListener);
        // The send popup is given an ad id and the comment hint; sending goes through
        // mCommentSendListener.
        mAddContentPopup = new AddContentPopupWindow(this, mCommentSendListener, TxAdvertConfig.AD_ID_UGC_DETAIL_COMMENT, getResources().getString(StringRes2.act_comment_hint));
        // The bottom menu shows only for the PGCSHARE, IDLE, HELP and TOPIC types, each compared
        // as the string form of its enum value.
        if (String.valueOf(UGCTypeEnums.PGCSHARE.value()).equals(presenter.getUgcType())
                || String.valueOf(UGCTypeEnums.IDLE.value()).equals(presenter.getUgcType())
                || String.valueOf(UGCTypeEnums.HELP.value()).equals(presenter.getUgcType())
                || String.valueOf(UGCTypeEnums.TOPIC.value()).equals(presenter.getUgcType())) {
            findViewById(ResourceIds.menu_view).setVisibility(View.VISIBLE);
        }
        // Idle posts get no praise button at all.
        if (String.valueOf(UGCTypeEnums.IDLE.value()).equals(presenter.getUgcType())) {
            findViewById(ResourceIds.praise_lay).setVisibility(View.GONE);
        }
    }

    /**
     * Only the report request is handled: a result of 22355 from it closes this screen, and any
     * other code or request is ignored after super.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_REPORT_CODE && resultCode == 22355) {
            finish();
        }
    }

    /**
     * Pull-down is disabled in initContentView, so onPullDownToRefresh is left empty.
     */
    private PullToRefreshBase.OnRefreshListener<ListView> mRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            // Requests the next page while pageInfo.year is below pageInfo.month; for example year
            // 2 and month 5 loads "3", while year 5 and month 5 ends the list instead.
            if (presenter.getPageInfo().year < presenter.getPageInfo().month) {
                int page = presenter.getPageInfo().year + 1;
                presenter.loadComments(String.valueOf(page));
            }
            else {
                mRefreshListView.onLoadMoreEnd();
            }
            // Disabling transcript mode keeps the list from jumping to the bottom when the new
            // rows are appended.
            mListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
        }
    };

    /**
     * Dispatches comment-row clicks by view id and reads the model from the view's tag; a tag of
     * the wrong type makes the click do nothing.
     */
    private View.OnClickListener mItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == ResourceIds.user_lay) {
                if (v.getTag() != null && v.getTag() instanceof UserInfo) {
                    UserInfo userInfo = (UserInfo) v.getTag();
                    openPersonalHome(userInfo.userId);
                }
            }
            else if (id == ResourceIds.attion_btn) {
                if (v.getTag() != null && v.getTag() instanceof ParentComment) {
                    presenter.setAttentionComment((ParentComment) v.getTag());
                    // Stores the tapped comment on the presenter first, because followUser takes
                    // no argument and works on that stored comment.
                    presenter.followUser();
                }
            }
            else if (id == ResourceIds.content) {
                if (v.getTag() != null && v.getTag() instanceof ParentComment) {
                    // commentPost false marks the next send as a reply; for a parent comment the
                    // last reply argument is the comment's own id, while the child branch below
                    // passes byReviewId instead.
                    presenter.setCommentPost(false);
                    ParentComment info = (ParentComment) v.getTag();
                    presenter.setReplyInfo(info.comment.id,
                            info.user.nickName,
                            info.user.userId,
                            info.comment.content,
                            info.comment.id);
                    // Tapping your own comment opens the reply/delete popup; tapping anyone else's
                    // opens the input directly, with the reply info already set.
                    if (presenter.getUserInfo().userId.equals(info.user.userId)) {
                        if (mCommentPopup != null && !mCommentPopup.isShowing()) {
                            mCommentPopup.showAtLocation((View) findViewById(ResourceIds.ugc_detail_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        }
                    }
                    else {
                        showCommentInput();
                    }
                }
            }
            else if (id == ResourceIds.open_more_comment_tv) {
                if (v.getTag() != null && v.getTag() instanceof ParentComment) {
                    ParentComment information = (ParentComment) v.getTag();
                    // Setting isOpen to "1" on the shared model and redrawing expands that
                    // comment's children.
                    information.comment.isOpen = "1";
                    mAdapter.notifyDataSetChanged();
                }
            }
            else if (id == ResourceIds.child_comment_list) {
                // Child rows carry their model under a keyed tag, ResourceIds.child_comment_list,
                // not the plain tag used by the other branches.
                Object data = v.getTag(ResourceIds.child_comment_list);
                if (data instanceof ChildComment) {
                    presenter.setCommentPost(false);
                    ChildComment item = (ChildComment) data;
                    presenter.setReplyInfo(item.comment.id,
                            item.user.nickName,
                            item.user.userId,
                            item.comment.content,
                            item.comment.byReviewId);
                    if (presenter.getUserInfo().userId.equals(item.user.userId)) {
                        if (mCommentPopup != null && !mCommentPopup.isShowing()) {
                            mCommentPopup.showAtLocation((View) findViewById(ResourceIds.ugc_detail_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        }
                    }
                    else {
                        showCommentInput();
                    }
                }
            }
        }
    };

    /**
     * Both actions depend on the reply info set in mItemClickListener before this popup was shown:
     * reply opens the input for it, and delete asks the presenter to remove that comment.
     */
    private CommentPopupWindow.ActionListener mCommentPopupListener = new CommentPopupWindow.ActionListener() {

        @Override
        public void onReply() {
            showCommentInput();
        }

        @Override
        public void onDelete() {
            presenter.deleteComment();
        }
    };

    /**
     * Skips a second show and never shows on a finishing activity, since its window can no longer
     * host a popup; the list's load state is reset even when the popup was not shown.
     */
    private void showCommentInput() {
        if (!mAddContentPopup.isPopupShowing() && !isFinishing()) {
            mAddContentPopup.showPopup();
        }

        mRefreshListView.resetLoadState();
    }

    /**
     * 取消评论
     */
    private void dismissAddContent() {
        if (mAddContentPopup != null && mAddContentPopup.isPopupShowing()) {
            mAddContentPopup.dismissPopup();
        }
    }

    /**
     * Checks run in order: rapid-click throttle, at least one loaded post model, non-empty text,
     * then a trimmed length from 2 to 140 inclusive; only text that passes all of them reaches
     * presenter.setShareChannel.
     */
    private AddContentPopupWindow.OnContentSendListener mCommentSendListener = new AddContentPopupWindow.OnContentSendListener() {

        @Override
        public void onSend(String content) {
            if (ClickThrottle.isRapidClick()) return;
            if (presenter.getPgcShare() == null
                    && presenter.getTopicInfo() == null
                    && presenter.getIdleInfo() == null) {
                return;
            }
            if (TextUtils.isEmpty(content)) {
                showToastRes(StringRes2.please_input_comment_content);
                return;
            }
            // Whitespace counts for the empty check but not for length: "   " passes isEmpty,
            // trims to length 0 and gets the too-short tip, and " a " trims to 1 and is rejected
            // the same way.
            if (content.trim().length() < 2) {
                showToastText(getString(StringRes2.add_tips_short, "2"));
                return;
            }
            // The limit applies to trimmed text, so 141 visible characters are rejected, while 140
            // characters plus surrounding spaces are accepted.
            if (content.trim().length() > 140) {
                showToastText(getString(StringRes2.input_tip, "140"));
                return;
            }
            presenter.setShareChannel(content);
        }
    };

    /**
     * Share flow for broadcast topics: onPrepare shows a loading dialog, and onComposed receives
     * the composed picture, closes the dialog and opens a SharePopup built around that bitmap.
     */
    private class ShareImageTask extends HelpPictureAdapter {

        /**
         * Channel list chosen by showShareDialog and handed to the popup made in onComposed.
         */
        private ShareChanel[] mChanels;

        private ShareImageTask(Context context, HelpPictureAdapter.HelpPictureInfo data, ShareChanel[] chanels) {
            super(context, data);
            mChanels = chanels;
        }

        @Override protected void onComposed(Bitmap bitmap) {
            dismissLoadingDialog();
            mSharePopup = new SharePopup(UGCDetailActivity.this, bitmap, mChanels, new ShareCallback() {

                @Override
                public String buildShareUrl(String url, ShareChanel chanel) {
                    // Returns the URL unchanged for every channel.
                    return url;
                }

                @Override public void onChannelSelected(ShareChanel chanel) {
                    // Handles delete, three share channels and report; any other channel in the
                    // list does nothing here.
                    if (ShareChanel.SHARE_CHANEL_DELETE == chanel) {
                        presenter.deleteContent();
                    }
                    else if (ShareChanel.SHARE_CHANEL_WEICHAT == chanel) {
                        // Each share channel logs SHARE_HELP with source "1" and its own final
                        // code ("1", "2" or "4") before telling the presenter the post was shared.
                        EventTracker.track(UGCDetailActivity.this, BehaviorsEventEnum.SHARE_HELP,
                                presenter.getContentId(), presenter.getContent(), "1", "1");
                        presenter.onShared();
                    }
                    else if (ShareChanel.SHARE_CHANEL_PYQ == chanel) {
                        EventTracker.track(UGCDetailActivity.this, BehaviorsEventEnum.SHARE_HELP,
                                presenter.getContentId(), presenter.getContent(), "1", "2");
                        presenter.onShared();
                    }
                    else if (ShareChanel.SHARE_CHANEL_QQ == chanel) {
                        EventTracker.track(UGCDetailActivity.this, BehaviorsEventEnum.SHARE_HELP,
                                presenter.getContentId(), presenter.getContent(), "1", "4");
                        presenter.onShared();
                    }
                    else if (ShareChanel.SHARE_CHANEL_REPORT == chanel) {
                        // The report names the current user as informant and the publisher as
                        // reported; the reported nickname is read from the header label, and a
                        // null content or image list is sent as "".
                        SendReportInfo info = new SendReportInfo();
                        info.informantId = presenter.getUserInfo().userId;
                        info.informantNickname = presenter.getUserInfo().nickName;
                        info.byReportedId = presenter.getPublisherId();
                        info.byReportedNickname = mUserName.getText().toString();
                        info.byReportedContId = presenter.getContentId();
                        info.byReportedContTypeCode = presenter.getObjType();
                        info.byReportedContDetails = presenter.getContent() == null ? "" : presenter.getContent();
                        info.byReportedContImages = presenter.getImages() != null ? presenter.getImages() : "";
                        Intent intent = new Intent(UGCDetailActivity.this, UGCReportActivity.class);
                        intent.putExtra("extra_data1", info);
                        startActivityForResult(intent, REQUEST_REPORT_CODE);
                    }
                }
            });
            // Guards against showing twice or on a finishing activity; the popup is anchored at
            // the bottom of ugc_detail_layout.
            if (!mSharePopup.isShowing() && !isFinishing()) {
                mSharePopup.showAtLocation((View) findViewById(ResourceIds.ugc_detail_layout), Gravity.BOTTOM, 0, 0);
            }
        }

        @Override protected void onPrepare() {
            showLoadingRes(true, StringRes2.please_wait);
            displayLoadingDialog();
        }
    }

    /**
     * Binds the idle model into the shared header, hiding the normal, share and idle-share blocks
     * and showing the idle item; nothing changes when the presenter holds no idle info.
     */
    @SuppressLint("SetTextI18n")
    private void bindIdleInfo() {
        if (presenter.getIdleInfo() != null) {
            mUgcNormalLayout.setVisibility(View.GONE);
            mShareLayout.setVisibility(View.GONE);
            mIdleShareLayout.setVisibility(View.GONE);
            mIdleItemLayout.setVisibility(View.VISIBLE);

            // The avatar URL is the small-image host prefix followed by the model's userIcon path,
            // with a default 80x80 portrait as placeholder.
            ImageLoaderFacade.loadWithCrossFadeSized(this, mHeaderAvatar, "https://pic.community.example/small" + presenter.getIdleInfo().userIcon,
                    DrawableRes2.headportrait_default_80x80);
            mUserName.setText(presenter.getIdleInfo().userName);
            // City and community names are joined with no separator.
            mCommunityName.setText(presenter.getIdleInfo().cityName + presenter.getIdleInfo().communityName);
            if (!TextUtils.isEmpty(presenter.getIdleInfo().updateTime)) {
                mTimeText.setVisibility(View.VISIBLE);
                // updateTime is parsed as milliseconds and used as is, unlike the PGC path, which
                // multiplies seconds by 1000; a non-numeric value makes Long.parseLong throw
                // NumberFormatException.
                mTimeText.setText(DateUtils2.getRelativeTime(Long.valueOf(Long.parseLong(presenter.getIdleInfo().updateTime))));
            }
            else {
                mTimeText.setVisibility(View.GONE);
            }
            // 隐藏该用户会话
            if (String.valueOf(presenter.getIdleInfo().userId).equals(presenter.getUserInfo().userId)) {
                findViewById(ResourceIds.chat_lay).setVisibility(View.GONE);
            }
            else {
                findViewById(ResourceIds.chat_lay).setVisibility(View.VISIBLE);
            }
            // img is a comma-separated list; each part becomes one tile in the grid, with clicks
            // going to mImageClickListener.
            if (!TextUtils.isEmpty(presenter.getIdleInfo().img)) {
                mIdlePicLayout.setVisibility(View.VISIBLE);
                mIdlePicLayout.setImages(UGCDetailActivity.this, presenter.getIdleInfo().img.split(","), 3, mImageClickListener, getResources()
                        .getDimensionPixelSize(DimenRes2.x488));
            }
            else {
                mIdlePicLayout.setVisibility(View.GONE);
            }
            // LEND shows rent followed directly by unitName, GIFT hides the price, and any other
            // type formats salePrice through payment_record_count.
            if (String.valueOf(IdleTypeEnums.LEND.value()).equals(presenter.getIdleInfo().type)) {
                mPrice.setText(String.valueOf(presenter.getIdleInfo().rent + presenter.getIdleInfo().unitName));
            }
            else if (String.valueOf(IdleTypeEnums.GIFT.value()).equals(presenter.getIdleInfo().type)) {
                mPrice.setVisibility(View.GONE);
            }
            else {
                mPrice.setText(getString(StringRes2.payment_record_count, presenter.getIdleInfo().salePrice));
            }
            mIdleTitle.setText(presenter.getIdleInfo().title);
            String exp = presenter.getIdleInfo().exp;
            Drawable drawable = getResources().getDrawable(DrawableRes2.icon_exchange);
            drawable.setBounds(0, 0, getResources().getDimensionPixelSize(DimenRes2.x82),
                    getResources().getDimensionPixelSize(DimenRes2.x30));
            CenteredImageSpan span = new CenteredImageSpan(drawable);
            // When changeCode is "1", the text becomes "1 " plus exp and an exchange icon span
            // covers the first changeCode.length() characters; with exp "books", "1 books" shows
            // the icon in place of the "1".
            if ("1".equals(presenter.getIdleInfo().changeCode)) {
                String content = presenter.getIdleInfo().changeCode + " " + exp;
                SpannableString spanStr = new SpannableString(content);
                spanStr.setSpan(span, 0, presenter.getIdleInfo().changeCode.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                mIdleContent.setText(spanStr);
                mIdleContent.setMovementMethod(TextViewFixTouchConsume.FixTouchMovementMethod.getInstance());
            }
            else {
                mIdleContent.setText(exp);
            }
            mPraiseLayout.setTag(presenter.getIdleInfo());
            // When no obj_type came with the intent, it is derived from the idle type through
            // DragItemData.toBbsBussType; the report flow later sends it as
            // byReportedContTypeCode.
            if (presenter.getObjType() == null || TextUtils.isEmpty(presenter.getObjType())) {
                presenter.setObjType(String.valueOf(DragItemData.toBbsBussType(presenter.getIdleInfo().type)));
            }
        }
    }

    /**
     * Binds a PGC share into the header, showing only mShareLayout among the post blocks; the chat
     * entry is always hidden for this kind.
     */
    private void bindPgcShareInfo() {
        if (presenter.getPgcShare() != null) {
            mUgcNormalLayout.setVisibility(View.GONE);
            mIdleShareLayout.setVisibility(View.GONE);
            mIdleItemLayout.setVisibility(View.GONE);
            mShareLayout.setVisibility(View.VISIBLE);

            UserInfo writeUser = presenter.getPgcShare().user;
            PGCShareModel shareModel = presenter.getPgcShare().model;
            ImageLoaderFacade.loadWithCrossFadeSized(this, mHeaderAvatar, "https://pic.community.example/small" + writeUser.userIcon,
                    DrawableRes2.headportrait_default_80x80);
            mUserName.setText(writeUser.nickName);
            mCommunityName.setText(WebUtil.stripSource(shareModel.communityName));
            if (!TextUtils.isEmpty(shareModel.time)) {
                mTimeText.setVisibility(View.VISIBLE);
                // shareModel.time is in seconds, so it is multiplied by 1000 before conversion to
                // relative time; an empty value hides the time label.
                mTimeText.setText(DateUtils2.getRelativeTime(Long.valueOf(Long.parseLong(shareModel.time) * 1000L)));
            }
            else {
                mTimeText.setVisibility(View.GONE);
            }

            // Praise state and count come from the share model itself, drawn through the same
            // updatePraise used by the presenter callback.
            updatePraise(shareModel.isPraise, shareModel.praiseCount);
            // 隐藏pgcShare的会话
            findViewById(ResourceIds.chat_lay).setVisibility(View.GONE);

            mShareContent.setText(shareModel.shareContent);
            mShareTitle.setText(shareModel.shareTitle);
            if (shareModel.sharePicture != null && !TextUtils.isEmpty(shareModel.sharePicture)) {
                mSharePicture.setVisibility(View.VISIBLE);
                // The share picture uses the full-size host prefix, without the "/small" segment
                // used for avatars.
                ImageLoaderFacade.loadWithPlaceholderSized(this, mSharePicture, "https://pic.community.example" + shareModel.sharePicture,
                        DrawableRes2.pic_default_150x110);
            }
            else {
                mSharePicture.setVisibility(View.GONE);
            }

            mPgcViewLayout.setTag(shareModel.shareId);

            if (shareModel.channelName != null && !TextUtils.isEmpty(shareModel.channelName)) {
                mChannelName.setVisibility(View.VISIBLE);
                mChannelName.setText(getString(StringRes2.pgc_channel_name, shareModel.channelName));
                // The channel id is stored as a tag, and onClick casts it back to String to open
                // ChannelDetailActivity.
                mChannelName.setTag(shareModel.channelId);
            }
            else {
                mChannelName.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Binds topic info: it first fills the normal-post block, then for the TOPIC type swaps it for
     * the topic block, or for a broadcast post rewrites mUgcContent with contact details and a
     * label.
     */
    private void bindTopicInfo() {
        if (presenter.getTopicInfo() != null) {
            mShareLayout.setVisibility(View.GONE);
            mIdleShareLayout.setVisibility(View.GONE);
            mIdleItemLayout.setVisibility(View.GONE);
            mUgcNormalLayout.setVisibility(View.VISIBLE);

            ImageLoaderFacade.loadWithCrossFadeSized(this, mHeaderAvatar, "https://pic.community.example/small" + presenter.getTopicInfo().joinUserIco, DrawableRes2.headportrait_default_80x80);
            mUserName.setText(presenter.getTopicInfo().joinUserName);
            mUgcContent.setText(presenter.getTopicInfo().quizContent);
            mCommunityName.setText(WebUtil.stripSource(presenter.getTopicInfo().communityName));
            if (!TextUtils.isEmpty(presenter.getTopicInfo().createTime)) {
                mTimeText.setVisibility(View.VISIBLE);
                mTimeText.setText(DateUtils2.getRelativeTime(Long.valueOf(Long.parseLong(presenter.getTopicInfo().createTime))));
            }
            else {
                mTimeText.setVisibility(View.GONE);
            }

            // Praise state and count come from the topic model's isParise and praiseTotal fields.
            updatePraise(presenter.getTopicInfo().isParise, presenter.getTopicInfo().praiseTotal);
            // 隐藏ugc话题的会话
            findViewById(ResourceIds.chat_lay).setVisibility(View.GONE);

            // 处理普通常态贴子
            if (!TextUtils.isEmpty(presenter.getTopicInfo().quizPic)) {
                mQuizPicLayout.setVisibility(View.VISIBLE);
                mQuizPicLayout.setImages(UGCDetailActivity.this, presenter.getTopicInfo().quizPic.split(","), 3, mImageClickListener, getResources()
                        .getDimensionPixelSize(DimenRes2.x488));
            }
            else {
                mQuizPicLayout.setVisibility(View.GONE);
            }

            // 处理topic常态贴子
            if (String.valueOf(UGCTypeEnums.TOPIC.value()).equals(presenter.getUgcType())) {
                mUgcNormalLayout.setVisibility(View.GONE);
                mUgcTopicLayout.setVisibility(View.VISIBLE);
                // An image topic shows an optional caption and a picture grid; any other pgcType
                // shows quizContent in the text layout.
                if (TopicTypeEnums.TOPIC_IMAGE.value() == presenter.getTopicInfo().pgcType) {
                    mTextTopicLayout.setVisibility(View.GONE);
                    mImageTopicLayout.setVisibility(View.VISIBLE);
                    if (presenter.getTopicInfo().quizContent != null && !TextUtils.isEmpty(presenter.getTopicInfo().quizContent)) {
                        mImageTopicContent.setVisibility(View.VISIBLE);
                        mImageTopicContent.setText(presenter.getTopicInfo().quizContent);
                    }
                    else {
                        mImageTopicContent.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(presenter.getTopicInfo().quizPic)) {
                        mImageTopicPicLayout.setVisibility(View.VISIBLE);
                        String[] urls = presenter.getTopicInfo().quizPic.split(",");
                        // Grid width is the screen width minus twice x30, minus x76 and x12; with
                        // a screen 1080 px wide and those dimensions at 30, 76 and 12 px, this
                        // gives 1080 - 60 - 76 - 12 = 932.
                        int width = getResources().getDisplayMetrics().widthPixels - getResources().getDimensionPixelSize(DimenRes2.x30) * 2
                                - getResources().getDimensionPixelSize(DimenRes2.x76) - getResources().getDimensionPixelSize(DimenRes2.x12);
                        mImageTopicPicLayout.setImages(UGCDetailActivity.this, urls, 3, mImageClickListener, width);
                    }
                    else {
                        mImageTopicPicLayout.setVisibility(View.GONE);
                    }
                }
                else {
                    mTextTopicLayout.setVisibility(View.VISIBLE);
                    mImageTopicLayout.setVisibility(View.GONE);
                    mTextTopicContent.setText(presenter.getTopicInfo().quizContent);
                }
                mTopicTag.setVisibility(View.VISIBLE);
                // String.valueOf turns a null linkTitle into the text "null"; tapping this tag
                // opens TopicDetailActivity.
                mTopicTag.setText(String.valueOf(presenter.getTopicInfo().linkTitle));
            }
            else if (presenter.getTopicInfo().isBroadCast > 0) {
                String labelName = "";
                String contacts = "\n联系人：" + presenter.getTopicInfo().contacts;
                String tel = "\n联系方式：" + presenter.getTopicInfo().tel;
                if (presenter.getTopicInfo().contacts == null || TextUtils.isEmpty(presenter.getTopicInfo().contacts) || "null".equals(presenter.getTopicInfo().contacts)) {
                    contacts = "";
                }
                if (presenter.getTopicInfo().tel == null || TextUtils.isEmpty(presenter.getTopicInfo().tel) || "null".equals(presenter.getTopicInfo().tel)) {
                    tel = "";
                }
                // For example, quizContent "Lost key" with contacts "A" and an empty tel gives
                // "Lost key" followed by one newline and the contact line.
                String quizContent = presenter.getTopicInfo().quizContent + contacts + tel;
                if (presenter.getTopicInfo().labelName != null && !TextUtils.isEmpty(presenter.getTopicInfo().labelName)) {
                    labelName = presenter.getTopicInfo().labelName;
                    String str = labelName + " " + quizContent;
                    SpannableString spanStr = new SpannableString(str);

                    // The label is drawn by an off-screen TextView turned into a bitmap;
                    // getMeasuredWidth is non-zero only after measurement, so the span width
                    // depends on BitmapUtils.viewToBitmap having measured the view.
                    TextView labelTv = new TextView(this);
                    labelTv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    labelTv.setBackgroundResource(DrawableRes2.shape_rectangle_4px_theme_nor);
                    labelTv.setTextAppearance(UGCDetailActivity.this, ResStyle.Txt_1_R_26);
                    int padding = getResources().getDimensionPixelSize(DimenRes2.x8);
                    labelTv.setPadding(padding, 0, padding, 0);
                    labelTv.setGravity(Gravity.CENTER);
                    labelTv.setText(presenter.getTopicInfo().labelName);
                    Drawable img = BitmapUtils.toDrawable(BitmapUtils.viewToBitmap(labelTv));
                    img.setBounds(0, 0, labelTv.getMeasuredWidth(), getResources().getDimensionPixelSize(DimenRes2.x36));
                    CenteredImageSpan span = new CenteredImageSpan(img);
                    // The image span covers exactly the label's characters; with labelName "Help",
                    // str is "Help " plus the content, and characters 0 to 4 are drawn as the
                    // badge.
                    spanStr.setSpan(span, 0, presenter.getTopicInfo().labelName.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

                    mUgcContent.setText(spanStr);
                }
                else {
                    mUgcContent.setText(quizContent);
                }
            }
        }
    }

    /**
     * Picks the share channels, then either composes a picture (broadcast topics) or opens a plain
     * SharePopup; nothing opens until one of the three post models has loaded.
     */
    private void showShareDialog() {
        String inStatus = "";
        // The idle status is passed only for idle posts with loaded info; every other case passes
        // "".
        if (String.valueOf(UGCTypeEnums.IDLE.value()).equals(presenter.getUgcType()) && presenter.getIdleInfo() != null) {
            inStatus = String.valueOf(presenter.getIdleInfo().status);
        }
        ShareChanel[] gridViewData = DragItemData.getShareChannels(presenter.getPublisherId(), presenter.getUgcType(), inStatus, true);

        if (presenter.getIdleInfo() != null || presenter.getPgcShare() != null || presenter.getTopicInfo() != null) {
            if (presenter.getTopicInfo() != null && presenter.getTopicInfo().isBroadCast > 0) {
                Map<String, String> infos = new HashMap<String, String>();
                // Only the first comma-separated picture is used; "a.jpg,b.jpg" yields the host
                // prefix plus "a.jpg", and an empty quizPic splits to "" and adds no imageUrl.
                if (presenter.getTopicInfo().quizPic != null && !TextUtils.isEmpty(presenter.getTopicInfo().quizPic.split(",")[0])) {
                    infos.put("imageUrl", "https://pic.community.example" + presenter.getTopicInfo().quizPic.split(",")[0]);
                }
                HelpPictureAdapter.HelpPictureInfo pictureInfo = new HelpPictureAdapter.HelpPictureInfo(presenter.getTopicInfo().labelName, presenter.getTopicInfo().quizContent, presenter.getTopicInfo().contacts,
                        presenter.getTopicInfo().tel, "http://android.community.example/app/download.html", infos);
                ShareImageTask imageTask = new ShareImageTask(UGCDetailActivity.this, pictureInfo, gridViewData);
                // compose drives ShareImageTask's onPrepare and onComposed, so the popup for this
                // path is created in onComposed, not here.
                imageTask.compose();
            }
            else {
                // The title wraps the header's nickname in curly quotes before ugc_share_title,
                // and the popup also takes the presenter's content, share image and detail
                // content.
                mSharePopup = new SharePopup(this, "“" + mUserName.getText().toString() + "”" + getString(StringRes2.ugc_share_title),
                        presenter.getContent(), presenter.getShareImage(), presenter.getDetailContent(), "", gridViewData, new ShareCallback() {

                    @Override
                    public String buildShareUrl(String url, ShareChanel chanel) {
                        return url;
                    }

                    @Override
                    public void onChannelSelected(ShareChanel chanel) {
                        // HELP, PGCSHARE and TOPIC log SHARE_HELP with sources "1", "2" and "3";
                        // an idle post logs SHARE_MKT with its idle type; any other type leaves
                        // event null and source "".
                        String source = "";
                        BehaviorsEventEnum event = null;
                        if (String.valueOf(UGCTypeEnums.HELP.value()).equals(presenter.getUgcType())) {
                            event = BehaviorsEventEnum.SHARE_HELP;
                            source = "1";
                        }
                        else if (String.valueOf(UGCTypeEnums.PGCSHARE.value()).equals(presenter.getUgcType())) {
                            event = BehaviorsEventEnum.SHARE_HELP;
                            source = "2";
                        }
                        else if (String.valueOf(UGCTypeEnums.TOPIC.value()).equals(presenter.getUgcType())) {
                            event = BehaviorsEventEnum.SHARE_HELP;
                            source = "3";
                        }
                        else if (String.valueOf(UGCTypeEnums.IDLE.value()).equals(presenter.getUgcType()) && presenter.getIdleInfo() != null) {
                            source = presenter.getIdleInfo().type;
                            event = BehaviorsEventEnum.SHARE_MKT;
                        }

                        // Delete, shelve/edit and sell-out manage the post itself, and only the
                        // share channels are tracked; editing passes the idle model and
                        // presenter.getIdleParams to DragItemData.startIdleActivity.
                        if (ShareChanel.SHARE_CHANEL_DELETE == chanel) { // 删除UGC
                            presenter.deleteContent();
                        }
                        else if (ShareChanel.SHARE_CHANEL_SHELVES == chanel || ShareChanel.SHARE_CHANEL_EDIT == chanel) {
                            // 上架 or 编辑
                            DragItemData.startIdleActivity(UGCDetailActivity.this, presenter.getIdleInfo(), presenter.getIdleParams());
                        }
                        else if (ShareChanel.SHARE_CHANEL_SELLOUT == chanel) {
                            // 下架
                            presenter.updateIdleStatus("2");
                        }
                        else if (ShareChanel.SHARE_CHANEL_WEICHAT == chanel) {
                            // Share channels end with codes "1", "2" and "4", the same codes the
                            // composed-picture popup uses, and each then reports the share through
                            // presenter.onShared.
                            EventTracker.track(UGCDetailActivity.this, event, presenter.getContentId(), presenter.getContent(),
                                    source, "1");
                            presenter.onShared();
                        }
                        else if (ShareChanel.SHARE_CHANEL_PYQ == chanel) {
                            EventTracker.track(UGCDetailActivity.this, event, presenter.getContentId(), presenter.getContent(),
                                    source, "2");
                            presenter.onShared();
                        }
                        else if (ShareChanel.SHARE_CHANEL_QQ == chanel) {
                            EventTracker.track(UGCDetailActivity.this, event, presenter.getContentId(), presenter.getContent(),
                                    source, "4");
                            presenter.onShared();
                        }
                        else if (ShareChanel.SHARE_CHANEL_REPORT == chanel) { // 举报
                            // Builds the same report payload as ShareImageTask, with the nickname
                            // taken from the header label and null text or images sent as "".
                            SendReportInfo info = new SendReportInfo();
                            info.informantId = presenter.getUserInfo().userId;
                            info.informantNickname = presenter.getUserInfo().nickName;
                            info.byReportedId = presenter.getPublisherId();
                            info.byReportedNickname = mUserName.getText().toString();
                            info.byReportedContId = presenter.getContentId();
                            info.byReportedContTypeCode = presenter.getObjType();
                            info.byReportedContDetails = presenter.getContent() == null ? "" : presenter.getContent();
                            info.byReportedContImages = presenter.getImages() != null ? presenter.getImages() : "";
                            Intent intent = new Intent(UGCDetailActivity.this, UGCReportActivity.class);
                            intent.putExtra("extra_data1", info);
                            startActivityForResult(intent, REQUEST_REPORT_CODE);
                        }
                    }
                });
                // 判断如果已经显示在界面上
                if (!mSharePopup.isShowing() && !isFinishing()) {
                    mSharePopup.showAtLocation((View) findViewById(ResourceIds.ugc_detail_layout), Gravity.BOTTOM, 0, 0);
                }
            }

        }
    }

    /**
     * Opens the image viewer: each path in the preview gets the host prefix, and the results are
     * joined with a trailing comma, so ["/a.jpg", "/b.jpg"] becomes "prefix/a.jpg,prefix/b.jpg,",
     * sent with the tapped index.
     */
    private View.OnClickListener mImageClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == CustomImageLayout.showImageId) {
                Object o = v.getTag(CustomImageLayout.showImageId);
                if (o != null && o instanceof PreviewImageVo) {
                    PreviewImageVo vo = (PreviewImageVo) o;

                    StringBuffer strAll = new StringBuffer();
                    for (String picPath : vo.paths) {
                        strAll.append("https://pic.community.example" + picPath);
                        strAll.append(",");
                    }

                    // The viewer is started by an action string rather than a class, so the intent
                    // reaches whatever activity declares that action.
                    Intent intent = new Intent("com.ganglian.uhome.action.IMAGE_LIST_VIEWER");
                    intent.putExtra("image_from_server", true);
                    intent.putExtra("image_current_index", vo.index);
                    intent.putExtra("image_string_path", strAll.toString());
                    startActivity(intent);
                }
            }
        }
    };

    /**
     * Any count above zero is shown through praise_num, so 12 gives praise_num with "12", while 0
     * or a negative count shows the plain praise label; isPraise above zero picks the grey icon.
     */
    private void updatePraise(int isPraise, int praiseCount) {
        if (praiseCount > 0) {
            mPraiseText.setText(getString(StringRes2.praise_num, String.valueOf(praiseCount)));
        }
        else {
            mPraiseText.setText(StringRes2.praise);
        }

        Drawable drawable = null;
        if (isPraise > 0) {//灰色
            drawable = getResources().getDrawable(DrawableRes2.btn_huati_zan_gray_pre);
        }
        else {
            drawable = getResources().getDrawable(DrawableRes2.btn_bottom_zan);
        }
        // Bounds must be set because setCompoundDrawables uses the drawable's existing bounds.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        mPraiseText.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Opens a user's home page, passing the user id as extra_data1; used from the header avatar
     * and from comment rows.
     */
    private void openPersonalHome(String uId) {
        Intent intent = new Intent(UGCDetailActivity.this, PersonalHomePageActivity.class);
        intent.putExtra("extra_data1", uId);
        startActivity(intent);
    }

    /**
     * Central handler for the title buttons, the header widgets and the bottom bar; each branch
     * that needs a post model checks it for null first.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ResourceIds.LButton) {
            finish();
        }
        else if (id == ResourceIds.RButton) {
            showShareDialog();
        }
        else if (id == ResourceIds.join_user_icon) {
            // The avatar opens the publisher's page only when the presenter has a non-empty
            // publisher id.
            if (!TextUtils.isEmpty(presenter.getPublisherId())) { // 进入个人首页
                openPersonalHome(presenter.getPublisherId());
            }
        }
        else if (id == ResourceIds.comment_lay || id == ResourceIds.comment_btn_tv) { // 打开评论输入框
            // Blank reply info plus commentPost true make the next send a top-level comment on the
            // post rather than a reply.
            presenter.setReplyInfo("", "", "", "", "");
            presenter.setCommentPost(true); // 评论大贴子
            showCommentInput();
        }
        else if (id == ResourceIds.pgc_view) { // 观看杂志图集
            if (presenter.getPgcShare() != null) {
                Intent intent = new Intent(UGCDetailActivity.this, PictorialDetailActivity.class);
                intent.putExtra("pictorial_id", presenter.getPgcShare().model.shareId);
                startActivity(intent);
            }
        }
        else if (id == ResourceIds.chat_btn_tv) { // 聊天
            if (presenter.getIdleInfo() != null) {
                // Chat opens only for idle posts, while chat_lay is visible (bindIdleInfo hides it
                // on your own post) and a chat user id is present.
                if (findViewById(ResourceIds.chat_lay).getVisibility() == View.VISIBLE
                        && !TextUtils.isEmpty(presenter.getChatUserId())) {
                    Intent intent = new Intent("com.ganglian.uhome.action.TEXT_CONVERSATION");
                    intent.putExtra("extra_data1", presenter.getChatUserId());
                    intent.putExtra("common_title", presenter.getIdleInfo().userName);
                    startActivity(intent);
                }
            }
        }
        else if (id == ResourceIds.topic_tag) {
            if (presenter.getTopicInfo() != null) {
                Intent intent = new Intent(this, TopicDetailActivity.class);
                intent.putExtra("topic_id", presenter.getTopicInfo().objId);
                intent.putExtra("topic_name", presenter.getTopicInfo().linkTitle);
                startActivity(intent);
            }
        }
        else if (id == ResourceIds.praise_lay) {
            // The presenter reports the new state back through onPraiseChanged, which redraws the
            // button.
            presenter.praise();
        }
        else if (id == ResourceIds.pgc_share_channel) {
            Object o = view.getTag();
            if (o != null) {
                // The tag is always the channel id String set in bindPgcShareInfo; a hidden
                // channel row keeps no new tag.
                String channelId = (String) o;
                Intent intent = new Intent(this, ChannelDetailActivity.class);
                intent.putExtra("extra_data1", channelId);
                startActivity(intent);
            }
        }

    }

    /**
     * Clears queued handler messages, including the delayed comment-input open, and closes any
     * open popup so no window outlives the activity; the add-content popup gets its own onDestroy
     * before it is dismissed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        if (mCommentPopup != null && mCommentPopup.isShowing()) {
            mCommentPopup.dismiss();
        }
        if (null != mSharePopup && mSharePopup.isShowing()) {
            mSharePopup.dismiss();
        }
        if (mAddContentPopup != null) {
            mAddContentPopup.onDestroy();
            if (mAddContentPopup.isPopupShowing()) {
                mAddContentPopup.dismissPopup();
            }
        }
    }

}
