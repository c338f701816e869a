/*
 * Backs a grid of service templates, sizing every cell with one LayoutParams computed once in the
 * constructor from the screen width and a height from LoginState. getView inflates a new cell on
 * every call and fills its label, icon and new-badge from the template at that position. getCount
 * and getItem treat a null list as empty.
 */
package app.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.lib.login.LoginState;
import app.worksheet.R;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.welvaza.baselib.config.AppConfig;
import com.welvaza.baselib.utils.ScreenUtils2;
import com.welvaza.worksheet.module.service.model.SuperServiceTemplateV2;

import java.util.List;

/**
 * 服务模板网格视图列表适配器
 *
 */
public class ServiceGridAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;
	private List<SuperServiceTemplateV2> templates=null;
	/**
	 * Shared by every cell; computed once, so a later change of screen width is not picked up by
	 * this adapter.
	 */
	private android.widget.AbsListView.LayoutParams itemLayoutParams;
	private Context context;
	
	public ServiceGridAdapter(Context context, List<SuperServiceTemplateV2> templates) {
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Screen size must be initialised before screenWidth is read in the size calculation
		// below.
		ScreenUtils2.initScreenSize(context);
		// Debug builds split the width left after subtracting the x54 dimension into four columns;
		// other builds use a third of the full width. On a 1080 px screen that gives 360 px cells,
		// or, if the dimension were 40 px, (1080 - 40) / 4 = 260 px with integer division.
		if(AppConfig.isDebug()){
			itemLayoutParams = new AbsListView.LayoutParams((ScreenUtils2.screenWidth - context.getResources().getDimensionPixelSize(R.dimen.x54))/4, LoginState.getItemHeight(context));
		}
		else{
			itemLayoutParams = new AbsListView.LayoutParams(ScreenUtils2.screenWidth/3,LoginState.getItemHeight(context));
		}
		this.templates = templates;
		this.context = context;
	}
	
	
	@Override
	public int getCount() {
		return templates == null ? 0 : templates.size();
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// The recycled view is ignored, so each call inflates a fresh cell; the shared params then
		// override the item layout's own size.
		view = inflater.inflate(R.layout.gridview_item, parent,false);
		view.setLayoutParams(itemLayoutParams);
		TextView itemText = (TextView) view.findViewById(R.id.itemText);
		ImageView itemImg = (ImageView) view.findViewById(R.id.itemImg);
		ImageView iv_new = (ImageView) view.findViewById(R.id.iv_new);
		SuperServiceTemplateV2 data = templates.get(position);
		itemText.setText(data.aliasName);

		String imgUrl = data.aliasIcon;
		// The icon is removed only when both the instance id and the icon path are empty;
		// otherwise the path is appended to a fixed image host and loaded with a default
		// placeholder. Because each cell is freshly inflated, the GONE state never needs
		// resetting.
		if (TextUtils.isEmpty(data.templateInstId) && TextUtils.isEmpty(imgUrl)) {
			itemImg.setVisibility(View.GONE);
		}else {
			imgUrl = "https://img.cdn.example" + imgUrl;

			ImageLoaderFacade.loadWithPlaceholderSized(context, itemImg, imgUrl,
					R.drawable.service_icon_default);
		}
		if(data.isNew){
			iv_new.setVisibility(View.VISIBLE);
		}else{
			iv_new.setVisibility(View.GONE);
		}
		return view;
	}
	
	@Override
	public SuperServiceTemplateV2 getItem(int position) {
		// Returns null for a null list, but an index outside a non-null list throws.
		return templates == null ? null : templates.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they change if the list is reordered.
		return (long) position;
	}
}
