/*
 * Renders a single order, a list of item beans whose order-level fields are read from the first
 * item, and drives that order's actions. viewType 5 picks a detail-style layout with order number
 * and times and no action buttons; any other value picks the list layout, where status, payStatus
 * and lpStatus decide the status text and up to two buttons. Button handlers confirm through a
 * dialog, then sendRequest hands an IRequest to a RequestInterceptor with this view as callback.
 * handleResponse is reached through onFailure, which posts it to the handler's thread, and it
 * branches on the request's action ID. The shared handler gets what 0 before a request, 1 when a
 * response is handled and 2 after a delete.
 */
package app.order.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.callback.ObjectCallback;
import app.pay.request.PayRequest;
import app.pay.response.PayResponseParser;
import app.owner.resource.ColorIds;
import app.task.DrawableRes;
import app.res3.LayoutRes;
import app.res9.ResIds;
import app.res9.ResString;
import app.orders.processor.OrdersProcessor;
import app.orders.request.OrderRequest;
import app.core.http.RequestFactory;
import app.core.http.RequestInterceptor;
import app.core.http.ResponseCallback;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.view.dialog.callback.DialogCallback;
import com.welvaza.baselib.mp.pay.enums.PayForModels;
import com.welvaza.baselib.utils.DateUtils2;
import com.welvaza.baselib.utils.ToastUtil;
import com.welvaza.baselib.view.dialog.AlertRadioDialog;
import com.welvaza.baselib.view.dialog.MessageDialog;
import com.welvaza.others.module.groupbuy.ui.GroupBuyDetailActivity;
import com.welvaza.others.module.orders.model.OrderItemBean;
import com.welvaza.others.module.orders.ui.OrdersDetailActivity;

import java.util.HashMap;
import java.util.List;

/**
 * 说明：订单列表中单个订单的界面
 */
public class OrderListView extends LinearLayout implements ResponseCallback {
    Context context;
    List<OrderItemBean> orderItems;
    /**
     * 5 selects the detail-style layout and group-buy item clicks; every other value uses the list
     * layout with action buttons.
     */
    int viewType;
    private TextView statusView;
    private TextView leftButton;
    private TextView rightButton;
    /**
     * Receives what codes 0, 1 and 2 from this view and runs posted response handling.
     */
    private Handler handler;
    
    
    /**
     * Builds the view at once; the handler must be non-null, because every action and response
     * uses it.
     */
    public OrderListView(Context context, List<OrderItemBean> orderItems, int intParam, Handler handler) {
        super(context);
        this.context = context;
        this.orderItems = orderItems;
        this.viewType = intParam;
        this.handler = handler;
        buildView();
    }

