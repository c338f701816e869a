/*
 * Shows one order's detail screen and runs the actions a user can take on it. onCreate and
 * onRestart request ORDER_DETAIL for the orderId from the intent. The reply arrives in onFailure,
 * which dispatches on the request's action id. bindOrderDetail then picks a state from the first
 * OrderItemBean, sets the status text and wires leftButton and rightButton to the confirm-dialog
 * listeners. Each listener shows a loading dialog through handler message 0 and sends a request
 * whose reply returns to onFailure, which posts message 1 to close it. Cancelling and returning
 * take two round trips: a DICTIONARY_QUERY for reasons, then the real request carrying the chosen
 * reason.
 */
package com.welvaza.others.module.orders.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.callback.ObjectCallback;
import app.pay.response.PayResponseParser;
import app.pay.request.PayRequest;
import app.userdata.UserDataStore;
import app.owner.resource.ColorIds;
import app.res5.DrawableRes2;
import app.res3.LayoutRes;
import app.res9.ResIds;
import app.res9.ResString;
import app.orders.processor.OrdersProcessor;
import app.orders.request.OrderRequest;
import app.order.view.OrderListView;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.view.dialog.callback.DialogCallback;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.mp.pay.enums.PayForModels;
import com.welvaza.baselib.view.dialog.AlertRadioDialog;
import com.welvaza.others.module.orders.model.OrderItemBean;

import java.util.HashMap;
import java.util.List;

/**
 * 订单详情
 */

