/*
 * Lists idle-goods types and marks the one matching the type chosen when the adapter was built,
 * using a check image and the theme color. All other types are gray with the image hidden.
 */
package app.idle.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.res3.ColorRes2;
import app.res6.ResourceIds;

import com.welvaza.baselib.adapter.BaseListAdapter;
import com.welvaza.baselib.adapter.ViewHolder;
import com.welvaza.mp.social.module.idle.model.IdleGoodsTypeVo;

import java.util.List;

public class IdleGoodsTypeAdapter extends BaseListAdapter<IdleGoodsTypeVo> {
    /**
     * Set only in the constructor and never changed afterwards, so showing a different selection
     * needs a new adapter.
     */
    private IdleGoodsTypeVo selectedType;
    private Context mContext;
    public IdleGoodsTypeAdapter(Context context, List<IdleGoodsTypeVo> list, int layoutId, IdleGoodsTypeVo selectedType) {
        super(context, list, layoutId);
        this.selectedType = selectedType;
        this.mContext = context;
    }

    @Override
    public void convert(ViewHolder holder, IdleGoodsTypeVo item) {
        TextView goodsName = (TextView) holder.findView(ResourceIds.idle_goods_type_tv);
        // A match needs a non-null selection whose isSelect flag is set and whose typeId equals
        // the row's; item.typeId must not be null, since equals is called on it.
        if(selectedType != null && selectedType.isSelect && item.typeId.equals(selectedType.typeId)){
            holder.findView(ResourceIds.select_iv).setVisibility(View.VISIBLE);
            goodsName.setTextColor(mContext.getResources().getColor(ColorRes2.color_theme));
        }else{
            holder.findView(ResourceIds.select_iv).setVisibility(View.GONE);
            goodsName.setTextColor(mContext.getResources().getColor(ColorRes2.gray1));
        }

        goodsName.setText(item.typeName);
        goodsName.setTag(item);
    }
}
