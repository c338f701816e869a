/*
 * Shows recommended comments as a stack of swipeable cards, with dislike and like buttons that
 * play the same left and right swipe animations. An overlay switches between a loading spinner and
 * a refresh button. The presenter owns the comment list, the card adapter and the touch callback
 * are both built over it, and the presenter view callbacks drive the overlay and the adapter
 * refresh. currentIndex counts the cards swiped so far and is compared with
 * presenter.getRecommendState().day, so that both the swipe check and the buttons stop at index
 * day - 1. A tag index is read from "extra_data1" at launch, and initListeners starts the first
 * refresh.
 */
package com.welvaza.view.social.module.ugc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.res3.DimenRes2;
import app.res3.LayoutRes;
import app.res6.ResourceIds;
import app.res6.StringRes2;

import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.utils.ClickThrottle;
import com.welvaza.baselib.view.slideCardView.CardItemTouchHelperCallback;
import com.welvaza.baselib.view.slideCardView.CardLayoutManager;
import com.welvaza.baselib.view.slideCardView.SlideListener;
import com.welvaza.mp.social.module.ugc.contract.UgcRecommendCommentsListView;
import com.welvaza.mp.social.module.ugc.contract.UgcRecommendCommentsListPresenterApi;
import com.welvaza.mp.social.module.ugc.presenter.UgcRecommendCommentsListPresenter;
import com.welvaza.view.social.module.ugc.adapter.UgcRecommendCommentCardAdapter;

/**
 * 推荐评论
 */
