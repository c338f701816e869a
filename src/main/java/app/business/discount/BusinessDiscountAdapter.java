/*
 * Binds one DiscountInfo to a list row through BaseListAdapter's convert hook, filling the name,
 * address and image views that it finds through the holder.
 */
package app.business.discount;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import app.view.ids.BusinessDrawableRes;
import app.view.ids.ViewIds;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.welvaza.baselib.adapter.BaseListAdapter;
import com.welvaza.baselib.adapter.ViewHolder;
import com.welvaza.mp.business.businesscircle.model.DiscountInfo;

import java.util.List;

public class BusinessDiscountAdapter extends BaseListAdapter<DiscountInfo>{

    public BusinessDiscountAdapter(Context context, List<DiscountInfo> beans, int layoutId) {
        super(context, beans, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, DiscountInfo info) {

        // Views are looked up and cast on every bind, so each id must resolve to the matching
        // widget type in the row layout.
        TextView name=(TextView)holder.findView(ViewIds.business_name);
        TextView address=(TextView)holder.findView(ViewIds.business_address);
        ImageView img=(ImageView)holder.findView(ViewIds.business_img);

        // The pic1 path is appended to a fixed image host path and loaded with a default
        // placeholder; context is the field inherited from BaseListAdapter.
        ImageLoaderFacade.loadWithPlaceholderSized(context, img, "https://img.host.example/small"+info.pic1, BusinessDrawableRes.pic_default_170x120);
        name.setText(info.name);
        // Without seller info the address view is cleared.
        if (info.sellerInfo!=null)
            address.setText(info.sellerInfo.address);
        else
            address.setText("");

    }
}
