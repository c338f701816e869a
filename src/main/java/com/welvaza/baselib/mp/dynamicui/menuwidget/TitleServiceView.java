/*
 * Shows a single title line for a menu section. The base widget builds the content from the title
 * layout, and the constructor then looks up its text view. Each update keeps only the first menu
 * item and writes that item's service name into the view.
 */
package com.welvaza.baselib.mp.dynamicui.menuwidget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.res3.LayoutRes;
import app.res3.ViewIds;

import com.welvaza.baselib.bean.menu.MenuSection;
import com.welvaza.baselib.bean.menu.NewMenuInfo;
import com.welvaza.baselib.mp.dynamicui.WidgetViewPadding;
import com.welvaza.baselib.mp.dynamicui.base.MenuWidget;

import java.util.List;

public class TitleServiceView extends MenuWidget {
	private TextView titleView;

	public TitleServiceView(Context context) {
		super(context);
	}

	public TitleServiceView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public TitleServiceView(Context context, @Nullable AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public TitleServiceView(Context context, MenuSection section, WidgetViewPadding viewPaddings, Bundle bundle) {
		super(context, section, viewPaddings, bundle);
		setTag("90002");
		
		titleView = (TextView) findViewById(ViewIds.service_title_tv);
	}

	@Override
	protected View createContentView(Context context, Bundle bundle) {
		// The layout is inflated with no parent, so the root's layout_* attributes from the XML
		// are not applied here.
		return LayoutInflater.from(context).inflate(LayoutRes.title_service_view, null);
	}

	@Override
	public void updateItems(List<NewMenuInfo> items) {
		// Updating and replacing behave the same, because both end in replaceItems.
		replaceItems(items);
	}

	@Override
	public void replaceItems(List<NewMenuInfo> items) {
		// The list is cleared first so an update replaces the items instead of appending to them.
		// The loop then copies at most one element, so an input of [a, b, c] leaves [a]. An empty
		// input leaves the title text as it was. The argument must not be null.
		this.items.clear();

		for (NewMenuInfo m : items) {
			this.items.add(m);
			break;
		}

		if (this.items.size() > 0) {
			this.titleView.setText(this.items.get(0).serviceName);
		}
	}
}
