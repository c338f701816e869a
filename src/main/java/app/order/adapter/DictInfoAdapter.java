/*
 * Binds one dictionary entry into a row of the shared sub-item layout, showing its name and a
 * status mark only on the row whose code equals the code given at construction.
 */
package app.order.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.worksheet.R;

import com.framework.lib.adapter.BaseListAdapter;
import com.welvaza.baselib.adapter.ViewHolder;
import com.welvaza.worksheet.module.service.model.DictInfo;

import java.util.List;

public class DictInfoAdapter extends BaseListAdapter<DictInfo> {

    private String selectedCode;

    public DictInfoAdapter(Context context, List<DictInfo> list,
                           String code) {
        super(context, list, R.layout.order_input_sub_item);
        selectedCode = code;
    }

    @Override
    public void bindView(ViewHolder vh, DictInfo item, int position) {

        vh.setText3(R.id.service_name, item.name);
        ImageView iv_status = (ImageView) vh.findView(R.id.status);
        // equals is called on the item's code, so a null selection simply marks nothing; INVISIBLE
        // keeps the mark's width so names stay aligned.
        iv_status.setVisibility(
                item.code.equals(selectedCode) ? View.VISIBLE
                        : View.INVISIBLE);
    }

}
