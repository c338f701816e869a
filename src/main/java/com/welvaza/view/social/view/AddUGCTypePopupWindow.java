/*
 * A bottom-animated popup that shows the content types a user can add, as grids built from the
 * AddTypeDialogInfo list passed in. The constructor stores the list, the caller's item listener,
 * the source and the context, then calls init(). When source is "ugc_list", the topic section is
 * shown: entry 0 goes into its own grid with the new-label item layout, and entries 1 to 6 fill
 * the main grid. For any other source the topic section is hidden and every entry fills the main
 * grid. The grids share the caller's listener, so a click position counts from the start of that
 * grid's own sublist.
 */
package com.welvaza.view.social.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.module.social.R;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.framework.lib.popup.base.BaseFrameworkPopupWindowV2;
import com.framework.view.scroll.NoScrollGridView;
import com.welvaza.baselib.adapter.BaseListAdapter;
import com.welvaza.baselib.adapter.ViewHolder;
import com.welvaza.mp.social.base.model.AddTypeDialogInfo;
import com.welvaza.mp.social.module.ugc.enums.AddUGCTypeEnums;

import java.util.List;

public class AddUGCTypePopupWindow extends BaseFrameworkPopupWindowV2 implements View.OnClickListener {

    private NoScrollGridView typeGrid;

    private NoScrollGridView newLabelGrid;

    private ImageView closeView;

    private List<AddTypeDialogInfo> types;

    private AdapterView.OnItemClickListener itemClickListener;

    private Context context;

    private String source;

    private LinearLayout topicLayout;

    public AddUGCTypePopupWindow(List<AddTypeDialogInfo> types, Context context, AdapterView.OnItemClickListener itemClickListener, String source){
        super(context);
        this.types = types;
        this.itemClickListener = itemClickListener;
        this.source = source;
        this.context = context;
        init();
    }

    @Override
    protected int getAnimationStyle() {
        return R.style.AnimBottom;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.add_ugc_popupwindow;
    }

    @Override
    protected void initView() {
        setBackgroundRes(R.drawable.transparent_white);
        topicLayout = (LinearLayout) findContentView(R.id.topic);
        typeGrid = (NoScrollGridView) findContentView(R.id.type_list);
        newLabelGrid = (NoScrollGridView) findContentView(R.id.type_list_1);
        closeView = (ImageView) findContentView(R.id.close);
    }

    @Override
    protected void initData() {
        if ("ugc_list".equals(source)) {
            topicLayout.setVisibility(View.VISIBLE);
            // subList(1,7) covers indices 1 through 6, which is six entries. The list needs at
            // least seven items on this path, or subList throws IndexOutOfBoundsException.
            AddUGCTypeAdapter adapter = new AddUGCTypeAdapter(context, types.subList(1,7), R.layout.add_ugc_popupwindow_item);
            typeGrid.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            // A click at position 0 in this grid refers to types.get(1), not types.get(0), because
            // the grid is backed by the sublist.
            typeGrid.setOnItemClickListener(itemClickListener);

            // Index 0 on its own feeds the separate label grid, so a click at position 0 there is
            // types.get(0).
            AddUGCTypeAdapter labelAdapter = new AddUGCTypeAdapter(context, types.subList(0,1), R.layout.add_ugc_popupwindow_item_lable_new);
            newLabelGrid.setAdapter(labelAdapter);
            labelAdapter.notifyDataSetChanged();
            newLabelGrid.setOnItemClickListener(itemClickListener);
        } else {
            topicLayout.setVisibility(View.GONE);
            // On this path the full list is used unsliced, so positions match indices in types
            // directly.
            AddUGCTypeAdapter adapter = new AddUGCTypeAdapter(context, types, R.layout.add_ugc_popupwindow_item);
            typeGrid.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            typeGrid.setOnItemClickListener(itemClickListener);
        }
    }

    @Override
    protected void initListener() {
        closeView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the close icon is wired to this listener in initListener, and it just dismisses the
        // popup.
        if (v.getId() == R.id.close){
            dismissPopup();
        }
    }

    /**
     * Binds one entry to an item view: title text, icon and hot badge. The context used for image
     * loading is the outer popup's field.
     */
    class AddUGCTypeAdapter extends BaseListAdapter<AddTypeDialogInfo> {

        private AddUGCTypeAdapter(Context context, List<AddTypeDialogInfo> list, int item) {
            super(context, list, item);
        }

        @Override
        public void convert(ViewHolder holder, AddTypeDialogInfo item) {
            TextView title = (TextView) holder.findView(R.id.type_title);
            ImageView icon = (ImageView) holder.findView(R.id.type_icon);
            title.setText(item.name);
            // A non-empty type is appended to the image host base to form a remote URL, loaded
            // with a placeholder. An empty or null type falls back to the local iconId drawable.
            if (!TextUtils.isEmpty(item.type)) {
                ImageLoaderFacade.loadWithPlaceholderSized(context, icon
                        , "https://pic.sample.example" + item.type, R.drawable.pic_default_160x160);
            } else {
                icon.setImageResource(item.iconId);
            }
            // The hot badge is shown only for HELP and JOIN_TOPIC entries. Integer.valueOf throws
            // NumberFormatException if value is not numeric. Visibility is set in both branches so
            // a reused item view never keeps a badge from an earlier entry.
            if (AddUGCTypeEnums.HELP.value() == Integer.valueOf(item.value)
                    || AddUGCTypeEnums.JOIN_TOPIC.value() == Integer.valueOf(item.value)){
                holder.findView(R.id.type_hot).setVisibility(View.VISIBLE);
            } else {
                holder.findView(R.id.type_hot).setVisibility(View.GONE);
            }
        }
    }


    @Override
    protected void onAction(boolean dismiss, CharSequence action) {

    }
}
