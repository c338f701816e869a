/*
 * Builds a fixed-height toolbar with the user's community name and a message-center entry with a
 * dot, styled by the first menu item. It extends MenuWidget directly and, unlike the other
 * toolbars, uses fixed white and gray colors, has no theme-color mode and sets no status bar
 * margin. Tapping the name opens the community list. Tapping the message center opens a screen
 * chosen by login state and then passes the item's settingsId to RedPointCache.
 */
package com.welvaza.baselib.mp.dynamicui.menuwidget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.res3.ColorRes2;
import app.res3.DimenRes2;
import app.res3.LayoutRes;
import app.res3.ViewIds;

import com.welvaza.baselib.bean.menu.MenuSection;
import com.welvaza.baselib.bean.menu.NewMenuInfo;
import com.welvaza.baselib.mp.dynamicui.WidgetViewPadding;
import com.welvaza.baselib.mp.dynamicui.base.MenuWidget;
import com.welvaza.baselib.view.widget.ToolbarRelativeLayout;
import app.localstore.RedPointCache;
import app.userdata.UserDataStore;
import app.base.lib.login.LoginState;

import java.util.List;

/**
 * 社区名称与消息中心的工具栏
 */

public class ToolbarServiceView extends MenuWidget {
	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	public ToolbarServiceView(Context context) {
		super(context);
	}

	public ToolbarServiceView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public ToolbarServiceView(Context context, @Nullable AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ToolbarServiceView(Context context, MenuSection section, WidgetViewPadding viewPaddings, Bundle bundle) {
		super(context, section, viewPaddings, bundle);
		setTag("70001");
	}

	@Override
	protected View createContentView(Context context, Bundle bundle) {
		// The view is inflated without a parent, so it has no layout params yet. Giving it
		// MATCH_PARENT width and the dimension resource's height sets its size explicitly.
		View rootLayout = LayoutInflater.from(context).inflate(LayoutRes.share_tool_bar, null);
		int height = context.getResources().getDimensionPixelSize(DimenRes2.x88);
		rootLayout.setLayoutParams(new ViewGroup.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));

		return rootLayout;
	}

	@Override
	public void updateItems(List<NewMenuInfo> items) {
		replaceItems(items);
	}

	@Override
	public void replaceItems(List<NewMenuInfo> items) {

		this.items.clear();

		// Only the first element is used. An empty list returns early and leaves the previous
		// name, colors and dot untouched.
		if (items.size() > 0) {
			this.items.add(items.get(0));
		}

		if (this.items.size() == 0) {
			return;
		}

		final TextView community_name = (TextView) contentView.findViewById(ViewIds.community_name);


		// Only the transparency flag matters here. Transparent gives white text and a no-op
		// listener that consumes taps, otherwise the background is white, the text gray, and the
		// listener is removed.
		if (this.items.get(0).isTransparent == 1) {
			contentView.setBackgroundColor(Color.TRANSPARENT);
			contentView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
			community_name.setTextColor(getResources().getColor(ColorRes2.white));
		} else {
			contentView.setBackgroundColor(Color.WHITE);
			contentView.setOnClickListener(null);
			community_name.setTextColor(getResources().getColor(ColorRes2.gray1));
		}

		if (contentView instanceof ToolbarRelativeLayout) {
			ToolbarRelativeLayout tl = (ToolbarRelativeLayout)contentView;

			// Only the line's visibility is switched. Its color, height and margins are not set by
			// this class.
			if (this.items.get(0).isShowLine == 1) {
				tl.showLine();
			} else {
				tl.hideLine();
			}
		}

		View message_red_point = contentView.findViewById(ViewIds.message_red_point);
		message_red_point.setTag(this.items.get(0).settingsId);
		
		// The dot's visibility does not depend on any description. A null isShowRedPoint counts
		// as not "1".
		if ("1".equals(this.items.get(0).isShowRedPoint)) {
			message_red_point.setVisibility(View.VISIBLE);
		} else {
			message_red_point.setVisibility(View.INVISIBLE);
		}

		// The name comes from UserDataStore at update time, so it changes only when replaceItems
		// runs again.
		community_name.setText(UserDataStore.getInstance().getUser().communityName);
		contentView.findViewById(ViewIds.share_title).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getContext().startActivity(new Intent("com.ganglian.uhome.action.COMMUNITY_LIST"));
			}
		});
		contentView.findViewById(ViewIds.message_center).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A logged-in user gets the main action with an extra naming the message tab, plus
				// FLAG_ACTIVITY_CLEAR_TOP, which finishes the activities above an existing
				// instance of the target in the task. A logged-out user gets a separate
				// message-center action.
				if (LoginState.isLoggedIn()) {
					Intent intent = new Intent("com.ganglian.uhome.action.MAIN");
					intent.putExtra("extra_data1", "TAB_MESSAGE");
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					getContext().startActivity(intent);
				} else {
					getContext().startActivity(new Intent("com.ganglian.uhome.action.MSG_CENTER"));
				}

				// This runs after either launch. Here items is the replaceItems parameter captured
				// by the listener, not the field it shadows, so it reads the first element of the
				// list passed at that update.
				RedPointCache.getInstance().updateRedPoint(items.get(0).settingsId);
			}
		});
	}

	@Override
	public void release() {
		super.release();
	}
}
