/*
 * Pages theme recommendations in a ViewPager: each page shows the topic name and a formatted count
 * of related comments. Tapping a page opens that topic's comment list. getItemPosition is
 * overridden so that a data refresh rebuilds the pages instead of keeping stale views.
 */
package com.welvaza.view.social.module.ugc.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.view.ids.LayoutIds;
import app.res6.ResourceIds;
import app.view.ids.StringIds;

import com.framework.lib.adapter.CommonPageAdapter;
import com.welvaza.mp.social.module.ugc.model.UgcRecommend;
import com.welvaza.view.social.module.ugc.ui.UgcRecommendCommentsListActivity;

import java.util.List;

public class UgcRecommendListPagerAdapter extends CommonPageAdapter<UgcRecommend> {
  
/**
 * Kept for the click handler, which starts the activity after binding has returned.
 */
private Context context;

  public UgcRecommendListPagerAdapter(Context context, List<UgcRecommend> list) {
    super(context, list, LayoutIds.ugc_recommend_list_pager_item);
    this.context = context;
  }
  
  /**
   * Returning POSITION_NONE whenever there is at least one page makes notifyDataSetChanged destroy
   * and recreate every page. With no pages, it defers to the default.
   */
  @Override
  public int getItemPosition(Object object) {
      if(getCount()>0){
          return POSITION_NONE;
      }else{
          return super.getItemPosition(object);
      }
  }

  @Override
  public void bindItemView(View layout, final UgcRecommend item, int index) {
    ((TextView) layout.findViewById(ResourceIds.ugc_recommend_pager_list_item_content_iv)).setText(item.topicName);
    
    ((TextView) layout.findViewById(ResourceIds.ugc_recommend_theme_comment_num_tv)).setText(
            String.format(context.getResources().getString(StringIds.get_some_comments_about_theme), item.relevanceNum));
    
    layout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(context,UgcRecommendCommentsListActivity.class);
          // topicId is passed under the generic "extra_data1" key, which the comments list
          // activity must read under that same key.
          intent.putExtra("extra_data1", item.topicId);
            context.startActivity(intent);
        }
    });
  }
  
}
