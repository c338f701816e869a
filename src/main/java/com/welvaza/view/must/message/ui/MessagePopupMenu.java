/*
 * Fixed-width PopupWindow listing menu entries, each with an icon, name, optional red point, and a
 * divider on every row except the last. The constructor copies the given list, inflates the
 * content and wires the list. Tapping an entry clears its red point in RedPointCache, navigates
 * through MenuNavigator and dismisses the popup. refreshMenu re-notifies the adapter over the
 * copied list.
 */
package com.welvaza.view.must.message.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import app.localstore.RedPointCache;
import app.res3.ColorRes2;
import app.res4.DrawableIds;
import app.res3.LayoutRes;
import app.res4.ResDimens;
import app.res4.ResourceIds;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.welvaza.baselib.adapter.BaseListAdapter;
import com.welvaza.baselib.adapter.ViewHolder;
import com.welvaza.baselib.bean.menu.NewMenuInfo;
import com.welvaza.baselib.mp.dynamicui.MenuNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心右上角更多服务列表菜单
 */

public class MessagePopupMenu {

	/**
	 * Row type 0 shows the divider and type 1, used only for the last row, hides it.
	 */
	public class MenuAdapter extends BaseListAdapter<NewMenuInfo> {

		public MenuAdapter(Context c, List<NewMenuInfo> list) {
			super(c, list, LayoutRes.message_center_menu_item);
		}

		@Override
		public void bindView(ViewHolder viewHolder, NewMenuInfo object) {

			ImageView menuImg = (ImageView) viewHolder.findView(ResourceIds.menu_img);
			// The icon address is a fixed prefix joined to androidIcon with no separator.
			String pictrueUrl="https://pic.example"+object.androidIcon;
			ImageLoaderFacade.loadWithPlaceholderSized(context, menuImg, pictrueUrl, DrawableIds.service_icon_default);

			viewHolder.setText3(ResourceIds.menu_tv, object.serviceName);
			// Only the exact string "1" shows the dot; null or any other value hides it.
			if ("1".equals(object.isShowRedPoint)) { viewHolder.findView(ResourceIds.red_point).setVisibility(View.VISIBLE); } else {
				viewHolder.findView(ResourceIds.red_point).setVisibility(View.GONE); 
			}

			// 最后一项不显示分割线
			if (getItemViewType(position) == 0) {
				viewHolder.findView(ResourceIds.menu_line).setVisibility(View.VISIBLE);
			} else {
				viewHolder.findView(ResourceIds.menu_line).setVisibility(View.INVISIBLE);
			}
		}

		@Override
		public int getViewTypeCount() {
			// Two types keep a last-row view, without its divider, from being recycled into other
			// rows.
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			// With 4 entries, position 3 is type 1; with an empty list no position equals −1.
			if (position == menuList.size() - 1) return 1;
			return 0;
		}
	}

	private PopupWindow popupWindow;
	private Context context;
	private MenuAdapter adapter;
	/**
	 * This is a private copy of the list, so later changes to the caller's list are not seen; a
	 * null infoList makes addAll throw.
	 */
	private List<NewMenuInfo> menuList = new ArrayList<NewMenuInfo>();

	public MessagePopupMenu(Context context, ArrayList<NewMenuInfo> infoList) {
		menuList.clear();
		menuList.addAll(infoList);
		this.context = context;
		View contentView = LayoutInflater.from(context).inflate(LayoutRes.popwindow_message_center_menu, null);
		// Width comes from the x280 dimension; height wraps the content.
		int menuWidth = context.getResources().getDimensionPixelSize(ResDimens.x280);
		popupWindow = new PopupWindow(contentView, menuWidth, LayoutParams.WRAP_CONTENT);
		initListView();

		// Measured with unspecified size; getWidth still returns the fixed width given to the
		// PopupWindow.
		contentView.measure(0, 0);
	}

	private void initListView() {
		ListView listView = (ListView) popupWindow.getContentView().findViewById(ResourceIds.list_view);
		// If the layout has no list_view, adapter stays null and refreshMenu does nothing.
		if (listView != null) {
			adapter = new MenuAdapter(context, menuList);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

					NewMenuInfo info = menuList.get(position);
					if (info != null) {
						// The red point is cleared before navigating; a navigation exception is
						// printed and swallowed, and dismiss still runs.
						RedPointCache.getInstance().updateRedPoint(info.settingsId);
						try {
							MenuNavigator.navigateToMenu(context, info);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					dismiss();
				}
			});
		}
		// Focusable with a background drawable lets an outside touch or Back close the popup.
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(ColorRes2.transparent)));
	}

	public boolean isShowing() {
		if (popupWindow == null) return false;
		return popupWindow.isShowing();
	}

	public void refreshMenu() {
		if (adapter != null && menuList != null && menuList.size() > 0) {
			adapter.notifyDataSetChanged();
		}
	}
	public void dismiss() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	public int getWidth() {
		return popupWindow == null ? 0 : popupWindow.getWidth();
	}

	public void showAtLocation(View anchor, int gravity, int x, int y) {
		if (popupWindow != null) {
			popupWindow.showAtLocation(anchor, gravity, x, y);
		}
	}
}
