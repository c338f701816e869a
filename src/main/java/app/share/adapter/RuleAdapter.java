/*
 * Shows each string of a plain string list as one row, with the string as the text of the
 * rule_item view and nothing else bound.
 */
package app.share.adapter;

import android.content.Context;

import app.module.feature.integral.IdRes;

import com.welvaza.baselib.adapter.BaseListAdapter;
import com.welvaza.baselib.adapter.ViewHolder;

import java.util.List;

public class RuleAdapter extends BaseListAdapter<String> {
    public RuleAdapter(Context context, List<String> list, int layoutId) {
        super(context, list, layoutId);
    }


    @Override
    public void convert(ViewHolder holder, String item) {
        holder.setText3(IdRes.rule_item, item);
    }
}
