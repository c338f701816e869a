/*
 * Maps a data list onto adapter positions: an optional header row at 0, one row per item, then an
 * optional load-more row, or just the header and one empty-view row when the list is empty and an
 * empty view is in use. Every position lookup derives from these counts, so each data edit shifts
 * its notify position by getHeaderLayoutCount. Binding the last row moves the LoadMoreView to
 * LOADING and calls the request listener, and loadMoreComplete, loadMoreEnd, loadMoreFail or
 * setNewData must then settle the status. Row holders are built by reflection from the subclass's
 * ViewHolder type argument.
 */
package com.framework.lib.adapter.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.framework.lib.adapter.recycler.entity.IExpandable;
import com.framework.lib.adapter.recycler.loadmore.LoadMoreView;
import com.framework.lib.adapter.recycler.loadmore.SimpleLoadMoreView;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 通用适配器：数据列表、头部、空视图、加载更多、点击事件、展开/收起
 *
 * @param <T> 数据类型
 * @param <K> ViewHolder 类型
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    /**
     * Reserved view types for special rows; getDefItemViewType values that collide with
     * HEADER_VIEW, EMPTY_VIEW or LOADING_VIEW would be routed to those rows instead.
     */
    public static final int HEADER_VIEW = 0x00000111;
    public static final int LOADING_VIEW = 0x00000222;
    public static final int FOOTER_VIEW = 0x00000333;
    public static final int EMPTY_VIEW = 0x00000555;

    /**
     * mContext and mLayoutInflater are only set in onCreateViewHolder, so they are null before the
     * first holder is created.
     */
    protected Context mContext;
    /**
     * Inflated for ordinary rows by the default onCreateDefViewHolder; it stays 0 when none is
     * given, and then a subclass supplies its own layouts, as BaseMultiItemQuickAdapter does.
     */
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;
    /**
     * Never null, because every assignment replaces null with a new ArrayList.
     */
    protected List<T> mData;

    private RecyclerView mRecyclerView;
    /**
     * All header views share this one vertical layout, which occupies adapter position 0 as a
     * single row.
     */
    private LinearLayout mHeaderLayout;
    private FrameLayout mEmptyLayout;
    /**
     * Lets the empty view be turned off without removing it.
     */
    private boolean mIsUseEmpty = true;

    /**
     * Holds the load-more status (default, loading, fail or end) and the row's layout; it can be
     * replaced through setLoadMoreView.
     */
    private LoadMoreView mLoadMoreView = new SimpleLoadMoreView();
    private RequestLoadMoreListener mRequestLoadMoreListener;
    private boolean mLoadMoreEnable = false;
    /**
     * True from the moment a load-more request is sent until loadMoreComplete, loadMoreEnd,
     * loadMoreFail, setNewData or setOnLoadMoreListener clears it.
     */
    private boolean mLoading = false;

    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;
    private OnItemChildLongClickListener mOnItemChildLongClickListener;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildLongClickListener {
        boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        if (layoutResId != 0) {
            this.mLayoutResId = layoutResId;
        }
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    /**
     * 把数据绑定到列表项
     */
    protected abstract void convert(@NonNull K helper, T item);

    // region data

    @NonNull
    /**
     * 列表所在的上下文（创建第一个 ViewHolder 后才有）
     */
    protected Context getContext() {
        return mContext;
    }

    protected int findColor(int colorRes) {
        // Needs mContext, which exists only once a holder has been created.
        return androidx.core.content.ContextCompat.getColor(mContext, colorRes);
    }

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        // Out-of-range positions give null instead of throwing.
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    public void setNewData(List<T> data) {
        // Adopts the given list itself and resets load-more to its idle state before a full
        // refresh.
        this.mData = data == null ? new ArrayList<T>() : data;
        mLoading = false;
        mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
        notifyDataSetChanged();
    }

    public void replaceData(List<T> data) {
        // Copies into the existing list; the identity check keeps clear() from wiping the very
        // list being copied.
        if (data != mData) {
            mData.clear();
            if (data != null) {
                mData.addAll(data);
            }
        }
        notifyDataSetChanged();
    }

    public void addData(T data) {
        mData.add(data);
        // Adapter positions are data indexes shifted by the header row: with a header, appending
        // to 4 items announces position 5.
        notifyItemInserted(mData.size() - 1 + getHeaderLayoutCount());
    }

    public void addData(int position, T data) {
        mData.add(position, data);
        notifyItemInserted(position + getHeaderLayoutCount());
    }

    public void addData(List<T> newData) {
        if (newData == null) {
            return;
        }
        mData.addAll(newData);
        // Start of the inserted range: after adding 3 items to 5 with a header, it is 8 - 3 + 1 =
        // 6.
        notifyItemRangeInserted(mData.size() - newData.size() + getHeaderLayoutCount(), newData.size());
    }

    public void remove(int position) {
        if (position < 0 || position >= mData.size()) {
            return;
        }
        mData.remove(position);
        notifyItemRemoved(position + getHeaderLayoutCount());
        // Rows after the removed one are rebound too, so bindings that use positions stay current;
        // the count covers the items from position to the end.
        notifyItemRangeChanged(position + getHeaderLayoutCount(), mData.size() - position);
    }

    public void setData(int index, T data) {
        // An index outside the list makes List.set throw IndexOutOfBoundsException.
        mData.set(index, data);
        notifyItemChanged(index + getHeaderLayoutCount());
    }

    // endregion

    // region header / empty

    public int addHeaderView(View header) {
        // The header container is created once, from the first header's context, matching the list
        // width and wrapping its height.
        if (mHeaderLayout == null) {
            mHeaderLayout = new LinearLayout(header.getContext());
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
            mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mHeaderLayout.addView(header);
        // Only the first header inserts a row; later headers grow the existing row with no notify.
        if (mHeaderLayout.getChildCount() == 1) {
            notifyItemInserted(0);
        }
        // Returns the header's index inside the container.
        return mHeaderLayout.getChildCount() - 1;
    }

    public void removeAllHeaderView() {
        if (getHeaderLayoutCount() == 0) {
            return;
        }
        mHeaderLayout.removeAllViews();
        // All headers vanish together as the single row at position 0.
        notifyItemRemoved(0);
    }

    public LinearLayout getHeaderLayout() {
        return mHeaderLayout;
    }

    public int getHeaderLayoutCount() {
        // 0 or 1, because the header block counts as one row however many views it holds.
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    public void setEmptyView(View emptyView) {
        // The wrapper's height comes from the first empty view's layout params, or is MATCH_PARENT
        // when it has none; later empty views keep that height.
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            ViewGroup.LayoutParams lp = emptyView.getLayoutParams();
            mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    lp != null ? lp.height : ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mEmptyLayout.removeAllViews();
        mEmptyLayout.addView(emptyView);
        // Setting an empty view turns empty display back on, even after isUseEmpty(false).
        mIsUseEmpty = true;
        notifyDataSetChanged();
    }

    public void setEmptyView(int layoutResId, ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(layoutResId, viewGroup, false);
        setEmptyView(view);
    }

    public void setEmptyView(int layoutResId) {
        // The bound RecyclerView serves as the inflation parent, so this throws until one is bound
        // or attached.
        if (mRecyclerView == null) {
            throw new IllegalStateException("bind the adapter to a RecyclerView first");
        }
        setEmptyView(layoutResId, mRecyclerView);
    }

    public View getEmptyView() {
        return mEmptyLayout;
    }

    public void isUseEmpty(boolean isUseEmpty) {
        // No notify here; the change shows on the next refresh.
        mIsUseEmpty = isUseEmpty;
    }

    private int getEmptyViewCount() {
        if (mEmptyLayout == null || mEmptyLayout.getChildCount() == 0 || !mIsUseEmpty) {
            return 0;
        }
        // Shown only while the data list is empty.
        return mData.size() == 0 ? 1 : 0;
    }

    // endregion

    // region load more

    public void setLoadMoreView(LoadMoreView loadingView) {
        // The current status is not copied to the new view.
        this.mLoadMoreView = loadingView;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        setOnLoadMoreListener(listener);
        // An adapter that is already bound keeps its RecyclerView.
        if (getRecyclerView() == null) {
            bindToRecyclerView(recyclerView);
        }
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        // Registering a listener also enables load more.
        this.mRequestLoadMoreListener = listener;
        mLoadMoreEnable = true;
        mLoading = false;
    }

    public void setEnableLoadMore(boolean enable) {
        // Comparing the row count before and after lets only the appearing or vanishing row be
        // notified.
        int oldCount = getLoadMoreViewCount();
        mLoadMoreEnable = enable;
        int newCount = getLoadMoreViewCount();
        if (oldCount == 1 && newCount == 0) {
            notifyItemRemoved(getLoadMoreViewPosition());
        } else if (oldCount == 0 && newCount == 1) {
            mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
            notifyItemInserted(getLoadMoreViewPosition());
        }
    }

    public boolean isLoadMoreEnable() {
        return mLoadMoreEnable;
    }

    public boolean isLoading() {
        return mLoading;
    }

    public int getLoadMoreViewCount() {
        if (mRequestLoadMoreListener == null || !mLoadMoreEnable) {
            return 0;
        }
        if (!mLoadMoreView.isLoadEndGone() || mLoadMoreView.getLoadMoreStatus() != LoadMoreView.STATUS_END) {
            // The row shows unless the status is END with end-gone set, and never while data is
            // empty: 10 items with status FAIL give 1, and 0 items give 0.
            return mData.size() == 0 ? 0 : 1;
        }
        return 0;
    }

    public int getLoadMoreViewPosition() {
        // The load-more row sits right after the last data item.
        return getHeaderLayoutCount() + mData.size();
    }

    public void loadMoreComplete() {
        // A no-op when the row is not shown, e.g. with empty data, so mLoading is left as is.
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoading = false;
        mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
        notifyItemChanged(getLoadMoreViewPosition());
    }

    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    public void loadMoreEnd(boolean gone) {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoading = false;
        mLoadMoreView.setLoadMoreEndGone(gone);
        mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_END);
        // With gone set, getLoadMoreViewCount now returns 0, so the row is removed rather than
        // redrawn.
        if (gone) {
            notifyItemRemoved(getLoadMoreViewPosition());
        } else {
            notifyItemChanged(getLoadMoreViewPosition());
        }
    }

    public void loadMoreFail() {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoading = false;
        mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_FAIL);
        notifyItemChanged(getLoadMoreViewPosition());
    }

    private void autoLoadMore(int position) {
        // Fires only when the last adapter position is bound and the row exists.
        if (getLoadMoreViewCount() == 0 || position < getItemCount() - 1) {
            return;
        }
        // Only DEFAULT can start a request, so LOADING, FAIL and END wait for a status reset.
        if (mLoadMoreView.getLoadMoreStatus() != LoadMoreView.STATUS_DEFAULT) {
            return;
        }
        mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_LOADING);
        // If a request is still flagged as running, the status still becomes LOADING but no new
        // request is sent.
        if (!mLoading) {
            mLoading = true;
            if (mRecyclerView != null) {
                // Posting moves the listener out of the bind pass, where RecyclerView does not
                // allow adapter updates.
                mRecyclerView.post(() -> mRequestLoadMoreListener.onLoadMoreRequested());
            } else {
                // Without a bound RecyclerView, the listener runs synchronously inside
                // onBindViewHolder.
                mRequestLoadMoreListener.onLoadMoreRequested();
            }
        }
    }

    // endregion

    // region listeners

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public final OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public final OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    public void setOnItemChildLongClickListener(OnItemChildLongClickListener listener) {
        mOnItemChildLongClickListener = listener;
    }

    public final OnItemChildLongClickListener getOnItemChildLongClickListener() {
        return mOnItemChildLongClickListener;
    }

    // endregion

    // region recycler view

    /**
     * 绑定到列表并加上分割线
     */
    public void bindToRecyclerView(RecyclerView recyclerView, RecyclerView.ItemDecoration decoration) {
        bindToRecyclerView(recyclerView);
        // A null decoration binds without adding one.
        if (decoration != null) {
            recyclerView.addItemDecoration(decoration);
        }
    }

    public void bindToRecyclerView(RecyclerView recyclerView) {
        // Rebinding the same view does nothing, and setAdapter also triggers
        // onAttachedToRecyclerView.
        if (mRecyclerView == recyclerView) {
            return;
        }
        mRecyclerView = recyclerView;
        mRecyclerView.setAdapter(this);
    }

    protected RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Keeps the first RecyclerView seen; a later attach to another one does not replace it.
        if (mRecyclerView == null) {
            mRecyclerView = recyclerView;
        }
    }

    @Override
    public int getItemCount() {
        // In the empty state only the header and the empty view remain, with no data or load-more
        // rows.
        if (getEmptyViewCount() == 1) {
            return 1 + getHeaderLayoutCount();
        }
        return getHeaderLayoutCount() + mData.size() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (getEmptyViewCount() == 1) {
            // Position 0 is the header when there is one, and the other position is the empty
            // view.
            return getHeaderLayoutCount() == 1 && position == 0 ? HEADER_VIEW : EMPTY_VIEW;
        }
        int numHeaders = getHeaderLayoutCount();
        if (position < numHeaders) {
            return HEADER_VIEW;
        }
        int adjPosition = position - numHeaders;
        if (adjPosition < mData.size()) {
            // Data rows ask the subclass for their type, indexed by data position.
            return getDefItemViewType(adjPosition);
        }
        // Anything past the data is the load-more row.
        return LOADING_VIEW;
    }

    protected int getDefItemViewType(int position) {
        // RecyclerView.Adapter's default is 0 for every position, so a single-layout adapter has
        // one row type.
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Context and inflater are captured from the parent here, and getContext and findColor
        // rely on them.
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        K holder;
        switch (viewType) {
            case HEADER_VIEW:
                // The header and empty containers are single views reused by every holder of their
                // type, so each is removed from its previous parent before the new holder takes
                // it.
                detach(mHeaderLayout);
                holder = createBaseViewHolder(mHeaderLayout);
                break;
            case EMPTY_VIEW:
                detach(mEmptyLayout);
                holder = createBaseViewHolder(mEmptyLayout);
                break;
            case LOADING_VIEW:
                holder = createBaseViewHolder(getItemView(mLoadMoreView.getLayoutId(), parent));
                // Tapping a failed load-more row resets it to DEFAULT and rebinds it; since it is
                // the last position, autoLoadMore then sends a fresh request.
                holder.itemView.setOnClickListener(v -> {
                    if (mLoadMoreView.getLoadMoreStatus() == LoadMoreView.STATUS_FAIL) {
                        mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
                        notifyItemChanged(getLoadMoreViewPosition());
                    }
                });
                break;
            default:
                holder = onCreateDefViewHolder(parent, viewType);
                // Item click and long-click listeners are attached only to data rows.
                bindViewClickListener(holder);
                break;
        }
        holder.adapter = this;
        return holder;
    }

    private static void detach(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mLayoutResId);
    }

    protected K createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return createBaseViewHolder(getItemView(layoutResId, parent));
    }

    protected View getItemView(int layoutResId, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
    }

    /**
     * 按子类声明的 ViewHolder 类型创建（找不到时用 BaseViewHolder）
     */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        // Reflection picks the ViewHolder type from the adapter's generic superclass, e.g.
        // MyHolder for an adapter extending BaseQuickAdapter<Item, MyHolder>.
        Class<?> holderClass = findHolderClass(getClass());
        if (holderClass != null && holderClass != BaseViewHolder.class) {
            try {
                Constructor<?> constructor;
                // A non-static inner holder needs the enclosing adapter as its first constructor
                // argument, and this lookup only matches when the holder is declared in the
                // concrete adapter class itself.
                if (holderClass.isMemberClass() && !java.lang.reflect.Modifier.isStatic(holderClass.getModifiers())) {
                    constructor = holderClass.getDeclaredConstructor(getClass(), View.class);
                    constructor.setAccessible(true);
                    return (K) constructor.newInstance(this, view);
                }
                constructor = holderClass.getDeclaredConstructor(View.class);
                constructor.setAccessible(true);
                return (K) constructor.newInstance(view);
            } catch (Exception e) {
                // 退回 BaseViewHolder
            }
        }
        // Any reflection failure, or no holder type found, ends with a plain BaseViewHolder.
        return (K) new BaseViewHolder(view);
    }

    private static Class<?> findHolderClass(Class<?> clazz) {
        Class<?> current = clazz;
        // Walks up from the concrete class and returns the first type argument that is a
        // BaseViewHolder, taking the raw type of parameterized arguments.
        while (current != null && current != Object.class) {
            java.lang.reflect.Type type = current.getGenericSuperclass();
            if (type instanceof java.lang.reflect.ParameterizedType) {
                for (java.lang.reflect.Type arg : ((java.lang.reflect.ParameterizedType) type).getActualTypeArguments()) {
                    Class<?> raw = arg instanceof Class ? (Class<?>) arg
                            : arg instanceof java.lang.reflect.ParameterizedType
                            ? (Class<?>) ((java.lang.reflect.ParameterizedType) arg).getRawType() : null;
                    if (raw != null && BaseViewHolder.class.isAssignableFrom(raw)) {
                        return raw;
                    }
                }
            }
            current = current.getSuperclass();
        }
        return null;
    }

    private void bindViewClickListener(final K holder) {
        View view = holder.itemView;
        view.setOnClickListener(v -> {
            // getAdapterPosition returns -1 for a holder that is not currently laid out, and the
            // >= 0 check drops such clicks.
            int position = holder.getAdapterPosition() - getHeaderLayoutCount();
            if (mOnItemClickListener != null && position >= 0) {
                mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
            }
        });
        view.setOnLongClickListener(v -> {
            int position = holder.getAdapterPosition() - getHeaderLayoutCount();
            // Without a listener the long click returns false, so the event is not consumed.
            return mOnItemLongClickListener != null && position >= 0
                    && mOnItemLongClickListener.onItemLongClick(BaseQuickAdapter.this, v, position);
        });
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        // Every bind, of any row, gives autoLoadMore a chance to request more.
        autoLoadMore(position);
        switch (holder.getItemViewType()) {
            case HEADER_VIEW:
            case EMPTY_VIEW:
                break;
            case LOADING_VIEW:
                mLoadMoreView.convert(holder);
                break;
            default:
                // The adapter position is mapped back to a data index by removing the header row.
                convert(holder, getItem(position - getHeaderLayoutCount()));
                break;
        }
    }

    // endregion

    // region expand

    /**
     * 展开位置上的可展开项，返回新增的子项数
     */
    @SuppressWarnings("unchecked")
    public int expand(int position) {
        // position is a data index, not an adapter position; sub items go right after the parent,
        // e.g. a parent at 2 with 3 children puts them at 3 to 5 and returns 3.
        T item = getItem(position);
        if (!(item instanceof IExpandable)) {
            return 0;
        }
        IExpandable<T> expandable = (IExpandable<T>) item;
        if (expandable.isExpanded()) {
            return 0;
        }
        expandable.setExpanded(true);
        List<T> subItems = expandable.getSubItems();
        int count = 0;
        if (subItems != null && !subItems.isEmpty()) {
            mData.addAll(position + 1, subItems);
            count = subItems.size();
        }
        // A full refresh covers both the parent's changed state and the inserted rows.
        notifyDataSetChanged();
        return count;
    }

    /**
     * 收起位置上的可展开项，返回移除的子项数
     */
    @SuppressWarnings("unchecked")
    public int collapse(int position) {
        T item = getItem(position);
        if (!(item instanceof IExpandable)) {
            return 0;
        }
        IExpandable<T> expandable = (IExpandable<T>) item;
        if (!expandable.isExpanded()) {
            return 0;
        }
        expandable.setExpanded(false);
        List<T> subItems = expandable.getSubItems();
        int count = 0;
        if (subItems != null) {
            for (T sub : subItems) {
                // Children are found by indexOf, so the first equal item is removed, and an
                // expanded child is collapsed first so that its own children go too.
                int index = mData.indexOf(sub);
                if (index >= 0) {
                    if (sub instanceof IExpandable && ((IExpandable<?>) sub).isExpanded()) {
                        collapse(index);
                    }
                    // Recursive collapsing only removes rows after index, so index still points at
                    // this child.
                    mData.remove(index);
                    // Counts direct children only, not the descendants removed by the recursive
                    // call.
                    count++;
                }
            }
        }
        notifyDataSetChanged();
        return count;
    }

    // endregion
}