    private void buildView(){
        // An empty or null list leaves the view gone with no children and the status and button
        // fields null, so the public state methods must not be called on such a view.
        if (orderItems == null || orderItems.size() <= 0){
            setVisibility(View.GONE);
            return;
        }
        LinearLayout orderListLayout;
        if (viewType != 5) {
            orderListLayout = (LinearLayout)View.inflate(context,
                LayoutRes.my_order_item, null);
            // Only the list layout gets explicit full-width params; the detail layout keeps its
            // inflated params.
            orderListLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        } else {
            orderListLayout = (LinearLayout)View.inflate(context, LayoutRes.my_order_detail_item, null);
        }
        TextView seller = (TextView) orderListLayout.findViewById(ResIds.seller);
        statusView = (TextView) orderListLayout.findViewById(ResIds.status);
        LinearLayout layout = (LinearLayout) orderListLayout.findViewById(ResIds.orders_listview);
        TextView total = (TextView) orderListLayout.findViewById(ResIds.total);
        // The first item stands for the whole order: its trader name, status fields, order ID and
        // deductible are used.
        seller.setText(orderItems.get(0).traderName);
        if (viewType != 5) {
            LinearLayout layout1 = (LinearLayout) orderListLayout.findViewById(ResIds.layout1);
            leftButton = (TextView) orderListLayout.findViewById(ResIds.button1);
            rightButton = (TextView) orderListLayout.findViewById(ResIds.button2);
            //判断订单状态
            if (orderItems.get(0).status == 2) {
                showSuccessState();
            } else if (orderItems.get(0).status == 4) {
                showClosedState();
            } else if (orderItems.get(0).status == 7) {
                statusView.setText(ResString.orders_returning);
                hideButtons(layout1);
            } else if (orderItems.get(0).status == 9) {
                statusView.setText(ResString.orders_return_success);
                hideButtons(layout1);
            } else if (orderItems.get(0).status == 11) {
                statusView.setText(ResString.orders_return_fail);
                hideButtons(layout1);
            } else if (orderItems.get(0).payStatus == 0) {
                statusView.setText(ResString.orders_to_pay);
                leftButton.setVisibility(View.VISIBLE);
                leftButton.setText(ResString.pay);
                leftButton.setOnClickListener(new PayOrderListener());
                rightButton.setTag(orderItems.get(0).orderId);
                rightButton.setVisibility(View.VISIBLE);
                rightButton.setText(ResString.cancel_order);
                rightButton.setOnClickListener(new CancelOrderListener());
            } else if ((orderItems.get(0).payStatus == 1 || orderItems.get(0).payStatus == 4)
                && orderItems.get(0).lpStatus == 0) {
                statusView.setText(ResString.orders_to_deliver);
                hideButtons(layout1);
            } else if ((orderItems.get(0).payStatus == 1 || orderItems.get(0).payStatus == 4)
                && orderItems.get(0).lpStatus == 1) {
                statusView.setText(ResString.orders_to_receive);
                leftButton.setVisibility(View.VISIBLE);
                leftButton.setTag(orderItems.get(0).orderId);
                leftButton.setText(ResString.ensure_received);
                leftButton.setOnClickListener(new FinishOrderListener());
                rightButton.setVisibility(View.VISIBLE);
                rightButton.setText(ResString.return_order);
                rightButton.setTag(orderItems.get(0).orderId);
                rightButton.setOnClickListener(new ReturnOrderListener());
            }
        } else {
            TextView orderIdText = (TextView) orderListLayout.findViewById(ResIds.oder_id);
            TextView applyTime = (TextView) orderListLayout.findViewById(ResIds.apply_time);
            TextView timeTitle = (TextView) orderListLayout.findViewById(ResIds.time_title);
            TextView cancelTime = (TextView) orderListLayout.findViewById(ResIds.auto_cancel_time);
            // The detail layout shows the order number and times in place of the status text and
            // buttons.
            statusView.setVisibility(View.GONE);
            orderIdText.setText(orderItems.get(0).orderId);
            applyTime.setText(DateUtils2.trimSeconds(orderItems.get(0).orderDate));
            //判断订单状态
            if (orderItems.get(0).status == 2) {
                timeTitle.setText(ResString.firm_order_time_title);
                cancelTime.setText(DateUtils2.trimSeconds(orderItems.get(0).autoHandleTime));
            } else if (orderItems.get(0).status == 4) {
                timeTitle.setText(ResString.cancel_order_time_title);
                cancelTime.setText(DateUtils2.trimSeconds(orderItems.get(0).autoHandleTime));
            } else if (orderItems.get(0).status == 7) {
                timeTitle.setText(ResString.return_order_time_title);
                cancelTime.setText(DateUtils2.trimSeconds(orderItems.get(0).autoHandleTime));
            } else if (orderItems.get(0).status == 9) {
                timeTitle.setText(ResString.return_order_time_title);
                cancelTime.setText(DateUtils2.trimSeconds(orderItems.get(0).autoHandleTime));
            } else if (orderItems.get(0).status == 11) {
                timeTitle.setText(ResString.return_order_time_title);
                cancelTime.setText(DateUtils2.trimSeconds(orderItems.get(0).autoHandleTime));
            } else if (orderItems.get(0).payStatus == 0) {
                // The unpaid case leaves the time title as laid out and only fills in the time.
                cancelTime.setText(DateUtils2.trimSeconds(orderItems.get(0).autoHandleTime));
            } else if ((orderItems.get(0).payStatus == 1 || orderItems.get(0).payStatus == 4)
                && orderItems.get(0).lpStatus == 0) {
                // Paid and lpStatus 0 has no time to show, so the whole time row is hidden.
                orderListLayout.findViewById(ResIds.time_layout).setVisibility(View.GONE);
            } else if ((orderItems.get(0).payStatus == 1 || orderItems.get(0).payStatus == 4)
                && orderItems.get(0).lpStatus == 1) {
                timeTitle.setText(ResString.auto_firm_receive_time_title);
                cancelTime.setText(DateUtils2.trimSeconds(orderItems.get(0).autoHandleTime));
            }
        }
        
        double sum = 0;
        for (OrderItemBean gb : orderItems) {
            RelativeLayout item = (RelativeLayout) View.inflate(context, LayoutRes.my_order_item_item, null);
            // 点击进入订单详情
            if (viewType != 5) {
                // List rows carry the order ID and detail rows the whole bean;
                // OrderItemClickListener reads the bean only when viewType is 5.
                item.setTag(gb.orderId);
            } else {
                item.setTag(gb);
            }
            item.setOnClickListener(new OrderItemClickListener());
            ImageView img = (ImageView) item.findViewById(ResIds.img);
            // 名称
            TextView name = (TextView) item.findViewById(ResIds.name);
            // 价格
            TextView price = (TextView) item.findViewById(ResIds.price);
            // 数量
            TextView number = (TextView) item.findViewById(ResIds.number);
            // 规格
            TextView spec = (TextView) item.findViewById(ResIds.specName);
            double _price = gb.salePrice;
            double _amount = gb.quantity;
            // Each item adds salePrice times quantity: 12.5 times 2 adds 25.0.
            sum += _amount * _price;
            name.setText(gb.offerName);
            price.setText(Double.toString(gb.salePrice) + "元");
            number.setText(Integer.toString(gb.quantity));
            spec.setText(gb.specName);
            layout.addView(item);
            ImageLoaderFacade.loadWithPlaceholderSized(context, img, "https://images.example/small" + gb.mainImage , DrawableRes.pic_default_170x120);
        }

        // The first item's deductible is subtracted once for the whole order, and a negative
        // result is shown as 0.00: a 25.0 sum with a deductible of 30 shows 0.00.
        double _sum = sum - orderItems.get(0).deductible;
        total.setText(String.format("%.2f元", _sum >= 0 ? _sum : 0));
        addView(orderListLayout);
    }
    
