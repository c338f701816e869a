/*
 * Builds one bottom-tab view from a menu entry and fills its two icon views. createTabView picks
 * one of three layouts from widgetType and sets the label text for two of them. It stores the
 * entry's action as the view's tag, then hands both image views to loadTabIcons. loadTabIcons uses
 * the action to pick a fallback drawable for each icon. An empty icon path sets that drawable
 * directly; otherwise the path is appended to a fixed host prefix and loaded remotely, with the
 * same drawable passed as both fallback arguments.
 */
package com.welvaza.view.must.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.res4.DrawableIds;
import app.res3.LayoutRes;
import app.res4.ResourceIds;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.welvaza.baselib.bean.menu.NewMenuInfo;

/**
 * Tab视图生产工厂
 */
public class TabViewFactory {

	/**
	 * Returns a detached view; the caller adds it to a parent. The tag holds info.action, so code
	 * that reads the tag later sees the same key that chose the icons.
	 */
	public static View createTabView(final Context context, LayoutInflater inflater, NewMenuInfo info) {
		// Despite its name, this holds the whole inflated tab view, not only its image.
		View tabImage;
		// String comparison on widgetType; a null or unknown type falls through to the normal
		// layout.
		if ("20002".equals(info.widgetType)) {
			// Inflating with a null root means the layout's root layout_* attributes are not
			// applied until a parent is given when the view is added.
			tabImage = inflater.inflate(LayoutRes.tab_view_big, null);
			((TextView) tabImage.findViewById(ResourceIds.indicatorTextView)).setText(info.serviceName);
		} else if ("20012".equals(info.widgetType)) {
			// This layout gets no label text, so only the icons from loadTabIcons fill it.
			tabImage = inflater.inflate(LayoutRes.tab_view_big_pic, null);
		} else {
			tabImage = inflater.inflate(LayoutRes.tab_view_normal, null);
			((TextView) tabImage.findViewById(ResourceIds.indicatorTextView)).setText(info.serviceName);
		}
		// The tag is set before the icons load, and it is the only place the action is kept on the
		// view.
		tabImage.setTag(info.action);

		// The view with indicatorImageView receives the androidIconPre image and the one with
		// indicatorImageView_normal receives androidIcon.
		loadTabIcons(context, info, (ImageView) tabImage.findViewById(ResourceIds.indicatorImageView),
				(ImageView) tabImage.findViewById(ResourceIds.indicatorImageView_normal));

		return tabImage;
	}

