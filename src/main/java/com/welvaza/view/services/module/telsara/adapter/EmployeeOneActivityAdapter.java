/*
 * Lays employees out three to a row: each row item is a chunk of up to three entries, while
 * employeeList holds the same employees flat so that a tapped card can be addressed by its overall
 * index. convert fills the cards of a row and tags each shown card with its flat index. onClick
 * reads that tag back and opens the detail screen with the flat list and the index. The tag
 * arithmetic only lines up when the row chunks are consecutive slices of three taken from
 * employeeList in order.
 */
package com.welvaza.view.services.module.telsara.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.welvaza.view.R;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.welvaza.baselib.adapter.BaseListAdapter;
import com.welvaza.baselib.adapter.ViewHolder;
import com.welvaza.baselib.utils.WebUtil;
import com.welvaza.mp.services.telsara.model.EmployeeDetailInfo;
import com.welvaza.view.services.module.telsara.ui.TelsaraListActivity;
import com.welvaza.view.services.module.telsara.ui.EmployeeDetailActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EmployeeOneActivityAdapter extends BaseListAdapter<ArrayList<EmployeeDetailInfo>> implements View.OnClickListener {
    /**
     * Flat list sent whole to the detail screen; the card tags computed in convert index into it.
     */
    private List<EmployeeDetailInfo> employeeList;
    /**
     * list supplies the rows, each an ArrayList chunk, to the base adapter; empList is kept only
     * for building the detail intent.
     */
    public EmployeeOneActivityAdapter(Context context, List<EmployeeDetailInfo> empList, List<ArrayList<EmployeeDetailInfo>> list) {
        super(context, list, R.layout.telsara_one_activity_item_1);
        this.employeeList=empList;
    }

    /**
     * Sends the whole flat list plus an index into it rather than the row's chunk. one_activity is
     * true here, where TelsaraActivityAdapter sends false.
     */
    @Override
    public void onClick(View v) {
        // All three cards share this listener, so only the view id is checked; the card's slot
        // within the row is not needed because its tag already holds the flat index.
        int flag =v.getId();
        if(flag == R.id.employee1 || flag == R.id.employee2 || flag == R.id.employee3){
            // The context must be an TelsaraListActivity. This uses the same request code 100
            // and transition as the employee cards in TelsaraActivityAdapter.
            Intent intent = new Intent(context, EmployeeDetailActivity.class);
            // from marks the launch as coming from the activity list, the same value
            // TelsaraActivityAdapter sends.
            intent.putExtra("from", "activity_list");
            // each employee view is tagged with its index in the full employee list
            intent.putExtra("emp_position", ((Integer)v.getTag()).intValue());
            // The cast to Serializable only succeeds if the runtime list class implements it;
            // otherwise a ClassCastException is thrown before the extra is added.
            intent.putExtra("empList", (Serializable)employeeList);
            intent.putExtra("one_activity", true);
            ((TelsaraListActivity)context).startActivityForResult(intent, 100);
            ((TelsaraListActivity)context).overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_bottom);
        }
    }

    @Override
    public void convert(ViewHolder helper, ArrayList<EmployeeDetailInfo> item) {
        // The chunk size picks the branch: 3 shows all cards, 2 hides the third, 1 hides the
        // second and third; any other size binds nothing.
        if( 3 == item.size()){
            EmployeeDetailInfo employeeDetailInfo1 = item.get(0);
            // A null entry leaves that card's image and text unfilled, but its tag and listener
            // are still set below.
            if( null != employeeDetailInfo1){
                ImageLoaderFacade.loadWithCrossFadeSized(context, (ImageView) helper.findView(R.id.mep_headerview1_c), "https://pic.example" + employeeDetailInfo1.empeePhoto, R.drawable.headportrait_default_160x160);
                helper.setText3(R.id.emp_name1, employeeDetailInfo1.empeeName);
                helper.setText3(R.id.emp_job1, employeeDetailInfo1.empeeJob);
                helper.setText3(R.id.emp_praise_num1, "获得"+ WebUtil.formatCount(String.valueOf(employeeDetailInfo1.likeNum)) + "个赞");
            }
            EmployeeDetailInfo employeeDetailInfo2 = item.get(1);
            if( null != employeeDetailInfo2){
                ImageLoaderFacade.loadWithCrossFadeSized(context, (ImageView) helper.findView(R.id.mep_headerview2_c), "https://pic.example" + employeeDetailInfo2.empeePhoto, R.drawable.headportrait_default_160x160);
                helper.setText3(R.id.emp_name2, employeeDetailInfo2.empeeName);
                helper.setText3(R.id.emp_job2, employeeDetailInfo2.empeeJob);
                helper.setText3(R.id.emp_praise_num2, "获得"+ WebUtil.formatCount(String.valueOf(employeeDetailInfo2.likeNum)) + "个赞");
            }
            EmployeeDetailInfo employeeDetailInfo3 = item.get(2);
            if( null != employeeDetailInfo3){
                ImageLoaderFacade.loadWithCrossFadeSized(context, (ImageView) helper.findView(R.id.mep_headerview3_c), "https://pic.example" + employeeDetailInfo3.empeePhoto, R.drawable.headportrait_default_160x160);
                helper.setText3(R.id.emp_name3, employeeDetailInfo3.empeeName);
                helper.setText3(R.id.emp_job3, employeeDetailInfo3.empeeJob);
                helper.setText3(R.id.emp_praise_num3, "获得"+ WebUtil.formatCount(String.valueOf(employeeDetailInfo3.likeNum)) + "个赞");
            }
            // The flat index is the row position times three plus the slot: on row 2 the cards get
            // 6, 7 and 8, so tapping the middle card opens employeeList entry 7.
            helper.findView(R.id.employee1).setTag(position*3);
            helper.findView(R.id.employee2).setTag(position*3+1);
            helper.findView(R.id.employee3).setTag(position*3+2);
            // Rows are recycled, so cards hidden by a shorter chunk in an earlier bind must be
            // made visible again here.
            helper.findView(R.id.employee2).setVisibility(View.VISIBLE);
            helper.findView(R.id.employee3).setVisibility(View.VISIBLE);
            helper.findView(R.id.employee1).setOnClickListener(this);
            helper.findView(R.id.employee2).setOnClickListener(this);
            helper.findView(R.id.employee3).setOnClickListener(this);
        }else if(2 == item.size()){
            EmployeeDetailInfo employeeDetailInfo1 = item.get(0);
            if( null != employeeDetailInfo1){
                ImageLoaderFacade.loadWithCrossFadeSized(context, (ImageView) helper.findView(R.id.mep_headerview1_c), "https://pic.example" + employeeDetailInfo1.empeePhoto, R.drawable.headportrait_default_160x160);
                helper.setText3(R.id.emp_name1, employeeDetailInfo1.empeeName);
                helper.setText3(R.id.emp_job1, employeeDetailInfo1.empeeJob);
                helper.setText3(R.id.emp_praise_num1, "获得"+ WebUtil.formatCount(String.valueOf(employeeDetailInfo1.likeNum)) + "个赞");
            }
            EmployeeDetailInfo employeeDetailInfo2 = item.get(1);
            if( null != employeeDetailInfo2){
                ImageLoaderFacade.loadWithCrossFadeSized(context, (ImageView) helper.findView(R.id.mep_headerview2_c), "https://pic.example" + employeeDetailInfo2.empeePhoto, R.drawable.headportrait_default_160x160);
                helper.setText3(R.id.emp_name2, employeeDetailInfo2.empeeName);
                helper.setText3(R.id.emp_job2, employeeDetailInfo2.empeeJob);
                helper.setText3(R.id.emp_praise_num2, "获得"+ WebUtil.formatCount(String.valueOf(employeeDetailInfo2.likeNum)) + "个赞");
            }
            helper.findView(R.id.employee2).setVisibility(View.VISIBLE);
            // INVISIBLE hides the third card while it still takes up its space in the layout,
            // unlike GONE; an invisible view receives no taps, so its tag and listener from an
            // earlier bind are not used.
            helper.findView(R.id.employee3).setVisibility(View.INVISIBLE);
            // Only the shown cards get a tag and listener; for a two-entry last row at position 4
            // the tags are 12 and 13.
            helper.findView(R.id.employee1).setTag(position*3);
            helper.findView(R.id.employee2).setTag(position*3+1);
            helper.findView(R.id.employee1).setOnClickListener(this);
            helper.findView(R.id.employee2).setOnClickListener(this);
        }else if(1 == item.size()){
            EmployeeDetailInfo employeeDetailInfo1 = item.get(0);
            if( null != employeeDetailInfo1){
                ImageLoaderFacade.loadWithCrossFadeSized(context, (ImageView) helper.findView(R.id.mep_headerview1_c), "https://pic.example" + employeeDetailInfo1.empeePhoto, R.drawable.headportrait_default_160x160);
                helper.setText3(R.id.emp_name1, employeeDetailInfo1.empeeName);
                helper.setText3(R.id.emp_job1, employeeDetailInfo1.empeeJob);
                helper.setText3(R.id.emp_praise_num1, "获得"+ WebUtil.formatCount(String.valueOf(employeeDetailInfo1.likeNum)) + "个赞");
            }
            // When chunks come in threes, a single-entry chunk can only be the last row, so its
            // card index is position*3, for example 9 on row 3.
            helper.findView(R.id.employee2).setVisibility(View.INVISIBLE);
            helper.findView(R.id.employee3).setVisibility(View.INVISIBLE);
            helper.findView(R.id.employee1).setTag(position*3);
            helper.findView(R.id.employee1).setOnClickListener(this);
        }
    }


}
