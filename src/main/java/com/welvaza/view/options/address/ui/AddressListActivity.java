/*
 * Lists the user's delivery addresses and acts according to the from mode read in initContentView.
 * Mode 12820 returns a tapped address, modes 0 and 2 ask for confirmation and submit it, and mode
 * 1 (used when no extras arrive) only manages the list. The adapter is built on
 * presenter.getAddressList(), and refreshList just tells it to redraw. Adding and editing open
 * AddAddressActivity with request code 100, and onActivityResult reloads, forwards or marks the
 * list changed based on the result code it returns. Back and the title button both go through
 * finishWithResult.
 */
package com.welvaza.view.options.address.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.owner.address.adapter.AddressListAdapter;
import app.owner.resource.ColorIds;
import app.owner.resource.OwnerDimenRes;
import app.owner.resource.OwnerDrawableRes;
import app.owner.resource.OwnerLayoutRes;
import app.owner.resource.OwnerStringRes;
import app.owner.resource.ResStyle;
import app.owner.resource.ViewIds;

import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.mp.account.model.AddressInfo;
import com.welvaza.baselib.view.dialog.SubmitNumDialog;
import com.welvaza.mp.options.address.contract.AddressListPresenterApi;
import com.welvaza.mp.options.address.contract.AddressListView;
import com.welvaza.mp.options.address.presentrt.AddressListPresenter;

public class AddressListActivity extends BaseActivity<AddressListPresenterApi> implements View.OnClickListener {
    private ListView listView;
    AddressListAdapter adapter;
    /**
     * Caller's mode, also passed to the adapter and forwarded to AddAddressActivity as extr_from.
     */
    int from;
    private SubmitNumDialog progressDialog;
    /**
     * Value of extra_data3, passed to the presenter on confirmation. It stays null when
     * extra_data2 is present, since only one of the two is read.
     */
    private String extraText;
    /**
     * Set after an address is picked in AddAddressActivity (result 111002), and makes
     * finishWithResult report RESULT_OK.
     */
    private boolean changed = false;
    // 【我的地址】界面中的【添加地址】
    TextView addButton;

    private void finishWithResult() {
        // Without a change no result is set, so the caller gets RESULT_CANCELED.
        if (changed) {
            setResult(RESULT_OK, new Intent());
        }
        finish();
    }

