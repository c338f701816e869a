/*
 * Binds a DiscountInfo to a list row in the same way as the plain discount adapter, but shows a
 * retail price instead of an address. The price block is shown only when retailPrice is a
 * non-empty string. Its text is then the parsed value formatted with the 0.00 pattern, or the
 * literal 0.00 when parsing fails.
 */
package app.business.discount;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.view.ids.BusinessDrawableRes;
import app.view.ids.ViewIds;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.framework.lib.util.NumberUtils;
import com.welvaza.baselib.adapter.BaseListAdapter;
import com.welvaza.baselib.adapter.ViewHolder;
import com.welvaza.mp.business.businesscircle.model.DiscountInfo;

import java.util.List;

public class BusinessDiscountPriceAdapter extends BaseListAdapter<DiscountInfo>{

    public BusinessDiscountPriceAdapter(Context context, List<DiscountInfo> beans, int layoutId) {
        super(context, beans, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, DiscountInfo info) {
        TextView name = (TextView) holder.findView(ViewIds.business_name);
        TextView price = (TextView) holder.findView(ViewIds.business_price);
        ImageView img=(ImageView)holder.findView(ViewIds.business_img);

        ImageLoaderFacade.loadWithPlaceholderSized(context, img, "https://img.host.example/small"+info.pic1, BusinessDrawableRes.pic_default_170x120);
        name.setText(info.name);
        // TextUtils.isEmpty treats null and "" alike, so either one hides the whole price_layout
        // and leaves the price text untouched.
        if (!TextUtils.isEmpty(info.retailPrice)) {
            holder.findView(ViewIds.price_layout).setVisibility(View.VISIBLE);

            String money;
            try {
                money = NumberUtils.formatFloatWithPattern(Float.valueOf(info.retailPrice),"0.00");
            } catch (NumberFormatException e) {
                money = "";
            }
            if (!TextUtils.isEmpty(money)){
                price.setText(money);
            }else{
                price.setText("0.00");
            }

        } else {
            holder.findView(ViewIds.price_layout).setVisibility(View.GONE);
        }
    }
}
