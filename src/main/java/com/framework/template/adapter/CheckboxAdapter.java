/*
 * Multi-select list that keeps each row's checked state in its data item. The constructor marks
 * items whose id appears in the selected list, and each click flips the item's isDefault. Callers
 * read isDefault back from the data to learn what was chosen.
 */
package com.framework.template.adapter;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;

import app.owner.resource.ViewIds;
import app.view.ids.LayoutIds;

import com.framework.lib.adapter.recycler.BaseQuickAdapter;
import com.framework.lib.adapter.recycler.BaseViewHolder;
import com.framework.template.model.init.InitDataA;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：多选
 *
 */
public class CheckboxAdapter extends BaseQuickAdapter<InitDataA, BaseViewHolder> {

    /**
     * A null or empty selected list leaves every item unchecked.
     */
    public CheckboxAdapter(List<InitDataA> data, ArrayList<String> selecteds) {
        super(LayoutIds.template_view_checkbox_item, data);

        if (data != null && data.size() > 0) {

            boolean hasSelecteds = selecteds != null && selecteds.size() > 0;

            for (InitDataA item : data) {
                item.isDefault = (hasSelecteds && selecteds.contains(item.id));
            }
        }

    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, InitDataA item) {

        helper.setText(ViewIds.name, item.value);

        CheckBox checked = helper.getView(ViewIds.checked);
        // The item is stored on the CheckBox so the shared listener can find the item of the row
        // that was clicked.
        checked.setTag(item);   //存入对象(包含了各种状态标识)
        checked.setChecked(item.isDefault);
        checked.setOnClickListener(onCheckClickListener);

    }

    View.OnClickListener onCheckClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            InitDataA item = (InitDataA) v.getTag();  //取出InitDataA对象
            // The CheckBox already flips its own checked state when clicked, so only the item is
            // flipped here to keep it in step with the view.
            item.isDefault = !item.isDefault;   //取反
        }
    };

}