    /**
     * Description 显示订单已关闭状态
     */
    public void showClosedState(){
        // Also used after a successful cancel; it sets the right button's tag and replaces its
        // listener with delete, and hides the left button.
        statusView.setText(ResString.orders_closed);
        leftButton.setVisibility(View.GONE);
        rightButton.setTag(orderItems.get(0).orderId);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText(ResString.delete_order);
        rightButton.setOnClickListener(new DeleteOrderListener());
    }

    /**
     * Description 显示订单交易成功状态
     */
    public void showSuccessState(){
        // Also used after a successful receipt confirmation; both buttons end up tagged with the
        // order ID, the right one for return and the grey left one for delete.
        statusView.setText(ResString.orders_sucess);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText(ResString.return_order);
        rightButton.setTag(orderItems.get(0).orderId);
        rightButton.setOnClickListener(new ReturnOrderListener());
        leftButton.setTag(orderItems.get(0).orderId);
        leftButton.setBackgroundResource(DrawableRes.oder_list_btn_gray);
        leftButton.setTextColor(getContext().getResources().getColor(ColorIds.gray1));
        leftButton.setText(ResString.delete_order);
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setOnClickListener(new DeleteOrderListener());
    }

    /**
     * Description 隐藏按钮
     * @param layout 按钮容器
     */
    public void hideButtons(LinearLayout layout){
        // Hides the row container and each button; the button fields must already be assigned,
        // which only happens in the list layout.
        layout.setVisibility(View.GONE);
        leftButton.setVisibility(View.GONE);
        rightButton.setVisibility(View.GONE);
    }
    
    /**
     * 说明:查看订单详情按钮点击回调
     */
    class OrderItemClickListener implements OnClickListener{

        @Override
        public void onClick(View v) {
            //全部订单界面
            if (viewType != 5) {
                // Every row of a list-layout order opens the same detail screen, using the first
                // item's order ID, not the row's tag.
                Intent intent2 = new Intent();
                intent2.setClass(context, OrdersDetailActivity.class);
                intent2.putExtra("orderID", orderItems.get(0).orderId);
                context.startActivity(intent2);
            } else {  //我的团购列表
                // In the detail layout the row tag is the whole item bean, so each row opens its
                // own group-buy detail.
                OrderItemBean item = (OrderItemBean) v.getTag();
                Intent intent3 = new Intent(context, GroupBuyDetailActivity.class);
                intent3.putExtra("extra_data1", item.gbId);
                intent3.putExtra("extra_data2", item.specId);
                context.startActivity(intent3);
            }
        }

    }
    
    /**
     * 说明:删除订单按钮点击回调
     */
    class DeleteOrderListener implements OnClickListener{
        @Override
        public void onClick(final View v) {
          //删除 订单
            MessageDialog.Builder builder = new MessageDialog.Builder(context);
            // 删除订单弹框提示,确认回调
            builder.setListener(new DialogCallback() {

                @Override
                public void onConfirm() {
                    // what 0 is sent before each request, and handleResponse sends what 1 once a
                    // response is handled.
                    handler.sendEmptyMessage(0);
                    HashMap<String, String> param = new HashMap<String, String>();
                    // The tag was set to the order ID by showClosedState or showSuccessState.
                    param.put("orderId", (String) v.getTag());
                    param.put("status", "5");
                    param.put("returnId", "");
                    sendRequest(OrdersProcessor.getInstance(), OrderRequest.STATUS_DELETE, param);
                }

                @Override
                public void onCancel() {
                }
            });
            builder.setLeftText(ResString.delete_order_tip);
            builder.setRightText(ResString.cancel);
            builder.setMessage(ResString.ok);
            builder.setCancelable2(true);
            builder.build().show();
        }
        
    }
    
