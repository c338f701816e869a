/*
 * Shows the user's cart as groups of items that can be ticked, with a running total, checkout of
 * the ticked items and deletion of the ticked items. loadCart sends the myCarts request, and its
 * result comes back through onFailure with result code 0. That callback stores the groups and
 * calls refreshCart, which flattens them into cartItems, shows or hides the bottom bar and hands
 * the groups to the adapter. The adapter gets the handler and posts message codes to it: 0
 * recomputes the total, 1 drops deleted items, 2 shows a progress dialog and 3 hides it. The edit
 * button's tag (0 or 1) switches between normal and edit mode, mirrored in the static isNormalMode
 * and announced through LifecycleHub.
 */
package com.welvaza.others.module.cart.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.owner.resource.ColorIds;
import app.res3.LayoutRes;
import app.res9.ResIds;
import app.res9.ResString;
import app.ui.lifecycle.LifecycleHub;
import app.cart.adapter.CartAdapter;
import app.cart.endpoints.CartRequest;
import cart.response.CartResponseHandler;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.view.dialog.callback.DialogCallback;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.view.widget.AutoZoomTextView;
import com.welvaza.others.module.cart.model.CartBean;
import com.welvaza.others.module.orders.ui.FirmOrderActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * <p/>
 * Description：购物车<br>
 */
