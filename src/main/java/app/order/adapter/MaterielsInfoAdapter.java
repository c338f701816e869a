/*
 * Fills a material row from a MaterielsInfoV2, choosing how to map its fields onto six text views
 * by the item's type, 0, 1 or 2. The caller supplies the row layout, which is expected to hold all
 * six ids, since each view is used without a null check. Each of the three branches sets the
 * visibility of every view it fills, so a reused row never keeps an earlier item's layout. For any
 * other type only the price is written.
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
import com.welvaza.worksheet.module.service.model.MaterielsInfoV2;

import java.util.List;

public class MaterielsInfoAdapter extends BaseListAdapter<MaterielsInfoV2> {


    public MaterielsInfoAdapter(Context context, List<MaterielsInfoV2> list, int itemLayoutRestId) {
        super(context, list, itemLayoutRestId);
    }


    @Override
    public void convert(ViewHolder holder, MaterielsInfoV2 item) {
        TextView catalog_name = (TextView) holder.findView(R.id.catalog_name);//物料分类名称
        TextView name = (TextView) holder.findView(R.id.name);//物料名称
        TextView model = (TextView) holder.findView(R.id.model);//型号
        TextView charge = (TextView) holder.findView(R.id.charge);//是否收费
        TextView use_count = (TextView) holder.findView(R.id.use_count);//消耗数量
        TextView price = (TextView) holder.findView(R.id.price);//总价

        // Type 0 is an "other" entry: the category view shows a fixed string resource instead of
        // item data, model and charge are removed, and the count stays hidden but keeps its space.
        if (item.type == 0) {
            catalog_name.setVisibility(View.VISIBLE);
            catalog_name.setText(R.string.order_other_name);
            String goodsName = item.goodsName;
            // An empty goods name removes the view (GONE) so the row closes up instead of leaving
            // a blank line.
            if (goodsName == null || TextUtils.isEmpty(goodsName)) {
                name.setVisibility(View.GONE);
            } else {
                name.setVisibility(View.VISIBLE);
                name.setText(item.goodsName);
            }
            model.setVisibility(View.GONE);
            use_count.setVisibility(View.INVISIBLE);
            charge.setVisibility(View.GONE);
        } else if (1 == item.type) {
            String catalogName = item.catalogName;
            if (catalogName == null || TextUtils.isEmpty(catalogName)) {
                catalog_name.setVisibility(View.GONE);
            } else {
                catalog_name.setVisibility(View.VISIBLE);
                catalog_name.setText(item.catalogName);
            }
            String goodsName = item.goodsName;
            if (goodsName == null || TextUtils.isEmpty(goodsName)) {
                name.setVisibility(View.GONE);
            } else {
                name.setVisibility(View.VISIBLE);
                name.setText(item.goodsName);
            }
            String goodsModel = item.goodsModel;
            if (goodsModel == null || TextUtils.isEmpty(goodsModel)) {
                model.setVisibility(View.GONE);
            } else {
                model.setVisibility(View.VISIBLE);
                model.setText(item.goodsModel);
            }
            charge.setVisibility(View.GONE);
            // A count of exactly zero hides the count but keeps its space; any other value is
            // shown as the number formatted by NumberUtils.formatFloat followed directly by the
            // unit, with no space between them.
            if (0 == item.useCount) {
                use_count.setVisibility(View.INVISIBLE);
            } else {
                use_count.setVisibility(View.VISIBLE);
                use_count.setText(String.format("数量：%s%s", NumberUtils.formatFloat(item.useCount), item.unit));
            }

        } else if (2 == item.type) {
            String goodsName = item.goodsName;
            if (goodsName == null || TextUtils.isEmpty(goodsName)) {
                catalog_name.setVisibility(View.GONE);
            } else {
                catalog_name.setVisibility(View.VISIBLE);
                catalog_name.setText(item.goodsName);
            }
            String goodsBrand = item.goodsBrand;
            if (goodsBrand == null || TextUtils.isEmpty(goodsBrand)) {
                name.setVisibility(View.GONE);
            } else {
                name.setVisibility(View.VISIBLE);
                name.setText(String.format("品牌：%s", item.goodsBrand));
            }
            String goodsModel = item.goodsModel;
            if (goodsModel == null || TextUtils.isEmpty(goodsModel)) {
                model.setVisibility(View.GONE);
            } else {
                model.setVisibility(View.VISIBLE);
                model.setText(String.format("型号：%s", item.goodsModel));
            }
            String verificationType = item.verificationType;
            if (verificationType == null || TextUtils.isEmpty(verificationType)) {
                charge.setVisibility(View.GONE);
            } else {
                charge.setVisibility(View.VISIBLE);
                // Only a verificationType of "1" prints 否 (no); any other non-empty value prints 是
                // (yes).
                charge.setText(String.format("是否收费：%s", "1".equals(item.verificationType) ? "否" : "是"));
            }

            if (0 == item.useCount) {
                use_count.setVisibility(View.INVISIBLE);
            } else {
                use_count.setVisibility(View.VISIBLE);
                use_count.setText(String.format("数量：%s%s", NumberUtils.formatFloat(item.useCount), item.unit));
            }

        }
        // The price is formatted with two decimals for every type, including unhandled ones; an
        // empty or null result is replaced by "0.00" so the price view always receives a value.
        String totalPrice = NumberUtils.formatFloatWithPattern(item.totalPrice, "0.00");
        if (!TextUtils.isEmpty(totalPrice)) {
            price.setText(totalPrice);
        } else {
            price.setText("0.00");
        }
    }
}
