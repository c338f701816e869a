/*
 * Builds an order-confirmation view from a list of cart entries and keeps the totals the caller
 * reads back. buildView inflates the layout, shows the first entry's business name, adds one row
 * per entry and stores the sum of price times quantity as totalPrice. Tapping the coupon row opens
 * a coupon picker for result, but only when the host context is a FirmOrderActivity, passing IDs
 * taken from the first cart entry. Once a coupon is chosen, the caller passes it to setTotalPrice,
 * which stores the discounted amount read through getNewTotalPrice. buildView runs in the
 * constructor and assigns the text views, so the other public methods depend on it having
 * completed.
 */
package app.order.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.task.DrawableRes;
import app.res3.LayoutRes;
import app.res9.ResIds;
import app.res9.ResString;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.welvaza.baselib.mp.assets.CouponInfo;
import com.welvaza.others.module.cart.model.CartBean;
import com.welvaza.others.module.orders.ui.FirmOrderActivity;

import java.util.List;

/**
 * Description:订单确认界面
 */
public class FirmOrderView extends LinearLayout {
    Context context;
    List<CartBean> cartItems;
    /**
     * Undiscounted sum of price times quantity over every entry, set once by buildView and never
     * changed by a coupon.
     */
    double totalPrice;
    /**
     * Assigned in buildView; getUserDesc reads its current text.
     */
    EditText messageEdit;
    private TextView totalView;
    private TextView balanceView;
    private TextView userCouponView;
    /**
     * Discounted total; stays 0 until setTotalPrice has been called at least once.
     */
    private double newTotalPrice;

    /**
     * buildView runs immediately and reads element 0 without a check, so the list must be non-null
     * and non-empty here.
     */
    public FirmOrderView(Context context, List<CartBean> cartItemList) {
        super(context);
        this.context = context;
        this.cartItems = cartItemList;
        buildView();
    }

    /**
     * 
     * Description 获取第一个商品的规格ID
     */
    private String getFirstSpecId() {
        // Returns an empty string when there are no entries; otherwise only the first entry's spec
        // ID is used, whatever the other entries hold.
        String specId = "";
        if (cartItems != null && cartItems.size() > 0) {
            specId = Integer.toString(cartItems.get(0).specId);
        }
        return specId;
    }

    /**
     * Description:给出页面使用折扣后的订单总价
     */
    public double getNewTotalPrice() {
        // Returns 0 before any coupon has been applied, not the undiscounted total.
        return newTotalPrice;
    }

    /**
     * 
     * Description   获取商家ID
     */
    public int getSellerId() {
        // Defaults to 0 for a null or empty list; otherwise the first entry's seller stands for
        // the whole order.
        int sellerId = 0;
        if (cartItems != null && cartItems.size() > 0) {
            sellerId = cartItems.get(0).sellerId;
        }
        return sellerId;
    }

    /**
     * 
     * Description  获取服务商ID
     */
    public int getSupplierId() {
        int supplierId = 0;
        if (cartItems != null && cartItems.size() > 0) {
            supplierId = cartItems.get(0).supplierId;
        }
        return supplierId;
    }

    /**
     * 
     * Description  获取总价格
     */
    public double getTotalPrice() {
        return totalPrice;
    }

    /**
     * 
     * Description  获取用户描述
     */
    public String getUserDesc() {
        return messageEdit.getText().toString();
    }
    
    /**
     * Description:选中优惠卷后更新抵用金额,总金额等
     */
    public void setTotalPrice(CouponInfo info) {
        // Always starts from the undiscounted total, so choosing another coupon replaces the
        // earlier discount instead of adding to it. The balance is divided by 100: a balance of
        // 1200 on a 50.00 total gives 38.00.
        double totalPrice = getTotalPrice() - (double) info.balance / 100;
        // Clamps at zero: a balance of 6000 on a 50.00 total gives -10, which is shown and stored
        // as 0.
        totalPrice = totalPrice >= 0 ? totalPrice : 0;
        newTotalPrice = totalPrice;
        totalView.setText(String.format("%.2f元", newTotalPrice));
        balanceView.setVisibility(View.VISIBLE);
        // The balance is shown through String.valueOf, not with two decimals, so a balance of 1200
        // appears as "12.0".
        String balanceStr = String.format(context.getString(ResString.has_balance_price), String.valueOf((double) info.balance/ 100));
        balanceView.setText(balanceStr);
        userCouponView.setText(info.name);
    }

