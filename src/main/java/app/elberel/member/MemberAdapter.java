/*
 * Binds household member entries to list rows: avatar, nickname, phone, a member type label, a
 * delete icon while editing, and a divider that is hidden under the last row. Avatars load
 * asynchronously into the row's ImageView. Delete taps go through one shared listener, which reads
 * the member stored in the icon's tag and passes it to the OnMemberDeleteListener given to the
 * constructor.
 */
package app.elberel.member;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.owner.resource.ColorIds;
import app.owner.resource.OwnerDrawableRes;
import app.owner.resource.ViewIds;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.framework.imgloader.request.target.BitmapViewTarget;
import com.welvaza.baselib.adapter.BaseListAdapter;
import com.welvaza.baselib.adapter.ViewHolder;
import com.welvaza.mp.options.elberel.model.HouseMemberInfo;

import java.util.List;

public class MemberAdapter extends BaseListAdapter<HouseMemberInfo> {
	private Context context;
	private OnMemberDeleteListener deleteListener;
	/**
	 * The same list handed to the base adapter; its size decides which row is the last one.
	 */
	private List<HouseMemberInfo> members;
	/**
	 * Text colors of the first bound type label, captured before this adapter recolors anything
	 * and reused for rows of type "2".
	 */
	private ColorStateList defaultTypeColors;

	public MemberAdapter(Context context, List<HouseMemberInfo> dataSources, int layoutResId, OnMemberDeleteListener listener) {

		super(context, dataSources, layoutResId);
		this.context = context;
		deleteListener = listener;
		members = dataSources;
	}

	/**
	 * The TargetApi annotation covers View.setBackground, which needs API 16.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public void convert(ViewHolder holder, HouseMemberInfo info) {

		final ImageView icon = (ImageView) holder.findView(ViewIds.member_icon);
		// The avatar URL is a fixed host prefix plus userIco; the default head-portrait drawable
		// is passed to the loader along with it.
		ImageLoaderFacade.loadUrlIntoTarget(context, new BitmapViewTarget(icon) {

			@Override
			protected void onBitmapLoaded(Bitmap imagePath) {
				icon.setImageBitmap(imagePath);
			}
		}, "https://img.example" + info.userIco, OwnerDrawableRes.headportrait_default_60x60);

		holder.setText(ViewIds.name, info.nickName);
		holder.setText(ViewIds.member_tel, info.tel);

		TextView type = (TextView) holder.findView(ViewIds.member_type);
		// Clears any background or click handler that a reused row view may still carry.
		type.setBackground(null);
		type.setOnClickListener(null);
		type.setText(info.getMemberType());
		// An empty type hides the label with GONE, so a reused row needs VISIBLE set again
		// explicitly.
		if (TextUtils.isEmpty(info.getMemberType())) {
			type.setVisibility(View.GONE);
		} else {
			type.setVisibility(View.VISIBLE);
		}

		// Must run before the setTextColor calls below, or a reused view would report gray1 as its
		// default.
		if (defaultTypeColors == null) {
			defaultTypeColors = type.getTextColors();
		}
		if (!"2".equals(info.type)) {
			type.setTextColor(context.getResources().getColor(ColorIds.gray1));
		} else {
			type.setTextColor(defaultTypeColors);
		}

		final ImageView deleteIv = (ImageView) holder.findView(ViewIds.delete_iv);
		// The tag carries this row's member so the shared listener knows which entry was tapped; a
		// hidden icon keeps its old tag and listener, but a GONE view receives no taps.
		if (info.isEdit) {
			deleteIv.setVisibility(View.VISIBLE);
			deleteIv.setTag(info);
			deleteIv.setOnClickListener(deleteClickListener);
		} else {
			deleteIv.setVisibility(View.GONE);
		}

		// hide the divider under the last item
		View view = holder.findView(ViewIds.list_item_bottom_line_view);
		// With three members only position 2 hides its divider; other rows show it again in case
		// the view was last used for the final row.
		if (position == members.size() - 1) {
			view.setVisibility(View.GONE);
		} else {
			view.setVisibility(View.VISIBLE);
		}
	}

	View.OnClickListener deleteClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			// Without a listener, delete taps do nothing.
			if (deleteListener != null) {
				HouseMemberInfo info = (HouseMemberInfo) view.getTag();
				deleteListener.onDelete(info);
			}
		}
	};

	public interface OnMemberDeleteListener {
		void onDelete(HouseMemberInfo info);
	}
}
