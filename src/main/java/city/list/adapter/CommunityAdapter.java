/*
 * Binds each CommunityInfo row to its community name and city name, and hides the divider under
 * the last row only.
 */
package city.list.adapter;

import android.content.Context;
import android.view.View;

import app.res4.ResourceIds;

import com.welvaza.baselib.adapter.BaseListAdapter;
import com.welvaza.baselib.adapter.ViewHolder;
import com.welvaza.baselib.mp.account.model.CommunityInfo;

import java.util.List;

/**
 * 
 * 小区列表适配器
 */
public class CommunityAdapter extends BaseListAdapter<CommunityInfo> {
	public CommunityAdapter(Context context, List<CommunityInfo> items, int itemRid) {
		super(context, items, itemRid);
	}

	@Override
	public void convert(ViewHolder vh, CommunityInfo item) {
		vh.setText3(ResourceIds.community_name, item.name);
		vh.setText3(ResourceIds.city_name, item.city);
		// position is inherited from BaseListAdapter; a row whose position equals the last index
		// of items hides item_line, and all other rows show it.
		if (position == items.size() - 1) {
			vh.findView(ResourceIds.item_line).setVisibility(View.GONE);
		} else {
			vh.findView(ResourceIds.item_line).setVisibility(View.VISIBLE);
		}
	}
}
