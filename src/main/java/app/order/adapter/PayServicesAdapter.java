/*
 * Fills a paid-service row from a PayServicesInfoV2 in two cases: type 0, an "other" service with
 * a fixed category label, and any other type, which shows category, model and count from the item.
 * The service name and total price are set after the branch, so they apply to both cases. Each
 * case sets the visibility of the views it fills, keeping reused rows consistent.
 */
package app.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.worksheet.R;

import com.framework.lib.util.NumberUtils;
import com.welvaza.baselib.adapter.BaseListAdapter;
import com.welvaza.baselib.adapter.ViewHolder;
import com.welvaza.worksheet.module.service.model.PayServicesInfoV2;

import java.util.List;

public class PayServicesAdapter extends BaseListAdapter<PayServicesInfoV2> {


    public PayServicesAdapter(Context context, List<PayServicesInfoV2> list, int itemLayoutRestId) {
        super(context, list, itemLayoutRestId);
    }


    @Override
    public void convert(ViewHolder holder, PayServicesInfoV2 item) {
        TextView catalog_name = (TextView) holder.findView(R.id.catalog_name);//服务分类名称
        TextView name = (TextView) holder.findView(R.id.name);//服务名称
        TextView model = (TextView) holder.findView(R.id.model);//型号
        TextView use_count = (TextView) holder.findView(R.id.use_count);//消耗数量
        TextView price = (TextView) holder.findView(R.id.price);//总价

        // Any nonzero type takes the data branch here, whereas the materials adapter handles only
        // types 1 and 2 explicitly.
        if (item.type == 0) {//其他服务
            catalog_name.setVisibility(View.VISIBLE);
            catalog_name.setText(R.string.order_other_name);
            model.setVisibility(View.GONE);
            use_count.setVisibility(View.INVISIBLE);
        } else {
            String catalogName = item.catalogName;
            if (catalogName == null || TextUtils.isEmpty(catalogName)) {
                catalog_name.setVisibility(View.GONE);
            } else {
                catalog_name.setVisibility(View.VISIBLE);
                catalog_name.setText(item.catalogName);
            }

            String itemModel = item.model;
            if (itemModel == null || TextUtils.isEmpty(itemModel)) {
                model.setVisibility(View.GONE);
            } else {
                model.setVisibility(View.VISIBLE);
                model.setText(item.model);
            }
            // A zero count hides the count but keeps its space; otherwise the formatted count is
            // followed directly by the unit.
            if (0 == item.useCount) {
                use_count.setVisibility(View.INVISIBLE);
            } else {
                use_count.setVisibility(View.VISIBLE);
                use_count.setText(String.format("数量：%s%s", NumberUtils.formatFloat(item.useCount), item.unit));
            }
        }

        // Kept outside the branch so type 0 rows also show the service name when one is present;
        // an empty name removes the view.
        String serviceName = item.serviceName;
        if (serviceName == null || TextUtils.isEmpty(serviceName)) {
            name.setVisibility(View.GONE);
        } else {
            name.setVisibility(View.VISIBLE);
            name.setText(item.serviceName);
        }
        // Two-decimal pattern, with "0.00" written whenever formatting yields an empty or null
        // string.
        String totalPrice = NumberUtils.formatFloatWithPattern(item.totalPrice, "0.00");
        if (!TextUtils.isEmpty(totalPrice)) {
            price.setText(totalPrice);
        } else {
            price.setText("0.00");
        }
    }
}
