/*
 * Shows an about screen with a back button, a version line built from the app's version name, and
 * underlined privacy and disclaimer links. Each link opens a web page through an implicit intent
 * carrying a URL and a title. A list of name and value rows comes from the presenter.
 * initContentView stores the views in fields, and loadData and the presenter callback read those
 * fields later. The anonymous SettingBaseView built in createPresenter turns each config delivery
 * into rows inside configContent.
 */
package com.welvaza.view.must.setting;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.res4.DrawableIds;
import app.res3.LayoutRes;
import app.res4.ResDimens;
import app.res4.ResourceIds;
import app.res4.StringResources;
import app.res3.ColorRes2;

import app.advert.data.AdvertConfigData;

import com.framework.lib.util.AppInfo;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.config.AppConfig;
import com.welvaza.mp.must.setting.AboutUsPresenterImpl;
import com.welvaza.mp.must.setting.SettingBaseView;

import java.util.List;

/**
 * 描述:关于我们
 */

public class AboutUsActivity extends BaseActivity<AboutUsPresenterImpl> implements View.OnClickListener {
    /*UI*/
    private TextView regulationsView;
    private TextView privacyView;
    /**
     * Holds one generated TextView per config item and is emptied at the start of every
     * showPageData call.
     */
    private LinearLayout configContent;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        // The shared title-bar left button acts as back here: it shows the screen title, and the
        // onClick below finishes the activity.
        Button button = findViewById(ResourceIds.LButton);
        button.setVisibility(View.VISIBLE);
        button.setText(StringResources.about_us_title);
        button.setOnClickListener(this);
        TextView verTxt = findViewById(ResourceIds.about_us);
        // The about_us string is a format pattern, and its first placeholder receives the version
        // name.
        String ver = String.format(getResources().getString(StringResources.about_us), AppInfo.getVersionName());
        verTxt.setText(ver);

        regulationsView = findViewById(ResourceIds.regulations);
        // Setting the underline flag on the Paint underlines the whole text with no span, which
        // marks these two views as links.
        regulationsView.getPaint().setUnderlineText(true);
        privacyView = findViewById(ResourceIds.privacy);
        privacyView.getPaint().setUnderlineText(true);
        configContent = findViewById(ResourceIds.config_content);
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.owner_about_us;
    }

    @Override
    protected void initListeners() {

    }


    /**
     * Only the title-bar button registers this activity as its listener, so every call here means
     * back.
     */
    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    protected void loadData() {
        // Both links build the same implicit web-view intent with a URL of AppConfig.baseUrl plus
        // a relative page path and a localized title.
        privacyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent("com.ganglian.uhome.action.WEBVIEW_H5");
                intent.putExtra("params_url", AppConfig.baseUrl + "h5/policy/policy.html");
                intent.putExtra("params_title", getResources().getString(StringResources.privacy_title));
                startActivity(intent);
            }
        });
        regulationsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent("com.ganglian.uhome.action.WEBVIEW_H5");
                intent.putExtra("params_url", AppConfig.baseUrl + "h5/protocol/disclaimer.html");
                intent.putExtra("params_title", getResources().getString(StringResources.disclaimer_str));
                startActivity(intent);
            }
        });
        // The result comes back through showPageData on the view created in createPresenter.
        presenter.loadAboutUs();
    }

    @Override
    protected AboutUsPresenterImpl createPresenter() {
        return new AboutUsPresenterImpl(new SettingBaseView(this){
            @Override
            public void showPageData(AdvertConfigData configData) {
                // Clearing first makes a repeated delivery replace the rows rather than append to
                // them. A null config or an empty item list leaves the container empty.
                super.showPageData(configData);
                //移除
                configContent.removeAllViews();
                if(configData!=null){
                    List<AdvertConfigData.Item> itemList = configData.items;
                    if(itemList!=null&&itemList.size()>0){
                        for (int i = 0; i < configData.items.size(); i++) {
                            AdvertConfigData.Item item = configData.items.get(i);
                            TextView contentText = new TextView(AboutUsActivity.this);
                            Drawable drawable;
                            // Icons alternate by index. Even rows (0, 2, ...) get the property
                            // icon and odd rows get the business icon, so three items show
                            // property, business, property.
                            if(i%2==0){
                                drawable = ContextCompat.getDrawable(AboutUsActivity.this, DrawableIds.about_us_property_cooperation);
                            }else{
                                drawable = ContextCompat.getDrawable( AboutUsActivity.this, DrawableIds.about_us_business_cooperation);
                            }
                            if(drawable!=null){
                                // setCompoundDrawables draws nothing without bounds, so the
                                // drawable is sized to its minimum width and height.
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                contentText.setCompoundDrawables(drawable, null, null, null);
                            }
                            // The size is given as raw pixels from a dimension resource, so it is
                            // not scaled a second time as sp.
                            contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(ResDimens.x26));
                            contentText.setTextColor(getResources().getColor(ColorRes2.gray1));
                            // Each row reads "name：value" with a full-width colon. A null name or
                            // value prints as the text "null".
                            contentText.setText(String.format("%s：%s", item.name, item.value));
                            contentText.setCompoundDrawablePadding(getResources().getDimensionPixelSize(ResDimens.x20));
                            ViewGroup.MarginLayoutParams layoutParams = new  ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            // The top margin spaces each row from the one above it.
                            layoutParams.topMargin = getResources().getDimensionPixelOffset(ResDimens.x20);
                            contentText.setLayoutParams(layoutParams);
                            configContent.addView(contentText);
                        }
                    }
                }
            }
        });
    }
}
