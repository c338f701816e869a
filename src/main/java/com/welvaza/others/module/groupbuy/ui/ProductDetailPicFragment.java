/*
 * Shows the product's pictures in a NoScrollListView, one image per row. onCreateView builds the
 * whole view itself: it inflates the shared list layout, reads the picture paths from the "pic"
 * argument and hands them to PicAdapter, which sizes each image and loads it with a placeholder.
 */
package com.welvaza.others.module.groupbuy.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.res3.DimenRes2;
import app.res5.DrawableRes2;
import app.res3.LayoutRes;
import app.res9.ResIds;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.framework.view.scroll.NoScrollListView;
import com.welvaza.baselib.adapter.BaseListAdapter;
import com.welvaza.baselib.adapter.ViewHolder;
import com.welvaza.baselib.base.BaseFragment;
import com.welvaza.baselib.utils.ScreenUtils2;

import java.util.List;

/***
 * 说明 : 拼团商品图片显示界面.
 */
public class ProductDetailPicFragment extends BaseFragment {

    private NoScrollListView listView;

    private List<String> picList;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(LayoutRes.common_noscroll_listview, container, false);

        listView = (NoScrollListView) root.findViewById(ResIds.normal_list);
        listView.setPadding(0, 0, 0, getResources().getDimensionPixelSize(DimenRes2.x16));

        // Needs arguments holding a string array list under "pic"; getArguments() returns null
        // when none were set, and this line would then throw.
        picList = getArguments().getStringArrayList("pic");

        listView.setAdapter(new PicAdapter(getActivity(), picList, LayoutRes.product_detail_pic_item));

        return root;
    }

    class PicAdapter extends BaseListAdapter<String> {

        /**
         * Screen width less two x16 margins, at a 3:2 ratio: with a 1080 px screen and x16 at 16
         * px, width is 1048 and height is 1048 * 2 / 3 = 698, the integer division dropping the
         * fraction.
         */
        int width = ScreenUtils2.screenWidth - ProductDetailPicFragment.this.getResources().getDimensionPixelOffset(DimenRes2.x16) * 2;
        int height = width * 2 / 3;
        /**
         * This one LayoutParams object is set on every row's image, so all images get the same
         * size.
         */
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        public PicAdapter(Context context, List<String> mList, int layoutId) {
            super(context, mList, layoutId);

        }

        @Override
        public void convert(ViewHolder holder, String item) {

            ImageView imageView = (ImageView) holder.findView(ResIds.img);
            imageView.setLayoutParams(layoutParams);
            ImageLoaderFacade.loadWithPlaceholderSized(context, imageView, "https://pic.example" + item,
                DrawableRes2.pic_default_720x420);
        }
    }
}
