/*
 * Lists the members of a house. Each row shows the avatar in a rounded header view, the nickname,
 * a relation label from HouseRelationEnums and a partly masked phone. A delete icon appears only
 * for non-owner relations and only when currentRole is "2". Delete taps go to the caller's
 * listener with the member attached as the view tag.
 */
package app.owner.house.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.owner.resource.OwnerDimenRes;
import app.owner.resource.OwnerDrawableRes;
import app.owner.resource.ViewIds;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.welvaza.baselib.adapter.BaseListAdapter;
import com.welvaza.baselib.adapter.ViewHolder;
import com.welvaza.baselib.view.widget.UhomeHeaderImageView;
import com.welvaza.mp.options.approve.enums.HouseRelationEnums;
import com.welvaza.mp.options.approve.model.HouseMemberInfo;

import java.util.List;

public class HouseMemberAdapter extends BaseListAdapter<HouseMemberInfo> {

	private Context mContext;
	private View.OnClickListener deleteListener;
	/**
	 * This value is compared with "2". Null or any other value hides the delete icon for every
	 * member.
	 */
	private String currentRole;

	public HouseMemberAdapter( Context context,  List<HouseMemberInfo> data, int res,
			View.OnClickListener deleteListener, String currentRole ) {
		super(context, data, res);
		mContext = context;
		this.deleteListener = deleteListener;
		this.currentRole = currentRole;
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public void convert(ViewHolder holder, HouseMemberInfo item) {
		
		UhomeHeaderImageView memberIcon = (UhomeHeaderImageView) holder.findView(ViewIds.member_icon);
		TextView memberName = (TextView) holder.findView(ViewIds.member_name);
		TextView memberType = (TextView) holder.findView(ViewIds.member_type);
		TextView memberPhone = (TextView) holder.findView(ViewIds.member_phone);
		ImageView memberDelete = (ImageView) holder.findView(ViewIds.member_delete);

		// The border and corner radius are reapplied on each bind, with the radius taken from the
		// x6 dimension resource.
		memberIcon.setBorderWidth(0);
		memberIcon.setmCornerRadius(mContext.getResources().getDimensionPixelSize(OwnerDimenRes.x6));
		// userIco is appended to a fixed host prefix, and the default head image shows until the
		// load completes.
		ImageLoaderFacade.loadWithCrossFadeSized(mContext, memberIcon, "https://pic.photohost.example"+item.userIco, OwnerDrawableRes.headportrait_default_60x60);
		memberName.setText(item.nickName);
		
		// Owners never get a delete icon, whatever currentRole is.
		if (HouseRelationEnums.OWNER.value()==item.houseRelation) {
			memberType.setText(HouseRelationEnums.OWNER.tagName());
			memberDelete.setVisibility(View.GONE);
		} else if (HouseRelationEnums.OWNER_MEMBER.value() == item.houseRelation) {
			memberType.setText(HouseRelationEnums.OWNER_MEMBER.tagName());
			memberDelete.setVisibility(String.valueOf(2).equals(currentRole) ? View.VISIBLE : View.GONE);
		} else if (HouseRelationEnums.TENANT.value()  == item.houseRelation) {
			memberType.setText(HouseRelationEnums.TENANT.tagName());
			memberDelete.setVisibility(String.valueOf(2).equals(currentRole) ? View.VISIBLE : View.GONE);
		} else if (HouseRelationEnums.TENANT_MEMBER.value()  == item.houseRelation) {
			memberType.setText(HouseRelationEnums.TENANT_MEMBER.tagName());
			memberDelete.setVisibility(String.valueOf(2).equals(currentRole) ? View.VISIBLE : View.GONE);
		} else {
			// An unknown relation shows an empty label and no delete icon.
			memberType.setText("");
			memberDelete.setVisibility(View.GONE);
		}
		
		
		String phone = item.tel;
		// Only 11-character phones are masked: characters 0–2 and 7–10 are kept and 3–6 become
		// four asterisks. For example, "13812345678" becomes "138****5678". Other lengths show
		// unchanged.
		if (phone != null && !TextUtils.isEmpty(phone) && phone.length() == 11) {
			String stringBuilder = phone.substring(0, 3) +
					"****" +
					phone.substring(7, 11);
			memberPhone.setText(String.valueOf(stringBuilder));
			
		} 
		else {
			memberPhone.setText(phone);
		}

		// The tag carries the HouseMemberInfo, so the shared delete listener knows which member to
		// remove.
		memberDelete.setTag(item);
		memberDelete.setOnClickListener(deleteListener);
	}
}