    private void addAddButton() {
        // Built in code and laid over the bottom of fragment_bg at full width and x88 height.
        // loadData attaches its click handler, so this must run before loadData.
        addButton = new TextView(this);
        addButton.setBackgroundColor(getResources().getColor(ColorIds.color_theme));
        addButton.setTextColor(getResources().getColor(ColorIds.white));
        addButton.setTextAppearance(this, ResStyle.Txt_W_R_32);
        addButton.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(OwnerDimenRes.x88));
        params.gravity = Gravity.BOTTOM;
        addButton.setLayoutParams(params);
        addButton.setText(getString(OwnerStringRes.add_newaddress));
        FrameLayout frameLayout = (FrameLayout) findViewById(ViewIds.fragment_bg);
        frameLayout.addView(addButton);
    }

    @Override
    protected int getLayoutId() {
        return OwnerLayoutRes.common_page_with_lv;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // AddAddressActivity returns RESULT_CANCELED after an update and in its finishPage
        // fallback, so the list is reloaded.
        if (resultCode == RESULT_CANCELED) {
            initListeners();
        } else if (resultCode == 111001) {
            // In modes 0 and 2 a new address just reloads the list. In other modes the returned
            // data is passed on as RESULT_OK, and this screen closes even when data is null.
            if (from == 2 || from == 0) {
                initListeners();
            } else {
                if (data != null) {
                    data.putExtra("extra_data1", data.getSerializableExtra("extra_data1"));
                    setResult(RESULT_OK, data);
                }
                finish();
            }
        } else if (resultCode == 111002) {// 从地址界面中选中地址
            // AddAddressActivity always sends a non-null intent with 111002, so this reloads the
            // list and flags the change.
            if (data != null) {
                initListeners();
                changed = true;
            }
        }
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.LButton) {
            finishWithResult();
        }
    }

    private AddressListAdapter.AddressActionListener itemListener = new AddressListAdapter.AddressActionListener() {
        @Override
        public void onDefaultClick(AddressInfo addressInfo) {
            // Setting the default is allowed only in mode 1, and other modes ignore the click.
            if (from == 1) {
                presenter.setDefaultAddress(addressInfo);
            }
        }

        @Override
        public void onDeleteClick(AddressInfo addressInfo) {
            presenter.deleteAddressById(addressInfo.id);
        }

        @Override
        public void onEditClick(AddressInfo addressInfo) {
            Intent intent = new Intent(AddressListActivity.this, AddAddressActivity.class);
            intent.putExtra("extr_from", from);
            intent.putExtra("extr_address_info", addressInfo);
            // Request code 100 is never checked in onActivityResult, so only the result code
            // decides what happens.
            startActivityForResult(intent, 100);
        }
    };

    @Override
    protected void initListeners() {
        // Reloading is done through initListeners, which onActivityResult calls again after each
        // relevant result.
        presenter.loadAddressList();
    }

    @Override
    protected void loadData() {
        // 添加地址
        addButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddressListActivity.this, AddAddressActivity.class);
                intent.putExtra("extr_from", from);
                startActivityForResult(intent, 100);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    final int position, long arg3) {
                // Mode 12820 returns the tapped AddressInfo under extra_data1 on the launching
                // intent and closes.
                if (from == 12820) {
                    Intent intent = getIntent();
                    intent.putExtra("extra_data1", adapter.getItem(position));
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // Modes 0 and 2 ask for confirmation, and in mode 1 a tap does nothing.
                    if (from == 0 || from == 2) {
                        progressDialog = new SubmitNumDialog(AddressListActivity.this, "", new SubmitNumDialog.SubmitListener() {
                            @Override
                            public void onBack() {
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                if (from == 0) {
                                    presenter.submitReceiverInfo(extraText, position);
                                } else {
                                    presenter.confirmAddress(extraText, position);
                                }
                            }

                            @Override
                            public void onOk() {
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }
                        });
                        progressDialog.show();
                        progressDialog.setTitle(getResources().getString(OwnerStringRes.address_you_selected));
                        progressDialog.setPhoneNumStyle(AddressListActivity.this, ((AddressInfo) adapter.getItem(position)).addressInfo,
                                ResStyle.Txt_G_R_32, getResources().getDimensionPixelSize(OwnerDimenRes.x10));
                        progressDialog.setTips(getResources().getString(OwnerStringRes.address_you_selected_tips_1), getResources().getString(OwnerStringRes.address_you_selected_tips_2));
                        // The dialog is not cancelable, so only its two buttons close it.
                        progressDialog.setCancelable(false);
                    }
                }
            }
        });
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        Button left = (Button) findViewById(ViewIds.LButton);
        left.setText(OwnerStringRes.delivery_address);
        left.setOnClickListener(this);
        listView = (ListView) findViewById(ViewIds.list);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // Bundle.getInt returns 0 for a missing key, so a bundle without extra_data1 gives
            // mode 0, while no extras at all gives mode 1.
            from = bundle.getInt("extra_data1");
            if (bundle.containsKey("extra_data2")) {
                int selectedId = bundle.getInt("extra_data2");
                presenter.setSelectedId(selectedId);
            } else if (bundle.containsKey("extra_data3")) {
                extraText = bundle.getString("extra_data3");
            }
        } else {
            from = 1;
        }
        addAddButton();
        listView.setSelector(getResources().getDrawable(OwnerDrawableRes.selector_listview_item));
        listView.setDivider(getResources().getDrawable(ColorIds.more_light_gray));
        listView.setDividerHeight((int) getResources().getDimension(OwnerDimenRes.x20));
        // The adapter receives the presenter's list object and the mode. refreshList later only
        // calls notifyDataSetChanged and never passes a new list.
        adapter = new AddressListAdapter(this, presenter.getAddressList(), itemListener, from);
        listView.setAdapter(adapter);
    }

    @Override
    protected AddressListPresenterApi createPresenter() {
        return new AddressListPresenter(new AddressListView(this) {
            @Override
            public void refreshList() {
                // Redraws from the list handed over at construction, after the presenter has
                // reloaded or changed it.
                AddressListActivity.this.adapter.notifyDataSetChanged();
            }
        });
    }
}
