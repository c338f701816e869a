/*
 * Renders a toolbar with a normal-size title, an optional description and a dot, all from the
 * first item of a menu section. createContentView styles from the bundle and inflates the toolbar
 * layout. Each update then runs replaceItems, which picks colors from the item's flags, sets up
 * the bottom line when the root is a ToolbarRelativeLayout, and writes the title and description.
 * A tap on the description passes the item to MenuItemClickHandler.
 */
package com.welvaza.baselib.mp.dynamicui.menuwidget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.res3.ColorRes2;
import app.res3.LayoutRes;
import app.res3.ViewIds;

import com.welvaza.baselib.bean.menu.MenuSection;
import com.welvaza.baselib.bean.menu.NewMenuInfo;
import com.welvaza.baselib.mp.dynamicui.WidgetViewPadding;
import com.welvaza.baselib.mp.dynamicui.base.AbsToolbarMenuView;
import com.welvaza.baselib.mp.dynamicui.base.MenuWidget;
import com.welvaza.baselib.view.widget.ToolbarRelativeLayout;

import java.util.List;

/**
 * 普通标题类型栏目
 */

public class ToolbarNormalServiceView extends AbsToolbarMenuView {

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	public ToolbarNormalServiceView(Context context) {
		super(context);
	}

	public ToolbarNormalServiceView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public ToolbarNormalServiceView(Context context, @Nullable AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ToolbarNormalServiceView(Context context, MenuSection section, WidgetViewPadding viewPaddings, Bundle bundle) {
		super(context, section, viewPaddings, bundle);
		setTag("99001");
	}

	@Override
	protected View createContentView(Context context, Bundle bundle) {
		// initStyle takes the bundle before the layout exists, ahead of replaceItems, which reads
		// the inherited color, margin and line fields.
		initStyle(bundle);

		return LayoutInflater.from(context).inflate(LayoutRes.toolbar_normal, null);
	}

	@Override
	public void updateItems(List<NewMenuInfo> items) {
		replaceItems(items);
	}

	@Override
	public void replaceItems(List<NewMenuInfo> items) {
		// The stored items are cleared and refilled with at most one element. When the input is
		// empty the method stops here and no view is changed.
		this.items.clear();

		if (items.size() > 0) {
			this.items.add(items.get(0));
		}

		if (this.items.size() == 0) {
			return;
		}

		final TextView record_title = (TextView) contentView.findViewById(ViewIds.title);
		final TextView action_desc = (TextView) contentView.findViewById(ViewIds.action_desc);

		// isShowThemeColor is tested before isTransparent. The bottom line's transparency reads
		// isTransparent separately, so a value of 1 for both gives a theme background with a
		// transparent line. The theme branch does not reset the click listener.
		if (this.items.get(0).isShowThemeColor == 1) {
			contentView.setBackgroundColor(getResources().getColor(ColorRes2.color_theme));
			record_title.setTextColor(getResources().getColor(themeTextColor));
			action_desc.setTextColor(getResources().getColor(themeTextColor));
		} else if (this.items.get(0).isTransparent == 1) {
			contentView.setBackgroundColor(Color.TRANSPARENT);
			// A no-op listener makes the see-through bar take taps itself, so they do not pass
			// through to views below. The white branch removes it.
			contentView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
			record_title.setTextColor(getResources().getColor(transparentTextColor));
			action_desc.setTextColor(getResources().getColor(transparentTextColor));
		} else {
			contentView.setBackgroundColor(Color.WHITE);
			contentView.setOnClickListener(null);
			record_title.setTextColor(getResources().getColor(textColor));
			action_desc.setTextColor(getResources().getColor(textColor));
		}

		if (contentView instanceof ToolbarRelativeLayout) {
			// The first child's top margin is set to statusBarHeight, which requires
			// RelativeLayout params on that child. The bottom line's color, height and margins
			// come from the inherited fields, and isShowLine decides whether it is drawn.
			ToolbarRelativeLayout tl = (ToolbarRelativeLayout)contentView;
			((RelativeLayout.LayoutParams)tl.getChildAt(0).getLayoutParams()).setMargins(0, statusBarHeight, 0, 0);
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

		View red_point = contentView.findViewById(ViewIds.red_point);
		red_point.setTag(this.items.get(0).settingsId);


		record_title.setText(this.items.get(0).serviceName);

		// When serviceDesc is null or empty, the description and the dot are both removed from the
		// layout. When it has text, both are shown, and the dot is then switched to INVISIBLE
		// unless isShowRedPoint equals "1". For example, a description "New" with a flag of "0"
		// shows the text and keeps an empty gap where the dot would be.
		if (TextUtils.isEmpty(this.items.get(0).serviceDesc)) {
			red_point.setVisibility(View.GONE);
			action_desc.setVisibility(View.GONE);
		} else {
			red_point.setVisibility(View.VISIBLE);
			action_desc.setVisibility(View.VISIBLE);
			action_desc.setText(this.items.get(0).serviceDesc);

			if ("1".equals(this.items.get(0).isShowRedPoint)) {
				red_point.setVisibility(View.VISIBLE);
			} else {
				red_point.setVisibility(View.INVISIBLE);
			}
		}

		// The handler is attached again on each update with the current first item. It receives
		// taps only while the description is visible.
		action_desc.setOnClickListener(new MenuWidget.MenuItemClickHandler(getContext(), this.items.get(0)));
	}
}