	/**
	 * Each branch follows the same pattern: TextUtils.isEmpty treats null and "" alike and uses
	 * the local drawable; any other path goes to the image loader. An action that matches no
	 * branch sets neither icon, so the views keep whatever their layout supplies.
	 */
	private static void loadTabIcons(final Context context, NewMenuInfo info, final ImageView preIcon, final
	ImageView
	norIcon) {

		// Example: action TAB_SHARE with androidIconPre empty and androidIcon set. preIcon gets
		// icon_tab_home_pre at once, while norIcon loads the prefixed path with icon_tab_home_nor
		// as both fallback arguments.
		if ("TAB_SHARE".equals(info.action)) {
			if (TextUtils.isEmpty(info.androidIconPre)) {
				preIcon.setImageResource(DrawableIds.icon_tab_home_pre);
			} else {
				// The path is joined to the prefix with no separator, so it must carry its own
				// leading slash if one is needed.
				ImageLoaderFacade.loadWithPlaceholder(context, preIcon, (Object) ("https://pic.images.example" +
								info.androidIconPre),
						DrawableIds.icon_tab_home_pre, DrawableIds.icon_tab_home_pre);
			}

			if (TextUtils.isEmpty(info.androidIcon)) {
				norIcon.setImageResource(DrawableIds.icon_tab_home_nor);
			} else {
				ImageLoaderFacade.loadWithPlaceholder(context, norIcon, (Object) ("https://pic.images.example" + info
								.androidIcon),
						DrawableIds.icon_tab_home_nor, DrawableIds.icon_tab_home_nor);
			}
		} else if ("TAB_SERVICE".equals(info.action)) {
			// TAB_SERVICE and TAB_PROPERTY resolve to the same service drawables, so changing one
			// pair of resources changes both tabs.
			if (TextUtils.isEmpty(info.androidIconPre)) {
				preIcon.setImageResource(DrawableIds.icon_tab_service_pre);
			} else {
				ImageLoaderFacade.loadWithPlaceholder(context, preIcon, (Object) ("https://pic.images.example" +
								info.androidIconPre),
						DrawableIds.icon_tab_service_pre, DrawableIds.icon_tab_service_pre);
			}

			if (TextUtils.isEmpty(info.androidIcon)) {
				norIcon.setImageResource(DrawableIds.icon_tab_service_nor);
			} else {
				ImageLoaderFacade.loadWithPlaceholder(context, norIcon, (Object) ("https://pic.images.example" + info
								.androidIcon),
						DrawableIds.icon_tab_service_nor, DrawableIds.icon_tab_service_nor);
			}
		} else if ("TAB_DOOR".equals(info.action)) {
			// Both icons of this action use the single icon_tab_door drawable, so the two states
			// look the same unless remote images are given.
			if (TextUtils.isEmpty(info.androidIconPre)) {
				preIcon.setImageResource(DrawableIds.icon_tab_door);
			} else {
				ImageLoaderFacade.loadWithPlaceholder(context, preIcon, (Object) ("https://pic.images.example" +
								info.androidIconPre),
						DrawableIds.icon_tab_door, DrawableIds.icon_tab_door);
			}

			if (TextUtils.isEmpty(info.androidIcon)) {
				norIcon.setImageResource(DrawableIds.icon_tab_door);
			} else {
				ImageLoaderFacade.loadWithPlaceholder(context, norIcon, (Object) ("https://pic.images.example" + info
								.androidIcon),
						DrawableIds.icon_tab_door, DrawableIds.icon_tab_door);
			}
		} else if ("TAB_COMMUNITY".equals(info.action)) {
			// TAB_COMMUNITY, TAB_UGC and TAB_UGC_SECOND all share the linliquan drawables.
			if (TextUtils.isEmpty(info.androidIconPre)) {
				preIcon.setImageResource(DrawableIds.icon_tab_linliquan_pre);
			} else {
				ImageLoaderFacade.loadWithPlaceholder(context, preIcon, (Object) ("https://pic.images.example" +
								info.androidIconPre),
						DrawableIds.icon_tab_linliquan_pre, DrawableIds.icon_tab_linliquan_pre);
			}

			if (TextUtils.isEmpty(info.androidIcon)) {
				norIcon.setImageResource(DrawableIds.icon_tab_linliquan_nor);
			} else {
				ImageLoaderFacade.loadWithPlaceholder(context, norIcon, (Object) ("https://pic.images.example" + info
								.androidIcon),
						DrawableIds.icon_tab_linliquan_nor, DrawableIds.icon_tab_linliquan_nor);
			}
		} else if ("TAB_ME".equals(info.action)) {
			// The me icons use the same two-argument fallback as the other branches.
			if (TextUtils.isEmpty(info.androidIconPre)) {
				preIcon.setImageResource(DrawableIds.icon_tab_me_pre);
			} else {
				ImageLoaderFacade.loadWithPlaceholder(context, preIcon, (Object) ("https://pic.images.example" +
						info.androidIconPre), DrawableIds.icon_tab_me_pre, DrawableIds.icon_tab_me_pre);
			}

			if (TextUtils.isEmpty(info.androidIcon)) {
				norIcon.setImageResource(DrawableIds.icon_tab_me_nor);
			} else {
				ImageLoaderFacade.loadWithPlaceholder(context, norIcon, (Object) ("https://pic.images.example" + info
								.androidIcon),
						DrawableIds.icon_tab_me_nor, DrawableIds.icon_tab_me_nor);
			}
		} else if ("TAB_MESSAGE".equals(info.action)) {
			// Message tab fallbacks; remote paths override them just as in the other branches.
			if (TextUtils.isEmpty(info.androidIconPre)) {
				preIcon.setImageResource(DrawableIds.icon_tab_message_pre);
			} else {
				ImageLoaderFacade.loadWithPlaceholder(context, preIcon, (Object) ("https://pic.images.example" +
								info.androidIconPre),
						DrawableIds.icon_tab_message_pre, DrawableIds.icon_tab_message_pre);
			}

			if (TextUtils.isEmpty(info.androidIcon)) {
				norIcon.setImageResource(DrawableIds.icon_tab_message_nor);
			} else {
				ImageLoaderFacade.loadWithPlaceholder(context, norIcon, (Object) ("https://pic.images.example" + info
								.androidIcon),
						DrawableIds.icon_tab_message_nor, DrawableIds.icon_tab_message_nor);
			}
		} else if ("TAB_PROPERTY".equals(info.action)) {
			if (TextUtils.isEmpty(info.androidIconPre)) {
				preIcon.setImageResource(DrawableIds.icon_tab_service_pre);
			} else {
				ImageLoaderFacade.loadWithPlaceholder(context, preIcon, (Object) ("https://pic.images.example" +
								info.androidIconPre),
						DrawableIds.icon_tab_service_pre, DrawableIds.icon_tab_service_pre);
			}

			if (TextUtils.isEmpty(info.androidIcon)) {
				norIcon.setImageResource(DrawableIds.icon_tab_service_nor);
			} else {
				ImageLoaderFacade.loadWithPlaceholder(context, norIcon, (Object) ("https://pic.images.example" + info
								.androidIcon),
						DrawableIds.icon_tab_service_nor, DrawableIds.icon_tab_service_nor);
			}
		} else if ("TAB_UGC".equals(info.action)) {
			// Same drawables as the TAB_COMMUNITY branch.
			if (TextUtils.isEmpty(info.androidIconPre)) {
				preIcon.setImageResource(DrawableIds.icon_tab_linliquan_pre);
			} else {
				ImageLoaderFacade.loadWithPlaceholder(context, preIcon, (Object) ("https://pic.images.example" +
								info.androidIconPre),
						DrawableIds.icon_tab_linliquan_pre, DrawableIds.icon_tab_linliquan_pre);
			}

			if (TextUtils.isEmpty(info.androidIcon)) {
				norIcon.setImageResource(DrawableIds.icon_tab_linliquan_nor);
			} else {
				ImageLoaderFacade.loadWithPlaceholder(context, norIcon, (Object) ("https://pic.images.example" + info
								.androidIcon),
						DrawableIds.icon_tab_linliquan_nor, DrawableIds.icon_tab_linliquan_nor);
			}
		} else if ("TAB_UGC_SECOND".equals(info.action)) {
			// Same drawables as TAB_UGC, so the two tabs differ only through their remote icon
			// paths.
			if (TextUtils.isEmpty(info.androidIconPre)) {
				preIcon.setImageResource(DrawableIds.icon_tab_linliquan_pre);
			} else {
				ImageLoaderFacade.loadWithPlaceholder(context, preIcon, (Object) ("https://pic.images.example" +
								info.androidIconPre),
						DrawableIds.icon_tab_linliquan_pre, DrawableIds.icon_tab_linliquan_pre);
			}

			if (TextUtils.isEmpty(info.androidIcon)) {
				norIcon.setImageResource(DrawableIds.icon_tab_linliquan_nor);
			} else {
				ImageLoaderFacade.loadWithPlaceholder(context, norIcon, (Object) ("https://pic.images.example" + info
								.androidIcon),
						DrawableIds.icon_tab_linliquan_nor, DrawableIds.icon_tab_linliquan_nor);
			}
		} else if ("TAB_WEB".equals(info.action)) {
			// TAB_WEB and TAB_WEB_SECOND share the market drawables.
			if (TextUtils.isEmpty(info.androidIconPre)) {
				preIcon.setImageResource(DrawableIds.icon_tab_market_pre);
			} else {
				ImageLoaderFacade.loadWithPlaceholder(context, preIcon, (Object) ("https://pic.images.example" +
								info.androidIconPre),
						DrawableIds.icon_tab_market_pre, DrawableIds.icon_tab_market_pre);
			}

			if (TextUtils.isEmpty(info.androidIcon)) {
				norIcon.setImageResource(DrawableIds.icon_tab_market_nor);
			} else {
				ImageLoaderFacade.loadWithPlaceholder(context, norIcon, (Object) ("https://pic.images.example" + info
								.androidIcon),
						DrawableIds.icon_tab_market_nor, DrawableIds.icon_tab_market_nor);
			}
		} else if ("TAB_WEB_SECOND".equals(info.action)) {
			// Identical to the TAB_WEB branch apart from the action string.
			if (TextUtils.isEmpty(info.androidIconPre)) {
				preIcon.setImageResource(DrawableIds.icon_tab_market_pre);
			} else {
				ImageLoaderFacade.loadWithPlaceholder(context, preIcon, (Object) ("https://pic.images.example" +
								info.androidIconPre),
						DrawableIds.icon_tab_market_pre, DrawableIds.icon_tab_market_pre);
			}

			if (TextUtils.isEmpty(info.androidIcon)) {
				norIcon.setImageResource(DrawableIds.icon_tab_market_nor);
			} else {
				ImageLoaderFacade.loadWithPlaceholder(context, norIcon, (Object) ("https://pic.images.example" + info
								.androidIcon),
						DrawableIds.icon_tab_market_nor, DrawableIds.icon_tab_market_nor);
			}
		} else if ("TAB_ACTIVITY".equals(info.action)) {
			// Last branch; any action after this one leaves both icons unset.
			if (TextUtils.isEmpty(info.androidIconPre)) {
				preIcon.setImageResource(DrawableIds.icon_tab_jiayuan_pre);
			} else {
				ImageLoaderFacade.loadWithPlaceholder(context, preIcon, (Object) ("https://pic.images.example" +
								info.androidIconPre),
						DrawableIds.icon_tab_jiayuan_pre, DrawableIds.icon_tab_jiayuan_pre);
			}

			// The jiayuan normal drawable fills norIcon when no remote path is given.
			if (TextUtils.isEmpty(info.androidIcon)) {
				norIcon.setImageResource(DrawableIds.icon_tab_jiayuan_nor);
			} else {
				ImageLoaderFacade.loadWithPlaceholder(context, norIcon, (Object) ("https://pic.images.example" + info
								.androidIcon),
						DrawableIds.icon_tab_jiayuan_nor, DrawableIds.icon_tab_jiayuan_nor);
			}
		}
	}
}
