/*
 * Rows and their click targets pass data through view tags rather than adapter fields: bindView
 * stores the activity info and row position on the title, and the row's employee list and position
 * on each shown card, under the keys R.id.first_tag and R.id.second_tag. onClick reads those tags
 * back to build an intent, so the keys each view carries in bindView must match what its onClick
 * branch reads. Title taps start EmployeeListActivity with request code 400; card taps start
 * EmployeeDetailActivity with request code 100 and a slide transition.
 */
package com.welvaza.view.services.module.telsara.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.welvaza.view.R;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.framework.lib.adapter.BaseListAdapter;
import com.welvaza.baselib.adapter.ViewHolder;
import com.welvaza.baselib.utils.WebUtil;
import com.welvaza.mp.services.telsara.model.TelsaraActivityInfo;
import com.welvaza.mp.services.telsara.model.EmployeeDetailInfo;
import com.welvaza.view.services.module.telsara.ui.TelsaraListActivity;
import com.welvaza.view.services.module.telsara.ui.EmployeeDetailActivity;
import com.welvaza.view.services.module.telsara.ui.EmployeeListActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Binds one telsara activity per row: its name, a title that opens the activity's employee
 * list, and up to three employee cards that open the detail screen. The context must be an
 * TelsaraListActivity, since both click paths cast it to start activities for a result.
 */
public class TelsaraActivityAdapter  extends BaseListAdapter<TelsaraActivityInfo> implements View.OnClickListener {
    /**
     * Kept in this class's own field and cast in onClick to start activities for a result.
     */
    private Context context;

