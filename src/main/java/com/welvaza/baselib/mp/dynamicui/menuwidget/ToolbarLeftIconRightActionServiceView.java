/*
 * Builds a toolbar that shows the current user's community name, styled by the first item of the
 * menu section. replaceItems keeps that item, picks the background and text color from its flags,
 * and sets up the bottom line when the root is a ToolbarRelativeLayout. It then fills in the name
 * from the user data store. The item's own texts are not displayed, and tapping the name sends an
 * intent with a fixed action string.
 */
package com.welvaza.baselib.mp.dynamicui.menuwidget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import com.welvaza.baselib.view.widget.ToolbarRelativeLayout;
import app.userdata.UserDataStore;

import java.util.List;

/**
 *  左社区，右操作
 *
 */

public class ToolbarLeftIconRightActionServiceView extends AbsToolbarMenuView {
	public ToolbarLeftIconRightActionServiceView(Context context) {
		super(context);
	}

	public ToolbarLeftIconRightActionServiceView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public ToolbarLeftIconRightActionServiceView(Context context, @Nullable AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ToolbarLeftIconRightActionServiceView(Context context, MenuSection section, WidgetViewPadding viewPaddings, Bundle bundle) {
		super(context, section, viewPaddings, bundle);
		setTag("99004");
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
		// The style comes from the bundle before inflation, and the inherited color and line
		// fields read in replaceItems depend on it.
		initStyle(bundle);

		return LayoutInflater.from(context).inflate(LayoutRes.toolbar_left_icon_right_action, null);
	}

	@Override
	public void updateItems(List<NewMenuInfo> items) {
		replaceItems(items);
	}

	@Override
	public void replaceItems(List<NewMenuInfo> items) {

		this.items.clear();

		// Only the first element counts. For an empty list the method returns early and the views
		// keep their previous look and name.
		if (items.size() > 0) {
			this.items.add(items.get(0));
		}

		if (this.items.size() == 0) {
			return;
		}

		final TextView community_name = (TextView) contentView.findViewById(ViewIds.community_name);

		// The theme flag is checked before the transparency flag. For example, with
		// isShowThemeColor 1 and isTransparent 1 the background is the theme color, while the
		// bottom line further down is still marked transparent.
		if (this.items.get(0).isShowThemeColor == 1) {
			contentView.setBackgroundColor(getResources().getColor(ColorRes2.color_theme));
			community_name.setTextColor(getResources().getColor(themeTextColor));
		} else if (this.items.get(0).isTransparent == 1) {
			contentView.setBackgroundColor(Color.TRANSPARENT);
			// The no-op listener lets the transparent bar swallow taps. The white branch removes
			// it again, while the theme branch keeps whatever an earlier update left.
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
			// The first child is pushed below the status bar by statusBarHeight; this cast needs
			// that child's params to be RelativeLayout params.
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

		final TextView community_nameTv = (TextView) contentView.findViewById(ViewIds.community_name);
		// The name is read from UserDataStore at update time, so a change of community appears
		// only after the next replaceItems call.
		community_nameTv.setText(UserDataStore.getInstance().getUser().communityName);
		community_nameTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This is an implicit intent started from the view's context. It opens whichever
				// activity declares that action string.
				getContext().startActivity(new Intent("com.ganglian.uhome.action.COMMUNITY_LIST"));
			}
		});

	}

	@Override
	public void release() {
		super.release();
	}
}
