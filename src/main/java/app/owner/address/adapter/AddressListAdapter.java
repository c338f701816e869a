/*
 * Binds AddressInfo rows to one of two layouts picked by mode. Every mode shows the address, a
 * shortened consignee name and the phone, and forwards edit taps to an AddressActionListener. Mode
 * 1 adds a default-address toggle and a delete action. Mode 12820 highlights the entry flagged
 * hasSelected, and modes 0 and 2 highlight the default address. Name and phone colors are reset to
 * gray on each bind before any highlight is applied.
 */
package app.owner.address.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import app.owner.resource.ColorIds;
import app.owner.resource.OwnerDrawableRes;
import app.owner.resource.OwnerLayoutRes;
import app.owner.resource.ViewIds;

import com.welvaza.baselib.adapter.BaseListAdapter;
import com.welvaza.baselib.adapter.ViewHolder;
import com.welvaza.baselib.mp.account.model.AddressInfo;

import java.util.List;

public class AddressListAdapter extends BaseListAdapter<AddressInfo> {
	
	private AddressActionListener listener;
	private Context mContext;
	/**
	 * mode chooses the layout in the constructor and the branch in convert. Only 1 gets the
	 * management layout; any other value gets the selection layout.
	 */
	private int mode;

	public AddressListAdapter(Context context, List<AddressInfo> data, AddressActionListener listener, int mode) {
		// 根据type加布局
		super(context, data,  mode == 1  ? OwnerLayoutRes.owner_address_list_item :OwnerLayoutRes.owner_selecte_address_list_item);
		this.listener = listener;
		this.mContext = context;
		this.mode = mode;
	}

	@Override
	public void convert(ViewHolder holder, final AddressInfo info) {

		holder.setText3(ViewIds.name,info.addressInfo);

		String name= info.consignee;
		//大于4显示...
		if(name.length()>4){
			// Names longer than four characters are cut to the first four plus "...". For example,
			// "Alexander" becomes "Alex...".
			name = name.substring(0,4)+"...";
		}

		holder.setText3(ViewIds.user_name,name);

		TextView userName = (TextView)holder.findView(ViewIds.user_name);
		TextView phoneView = (TextView)holder.findView(ViewIds.phone);
		// Resetting both colors to gray first keeps a theme color left by an earlier highlighted
		// item from showing on an unhighlighted one.
		userName.setTextColor(mContext.getResources().getColor(ColorIds.gray1));
		phoneView.setTextColor(mContext.getResources().getColor(ColorIds.gray1));

		holder.setText3(ViewIds.phone, info.consigneePhone);
		if (mode == 1) {
			TextView defaultAddress = (TextView) holder.findView(ViewIds.default_address);
			// isDefault equal to 1 picks the selected icon; any other value picks the unselected
			// one.
			Drawable	drawable =info.isDefault ==1 ?mContext.getResources().getDrawable(OwnerDrawableRes.btn_list_select):mContext.getResources().getDrawable(OwnerDrawableRes.btn_list_select_nor) ;
			

			if (drawable != null) {
				// setCompoundDrawables draws with the drawable's own bounds, so the bounds are set
				// to its minimum size first.
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

				defaultAddress.setCompoundDrawables(drawable, null, null, null);
			}
			// The click handler captures the final info, so it reports the item bound at that
			// moment. The null check lets the adapter run without a listener.
			defaultAddress.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onDefaultClick(info);
					}
				}
			});

			holder.findView(ViewIds.delete_address).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onDeleteClick(info);
					}
				}
			});
		
		
		}else if(mode == 12820){
			// When selected, iv_selected is visible and iv_selected1 is invisible but keeps its
			// space. Both are removed from layout otherwise.
			holder.findView(ViewIds.default_address).setVisibility(info.isDefault ==1? View.VISIBLE:View.GONE);
			holder.findView(ViewIds.iv_selected).setVisibility(info.hasSelected?View.VISIBLE : View.GONE);
			holder.findView(ViewIds.iv_selected1).setVisibility(info.hasSelected?View.INVISIBLE : View.GONE);

			if(info.hasSelected ){
				userName.setTextColor(mContext.getResources().getColor(ColorIds.color_theme));
				phoneView.setTextColor(mContext.getResources().getColor(ColorIds.color_theme));
			}
		}else if(mode==0 ||mode==2){
			// This branch matches the 12820 branch but keys everything on isDefault instead of
			// hasSelected.
			holder.findView(ViewIds.default_address).setVisibility(info.isDefault ==1? View.VISIBLE:View.GONE);
			holder.findView(ViewIds.iv_selected).setVisibility(info.isDefault==1?View.VISIBLE : View.GONE);
			holder.findView(ViewIds.iv_selected1).setVisibility(info.isDefault==1?View.INVISIBLE : View.GONE);

			if(info.isDefault == 1 ){
				userName.setTextColor(mContext.getResources().getColor(ColorIds.color_theme));
				phoneView.setTextColor(mContext.getResources().getColor(ColorIds.color_theme));
			}
		}



		// Edit is wired in every mode, unlike delete and default, which exist only in mode 1.
		holder.findView(ViewIds.edit_address).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onEditClick(info);
				}
			}
		});

	}

	/**
	 * Each callback receives the AddressInfo bound to the row whose control was tapped.
	 */
	public interface AddressActionListener {
		public void onEditClick(AddressInfo item);

		public void onDeleteClick(AddressInfo item);

		public void onDefaultClick(AddressInfo item);
	}

}
