/*
 * Binds each EmployeeDetailInfo to one page: the header photo, name, job, prize name and
 * description, a like button, and up to three rating pairs. The like button carries its entity as
 * a tag, and onClick passes that entity to the PrizeClickListener set through setPrizeListener;
 * with no listener set, taps are ignored. After the prize name is set, alignPrizeName measures it
 * and sizes an underline view to the same width. getItemPosition forces pages to be rebuilt
 * whenever the data changes and there are items.
 */
package com.welvaza.view.services.module.telsara.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.view.ids.DimenIds;
import app.res5.DrawableRes2;
import app.res5.IdRes2;
import app.res3.LayoutRes;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.framework.lib.adapter.CommonPageAdapter;
import com.welvaza.baselib.utils.WebUtil;
import com.welvaza.baselib.view.widget.UhomeHeaderImageView;
import com.welvaza.mp.services.telsara.model.EmployeeDetailInfo;

import java.util.LinkedHashMap;
import java.util.List;

public class EmployeeDetailAdapter extends CommonPageAdapter<EmployeeDetailInfo> implements View.OnClickListener{

    /**
     * Callback for taps on a page's like button. It receives the entity that was bound to that
     * button.
     */
    public interface PrizeClickListener {
        public void onPrizeClick(EmployeeDetailInfo info);
    }

    private Context context;
    private PrizeClickListener prizeListener;

