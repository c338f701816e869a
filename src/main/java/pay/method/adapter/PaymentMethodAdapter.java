/*
 * Binds each PaymentMethodInfo to the fixed pay_method_item row layout, filling in its icon and
 * its name.
 */
package pay.method.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import app.res4.DrawableIds;
import app.res3.LayoutRes;
import app.res4.ResourceIds;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.welvaza.baselib.adapter.BaseListAdapter;
import com.welvaza.baselib.adapter.ViewHolder;
import com.welvaza.baselib.mp.pay.model.PaymentMethodInfo;

import java.util.List;

/**
 * 支付方式列表适配器
 */
public class PaymentMethodAdapter extends BaseListAdapter<PaymentMethodInfo> {
	
	public PaymentMethodAdapter(Context context, List<PaymentMethodInfo> items) {
		super(context, items, LayoutRes.pay_method_item);
	}

	@Override
	public void convert(ViewHolder vh, PaymentMethodInfo item) {
		ImageView pay_icon_iv = (ImageView) vh.findView(ResourceIds.pay_icon);
		TextView pay_name_tv = (TextView) vh.findView(ResourceIds.pay_name);
		// Loads the icon from item.pic, showing card_default in its place while loading.
		ImageLoaderFacade.loadWithPlaceholderSized(context, pay_icon_iv, item.pic, DrawableIds.card_default);
		pay_name_tv.setText(item.name);
	}
	
}
