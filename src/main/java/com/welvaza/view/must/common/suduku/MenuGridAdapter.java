/*
 * Adapts a list of NewMenuInfo to grid cells, each one third of the screen width. A cell shows the
 * item's name and a remote icon, or hides both when the item has neither a template id nor an
 * icon. A red dot shows only when isShowRedPoint is "1". The list reference passed in is kept as
 * is, so changes the caller makes to it appear after notifyDataSetChanged.
 */
package com.welvaza.view.must.common.suduku;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.res3.DimenRes2;
import app.resource3.DrawableIds;
import app.res3.LayoutRes;
import app.res3.ViewIds;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.welvaza.baselib.bean.menu.NewMenuInfo;
import com.welvaza.baselib.utils.ScreenUtils2;

import java.util.List;

public class MenuGridAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;
    private AbsListView.LayoutParams itemLayoutParams;
    private List<NewMenuInfo> menuItems;
    private Context context;

    public MenuGridAdapter(Context context, List<NewMenuInfo> data) {
        super();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Screen size must be initialised before screenWidth is read. For example, a 1080 px wide
        // screen gives 360 px wide cells, with the height taken from dimen x226.
        ScreenUtils2.initScreenSize(context);
        itemLayoutParams = new AbsListView.LayoutParams(ScreenUtils2.screenWidth / 3,
                context.getResources().getDimensionPixelSize(DimenRes2.x226));
        menuItems = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid instead of throwing.
        return menuItems == null ? 0 : menuItems.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh cell is inflated on every call and convertView is not used, so each cell starts
        // from the layout defaults.
        View view = inflater.inflate(LayoutRes.gridview_item, parent, false);
        view.setLayoutParams(itemLayoutParams);
        TextView mTextView = (TextView) view.findViewById(ViewIds.itemText);
        ImageView mImageView = (ImageView) view.findViewById(ViewIds.itemImg);
        ImageView red_point = (ImageView) view.findViewById(ViewIds.red_point);

        NewMenuInfo menuItem = menuItems.get(position);
        mTextView.setText(menuItem.serviceName);
        //是否点击有效
        if (!TextUtils.isEmpty(menuItem.templateInstId) || !TextUtils.isEmpty(menuItem.androidIcon)) {
            mImageView.setVisibility(View.VISIBLE);
            mTextView.setVisibility(View.VISIBLE);
            ImageLoaderFacade.loadWithPlaceholderSized(context, mImageView, (Object) ("https://pic.example" + menuItem.androidIcon), DrawableIds.service_icon_default);
        } else {
            //占位
            mImageView.setVisibility(View.GONE);
            mTextView.setVisibility(View.GONE);
        }
        //红点控制
        if ("1".equals(menuItem.isShowRedPoint)) {
            red_point.setVisibility(View.VISIBLE);
        } else {
            red_point.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public NewMenuInfo getItem(int position) {
        // Returns null for a null list; otherwise the item at that position.
        return menuItems == null ? null : menuItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}