    /**
     * 说明:订单确认收货按钮点击回调
     */
    class FinishOrderListener implements OnClickListener{
        @Override
        public void onClick(final View v) {
            //确认收货 订单
            MessageDialog.Builder builder = new MessageDialog.Builder(context);
            // 订单确认收货弹框提示,确认回调
            builder.setListener(new DialogCallback() {
                @Override
                public void onConfirm() {
                    handler.sendEmptyMessage(0);
                    HashMap<String, String> param = new HashMap<String, String>();
                    param.put("orderId", (String) v.getTag());
                    param.put("status", "2");
                    param.put("returnId", "");
                    sendRequest(OrdersProcessor.getInstance(), OrderRequest.STATUS_CONFIRM_RECEIPT, param);
                }

                @Override
                public void onCancel() {
                }
            });
            builder.setLeftText(ResString.finish_order_tip);
            builder.setRightText(ResString.cancel);
            builder.setMessage(ResString.ok);
            builder.setCancelable2(true);
            builder.build().show();
        }
    }
    
    /**
     * 说明:订单退货按钮点击回调
     */
    class ReturnOrderListener implements OnClickListener{

        @Override
        public void onClick(final View v) {
            MessageDialog.Builder builder = new MessageDialog.Builder(context);
            // 退货弹框提示,确认回调
            builder.setListener(new DialogCallback() {

                @Override
                public void onConfirm() {
                    handler.sendEmptyMessage(0);
                    // The map is typed with Object values, but handleResponse casts it to a
                    // String-valued map, so only String values may be put in it.
                    HashMap<String, Object> param = new HashMap<String, Object>();
                    // A return takes two steps. First comes a dictionary query of reasons, tagged
                    // with STATUS_RETURN. Then handleResponse sends STATUS_RETURN with the
                    // chosen reason.
                    param.put("requestId", Integer.toString(OrderRequest.STATUS_RETURN));
                    // The tag holds the order ID as a String, set when the return button was
                    // configured.
                    param.put("orderId", v.getTag());
                    sendRequest(OrdersProcessor.getInstance(), OrderRequest.DICTIONARY_QUERY, param);
                }

                @Override
                public void onCancel() {
                }
            });
            builder.setLeftText(ResString.return_order_tip);
            builder.setRightText(ResString.cancel);
            builder.setMessage(ResString.ok);
            builder.setCancelable2(true);
            builder.build().show();
        }
        
    }
    
    /**
     * 说明:取消订单按钮点击回调
     */
    class CancelOrderListener implements OnClickListener{
        @Override
        public void onClick(View v) {
            //取消 订单
            handler.sendEmptyMessage(0);
            HashMap<String,String> param = new HashMap<String,String>();
            param.put("requestId", Integer.toString(OrderRequest.ORDER_DELETE));
            param.put("orderId", (String)v.getTag());
            sendRequest(OrdersProcessor.getInstance(), OrderRequest.DICTIONARY_QUERY, param);
        }
    }
    
    /**
     * 说明:订单付款按钮点击回调
     */
    class PayOrderListener implements OnClickListener{
        @Override
        public void onClick(View v) {
            //去付款
            MessageDialog.Builder builder = new MessageDialog.Builder(context);
            // 订单付款弹框提示,确认回调
            builder.setListener(new DialogCallback() {
                @Override
                public void onConfirm() {
                    handler.sendEmptyMessage(0);
                    // The request data is the bare order ID string, which handleResponse forwards
                    // to the payment-method screen if the check succeeds.
                    sendRequest(PayResponseParser.getInstance(), PayRequest.CHECK_ORDER_PAYMENT_STATUS, orderItems.get(0).orderId);
                }

                @Override
                public void onCancel() {
                }
            });
            builder.setLeftText(ResString.pay_order_tip);
            builder.setRightText(ResString.cancel);
            builder.setMessage(ResString.ok);
            builder.setCancelable2(true);
            builder.build().show();
        }
        
    }
    
    /**
     * Description:发送请求
     * @param param 参数封装
     * @param action	解析action
     * @return IRequest
     */
    protected IRequest sendRequest(RequestInterceptor requestIntercetor, int action, Object param) {
        // Registers this view as the response callback, so results come back to this view's
        // callback methods.
        return sendRequest(requestIntercetor, action, param, this);
    }

