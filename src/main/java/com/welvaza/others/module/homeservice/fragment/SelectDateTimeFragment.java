/*
 * Shows the time slots of one date group in a grid and returns the slot the user taps to the host
 * activity. The group and its position arrive in the arguments bundle, onCreate reads them back,
 * and onCreateView binds the group's slot list to TimeAdapter. A tap on a usable slot marks it as
 * the only chosen one and puts the slot, group id and remark into the activity's intent as the
 * result. It then finishes the activity.
 */
package com.welvaza.others.module.homeservice.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import app.owner.resource.ColorIds;
import app.res5.DrawableRes2;
import app.res3.LayoutRes;
import app.res9.ResIds;

import com.welvaza.baselib.adapter.BaseListAdapter;
import com.welvaza.baselib.adapter.ViewHolder;
import com.welvaza.baselib.base.BaseFragment;
import com.welvaza.baselib.bean.common.TimeGroup;
import com.welvaza.baselib.bean.common.TimeInfo;

import java.util.List;

@SuppressLint({"ValidFragment", "NewApi"})
public class SelectDateTimeFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private TimeAdapter timeAdapter;
    private int index;
    private TimeGroup dateInfo;

    public SelectDateTimeFragment() {
    }

    // The constructor with arguments (why the ValidFragment lint check is suppressed) also keeps
    // them in the fragment arguments, which onCreate reads back when the system builds the
    // fragment again.
    public SelectDateTimeFragment(int index, TimeGroup dateInfo) {
        this.index = index;
        this.dateInfo = dateInfo;
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putSerializable("dateInfo", dateInfo);
        setArguments(args);
    }

    public static SelectDateTimeFragment newInstance(int index, TimeGroup dateInfo) {
        return new SelectDateTimeFragment(index, dateInfo);
    }

    public int getIndex() {
        return index;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments overwrite the fields the constructor set, so direct construction and a
        // rebuild by the system end with the same values; getArguments must not be null here,
        // which the empty constructor alone does not ensure.
        index = getArguments().getInt("index");
        dateInfo = (TimeGroup) getArguments().getSerializable("dateInfo");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = LayoutInflater.from(getActivity()).inflate(LayoutRes.hs_select_datetime_gv, container, false);
        GridView gv = ((GridView) root.findViewById(ResIds.gv));
        // The same timeList backs the adapter and is indexed by position in onItemClick, so both
        // must see one order.
        timeAdapter = new TimeAdapter(getActivity(), dateInfo.timeList, LayoutRes.hs_select_datetime_item);
        gv.setAdapter(timeAdapter);
        gv.setOnItemClickListener(this);
        return root;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TimeInfo info = dateInfo.timeList.get(position);
        // Status 2 marks a slot that cannot be booked; tapping it changes nothing and the screen
        // stays open.
        if (info.status == 2) {
            return;
        }
        // Selection goes by slot id, not by position: every entry whose id equals the tapped one
        // is marked chosen and all others are cleared.
        for (TimeInfo timeInfo : dateInfo.timeList) {
            if (timeInfo.id == info.id) {
                timeInfo.isChoosed = true;
            } else {
                timeInfo.isChoosed = false;
            }
        }
        timeAdapter.notifyDataSetChanged();
        // The activity's own starting intent is reused as the result, so its existing extras are
        // returned too, along with the slot, group id and remark under extra_data1 to extra_data3.
        Intent intent = getActivity().getIntent();
        intent.putExtra("extra_data1", info);
        intent.putExtra("extra_data2", dateInfo.groupId);
        intent.putExtra("extra_data3", dateInfo.remark);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void loadData() {

    }


    class TimeAdapter extends BaseListAdapter<TimeInfo> {

        public TimeAdapter(Context context, List<TimeInfo> list, int layoutId) {
            super(context, list, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, TimeInfo info) {
            TextView timeTV = (TextView) holder.findView(ResIds.time);
            TextView statusTV = (TextView) holder.findView(ResIds.status);
            View timeBg = holder.findView(ResIds.bg);
            // Status 1 is bookable: a chosen slot gets the selected drawable and white text,
            // others the normal drawable and gray text, and the status label is hidden. Status 2
            // gets the disabled drawable, a lighter gray and a visible label; any other status
            // changes no styling.
            int status = info.status;
            if (status == 1) {
                if (info.isChoosed) {
                    timeBg.setBackgroundResource(DrawableRes2.btn_m_slected);
                    timeTV.setTextColor(SelectDateTimeFragment.this.getResources().getColor(ColorIds.white));
                } else {
                    timeBg.setBackgroundResource(DrawableRes2.btn_m_nor);
                    timeTV.setTextColor(SelectDateTimeFragment.this.getResources().getColor(ColorIds.gray2));
                }
                statusTV.setVisibility(View.GONE);
            } else if (status == 2) {
                timeBg.setBackgroundResource(DrawableRes2.btn_m_dis);
                timeTV.setTextColor(SelectDateTimeFragment.this.getResources().getColor(ColorIds.gray3));
                statusTV.setVisibility(View.VISIBLE);
            }
            // The hour text is set whatever the status.
            holder.setText3(ResIds.time, info.serviceHour);
        }
    }
}
