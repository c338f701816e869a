/*
 * Backs a list widget with groups of order items, one row per group, where each group comes from
 * the list passed to setOrderGroups. getView builds each row from that group plus the mode and
 * handler given at construction. Until groups are set, the count is zero and getItem returns null.
 */
package app.orders.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.order.view.OrderListView;

import com.welvaza.others.module.orders.model.OrderItemBean;

import java.util.List;

public class OrderListAdapter extends BaseAdapter{
	private Context context;
	private List<List<OrderItemBean>> orderGroups;
	
	private Handler handler;
	private int mode;

	public OrderListAdapter(Context context, Handler handler, int mode) {
		this.context = context;
		this.handler = handler;
		this.mode = mode;
	}
	
	public void setOrderGroups(List<List<OrderItemBean>> orderGroups) {
		this.orderGroups = orderGroups;
	}
	
	@Override
	public int getCount() {
		return orderGroups == null ? 0 : orderGroups.size();
	}

	@Override
	public Object getItem(int position) {
		return orderGroups == null ? null : orderGroups.get(position);
	}

	@Override
	public long getItemId(int position) {
		return orderGroups == null ? 0 : position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is never reused, so every call builds a new OrderListView for the group at
		// this position.
		return new OrderListView(context,orderGroups.get(position), mode, handler);
	}

	/**
	 * @return the orderGroups
	 */
	public List<List<OrderItemBean>> getOrderGroups() {
		return orderGroups;
	}
}
