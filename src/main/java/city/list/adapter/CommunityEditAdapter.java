/*
 * Binds CommunityInfo rows for an editable list: the name, the city when present, and a delete
 * icon. Row taps and delete taps go to the two listeners the caller passes in, and each tapped
 * view carries the community id as its tag.
 */
package city.list.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res3.ColorRes2;
import app.res4.ResourceIds;

import com.welvaza.baselib.adapter.BaseListAdapter;
import com.welvaza.baselib.adapter.ViewHolder;
import com.welvaza.baselib.mp.account.model.CommunityInfo;

import java.util.List;

/**
 * 
 * 小区列表适配器
 */
public class CommunityEditAdapter extends BaseListAdapter<CommunityInfo> {
	private View.OnClickListener itemClickListener;
	private View.OnClickListener deleteListener;
	private Context adapterContext;

	public CommunityEditAdapter(Context context, List<CommunityInfo> items, int itemRid,
			View.OnClickListener itemClickListener, View.OnClickListener deleteListener) {
		super(context, items, itemRid);
		adapterContext = context;
		this.deleteListener = deleteListener;
		this.itemClickListener = itemClickListener;
	}

	@Override
	public void convert(ViewHolder vh, CommunityInfo item) {
		vh.setText3(ResourceIds.name, item.name);
		TextView cityTv = (TextView) vh.findView(ResourceIds.city_tv_item);
		// The city line is hidden when city is null or empty, so rows without one take no space
		// for it.
		if (!TextUtils.isEmpty(item.city)) {
			cityTv.setText(item.city);
			cityTv.setVisibility(View.VISIBLE);
		} else {
			cityTv.setVisibility(View.GONE);
		}

		ImageView delete = (ImageView) vh.findView(ResourceIds.delete);
		LinearLayout name_ll = (LinearLayout) vh.findView(ResourceIds.name_ll);
		// Putting the id in the tag lets one shared listener tell which row was tapped.
		name_ll.setTag(item.id);
		name_ll.setOnClickListener(this.itemClickListener);
		delete.setTag(item.id);
		delete.setOnClickListener(this.deleteListener);
		// The delete icon, the hidden checked mark and the white background are all set on every
		// bind, so a recycled row view never keeps an earlier state.
		delete.setVisibility(View.VISIBLE);
		vh.findView(ResourceIds.checked).setVisibility(View.GONE);
		vh.getRootView().setBackgroundColor(adapterContext.getResources().getColor(ColorRes2.white));

	}
}
