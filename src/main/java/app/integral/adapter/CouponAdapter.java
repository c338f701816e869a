/*
 * Binds CouponInfo records to coupon card rows. Each row shows the business logo loaded from a
 * fixed image host, the name, the business name and the expiry text. A background and a status
 * label are chosen by status, and a radio button is shown only in checkable mode. Status 0 gets
 * the usable card background with no label; any other status gets the unusable background and a
 * visible label.
 */
package app.integral.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import app.task.DrawableRes;
import app.module.feature.integral.IdRes;
import app.module.hardware.res.StyleRes;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.welvaza.baselib.adapter.BaseListAdapter;
import com.welvaza.baselib.adapter.ViewHolder;
import com.welvaza.baselib.mp.assets.CouponInfo;

import java.util.List;

/**
 * 优惠券 适配器
 */
public class CouponAdapter extends BaseListAdapter<CouponInfo> {
    private boolean checkable = false;

    public CouponAdapter(Context context, List<CouponInfo> list, int layoutId, boolean checkable) {
        super(context, list, layoutId);
        this.checkable = checkable;
    }

    @Override
    public void convert(ViewHolder holder, CouponInfo model) {
        ImageView status = (ImageView) holder.findView(IdRes.status);
        ImageView business_logo = (ImageView) holder.findView(IdRes.business_logo);
        RadioButton cb = (RadioButton) holder.findView(IdRes.check);
        // The model is stored on the row's root view as a keyed tag under the business_logo id, so
        // code holding only the view can get the record back.
        holder.getRootView().setTag(IdRes.business_logo, model);
        ImageLoaderFacade.loadUrlWithPlaceholder(context, business_logo, "https://pic.example" + model.businessLogo, DrawableRes.pic_default_60x60);
        if (model.status == 0) {
            holder.setTextAppearanceGravity(IdRes.name, model.name, StyleRes.Txt_R_R_48, Gravity.CENTER_VERTICAL | Gravity.LEFT);
            holder.setTextAppearanceGravity(IdRes.desc, model.businessName, StyleRes.Txt_3_R_20, Gravity.CENTER_VERTICAL | Gravity.LEFT);
            holder.setTextAppearanceGravity(IdRes.datetime, "有效期至" + model.dateTime, StyleRes.Txt_3_R_20, Gravity.CENTER_VERTICAL);
            holder.findView(IdRes.bg).setBackgroundResource(DrawableRes.card_able_bg);
            holder.findView(IdRes.status).setVisibility(View.GONE);

        } else {
            holder.setTextAppearanceGravity(IdRes.name, model.name, StyleRes.Txt_R_R_48, Gravity.CENTER_VERTICAL | Gravity.LEFT);
            holder.setTextAppearanceGravity(IdRes.desc, model.businessName, StyleRes.Txt_3_R_20, Gravity.CENTER_VERTICAL | Gravity.LEFT);
            holder.setTextAppearanceGravity(IdRes.datetime, "有效期至" + model.dateTime, StyleRes.Txt_3_R_20, Gravity.CENTER_VERTICAL);
            holder.findView(IdRes.bg).setBackgroundResource(DrawableRes.card_unable_bg);
            holder.findView(IdRes.status).setVisibility(View.VISIBLE);
            // Status 1 sets card_label_expired and status 2 sets mine_card_used; any other
            // non-zero status leaves the label showing whatever image the reused view already
            // held.
            if (model.status == 1) {
                status.setImageResource(DrawableRes.card_label_expired);
            } else if (model.status == 2) {
                status.setImageResource(DrawableRes.mine_card_used);
            }
        }
        // checkable is fixed at construction, so within one adapter every row either shows the
        // choice state from isChoosed or hides the button.
        if (checkable) {
            cb.setChecked(model.isChoosed);
        } else {
            cb.setVisibility(View.GONE);
        }
    }
}
