/*
 * Binds one SellerInfo per list row: the name and address go straight into their TextViews, and
 * the picture at pic1 is loaded under a fixed image host path with a default placeholder.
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
import com.welvaza.mp.business.businesscircle.model.SellerInfo;

import java.util.List;

public class BusinessSellerAdapter extends BaseListAdapter<SellerInfo> {

    public BusinessSellerAdapter(Context context, List<SellerInfo> beans, int layoutId) {
        super(context, beans, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, SellerInfo info) {
        TextView name=(TextView)holder.findView(ViewIds.business_name);
        name.setText(info.name);
        TextView address=(TextView)holder.findView(ViewIds.business_address);
        address.setText(info.address);
        ImageView img=(ImageView)holder.findView(ViewIds.business_img);
        // context is inherited from BaseListAdapter; the pic1 path is concatenated as-is, so a
        // null value becomes the text null in the URL.
        ImageLoaderFacade.loadWithPlaceholderSized(context, img, "https://img.host.example/small"+info.pic1, BusinessDrawableRes.pic_default_170x120);
    }
}