    /**
     * Description:发送请求
     * @param processor	 拦截器
     * @param action	解析action
     * @param param	参数
     * @param callback	ResponseCallback
     */
    protected IRequest sendRequest(RequestInterceptor processor,
            int action, Object param, ResponseCallback callback) {
        // Every request is named after this class, so cancelRequests, which passes the same name,
        // targets requests from all OrderListView instances.
        IRequest request = new IRequest(OrderListView.class.getCanonicalName());
        request.setActionId(action);
        request.setRequestData(param);
        request.setResponseListener(callback);
        // The interceptor takes over sending the request; the returned object is only a handle for
        // the caller.
        processor.onRequestCreated(request);
        return request;
    }
    
    @Override
    public void onSuccess2(IRequest iRequest, IResponse iResponse) {
    }

    @Override
    public void onFailure(final IRequest iRequest, final IResponse iResponse) {
        // Posting moves handleResponse onto the handler's thread before any view is touched.
        handler.post(new Runnable(){ 
            @Override
            public void run() {
                handleResponse(iRequest, iResponse);
            }
        });
    }

    /**
     * Description:取消当前界面请求
     */
    public void cancelRequests() {
        RequestFactory.cancelRequests(OrderListView.class.getCanonicalName());
    }

    /**
     * 说明:处理请求结果
     * @param request
     * @param response
     */
    protected void handleResponse(IRequest request, IResponse response){
        // what 1 is sent for every response, success or not, balancing the what 0 sent before the
        // request.
        handler.sendEmptyMessage(1);
        // A result code of 0 counts as success; any other code only shows the server's description
        // in a toast.
        if(response.getResultCode() == 0) {
            int action = request.getActionId();
            //删除订单
            if(action == OrderRequest.STATUS_DELETE){
                Message msg = new Message();
                // what 2 with arg1 set to viewType tells the handler which list the deleted order
                // belonged to.
                msg.what = 2;
                msg.arg1 = viewType;
                handler.sendMessage(msg);
                ToastUtil.showToast(response.getResultDesc());
            }else if(action == OrderRequest.ORDER_DELETE){
                //隐藏支付按钮
                showClosedState();
                ToastUtil.showToast(response.getResultDesc());
            }else if(action == OrderRequest.STATUS_CONFIRM_RECEIPT){
                //确认收货成功
                showSuccessState();
                ToastUtil.showToast(response.getResultDesc());
            }else if (action == PayRequest.CHECK_ORDER_PAYMENT_STATUS) {
                //去付款
                Intent intent = new Intent("com.ganglian.uhome.action.PAY_METHOD_SELECT");
                intent.putExtra("extra_data1", PayForModels.ORDERS.getValue());
                // The request data is the order ID string sent by PayOrderListener.
                intent.putExtra("extra_data2", (String) (request.getRequestData()));
                context.startActivity(intent);
            }else if(action == OrderRequest.DICTIONARY_QUERY){
                //获取字典数据
                final HashMap<String, String> params = (HashMap<String, String>) request.getRequestData();
                AlertRadioDialog.show(context, new ObjectCallback(){

                    @Override
                    public void accept(Object obj) {
                        //取消
                        if(params.get("requestId").equals(Integer.toString(OrderRequest.ORDER_DELETE))) {
                            // Cancel sends a single string path: order ID "X" and reason 3 give
                            // "X.json?returnId=3".
                            String param = params.get("orderId") + ".json?returnId="+obj;
                            sendRequest(OrdersProcessor.getInstance(), OrderRequest.ORDER_DELETE, param);
                        } else {
                            //退货
                            params.put("returnId", Integer.toString((Integer) obj));
                            // Status "7" is the code that buildView shows as returning.
                            params.put("status", "7");
                            sendRequest(OrdersProcessor.getInstance(), OrderRequest.STATUS_RETURN, params);
                        }
                    }
                    
                }, params.get("requestId").equals(Integer.toString(OrderRequest.ORDER_DELETE)) ? ResString.choose_cancel_reason_tip : ResString.choose_return_reason_tip,
                        (List) (response.getResultData()), true);
            } else if (action == OrderRequest.STATUS_RETURN) {//退货后的操作
                statusView.setText(ResString.orders_returning);
                // Child 0 is the layout added in buildView, so the button row is found again there
                // to hide it.
                LinearLayout layout1 = (LinearLayout) getChildAt(0).findViewById(ResIds.layout1);
                hideButtons(layout1);
            }
        } else {
            ToastUtil.showToast(response.getResultDesc());
        }
    }
}
