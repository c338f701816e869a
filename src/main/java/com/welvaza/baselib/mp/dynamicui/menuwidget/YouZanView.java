/*
 * Banner widget that shows one image for the first menu entry and navigates to that entry when the
 * image is tapped. createContentView reads the design width, height and corner radius from the
 * init bundle before inflating. The menu-section constructor then calls initImage, which sizes the
 * image from those values, registers the click listener and rounds the corners. replaceItems loads
 * the image from the first entry's androidIcon path, and updateItems forwards to it.
 */
package com.welvaza.baselib.mp.dynamicui.menuwidget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.res3.DrawableIds;
import app.res3.LayoutRes;
import app.res3.ViewIds;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.welvaza.baselib.bean.menu.MenuSection;
import com.welvaza.baselib.bean.menu.NewMenuInfo;
import com.welvaza.baselib.mp.dynamicui.MenuNavigator;
import com.welvaza.baselib.mp.dynamicui.WidgetViewPadding;
import com.welvaza.baselib.mp.dynamicui.base.MenuWidget;
import com.welvaza.baselib.utils.RatioCalculator;
import com.welvaza.baselib.view.roundcornerlayout.RCFrameLayout;

import java.util.List;

/**
 * description: 有赞控件
 */

public class YouZanView extends MenuWidget implements View.OnClickListener {
    private ImageView imageView;
    /**
     * Design width and height of the picture, used only to compute the view size through
     * RatioCalculator.
     */
    private int picWidth;
    private int picHeight;
    private int radius;

    public YouZanView(Context context) {
        super(context);
    }

    public YouZanView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public YouZanView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initImage(){
        // The size computed from picWidth and picHeight overwrites the image's layout params.
        // setLayoutParams is still called so the view picks up the change.
        RatioCalculator.Ratio ratio = RatioCalculator.calculateRatio(picWidth, picHeight,0,getContext());
        imageView = findViewById(ViewIds.you_zan_img);
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        lp.height = ratio.newHeight;
        lp.width = ratio.newWidth;

        imageView.setLayoutParams(lp);
        imageView.setOnClickListener(this);

        // The corner radius is applied only when the inflated root is an RCFrameLayout.
        if( contentView instanceof RCFrameLayout){
            ((RCFrameLayout) contentView).getRoundParams().setRadius(radius);
        }

    }

    private void readArguments(Bundle initParams) {
        // Missing keys fall back to 690 by 240 and a radius of 0, so a bundle without these keys
        // still yields a sized banner.
        picWidth = getInt(initParams, "picWidth", 690);
        picHeight = getInt(initParams, "picHeight", 240);
        radius = getDimen(initParams,"radius",0);

    }

    public YouZanView(Context context, MenuSection menuSection, WidgetViewPadding padding, Bundle initParams) {
        super(context, menuSection, padding, initParams);
        setTag("30002");
        // initImage is called only from this constructor, so imageView is null for widgets built
        // by the other constructors.
        initImage();
    }

    @Override
    protected View createContentView(Context context, Bundle initParams) {
        readArguments(initParams);
        return LayoutInflater.from(context).inflate(LayoutRes.you_zan_view, null);
    }

    /**
     * 和replaceItems一致
     */
    @Override
    public void updateItems(List<NewMenuInfo> items) {
        replaceItems(items);
    }

    @Override
    public void replaceItems(List<NewMenuInfo> items) {
        this.items.clear();
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
        }
        if (items.size() > 0) {
            // The URL is the fixed host prefix followed by androidIcon, for example the prefix
            // plus /a.png. The default drawable is passed as the placeholder.
            String iconUrl = "https://pic.imagehost.example" + items.get(0).androidIcon;
            ImageLoaderFacade.loadWithCrossFadeSized(
                    getContext(),
                    imageView,
                    iconUrl,
                    DrawableIds.pic_default_750x180);
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Navigation needs both the image's id and at least one stored entry, so a tap before any
        // items arrive does nothing.
        if ((ViewIds.you_zan_img == id) && items.size() > 0) {
            MenuNavigator.navigateToMenu(getContext(),items.get(0)) ;
        }
    }
}
