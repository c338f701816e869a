/*
 * A generic picker row for buildings, units or rooms whose items implement Selectable, all in the
 * owner_house_item layout. The label comes from whichever of BuildInfo, UnitInfo or RoomInfo the
 * item is. Selection is shown through the text color.
 */
package app.owner.house.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.callback.Selectable;
import app.owner.resource.ColorIds;
import app.owner.resource.OwnerLayoutRes;
import app.owner.resource.ViewIds;

import com.welvaza.baselib.adapter.BaseListAdapter;
import com.welvaza.baselib.adapter.ViewHolder;
import com.welvaza.baselib.mp.numeric.model.BuildInfo;
import com.welvaza.baselib.mp.numeric.model.RoomInfo;
import com.welvaza.baselib.mp.numeric.model.UnitInfo;

import java.util.List;

public class SelectableHouseAdapter<T extends Selectable> extends BaseListAdapter<T> {
	
	
	
	public SelectableHouseAdapter( Context context,  List<T> data ) {
		super(context, data, OwnerLayoutRes.owner_house_item);
	}

	@Override
	public void convert(ViewHolder holder, T item) {
		
		
		// An item of any other Selectable type sets no name text.
		if(item instanceof BuildInfo){
			holder.setText3(ViewIds.name, ((BuildInfo)item).name);
		}else if(item instanceof UnitInfo){
			holder.setText3(ViewIds.name, ((UnitInfo)item).unit);
		}else if(item instanceof RoomInfo){
			holder.setText3(ViewIds.name, ((RoomInfo)item).roomNo);
		}
		
		
		
		
		// The checked view is hidden in both branches. Selected rows use the theme color and
		// others use black_tip.
		if (item.isSelected()) {
			holder.findView(ViewIds.checked).setVisibility(View.GONE);
			((TextView)holder.findView(ViewIds.name)).setTextColor(mContext.getResources().getColor(ColorIds.color_theme));
		} else {
			holder.findView(ViewIds.checked).setVisibility(View.GONE);
			((TextView)holder.findView(ViewIds.name)).setTextColor(mContext.getResources().getColor(ColorIds.black_tip));
		}
	}
}
