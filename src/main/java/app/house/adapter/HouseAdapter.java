/*
 * Binds each house to a list row and shows its name. The row whose id matches the selected id is
 * drawn in the theme color with its check mark visible. Every other row is drawn in gray with the
 * mark hidden.
 */
package app.house.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.core.services.view.ColorRes;
import app.res5.IdRes2;

import com.welvaza.baselib.adapter.BaseListAdapter;
import com.welvaza.baselib.adapter.ViewHolder;
import com.welvaza.baselib.mp.house.model.HouseInfo;

import java.util.List;

public class HouseAdapter extends BaseListAdapter<HouseInfo> {
    private String selectedHouseId;
    public HouseAdapter(Context context, List<HouseInfo> list, int layoutId) {
        super(context,list,layoutId);
    }

    public void setSelectedHouseId(String selectedHouseId) {
        this.selectedHouseId = selectedHouseId;
        // Rebinding all rows is what moves the highlight; without it, rows already drawn keep
        // their old color and mark.
        notifyDataSetChanged();
    }

    @Override
    public void convert(ViewHolder holder, HouseInfo item) {
        holder.setText3(IdRes2.name,item.houseName);
        TextView name = (TextView) holder.findView(IdRes2.name);
        // String.valueOf turns the id into text for the comparison, and with no selected id set,
        // equals is false and no row is highlighted; both branches set the color, so the row's
        // look depends only on the current item and selection.
        if (String.valueOf(item.houseId).equals(selectedHouseId)) {
            name.setTextColor(context.getResources().getColor(ColorRes.theme));
        } else {
            name.setTextColor(context.getResources().getColor(ColorRes.gray1));
        }
        holder.findView(IdRes2.checked).setVisibility(String.valueOf(item.houseId).equals(selectedHouseId) ? View.VISIBLE : View.GONE);
    }
}
