/*
 * Renders house-approval entries. Each ApproveHouseInfo shows either a success panel, with house
 * name, member count and a default-house toggle, or a fail panel. The fail panel is reused for
 * both rejected and pending applications, with different action and tip text. Each clickable view
 * is tagged with its item and shares one listener passed in. That listener must read getTag() to
 * find the house and check the view id and the item's state to know the action. The layout passed
 * as res must contain both panels.
 */
package app.owner.house.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.owner.resource.OwnerDrawableRes;
import app.owner.resource.OwnerStringRes;
import app.owner.resource.ViewIds;
import app.userdata.UserDataStore;

import com.welvaza.baselib.adapter.BaseListAdapter;
import com.welvaza.baselib.adapter.ViewHolder;
import com.welvaza.mp.options.approve.enums.ApproveHouseStatusEnums;
import com.welvaza.mp.options.approve.model.ApproveHouseInfo;

import java.util.List;

public class ApproveHouseAdapter extends BaseListAdapter<ApproveHouseInfo> {
	/**
	 * One listener serves the default toggle, the success panel and the fail-panel action.
	 */
	private View.OnClickListener clickListener;

	public ApproveHouseAdapter(Context context, List<ApproveHouseInfo> data, int res, View.OnClickListener clickListener) {
		super(context, data, res);
		this.clickListener = clickListener;
	}

	@Override
	public void convert(ViewHolder holder, ApproveHouseInfo item) {
		LinearLayout successLays = (LinearLayout) holder.findView(ViewIds.success_lay);
		TextView houseNameView = (TextView) holder.findView(ViewIds.house_name);
		TextView memberView = (TextView) holder.findView(ViewIds.house_member);
		TextView defaultView = (TextView) holder.findView(ViewIds.default_house);
		
		
		RelativeLayout failLays = (RelativeLayout) holder.findView(ViewIds.fail_lay);
		TextView failActionView = (TextView) holder.findView(ViewIds.fail_action);
		TextView failHouseNameView = (TextView) holder.findView(ViewIds.fail_house_name);
		TextView failTipsView = (TextView) holder.findView(ViewIds.fail_tips);
		//认证成功
		if(  ApproveHouseStatusEnums.APPLY_SUCCESS.value()== item.authFlag){
			successLays.setVisibility(View.VISIBLE);
			failLays.setVisibility(View.GONE);
			houseNameView.setText(item.houseName);
			// userCount is formatted into the apply_success string resource.
			memberView.setText(mContext.getString(OwnerStringRes.apply_success, item.userCount));
			
			Drawable drawable=null;
			
			// defaultFlag is compared as the string "1". Null or any other value shows the
			// unselected icon.
			if("1".equals(item.defaultFlag)){
				drawable = mContext.getResources().getDrawable(OwnerDrawableRes.btn_list_select_w);
			}else{
				drawable = mContext.getResources().getDrawable(OwnerDrawableRes.btn_list_select_w_nor);
			
			}
			 
			if (drawable != null) {
				// Explicit bounds are required because setCompoundDrawables uses the drawable's
				// current bounds.
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

				defaultView.setCompoundDrawables(drawable, null, null, null);
			}
			// The tag lets the shared listener know which house's default flag was tapped.
			defaultView.setTag(item);
			defaultView.setOnClickListener(clickListener);
			
			
			
		}else if (ApproveHouseStatusEnums.APPLY_FAIL.value()==item.authFlag) {
			//失败
			successLays.setVisibility(View.GONE);
			failLays.setVisibility(View.VISIBLE);
			failHouseNameView.setText(item.houseName);
			failActionView.setVisibility(View.VISIBLE);
			// The same fail_action view means reapply here and means call in the pending branch.
			// The listener must tell them apart from the tagged item's authFlag.
			failActionView.setText(OwnerStringRes.reapply);
			failTipsView.setText(OwnerStringRes.apply_fail);
		} else {
			//审核中
			successLays.setVisibility(View.GONE);
			// Any authFlag other than success or fail is shown as pending review.
			failLays.setVisibility(View.VISIBLE);
			failHouseNameView.setText(item.houseName);
			// The call action appears only when the current user has a non-empty servicePhone.
			if(!TextUtils.isEmpty(UserDataStore.getInstance().getUser().servicePhone)){
				failActionView.setVisibility(View.VISIBLE);
				failActionView.setText(OwnerStringRes.to_approve_call);
			}else{
				failActionView.setVisibility(View.GONE);
			}
			failTipsView.setText(OwnerStringRes.applying);
		}
		// The success panel is tagged and clickable in every state, including when it is hidden.
		successLays.setTag(item);
		successLays.setOnClickListener(clickListener);
		failActionView.setTag(item);
		failActionView.setOnClickListener(clickListener);
	}
}