    /**
     * Takes a raw List, so nothing checks at compile time that its elements are
     * TelsaraActivityInfo; the row layout goes to the base adapter.
     */
    public TelsaraActivityAdapter(Context context, List list) {
        super(context, list, R.layout.telsara_activity_item);
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        int flag =v.getId();
        // The title branch and the card branch read the two tag keys in opposite roles, matching
        // how bindView set them.
        if(flag == R.id.telsara_activity_title){
            // the title carries the row position in first_tag and the activity in second_tag
            if (null != v.getTag(R.id.second_tag)) {
                Intent intent = null;
                // The instanceof check guards the cast; a title whose second tag holds some other
                // object opens nothing.
                if(v.getTag(R.id.second_tag) instanceof TelsaraActivityInfo){

                    intent = new Intent(context, EmployeeListActivity.class);
                    intent.putExtra("activity_position", ((Integer)v.getTag(R.id.first_tag)).intValue());
                    intent.putExtra("activityInfo", (TelsaraActivityInfo)v.getTag(R.id.second_tag));
                    ((TelsaraListActivity)context).startActivityForResult(intent, 400);
                }

            }
        }else if(flag == R.id.employee1 || flag == R.id.employee2 || flag == R.id.employee3){
            // Each card shows one of the first three entries of the row's list in order, so the
            // card id maps straight to its index: employee2 gives 1.
            int detailflag = 0;
            if(flag == R.id.employee1){
                detailflag = 0;
            }else if(flag == R.id.employee2){
                detailflag = 1;
            }else if(flag == R.id.employee3){
                detailflag = 2;
            }
            Intent intent = new Intent(context, EmployeeDetailActivity.class);
            // The row position comes from second_tag here, while the title path reads it from
            // first_tag.
            intent.putExtra("activity_position", ((Integer)v.getTag(R.id.second_tag)).intValue());
            intent.putExtra("emp_position", detailflag);
            // The whole row list goes along, not only the three shown; bindView stores
            // item.empeeList, an ArrayList, so this Serializable cast holds.
            intent.putExtra("empList", (Serializable)v.getTag(R.id.first_tag));
            intent.putExtra("from", "activity_list");
            // false sets this launch apart from EmployeeOneActivityAdapter, which sends true with
            // its flat list and no activity_position.
            intent.putExtra("one_activity", false);
            ((TelsaraListActivity)context).startActivityForResult(intent, 100);
            ((TelsaraListActivity)context).overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_bottom);
        }
    }

    @Override
    protected void bindView(ViewHolder helper, TelsaraActivityInfo item, int position) {
        helper.setText3(R.id.activity_name, item.activityName);
        ArrayList<EmployeeDetailInfo> employeeDetailInfos = item.empeeList;
        // A null or empty employee list hides the whole card area with GONE below, so no card can
        // be tapped for that row.
        if(null != employeeDetailInfos && employeeDetailInfos.size() > 0){
            helper.findView(R.id.employee_list).setVisibility(View.VISIBLE);
            // Lists longer than three still show only entries 0 to 2; with five employees, tapping
            // the third card sends emp_position 2 and all five entries.
            if( item.empeeList.size() >= 3){
                EmployeeDetailInfo employeeDetailInfo1 = item.empeeList.get(0);
                // A null entry skips only that card's image and text; the card is still shown,
                // tagged and clickable.
                if( null != employeeDetailInfo1){
                    ImageLoaderFacade.loadWithCrossFadeSized(context, (ImageView) helper.findView(R.id.mep_headerview1_c), "https://pic.example" + employeeDetailInfo1.empeePhoto, R.drawable.headportrait_default_160x160);
                    helper.setText3(R.id.emp_name1, employeeDetailInfo1.empeeName);
                    helper.setText3(R.id.emp_job1, employeeDetailInfo1.empeeJob);
                    helper.setText3(R.id.emp_praise_num1, "获得"+ WebUtil.formatCount(String.valueOf(employeeDetailInfo1.likeNum)) + "个赞");
                }
                EmployeeDetailInfo employeeDetailInfo2 = item.empeeList.get(1);
                if( null != employeeDetailInfo2){
                    ImageLoaderFacade.loadWithCrossFadeSized(context, (ImageView) helper.findView(R.id.mep_headerview2_c), "https://pic.example" + employeeDetailInfo2.empeePhoto, R.drawable.headportrait_default_160x160);
                    helper.setText3(R.id.emp_name2, employeeDetailInfo2.empeeName);
                    helper.setText3(R.id.emp_job2, employeeDetailInfo2.empeeJob);
                    helper.setText3(R.id.emp_praise_num2, "获得"+ WebUtil.formatCount(String.valueOf(employeeDetailInfo2.likeNum)) + "个赞");
                }
                EmployeeDetailInfo employeeDetailInfo3 = item.empeeList.get(2);
                if( null != employeeDetailInfo3){
                    ImageLoaderFacade.loadWithCrossFadeSized(context, (ImageView) helper.findView(R.id.mep_headerview3_c), "https://pic.example" + employeeDetailInfo3.empeePhoto, R.drawable.headportrait_default_160x160);
                    helper.setText3(R.id.emp_name3, employeeDetailInfo3.empeeName);
                    helper.setText3(R.id.emp_job3, employeeDetailInfo3.empeeJob);
                    helper.setText3(R.id.emp_praise_num3, "获得" + WebUtil.formatCount(String.valueOf(employeeDetailInfo3.likeNum)) + "个赞");
                }
                // Rows are recycled, so cards hidden for a shorter list in an earlier bind must be
                // shown again.
                helper.findView(R.id.employee2).setVisibility(View.VISIBLE);
                helper.findView(R.id.employee2).setVisibility(View.VISIBLE);
                helper.findView(R.id.employee3).setVisibility(View.VISIBLE);
                // Cards store the list under first_tag and the position under second_tag, the
                // reverse of the title's keys, which is what the card branch of onClick expects.
                helper.findView(R.id.employee1).setTag(R.id.first_tag, item.empeeList);
                helper.findView(R.id.employee2).setTag(R.id.first_tag, item.empeeList);
                helper.findView(R.id.employee3).setTag(R.id.first_tag, item.empeeList);
                helper.findView(R.id.employee1).setTag(R.id.second_tag, position);
                helper.findView(R.id.employee2).setTag(R.id.second_tag, position);
                helper.findView(R.id.employee3).setTag(R.id.second_tag, position);
                helper.findView(R.id.employee1).setOnClickListener(this);
                helper.findView(R.id.employee2).setOnClickListener(this);
                helper.findView(R.id.employee3).setOnClickListener(this);
            }else if(item.empeeList.size() == 2){
                EmployeeDetailInfo employeeDetailInfo1 = item.empeeList.get(0);
                if( null != employeeDetailInfo1){
                    ImageLoaderFacade.loadWithCrossFadeSized(context, (ImageView) helper.findView(R.id.mep_headerview1_c), "https://pic.example" + employeeDetailInfo1.empeePhoto, R.drawable.headportrait_default_160x160);
                    helper.setText3(R.id.emp_name1, employeeDetailInfo1.empeeName);
                    helper.setText3(R.id.emp_job1, employeeDetailInfo1.empeeJob);
                    helper.setText3(R.id.emp_praise_num1, "获得"+ WebUtil.formatCount(String.valueOf(employeeDetailInfo1.likeNum)) + "个赞");
                }
                EmployeeDetailInfo employeeDetailInfo2 = item.empeeList.get(1);
                if( null != employeeDetailInfo2){
                    ImageLoaderFacade.loadWithCrossFadeSized(context, (ImageView) helper.findView(R.id.mep_headerview2_c), "https://pic.example" + employeeDetailInfo2.empeePhoto, R.drawable.headportrait_default_160x160);
                    helper.setText3(R.id.emp_name2, employeeDetailInfo2.empeeName);
                    helper.setText3(R.id.emp_job2, employeeDetailInfo2.empeeJob);
                    helper.setText3(R.id.emp_praise_num2, "获得"+ WebUtil.formatCount(String.valueOf(employeeDetailInfo2.likeNum)) + "个赞");
                }
                helper.findView(R.id.employee2).setVisibility(View.VISIBLE);
                helper.findView(R.id.employee2).setVisibility(View.VISIBLE);
                // INVISIBLE hides the third card while it keeps its space in the layout, and it
                // receives no taps, so a tag left from an earlier bind is not read.
                helper.findView(R.id.employee3).setVisibility(View.INVISIBLE);
                helper.findView(R.id.employee1).setTag(R.id.first_tag, item.empeeList);
                helper.findView(R.id.employee2).setTag(R.id.first_tag, item.empeeList);
                helper.findView(R.id.employee1).setTag(R.id.second_tag, position);
                helper.findView(R.id.employee2).setTag(R.id.second_tag, position);
                helper.findView(R.id.employee1).setOnClickListener(this);
                helper.findView(R.id.employee2).setOnClickListener(this);
            }else if(item.empeeList.size() == 1){
                EmployeeDetailInfo employeeDetailInfo1 = item.empeeList.get(0);
                if( null != employeeDetailInfo1){
                    ImageLoaderFacade.loadWithCrossFadeSized(context, (ImageView) helper.findView(R.id.mep_headerview1_c), "https://pic.example" + employeeDetailInfo1.empeePhoto, R.drawable.headportrait_default_160x160);
                    helper.setText3(R.id.emp_name1, employeeDetailInfo1.empeeName);
                    helper.setText3(R.id.emp_job1, employeeDetailInfo1.empeeJob);
                    helper.setText3(R.id.emp_praise_num1, "获得"+ WebUtil.formatCount(String.valueOf(employeeDetailInfo1.likeNum)) + "个赞");
                }
                helper.findView(R.id.employee2).setVisibility(View.VISIBLE);
                helper.findView(R.id.employee2).setVisibility(View.INVISIBLE);
                helper.findView(R.id.employee3).setVisibility(View.INVISIBLE);
                helper.findView(R.id.employee1).setTag(R.id.first_tag, item.empeeList);
                helper.findView(R.id.employee1).setTag(R.id.second_tag, position);
                helper.findView(R.id.employee1).setOnClickListener(this);
            }
        }else{
            // GONE removes the card area from the layout as well as from view.
            helper.findView(R.id.employee_list).setVisibility(View.GONE);
        }
        // The title is tagged and wired on every row, with or without employees, so tapping it
        // always has a row position and an activity to send.
        RelativeLayout telsara_activity_title = (RelativeLayout)helper.findView(R.id.telsara_activity_title);
        telsara_activity_title.setTag(R.id.first_tag, position);
        telsara_activity_title.setTag(R.id.second_tag, item);
        telsara_activity_title.setOnClickListener(this);
    }


}