    private void buildView() {
        LinearLayout firmOrderLayout =
            (LinearLayout) View.inflate(context, LayoutRes.my_order_firmorder_order,
                    null);

        // 取商家信息
        TextView seller = (TextView) firmOrderLayout.findViewById(ResIds.seller);
        // Only the first entry's business name is shown as the seller for the order.
        seller.setText(cartItems.get(0).businessName);

        // 处理订单详情
        LinearLayout layout =
            (LinearLayout) firmOrderLayout.findViewById(ResIds.layout);
        View couponLayout = firmOrderLayout.findViewById(ResIds.coupon_view);
        couponLayout.setOnClickListener(couponClickListener);
        couponLayout.setTag(cartItems);
        double total = 0;
        for (CartBean gb : cartItems) {
            // Accumulates the undiscounted total: an entry priced 9.5 with quantity 2 adds 19.0.
            total += gb.price * gb.nums;
            RelativeLayout item =
                (RelativeLayout) View.inflate(context,
                        LayoutRes.my_order_firmorder_orderitem, null);

            // 商品图片
            ImageView img = (ImageView) item.findViewById(ResIds.img);
            // The image URL is the fixed prefix followed by the entry's mainImage, with the
            // placeholder drawable shown while it loads.
            ImageLoaderFacade.loadWithPlaceholderSized(context, img, "https://images.example/small" + gb.mainImage , DrawableRes.pic_default_170x120);

            // 名称
            TextView name = (TextView) item.findViewById(ResIds.name);
            name.setText(gb.gbName);
            // 价格
            TextView price = (TextView) item.findViewById(ResIds.price);
            price.setText(gb.price + "元");
            // 数量
            TextView number = (TextView) item.findViewById(ResIds.number);
            number.setText(Integer.toString(gb.nums));
            // 规格
            TextView spec = (TextView) item.findViewById(ResIds.specName);
            spec.setText(gb.specName);
            spec.setVisibility(View.VISIBLE);
            layout.addView(item);
        }

        // 留言信息至商家
        messageEdit =
            (EditText) firmOrderLayout.findViewById(ResIds.message_to_seller);
        // 总价
        totalView = (TextView) firmOrderLayout.findViewById(ResIds.total);
        //专用抵扣金额
        balanceView = (TextView) firmOrderLayout.findViewById(ResIds.balance_tv);
        //使用优惠卷标题
        userCouponView = (TextView) firmOrderLayout.findViewById(ResIds.user_coupon_tv);
        // The total is shown with two decimals and stored in totalPrice for later coupon
        // calculations.
        totalView.setText(String.format("%.2f元", total));
        totalPrice = total;
        // Only the inflated layout is attached; this LinearLayout is just its container.
        addView(firmOrderLayout);
    }

    private OnClickListener couponClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            try {
                int viewId = v.getId();
                // The listener is attached only to the coupon row, so this check passes only for
                // clicks on that row.
                if (viewId == ResIds.coupon_view) {
                    Intent intent = new Intent();
                    intent.setAction("com.ganglian.uhome.action.COUPON");
                    FragmentActivity activity;
                    // With any other host context the click does nothing, because the activity is
                    // needed to receive the picker's result.
                    if (context instanceof FirmOrderActivity) {
                        activity = (FirmOrderActivity) context;
                        intent.putExtra("serviceSid", "0");
                        intent.putExtra("goodsSid", getFirstSpecId());
                        intent.putExtra("categorySid", getFirstClassId());
                        intent.putExtra("serviceProvider", String.valueOf(getSupplierId()));
                        // The chosen coupon returns to the host activity under request code 4386,
                        // not to this view.
                        activity.startActivityForResult(intent, 4386);
                    }
                }

            } catch (Exception e) {
                // Any failure while building or starting the intent is printed and the click is
                // otherwise ignored.
                e.printStackTrace();
            }
        }
    };

    /**
     * 
     * Description  获取第一个大类ID
     */
    private String getFirstClassId() {
        // Like getFirstSpecId: empty string for no entries, otherwise the first entry's class ID.
        String classId = "";
        if (cartItems != null && cartItems.size() > 0) {
            classId = Integer.toString(cartItems.get(0).classId);
        }
        return classId;
    }
}
