/*
 * Shows an activity's detail page as a scrolling list: a header holds the image banner, rules,
 * joined users, an optional join form or lottery panel and an advert, and user posts load below it
 * page by page. Clicks, pull gestures and lottery widgets are passed to the presenter. The
 * presenter reports back through the inner WelraTiaDetailViewImpl, which fills the views and
 * starts any follow-up calls. State shared between steps is kept in view tags: the list view holds
 * the last opened post, the refresh view the paging numbers, the lottery view the last drawn prize
 * and the join button the application status. A lottery draw runs in this order: presenter result,
 * then the pan or egg animation, then a result dialog whose dismissal posts message 1 to the
 * handler to refresh the remaining-draw text.
 */
package com.welvaza.view.activities.module.welratia.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;

import app.base.lib.login.LoginState;
import app.advert.service.AdvertConfigManager;
import app.biz.base.module.share.ShareRecordStore;
import app.userdata.UserDataStore;
import app.lottery.util.PrizeListUtil;
import app.base.res.R;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.framework.lib.net.model.IResponse;
import com.framework.third.service.tencent.advert.TencentAdvertApiService;
import com.framework.third.service.tencent.advert.TencentAdvertInfo;
import com.framework.third.service.tencent.advert.listener.TencentNativeAdvertRequestResultListener;
import com.framework.view.dialog.callback.DialogCallback;
import com.framework.view.refresh.PullToRefreshBase;
import com.framework.view.refresh.PullToRefreshListView;
import com.framework.view.scroll.NoScrollGridView;
import com.framework.view.scroll.NoScrollListView;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.bean.advert.AdvertGroup;
import com.welvaza.baselib.bean.common.DateParts;
import com.welvaza.baselib.bean.must.PreviewImageVo;
import com.welvaza.baselib.bean.must.UserInfo;
import com.welvaza.baselib.bean.social.QuizDetailInfo;
import com.welvaza.baselib.bean.social.QuizListResponse;
import com.welvaza.baselib.config.AppConfig;
import com.welvaza.baselib.config.ShareChanel;
import com.welvaza.baselib.config.TxAdvertConfig;
import com.welvaza.baselib.mp.advert.view.AdvertLayout;
import com.welvaza.baselib.router.ModuleRouter;
import com.welvaza.baselib.utils.ApprovalNavigator;
import com.welvaza.baselib.utils.ClickThrottle;
import com.welvaza.baselib.utils.DialogHelper;
import com.welvaza.baselib.utils.EventDispatcher;
import com.welvaza.baselib.utils.EventListener;
import com.welvaza.baselib.utils.JumpUtils;
import com.welvaza.baselib.view.AddContentPopupWindow;
import com.welvaza.baselib.view.CustomImageLayout;
import com.welvaza.baselib.view.dialog.MessageDialog;
import com.welvaza.baselib.view.redpacket.ShareCallback;
import com.welvaza.baselib.view.redpacket.SharePopup;
import com.welvaza.mp.activities.welratia.contract.WelraTiaDetailIPresenter;
import com.welvaza.mp.activities.welratia.contract.WelraTiaDetailView;
import com.welvaza.mp.activities.welratia.model.WelraTiaDetailInfo;
import com.welvaza.mp.activities.welratia.model.LineActInfo;
import com.welvaza.mp.activities.welratia.model.LotteryInfo;
import com.welvaza.mp.activities.welratia.model.LotteryPrizeInfo;
import com.welvaza.mp.activities.welratia.model.LotteryUserInfo;
import com.welvaza.mp.activities.welratia.presenter.WelraTiaDetailPresenter;
import com.welvaza.mp.activities.welratia.view.rotatepanview.RotatePan;
import com.welvaza.view.activities.module.welratia.adapter.AvatarAdapter;
import com.welvaza.view.activities.module.welratia.adapter.LotteryRankingAdapter;
import com.welvaza.view.activities.module.welratia.adapter.QuizDetailAdapter;
import com.welvaza.view.activities.module.welratia.view.LotteryEggView;
import com.welvaza.view.activities.module.welratia.view.LotteryNewsView;
import com.welvaza.view.activities.module.welratia.view.LotteryPanResultDialog;

import java.util.ArrayList;
import java.util.List;

public class WelraTiaDetailActivity extends BaseActivity<WelraTiaDetailIPresenter> implements View.OnClickListener, EventListener {

    /**
     * Posts shown under the header. The list is handed to the adapter at creation and is never
     * reassigned. showSocialInfo only clears it or appends to it, and then notifies the adapter.
     */
    private List<QuizDetailInfo> quizList = new ArrayList();
    private QuizDetailAdapter quizAdapter;
    /**
     * Sorted lottery users used by the ranking. showLottery reassigns this field to
     * lotteryInfo.lotteryUsersSort, so it may be null when that field is null. Its size is the row
     * count the ranking toggle expands to.
     */
    private List<LotteryUserInfo> lotteryUsers = new ArrayList();
    /**
     * Prizes drawn on the pan. showLottery clears and refills this list before passing it to
     * rotatePan.setData.
     */
    private List<LotteryPrizeInfo> lotteryPrizes = new ArrayList();

    /**
     * Header inflated in initContentView and added to the list as a non-selectable header. Lookups
     * of header widgets such as the join count, comment section and empty-comment layout go
     * through this view.
     */
    private View headerView;
    private SharePopup shareDialog;
    private PullToRefreshListView refreshListView;
    private ListView listView;
    private AdvertLayout actImageLayout;
    private TextView ruleTextView;
    private ImageView ruleExpandView;
    private FrameLayout advertLayout;
    private ImageView lotteryRankingOpenView;
    private LinearLayout defectLayout;
    private TextView defectTextView;
    private TextView praiseCountView;
    private LinearLayout joinLayout,actLayout;
    private NoScrollGridView joinUserGrid;
    private LinearLayout praiseLayout;
    private TextView mineUploadView;
    /**
     * Last praise button clicked in a post row. setLoading reads the QuizDetailInfo from its tag
     * to flip the praise state once the presenter answers.
     */
    private View attentionView;
    /**
     * Read once in initContentView. The phone prefills the join form, and userType decides whether
     * an egg tap shows the permission dialog.
     */
    private UserInfo currentUser;
    /**
     * Built only in showShareInfo when confirmation is required. It is kept in a field so that
     * onDestroy can dismiss it if it is still showing.
     */
    private MessageDialog confirmDialog;

    private TencentAdvertApiService tencentAdvertService;
    /**
     * First advert returned by requestAdvert. showAdvert hides the advert slot while this is null.
     */
    private TencentAdvertInfo nativeAdvertInfo;

    // 对参加活动需要提交的内容
    private View lineInfoView;
    /**
     * Bottom-bar join button. Its tag holds applyAuditStatus from showLineActivity, and
     * showUnreadCount checks that tag for "4" before submitting the form.
     */
    private TextView joinButton;
    /**
     * Lottery panel inflated in initContentView. Its tag holds the LotteryPrizeInfo of the latest
     * successful draw, set in showResult and read by the handler, both animation listeners and the
     * pan button.
     */
    private View lotteryView;
    private LinearLayout lotteryLayout,lotteryBgLayout, lotteryRankingLayout;
    private EditText lineNameEdit;
    private EditText linePhoneEdit;
    private EditText lineNumEdit;
    private EditText lineRemarksEdit;
    private RadioGroup lineSexGroup;
    private TextView lotteryJoinNumView;
    private TextView lotteryFreeNumView;
    private LotteryNewsView lotteryNewsView;
    private NoScrollListView lotteryRankingList;
    /**
     * Recreated each time showLottery receives lottery users. A count of 3 is what the ranking
     * toggle reads as the collapsed state.
     */
    private LotteryRankingAdapter lotteryRankingAdapter;
    // 转盘抽奖
    private RelativeLayout lotteryPanLayout;
    private RotatePan rotatePan;
    private ImageButton lotteryPanButton;
    /**
     * Frame animation of the pan's outer ring. showResult starts it when a draw result arrives,
     * and panAnimationEndListener stops it when the pan halts.
     */
    private AnimationDrawable lotteryAnimation;
    private LotteryPanResultDialog lotteryResultDialog;
    // 砸金蛋抽奖
    private LotteryEggView lotteryEggView;
    // 用户动态内容弹出层
    private AddContentPopupWindow addContentPopup;

