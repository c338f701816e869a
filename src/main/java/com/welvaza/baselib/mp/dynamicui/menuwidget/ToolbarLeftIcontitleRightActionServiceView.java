/*
 * Builds a toolbar with the user's community name on the left and an icon with a dot on the right,
 * styled by the first menu item. replaceItems picks colors from the item's flags and sets up the
 * bottom line for a ToolbarRelativeLayout root. It also links the title area to a community-list
 * intent and shows the icon only when the item has an action. The icon is loaded by URL, and
 * tapping it passes the item to MenuItemClickHandler.
 */
package com.welvaza.baselib.mp.dynamicui.menuwidget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.res3.ColorRes2;
import app.res3.DrawableIds;
import app.res3.LayoutRes;
import app.res3.ViewIds;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.welvaza.baselib.bean.menu.MenuSection;
import com.welvaza.baselib.bean.menu.NewMenuInfo;
import com.welvaza.baselib.mp.dynamicui.WidgetViewPadding;
import com.welvaza.baselib.mp.dynamicui.base.AbsToolbarMenuView;
import com.welvaza.baselib.mp.dynamicui.base.MenuWidget;
import com.welvaza.baselib.view.widget.ToolbarRelativeLayout;
import app.userdata.UserDataStore;

import java.util.List;

/**
 * 左社区名称右新闻
 */

public class ToolbarLeftIcontitleRightActionServiceView extends AbsToolbarMenuView {
	public ToolbarLeftIcontitleRightActionServiceView(Context context) {
		super(context);
	}

	public ToolbarLeftIcontitleRightActionServiceView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public ToolbarLeftIcontitleRightActionServiceView(Context context, @Nullable AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ToolbarLeftIcontitleRightActionServiceView(Context context, MenuSection section, WidgetViewPadding viewPaddings, Bundle bundle) {
		super(context, section, viewPaddings, bundle);
		setTag("99002");
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected View createContentView(Context context, Bundle bundle) {
		// Applies the bundle's style before inflating. The color, status bar and line fields used
		// in replaceItems are inherited and read after this point.
		initStyle(bundle);

		return LayoutInflater.from(context).inflate(LayoutRes.toolbar_left_icon_title_right_action, null);
	}

	@Override
	public void updateItems(List<NewMenuInfo> items) {
		replaceItems(items);
	}

	@Override
	public void replaceItems(List<NewMenuInfo> items) {

		this.items.clear();

		// Only the first element is kept. An empty list ends the method with the views left as
		// they were.
		if (items.size() > 0) {
			this.items.add(items.get(0));
		}

		if (this.items.size() == 0) {
			return;
		}

		final TextView community_name = (TextView) contentView.findViewById(ViewIds.community_name);

		// The flags are checked in order: theme color first, then transparency, then the default
		// white. With both flags at 1 the theme background is shown, but setTransparentLine still
		// receives true. Only the community name's color changes here, not the icon.
		if (this.items.get(0).isShowThemeColor == 1) {
			contentView.setBackgroundColor(getResources().getColor(ColorRes2.color_theme));
			community_name.setTextColor(getResources().getColor(themeTextColor));
		} else if (this.items.get(0).isTransparent == 1) {
			contentView.setBackgroundColor(Color.TRANSPARENT);
			// The empty listener makes the transparent bar consume taps. Setting null in the white
			// branch removes it, and the theme branch leaves it as it was.
			contentView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
			community_name.setTextColor(getResources().getColor(transparentTextColor));
		} else {
			contentView.setBackgroundColor(Color.WHITE);
			contentView.setOnClickListener(null);
			community_name.setTextColor(getResources().getColor(textColor));
		}

		if (contentView instanceof ToolbarRelativeLayout) {
			// The first child gets a top margin of statusBarHeight through a cast that requires
			// RelativeLayout params. The line is styled from the inherited fields and toggled by
			// isShowLine.
			ToolbarRelativeLayout tl = (ToolbarRelativeLayout) contentView;
			((RelativeLayout.LayoutParams) tl.getChildAt(0).getLayoutParams()).setMargins(0, statusBarHeight, 0, 0);
			tl.setTransparentLine(this.items.get(0).isTransparent == 1);
			tl.setLineColor(getResources().getColor(bottomLineColor));
			tl.setLineHeight(bottomLineHeight);
			tl.setLineLeftRightMargin(bottomLineMargin);

			if (this.items.get(0).isShowLine == 1) {
				tl.showLine();
			} else {
				tl.hideLine();
			}
		}

		View top_title_lot = contentView.findViewById(ViewIds.title_lot);
		// The listener sits on the whole title area, not just the name text. Any tap there sends
		// the fixed community-list intent.
		top_title_lot.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getContext().startActivity(new Intent("com.ganglian.uhome.action.COMMUNITY_LIST"));
			}
		});
		final View red_point = contentView.findViewById(ViewIds.red_point);
		final ImageView action_desc = (ImageView) contentView.findViewById(ViewIds.action_desc);
		red_point.setTag(this.items.get(0).settingsId);

		// The name comes from the user data store on each update, not from the menu item.
		community_name.setText(UserDataStore.getInstance().getUser().communityName);

		// Here visibility depends on the item's action, not on serviceDesc. A null or empty action
		// hides both the icon and the dot.
		if (TextUtils.isEmpty(this.items.get(0).action)) {
			red_point.setVisibility(View.GONE);
			action_desc.setVisibility(View.GONE);
		} else {
			red_point.setVisibility(View.VISIBLE);
			action_desc.setVisibility(View.VISIBLE);
			// The URL is the fixed prefix with androidIcon appended. The drawable resource is
			// passed along as the placeholder.
			ImageLoaderFacade.loadWithPlaceholderSized(getContext(), action_desc, "https://pic.example" + this.items.get(0).androidIcon, DrawableIds.icon_home_news);

			// The flag is compared as the string "1"; null counts as not "1". INVISIBLE keeps the
			// dot's space.
			if ("1".equals(this.items.get(0).isShowRedPoint)) {
				red_point.setVisibility(View.VISIBLE);
			} else {
				red_point.setVisibility(View.INVISIBLE);
			}
		}

		// The handler is attached even when the icon is hidden. A GONE view takes no taps, so it
		// acts only once an action makes the icon visible.
		action_desc.setOnClickListener(new MenuWidget.MenuItemClickHandler(getContext(), this.items.get(0)));

	}

	@Override
	public void release() {
		super.release();
	}
}
