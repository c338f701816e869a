/*
 * Binds one business type into a row of the shared sub-item layout, showing its name and a status
 * mark that is visible only on the row whose id equals the id given at construction.
 */
package app.order.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.worksheet.R;

import com.framework.lib.adapter.BaseListAdapter;
import com.welvaza.baselib.adapter.ViewHolder;
import com.welvaza.worksheet.module.service.model.BusiTypeV2;

import java.util.List;

public class BusiTypeAdapter extends BaseListAdapter<BusiTypeV2> {

    /**
     * Set once in the constructor and never changed by the code here, so a different selection
     * needs a new adapter.
     */
    private String selectedBusiTypeId;

    public BusiTypeAdapter(Context context, List<BusiTypeV2> list,
                           String busiTypeId) {
        super(context, list, R.layout.order_input_sub_item);
        selectedBusiTypeId = busiTypeId;
    }

    @Override
    public void bindView(ViewHolder vh, BusiTypeV2 item, int position) {

        vh.setText3(R.id.service_name, item.busiName);
        ImageView iv_status = (ImageView) vh.findView(R.id.status);
        // INVISIBLE rather than GONE keeps the mark's space, so names line up on every row; a null
        // selection marks no row.
        iv_status.setVisibility(
                item.busiTypeId.equals(selectedBusiTypeId) ? View.VISIBLE
                        : View.INVISIBLE);
    }

}
