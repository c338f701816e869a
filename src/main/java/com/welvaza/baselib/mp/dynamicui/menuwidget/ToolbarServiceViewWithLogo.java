/*
 * Toolbar menu widget that shows the current user's community name and opens the community list
 * when that name is tapped. createContentView applies style parameters from the init bundle and
 * then inflates the toolbar layout. replaceItems, which updateItems simply forwards to, keeps only
 * the first menu entry and uses its isTransparent and isShowLine flags to style the background,
 * the name's text color and the bottom line. The contentView, items, statusBarHeight and
 * bottom-line fields used here are inherited, so replaceItems relies on the content view having
 * been created first.
 */
package com.welvaza.baselib.mp.dynamicui.menuwidget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res3.ColorRes2;
import app.res3.LayoutRes;
import app.res3.ViewIds;
import app.userdata.UserDataStore;

import com.welvaza.baselib.bean.menu.MenuSection;
import com.welvaza.baselib.bean.menu.NewMenuInfo;
import com.welvaza.baselib.mp.dynamicui.WidgetViewPadding;
import com.welvaza.baselib.mp.dynamicui.base.AbsToolbarMenuView;
import com.welvaza.baselib.view.widget.ToolbarRelativeLayout;

import java.util.List;

/**
 * description: 显示社区名称的标题栏MenuWidget。
 */
public class ToolbarServiceViewWithLogo extends AbsToolbarMenuView {


    public ToolbarServiceViewWithLogo(Context context) {
        super(context);
    }

    public ToolbarServiceViewWithLogo(Context context, MenuSection menuSection, WidgetViewPadding padding, Bundle initParams) {
        super(context, menuSection, padding, initParams);
        // Only this constructor sets a tag in this class.
        setTag("70002");
    }

    public ToolbarServiceViewWithLogo(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ToolbarServiceViewWithLogo(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected View createContentView(Context context, Bundle initParams) {
        // Style setup runs before inflation. Inflating with a null parent means the inflater does
        // not apply the root's XML layout parameters.
        initStyle(initParams);
        return LayoutInflater.from(context).inflate(LayoutRes.tool_bar_view, null);
    }

    /**
     *
     * 返回绘制缓存的质量
     */
    @Override
    public int getDrawingCacheQuality() {
        return super.getDrawingCacheQuality();
    }


    @Override
    public void replaceItems(@NonNull List<NewMenuInfo> items) {
        // Earlier entries are dropped. A list of three entries leaves only the first in items, and
        // an empty list leaves items empty and returns before any view is touched.
        this.items.clear();
        //只选取第一项
        if (items.size() > 0) {
            this.items.add(items.get(0));
        }
        if (this.items.size() == 0) {
            return;
        }

        final TextView tvCommunityName = (TextView) contentView.findViewById(ViewIds.community_name);

        // Only the value 1 selects the transparent style; 0 or any other value gets the white
        // background and gray text.
        if (this.items.get(0).isTransparent == 1) {
            contentView.setBackgroundColor(Color.TRANSPARENT);
            //拦截点击事件
            contentView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            //设置文字白色
            tvCommunityName.setTextColor(getResources().getColor(ColorRes2.white));
        } else {
            contentView.setBackgroundColor(Color.WHITE);
            //取消Click事件，
            contentView.setOnClickListener(null);
            //设置文字颜色
            tvCommunityName.setTextColor(getResources().getColor(ColorRes2.gray1));

        }
        // The status-bar margin and bottom-line styling apply only when the inflated root is a
        // ToolbarRelativeLayout.
        if (contentView instanceof ToolbarRelativeLayout) {
            // The first child must use RelativeLayout.LayoutParams for the cast below. Its top
            // margin becomes statusBarHeight, so with a height of 72 px the toolbar content starts
            // 72 px down.
            ToolbarRelativeLayout relativeLayout = (ToolbarRelativeLayout) contentView;
            //设置上边距
            ((RelativeLayout.LayoutParams) relativeLayout.getChildAt(0).getLayoutParams()).setMargins(0, statusBarHeight, 0, 0);
            //设置透明
            relativeLayout.setTransparentLine(this.items.get(0).isTransparent == 1);
            //设置颜色，高度，边距
            relativeLayout.setLineColor(getResources().getColor(bottomLineColor));
            // Height and margin are passed through as stored values, while the line color before
            // them is a resource id resolved through getResources.
            relativeLayout.setLineHeight(bottomLineHeight);
            relativeLayout.setLineLeftRightMargin(bottomLineMargin);
            // Only isShowLine == 1 shows the line; any other value hides it.
            if (this.items.get(0).isShowLine == 1)
                relativeLayout.showLine();
            else
                relativeLayout.hideLine();
        }

        // The name comes from the stored user, not from the menu entry, and is read again on every
        // replaceItems call.
        tvCommunityName.setText(UserDataStore.getInstance().getUser().communityName);
        tvCommunityName.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the community list through an implicit intent matched by its action string
                // alone.
                getContext().startActivity(new Intent("com.ganglian.uhome.action.COMMUNITY_LIST"));
            }
        });


    }
    @Override
    public void reset() {
        super.reset();
    }

    /**
     * 和replaceItems一致
     */
    @Override
    public void updateItems(@NonNull List<NewMenuInfo> items) {
        replaceItems(items);
    }
}
