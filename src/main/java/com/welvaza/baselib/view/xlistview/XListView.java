/*
 * ListView with a pull-to-refresh header (XHeaderView) and a load-more footer (XFooterView). Moves
 * at the top of the list grow the header by a damped delta and switch it between the normal and
 * release states. Lifting past the header's natural height starts a refresh. A Scroller, stepped
 * in computeScroll, then animates the visible height to that natural height or to zero. A footer
 * click, or a stop on the last row when auto-load is on, starts loading more. The pullRefreshing
 * and pullLoading flags block a repeat refresh or a load during a refresh until stopRefresh or
 * stopLoadMore clears them.
 */
package com.welvaza.baselib.view.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Scroller;

/**
 * 下拉刷新、到底加载的 ListView，头部为 XHeaderView，底部为 XFooterView。
 * 头部状态：0 普通，1 松开刷新，2 刷新中，3 显示刷新结果（setStateRefresed 给出的文字，停一会再收起）。
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    public interface IXListViewListener {
        /** 下拉松手或 autoRefresh 触发刷新 */
        void onRefresh();

        /** 点击“已到底部”分割线（点此回到顶部刷新） */
        void onBottomRefreshClick();

        /** 到底加载更多 */
        void onLoadMore();

        /** 下拉未到刷新距离就松手 */
        void onRefreshCancel();

        /** 用户手动下拉触发的刷新（在 onRefresh 之前回调） */
        void onManualRefresh();
    }

    public interface OnScrollViewListener {
        /**
         * 列表滚动：第一个可见项序号、可见项数、总项数、当前滚动状态、头部可见高度
         */
        void onScrollChanged(int firstVisibleItem, int visibleItemCount, int totalItemCount, int scrollState, int headerHeight);
    }

    /**
     * Finger travel is divided by this; e.g. a 180px drag opens the header by 100px.
     */
    private static final float OFFSET_RADIO = 1.8f;
    private static final int SCROLL_DURATION = 400;
    /**
     * How long the refresh result text stays before the header collapses.
     */
    private static final int RESULT_SHOW_MILLIS = 1000;

    private final Scroller scroller;
    private XHeaderView headerView;
    private XFooterView footerView;
    private IXListViewListener listener;
    private OnScrollViewListener scrollViewListener;

    /**
     * -1 means there is no reference point, so the next event supplies one.
     */
    private float lastY = -1;
    /**
     * Natural height of the header content, measured lazily by getHeaderHeight; 0 until then.
     */
    private int headerHeight;
    private boolean enablePullRefresh = true;
    private boolean pullRefreshing = false;
    private boolean enablePullLoad = true;
    private boolean enableAutoLoad = false;
    private boolean pullLoading = false;
    private boolean showBottomLine = false;
    private boolean footerAdded = false;
    private int totalItemCount;
    private int scrollState = SCROLL_STATE_IDLE;
    /**
     * Set by setStateRefresed and consumed by the next stopRefresh.
     */
    private String refreshResult;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context, new DecelerateInterpolator());
        // Listens to its own scrolling to track totalItemCount and to trigger auto-load.
        super.setOnScrollListener(this);
        headerView = new XHeaderView(context);
        // The header carries no data and cannot be selected.
        addHeaderView(headerView, null, false);
        footerView = new XFooterView(context);
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // In bottom-line mode a click reports onBottomRefreshClick instead of loading
                // more.
                if (showBottomLine) {
                    if (listener != null) {
                        listener.onBottomRefreshClick();
                    }
                } else if (enablePullLoad) {
                    startLoadMore();
                }
            }
        });
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // 底部只加一次，且在 setAdapter 之前
        if (!footerAdded) {
            footerAdded = true;
            addFooterView(footerView, null, false);
        }
        super.setAdapter(adapter);
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    public void setOnScrollViewListener(OnScrollViewListener listener) {
        this.scrollViewListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        enablePullRefresh = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        enablePullLoad = enable;
        // The footer is restyled only when bottom-line mode is not using it; state 0 is the normal
        // footer.
        if (!enable && !showBottomLine) {
            footerView.hideFooter();
        } else if (enable && !showBottomLine) {
            footerView.showNormalLayout();
            footerView.setState(0);
        }
    }

    public void setAutoLoadEnable(boolean enable) {
        enableAutoLoad = enable;
    }

    /**
     * true 时底部显示“已到底部”分割线（可点），false 时恢复普通加载样式
     */
    public void setShowBottomLine(boolean show) {
        showBottomLine = show;
        if (show) {
            footerView.showBottomLine();
        } else {
            footerView.showNormalLayout();
        }
    }

    /**
     * 记下刷新结果文字，下次 stopRefresh 时在头部显示一会
     */
    public void setStateRefresed(String text) {
        refreshResult = text;
        headerView.setRefreshSize(text);
    }

    /**
     * 显示头部并开始刷新（回调 onRefresh）
     */
    public void autoRefresh() {
        // A second call during a refresh does nothing.
        if (pullRefreshing) {
            return;
        }
        // Opens the header to full height at once and starts the refresh; resetHeaderHeight then
        // returns early, because the height equals the natural height while refreshing, so the
        // header stays open.
        setSelection(0);
        headerView.setVisibleHeight(getHeaderHeight());
        startRefresh();
        resetHeaderHeight();
    }

    public void stopRefresh() {
        if (!pullRefreshing) {
            return;
        }
        // Cleared before the delay so that the runnable can detect a refresh started in the
        // meantime.
        pullRefreshing = false;
        if (refreshResult != null) {
            refreshResult = null;
            // State 3 shows the result text for RESULT_SHOW_MILLIS before the header returns to
            // state 0 and collapses.
            headerView.setState(3);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A refresh begun during the delay keeps the header open.
                    if (pullRefreshing) {
                        return;
                    }
                    headerView.setState(0);
                    resetHeaderHeight();
                }
            }, RESULT_SHOW_MILLIS);
        } else {
            headerView.setState(0);
            resetHeaderHeight();
        }
    }

    public void stopLoadMore() {
        // Only an active load is reset, so repeated calls do nothing.
        if (pullLoading) {
            pullLoading = false;
            footerView.setState(0);
        }
    }

    private int getHeaderHeight() {
        // Measures the first child with unspecified specs to get its natural height and caches it
        // once positive; with no children it returns 0.
        if (headerHeight <= 0 && headerView.getChildCount() > 0) {
            View content = headerView.getChildAt(0);
            content.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            headerHeight = content.getMeasuredHeight();
        }
        return headerHeight;
    }

    private void startRefresh() {
        pullRefreshing = true;
        headerView.setState(2);
        if (listener != null) {
            listener.onRefresh();
        }
    }

    private void startLoadMore() {
        // Only one load runs at a time, and never during a refresh.
        if (pullLoading || pullRefreshing) {
            return;
        }
        pullLoading = true;
        footerView.setState(2);
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    private void updateHeaderHeight(float delta) {
        // A negative delta shrinks the header and a positive one opens it.
        headerView.setVisibleHeight((int) delta + headerView.getVisibleHeight());
        if (enablePullRefresh && !pullRefreshing) {
            // State 1 (release to refresh) once past the natural height, otherwise 0; during a
            // refresh the state is left at 2.
            headerView.setState(headerView.getVisibleHeight() > getHeaderHeight() ? 1 : 0);
        }
        // Pins the list to the top, so a growing header pushes the rows down instead of scrolling
        // them.
        setSelection(0);
    }

    private void resetHeaderHeight() {
        int height = headerView.getVisibleHeight();
        // A hidden header has nothing to animate.
        if (height == 0) {
            return;
        }
        // During a refresh, a header at or below its natural height is left alone; only an
        // over-pull is brought back.
        if (pullRefreshing && height <= getHeaderHeight()) {
            return;
        }
        // e.g. released at 150 with a natural height of 100: while refreshing it scrolls by -50 to
        // 100, otherwise by -150 to 0.
        int finalHeight = pullRefreshing ? getHeaderHeight() : 0;
        scroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Makes sure the first delta after a reset is measured from a real position and not from
        // -1.
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // The header follows the finger only at the top of the list, and only when it is
                // already open or the drag is downward, so an upward drag with a closed header
                // scrolls the list normally.
                if (enablePullRefresh && getFirstVisiblePosition() == 0
                        && (headerView.getVisibleHeight() > 0 || deltaY > 0)) {
                    updateHeaderHeight(deltaY / OFFSET_RADIO);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // A finger going down or up drops the reference point, so switching fingers does
                // not make the header jump.
                lastY = -1;
                break;
            default:
                // Covers UP, CANCEL and any other action: release past the natural height calls
                // onManualRefresh and then onRefresh; a partial pull calls onRefreshCancel.
                lastY = -1;
                if (getFirstVisiblePosition() == 0 && enablePullRefresh && !pullRefreshing) {
                    if (headerView.getVisibleHeight() > getHeaderHeight()) {
                        if (listener != null) {
                            listener.onManualRefresh();
                        }
                        startRefresh();
                    } else if (headerView.getVisibleHeight() > 0 && listener != null) {
                        listener.onRefreshCancel();
                    }
                }
                // Runs on every release so the header always settles at full height or zero.
                resetHeaderHeight();
                break;
        }
        // The base class still gets every event, so normal scrolling and item clicks keep working.
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        // While the Scroller runs, each frame sets the header height to its current value and
        // requests another frame.
        if (scroller.computeScrollOffset()) {
            headerView.setVisibleHeight(scroller.getCurrY());
            postInvalidate();
        }
        super.computeScroll();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;
        // totalItemCount counts the headers, the rows and the one footer, so the last condition
        // needs at least one data row before auto-load fires.
        if (scrollState == SCROLL_STATE_IDLE && enableAutoLoad && enablePullLoad && !showBottomLine
                && getLastVisiblePosition() >= totalItemCount - 1 && totalItemCount > getHeaderViewsCount() + 1) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Saved for the auto-load check in onScrollStateChanged.
        this.totalItemCount = totalItemCount;
        if (scrollViewListener != null) {
            // Passes the header's visible height so callers can react to how far the list is
            // pulled.
            scrollViewListener.onScrollChanged(firstVisibleItem, visibleItemCount, totalItemCount, scrollState,
                    headerView.getVisibleHeight());
        }
    }

}
