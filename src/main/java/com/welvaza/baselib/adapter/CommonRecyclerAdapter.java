/*
 * Base RecyclerView adapter that inflates one layout per item and leaves binding to onBindItem,
 * which gets the list element or null. The list is held by reference under two field names, and
 * setData updates both before a full refresh. An optional click listener is wired to each item
 * view as it is bound.
 */
package com.welvaza.baselib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 单一布局的 RecyclerView 通用适配器：每项用 itemLayoutId 填充，子类在 onBindItem 里绑定数据。
 * The list is kept by reference; changes show after notifyDataSetChanged.
 */
public abstract class CommonRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {

    protected Context mContext;
    protected List<T> mDatas;
    protected int itemLayoutId;
    /** The same context and list under the names subclasses read them by. */
    protected Context context;
    protected List<T> data;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public CommonRecyclerAdapter(Context context, List<T> data, int itemLayoutId) {
        this.mContext = context;
        this.mDatas = data;
        this.itemLayoutId = itemLayoutId;
        this.context = context;
        this.data = data;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the item the parent's layout params, while
        // RecyclerView does the attaching itself.
        View view = LayoutInflater.from(mContext).inflate(itemLayoutId, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, int position) {
        // Only holders bound while a listener is set get a click handler, so setting the listener
        // later affects only rows bound after that.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it reflects moves since binding. It
                    // can be RecyclerView.NO_POSITION once the item is gone.
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            });
        }
        onBindItem(holder, position, getItem(position));
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /** A position outside the list gives null. */
    public T getItem(int position) {
        if (mDatas == null || position < 0 || position >= mDatas.size()) {
            return null;
        }
        return mDatas.get(position);
    }

    public List<T> getData() {
        return mDatas;
    }

    /**
     * Both field names point at the new list, so subclasses reading either one see the same data.
     */
    public void setData(List<T> data) {
        this.mDatas = data;
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    protected abstract void onBindItem(RecyclerViewHolder holder, int position, T item);
}
