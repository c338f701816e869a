/*
 * Shows one article in a detail screen: a WebView renders the article page, and native views
 * around it show the channel header, collect state and count, praise avatars, hot and full comment
 * lists, a swipeable card stack for reacting to comments, recommendations and an optional native
 * ad. The lifecycle hooks run the setup: initContentView binds views and adapters, initListeners
 * loads the article URL with stored cookies, and loadData wires the click handlers. The presenter
 * holds the shared state (article info, comment and card lists, page info, reply target, report
 * reasons) and reports back through the anonymous PictorialDetailView built in createPresenter.
 * Each of those callbacks hands off to one show or update method here, and that method reads the
 * presenter's lists to redraw.
 */
package com.welvaza.view.social.module.pgc.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.advert.service.AdvertConfigManager;
import app.userdata.UserDataStore;
import app.callback.ActivityCallback;
import app.localstore.CommonDataStore;
import app.base.social.res.R;
import app.core.crash.Logger;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.framework.lib.net.cookie.PersistentCookieStore;
import com.framework.third.service.tencent.advert.TencentAdvertApiService;
import com.framework.third.service.tencent.advert.TencentAdvertInfo;
import com.framework.third.service.tencent.advert.listener.TencentNativeAdvertRequestResultListener;
import com.framework.view.iv.CircleImageView;
import com.framework.view.scroll.NoScrollListView;
import com.raltero.analysis.event.BehaviorsEventEnum;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebView;
import com.welvaza.baselib.adapter.CheckableListAdapter;
import com.welvaza.baselib.adapter.RecyclerViewHolder;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.base.UHomeInitializer;
import com.welvaza.baselib.bean.advert.AdvertGroup;
import com.welvaza.baselib.bean.common.DateParts;
import com.welvaza.baselib.bean.common.ViewDataInfo;
import com.welvaza.baselib.bean.must.UserInfo;
import com.welvaza.baselib.config.AppConfig;
import com.welvaza.baselib.config.ShareChanel;
import com.welvaza.baselib.config.TxAdvertConfig;
import com.welvaza.baselib.enums.IntegralBussEnums;
import com.welvaza.baselib.router.ModuleRouter;
import com.welvaza.baselib.utils.ClickThrottle;
import com.welvaza.baselib.utils.CountFormatter;
import com.welvaza.baselib.utils.EventTracker;
import com.welvaza.baselib.view.AddContentPopupWindow;
import com.welvaza.baselib.view.popup.GuidePopupWindow;
import com.welvaza.baselib.view.scroll.ObservableStateScrollView;
import com.welvaza.baselib.view.redpacket.ShareCallback;
import com.welvaza.baselib.view.redpacket.SharePopup;
import com.welvaza.baselib.view.slideCardView.CardItemTouchHelperCallback;
import com.welvaza.baselib.view.slideCardView.CardLayoutManager;
import com.welvaza.baselib.view.slideCardView.SlideListener;
import com.welvaza.baselib.view.webview.CustomWebView;
import com.welvaza.mp.social.module.pgc.contract.PictorialDetailView;
import com.welvaza.mp.social.module.pgc.contract.PictorialDetailPresenterApi;
import com.welvaza.mp.social.module.pgc.model.PraiseVo;
import com.welvaza.mp.social.module.pgc.model.RecomInfo;
import com.welvaza.mp.social.module.pgc.presenter.PictorialDetailPresenter;
import com.welvaza.mp.social.module.ugc.model.ChildComment;
import com.welvaza.mp.social.module.ugc.model.ParentComment;
import com.welvaza.mp.social.module.ugc.model.ParentCommentInfo;
import com.welvaza.mp.social.module.ugc.model.SendQuizInfo;
import com.welvaza.view.social.module.pgc.adapter.PgcCommentCardAdapter;
import com.welvaza.view.social.module.pgc.adapter.PgcRecomAdapter;
import com.welvaza.view.social.module.ugc.adapter.ParentCommentAdapter;
import com.welvaza.view.social.module.ugc.ui.PersonalHomePageActivity;
import com.welvaza.view.social.module.ugc.ui.SharePgcActivity;
import com.welvaza.view.social.module.ugc.view.CommentPopupWindow;

import java.util.List;

/**
 * Activity that owns only view state; every data operation is delegated to the presenter, and
 * views are refreshed from the presenter's lists when its callbacks fire.
 */
public class PictorialDetailActivity extends BaseActivity<PictorialDetailPresenterApi> implements View.OnClickListener {
    /**
     * Bound in initContentView and set back to null in onDestroy after destroy(), so the null
     * check there keeps a second teardown from touching a destroyed WebView.
     */
    private CustomWebView webView = null;
    /**
     * Replaced each time showCardComments rebuilds the card stack; the left and right arrow
     * buttons call its animated swipes on the current card list.
     */
    private CardItemTouchHelperCallback cardTouchCallback;
    private TextView collectText;
    private TextView commentTotalText;
    private ImageView bulbImage;
    private ObservableStateScrollView scrollView;
    private ProgressBar webProgressBar;
    private NoScrollListView hotCommentList;
    private TextView titleText;
    private ImageView titleImage;
    private LinearLayout titleLayout;
    /**
     * Created only in showHotComments and only when hot comments exist, so it can stay null; the
     * expand-comment handler checks it before notifying.
     */
    private ParentCommentAdapter hotCommentAdapter; //热门评论的adapter
    /**
     * Bound once in initContentView to the presenter's comment list, so later changes to that list
     * appear only after notifyDataSetChanged.
     */
    private ParentCommentAdapter commentAdapter;
    private NoScrollListView recomListView; //推荐列表
    private RelativeLayout recomLayout;
    private UserInfo currentUser;
    private SharePopup sharePopup;

    private AddContentPopupWindow commentPopup;//评论输入框

    private ImageView leftArrowImage;
    private ImageView rightArrowImage;
    private RecyclerView cardList;
    /**
     * Rebuilt with a new adapter whenever the card stack is regenerated from the comment list.
     */
    private PgcCommentCardAdapter cardAdapter;
    private ImageView closeImage;
    private ImageView helpImage;
    private CommentPopupWindow guidePopup;
    private RelativeLayout refreshLoadingLayout;
    private ProgressBar refreshProgressBar;
    private LinearLayout refreshLayout;
    private Button refreshButton;
    /**
     * A new Dialog is built on each showReplyDialog call; showReportSuccess dismisses the most
     * recent one.
     */
    private Dialog replyDialog; //举报对话框
    /**
     * Its tag stores the index of the chosen report reason, written by dialogItemClickListener and
     * read by reportClickListener.
     */
    private ListView dialogListView;

    private CheckableListAdapter dialogAdapter;

    private TencentAdvertApiService advertService;

    private FrameLayout adContainer;