    public EmployeeDetailAdapter(Context ctx, List<EmployeeDetailInfo> list) {
        super(ctx, list, LayoutRes.employee_detail_item);
        context = ctx;
    }


    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE while there are items marks every existing page as gone, so a
        // data change rebuilds the pages instead of keeping stale ones. With no items, the base
        // class answer is used.
        if (getCount() > 0) {
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == IdRes2.prize_btn) {
            if (null == prizeListener) {
                return;
            }

            Object obj = v.getTag();
            // A missing tag, or a tag of another type, ends the click without calling the
            // listener.
            if (null == obj || !(obj instanceof EmployeeDetailInfo)) {
                return;
            }

            EmployeeDetailInfo info = (EmployeeDetailInfo)obj;
            prizeListener.onPrizeClick(info);
        }
    }

    @Override
    public void bindItemView(View convertView,EmployeeDetailInfo entity, int position) {
        // The page itself is tagged with its position, while the like button below is tagged with
        // the entity.
        convertView.setTag(Integer.valueOf(position));

        // 1.头像
        UhomeHeaderImageView cIV = (UhomeHeaderImageView)convertView.findViewById(IdRes2.emp_headerview_c);
        // The image URL is the entity's photo path appended to a fixed host prefix.
        String url = "https://pic.example" + entity.empeePhoto;
        ImageLoaderFacade.loadWithCrossFadeSized(context, cIV, url, DrawableRes2.headportrait_default_160x160);

        // 2.姓名
        TextView tv = (TextView)convertView.findViewById(IdRes2.emp_name);
        tv.setText(entity.empeeName);

        // 3.岗位
        tv = (TextView)convertView.findViewById(IdRes2.emp_job);
        tv.setText(entity.empeeJob);

        // 4.奖品名称
        tv = (TextView)convertView.findViewById(IdRes2.emp_prize_name);
        tv.setText(entity.prizeName);

        tv = (TextView)convertView.findViewById(IdRes2.emp_prize_name);
        // Moves the prize name to the end of its parent's child order, so it draws over the
        // underline that is sized next.
        tv.bringToFront();

        // Must run after setText, because the underline width comes from measuring the current
        // text.
        alignPrizeName(convertView);

        // 5.奖品描述
        tv = (TextView)convertView.findViewById(IdRes2.emp_prize_desc);
        tv.setText(entity.prizeDesc);

        tv = (TextView)convertView.findViewById(IdRes2.prize_btn);

        // 6.赞
        String likeNum = WebUtil.formatCount(String.valueOf(entity.likeNum));
        // likeStatus 0 shows "liked" with the count. Status 1 shows a bare "like" when the
        // formatted count is "0", and "like" with the count otherwise, for example a formatted "5"
        // gives 赞(5). Any other status leaves the button text as it was.
        if (0 == entity.likeStatus) {
            tv.setText("已赞"+"("+likeNum+")");
        } else if (1 == entity.likeStatus) {
            if ("0".equals(likeNum)) {
                tv.setText("赞");
            } else {
                tv.setText("赞"+"("+likeNum+")");
            }
        }

        // onClick reads this tag to find which entity was tapped.
        tv.setTag(entity);
        tv.setOnClickListener(this);


        // 7.评分状态
        if(null != entity.telsaraStatus && entity.telsaraStatus.size() > 0){
            LinkedHashMap<String, String> map = entity.telsaraStatus;

            LinearLayout threeSP = (LinearLayout) convertView.findViewById(IdRes2.ext_three);
            LinearLayout twoSP = (LinearLayout) convertView.findViewById(IdRes2.ext_two);
            LinearLayout oneSP = (LinearLayout) convertView.findViewById(IdRes2.ext_one);
            // All panels are hidden first so that only the one matching the map size shows. A size
            // other than 2, 4 or 6 leaves all three hidden.
            threeSP.setVisibility(View.GONE);
            twoSP.setVisibility(View.GONE);
            oneSP.setVisibility(View.GONE);

            // The map holds name/value pairs keyed name0/val0, name1/val1 and name2/val2. So size
            // 2 means one pair, 4 means two pairs and 6 means three pairs.
            if(2 == entity.telsaraStatus.size()){
                // 一个专业评分
                TextView val1 = (TextView) convertView.findViewById(IdRes2.ext1_val1);
                TextView name1 = (TextView) convertView.findViewById(IdRes2.ext1_name1);
                oneSP.setVisibility(View.VISIBLE);
                val1.setText(map.get("val0"));
                name1.setText(map.get("name0"));
            }else if(4 == entity.telsaraStatus.size()){
                // 二个专业评分
                TextView val1 = (TextView) convertView.findViewById(IdRes2.ext2_val1);
                TextView name1 = (TextView) convertView.findViewById(IdRes2.ext2_name1);
                View line1 = convertView.findViewById(IdRes2.ext2_line1);
                TextView val2 = (TextView) convertView.findViewById(IdRes2.ext2_val2);
                TextView name2 = (TextView) convertView.findViewById(IdRes2.ext2_name2);

                twoSP.setVisibility(View.VISIBLE);
                val1.setText(map.get("val0"));
                name1.setText(map.get("name0"));
                line1.setVisibility(View.VISIBLE);
                val2.setText(map.get("val1"));
                name2.setText(map.get("name1"));
            }else if(6 == entity.telsaraStatus.size()){
                TextView val1 = (TextView) convertView.findViewById(IdRes2.ext_val1);
                TextView name1 = (TextView) convertView.findViewById(IdRes2.ext_name1);
                TextView val2 = (TextView) convertView.findViewById(IdRes2.ext_val2);
                TextView name2 = (TextView) convertView.findViewById(IdRes2.ext_name2);
                TextView val3 = (TextView) convertView.findViewById(IdRes2.ext_val3);
                TextView name3 = (TextView) convertView.findViewById(IdRes2.ext_name3);

                threeSP.setVisibility(View.VISIBLE);
                val1.setText(map.get("val0"));
                name1.setText(map.get("name0"));
                val2.setText(map.get("val1"));
                name2.setText(map.get("name1"));
                val3.setText(map.get("val2"));
                name3.setText(map.get("name2"));
            }
        }
    }

    /**
     * 根据奖品名称控件的宽度设置底部的宽度 和 奖品名称的位置
     */
    private void alignPrizeName(View convertView) {
        TextView tv = (TextView)convertView.findViewById(IdRes2.emp_prize_name);
        // Measuring with 0, 0 (unspecified specs) gives the text's natural width, whatever the
        // parent's layout pass does.
        tv.measure(0, 0);
        int width = tv.getMeasuredWidth();
        int height = context.getResources().getDimensionPixelOffset(DimenIds.x14);
        View prizeline = convertView.findViewById(IdRes2.emp_prize_name_bot);
        // Example: a measured width of 180 px gives an underline 180 px wide and x14 high. It is
        // aligned to the name's bottom and raised by the x4 bottom margin.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(RelativeLayout.ALIGN_BOTTOM, IdRes2.emp_prize_name);
        params.setMargins(0, 0, 0, context.getResources().getDimensionPixelOffset(DimenIds.x4));
        prizeline.setLayoutParams(params);
        prizeline.setVisibility(View.VISIBLE);
    }

    public void setPrizeListener(PrizeClickListener listener) {
        prizeListener = listener;
    }
}
