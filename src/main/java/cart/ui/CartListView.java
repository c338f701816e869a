/*
 * Shows one shop's cart rows under a shop checkbox, with a total price, and sends quantity
 * updates. The constructor registers with LifecycleHub and builds the rows. The hub callbacks
 * select or clear all rows (onVisible, onHidden) and show or hide the quantity editors (onResume,
 * onPause). Minus, plus and the quantity dialog each put a delta under cart_update_num on the
 * row's number view and post an updateCart request for bean.nums plus that delta. On code 0,
 * onFailure writes the sent nums into matching beans and rows and recomputes the total.
 */
package cart.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.callback.ObjectCallback;
import app.res5.DrawableRes2;
import app.res3.LayoutRes;
import app.res9.ResIds;
import app.ui.lifecycle.LifecycleHub;
import app.cart.endpoints.CartRequest;
import cart.response.CartResponseHandler;

import com.framework.imgloader.loader.ImageLoaderHelper;
import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.utils.ToastUtil;
import com.welvaza.baselib.view.BaseNetRequestLinearLayout;
import com.welvaza.others.module.cart.model.CartBean;
import com.welvaza.others.module.cart.ui.ShoppingCartActivity;
import com.welvaza.others.module.groupbuy.ui.GroupBuyDetailActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CartListView extends BaseNetRequestLinearLayout implements View.OnClickListener, LifecycleHub.LifecycleListener, DialogInterface.OnDismissListener, ObjectCallback {
    private List<CartBean> cartBeans;
    Context context;
    TextView totalView;
    CheckBox shopCheckBox;
    /**
     * Row layouts are kept in the same order as cartBeans, so index i addresses the same item in
     * both lists. The list stays null when the cart is empty.
     */
    private List<RelativeLayout> itemLayouts;
    /**
     * This Handler receives empty messages 0, 2 and 3 from the click and reply paths.
     */
    private Handler handler;

    public CartListView(Context context, List<CartBean> cartBeans, Handler handler) {
        super(context);
        this.context = context;
        this.cartBeans = cartBeans;
        this.handler = handler;
        // The listener is registered before the rows exist. Every hub callback checks itemLayouts
        // for null, so an early call does nothing.
        LifecycleHub.addListener(this);
        buildCartView();
    }
    
    /**
     * Relies on buildCartView having set shopCheckBox and itemLayouts first. Tags link the views:
     * the checkbox, number view and row carry the bean, while minus and plus carry the number
     * view, so click handlers reach the bean in two steps.
     */
    private View createItemView(CartBean bean){
        RelativeLayout itemLayout = (RelativeLayout) View.inflate(getContext(), LayoutRes.cart_item_item, null);
        CheckBox cb = (CheckBox) itemLayout.findViewById(ResIds.order_checkbox);
        ImageView imgView = (ImageView) itemLayout.findViewById(ResIds.img);
        TextView nameView = (TextView) itemLayout.findViewById(ResIds.name);
        TextView priceView = (TextView) itemLayout.findViewById(ResIds.price);
        TextView numberView = (TextView) itemLayout.findViewById(ResIds.number);
        TextView minusBtn = (TextView) itemLayout.findViewById(ResIds.minus_btn);
        TextView addBtn = (TextView) itemLayout.findViewById(ResIds.add_btn);
        if(bean.isChecked){
            cb.setChecked(true);
        }else{
            cb.setChecked(false);
            // Any unchecked row clears the shop checkbox.
            shopCheckBox.setChecked(false);
        }
        numberView.setText(Integer.toString(bean.nums));
        // Normal mode hides the editors and makes the number unclickable. Otherwise a tap on the
        // number opens CartAmountDialog.
        if(ShoppingCartActivity.isNormalMode){
            numberView.setBackgroundResource(0);
            numberView.setOnClickListener(null);
            minusBtn.setVisibility(View.GONE);
            addBtn.setVisibility(View.GONE);
        }else{
            numberView.setBackgroundResource(DrawableRes2.store_numberbox);
            numberView.setOnClickListener(this);
            minusBtn.setVisibility(View.VISIBLE);
            addBtn.setVisibility(View.VISIBLE);
        }
        nameView.setText(bean.gbName);
        priceView.setText(bean.price+"元");
        ImageLoaderHelper.loadImage(context, imgView, "https://images.shop.example/small" + bean.mainImage, DrawableRes2.pic_default_170x120);

        cb.setTag(bean);
        numberView.setTag(bean);
        minusBtn.setTag(numberView);
        addBtn.setTag(numberView);
        itemLayout.setTag(bean);
        
        cb.setOnClickListener(this);
        minusBtn.setOnClickListener(this);
        addBtn.setOnClickListener(this);
        itemLayout.setOnClickListener(itemClickListener);
        
        itemLayouts.add(itemLayout);
        return itemLayout;
    }
    
    /**
     * Sums price × nums over all beans, checked or not, formatted to two decimals: 12.5×2 + 3×1
     * gives "28.00".
     */
    private void updateTotalPrice(){
        double total = 0;
        for (CartBean bean : cartBeans) {
            total += bean.price * bean.nums;
        }
        DecimalFormat df = new DecimalFormat("0.00");
        totalView.setText(df.format(total));
    }

    /**
     * 构建购物车视图
     */
    private void buildCartView() {
        if (null != cartBeans && cartBeans.size() > 0) {
            LinearLayout cartLayout = (LinearLayout) View.inflate(context, LayoutRes.cart_item, null);
            shopCheckBox = (CheckBox) cartLayout.findViewById(ResIds.checkbox);
            LinearLayout itemsLayout = (LinearLayout) cartLayout.findViewById(ResIds.linearlayout);
            totalView = (TextView) cartLayout.findViewById(ResIds.total);
            
            // The shop name is taken from the first bean only.
            shopCheckBox.setText(cartBeans.get(0).businessName);
            shopCheckBox.setOnClickListener(this);
            double total = 0;
            // itemLayouts must exist before the loop, because createItemView appends to it.
            itemLayouts = new ArrayList<RelativeLayout>();
            for (CartBean bean : cartBeans) {
                total += bean.price * bean.nums;
                itemsLayout.addView(createItemView(bean));
            }
            DecimalFormat df = new DecimalFormat("0.00");
            totalView.setText(df.format(total));
            this.addView(cartLayout);
        } else {
            // A null or empty list hides the view and leaves itemLayouts null, so the lifecycle
            // callbacks do nothing.
            this.setVisibility(View.GONE);
        }
    }

    @Override
    public void onVisible() {
        // Checks every row, every bean and the shop checkbox. The first child of each row layout
        // is cast to CheckBox.
        if(null != itemLayouts && itemLayouts.size() > 0){
            for (int i=0;i<cartBeans.size();i++) {
                CheckBox cb = (CheckBox)itemLayouts.get(i).getChildAt(0);
                cb.setChecked(true);
                cartBeans.get(i).isChecked = true;
                shopCheckBox.setChecked(true);
            }
        }
    }

    @Override
    public void onResume() {
        if(null != itemLayouts && itemLayouts.size() > 0){
            for (RelativeLayout rl : itemLayouts) {
                // Children 5, 6 and 7 are found by position in the row layout. Child 6 gets the
                // number-box background and this click listener, and children 5 and 7 are shown.
                // onPause reverses each step.
                rl.getChildAt(5).setVisibility(View.VISIBLE);
                rl.getChildAt(6).setBackgroundResource(DrawableRes2.store_numberbox);
                rl.getChildAt(6).setOnClickListener(this);
                rl.getChildAt(7).setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onPause() {
        if(null != itemLayouts && itemLayouts.size() > 0){
            for (RelativeLayout rl : itemLayouts) {
                rl.getChildAt(5).setVisibility(View.GONE);
                rl.getChildAt(6).setBackgroundResource(0);
                rl.getChildAt(6).setOnClickListener(null);
                rl.getChildAt(7).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onHidden() {
        if(null != itemLayouts && itemLayouts.size() > 0){
            for (int i=0;i<cartBeans.size();i++) {
                CheckBox cb = (CheckBox)itemLayouts.get(i).getChildAt(0);
                cb.setChecked(false);
                cartBeans.get(i).isChecked = false;
                shopCheckBox.setChecked(false);
            }
        }
    }
    

    @Override
    public void onClick(View v) {
        int resId = v.getId();
        // The shop checkbox selects or clears every row to match its new state.
        if(resId == ResIds.checkbox){
            handler.sendEmptyMessage(0);
            if(((CheckBox)v).isChecked()){
                onVisible();
            }else{
                onHidden();
            }
        }else if(resId == ResIds.minus_btn){
            TextView numberView = (TextView) v.getTag();
            // Reads the displayed number, not bean.nums, to enforce the minimum of 1.
            int nums = Integer.parseInt(numberView.getText().toString());
            if(nums > 1){
                handler.sendEmptyMessage(2);
                ((TextView)v.getTag()).setTag(ResIds.cart_update_num, -1);
                Object tag = numberView.getTag();
                if(tag != null && tag instanceof CartBean){
                    CartBean bean = (CartBean) tag;
                    Map<String, String> data = new HashMap<String, String>();
                    data.put("oid", String.valueOf(bean.oid));
                    data.put("nums", String.valueOf(bean.nums + (Integer)numberView.getTag(ResIds.cart_update_num)));
                    createRequest(CartResponseHandler.getInstance(), CartRequest.updateCart, data);
                }
            }
        }else if(resId == ResIds.add_btn){
            // There is no upper bound, and the request asks for bean.nums + 1.
            handler.sendEmptyMessage(2);
            ((TextView)v.getTag()).setTag(ResIds.cart_update_num, 1);
            TextView numberView = (TextView) v.getTag();
            Object tag = numberView.getTag();
            if(tag != null && tag instanceof CartBean){
                CartBean bean = (CartBean) tag;
                Map<String, String> data = new HashMap<String, String>();
                data.put("oid", String.valueOf(bean.oid));
                data.put("nums", String.valueOf(bean.nums + (Integer)numberView.getTag(ResIds.cart_update_num)));
                createRequest(CartResponseHandler.getInstance(), CartRequest.updateCart, data);
            }
        }else if(resId == ResIds.number){
            // The dialog calls accept with this view on OK. onDismiss recomputes the total
            // whenever the dialog closes, whether by OK or cancel.
            AlertDialog dialog = new CartAmountDialog(getContext(), (TextView)v, this);
            dialog.setOnDismissListener(this);
            dialog.show();
        }else if(resId == ResIds.order_checkbox){
            handler.sendEmptyMessage(0);
            if(((CheckBox)v).isChecked()){
                ((CartBean)v.getTag()).isChecked = true;
                shopCheckBox.setChecked(true);
                for(CartBean bean : cartBeans){
                    if(!bean.isChecked){
                        // 店家 checkbox 未选中
                        shopCheckBox.setChecked(false);
                        break;
                    }
                }
            }else{
                shopCheckBox.setChecked(false);
                ((CartBean)v.getTag()).isChecked = false;
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        updateTotalPrice();
    }

    @Override
    public void onFailure(IRequest request, IResponse result) {
        handler.sendEmptyMessage(3);
        switch (result.getResultCode()) {
            case 4006:
            case 4002:
            case 4004:
                ToastUtil.showToast("网络异常");
                break;
        }
        // Code 0 with updateCart reads oid and nums back from the request data. It applies nums to
        // every bean with that oid and to the row at the same index. Any nonzero code, including
        // the three above, shows the reply's message.
        if (result.getResultCode() == 0) {
            if(CartRequest.updateCart == request.getActionId()){
                HashMap<String, String> data = (HashMap<String, String>) request.getRequestData();
                int oid = Integer.valueOf(data.get("oid"));
                int nums = Integer.valueOf(data.get("nums"));
                for(int i=0;i<cartBeans.size();i++){
                    if(cartBeans.get(i).oid == oid){
                        cartBeans.get(i).nums = nums;
                        TextView numberView = (TextView) itemLayouts.get(i).findViewById(ResIds.number);
                        numberView.setText(Integer.toString(nums));
                    }
                }
                updateTotalPrice();
            }
        } else {
            showToast2(result.getResultDesc());
        }
    }

    @Override
    public void accept(Object obj) {
        // Receives the number view from CartAmountDialog, whose cart_update_num tag holds the
        // typed value minus the starting value.
        handler.sendEmptyMessage(2);
        if(obj != null && obj instanceof TextView){
            TextView numberView = (TextView) obj;
            Object tag = numberView.getTag();
            if(tag != null && tag instanceof CartBean){
                CartBean bean = (CartBean) tag;
                Map<String, String> data = new HashMap<String, String>();
                data.put("oid", String.valueOf(bean.oid));
                data.put("nums", String.valueOf(bean.nums + (Integer)numberView.getTag(ResIds.cart_update_num)));
                createRequest(CartResponseHandler.getInstance(), CartRequest.updateCart, data);
            }
        }
    }
    
    View.OnClickListener itemClickListener = new View.OnClickListener() {
        
        @Override
        public void onClick(View v) {
            // A row tap opens the detail screen, passing the bean's gbId and specId, only in
            // normal mode. In edit mode it does nothing.
            if(ShoppingCartActivity.isNormalMode){
                CartBean bean = (CartBean) v.getTag();
                Intent intent = new Intent(context,GroupBuyDetailActivity.class);
                intent.putExtra("extra_data1", bean.gbId);
                intent.putExtra("extra_data2", bean.specId);
                context.startActivity(intent);
            }
        }
    };

}