    private TextView browseTimeText;
    /**
     * Registered with the app-wide background listener list in loadData and removed in onDestroy,
     * so this destroyed activity stops receiving resume callbacks.
     */
    private ActivityCallback activityListener;

    /**
     * Set only when the launching intent carries a non-empty entrance_type; it is later matched
     * against one fixed action string to decide whether the browse-time text is shown.
     */
    private String entranceType;

    /**
     * Watches the outer scroll view, asks for the next comment page when the bottom is reached,
     * and dims the browse-time text while the scroll state is 1 or 2.
     */
    private ObservableStateScrollView.ScrollStateListener scrollListener = new ObservableStateScrollView.ScrollStateListener() {
        @Override
        public void onScrollStateChanged(ObservableStateScrollView scrollView, int scrollState) {
            if (PictorialDetailActivity.this.scrollView != null) {
                // Computes the bottom edge of the visible content: scroll offset plus view height
                // minus paddings. For example, offset 1200, height 800 and no padding give 2000,
                // which matches a 2000-pixel child, so the end has been reached.
                int scrollY = PictorialDetailActivity.this.scrollView.getScrollY()
                        + PictorialDetailActivity.this.scrollView.getHeight()
                        - PictorialDetailActivity.this.scrollView.getPaddingTop()
                        - PictorialDetailActivity.this.scrollView.getPaddingBottom();
                int maxy = PictorialDetailActivity.this.scrollView.getChildAt(0).getHeight();
                // Exact equality, so a load is requested only when the view rests precisely at the
                // bottom.
                if (scrollY == maxy) {
                    DateParts pictorialDate = presenter.getPageInfo();
                    if (pictorialDate != null) {
                        // Loads the next page only while year is below month and
                        // presenter.isCollected() is true. For year 2 and month 5 this requests
                        // page "3".
                        if (pictorialDate.year < pictorialDate.month
                                && presenter.isCollected()
                        ) {
                            // Load-more is switched off before the request so repeated bottom
                            // events cannot fire a second request. showCommentList and
                            // onLoadingStarted turn it back on.
                            presenter.setLoadMoreEnabled(false);
                            presenter.loadPage(String.valueOf(pictorialDate.year + 1));
                        }
                    }
                }

                //滑动状态改变的同时，设置浏览时间文本的透明度
                if (browseTimeText != null) {
                    if (browseTimeText.getVisibility() == View.VISIBLE) {
                        // States 1 and 2 draw the text at 0.6 alpha; any other state restores full
                        // opacity.
                        if (scrollState == 1
                                || scrollState == 2) {
                            browseTimeText.setAlpha(0.6F);
                        } else {
                            browseTimeText.setAlpha(1F);
                        }
                    }
                }
            }
        }

        @Override
        public void onScrollChanged(ObservableStateScrollView scrollView, boolean b, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

        }
    };
    /**
     * Validates the typed comment before sending it. Checks run in this order: rapid repeat,
     * empty, too short, too long.
     */
    private AddContentPopupWindow.OnContentSendListener commentSubmitListener = new AddContentPopupWindow.OnContentSendListener() {
        @Override
        public void onSend(String conetnt) {
            // A rapid repeat tap is dropped silently, with no toast.
            if(ClickThrottle.isRapidClick()){
                return;
            }
            if (TextUtils.isEmpty(conetnt)) {
                showToastRes(R.string.please_input_comment_content);
                return;
            }
            // Uses trimmed length, so whitespace-only input passes the isEmpty check but fails
            // here with length 0.
            if (conetnt.trim().length() < 2) {
                showToast(getString(R.string.add_tips_short, "2"));
                return;
            }
            // A limit of 140 trimmed characters: 140 is accepted, 141 is rejected with a toast.
            if (conetnt.trim().length() > 140) {
                showToast(getString(R.string.input_tip, "140"));
                return;
            }
            // Sends the untrimmed text. Whether it goes out as a reply depends on the reply target
            // the click handlers set on the presenter before the input opened.
            presenter.sendComment(conetnt);
        }
    };
    /**
     * Actions offered by guidePopup on the user's own comment. Delete acts on the reply target set
     * just before the popup was shown.
     */
    private CommentPopupWindow.ActionListener popupListener = new CommentPopupWindow.ActionListener() {
        @Override
        public void onDelete() {
            presenter.deleteComment();
        }

        @Override
        public void onReply() {
            showCommentInput();
        }
    };
    /**
     * Shared click handler for the hot list, the full list and the comment cards. It branches on
     * the clicked view id and reads the model object from the view's tag.
     */
    private View.OnClickListener commentClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.user_lay
                    || id == R.id.comment_header_view) {
                // The instanceof check also rejects a null tag, so the extra null test changes
                // nothing.
                if (view.getTag() != null && view.getTag() instanceof UserInfo) {
                    UserInfo user = (UserInfo) view.getTag();
                    openPersonalHome(user.userId);
                }
            } else if (id == R.id.attion_btn) {//点赞
                if (view.getTag() != null && view.getTag() instanceof ParentComment) {
                    ParentComment comment = (ParentComment) view.getTag();
                    // A value of "0" means not yet praised, so a praise request is sent; any other
                    // value sends a cancel.
                    if (!comment.comment.isPraise.equals("0")) {
                        presenter.cancelAttention(comment);
                    } else {
                        presenter.attention(comment);
                    }
                }
            } else if (id == R.id.content) {//评论
                if (view.getTag() != null && view.getTag() instanceof ParentComment) {
                    ParentComment comment = (ParentComment) view.getTag();
                    // For a top-level comment the last argument is the comment's own id. The
                    // child-comment branch passes byReviewId in that position instead.
                    presenter.setReplyTarget(comment.comment.id, comment.user.nickName, comment.user.userId, comment.comment.content, comment.comment.id);
                    //判断是否是自己的评论
                    if (currentUser.userId.equals(comment.user.userId)) {
                        if (guidePopup != null && !guidePopup.isShowing() && !isFinishing()) {
                            guidePopup.showAtLocation(
                                    (View) findViewById(R.id.share_rely),
                                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        }
                    } else {
                        showCommentInput();
                    }
                }
            } else if (id == R.id.open_more_comment_tv) {
                if (view.getTag() != null && view.getTag() instanceof ParentComment) {
                    ParentComment comment = (ParentComment) view.getTag();
                    // Marks the comment expanded, then refreshes both lists so whichever list
                    // shows it re-renders in the expanded state.
                    comment.comment.isOpen = "1";
                    if (hotCommentAdapter != null) {
                        hotCommentAdapter.notifyDataSetChanged();
                    }
                    commentAdapter.notifyDataSetChanged();
                }
            } else if (id == R.id.child_comment_list) {
                // Child comment rows store their model under a keyed tag, not the plain view tag
                // used by the other branches.
                Object tag = view.getTag(R.id.child_comment_list);
                if (tag instanceof ChildComment) {
                    ChildComment comment = (ChildComment) tag;
                    presenter.setReplyTarget(comment.comment.id, comment.user.nickName, comment.user.userId, comment.comment.content, comment.comment.byReviewId);
                    if (currentUser.userId.equals(comment.user.userId)) {//自己
                        if (guidePopup != null && !guidePopup.isShowing() && !isFinishing()) {
                            guidePopup.showAtLocation(
                                    (View) findViewById(R.id.share_rely),
                                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        }
                    } else {
                        showCommentInput();
                    }
                }
            } else if (id == R.id.ugc_report) {//评论举报
                // Shows a loading dialog while report reasons are fetched; the reasons dialog
                // itself opens from onReplyDialogReady.
                showLoadingDialog(true, getResources().getString(R.string.loading));
                presenter.loadReportReasons();
            } else if (id == R.id.img_ugc_delete) {//删除评论
                if (view.getTag() != null && view.getTag() instanceof ParentComment) {
                    ParentComment comment = (ParentComment) view.getTag();
                    presenter.setReplyTarget(comment.comment.id, comment.user.nickName, comment.user.userId, comment.comment.content, comment.comment.id);
                    // Deletes at once, with no confirmation, after pointing the presenter's reply
                    // target at this comment.
                    presenter.deleteComment();
                }
            }
        }
    };
    /**
     * Sends a report for the comment on the top card, using the reason selected in the report
     * dialog.
     */
    private View.OnClickListener reportClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Layout position 0 is the front card in the stack; if no holder is laid out there,
            // the click does nothing.
            RecyclerView.ViewHolder viewHolder = cardList.findViewHolderForLayoutPosition(0);
            if (viewHolder == null) {
                return;
            }
            UserInfo userInfo = presenter.getCardList().get(viewHolder.getLayoutPosition()).user;
            ParentCommentInfo parentCommentInfo = presenter.getCardList().get(viewHolder.getLayoutPosition()).comment;
            Object tag = dialogListView.getTag();
            // The tag is an Integer only after a reason row was tapped; otherwise a toast asks the
            // user to choose a reason.
            if (tag instanceof Integer) {
                ViewDataInfo dataInfo = presenter.getViewDataList().get((Integer) tag);
                presenter.reportComment(userInfo.userId, userInfo.nickName, parentCommentInfo.id, parentCommentInfo.content, dataInfo.id, dataInfo.name);
            } else {
                showToastRes(R.string.ugc_report_title);
            }
        }
    };
    /**
     * Makes the reason list single-choice by storing the tapped index and marking only that row as
     * checked.
     */
    private AdapterView.OnItemClickListener dialogItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            //当view设置tag的时候，单选
            dialogListView.setTag(i);
            for (int j = 0; j < presenter.getViewDataList().size(); j++) {
                // isChecked holds a View visibility constant, which the adapter applies to each
                // row's check mark: GONE for every row, then VISIBLE for the tapped one.
                presenter.getViewDataList().get(j).isChecked = View.GONE;
            }
            presenter.getViewDataList().get(i).isChecked = View.VISIBLE;
            if (dialogAdapter != null) {
                dialogAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.LButton) {
            finish();
        } else if (id == R.id.pictorial_comment) {
            // Clears the reply target so that a comment typed from the bottom bar is sent about
            // the article, not as a reply.
            presenter.setReplyTarget("", "", "", "", "");
            showCommentInput();
        } else if (id == R.id.pictorial_collect) {
            if(ClickThrottle.isRapidClick()){
                return;
            }
            if (presenter.getPictorialInfo() != null) {
                // A positive isCollect value means the article is already collected, so the tap
                // removes it; zero or less adds it.
                if (presenter.getPictorialInfo().isCollect > 0) {
                    presenter.cancelCollect();
                } else {
                    presenter.collect();
                }
            }
        } else if (id == R.id.RButton) {
            if (presenter.getPictorialInfo() == null) {
                return;
            }
            // The share popup is built only once, so the title, description and URLs are taken
            // from the first share tap.
            if (sharePopup == null) {
                sharePopup = new SharePopup(this, presenter.getPictorialInfo().pictorialTitle, presenter.getPictorialInfo().pictorialDesc, presenter.getImageUrl(), presenter.getShareUrl(), "", new ShareChanel[]{ShareChanel.SHARE_CHANEL_WEICHAT, ShareChanel.SHARE_CHANEL_PYQ, ShareChanel.SHARE_CHANEL_QQ,
                        ShareChanel.SHARE_CHANEL_UGC}, true, new ShareCallback() {
                    @Override
                    public void onChannelSelected(ShareChanel shareChanel) {
                        // Integral points are requested only for the three external channels, not
                        // for the in-app channel.
                        if (shareChanel == ShareChanel.SHARE_CHANEL_WEICHAT
                                || shareChanel == ShareChanel.SHARE_CHANEL_PYQ
                                || shareChanel == ShareChanel.SHARE_CHANEL_QQ) {
                            presenter.addIntegral(IntegralBussEnums.SHARE.value());
                        }
                        // The in-app channel opens SharePgcActivity with a SendQuizInfo that
                        // carries the pictorial id as both objId and linkUrl.
                        if (ShareChanel.SHARE_CHANEL_UGC == shareChanel) {
                            if (presenter.getPictorialInfo() != null) {
                                Intent intent = new Intent(PictorialDetailActivity.this, SharePgcActivity.class);
                                SendQuizInfo bundle = new SendQuizInfo();
                                bundle.objId = presenter.getPictorialId();
                                bundle.quizTypeId = String.valueOf(presenter.getPictorialInfo().quizTypeId);
                                bundle.linkTitle = presenter.getPictorialInfo().pictorialTitle;
                                bundle.linkUrl = presenter.getPictorialId();
                                if (!TextUtils.isEmpty(presenter.getPictorialInfo().img)) {
                                    //图片
                                    bundle.pgcImgUrl = presenter.getPictorialInfo().img.split(",")[0];
                                }
                                intent.putExtra("send_quiz_info", bundle);
                                startActivity(intent);
                            }
                        } else {
                            // Maps each channel to a tracking code: WEICHAT gives "1", PYQ gives
                            // "2", QQ gives "4". Any other channel leaves the code empty and skips
                            // tracking.
                            String to = "";
                            if (shareChanel == ShareChanel.SHARE_CHANEL_WEICHAT) {
                                to = "1";
                            }
                            if (shareChanel == ShareChanel.SHARE_CHANEL_PYQ) {
                                to = "2";
                            }
                            if (shareChanel == ShareChanel.SHARE_CHANEL_QQ) {
                                to = "4";
                            }
                            if (!TextUtils.isEmpty(to)) {
                                EventTracker.track(PictorialDetailActivity.this, BehaviorsEventEnum.SHARE_ART, presenter.getPictorialId(), presenter.getPictorialInfo().pictorialTitle, to);
                            }
                        }
                    }

                    @Override
                    public String buildShareUrl(String url, ShareChanel shareChanel) {
                        // Shares the URL unchanged for every channel.
                        return url;
                    }
                });
            }
            if (!sharePopup.isShowing() && !isFinishing()) {
                sharePopup.showAtLocation(
                        (View) findViewById(R.id.share_rely),
                        Gravity.BOTTOM, 0, 0);
            }
        } else if (id == R.id.pictorial_comment_total) {
            showCardComments();
            EventTracker.track(PictorialDetailActivity.this, BehaviorsEventEnum.PGC_BTM_REPLY);
        } else if (id == R.id.title_lay) {
            // The tag is the channel id set in showChannelInfo; before the data has loaded it is
            // null and the tap is ignored.
            Object o = view.getTag();
            if (o != null) {
                String channelId = (String) o;
                Intent intent = new Intent(PictorialDetailActivity.this, ChannelDetailActivity.class);
                intent.putExtra("extra_data1", channelId);
                startActivity(intent);
            }
        } else if (id == R.id.show_card_view) {
            showCardComments();
            EventTracker.track(PictorialDetailActivity.this, BehaviorsEventEnum.PGC_ATT_BTN);
        } else if (id == R.id.img_ugc_close) {
            findViewById(R.id.attitude_comment_view).setVisibility(View.GONE);
        } else if (id == R.id.img_ugc_left) {
            // Throttled so repeated taps cannot start overlapping swipe animations on the card
            // stack.
            if (!ClickThrottle.isRapidClick()) {
                cardTouchCallback.animateSwipeLeft(cardList);
            }
        } else if (id == R.id.img_ugc_right) {
            if (!ClickThrottle.isRapidClick()) {
                cardTouchCallback.animateSwipeRight(cardList);
            }
        } else if (id == R.id.img_ugc_help) {
            new GuidePopupWindow(PictorialDetailActivity.this,
                            findViewById(R.id.share_rely),
                            R.layout.comment_card_view_guide,
                            0, 0, 0);
        } else if (id == R.id.btn_ugc_refresh) {
            // Retry asks for the page after the current one, using the same year + 1 rule as the
            // scroll listener.
            presenter.loadPage(String.valueOf(presenter.getPageInfo().year + 1));
        }
    }

    // 先把WebView从父容器移除，再停止加载、清空子View，最后调用destroy
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skipped when the WebView was never bound or was already torn down.
        if (webView != null) {
            View view = findViewById(R.id.pictorial_detail);
            if (view instanceof LinearLayout) {
                ((LinearLayout) view).removeView(webView);
            }
            webView.stopLoading();
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        // Popups are dismissed here so none stays attached to the finishing window.
        if(guidePopup != null && guidePopup.isShowing()){
            guidePopup.dismiss();
        }
        if (commentPopup != null) {
            commentPopup.onDestroy();
            if (commentPopup.isPopupShowing()) {
                commentPopup.dismissPopup();
            }
        }
        // Unregisters the global resume callback registered in loadData.
        if (activityListener != null) {
            UHomeInitializer.getInstance().removeBackgroundListener(activityListener);
        }
    }

    /**
     * Called when a load finishes; it only resets the comment input state.
     */
    private void hideRefreshState() {
        resetCommentInput();
    }

    /**
     * Clears the reply target and closes the input box, so the next comment starts as a plain
     * article comment.
     */
    private void resetCommentInput() {
        presenter.setReplyTarget("", "", "", "", "");
        if (commentPopup != null && commentPopup.isPopupShowing()) {
            commentPopup.dismissPopup();
        }
    }

    /**
     * Hides every refresh-row state and redraws the cards, if the card stack exists yet.
     */
    private void hideRefreshViews() {
        refreshLoadingLayout.setVisibility(View.GONE);
        refreshProgressBar.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.GONE);
        if (cardAdapter != null) {
            cardAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the full comment section and re-enables load-more. The count shown comes from the page
     * info's day field.
     */
    private void showCommentList() {
        presenter.setLoadMoreEnabled(true);
        findViewById(R.id.comment_list_view).setVisibility(View.VISIBLE);
        if (presenter.getCommentList().size() > 0) {
            updateCommentCount(presenter.getPageInfo().day);
            findViewById(R.id.no_data_icon).setVisibility(View.GONE);
            // The adapter is already bound to the presenter's list, so a notify is enough to show
            // newly loaded comments.
            commentAdapter.notifyDataSetChanged();
        } else {
            ((TextView) findViewById(R.id.no_data_icon)).setText(Html.fromHtml(getResources().getString(R.string.no_body_comment)));
            findViewById(R.id.no_data_icon).setVisibility(View.VISIBLE);
        }
    }

    /**
     * A new adapter is built on each call. When there are no hot comments the section is left
     * untouched.
     */
    private void showHotComments() {
        if (presenter.getParentComments().size() > 0) {
            findViewById(R.id.hot_comment_view).setVisibility(View.VISIBLE);
            hotCommentAdapter = new ParentCommentAdapter(PictorialDetailActivity.this, presenter.getParentComments(), "", R.layout.parent_comment_item, commentClickListener);
            hotCommentList.setAdapter(hotCommentAdapter);
            hotCommentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Swaps the page for a deleted-content placeholder and hides the share button, since there is
     * nothing to share.
     */
    private void showEmptyView() {
        findViewById(R.id.empty_lay).setVisibility(View.VISIBLE);
        showEmptyPage(R.drawable.pic_default_delete, R.string.pgc_delete_tip);
        findViewById(R.id.RButton).setVisibility(View.GONE);
    }

    /**
     * Needs presenter.getPictorialInfo() to be non-null. The channel id stored on the title row is
     * what the title_lay click reads.
     */
    private void showChannelInfo() {
        updateCollectState();
        titleLayout.setTag(presenter.getPictorialInfo().channelId);
        //频道名称
        if (presenter.getPictorialInfo().channelName != null && !TextUtils.isEmpty(presenter.getPictorialInfo().channelName)) {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(getString(R.string.pgc_channel_name, presenter.getPictorialInfo().channelName));
        }
        if (presenter.getPictorialInfo().channelIcon != null && !TextUtils.isEmpty(presenter.getPictorialInfo().channelIcon)) {
            findViewById(R.id.title_img_lay).setVisibility(View.VISIBLE);
            // The stored icon path is relative and is joined to a fixed image host before loading.
            ImageLoaderFacade.loadWithPlaceholderSized(this, titleImage, "https://pic.cdn-host.example" + presenter.getPictorialInfo().channelIcon, R.drawable.pic_default_142x142);
        }
        findViewById(R.id.RButton).setVisibility(View.VISIBLE);
    }

    /**
     * Shows the praise row only when the likeIt list has entries; otherwise the row is hidden.
     */
    private void showPraise() {
        if (presenter.getPraiseList().likeIt != null
                && presenter.getPraiseList().likeIt.size() > 0) {
            findViewById(R.id.praise_view).setVisibility(View.VISIBLE);
            showPraiseAvatars(presenter.getPraiseList().likeIt);
            ((TextView) findViewById(R.id.praise_total)).setText(Html.fromHtml(getResources().getString(R.string.praise_all_count, presenter.getPraiseList().likeItCount)));
        } else {
            findViewById(R.id.praise_view).setVisibility(View.GONE);
        }
    }

    /**
     * Redraws the collect icon and like count from the presenter's current article info.
     */
    private void updateCollectState() {
        Drawable drawable;
        if (presenter.getPictorialInfo().isCollect > 0) {
            drawable = getResources().getDrawable(R.drawable.btn_bottom_like_pre);
        } else {
            drawable = getResources().getDrawable(R.drawable.btn_bottom_like_nor);
        }
        // setCompoundDrawables draws nothing for a drawable without bounds, so the intrinsic
        // minimum size is applied first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        collectText.setCompoundDrawables(drawable, null, null, null);
        updateLikeCount(presenter.getPictorialInfo().likeItTotal);
    }

    /**
     * Swaps the card stack for the recommendations list once comments are exhausted. If there are
     * no recommendations either, it falls back to showNoComments.
     */
    private void showMoreView() {
        refreshLoadingLayout.setVisibility(View.GONE);
        refreshProgressBar.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.GONE);
        findViewById(R.id.pgc_comment_hate_and_like).setVisibility(View.GONE);
        if (!presenter.getMoreViewList().isEmpty()) {
            helpImage.setVisibility(View.GONE);
            recomLayout.setVisibility(View.VISIBLE);
            BaseAdapter adapter = new PgcRecomAdapter(PictorialDetailActivity.this, presenter.getMoreViewList(), R.layout.item_ugc_moreview);
            recomListView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            showNoComments();
        }
    }

    /**
     * Builds the bottom-anchored report dialog listing the presenter's reasons.
     */
    private void showReplyDialog() {
        replyDialog = new Dialog(PictorialDetailActivity.this, R.style.BottomDialog);
        View dialog = LayoutInflater.from(PictorialDetailActivity.this)
                .inflate(R.layout.dialog_content_normal, null);
        replyDialog.setContentView(dialog);

        ViewGroup.LayoutParams layoutParams = dialog.getLayoutParams();
        // Forces the dialog content to the full screen width, so the bottom sheet spans edge to
        // edge.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        dialog.setLayoutParams(layoutParams);
        // Listeners and the reasons list are wired only after show() and only if the dialog has a
        // window, so the report controls exist only in that case.
        if (replyDialog.getWindow() != null) {
            replyDialog.getWindow().setGravity(Gravity.BOTTOM);
            replyDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
            replyDialog.show();
            replyDialog.findViewById(R.id.dialog_ugc_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    replyDialog.dismiss();
                }
            });
            dialogListView = (ListView) replyDialog.findViewById(R.id.dialog_ugc_listview);
            dialogAdapter = new CheckableListAdapter(PictorialDetailActivity.this, presenter.getViewDataList(), R.layout.view_single_item_submit, true);
            dialogListView.setAdapter(dialogAdapter);
            dialogAdapter.notifyDataSetChanged();
            dialogListView.setOnItemClickListener(dialogItemClickListener);
            replyDialog.findViewById(R.id.dialog_ugc_btn).setOnClickListener(reportClickListener);
        }
    }

    /**
     * Three gates must pass before an ad is requested: an ad service exists, ads are enabled
     * app-wide, and the ad group for this slot is present and not disabled.
     */
    private void loadAdvert() {
        if (advertService == null) {
            return;
        }
        if (!AppConfig.advertEnabled) {
            return;
        }
        AdvertGroup advertGroup = AdvertConfigManager.getInstance().getAdvertGroup(TxAdvertConfig.AD_ID_PGC_DETAIL);
        if (advertGroup != null && !advertGroup.isDisabled()) {
            // Requests a single native ad. On failure the container and its divider are hidden.
            advertService.requestNativeAdvertList(this, TxAdvertConfig.AD_ID_PGC_DETAIL.getAdIdValue(), 1, new TencentNativeAdvertRequestResultListener() {
                @Override
                public void onFail(int code, String msg) {
                    adContainer.setVisibility(View.GONE);
                    findViewById(R.id.pgc_ad_content_divider).setVisibility(View.GONE);
                }

                @Override
                public void onSuccess(List<TencentAdvertInfo> adverts) {
                    // An empty success result leaves the container in its current state.
                    if (adverts != null && adverts.size() > 0) {
                        showAdvertView(adverts);
                    }
                }
            });
        } else {
            adContainer.setVisibility(View.GONE);
            findViewById(R.id.pgc_ad_content_divider).setVisibility(View.GONE);
        }
    }

    /**
     * Shows the loading spinner, then asks for the next comment page or for recommendations.
     */
    private void loadMoreComments() {
        refreshLoadingLayout.setVisibility(View.VISIBLE);
        refreshProgressBar.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
        DateParts pageInfo = presenter.getPageInfo();
        // Same next-page rule as the scroll listener: with year 3 and month 3 there is no page 4,
        // so recommendations load instead.
        if (pageInfo.year < pageInfo.month) {
            presenter.loadPage(String.valueOf(pageInfo.year + 1));
        } else {
            // 评论已全部加载，改为加载推荐内容
            presenter.loadMoreViewList();
        }
    }

    /**
     * Closes the card view and marks the cards as finished, so the next showCardComments call
     * rebuilds the stack from the comment list.
     */
    private void showNoComments() {
        if (presenter.getCardList() != null && presenter.getCardList().size() > 0) {
            // The toast appears only if cards had been shown, meaning the user swiped through all
            // of them.
            showToastRes(R.string.ugc_desc_not_data);
        }
        findViewById(R.id.attitude_comment_view).setVisibility(View.GONE);
        presenter.setCardsFinished(true);
        refreshLoadingLayout.setVisibility(View.GONE);
    }

    private void showReportSuccess() {
        showToastRes(R.string.ugc_report_success);
        replyDialog.dismiss();
    }

    /**
     * Opens the swipe-card view for reacting to comments, or shows a toast when there are no
     * comments.
     */
    private void showCardComments() {
        if (presenter.getCommentList() != null && presenter.getCommentList().size() > 0) {
            findViewById(R.id.pgc_comment_hate_and_like).setVisibility(View.VISIBLE);
            helpImage.setVisibility(View.VISIBLE);
            // The first-use guide is shown once; the flag is then persisted as false.
            if (CommonDataStore.getInstance().isShowCardGuide()) {
                new GuidePopupWindow(PictorialDetailActivity.this,
                        findViewById(R.id.share_rely),
                        R.layout.comment_card_view_guide,
                        0, 0, 0);
                CommonDataStore.getInstance().setShowCardGuide(false);
            }
            // 推荐列表正在显示或卡片已全部划完时，重新用评论列表生成卡片
            if (recomLayout.getVisibility() == View.VISIBLE || presenter.isCardsFinished()) {
                presenter.setCardsFinished(false);
                recomLayout.setVisibility(View.GONE);
                // The card list is refilled with copies of the comment list's references, so
                // swiping removes cards without touching the comment list.
                presenter.getCardList().clear();
                presenter.getCardList().addAll(presenter.getCommentList());
                cardAdapter = new PgcCommentCardAdapter(PictorialDetailActivity.this, presenter.getCardList(), R.layout.pictorial_comment_card_view_item, commentClickListener);
                cardList.setAdapter(cardAdapter);
                cardAdapter.notifyDataSetChanged();
                // A new touch callback and layout manager are built for each rebuild, bound to the
                // refreshed card list.
                cardTouchCallback = new CardItemTouchHelperCallback<>(cardAdapter, presenter.getCardList(), cardList, true);
                cardTouchCallback.setSlideListener(new SlideListener() {
                    @Override
                    public void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction) {
                        // While dragging, the arrows stay clickable only when direction is 1, so
                        // they cannot trigger a second swipe mid-gesture.
                        leftArrowImage.setClickable(direction == 1);
                        rightArrowImage.setClickable(direction == 1);
                        RecyclerViewHolder holder = (RecyclerViewHolder) viewHolder;
                        View leftView = holder.getView(R.id.swiping_left);
                        View rightView = holder.getView(R.id.swiping_right);
                        // Direction 4 fades in the left overlay and direction 5 the right one,
                        // using the absolute ratio: -0.4 gives alpha 0.4. Any other direction
                        // hides both.
                        if (direction == 4) {
                            leftView.setAlpha(Math.abs(ratio));
                        } else if (direction == 5) {
                            rightView.setAlpha(Math.abs(ratio));
                        } else {
                            leftView.setAlpha(0F);
                            rightView.setAlpha(0F);
                        }
                    }

                    @Override
                    public void onSwiped(RecyclerView.ViewHolder viewHolder, Object item, int direction, int source) {
                        RecyclerViewHolder holder = (RecyclerViewHolder) viewHolder;
                        View leftView = holder.getView(R.id.swiping_left);
                        View rightView = holder.getView(R.id.swiping_right);
                        // Resets both overlays and re-enables the arrows, since the holder may be
                        // reused for the next card.
                        leftView.setAlpha(0F);
                        rightView.setAlpha(0F);
                        leftArrowImage.setClickable(true);
                        rightArrowImage.setClickable(true);
                        if (item instanceof ParentComment) {
                            ParentComment comment = (ParentComment) item;
                            // Direction 8 submits attitude "1" and direction 9 submits "2". Other
                            // directions submit nothing.
                            if (direction == 8) {
                                presenter.submitAttitude(comment.comment.objType, comment.comment.id, comment.user.userId, "1");
                            } else if (direction == 9) {
                                presenter.submitAttitude(comment.comment.objType, comment.comment.id, comment.user.userId, "2");
                            }
                        }
                        // Source 1001 records the swipe as a left or right event, and source 1002
                        // records it as a down or up event, each split by direction 8 or 9.
                        if (source == 1001) {
                            if (direction == 8) {
                                EventTracker.track(PictorialDetailActivity.this, BehaviorsEventEnum.PGC_ATT_LEFT);
                            } else if (direction == 9) {
                                EventTracker.track(PictorialDetailActivity.this, BehaviorsEventEnum.PGC_ATT_RIGHT);
                            }
                        } else if (source == 1002) {
                            if (direction == 8) {
                                EventTracker.track(PictorialDetailActivity.this, BehaviorsEventEnum.PGC_ATT_DOWN);
                            } else if (direction == 9) {
                                EventTracker.track(PictorialDetailActivity.this, BehaviorsEventEnum.PGC_ATT_UP);
                            }
                        }
                    }

                    @Override
                    public void onLoadMore() {
                        // Fired by the card callback when the stack needs more cards.
                        loadMoreComments();
                    }
                });
                ItemTouchHelper helper = new ItemTouchHelper(cardTouchCallback);
                int offset = getResources().getDimensionPixelSize(R.dimen.x30);
                // The x30 dimension is passed as the layout manager's offset value.
                CardLayoutManager manager = new CardLayoutManager(cardList, helper, offset, 0, 0, 0, true);
                cardList.setLayoutManager(manager);
                // The helper is attached only after the layout manager is set, because that layout
                // manager was built with this helper.
                helper.attachToRecyclerView(cardList);
            }
            findViewById(R.id.attitude_comment_view).setVisibility(View.VISIBLE);
        } else {
            showToast(getResources().getString(R.string.ugc_desc_not_comment));
        }
    }

    /**
     * Only the first ad is used. Its image and description are inflated into a layout, wrapped by
     * the ad service and added to the container.
     */
    private void showAdvertView(List<TencentAdvertInfo> adverts) {
        if (advertService != null) {
            if (adverts != null && adverts.size() > 0) {
                TencentAdvertInfo nativeAdvertInfo = adverts.get(0);
                View contentView = LayoutInflater.from(this).inflate(R.layout.pictorial_detail_advert, null);
                ImageView advertImage = contentView.findViewById(R.id.advert_img);
                TextView adveretText = contentView.findViewById(R.id.advert_text);
                ImageLoaderFacade.loadUrlDefault(getActivity(), advertImage,
                        nativeAdvertInfo.getImgUrl(),
                        R.drawable.pic_default_330x220);
                adveretText.setText(nativeAdvertInfo.getDesc());
                adContainer.setVisibility(View.VISIBLE);
                findViewById(R.id.pgc_ad_content_divider).setVisibility(View.VISIBLE);

                // The SDK container wraps the inflated content before binding, and the wrapper,
                // not the raw layout, is what gets added.
                View advertView = advertService.createNativeAdContainer(this, contentView);
                advertService.bindNativeAdvertView(this, 0, advertView, contentView, null, null);
                adContainer.addView(advertView);
            } else {
                adContainer.setVisibility(View.GONE);
                findViewById(R.id.pgc_ad_content_divider).setVisibility(View.GONE);
            }
        } else {
            adContainer.setVisibility(View.GONE);
            findViewById(R.id.pgc_ad_content_divider).setVisibility(View.GONE);
        }
    }

    private void showCommentInput() {
        // Skipped when the input is already open or the activity is finishing.
        if (!commentPopup.isPopupShowing() && !isFinishing()) {
            commentPopup.showPopup();
        }
    }

    private void initWebView() {
        // Routes WebView events to this screen's progress bar, loading overlay and empty state.
        webView.setWebViewHandlerListener(new CustomWebView.WebViewHandlerListener() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar stays visible at any value below 100 and hides only on exactly 100.
                if (newProgress == 100) {
                    webProgressBar.setVisibility(View.GONE);
                } else {
                    webProgressBar.setVisibility(View.VISIBLE);
                }
                webProgressBar.setProgress(newProgress);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The presenter is told the page has loaded, and the full-screen loading overlay
                // is removed.
                presenter.onPageLoaded();
                findViewById(R.id.pgc_loading).setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // A load error shows the empty layout and hides sharing.
                findViewById(R.id.empty_lay).setVisibility(View.VISIBLE);
                findViewById(R.id.RButton).setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true tells the WebView the host has handled the URL. Since nothing is
                // done with it, link navigation inside the page does not load.
                return true;
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Returning false leaves JavaScript alerts to the WebView's default handling.
                return false;
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
            }
        });
    }

    /**
     * Opens the profile screen, passing the user id as extra_data1.
     */
    private void openPersonalHome(String userId) {
        Intent intent = new Intent(this, PersonalHomePageActivity.class);
        intent.putExtra("extra_data1", userId);
        startActivity(intent);
    }

    /**
     * A zero count shows empty text instead of "0"; other counts go through CountFormatter.
     */
    private void updateLikeCount(int count) {
        if (count != 0) {
            collectText.setText(CountFormatter.format(String.valueOf(count)));
        } else {
            collectText.setText("");
        }
    }

    /**
     * A non-zero count also shows and animates the bulb icon; zero clears the animation and hides
     * it.
     */
    private void updateCommentCount(int count) {
        if (count != 0) {
            commentTotalText.setText(CountFormatter.format(String.valueOf(count)));
            bulbImage.setVisibility(View.VISIBLE);
            bulbImage.startAnimation(AnimationUtils.loadAnimation(this, R.anim.alpha_bulb));
        } else {
            commentTotalText.setText("");
            bulbImage.clearAnimation();
            bulbImage.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        // On Android P and later the WebView data directory suffix can be set only before the
        // first WebView in the process is created. If one already exists the call throws
        // IllegalStateException, which is only logged here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                WebView.setDataDirectorySuffix("_other");
            } catch (IllegalStateException e) {
                Logger.logException(e);
            }
        }
        return R.layout.pictorial_detail;
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // The article id comes from the pictorial_id extra. The recommendation click uses the same
        // extra to open another article.
        presenter.setPictorialId(getIntent().getStringExtra("pictorial_id"));
        if (!TextUtils.isEmpty(getIntent().getStringExtra("entrance_type"))) {
            entranceType = getIntent().getStringExtra("entrance_type");
        }
        // Nothing loads without an id, so the WebView stays blank.
        if (!TextUtils.isEmpty(presenter.getPictorialId())) {
            CookieSyncManager.createInstance(this);
            CookieManager cookieManager = CookieManager.getInstance();
            // All cookies are cleared first, then the stored cookie list is set for the base URL,
            // so the page request carries only the app's stored session cookies.
            cookieManager.removeAllCookie();
            webView.setCookieList(PersistentCookieStore.getInstance().getCookieList(), AppConfig.baseUrl);
            webView.loadUrl(presenter.getPictorialUrl());
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        findViewById(R.id.pictorial_comment).setOnClickListener(this);
        collectText.setOnClickListener(this);
        commentTotalText.setOnClickListener(this);
        findViewById(R.id.LButton).setOnClickListener(this);
        findViewById(R.id.RButton).setOnClickListener(this);
        titleLayout.setOnClickListener(this);
        findViewById(R.id.show_card_view).setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        leftArrowImage.setOnClickListener(this);
        rightArrowImage.setOnClickListener(this);
        closeImage.setOnClickListener(this);
        helpImage.setOnClickListener(this);

        //每次从后台回来都需要刷新数据
        activityListener = new ActivityCallback() {
            @Override
            public void onActivity(Activity activity) {
                if (activity instanceof PictorialDetailActivity) {
                    presenter.onActivityResume();
                }
            }
        };
        UHomeInitializer.getInstance().addBackgroundListener(activityListener);
    }

    @Override
    protected PictorialDetailPresenterApi createPresenter() {
        // Each view callback calls super first and then updates this screen, so this is where
        // presenter events meet the UI.
        return new PictorialDetailPresenter(new PictorialDetailView(this) {
            @Override
            public void onBrowseTimeChanged(long millis) {
                //显示当前的浏览时间
                if (!TextUtils.isEmpty(entranceType)
                        && entranceType.equalsIgnoreCase("com.ganglian.uhome.action.ACT_MANAGE_SGIN_DETAIL"
                )) {
                    if (browseTimeText.getVisibility() != View.VISIBLE) {
                        browseTimeText.setVisibility(View.VISIBLE);
                    }
                    browseTimeText.setText(String.format(PictorialDetailActivity.this.getResources().getString(R.string.pgc_browse_time_count), millis / 1000));
                }
            }

            @Override
            public void onLoadFinished() {
                super.onLoadFinished();
                // Once a load finishes, any pending reply target is cleared and the input box is
                // closed.
                hideRefreshState();
            }

            @Override
            public void onHideBrowseTime() {
                //隐藏浏览时间
                browseTimeText.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingStarted() {
                super.onLoadingStarted();
                // Re-enables load-more and shows the refresh row with its spinner hidden, so the
                // user can retry by hand.
                presenter.setLoadMoreEnabled(true);
                refreshProgressBar.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNoComments() {
                super.onNoComments();
                showNoComments();
            }

            @Override
            public void onHideRefreshViews() {
                super.onHideRefreshViews();
                hideRefreshViews();
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                loadMoreComments();
            }

            @Override
            public void onCommentListReady() {
                super.onCommentListReady();
                showCommentList();
            }

            @Override
            public void onHotCommentsReady() {
                super.onHotCommentsReady();
                showHotComments();
            }

            @Override
            public void onDataLoaded() {
                super.onDataLoaded();
                // After the article data arrives, base info, praise, the first comment page and
                // the comment list are requested, and the header is drawn from the now-available
                // article info.
                presenter.loadBaseInfo();
                presenter.loadPraise();
                presenter.loadPage("1");
                showChannelInfo();
                //判断当前的进入类型
                if (!TextUtils.isEmpty(entranceType) && entranceType.equalsIgnoreCase("com.ganglian.uhome.action.ACT_MANAGE_SGIN_DETAIL")) {
                    browseTimeText.setVisibility(View.VISIBLE);
                } else {//隐藏浏览时间
                    browseTimeText.setVisibility(View.GONE);
                }
                presenter.loadCommentList();
                // The ad is requested only after the article data has arrived, so a missing
                // article never shows an ad.
                loadAdvert();
            }

            @Override
            public void onEmpty() {
                super.onEmpty();
                showEmptyView();
            }

            @Override
            public void onPraiseReady() {
                super.onPraiseReady();
                showPraise();
            }

            @Override
            public void onCollectStateChanged() {
                super.onCollectStateChanged();
                updateCollectState();
            }

            @Override
            public void onMoreViewReady() {
                super.onMoreViewReady();
                showMoreView();
            }

            @Override
            public void onReplyDialogReady() {
                super.onReplyDialogReady();
                showReplyDialog();
            }

            @Override
            public void onReportSuccess() {
                super.onReportSuccess();
                showReportSuccess();
            }
        });
    }

    /**
     * Rebuilds the avatar row from scratch and draws at most the first five entries as overlapping
     * circles.
     */
    private void showPraiseAvatars(List<PraiseVo> praiseList) {
        RelativeLayout avatarLay = (RelativeLayout) findViewById(R.id.praise_linear_view);
        avatarLay.removeAllViews();
        for (int i = 0; i < praiseList.size(); i++) {
            if (i < 5) {
                PraiseVo vo = praiseList.get(i);
                View view = LayoutInflater.from(this).inflate(R.layout.header_ico, null);
                CircleImageView userIcon = (CircleImageView) view.findViewById(R.id.user_icon);
                ImageLoaderFacade.loadUrlDefault(this, userIcon, "https://pic.cdn-host.example" + vo.ico, R.drawable.headportrait_default_80x80);
                int x = getResources().getDimensionPixelSize(R.dimen.x58);
                int y = getResources().getDimensionPixelSize(R.dimen.x68);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(y, y);
                // Each avatar is x68 square and shifted x58 times its index, so avatar 3 starts at
                // 3 × x58 and overlaps its neighbour by the difference.
                params.setMargins(x * i, 0, 0, 0);
                view.setLayoutParams(params);
                avatarLay.addView(view);
            }
        }
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        super.initContentView(savedInstanceState);
        // The ad service may be null, which makes loadAdvert and showAdvertView skip or hide the
        // ad slot.
        advertService = ModuleRouter.getAdvertService();
        // Sets a translucent pixel format on the window that hosts the WebView.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        currentUser = UserDataStore.getInstance().getUser();

        webView = (CustomWebView) findViewById(R.id.pictorial_html_content);
        collectText = (TextView) findViewById(R.id.pictorial_collect);
        commentTotalText = (TextView) findViewById(R.id.pictorial_comment_total);
        bulbImage = (ImageView) findViewById(R.id.pictorial_comment_bulb);
        scrollView = (ObservableStateScrollView) findViewById(R.id.pictorial_detail_view);
        // The scroll listener is attached here, so load-more by scrolling works from the first
        // layout.
        scrollView.setOnScrollListener(scrollListener);
        findViewById(R.id.praise_view).setVisibility(View.GONE);
        findViewById(R.id.comment_list_view).setVisibility(View.GONE);
        webProgressBar = (ProgressBar) findViewById(R.id.pictorial_pb);
        initWebView();
        hotCommentList = (NoScrollListView) findViewById(R.id.pictorial_hot_comment_list);
        hotCommentList.setDivider(getResources().getDrawable(R.drawable.line));
        NoScrollListView commentList = (NoScrollListView) findViewById(R.id.pictorial_comment_list);
        commentList.setDivider(getResources().getDrawable(R.drawable.line));
        // Reads presenter.getCommentList() here, so the presenter must already exist when this
        // method runs.
        commentAdapter = new ParentCommentAdapter(PictorialDetailActivity.this, presenter.getCommentList(), "", R.layout.parent_comment_item, commentClickListener);
        commentList.setAdapter(commentAdapter);
        commentAdapter.notifyDataSetChanged();
        titleText = (TextView) findViewById(R.id.title);
        titleImage = (ImageView) findViewById(R.id.title_img);
        titleLayout = (LinearLayout) findViewById(R.id.title_lay);
        recomListView = (NoScrollListView) findViewById(R.id.ugc_comment_list);
        recomListView.setDivider(getResources().getDrawable(R.color.divider_color_l));
        recomListView.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.x1));
        recomListView.setHeaderDividersEnabled(false);
        recomListView.setFooterDividersEnabled(false);
        recomListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Opens a fresh instance of this same activity for the tapped recommendation,
                // passing its id and title.
                RecomInfo.MoreViewBean item = presenter.getMoreViewList().get(position);
                Intent intent = new Intent(PictorialDetailActivity.this, PictorialDetailActivity.class);
                intent.putExtra("pictorial_id", String.valueOf(item.objId));
                intent.putExtra("pictorial_name", item.title);
                startActivity(intent);
            }
        });

        // Created once and reused; the comment click handler shows it for the user's own comments.
        guidePopup = new CommentPopupWindow(PictorialDetailActivity.this, popupListener);

        recomLayout = (RelativeLayout) findViewById(R.id.rl_ugc_recom);
        leftArrowImage = (ImageView) findViewById(R.id.img_ugc_left);
        rightArrowImage = (ImageView) findViewById(R.id.img_ugc_right);
        closeImage = (ImageView) findViewById(R.id.img_ugc_close);
        helpImage = (ImageView) findViewById(R.id.img_ugc_help);

        refreshLoadingLayout = (RelativeLayout) findViewById(R.id.rl_ugc_refresh_loading);
        refreshProgressBar = (ProgressBar) findViewById(R.id.pb_ugc_loading);
        refreshLayout = (LinearLayout) findViewById(R.id.ll_ugc_refresh);
        refreshButton = (Button) findViewById(R.id.btn_ugc_refresh);
        cardList = (RecyclerView) findViewById(R.id.card_comment_list);
        cardList.setItemAnimator(new DefaultItemAnimator());
        // The comment input carries the comment ad slot id and the hint text, and submissions go
        // through commentSubmitListener.
        commentPopup = new AddContentPopupWindow(this, commentSubmitListener, TxAdvertConfig.AD_ID_PGC_COMMENT, getResources().getString(R.string.pictorial_comment_input_hint));


        adContainer = (FrameLayout) findViewById(R.id.pgc_ad_content_parent);
        browseTimeText = (TextView) findViewById(R.id.pgc_browse_time_tv);
    }
}