    /**
     * Handles two messages. Message 1 rewrites the remaining-draw text from the prize in
     * lotteryView's tag and resets the eggs. Message 2 only resets the eggs. Messages come from
     * the result dialog's dismissal and from egg taps while the activity status blocks drawing.
     * onDestroy clears pending messages.
     */
    @SuppressLint("HandlerLeak")
    private Handler lotteryHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    // The tag is null until a draw has succeeded, so the text is left alone after
                    // an early dismissal.
                    LotteryPrizeInfo prizeInfo = (LotteryPrizeInfo) lotteryView.getTag();
                    if(prizeInfo != null){
                        String price = presenter.getLotteryPrice();
                        lotteryFreeNumView.setVisibility(View.VISIBLE);
                        // Checks run in order: free draws win over paid draws. With freeLotterys
                        // 0, lotteryTimes 2 and price "1", the text becomes lottery_all_num with 2
                        // and "1", and the tag is set to true so that later draws show the price
                        // toast.
                        if(prizeInfo.freeLotterys > 0){
                            lotteryFreeNumView.setText(getString(R.string.lottery_free_num,String.valueOf(prizeInfo.freeLotterys)));
                        }else {
                            if(prizeInfo.lotteryTimes > 0){
                                // When no price is known the old text stays and the tag is not
                                // set, so no price toast follows.
                                if(price != null && !TextUtils.isEmpty(price)){
                                    lotteryFreeNumView.setText(getString(R.string.lottery_all_num,String.valueOf(prizeInfo.lotteryTimes),price));
                                    lotteryFreeNumView.setTag(true);
                                }
                            }else {
                                lotteryFreeNumView.setText(R.string.lottery_num_over);
                            }
                        }
                    }
                    if(lotteryEggView.getVisibility() == View.VISIBLE){
                        lotteryEggView.resetEggs();
                    }
                    break;
                case 2:
                    // Message 2 can be posted before the egg view exists, so it is guarded here,
                    // unlike message 1.
                    if(lotteryEggView == null){
                        break;
                    }
                    if(lotteryEggView.getVisibility() == View.VISIBLE){
                        lotteryEggView.resetEggs();
                    }
                    break;
            }
        }
    };

    /**
     * 砸金蛋监听
     * */
    private LotteryEggView.EggListener eggListener = new LotteryEggView.EggListener() {

        // Runs after an egg's break animation. It shows the price toast for paid draws, opens the
        // result dialog for the prize stored by showResult with mode "1" (the pan uses "2"), and
        // reloads lottery info so the counts and ranking stay current.
        @Override
        public void onResultShown() {
            if (lotteryFreeNumView.getTag() != null && (Boolean)lotteryFreeNumView.getTag()) {
                showToast(getString(R.string.lottery_value,
                        presenter.getLotteryPrice()));
            }
            LotteryPrizeInfo prizeInfo = (LotteryPrizeInfo) lotteryView.getTag();
            if (prizeInfo != null) {
                lotteryResultDialog = new LotteryPanResultDialog(WelraTiaDetailActivity.this, prizeInfo, "1", true);
                lotteryResultDialog.show();
                // The dismiss listener posts handler message 1, so the draw count text is
                // refreshed only after the user closes the result.
                lotteryResultDialog.setOnDismissListener(dismissListener);
            }
            presenter.loadLotteryInfo();
        }

        // Gate before an egg draw. actStatus "1" and "3" each show a toast and reset the eggs
        // through the handler, and a known prize with no draws left shows a tip. Otherwise the
        // presenter starts the draw, unless joinObj contains "1" but no "0" and the user's
        // userType is 5. In that case the permission dialog opens instead.
        @Override
        public void onEggTapped() {
            WelraTiaDetailInfo actDetail = presenter.getDetailInfo();
            LotteryPrizeInfo prizeInfo = (LotteryPrizeInfo) lotteryView.getTag();
            if ("1".equals(actDetail.actStatus)) {
                showToastRes(R.string.act_not_begin);
                lotteryHandler.sendEmptyMessage(1);
            } else if ("3".equals(actDetail.actStatus)) {
                showToastRes(R.string.act_ending);
                lotteryHandler.sendEmptyMessage(2);
            }else if(prizeInfo != null && prizeInfo.lotteryTimes <= 0){
                showToastRes(R.string.lottery_num_over_tip);
            }else{
                // joinObj is turned into a string, so a value of 1 passes this test and a value of
                // 10 does not, because it contains "0".
                if(!String.valueOf(actDetail.joinObj).contains("0") && String.valueOf(actDetail.joinObj).contains("1")) {
                    if (currentUser.userType == 5) {
                        showPurviewTips();
                    } else {
                        presenter.startEggLottery();
                    }
                }else {
                    presenter.startEggLottery();
                }

            }
        }

    };

    /**
     * Stores "1" or "2" in the radio group's tag. getPageTitle returns that tag to the presenter,
     * and it stays null until a choice is made.
     */
    private RadioGroup.OnCheckedChangeListener sexCheckedListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
            if (checkedId == R.id.act_line_man) {
                lineSexGroup.setTag("1");
            } else if (checkedId == R.id.act_line_woman) {
                lineSexGroup.setTag("2");
            }
        }
    };

    /**
     * 转盘监听
     */
    private RotatePan.AnimationEndListener panAnimationEndListener = new RotatePan.AnimationEndListener() {

        // Called when the pan stops on the chosen sector. It shows the price toast for paid draws,
        // stops the ring animation, shows the result dialog with mode "2", and reloads lottery
        // info.
        @Override
        public void onItemSelected(int position, Object outData) {

            if (lotteryFreeNumView.getTag() != null && (Boolean)lotteryFreeNumView.getTag()) {
                showToast(getString(R.string.lottery_value,
                        presenter.getLotteryPrice()));
            }
            if (lotteryAnimation != null && lotteryAnimation.isRunning()) {
                lotteryAnimation.stop();
            }
            LotteryPrizeInfo prizeInfo = (LotteryPrizeInfo) lotteryView.getTag();
            if (prizeInfo != null) {
                lotteryResultDialog = new LotteryPanResultDialog(WelraTiaDetailActivity.this, prizeInfo, "2", true);
                lotteryResultDialog.show();
                lotteryResultDialog.setOnDismissListener(dismissListener);
            }
            presenter.loadLotteryInfo();
        }

        // The pan button starts disabled and showLottery turns off pull-to-refresh while the pan
        // loads. Both are turned back on here once the pan has drawn its data.
        @Override
        public void onPanLoaded() {
            lotteryPanButton.setEnabled(true);
            refreshListView.setPullRefreshEnabled(true);
        }
    };

    /**
     * Paging for the post list. refreshListView's tag is a DateParts filled by showSocialInfo,
     * with year holding pageIndex and month holding totalCount.
     */
    private PullToRefreshBase.OnRefreshListener<ListView> refreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
        @Override
        public void onPullUp(PullToRefreshBase<ListView> refreshView) {

            Object tag = refreshListView.getTag();
            if (tag != null) {
                DateParts page = (DateParts) tag;
                int newPage = page.year;
                // With year 2 and month 5, page "3" is requested. With year 5 and month 5, the
                // pull-up is finished at once and nothing loads.
                if (newPage < page.month) {
                    ++newPage;
                    if(presenter.getDetailInfo() != null ) {
                        loadComments(String.valueOf(newPage));
                    }
                } else {
                    refreshListView.finishPullUp();
                }
            }
            // Stops the list from jumping to the bottom as the new rows arrive.
            listView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_DISABLED);
        }

        @Override
        public void onPullDown(PullToRefreshBase<ListView> refreshView) {
            // A pull down reloads everything through the presenter. onRefreshFinished or
            // showContent later ends the indicator.
            presenter.refreshData();
        }
    };

    /**
     * Posted after the rule text is set with no line limit, so getLineCount reflects the laid-out
     * full text. Up to 5 lines hides the toggle. More than that clamps the text to 5 lines with an
     * ellipsis and sets the toggle's tag to false (collapsed).
     */
    private Runnable ruleLinesRunnable = new Runnable() {
        @Override
        public void run() {
            if(ruleTextView.getLineCount()<=5){
                ruleExpandView.setVisibility(View.GONE);
            }else{
                ruleTextView.setSingleLine(false);
                ruleTextView.setMaxLines(5);
                ruleTextView.setEllipsize(TextUtils.TruncateAt.END);
                ruleTextView.invalidate();
                ruleExpandView.setVisibility(View.VISIBLE);
                ruleExpandView.setImageResource(R.drawable.btn_list_down);
                ruleExpandView.setTag(false);
            }
        }
    };


    /**
     * Switches the top bar as the header scrolls. Once the header's top has moved past the banner
     * image height, the solid title bar shows the activity name and the floating back/share
     * buttons hide. Otherwise the bar turns transparent and the floating buttons return.
     */
    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (headerView != null) {
                int height = actImageLayout.getHeight();
                if (Math.abs(headerView.getTop()) > height) {
                    Drawable img_off = getResources().getDrawable(R.drawable.btn_back);
                    // 设置图片大小
                    img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
                    Button button = (Button) findViewById(R.id.LButton);
                    button.setCompoundDrawables(img_off, null, null, null);
                    // Reads the detail info without a null check, so this branch relies on the
                    // detail having loaded before the header can scroll that far.
                    button.setText(presenter.getDetailInfo().actName);
                    findViewById(R.id.back_share_view).setVisibility(View.INVISIBLE);
                    findViewById(R.id.class_list_header).setAlpha(1);
                } else {
                    ((Button) findViewById(R.id.LButton)).setText("");
                    findViewById(R.id.back_share_view).setVisibility(View.VISIBLE);
                    findViewById(R.id.class_list_header).setAlpha(0);
                }
                findViewById(R.id.class_list_header).invalidate();
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // At the start of a touch scroll, focus is cleared and the keyboard hidden, so a
            // half-typed form field does not keep the keyboard over the list.
            if (AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL == scrollState) {
                View focusedView = WelraTiaDetailActivity.this.getCurrentFocus();
                if (focusedView != null) {
                    focusedView.clearFocus();
                }
                hideKeyBoard(refreshListView);
            }
        }
    };

    /**
     * Opens a post's detail page. The post comes from the tag on the row's title view, so rows
     * without that tag do nothing. The post is kept in listView's tag so that onActivityResult can
     * update its praise state.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                View titleView = view.findViewById(R.id.quiz_title);
                if (titleView != null) {
                    Object data = titleView.getTag();
                    if (data != null && data instanceof QuizDetailInfo) {
                        QuizDetailInfo quizInfo = (QuizDetailInfo) data;
                        listView.setTag(quizInfo);
                        Intent intent = new Intent("com.ganglian.uhome.action.NEIGHBOR_DETAIL");
                        intent.putExtra("extra_data1", String.valueOf(quizInfo.quizId));
                        // Request code 22377 is shared with the upload page opened by
                        // showUploadPage, and onActivityResult handles both under this one code.
                        startActivityForResult(intent, 22377);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Row-level clicks given to the post adapter: the praise view hands its post to the presenter,
     * and the image view opens the image viewer.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            int id = view.getId();
            //点击点赞
            if (id == R.id.attion_view) {
                Object praiseData = view.getTag();
                // Stored before calling the presenter, so setLoading knows which row's post to
                // update when the result comes back.
                attentionView = view;
                if (praiseData != null && praiseData instanceof QuizDetailInfo) {
                    QuizDetailInfo quizInfo = (QuizDetailInfo) praiseData;
                    presenter.praiseQuiz(quizInfo);
                }
            // 图片查看
            } else if (id == CustomImageLayout.showImageId) {
                Object tag = view.getTag(CustomImageLayout.showImageId);
                if (tag != null) {
                    if (tag instanceof PreviewImageVo) {
                        PreviewImageVo previewImageVo = (PreviewImageVo) tag;
                        // Each path gets the image host prefix and a trailing comma. Paths
                        // ["a","b"] give "<prefix>a,<prefix>b,". The index tells the viewer which
                        // image to open first.
                        StringBuffer sb = new StringBuffer();
                        String[] fileIds = previewImageVo.paths;
                        for (String fileId : fileIds) {
                            sb.append("https://pic.images.example" + fileId);
                            sb.append(",");
                        }
                        Intent intent = new Intent("com.ganglian.uhome.action.IMAGE_LIST_VIEWER");
                        intent.putExtra("image_from_server", true);
                        intent.putExtra("image_current_index", previewImageVo.index);
                        intent.putExtra("image_string_path", sb.toString());
                        startActivity(intent);
                    }
                }
            }
        }
    };


    /**
     * Only the lottery result dialog triggers the draw-count refresh. Other dialogs sharing this
     * listener are ignored.
     */
    private DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener(){

        @Override
        public void onDismiss(DialogInterface dialog) {
            if(dialog instanceof LotteryPanResultDialog){
                lotteryHandler.sendEmptyMessage(1);
            }
        }
    };

    @Override
    public void onRefresh() {

    }

	/**
	 * Focus is moved to the given view first, so the keyboard is hidden from that view's window
	 * token rather than from a field that may already be gone.
	 */
	public void hideKeyBoard(View view) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			view.requestFocus();
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 1000 reloads the whole page. Results 22357 and 22356 set the praise state of the
        // post kept in listView's tag to liked and not liked.
        if(requestCode == 22377){
            if(1000 == resultCode){
                presenter.refreshData();
            }
            Object updateData = listView.getTag();
            if (updateData != null && updateData instanceof QuizDetailInfo) {
                QuizDetailInfo updateInfo = (QuizDetailInfo) updateData;
                if (resultCode == 22357) {
                    updatePraise(updateInfo, true);
                }
                if (resultCode == 22356) {
                    updatePraise(updateInfo, false);
                }
            }
        }
    }


    /**
     * Central click handler for the top bar, the bottom bar, the rule toggle, the lottery controls
     * and the defect view.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.LButton || id == R.id.back_btn) {
            finish();
        } else if (id == R.id.share_btn) {
            WelraTiaDetailInfo actinfo = presenter.getDetailInfo();
            // Sharing needs loaded detail info plus a non-empty title, digest and picture. If any
            // is missing the button does nothing.
            if (actinfo != null && !TextUtils.isEmpty(String.valueOf(actinfo.actId)) && !TextUtils.isEmpty(actinfo.shareTitle) && !TextUtils.isEmpty(actinfo.shareDigest) && !TextUtils.isEmpty(actinfo.sharePic)) {
                shareDialog = new SharePopup(this, actinfo.shareTitle, actinfo.shareDigest, "https://pic.images.example" + actinfo.sharePic, AppConfig.baseUrl + "h5/activity-h5-version2/?#/appShare?isSharePage=1&actId=" + actinfo.actId, "", new ShareChanel[]{ShareChanel.SHARE_CHANEL_WEICHAT, ShareChanel.SHARE_CHANEL_PYQ, ShareChanel.SHARE_CHANEL_QQ},
                        new ShareCallback() {
                            @Override
                            public void onChannelSelected(ShareChanel chanel) {
                                // Maps the chosen channel to the mode string sent to reportShare:
                                // the first listed channel gives "1", the second "2", the third
                                // "4", and anything else keeps "1".
                                String mode = "1";
                                if (chanel == ShareChanel.SHARE_CHANEL_WEICHAT) {
                                    mode = "1";
                                } else if (chanel == ShareChanel.SHARE_CHANEL_PYQ) {
                                    mode = "2";
                                } else if (chanel == ShareChanel.SHARE_CHANEL_QQ) {
                                    mode = "4";
                                }
                                presenter.reportShare(mode);
                            }

                            @Override
                            public String buildShareUrl(String baseUrl, ShareChanel chanel) {
                                return baseUrl;
                            }
                        });
                if (!shareDialog.isShowing() && !isFinishing()) {
                    shareDialog.showAtLocation((View) findViewById(R.id.act_detail_layout), Gravity.BOTTOM, 0, 0);
                    // The share record is saved only when the popup is actually shown, not when it
                    // is skipped because the activity is finishing.
                    ShareRecordStore.getInstance().saveActShareRecord(String.valueOf(actinfo.actId));
                }
            }
        } else if (id == R.id.go_to_act_list || id == R.id.act_defect_btn) {
            startActivity(new Intent(this, WelraTiaListActivity.class));
        } else if (id == R.id.comment_lay || id == R.id.comment_null) {
            presenter.getDetailInfo();
            // Only starts the sign check. The presenter's answer comes back through
            // showUnreadCount, where flag 1 opens the comment popup.
            presenter.checkSignState();
        }else if (id == R.id.praise_lay) {
            presenter.praiseAct();
        }else if (id == R.id.join_act_tv) {
            // Repeated taps within the throttle window are dropped, so a double tap cannot send
            // two join requests.
            if (ClickThrottle.isRapidClick()) {
                return;
            }
            presenter.joinAct();
        }else if(id == R.id.mine_upload){
            String allGetUserRecord = presenter.getMineUploadParam();
            if (allGetUserRecord != null && !TextUtils.isEmpty(allGetUserRecord)) {
                Intent intent = new Intent(this, MineUploadActivity.class);
                intent.putExtra("extra_data1", allGetUserRecord);
                startActivity(intent);
            }
        }else if (id == R.id.show_open_inst) {
            // The tag goes through String.valueOf, so a null tag reads as "null" and then false.
            // The first tap therefore always expands. Expanded removes the line limit and shows
            // the up arrow, and collapsed returns to 5 lines.
            Boolean showDownMode = Boolean.valueOf(String.valueOf(ruleExpandView.getTag()));
            showDownMode = !showDownMode;
            ruleExpandView.setTag(showDownMode);
            if (showDownMode) {
                ruleTextView.setMaxLines(Integer.MAX_VALUE);
                ruleExpandView.setImageResource(R.drawable.btn_list_up);
            } else {
                ruleTextView.setMaxLines(5);
                ruleExpandView.setImageResource(R.drawable.btn_list_down);
            }
        } else if (id == R.id.lottery_pan_btn) {
            LotteryPrizeInfo prizeInfo = (LotteryPrizeInfo) lotteryView.getTag();
            // Passes the prize from the previous draw, which is null before the first draw on this
            // page.
            presenter.startPanLottery(prizeInfo);
        } else if(id == R.id.lottery_ranking_open){
            // An adapter count of exactly 3 is taken as collapsed and expands to every sorted
            // user. Any other count collapses back to 3. The toggle is only visible when there are
            // more than 3 users.
            if(lotteryRankingAdapter.getCount() == 3){
                lotteryRankingAdapter.setMaxCount(lotteryUsers.size());
                lotteryRankingOpenView.setImageDrawable(getResources().getDrawable(R.drawable.btn_list_up));
                lotteryRankingAdapter.notifyDataSetChanged();
            }else {
                lotteryRankingAdapter.setMaxCount(3);
                lotteryRankingOpenView.setImageDrawable(getResources().getDrawable(R.drawable.btn_list_down));
                lotteryRankingAdapter.notifyDataSetChanged();
            }
        } else if (id == R.id.to_record) {
            Intent intent = new Intent("com.ganglian.uhome.action.WINNING_RECORD_LIST");
            startActivity(intent);
        }

    }

    /**
     * Dismisses every dialog and popup still showing, unregisters from EventDispatcher, and drops
     * queued handler messages before the views go away. The advert service is destroyed before
     * super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        if (shareDialog != null) {
            if (shareDialog.isShowing()) {
                shareDialog.dismiss();
            }
        }
        if (lotteryResultDialog != null) {
            if (lotteryResultDialog.isShowing()) {
                lotteryResultDialog.dismiss();
            }
        }
        if(confirmDialog != null && confirmDialog.isShowing()){
            confirmDialog.dismiss();
        }
        if (addContentPopup != null) {
            addContentPopup.onDestroy();
            if (addContentPopup.isPopupShowing()) {
                addContentPopup.hidePopup();
            }
        }
        EventDispatcher.removeListener(this);
        lotteryHandler.removeCallbacksAndMessages(null);
        if(tencentAdvertService != null){
            tencentAdvertService.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Eggs are reset when returning to the page, so an egg left broken by a draw or another
        // page does not stay on screen.
        if (lotteryEggView.getVisibility() == View.VISIBLE) {
            lotteryEggView.resetEggs();
        }

        if(LoginState.isLogin()){
            refreshLotteryBadge();
        }
        if(tencentAdvertService != null){
            tencentAdvertService.resume();
        }
    }

    /**
     * Builds the native advert: inflate the left-image layout, clear its top margin, load the
     * icon, title and description, wrap the view in the service's container, bind it at index 0,
     * and replace whatever the slot held before.
     */
    private void showAdvert() {
        if(nativeAdvertInfo == null || tencentAdvertService == null){
            advertLayout.setVisibility(View.GONE);
            return;
        }
        advertLayout.setVisibility(View.VISIBLE);
        View mAddAction = LayoutInflater.from(this).inflate(R.layout.tx_advert_left_image_right_text,null);
        LinearLayout mAddLay = (LinearLayout) mAddAction.findViewById(R.id.ad_layout);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mAddLay.getLayoutParams();
        layoutParams.topMargin = 0;

        ImageLoaderFacade.loadUrlDefault(getActivity(),(ImageView) mAddAction.findViewById(R.id.ad_icon),nativeAdvertInfo.getIconUrl(),R.drawable.pic_default_142x142);
        TextView mADTitle = (TextView) mAddAction.findViewById(R.id.ad_title);
        TextView mADDesc = (TextView) mAddAction.findViewById(R.id.ad_desc);

        mADTitle.setText(nativeAdvertInfo.getTitle());
        mADDesc.setText(nativeAdvertInfo.getDesc());

        View adContainer = tencentAdvertService.createNativeAdContainer(this,mAddAction);
        tencentAdvertService.bindNativeAdvertView(this,0,adContainer,mAddAction,null,null);
        advertLayout.removeAllViews();
        advertLayout.addView(adContainer);
    }


    // 提交参加活动表单
    private void submitLineInfo() {
        // Fields are trimmed, so input made only of spaces counts as empty.
        String name = lineNameEdit.getText().toString().trim();
        String phone = linePhoneEdit.getText().toString().trim();
        String num = lineNumEdit.getText().toString().trim();
        String remarks = lineRemarksEdit.getText().toString().trim();
        // Checks run in order, and only the first failure shows a toast. Name, then phone present
        // and exactly 11 characters, then count present, not "0" and at most 3 characters. So
        // "1234" is rejected and "007" passes.
        if (TextUtils.isEmpty(name)) {
            showToastRes(R.string.act_line_name_hint);
        } else if(TextUtils.isEmpty(phone)){
            showToastRes(R.string.act_line_phone_tip);
        } else if(phone.length() != 11){
            showToastRes(R.string.input_num_tip);
        } else if (TextUtils.isEmpty(num)) {
            showToastRes(R.string.act_line_num_hint);
        } else if (num.equals("0")) {
            showToastRes(R.string.act_line_num_hint_0);
        } else if(num.length() > 3){
            showToastRes(R.string.act_line_num_tips);
        } else {
            presenter.applyLineAct(name, phone, num, remarks);
        }
    }

    /**
     * Asks for a single advert for the detail slot and shows the first one returned. An empty list
     * or a failure leaves the slot as it was.
     */
    private void requestAdvert() {
        if (tencentAdvertService != null) {
            tencentAdvertService.requestNativeAdvertList(this, TxAdvertConfig.AD_ID_ACT_DETAIL.getAdIdValue(), 1, new TencentNativeAdvertRequestResultListener() {
                @Override
                public void onSuccess(List<TencentAdvertInfo> list) {
                    if(list != null && list.size() > 0) {
                        nativeAdvertInfo = list.get(0);
                        showAdvert();
                    }
                }

                @Override
                public void onFail(int errorCode, String msg) {

                }
            });
        }
    }

    /**
     * Sets the bottom bar from the detail info: the join button's weight (2 when isReview is "2",
     * otherwise 3), then the per-type layout and requests, then the status override. Status runs
     * last, so for actStatus "1" or "3" its disabled gray state replaces any text the type branch
     * set.
     */
    private void refreshActButtons() {
        WelraTiaDetailInfo actinfo = presenter.getDetailInfo();
        if("2".equals(actinfo.isReview)){
            joinButton.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 2));
        }else {
            joinButton.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 3));
        }
        if (actinfo.actType != null && !TextUtils.isEmpty(actinfo.actType)) {
            if ("1".equals(actinfo.actType)) {
                mineUploadView.setVisibility(View.VISIBLE);
                joinButton.setVisibility(View.VISIBLE);
                joinButton.setText(R.string.act_line_join);
            } else if ("2".equals(actinfo.actType)) {
                mineUploadView.setVisibility(View.GONE);
                joinLayout.setVisibility(View.GONE);
                // With isReview "1" the bottom bar is hidden, and the list is given full-parent
                // layout params so it fills the space left behind.
                if("1".equals(actinfo.isReview)){// 评论没开启
                    findViewById(R.id.act_bottom_lay).setVisibility(View.GONE);
                    refreshListView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT));
                }
                // Type "2" is the lottery type. It loads lottery data and adds the lottery panel
                // into the header.
                presenter.loadLotteryInfo();
                showLineLayout();
            } else if ("3".equals(actinfo.actType)) {
                mineUploadView.setVisibility(View.GONE);
            } else if ("4".equals(actinfo.actType)) {
                mineUploadView.setVisibility(View.GONE);
            } else if ("5".equals(actinfo.actType)) {
                mineUploadView.setVisibility(View.GONE);
                joinButton.setVisibility(View.VISIBLE);
                // Type "5" shows the join count and loads application info. showLineActivity then
                // sets the join button from the audit status.
                headerView.findViewById(R.id.act_join_null02).setVisibility(View.VISIBLE);
                ((TextView) headerView.findViewById(R.id.act_join_num)).setText(getString(R.string.act_line_join_num, String.valueOf(actinfo.joinCount)));
                presenter.loadLineActInfo();
                showJoinLayout();
            }else if ("7".equals(actinfo.actType)) {
                mineUploadView.setVisibility(View.GONE);
                // For type "7" the triggerEvent decides the buttons. "payManagementFee" hides the
                // join button, and "completeTask" also asks the presenter for the task state.
                if("payManagementFee".equals(actinfo.triggerEvent)){ // 表示缴费触发
                    joinButton.setVisibility(View.GONE);
                    if("1".equals(actinfo.isReview)){// 评论没开启
                        findViewById(R.id.act_bottom_lay).setVisibility(View.GONE);
                        refreshListView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                                RelativeLayout.LayoutParams.MATCH_PARENT));
                    }
                }else {
                    joinButton.setVisibility(View.VISIBLE);
                    joinButton.setText(R.string.act_line_join);
                }
                if("completeTask".equals(actinfo.triggerEvent)){
                    presenter.checkTaskState();
                }
            }
            findViewById(R.id.act_title).setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(actinfo.actStatus)) {
            if ("1".equals(actinfo.actStatus)) {
                joinButton.setText(R.string.act_no_begin);
                joinButton.setEnabled(false);
                joinButton.setBackgroundColor(getResources().getColor(R.color.gray5));
            } else if ("3".equals(actinfo.actStatus)) {
                joinButton.setText(R.string.act_is_end);
                joinButton.setEnabled(false);
                joinButton.setBackgroundColor(getResources().getColor(R.color.gray5));
            }else {
                joinButton.setEnabled(true);
            }
        }

    }

    /**
     * actLayout holds a single child: whichever of the join form or the lottery panel is added
     * first stays, and a later call only makes the layout visible again.
     */
    private void showJoinLayout() {
        actLayout.setVisibility(View.VISIBLE);
        if (actLayout.getChildCount() == 0) {
            actLayout.addView(lineInfoView);
        }
    }

    /**
     * Adds lotteryView, not the join form, despite the method name. It follows the same one-child
     * rule as showJoinLayout.
     */
    private void showLineLayout() {
        actLayout.setVisibility(View.VISIBLE);
        if (actLayout.getChildCount() == 0) {
            actLayout.addView(lotteryView);
        }
    }

    /**
     * Replaces the page with the defect state: an opaque title bar with the back button, no list
     * or bottom bar, and the defect message with its button to the activity list. It is reached
     * from the -3 intent extra or from the presenter's showDefect.
     */
    private void showDefectView() {
        Drawable img_off = getResources().getDrawable(R.drawable.btn_back);
        // 设置图片大小
        img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
        Button button = (Button) findViewById(R.id.LButton);
        button.setCompoundDrawables(img_off, null, null, null);
        button.setText("");
        findViewById(R.id.act_title).setVisibility(View.VISIBLE);
        findViewById(R.id.back_share_view).setVisibility(View.GONE);
        findViewById(R.id.class_list_header).setVisibility(View.VISIBLE);
        findViewById(R.id.class_list_header).setAlpha(1);
        button.setVisibility(View.VISIBLE);

        refreshListView.setVisibility(View.GONE);
        findViewById(R.id.act_bottom_lay).setVisibility(View.GONE);
        defectLayout.setVisibility(View.VISIBLE);
        defectTextView.setText(R.string.act_defect_text);
    }

    /**
     * Guarded so that a second request or a finishing activity does not show the comment popup
     * again.
     */
    private void showContentPopup() {
        if (!addContentPopup.isPopupShowing() && !isFinishing()) {
            addContentPopup.showPopup();
        }
    }

    /**
     * Confirm opens the approval page. Cancel resets the eggs, because this dialog interrupts an
     * egg draw that never reached the presenter.
     */
    private void showPurviewTips(){
        DialogHelper.showConfirmDialog(this, R.string.purview_tips, R.string.cancel, R.string.call_manager,new DialogCallback() {
            @Override
            public void onConfirm() {
                ApprovalNavigator.openApprovalPage(WelraTiaDetailActivity.this);
            }

            @Override
            public void onCancel() {
                if (lotteryEggView.getVisibility() == View.VISIBLE) {
                    lotteryEggView.resetEggs();
                }
            }
        });
    }

    /**
     * Comments exist only when isReview is "2". Then the comment sections show and the page is
     * loaded. Otherwise they are hidden, pull-to-load is turned off and the list gets a light
     * background.
     */
    private void loadComments(String newPage) {
        if("2".equals(presenter.getDetailInfo().isReview)) {
            headerView.findViewById(R.id.neighbor_comment).setVisibility(View.VISIBLE);
            findViewById(R.id.comment_lay).setVisibility(View.VISIBLE);
            presenter.loadComments(newPage);
        }else {
            headerView.findViewById(R.id.neighbor_comment).setVisibility(View.GONE);
            refreshListView.setBackgroundColor(getResources().getColor(R.color.more_light_gray));
            refreshListView.setPullLoadEnabled(false);
            findViewById(R.id.comment_lay).setVisibility(View.GONE);
        }
    }

    @Override
    protected void onLotteryClick() {
        super.onLotteryClick();
        // Opens TouchLotteryActivity after the base handling has run.
        startActivity(new Intent(this, TouchLotteryActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.welratia_detail_activity;
    }

    /**
     * The listener registered here is removed in onDestroy. showDetail starts the first load,
     * whose results arrive through WelraTiaDetailViewImpl.
     */
    @Override
    protected void initListeners() {
        super.initListeners();
        EventDispatcher.addListener(this);
        presenter.showDetail();
    }

    @Override
    protected WelraTiaDetailIPresenter createPresenter() {
        // The presenter reports back only through this inner view class, which reaches the
        // activity's fields directly.
        return new WelraTiaDetailPresenter(new WelraTiaDetailViewImpl(this));
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        super.initContentView(savedInstanceState);
        tencentAdvertService = ModuleRouter.getTencentAdvertService();
        currentUser = UserDataStore.getInstance().getUser();
        // The header must be inflated and its banner sized before it is added to the list below.
        headerView = LayoutInflater.from(this).inflate(R.layout.welratia_detail_header, null);

        actImageLayout = (AdvertLayout) headerView.findViewById(R.id.act_img);
        actImageLayout.setLayoutHeight(getResources().getDimensionPixelSize(R.dimen.x374));
        actImageLayout.setDefaultImg(R.drawable.pic_default_720x360);

        mineUploadView = (TextView) headerView.findViewById(R.id.mine_upload);

        refreshListView = (PullToRefreshListView) findViewById(R.id.act_comment_record_list);
        refreshListView.setPullLoadEnabled(true);
        refreshListView.setScrollLoadEnabled(false);
        refreshListView.setOnScrollListener(scrollListener);
        refreshListView.setOnRefreshListener(refreshListener);
        listView = refreshListView.getRefreshableView();

        // The header is added before setAdapter, which older platform versions require. Passing
        // false keeps it from being selected or clicked as a row.
        listView.addHeaderView(headerView, null, false);

        quizAdapter = new QuizDetailAdapter(this, quizList, R.layout.neighbor_quiz_item, clickListener);
        listView.setAdapter(quizAdapter);
        quizAdapter.notifyDataSetChanged();

        listView.setOnItemClickListener(itemClickListener);
        listView.setCacheColorHint(getResources().getColor(R.color.transparent));
        listView.setDivider(getResources().getDrawable(R.color.divider_color_l));
        listView.setDividerHeight(1);
        listView.setHeaderDividersEnabled(false);
        listView.setVerticalScrollBarEnabled(false);

        ruleTextView = (TextView) headerView.findViewById(R.id.act_rule_tv);
        ruleExpandView = (ImageView) headerView.findViewById(R.id.show_open_inst);
        ruleExpandView.setOnClickListener(this);

        advertLayout = (FrameLayout) headerView.findViewById(R.id.act_advert_layout);

        joinLayout = (LinearLayout) headerView.findViewById(R.id.act_join);
        joinUserGrid = (NoScrollGridView) headerView.findViewById(R.id.neigh_act_detail_userlist);
        praiseLayout = (LinearLayout) findViewById(R.id.praise_lay);
        praiseCountView = (TextView) findViewById(R.id.praise_btn_tv);
        joinButton = (TextView) findViewById(R.id.join_act_tv);

        actLayout = (LinearLayout) headerView.findViewById(R.id.act);
        lineInfoView = LayoutInflater.from(this).inflate(R.layout.welratia_line, null);
        lineNameEdit = (EditText) lineInfoView.findViewById(R.id.act_line_name);
        linePhoneEdit = (EditText) lineInfoView.findViewById(R.id.act_line_phone);
        // Prefills the phone field from the stored user, so most users only need to type a name
        // and a count.
        linePhoneEdit.setText(currentUser.phone);
        lineNumEdit = (EditText) lineInfoView.findViewById(R.id.act_line_num);
        lineRemarksEdit = (EditText) lineInfoView.findViewById(R.id.act_line_remarks);
        lineSexGroup = (RadioGroup) lineInfoView.findViewById(R.id.act_line_sex);
        lineSexGroup.setOnCheckedChangeListener(sexCheckedListener);

        lotteryView = LayoutInflater.from(this).inflate(R.layout.welratia_lottery, null);
        lotteryLayout = (LinearLayout) lotteryView.findViewById(R.id.lottery_lay);
        lotteryBgLayout = (LinearLayout) lotteryView.findViewById(R.id.lottery_bg);
        lotteryRankingLayout = (LinearLayout) lotteryView.findViewById(R.id.lottery_ranking_lay);
        TextView toRecord = (TextView) lotteryView.findViewById(R.id.to_record);
        toRecord.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        lotteryNewsView = (LotteryNewsView) lotteryView.findViewById(R.id.lottery_news_list);
        lotteryRankingList = (NoScrollListView)lotteryView.findViewById(R.id.lottery_ranking_list);
        lotteryPanLayout = (RelativeLayout) lotteryView.findViewById(R.id.lottery_pan_lay);
        lotteryJoinNumView = (TextView) lotteryView.findViewById(R.id.lottery_join_num);
        lotteryFreeNumView = (TextView) lotteryView.findViewById(R.id.lottery_free_num);
        lotteryRankingOpenView = (ImageView) lotteryView.findViewById(R.id.lottery_ranking_open);
        lotteryRankingOpenView.setOnClickListener(this);
        toRecord.setOnClickListener(this);
        rotatePan = (RotatePan) lotteryView.findViewById(R.id.lottery_pan);
        ImageView lotteryPanCircle = (ImageView) lotteryView.findViewById(R.id.lottery_pan_circle);
        // The circle's drawable is set to the animation resource first, so the cast to
        // AnimationDrawable on the next lines gets that frame animation.
        lotteryPanCircle.setImageResource(R.drawable.anim_lottery_pan_bg);
        lotteryPanButton = (ImageButton) lotteryView.findViewById(R.id.lottery_pan_btn);
        lotteryAnimation = (AnimationDrawable) lotteryPanCircle.getDrawable();
        // The pan button stays disabled until onPanLoaded, so a draw cannot start before the pan
        // has its sectors.
        lotteryPanButton.setEnabled(false);
        lotteryPanButton.setOnClickListener(this);

        lotteryEggView = (LotteryEggView) lotteryView.findViewById(R.id.lottery_egg_lay);

        defectLayout = (LinearLayout) findViewById(R.id.act_defect_lay);
        defectTextView = (TextView) findViewById(R.id.act_defect_text);
        ((Button) findViewById(R.id.act_defect_btn)).setOnClickListener(this);

        findViewById(R.id.LButton).setOnClickListener(this);
        findViewById(R.id.back_btn).setOnClickListener(this);
        findViewById(R.id.share_btn).setOnClickListener(this);
        findViewById(R.id.go_to_act_list).setOnClickListener(this);
        mineUploadView.setOnClickListener(this);

        findViewById(R.id.comment_lay).setOnClickListener(this);
        praiseLayout.setOnClickListener(this);
        joinButton.setOnClickListener(this);
        headerView.findViewById(R.id.comment_null).setOnClickListener(this);

        // The popup's send callback goes to contentSendListener, which passes the text to
        // presenter.sendComment.
        addContentPopup = new AddContentPopupWindow(this, contentSendListener, TxAdvertConfig.AD_ID_ACT_COMMENT_LIST_COMMENT,getResources().getString(R.string.act_comment_hint));

        if(getIntent() != null){
            int type = getIntent().getIntExtra("extra_data3", 0);
            // Extra "extra_data3" equal to -3 opens straight into the defect view. Any other
            // value, including the default 0, leaves the normal layout.
            if(-3 == type){
                showDefectView();
            }
        }

    }

    /**
     * Builds the pan from lottery info. It copies the prizes in reverse order, adds a "thanks"
     * entry with prizeId 0 (using notLotteryPic when given), and lets PrizeListUtil fill the list
     * toward 8 sectors. It then sets the pan with the colors, sector sizes and ring ratios, and
     * registers the stop listener.
     */
    private void showLottery(LotteryInfo lotteryInfo) {
        List<LotteryPrizeInfo> prizes = new ArrayList<LotteryPrizeInfo>();
        if (lotteryInfo.prizes != null && lotteryInfo.prizes.size() > 0) {
            for (int i = lotteryInfo.prizes.size() - 1; i >= 0; i--) {
                prizes.add(lotteryInfo.prizes.get(i));
            }
        }

        String[] textColors = new String[]{"#F25A58", "#FFD997", "#EA4246", "#FF8585", "#FFD997"};
        LotteryPrizeInfo thanksPrize = new LotteryPrizeInfo();
        // Id 0 is what showResult selects with "0" when a draw returns notLotteryMsg, so a losing
        // draw stops on this sector.
        thanksPrize.prizeId = 0L;
        thanksPrize.prizeName = "谢谢参与";
        if (!TextUtils.isEmpty(lotteryInfo.notLotteryPic)) {
            thanksPrize.prizePic = lotteryInfo.notLotteryPic;
        }
        lotteryPrizes.clear();
        lotteryPrizes.addAll(PrizeListUtil.fillPrizeList(prizes, thanksPrize, 8));

        int marginSide = getResources().getDimensionPixelSize(R.dimen.x22);
        int sectorHeight = getResources().getDimensionPixelOffset(R.dimen.x60);
        // The ratios are dimension x230 over x272 and x170 over x272. If those resolve to 230, 170
        // and 272 px, they are about 0.846 and 0.625.
        float roundx = (float) getResources().getDimensionPixelOffset(R.dimen.x230) / (float) getResources().getDimensionPixelOffset(R.dimen.x272);
        float roundy = (float) getResources().getDimensionPixelOffset(R.dimen.x170) / (float) getResources().getDimensionPixelOffset(R.dimen.x272);
        try {
            if (lotteryPrizes != null && lotteryPrizes.size() > 0) {
                rotatePan.setData(lotteryPrizes, RotatePan.ImageMode.URL, textColors, marginSide, sectorHeight, roundx, roundy, R.drawable.img_activity01_default_prize);
                // Pull-to-refresh stays off until onPanLoaded turns it back on, so a reload cannot
                // cut into the pan's setup.
                refreshListView.setPullRefreshEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 指定转盘动画时间结束监听
        rotatePan.setAnimationEndListener(panAnimationEndListener);
    }

    /**
     * 更新点赞状态
     */
    private void updatePraise(QuizDetailInfo quizInfo, boolean isLike) {
        // Each change happens only once: a like on an already liked post, or an unlike on a post
        // that is not liked, leaves the count alone. For example, isParise 0 and praiseTotal 4
        // with isLike true become 1 and 5, and the adapter is notified.
        if (quizInfo != null) {
            boolean isChange = false;
            if (isLike) {
                if (1 != quizInfo.isParise) {
                    quizInfo.isParise = 1;
                    ++quizInfo.praiseTotal;
                    isChange = true;
                }
            } else if (quizInfo.isParise != 0) {
                quizInfo.isParise = 0;
                --quizInfo.praiseTotal;
                isChange = true;
            }
            if (isChange) {
                quizAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Fills the header from the detail info unless actType is "6", then updates the bottom buttons
     * for every type.
     */
    private void showActDetail(WelraTiaDetailInfo actInfo) {
        String actType = actInfo.actType;
        if (!"6".equals(actType)) {
            // The indicator is 18 units of width per picture plus 34. With 3 pictures and 1-px
            // units that is 3*18+34 = 88 px.
            int allImgWidth = actInfo.actPic.size() * getResources().getDimensionPixelSize(R.dimen.x18);
            actImageLayout.setIndicatorWidth(allImgWidth + getResources().getDimensionPixelSize(R.dimen.x34));
            actImageLayout.setImagePaths(actInfo.actPic);

            if (TextUtils.isEmpty(actInfo.rulesDesc)) {
                ruleTextView.setVisibility(View.GONE);
            } else {
                ruleTextView.setVisibility(View.VISIBLE);
                ruleTextView.setMaxLines(Integer.MAX_VALUE);
                ruleTextView.setText(Html.fromHtml(actInfo.rulesDesc));
                // Posted with a short delay, so the line count is read after the text has been
                // laid out.
                ruleTextView.postDelayed(ruleLinesRunnable,5);
            }

            if (actInfo.joinCount > 0) {
                headerView.findViewById(R.id.act_join_null01).setVisibility(View.GONE);
                // Fewer than 5 users are centered by padding. With a 720 px screen, 60 px avatars,
                // 30 px gaps and 2 users: (720 - 120 - 30) / 2 = 285 px left padding, in 2
                // columns.
                if (actInfo.joinCount < 5) {
                    int width = getResources().getDimensionPixelSize(R.dimen.x60);
                    int padding = getResources().getDimensionPixelSize(R.dimen.x30);
                    int widthAll = getResources().getDisplayMetrics().widthPixels;
                    int infoCount = actInfo.joinCount;
                    int paddingLeft = (widthAll - width * infoCount - padding * (infoCount - 1)) / 2;
                    joinUserGrid.setPadding(paddingLeft, 0, 0, 0);
                    joinUserGrid.setNumColumns(actInfo.joinCount);
                } else {
                    joinUserGrid.setPadding(getResources().getDimensionPixelSize(R.dimen.x150), 0, 0, 0);
                    joinUserGrid.setNumColumns(5);
                }
                headerView.findViewById(R.id.act_join_title).setVisibility(View.VISIBLE);
                joinUserGrid.setVisibility(View.VISIBLE);
                ((TextView) headerView.findViewById(R.id.act_join_num)).setText(getString(R.string.act_join_num, String.valueOf(actInfo.joinCount)));
                // A tenth "more" cell is added when there are more than 9 joiners but only 9
                // avatars. Because the list then has 10 entries, a repeated call does not add a
                // second one.
                if (actInfo.joinCount > 9 && actInfo.joinList.size() == 9) {
                    actInfo.joinList.add("more");
                }
                joinUserGrid.setAdapter(new AvatarAdapter(WelraTiaDetailActivity.this, actInfo.joinList, R.layout.user_img_item));
            } else {
                headerView.findViewById(R.id.act_join_title).setVisibility(View.GONE);
                joinUserGrid.setVisibility(View.GONE);
                headerView.findViewById(R.id.act_join_null01).setVisibility(View.VISIBLE);
            }
            // The first comment page is loaded with every detail display, so a pull-down refresh
            // also resets paging.
            loadComments("1");
            int pointAll = actInfo.praiseCount;
            if (pointAll != 0) {
                praiseCountView.setText(getString(R.string.praise_num, String.valueOf(pointAll)));
            }
            if ("1".equals(actInfo.isLikeed)) {
                Drawable img_off = getResources().getDrawable(R.drawable.icon_zan);
                // 设置图片大小
                img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
                praiseCountView.setCompoundDrawables(img_off, null, null, null);
            } else {
                Drawable img_off = getResources().getDrawable(R.drawable.icon_praise01);
                // 设置图片大小
                img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
                praiseCountView.setCompoundDrawables(img_off, null, null, null);
            }
        }

        refreshActButtons();
    }


    @Override
    public void onEvent(String event, Object param) {
       // Only event "50001" is handled, and the badge is refreshed only for logged-in users.
       if("50001".equals(event)){
           if(LoginState.isLogin()){
               refreshLotteryBadge();
           }
       }
    }

    /**
     * Presenter callbacks, each applied to the activity's views. Several of them chain further
     * presenter calls, such as the flag 2 branch of showUnreadCount and the confirm path of
     * showShareInfo.
     */
    class WelraTiaDetailViewImpl extends WelraTiaDetailView{

        public WelraTiaDetailViewImpl(WelraTiaDetailActivity activity) {
            super(activity);
        }

        @Override
        public void onRefreshFinished() {
            if (refreshListView != null) {
                refreshListView.finishPullDown();
            }
        }

        @Override
        public void showLineActivity(LineActInfo actInfo) {
            ((TextView) headerView.findViewById(R.id.act_join_null02)).setText(getString(R.string.act_join_total, String.valueOf(actInfo.perCount)));
            // The status is kept on the button so showUnreadCount can allow form submission only
            // for status "4".
            joinButton.setTag(actInfo.applyAuditStatus);
            // Checked in order: "2" shows joined, "5" or zero places shows ended, and "1" shows
            // under review. Each of these disables the button and hides the form. "4" with
            // actStatus "2" enables joining and shows the form. Any other status leaves the button
            // as refreshActButtons set it.
            if("2".equals(actInfo.applyAuditStatus)){
                joinButton.setText(R.string.act_line_success);
                joinButton.setEnabled(false);
                joinButton.setBackgroundColor(getResources().getColor(R.color.gray5));
                actLayout.setVisibility(View.GONE);
            }else if("5".equals(actInfo.applyAuditStatus) || actInfo.perCount == 0){
                joinButton.setText(R.string.act_line_end);
                joinButton.setEnabled(false);
                joinButton.setBackgroundColor(getResources().getColor(R.color.gray5));
                actLayout.setVisibility(View.GONE);
            }else if("1".equals(actInfo.applyAuditStatus)){
                joinButton.setText(R.string.act_line_review);
                joinButton.setEnabled(false);
                joinButton.setBackgroundColor(getResources().getColor(R.color.gray5));
                actLayout.setVisibility(View.GONE);
            }else if("4".equals(actInfo.applyAuditStatus) && "2".equals(presenter.getDetailInfo().actStatus)){
                joinButton.setText(R.string.act_line_sign);
                joinButton.setEnabled(true);
                joinButton.setBackgroundColor(getResources().getColor(R.color.color_theme));
                actLayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void showLottery(LotteryInfo lotteryInfo) {
            // 抽奖形式
            if ("1".equals(lotteryInfo.lotteryType)) {
                lotteryLayout.setBackgroundColor(getResources().getColor(R.color.lottery_egg_bg));
                lotteryBgLayout.setBackgroundResource(R.drawable.img_activity03_bg);
                lotteryPanLayout.setVisibility(View.GONE);
                lotteryEggView.setVisibility(View.VISIBLE);
                lotteryEggView.setEggOnClickListener(eggListener);
            } else if ("2".equals(lotteryInfo.lotteryType)) {
                lotteryLayout.setBackgroundColor(getResources().getColor(R.color.lottery_pan_bg));
                lotteryBgLayout.setBackgroundResource(R.drawable.img_activity01_bg);
                lotteryPanLayout.setVisibility(View.VISIBLE);
                lotteryEggView.setVisibility(View.GONE);
                WelraTiaDetailActivity.this.showLottery(lotteryInfo);
            } else {
                actLayout.setVisibility(View.GONE);
            }
            // With no participants, the join count, news ticker and ranking hide, and a
            // placeholder shows instead.
            if(lotteryInfo.lotteryUserNum == 0){
                lotteryView.findViewById(R.id.lottery_join_num_none).setVisibility(View.VISIBLE);
                lotteryJoinNumView.setVisibility(View.GONE);
                lotteryNewsView.setVisibility(View.GONE);
                lotteryRankingLayout.setVisibility(View.GONE);
            }else {
                lotteryView.findViewById(R.id.lottery_join_num_none).setVisibility(View.GONE);
                lotteryJoinNumView.setVisibility(View.VISIBLE);
                lotteryJoinNumView.setText(getString(R.string.lottery_join_num,String.valueOf(lotteryInfo.lotteryUserNum)));
                if (lotteryInfo.lotteryUsers == null || lotteryInfo.lotteryUsers.size() == 0) {
                    lotteryNewsView.setVisibility(View.GONE);
                    lotteryView.findViewById(R.id.lottery_user_none_lay).setVisibility(View.VISIBLE);
                } else {
                    lotteryNewsView.setVisibility(View.VISIBLE);
                    lotteryView.findViewById(R.id.lottery_user_none_lay).setVisibility(View.GONE);
                    int myColor = getResources().getColor(R.color.gray1);
                    int otherColor = getResources().getColor(R.color.gray3);
                    int freeColor = getResources().getColor(R.color.theme);
                    int txSize = getResources().getDimensionPixelOffset(R.dimen.x21);
                    // The ticker scrolls only with more than 3 recent users. Otherwise it stays
                    // still.
                    if(lotteryInfo.lotteryUsers.size() > 3){
                        lotteryNewsView.startFlipping();// 超过三个起滚筒的情况
                    }else {
                        lotteryNewsView.stopFlipping();
                    }
                    lotteryNewsView.setData(lotteryInfo.lotteryUsers, myColor, otherColor, freeColor, txSize);
                    lotteryUsers = lotteryInfo.lotteryUsersSort;
                    if (lotteryUsers != null && lotteryUsers.size() != 0) {// 排行是否显示控制
                        // The expand arrow appears only when the sorted ranking has more than 3
                        // rows. The toggle in onClick relies on the adapter first showing 3 of
                        // them.
                        if (lotteryUsers.size() > 3) {// 超过3条数据显示展开标志
                            lotteryRankingOpenView.setVisibility(View.VISIBLE);
                        }else {
                            lotteryRankingOpenView.setVisibility(View.GONE);
                        }
                    }
                    lotteryRankingAdapter = new LotteryRankingAdapter(WelraTiaDetailActivity.this, lotteryUsers, R.layout.welratia_lottery_ranking_item);
                    lotteryRankingList.setAdapter(lotteryRankingAdapter);
                    lotteryRankingAdapter.notifyDataSetChanged();
                }
                if (lotteryInfo.lotteryUsersSort == null || lotteryInfo.lotteryUsersSort.size() == 0) {
                    lotteryRankingLayout.setVisibility(View.GONE);
                } else {
                    lotteryRankingLayout.setVisibility(View.VISIBLE);
                }

            }
            lotteryFreeNumView.setVisibility(View.VISIBLE);

            // actStatus "3" replaces the draw count text with the tips text. Otherwise the same
            // order as handler message 1 applies: free draws, then paid draws with price, then
            // none left.
            if ("3".equals(presenter.getDetailInfo().actStatus)) {
                lotteryFreeNumView.setText(R.string.lottery_tips);
            } else {
                if (lotteryInfo.freeLotterys > 0) {
                    lotteryFreeNumView.setText(getResources().getString(R.string.lottery_free_num, String.valueOf(lotteryInfo.freeLotterys)));
                } else {
                    if (lotteryInfo.lotteryTimes > 0) {
                        lotteryFreeNumView.setText(getString(R.string.lottery_all_num,String.valueOf(lotteryInfo.lotteryTimes),String.valueOf(lotteryInfo.price)));
                    } else {
                        lotteryFreeNumView.setText(R.string.lottery_num_over);
                    }
                }
            }
        }

        @Override
        public void showNetworkError() {
            // A network error here opens the same permission dialog as a blocked egg tap.
            showPurviewTips();
        }

        @Override
        public void showDefect() {
            showDefectView();
        }

        @Override
        public void jumpPage() {
            JumpUtils.jump(WelraTiaDetailActivity.this, false);
        }

        @Override
        public void showShareInfo(String ruleId, String needConfirm, String confirmHint) {
            // needConfirm "1" shows a non-cancelable dialog first, and its confirm opens the
            // upload page. Any dismissal re-enables the join button that showUnreadCount disabled.
            // Without confirmation the upload page opens directly.
            if("1".equals(needConfirm)){
                // 弹窗确认
                confirmDialog = new MessageDialog.Builder(WelraTiaDetailActivity.this).setListener(new DialogCallback() {
                    @Override
                    public void onConfirm() {
                        showUploadPage(ruleId);
                    }

                    @Override
                    public void onCancel() {

                    }
                }).setTitle("").setLeftText(confirmHint)
                        .setRightText(getResources().getString(R.string.cancel))
                        .setMessage(getResources().getString(R.string.ok))
                        .setCancelable2(false)
                        .build();
                confirmDialog.show();
                confirmDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        joinButton.setEnabled(true);
                    }
                });
            }else {
                showUploadPage(ruleId);
            }
        }

        /**
         * Flips the praise state of the post in attentionView's tag, only once per direction, and
         * always refreshes the list. The tag is cast without a type check, so only praise views
         * should be stored in attentionView.
         */
        @Override
        public void setLoading(boolean isLike) {
            if (attentionView != null) {
                QuizDetailInfo data = (QuizDetailInfo) attentionView.getTag();
                if (isLike) {
                    if (1 != data.isParise) {
                        data.isParise = 1;
                        ++data.praiseTotal;
                    }
                } else {
                    if (data.isParise != 0) {
                        data.isParise = 0;
                        --data.praiseTotal;
                    }
                }
                quizAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void hideContentPopup() {
            if (addContentPopup != null && addContentPopup.isPopupShowing()) {
                addContentPopup.hidePopup();
            }
        }

        @Override
        public String getPageTitle() {
            String actType = "";
            // Returns the gender choice "1" or "2" stored by sexCheckedListener, or an empty
            // string before any choice.
            if(lineSexGroup != null && lineSexGroup.getTag() != null){
                actType = String.valueOf(lineSexGroup.getTag());
            }
            return actType;
        }

        @Override
        public void showResult(IResponse response) {
            // Result code 0 with data starts the ring animation and stores the prize on
            // lotteryView for the listeners. An empty notLotteryMsg means a win: the pan targets
            // prizeId and the egg breaks with a prize. Otherwise the pan targets "0", the thanks
            // sector, and the egg breaks empty. Other codes toast the message and reset the eggs.
            if (response.getResultCode() == 0) {
                // 转盘滚动
                Object data = response.getResultData();
                if (data != null) {
                    if (lotteryAnimation != null && !lotteryAnimation.isRunning()) {
                        lotteryAnimation.start();
                    }
                    LotteryPrizeInfo prizeInfo = (LotteryPrizeInfo) data;
                    lotteryView.setTag(prizeInfo);
                    if (TextUtils.isEmpty(prizeInfo.notLotteryMsg)) {
                        if (lotteryPanLayout.getVisibility() == View.VISIBLE) {
                            rotatePan.selectByData(String.valueOf(prizeInfo.prizeId));
                            // The button stays disabled while the pan spins, and onPanLoaded turns
                            // it back on.
                            lotteryPanButton.setEnabled(false);
                        }
                        if (lotteryEggView.getVisibility() == View.VISIBLE) {
                            lotteryEggView.setBrokenResult(true);
                        }

                    } else {
                        if (lotteryPanLayout.getVisibility() == View.VISIBLE) {
                            rotatePan.selectByData("0");
                            lotteryPanButton.setEnabled(false);
                        }
                        if (lotteryEggView.getVisibility() == View.VISIBLE) {
                            lotteryEggView.setBrokenResult(false);
                        }
                    }
                }
            } else {
                WelraTiaDetailActivity.this.showToast(response.getResultDesc());
                if (lotteryEggView.getVisibility() == View.VISIBLE) {
                    lotteryEggView.resetEggs();
                }
            }
        }

        @Override
        public void showLoadError(String s) {
            // A load error still runs the comment visibility logic for page 1 and refreshes the
            // adapter, so the list is redrawn from the posts it already has.
            loadComments("1");
            quizAdapter.notifyDataSetChanged();
        }

        @Override
        public void showUnreadCount(int flag) {
            // Flag 1 opens the comment popup. Flag 2 continues a join by actType: "1" asks for the
            // upload rule and disables the button until the upload page or the confirm dialog
            // re-enables it, "5" submits the form only when the audit status tag is "4", and "7"
            // joins the task.
            if(flag == 1){// 评论加载
                showContentPopup();
                refreshListView.finishRefresh();
            }else if(flag == 2){
                if("1".equals(presenter.getDetailInfo().actType)){
                    presenter.requestUploadRule();
                    joinButton.setEnabled(false);
                }else if("5".equals(presenter.getDetailInfo().actType)){
                    if("4".equals(String.valueOf(joinButton.getTag()))){
                        submitLineInfo();
                    }
                } else if("7".equals(presenter.getDetailInfo().actType)){
                    presenter.joinTaskAct();
                }
            }
        }

        @Override
        public void showPraiseCount(String data) {
            // Empty or "-1" data leaves the praise bar unchanged. Any other value shows the count
            // with the liked icon and disables the praise area, so the activity cannot be praised
            // twice.
            if (!TextUtils.isEmpty(data) && !"-1".equals(data)) {
                Drawable img_off = getResources().getDrawable(R.drawable.icon_zan);
                // 设置图片大小
                img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
                praiseCountView.setCompoundDrawables(img_off, null, null, null);
                praiseCountView.setText(getString(R.string.praise_num, data));
                praiseLayout.setEnabled(false);
            }
        }

        @Override
        public void showEmpty() {
            // An advert is requested only when AppConfig.textCheckPassed is set, a config exists
            // for the detail slot and isInShowTime returns false. Every other case hides the slot.
            AdvertGroup advert = AdvertConfigManager.getInstance().getAdvertByConfig(TxAdvertConfig.AD_ID_ACT_DETAIL);
            if (AppConfig.textCheckPassed  && advert != null ) {
                if (!advert.isInShowTime()) {
                    requestAdvert();
                } else {
                    advertLayout.setVisibility(View.GONE);
                }
            } else {
                advertLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public void showActivityDetail(WelraTiaDetailInfo actInfo) {
            showActDetail(actInfo);
        }

        @Override
        public void showContent() {
            refreshListView.finishPullDown();
            refreshListView.finishPullUp();
        }

        @Override
        public void showSocialInfo(QuizListResponse response) {
            // Stores pageIndex and totalCount for onPullUp. Page 1 ends the pull-down and clears
            // old posts, and later pages end the pull-up and append. For example, after page 2 of
            // 5 the next pull-up asks for page 3.
            if (response != null && refreshListView != null) {
                DateParts newCurrentPage = new DateParts();
                newCurrentPage.year = response.pageIndex;
                newCurrentPage.month = response.totalCount;
                refreshListView.setTag(newCurrentPage);
                if (1 == response.pageIndex) {
                    refreshListView.finishPullDown();
                    quizList.clear();
                } else {
                    refreshListView.finishPullUp();
                }

                quizList.addAll(response.quizList);
                // The empty-comment layout reflects the combined list, so it hides as soon as any
                // page has posts.
                if (quizList.size() == 0) {
                    headerView.findViewById(R.id.comment_null_layout).setVisibility(View.VISIBLE);
                } else {
                    headerView.findViewById(R.id.comment_null_layout).setVisibility(View.GONE);
                }
                quizAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void showUploadPage(String data) {
            // Re-enables the join button disabled in showUnreadCount. The upload page uses request
            // code 22377, so onActivityResult can refresh the page on result 1000.
            joinButton.setEnabled(true);
            Intent intent = new Intent(WelraTiaDetailActivity.this,UploadActivity.class);
            intent.putExtra("extra_data1",data);
            intent.putExtra("extra_data2",presenter.getDetailInfo().isReview);
            startActivityForResult(intent,22377);
        }

        @Override
        public void openPage(Intent intent,String params) {
            // Sets the action and builds the web URL from AppConfig.baseUrl, the survey path and
            // the given params.
            intent.setAction("com.ganglian.uhome.action.WEBVIEW_H5");
            intent.putExtra("params_url",AppConfig.baseUrl + AppConfig.surveyPath + params);
            startActivity(intent);
        }
    }

    /**
     * Send callback for the comment popup. The text goes to the presenter, which closes the popup
     * through hideContentPopup.
     */
    private AddContentPopupWindow.OnContentSendListener contentSendListener = new AddContentPopupWindow.OnContentSendListener() {

        @Override
        public void onSend(String content) {
            presenter.sendComment(content);
        }
    };

}
