/*
 * Lists the payment methods for an order, each with an icon, a name and a selection mark.
 * setSelectedCode stores the chosen method and redraws every row.
 */
package pay.method.adapter;

import android.content.Context;
import android.widget.ImageView;

import app.res4.DrawableIds;
import app.res4.ResourceIds;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.welvaza.baselib.adapter.BaseListAdapter;
import com.welvaza.baselib.adapter.ViewHolder;
import com.welvaza.mp.must.pay.enums.OrderPayMethodEnums;
import com.welvaza.mp.must.pay.model.OrderPayMethodInfo;

import java.util.List;

/**
 * 订单支付方式列表
 * 
 */
public class OrderPayMethodAdapter extends BaseListAdapter<OrderPayMethodInfo> {
	private String selectedCode;
	
	public OrderPayMethodAdapter(Context context, List<OrderPayMethodInfo> items, int itemRid) {
		super(context, items, itemRid);
	}

	public void setSelectedCode(String selectCode){
		this.selectedCode = selectCode;
		// Rebinds the visible rows so the selection mark moves to the new choice.
		notifyDataSetChanged();
	}
	@Override
	public void convert(ViewHolder vh, OrderPayMethodInfo item) {
		ImageView icon = (ImageView) vh.findView(ResourceIds.icon_iv);
		ImageView status =(ImageView) vh.findView(ResourceIds.status_iv);
		vh.setText3(ResourceIds.name_tv, item.name);
		// The method whose code equals BILL_PAY gets a bundled drawable; any other method loads
		// its icon from the fixed host plus iconUrl, with a default placeholder.
		if(OrderPayMethodEnums.BILL_PAY.value().equals(item.code)){
			icon.setImageDrawable(context.getResources().getDrawable(DrawableIds.img_hebing_pay));
		} else {
			ImageLoaderFacade.loadWithPlaceholderSized(context, icon, "https://images.example" + item.iconUrl, DrawableIds.service_icon_default);
		}

		// Compares payMethod, not code, with selectedCode; payMethod must be non-null, and a null
		// selectedCode leaves every row unselected.
		status.setImageResource(item.payMethod.equals(selectedCode) ? DrawableIds.btn_list_select : DrawableIds.btn_list_select_nor);
		
	}
}
