/*
 * Shows each RedBagInfo as a row with a shortened description, its usedate and a signed yuan
 * amount.
 */
package app.integral.adapter;

import android.content.Context;

import app.module.feature.integral.IdRes;

import com.welvaza.baselib.adapter.BaseListAdapter;
import com.welvaza.baselib.adapter.ViewHolder;
import com.welvaza.baselib.utils.NumberFormatUtil;
import com.welvaza.mp.integral.wallet.model.RedBagInfo;

import java.util.List;

/**
 * 描述：红包 适配器
 */
public class RedBagAdapter extends BaseListAdapter<RedBagInfo> {

    public RedBagAdapter(Context context, List<RedBagInfo> list, int layoutId) {
        super(context, list, layoutId);
    }


    @Override
    public void convert(ViewHolder holder, RedBagInfo model) {
        String title = model.desc;
        // Titles over ten characters keep the first ten plus "...", so a 14-character desc shows
        // as 13 characters.
        if (title.length() > 10) {
            title = title.substring(0, 10) + "...";
        }
        holder.setText3(IdRes.title, title);
        holder.setText3(IdRes.time, model.usedate);
        // Amounts containing a minus sign are shown as formatted; others get a leading plus, so
        // "5" shows as "+" followed by formatYuan("5").
        if(model.amount.indexOf("-")!=-1){
            holder.setText3(IdRes.money, NumberFormatUtil.formatYuan(model.amount));
        }else{
            holder.setText3(IdRes.money, "+"+NumberFormatUtil.formatYuan(model.amount));
        }

    }

}
