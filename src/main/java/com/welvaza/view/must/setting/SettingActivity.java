/*
 * Settings screen in which one onClick dispatches on view id to open other screens, start the
 * version action, or confirm logout. initListeners asks the presenter to check the version. Once
 * loading ends, VersionCheckView makes the version row clickable, and a tap on it calls
 * updateOrShowLatest. Logout runs only after the user confirms the option dialog.
 */
package com.welvaza.view.must.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.res3.LayoutRes;
import app.res4.ResourceIds;
import app.res4.StringResources;

import com.framework.view.dialog.callback.DialogCallback;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.utils.ClickThrottle;
import com.welvaza.mp.must.setting.SettingContract;
import com.welvaza.mp.must.setting.SettingPresenter;

/**
 * Description:设置页面
 */

public class SettingActivity extends BaseActivity<SettingContract.ISettingPresenter> implements View.OnClickListener {

    @Override
    protected void initContentView(Bundle savedInstanceState) {

        Button button = findViewById(ResourceIds.LButton);
        // Falls back to the setting string when title is null or empty.
        button.setText(TextUtils.isEmpty(title) ? getResources().getString(StringResources.setting) : title);
        button.setOnClickListener(this);
        ((TextView) findViewById(ResourceIds.update_psw)).setOnClickListener(this);
        ((TextView) findViewById(ResourceIds.update_phone_number)).setOnClickListener(this);
        // The unregister row and its divider are hidden on this screen.
        findViewById(ResourceIds.unregister_account).setVisibility(View.GONE);
        findViewById(ResourceIds.unregister_account_line).setVisibility(View.GONE);
        ((TextView) findViewById(ResourceIds.about_us)).setOnClickListener(this);
		((Button) findViewById(ResourceIds.quit)).setOnClickListener(this);
		findViewById(ResourceIds.unregister_account).setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.owner_setting;
    }


    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == ResourceIds.LButton) {
            finish();
        } else if (id == ResourceIds.update_psw) {//修改登录密码
            // When ClickThrottle reports a rapid click, the tap is ignored, so a quick double tap
            // opens a single password screen.
            if (ClickThrottle.isRapidClick()) {//快速点击
                return;
            }
            startActivity(new Intent("com.ganglian.uhome.action.UPDATE_PSWD"));
        } else if (id == ResourceIds.version_tv) {//版本检测
            presenter.updateOrShowLatest();
        } else if (id == ResourceIds.about_us) {//关于我们
            startActivity(new Intent("com.ganglian.uhome.action.ABOUT_US"));
        } else if (id == ResourceIds.quit) {//退出登录
            // presenter.logout runs only from onConfirm. Cancelling leaves the user logged in.
            showOptionDialog(StringResources.exit, new DialogCallback() {
                @Override
                public void onConfirm() {
                    presenter.logout();
                }

                @Override
                public void onCancel() {
                }
            });
        }else if(id == ResourceIds.update_phone_number){//更换电话
            startActivity(new Intent("com.ganglian.uhome.action.VERIFY_PHONE_NUMBER"));
        }else if(id == ResourceIds.unregister_account){//注销账号
            Intent intent = new Intent(SettingActivity.this,UnregisterActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void initListeners() {
        // Starts the version check. VersionCheckView receives the loading state and any
        // new-version result.
        presenter.checkVersion();
    }

    @Override
    protected SettingContract.ISettingPresenter createPresenter() {
        // The activity is passed twice: once as the SettingActivity in which views are looked up,
        // and once as the BaseView given to the base view class.
        return new SettingPresenter(new VersionCheckView(this, this));
    }
}