public class ShoppingCartActivity extends BaseActivity implements
        View.OnClickListener {

    /**
     * Shared singleton that every cart request in this screen is sent through.
     */
    private CartResponseHandler cartService;

    private AutoZoomTextView totalText;
    private TextView payText;
    private RelativeLayout deleteLayout;
    private TextView deleteText;

    /**
     * Comma-joined oids of the ticked items, captured when delete is pressed and read later inside
     * the confirm callback, so it must not change while the dialog is open.
     */
    public String selectedOids;
    private CartAdapter cartAdapter;
    /**
     * Flat list built by refreshCart from every group, holding the same CartBean objects, so a
     * tick made through either list shows in both; null when the cart has no groups.
     */
    private ArrayList<CartBean> cartItems;
    /**
     * Groups exactly as returned by the myCarts response; message 1 edits them in place.
     */
    private ArrayList<ArrayList<CartBean>> cartGroups;
    public CheckBox chooseAllCheck;

    private ListView listView;
    /**
     * Static, so it outlives this instance; onDestroy sets it back to true so the next cart opens
     * in normal mode.
     */
    public static boolean isNormalMode = true;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                updateTotal();
            } else if (msg.what == 1) {
                //移除已选中的商品，并删除已空的分组
                Iterator<ArrayList<CartBean>> cartGroupsIterator = cartGroups.iterator();
                while (cartGroupsIterator.hasNext()) {
                    ArrayList<CartBean> cartItems = cartGroupsIterator
                            .next();
                    Iterator<CartBean> cartItemsIterator = cartItems.iterator();
                    while (cartItemsIterator.hasNext()) {
                        CartBean cartItem = cartItemsIterator.next();
                        if (cartItem.isChecked == true) {
                            cartItemsIterator.remove();
                        }
                    }
                    // For example, a group whose two items were both ticked is empty after the
                    // inner loop and is dropped, so no empty header is left in the list.
                    if (cartItems.size() == 0) {
                        cartGroupsIterator.remove();
                    }
                }
                // Rebuilds cartItems from the pruned groups before the loading dialog is
                // dismissed.
                refreshCart();
                dismissLoadingDialog();
            } else if (msg.what == 2) {
                showLoadingDialog(true, getResources().getString(ResString.creating));
                displayLoadingDialog();
            } else if (msg.what == 3) {
                dismissLoadingDialog();
            }
        }
    };

    /**
     * Sums price times nums over ticked items only; ticked items at 12.5 x 2 and 3 x 1 give
     * "28.00元" and "结算(2)".
     */
    private void updateTotal() {
        if (cartItems != null) {
            double totalPrice = 0;
            int checked = 0;
            for (CartBean cartItem : cartItems) {
                if (cartItem.isChecked) {
                    totalPrice += cartItem.price * (double) cartItem.nums;
                    checked++;
                }
            }
            DecimalFormat df = new DecimalFormat("0.00");
            if (0D == totalPrice) {
                totalText.setText("0.00元");
            } else {
                totalText.setText(df.format(totalPrice) + "元");
            }
            payText.setText("结算(" + checked + ")");
            // The select-all box follows the data: ticking 3 of 3 items checks it, and ticking 2
            // of 3 clears it.
            chooseAllCheck.setChecked(checked == this.cartItems.size());
        } else {
            totalText.setText("0.00元");
            payText.setText("结算(0)");
            chooseAllCheck.setChecked(false);
        }
    }

    private void initViews() {
        Button backButton = (Button) findViewById(ResIds.LButton);
        Button editButton = (Button) findViewById(ResIds.RButton);
        editButton.setText(ResString.edit);
        editButton.setTextColor(getResources().getColor(ColorIds.color_theme));
        // 区分是编辑还是完成
        editButton.setTag(0);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        // Falls back to the cart title string when the inherited title is empty.
        backButton.setText(TextUtils.isEmpty(title) ? getResources().getString(ResString.cart_title) : title);
        listView = (ListView) findViewById(ResIds.normal_list);
        listView.setBackgroundResource(ColorIds.more_light_gray);
        listView.setDivider(null);
        listView.setVerticalScrollBarEnabled(false);
        // The adapter gets the handler so that row changes can ask for a total update through
        // message 0.
        cartAdapter = new CartAdapter(this, handler);
        listView.setAdapter(cartAdapter);
        chooseAllCheck = (CheckBox) findViewById(ResIds.choose_all);
        chooseAllCheck.setOnClickListener(this);
        totalText = (AutoZoomTextView) findViewById(ResIds.total);
        payText = (TextView) findViewById(ResIds.pay_accounts);
        payText.setOnClickListener(this);
        deleteLayout = (RelativeLayout) findViewById(ResIds.delete_items);
        deleteText = (TextView) findViewById(ResIds.delete_btn);
        deleteText.setOnClickListener(this);
    }

    private void loadCart() {
        showLoadingDialog(true, getResources().getString(ResString.loading));
        displayLoadingDialog();
        // No parameters; the list comes back in the myCarts branch of onFailure.
        createRequest(cartService, CartRequest.myCarts, null);
    }

    /**
     * 刷新购物车底部功能的显示/隐藏
     */
    private void refreshCart() {
        // The empty placeholder is attached on the first refresh, after data has arrived, and is
        // kept from then on.
        if (listView.getEmptyView() == null) {
            listView.setEmptyView(findViewById(ResIds.refresh_empty));
        }

        if (cartGroups != null && cartGroups.size() > 0) {
            cartItems = new ArrayList<>();
            for (ArrayList<CartBean> cartGroupItem : cartGroups) {
                cartItems.addAll(cartGroupItem);
            }
            findViewById(ResIds.bottom_layout).setVisibility(View.VISIBLE);
            findViewById(ResIds.RButton).setVisibility(View.VISIBLE);

        } else {
            // A null cartItems marks an empty cart, and every click handler checks for it.
            cartItems = null;
            findViewById(ResIds.bottom_layout).setVisibility(View.GONE);
            findViewById(ResIds.RButton).setVisibility(View.GONE);
        }
        updateTotal();
        cartAdapter.setGroups(cartGroups);
        cartAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.cart;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResIds.LButton) {
            finish();
        } else if (v.getId() == ResIds.RButton) {
            // Leaving edit mode clears the ticks through LifecycleHub and zeroes the footer text
            // directly instead of calling updateTotal.
            if ((Integer) v.getTag() == 0) {
                ((TextView) v).setText(ResString.finish);
                v.setTag(1);
                isNormalMode = false;
                LifecycleHub.notifyActive(true);
                deleteLayout.setVisibility(View.VISIBLE);
            } else if ((Integer) v.getTag() == 1) {
                ((TextView) v).setText(ResString.edit);
                v.setTag(0);
                // 隐藏布局
                deleteLayout.setVisibility(View.GONE);
                isNormalMode = true;
                //清空购物车列表选中项，隐藏状态清空
                LifecycleHub.notifyActive(false);
                LifecycleHub.notifyVisibility(false);
                chooseAllCheck.setChecked(false);
                totalText.setText("0.00元");
                payText.setText("结算(0)");
            }
        } else if (v.getId() == ResIds.pay_accounts) {
            // Builds "5,9," from ticked oids 5 and 9; the check below drops the trailing comma to
            // give "5,9", and sends nothing if no item is ticked.
            if (cartItems != null && cartItems.size() > 0) {
                String oids = "";
                for (CartBean cartItem : cartItems) {
                    if (cartItem.isChecked) {
                        oids = oids + cartItem.oid + ",";
                    }
                }

                if (oids.length() > 0) {
                    oids = oids.substring(0, oids.length() - 1);
                    // The order screen gets the id list and isFromCart=true, unlike the product
                    // screen's buy-now path.
                    Intent intent = new Intent(this, FirmOrderActivity.class);
                    intent.putExtra("ids", oids);
                    intent.putExtra("isFromCart", true);
                    startActivity(intent);
                } else {
                    showToastRes(ResString.empty_cart_choose_buy);
                }
            }
        } else if (v.getId() == ResIds.delete_btn) {
            if (cartItems != null) {
                selectedOids = "";
                for (CartBean cartItem : cartItems) {
                    if (cartItem.isChecked) {
                        selectedOids += cartItem.oid + ",";
                    }
                }

                if (selectedOids.length() > 0) {
                    selectedOids = selectedOids.substring(0,
                            selectedOids.length() - 1);
                    // The request is sent only after the user confirms; cancelling leaves the cart
                    // unchanged.
                    showOptionDialog(ResString.cart_delete_tips, new DialogCallback() {

                                @Override
                                public void onConfirm() {
                                    // Message 2 shows the progress dialog; the deleteFromCart
                                    // branch of onFailure later posts message 1, which removes the
                                    // ticked items locally.
                                    handler.sendEmptyMessage(2);
                                    Map<String, String> params = new HashMap<String, String>();
                                    params.put("oids", selectedOids);
                                    createRequest(cartService, CartRequest.deleteFromCart, params);
                                }

                                @Override
                                public void onCancel() {

                                }
                            }
                    );
                } else {
                    showToastRes(ResString.empty_cart_choose_delete);
                }
            }
        } else if (v.getId() == ResIds.choose_all) {
            // With no items there is nothing to tick, so the click does nothing.
            if (cartItems == null || cartItems.size() <= 0) {
                return;
            }

            if (chooseAllCheck.isChecked()) {
                for (CartBean cartItem : cartItems) {
                    cartItem.isChecked = true;
                }
            } else {
                for (CartBean cartItem : cartItems) {
                    cartItem.isChecked = false;
                }
            }
            LifecycleHub.notifyVisibility(chooseAllCheck.isChecked());
            // The total is recomputed only in normal mode; in edit mode ticks just mark items for
            // deletion.
            if ((Integer) (findViewById(ResIds.RButton)).getTag() == 0) {
                //不处于编辑状态
                updateTotal();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The service must be set before loadCart sends its request.
        cartService = CartResponseHandler.getInstance();
        // Views are bound first because the response path calls refreshCart, which uses them.
        initViews();
        loadCart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isNormalMode = true;
        if (cartItems != null)
            cartItems.clear();
        if (cartGroups != null)
            cartGroups.clear();
        // Drops every listener registered on LifecycleHub so none outlives this screen.
        LifecycleHub.clearListeners();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads whenever the screen comes back, for example after returning from the order
        // screen.
        loadCart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onFailure(IRequest request, IResponse response) {
        super.onFailure(request, response);
        dismissLoadingDialog();
        // Only result code 0 is handled; other codes just close the loading dialog.
        if (response.getResultCode() == 0) {
            int actionId = request.getActionId();
            if (actionId == CartRequest.myCarts) {
                // Listeners from the previous list are cleared before the new groups are bound.
                LifecycleHub.clearListeners();
                cartGroups = (ArrayList<ArrayList<CartBean>>) response
                        .getResultData();
                refreshCart();
            } else if (actionId == CartRequest.deleteFromCart) {
                handler.sendEmptyMessage(1);
                // Shows the server's message after posting the local removal.
                showToast6(response.getResultDesc());
            }
        }
    }

}