public class UgcRecommendCommentsListActivity extends BaseActivity<UgcRecommendCommentsListPresenterApi>
        implements View.OnClickListener {

    private RecyclerView cardList;
    private ImageView leftDislikeImage;
    private ImageView rightLikeImage;
    private RelativeLayout refreshLoadingLayout;
    private ProgressBar loadingProgress;
    private LinearLayout refreshLayout;
    private Button refreshButton;

    private CardItemTouchHelperCallback cardTouchCallback;
    private UgcRecommendCommentCardAdapter cardAdapter;
    /**
     * Number of cards swiped so far, kept between 0 and presenter.getRecommendState().day by
     * onSwiped.
     */
    public int currentIndex = 0;

    /**
     * With an empty list the overlay and its refresh button stay up, and with data both are
     * hidden; the spinner is hidden in either case because loading has ended.
     */
    private void updateEmptyState() {
        if (presenter.getTopicComments().size() == 0) {
            refreshLoadingLayout.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.VISIBLE);
        } else {
            refreshLoadingLayout.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.GONE);
        }

        loadingProgress.setVisibility(View.GONE);
    }

    private void initCardView() {
        cardList.setItemAnimator(new DefaultItemAnimator());
        // The adapter and the touch callback get the presenter's list itself, so both see whatever
        // items the presenter loads into it.
        cardAdapter = new UgcRecommendCommentCardAdapter(this, presenter.getTopicComments(), LayoutRes.ugc_comments_card_list_item, null);
        cardList.setAdapter(cardAdapter);
        cardTouchCallback = new CardItemTouchHelperCallback(cardAdapter, presenter.getTopicComments(), cardList, true);
        cardTouchCallback.setSlideListener(new SlideListener() {
            @Override
            public void onSwipeCheck(RecyclerView.ViewHolder viewHolder, float dx, int direction) {
                // Example with day 3: after two swipes currentIndex is 2, which equals day - 1, so
                // the visible card is the last one; swiping is switched off and a toast says so
                // unless ClickThrottle reports a rapid repeat.
                if (currentIndex == (presenter.getRecommendState().day - 1)) {
                    cardTouchCallback.setSwipeEnabled(false);
                    if (!ClickThrottle.isRapidClick()) {
                        showToastRes(StringRes2.is_the_last_one);
                    }
                }
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, Object data, int dragDirection, int swipeDirection) {
                // The cap at day keeps extra swipe callbacks from pushing the index past the
                // limit.
                if (currentIndex < presenter.getRecommendState().day) {
                    currentIndex++;
                }
            }

            @Override
            public void onLoadMore() {
                // The callback asks for more cards, and the presenter fetches the next
                // recommendations.
                presenter.loadRecommend();
            }
        });

        ItemTouchHelper touchHelper = new ItemTouchHelper(cardTouchCallback);
        // The card stack's top offset is the pixel size of the x30 dimension resource.
        int topDistance = getResources().getDimensionPixelSize(DimenRes2.x30);
        // The same ItemTouchHelper goes to the layout manager and is then attached to cardList, so
        // both act on one RecyclerView.
        final CardLayoutManager cardLayoutManager = new CardLayoutManager(cardList, touchHelper, topDistance, 0, 0, 0, true);

        cardList.setLayoutManager(cardLayoutManager);
        touchHelper.attachToRecyclerView(cardList);
    }

    /**
     * Loading state: the overlay and spinner are shown, and the refresh button is hidden until
     * loading ends.
     */
    private void showLoadingLayout() {
        refreshLoadingLayout.setVisibility(View.VISIBLE);
        loadingProgress.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.ugc_recommend_comments_card_list;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ResourceIds.LButton) {
            finish();
        } else if (id == ResourceIds.ugc_recommend_comment_left_dislike_iv) {
            // Taps that ClickThrottle reports as rapid are skipped; on the last card (currentIndex
            // == day - 1) a toast is shown instead of swiping the card away.
            if (!ClickThrottle.isRapidClick()) {
                if (currentIndex == (presenter.getRecommendState().day - 1)) {
                    showToastRes(StringRes2.is_the_last_one);
                } else {
                    cardTouchCallback.animateSwipeLeft(cardList);
                }
            }
        } else if (id == ResourceIds.ugc_recommend_comment_right_like_iv) {
            if (!ClickThrottle.isRapidClick()) {
                if (currentIndex == (presenter.getRecommendState().day - 1)) {
                    showToastRes(StringRes2.is_the_last_one);
                } else {
                    cardTouchCallback.animateSwipeRight(cardList);
                }
            }
        } else if (id == ResourceIds.ugc_recommend_comment_refresh_btn) {
            // Refresh asks the presenter for a new batch and switches the overlay to the spinner
            // until a view callback hides it.
            if (!ClickThrottle.isRapidClick()) {
                presenter.refreshRecommend();
                showLoadingLayout();
            }
        }
    }

    @Override
    protected void initListeners() {
        // Requests the first batch of recommendations; results come back through the view
        // callbacks built in createPresenter.
        presenter.refreshRecommend();
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        super.initContentView(savedInstanceState);

        Intent oldIntent = getIntent();
        // Without the extra the tag index defaults to 0.
        int targetIndex = oldIntent.getIntExtra("extra_data1", 0);
        presenter.selectTag(targetIndex);

        findViewById(ResourceIds.LButton).setOnClickListener(this);
        findViewById(ResourceIds.line).setVisibility(View.GONE);

        cardList = findViewById(ResourceIds.ugc_recommend_comment_card_list);
        leftDislikeImage = findViewById(ResourceIds.ugc_recommend_comment_left_dislike_iv);
        rightLikeImage = findViewById(ResourceIds.ugc_recommend_comment_right_like_iv);
        RelativeLayout hateAndLike = findViewById(ResourceIds.ugc_recommend_comment_hate_and_like);
        refreshLoadingLayout = findViewById(ResourceIds.ugc_recommend_comment_refresh_loading);
        loadingProgress = findViewById(ResourceIds.ugc_recommend_comment_loading);
        refreshLayout = findViewById(ResourceIds.ugc_recommend_comment_refresh_ll);
        refreshButton = findViewById(ResourceIds.ugc_recommend_comment_refresh_btn);
        refreshButton.setOnClickListener(this);
        leftDislikeImage.setOnClickListener(this);
        rightLikeImage.setOnClickListener(this);

        initCardView();

        // The overlay is shown from the start and stays until a presenter callback reports data.
        refreshLoadingLayout.setVisibility(View.VISIBLE);
        // Returning true consumes every touch on this area, so touches do not pass through to the
        // views beneath it.
        findViewById(ResourceIds.rl_hate_and_like).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
    }

    @Override
    protected UgcRecommendCommentsListPresenterApi createPresenter() {
        return new UgcRecommendCommentsListPresenter(new UgcRecommendCommentsListView(this) {
            @Override
            public void onLoadData() {
                updateEmptyState();
            }

            @Override
            public void onRefreshData() {
                // Data has arrived: the overlay and refresh button are hidden, and the card stack
                // is redrawn from the shared list.
                refreshLoadingLayout.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.GONE);
                cardAdapter.notifyDataSetChanged();
            }

            @Override
            public void onShowEmptyState() {
                refreshLoadingLayout.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onHideProgress() {
                loadingProgress.setVisibility(View.GONE);
            }

            @Override
            public void onShowLoading() {
                showLoadingLayout();
            }
        });
    }
}
