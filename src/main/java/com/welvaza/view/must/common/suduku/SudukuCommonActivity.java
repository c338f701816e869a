/*
 * Shows a menu list from the intent in a three-column grid through MenuGridAdapter, opens a tapped
 * item through MenuNavigator and keeps red dots current. initListeners reads "params_data" and
 * creates the adapter. onResume pads the list with blank items to a multiple of three and posts
 * message 0. After 300 ms that message refreshes the red-dot flags through RedPointCache and
 * redraws the grid. Events and onRefresh post the same message.
 */
package com.welvaza.view.must.common.suduku;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.GridView;

import app.localstore.RedPointCache;
import app.res3.LayoutRes;
import app.res4.ResourceIds;

import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.bean.menu.NewMenuInfo;
import com.welvaza.baselib.mp.dynamicui.MenuNavigator;
import com.welvaza.baselib.utils.EventDispatcher;
import com.welvaza.baselib.utils.EventListener;
import com.welvaza.baselib.utils.WeakHandler;
import com.welvaza.baselib.utils.WeakHandler.MessageCallback;

import java.util.ArrayList;

/**
 * 宫格扩展页面
 */
public class SudukuCommonActivity extends BaseActivity implements OnItemClickListener, EventListener, MessageCallback {
    /**
     * initListeners replaces this with the intent's list, and the adapter shares that same object,
     * so padding added in onResume shows up in the grid.
     */
    private ArrayList<NewMenuInfo> menuItems = new ArrayList<>();
    private GridView gridView;
    private MenuGridAdapter adapter;
    private Handler handler = new WeakHandler<MessageCallback>(this);

    @Override
    protected int getLayoutId() {
        // No layout id is given here; initContentView sets the common_suduku layout itself.
        return 0;
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView((LayoutRes.common_suduku));

        Intent intent = getIntent();
        if (intent != null) {
            String title = intent.getStringExtra("params_title");
            Button btn = (Button) findViewById(ResourceIds.LButton);
            btn.setText(title);
        }
        gridView = (GridView) findViewById(ResourceIds.moduleGrid);
        EventDispatcher.addListener(this);
    }

    @Override
    protected void loadData() {
        gridView.setOnItemClickListener(this);
        //返回
        findViewById(ResourceIds.LButton).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                SudukuCommonActivity.this.finish();

            }

        });

    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        EventDispatcher.removeListener(this);
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Padding items and items without a template id ignore taps.
        if (TextUtils.isEmpty(menuItems.get(position).templateInstId)) {
            return;
        }
        NewMenuInfo menu = menuItems.get(position);
        if (menu != null) {
            // The red point is updated before navigating and again after a successful navigation.
            // If navigation throws, the exception is only printed, and the first update stands.
            RedPointCache.getInstance().updateRedPoint(menu.settingsId);
            try {
                MenuNavigator.navigateToMenu(this, menu);
                RedPointCache.getInstance().updateRedPoint(menuItems.get(position).settingsId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (menuItems == null || menuItems.size() == 0) {
            findViewById(ResourceIds.refresh_empty).setVisibility(View.VISIBLE);
        } else {
            // For example, 7 items get 2 blank items to make 9. Later resumes add nothing, because
            // the size is already a multiple of three.
            while (menuItems.size() % 3 != 0) {
                NewMenuInfo menu = new NewMenuInfo();
                menuItems.add(menu);
            }
            handler.sendEmptyMessageDelayed(0, 300L);
        }
    }

    /**
     * 刷新红点
     */
    @Override
    public void onMessage(Message msg) {
        // Without an adapter, meaning the intent list was empty, the refresh does nothing.
        if (msg.what == 0 && adapter != null) {
            RedPointCache.getInstance().setMenuRedPoints(menuItems);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initListeners() {
        // getExtras must be non-null here, since getSerializable is called on it directly.
        menuItems = (ArrayList<NewMenuInfo>) getIntent().getExtras()
                .getSerializable("params_data");

        if (menuItems != null && menuItems.size() > 0) {
            adapter = new MenuGridAdapter(this, menuItems);
            gridView.setAdapter(adapter);
        } else {
            findViewById(ResourceIds.refresh_empty).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onEvent(String key, Object value) {
        handler.sendEmptyMessageDelayed(0, 300L);
    }

    @Override
    public void onRefresh() {
        handler.sendEmptyMessageDelayed(0, 300L);
    }

}
