package com.welvaza.baselib.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 单一布局的列表通用适配器：每行用 layoutId 填充（ViewHolder 缓存子控件），子类在 convert 里绑定数据。
 * The list is kept by reference; changes show after notifyDataSetChanged.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mDatas;
    protected int layoutId;
    /** The same context and list under the other names subclasses read them by. */
    protected Context context;
    protected List<T> items;
    /** Position of the row being bound, for convert. */
    protected int position;

    public BaseListAdapter(Context context, List<T> datas, int layoutId) {
        this.mContext = context;
        this.mDatas = datas;
        this.layoutId = layoutId;
        this.context = context;
        this.items = datas;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /** A null list or a position outside it gives null. */
    @Override
    public T getItem(int position) {
        if (mDatas == null || position < 0 || position >= mDatas.size()) {
            return null;
        }
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, layoutId, position);
        this.position = position;
        convert(holder, getItem(position));
        return holder.getRootView();
    }

    public List<T> getDataList() {
        return mDatas;
    }

    /** 同 setDataList */
    public void setData(List<T> datas) {
        setDataList(datas);
    }

    /** 替换数据并刷新 */
    public void setDataList(List<T> datas) {
        this.mDatas = datas;
        this.items = datas;
        notifyDataSetChanged();
    }

    /** Binds one row; adapters override this or bindView. */
    protected void convert(ViewHolder holder, T item) {
        bindView(holder, item);
    }

    /** The row hook under the name some adapters use (convert hands on to it). */
    protected void bindView(ViewHolder holder, T item) {
    }
}