public class OrdersDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Found once by initViews and reused on every rebind, so initViews must run in onCreate before
     * any reply can touch these views.
     */
    TextView statusView;
    TextView addressView;
    TextView consigneeView;
    TextView phoneView;
    LinearLayout orderLayout;

    RelativeLayout bottomLayout;
    TextView leftButton;
    TextView rightButton;

    /**
     * Read from the "orderID" intent extra in onCreate. It is the path of the detail request and
     * the orderId sent by the cancel, return and pay listeners.
     */
    private String orderId;
    /**
     * Reply of the last ORDER_DETAIL request. Only element 0 is read, for address, state and the
     * order id put in button tags, so the show*State methods need this list loaded and non-empty.
     */
    private List<OrderItemBean> orderItems;
    /**
     * Current view of the order's items. It is replaced on each bind and told to cancel its
     * requests in onDestroy.
     */
    private OrderListView orderAdapter;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:// 显示进度框
                    showLoadingDialog(false, getResources().getString(ResString.creating));
                    displayLoadingDialog();
                    break;
                case 1:// 关闭进度框
                    dismissLoadingDialog();
                    break;
            }
        }
    };

    /**
     * Confirming does not cancel yet. It only asks for the cancel reasons with DICTIONARY_QUERY,
     * tagged with requestId ORDER_DELETE so that onFailure picks the cancel prompt and the
     * ORDER_DELETE follow-up.
     */
    View.OnClickListener cancelListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            showOptionDialog(ResString.cancel_order_tip, new DialogCallback() {
                @Override
                public void onConfirm() {
                    handler.sendEmptyMessage(0);
                    HashMap<String, String> param = new HashMap<String, String>();
                    param.put("requestId", Integer.toString(OrderRequest.ORDER_DELETE));
                    param.put("orderId", orderId);
                    createRequest(OrdersProcessor.getInstance(), OrderRequest.DICTIONARY_QUERY, param);
                }

                @Override
                public void onCancel() {
                }
            });
        }
    };

    /**
     * Same two-step flow as cancelling, but tagged with STATUS_RETURN, so the chosen reason is
     * sent as a return request.
     */
    View.OnClickListener returnListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            showOptionDialog(ResString.return_order_tip, new DialogCallback() {
                @Override
                public void onConfirm() {
                    handler.sendEmptyMessage(0);
                    HashMap<String, String> param = new HashMap<String, String>();
                    param.put("requestId", Integer.toString(OrderRequest.STATUS_RETURN));
                    param.put("orderId", orderId);
                    createRequest(OrdersProcessor.getInstance(), OrderRequest.DICTIONARY_QUERY, param);
                }

                @Override
                public void onCancel() {

                }
            });
        }
    };

    /**
     * Takes the order id from the clicked view's tag, so it depends on showClosedState or
     * showSuccessState having tagged that button. It sends status "5" with an empty returnId, and
     * a successful reply finishes the screen.
     */
    View.OnClickListener deleteListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            showOptionDialog(ResString.delete_order_tip, new DialogCallback() {
                @Override
                public void onConfirm() {
                    handler.sendEmptyMessage(0);
                    HashMap<String, String> param = new HashMap<String, String>();
                    param.put("orderId", (String) view.getTag());
                    param.put("status", "5");
                    param.put("returnId", "");
                    createRequest(OrdersProcessor.getInstance(), OrderRequest.STATUS_DELETE, param);
                }

                @Override
                public void onCancel() {

                }
            });
        }
    };

    /**
     * Confirms receipt with status "2", using the id that showReceiveState put in the tag. On
     * success the screen switches to the success state and toasts the server's description.
     */
    View.OnClickListener finishListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            showOptionDialog(ResString.finish_order_tip, new DialogCallback() {
                @Override
                public void onConfirm() {
                    handler.sendEmptyMessage(0);
                    HashMap<String, String> param = new HashMap<String, String>();
                    param.put("orderId", (String) view.getTag());
                    param.put("status", "2");
                    param.put("returnId", "");
                    createRequest(OrdersProcessor.getInstance(), OrderRequest.STATUS_CONFIRM_RECEIPT, param);
                }

                @Override
                public void onCancel() {

                }
            });
        }
    };

    /**
     * Only checks the payment status of orderId here. The pay-method screen is opened from
     * onFailure, and only when this check succeeds.
     */
    View.OnClickListener payListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            showOptionDialog(ResString.pay_order_tip, new DialogCallback() {
                @Override
                public void onConfirm() {
                    handler.sendEmptyMessage(0);
                    createRequest(PayResponseParser.getInstance(), PayRequest.CHECK_ORDER_PAYMENT_STATUS, orderId);
                }

                @Override
                public void onCancel() {

                }
            });
        }
    };

    @Override
    protected int getLayoutId() {
        return LayoutRes.my_order_detail;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResIds.LButton) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.orderId = getIntent().getStringExtra("orderID");
        initViews();
        showLoadingDialog(true, getResources().getString(ResString.loading));
        displayLoadingDialog();
        // The order id is sent with ".json" appended, so id 123 is requested as "123.json".
        createRequest(OrdersProcessor.getInstance(), OrderRequest.ORDER_DETAIL, orderId + ".json");
    }

    @Override
    protected void onDestroy() {
        if (orderAdapter != null) {
            orderAdapter.cancelRequests();
            orderAdapter = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        // Coming back to this screen, for example from the pay-method screen started in onFailure,
        // requests the detail again so the status and buttons are rebuilt from the server's data.
        super.onRestart();
        showLoadingDialog(true, getResources().getString(ResString.loading));
        displayLoadingDialog();
        createRequest(OrdersProcessor.getInstance(), OrderRequest.ORDER_DETAIL, orderId + ".json");
    }

    @Override
    public void onFailure(IRequest request, IResponse response) {
        super.onFailure(request, response);
        handler.sendEmptyMessage(1);
        if (response.getResultCode() == 0) {
            int account = request.getActionId();
            if (account == OrderRequest.ORDER_DETAIL) {
                // A null or empty list leaves the screen as it was.
                orderItems = (List<OrderItemBean>) response.getResultData();
                if (orderItems != null && orderItems.size() > 0) {
                    bindOrderDetail();
                }
            } else if (account == OrderRequest.ORDER_DELETE) {
                // A successful cancel shows the closed state, reusing orderItems from the earlier
                // detail load for the delete button's tag.
                showClosedState();
            } else if (account == OrderRequest.STATUS_DELETE) {
                finish();
            } else if (account == OrderRequest.STATUS_CONFIRM_RECEIPT) {
                showSuccessState();
                showToast(response.getResultDesc());
            } else if (account == PayRequest.CHECK_ORDER_PAYMENT_STATUS) {
                Intent i = new Intent("com.ganglian.uhome.action.PAY_METHOD_SELECT");
                i.putExtra("extra_data1", PayForModels.ORDERS.getValue());
                // The request data here is the orderId string that payListener passed.
                i.putExtra("extra_data2", (String) request.getRequestData());
                startActivity(i);
            } else if (account == OrderRequest.DICTIONARY_QUERY) {
                // The request's own param map tells which listener asked. The user picks from the
                // returned reason list, and obj is cast to Integer as the reason id. For a cancel,
                // the id and reason are packed into one key: orderId 123 and reason 2 give key
                // "123.json?returnId" with value "2", sent as ORDER_DELETE. For a return, the same
                // map gains returnId and status "7" and is sent as STATUS_RETURN.
                final HashMap<String, String> params = (HashMap<String, String>) request.getRequestData();
                AlertRadioDialog.show(OrdersDetailActivity.this, new ObjectCallback() {
                    @Override
                    public void accept(Object obj) {
                        if (params.get("requestId").equals(Integer.toString(OrderRequest.ORDER_DELETE))) {
                            HashMap<String, String> param = new HashMap<String, String>();
                            param.put(params.get("orderId") + ".json?returnId", Integer.toString((Integer) obj));
                            createRequest(OrdersProcessor.getInstance(), OrderRequest.ORDER_DELETE, param);
                        } else {
                            params.put("returnId", Integer.toString((Integer) obj));
                            params.put("status", "7");
                            createRequest(OrdersProcessor.getInstance(), OrderRequest.STATUS_RETURN, params);
                        }
                    }
                }, params.get("requestId").equals(Integer.toString(OrderRequest.ORDER_DELETE)) ? ResString.choose_cancel_reason_tip : ResString.choose_return_reason_tip, (List) response.getResultData(), true);
            } else if (account == OrderRequest.STATUS_RETURN) {
                // A return in progress hides the whole action bar and clears the scroll view's
                // padding, the same as status 7 in bindOrderDetail.
                statusView.setText(ResString.orders_returning);
                bottomLayout.setVisibility(View.GONE);
                findViewById(ResIds.order_sc).setPadding(0, 0, 0, 0);
            }
        } else {
            showToast(response.getResultDesc());
        }
    }

    private void initViews() {

        // The view with id LButton is the top button. It shows the order_detail text and sends
        // clicks to onClick, which finishes the activity.
        Button rButton = (Button) findViewById(ResIds.LButton);

        statusView = (TextView) findViewById(ResIds.order_status);

        addressView = (TextView) findViewById(ResIds.address);
        consigneeView = (TextView) findViewById(ResIds.name);
        phoneView = (TextView) findViewById(ResIds.phone);

        orderLayout = (LinearLayout) findViewById(ResIds.order_layout);

        bottomLayout = (RelativeLayout) findViewById(ResIds.bottom_layout);

        leftButton = (TextView) findViewById(ResIds.btn_left);
        rightButton = (TextView) findViewById(ResIds.btn_right);

        rButton.setText(ResString.order_detail);
        rButton.setVisibility(View.VISIBLE);
        rButton.setOnClickListener(this);
    }


    /**
     * Fills the screen from orderItems.get(0). Branches are tried in order, so the order status
     * wins over payment state: status 2, 4, 7, 9 and 11 are checked first, and only otherwise do
     * payStatus and lpStatus decide. For example, status 2 with payStatus 0 shows the success
     * state, not the pay buttons. A combination that matches no branch leaves the status text and
     * buttons as they were.
     */
    private void bindOrderDetail() {
        UserDataStore.getInstance().getUser();
        addressView.setText(orderItems.get(0).address);
        consigneeView.setText(orderItems.get(0).consignee);
        phoneView.setText(orderItems.get(0).phone);
        if (orderItems.get(0).status == 2) {
            showSuccessState();
        } else if (orderItems.get(0).status == 4) {
            showClosedState();
        } else if (orderItems.get(0).status == 7) {
            statusView.setText(ResString.orders_returning);
            bottomLayout.setVisibility(View.GONE);
            findViewById(ResIds.order_sc).setPadding(0, 0, 0, 0);
        } else if (orderItems.get(0).status == 9) {
            statusView.setText(ResString.orders_return_success);
            bottomLayout.setVisibility(View.GONE);
            findViewById(ResIds.order_sc).setPadding(0, 0, 0, 0);
        } else if (orderItems.get(0).status == 11) {
            statusView.setText(ResString.orders_return_fail);
            bottomLayout.setVisibility(View.GONE);
            findViewById(ResIds.order_sc).setPadding(0, 0, 0, 0);
        } else if (orderItems.get(0).payStatus == 0) {
            statusView.setText(ResString.orders_to_pay);

            leftButton.setText(ResString.cancel_order);
            leftButton.setTag(orderItems.get(0).orderId);
            leftButton.setOnClickListener(cancelListener);

            rightButton.setText(ResString.pay);
            rightButton.setTag(orderItems.get(0).orderId);
            rightButton.setOnClickListener(payListener);

        } else if ((orderItems.get(0).payStatus == 1 || orderItems.get(0).payStatus == 4) && orderItems.get(0).lpStatus == 0) {
            statusView.setText(ResString.orders_to_deliver);
            bottomLayout.setVisibility(View.GONE);
            findViewById(ResIds.order_sc).setPadding(0, 0, 0, 0);
        } else if ((orderItems.get(0).payStatus == 1 || orderItems.get(0).payStatus == 4) && orderItems.get(0).lpStatus == 1) {
            showReceiveState();
        }
        // The description and audit reply sections are only ever made visible when their text is
        // present; nothing here hides them again on a later bind.
        if (!TextUtils.isEmpty(orderItems.get(0).desc)) {
            findViewById(ResIds.line2).setVisibility(View.VISIBLE);
            findViewById(ResIds.desc_txt).setVisibility(View.VISIBLE);
            TextView descView = (TextView) findViewById(ResIds.desc);
            descView.setVisibility(View.VISIBLE);
            descView.setText(orderItems.get(0).desc);
        }
        if (!TextUtils.isEmpty(orderItems.get(0).auditReply)) {
            findViewById(ResIds.order_reply_layout).setVisibility(View.VISIBLE);
            TextView replyView = (TextView) findViewById(ResIds.order_reply);
            replyView.setText(orderItems.get(0).auditReply);
        }
        // Clearing first stops a rebind after onRestart from stacking a second item list under the
        // first.
        orderLayout.removeAllViews();
        orderAdapter = new OrderListView(this, orderItems, 5, handler);
        orderLayout.addView(orderAdapter);
    }

    /**
     * Closed order: only delete remains, on the left button with the order id as its tag, and the
     * right button is hidden.
     */
    private void showClosedState() {
        statusView.setText(ResString.orders_closed);
        leftButton.setText(ResString.delete_order);
        leftButton.setTag(orderItems.get(0).orderId);
        leftButton.setOnClickListener(deleteListener);
        rightButton.setVisibility(View.GONE);
    }

    /**
     * Completed order: delete moves to a gray right button, and return goes on the left. Both
     * buttons are made visible, which undoes the GONE that showClosedState sets on the right one.
     * The left button gets no tag, because returnListener reads the orderId field.
     */
    private void showSuccessState() {
        statusView.setText(ResString.orders_sucess);
        rightButton.setText(ResString.delete_order);
        rightButton.setTag(orderItems.get(0).orderId);
        rightButton.setOnClickListener(deleteListener);
        rightButton.setBackgroundResource(DrawableRes2.order_detail_toolbar_btn_gray);
        rightButton.setTextColor(getResources().getColor(ColorIds.gray1));
        leftButton.setText(ResString.return_order);
        leftButton.setOnClickListener(returnListener);
        rightButton.setVisibility(View.VISIBLE);
        leftButton.setVisibility(View.VISIBLE);
    }

    /**
     * Awaiting receipt: return goes on the left and confirm receipt on the right, both tagged with
     * the order id.
     */
    private void showReceiveState() {
        statusView.setText(ResString.orders_to_receive);
        leftButton.setText(ResString.return_order);
        leftButton.setTag(orderItems.get(0).orderId);
        leftButton.setOnClickListener(returnListener);
        rightButton.setText(ResString.ensure_received);
        rightButton.setTag(orderItems.get(0).orderId);
        rightButton.setOnClickListener(finishListener);
    }

}
