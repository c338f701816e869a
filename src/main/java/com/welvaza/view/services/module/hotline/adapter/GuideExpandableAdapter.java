/*
 * Adapts a list of GuideInfo entries to an expandable list, with one group per entry showing its
 * title and an expand or collapse indicator, and one child row showing that entry's content. Both
 * row kinds reuse recycled views through small holder objects stored as view tags, so lookups by
 * id run only when a row is first inflated. The adapter keeps the caller's list object itself, so
 * a caller refills that same list and then calls notifyDataSetChanged to update the rows.
 */
package com.welvaza.view.services.module.hotline.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.task.DrawableRes;
import app.module.feature.integral.IdRes;
import app.res3.LayoutRes;

import com.welvaza.mp.services.hotline.model.GuideInfo;

import java.util.List;

/**
 * 使用指引的群组与子元素之间的适配
 */
public class GuideExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * Group i is guides.get(i); getGroupCount reads its size directly, so this list has to be set
     * before the view asks for counts.
     */
    private List<GuideInfo> guides;
    private Context context;

    public GuideExpandableAdapter(Context context, List<GuideInfo> guides) {
        this.context = context;
        this.guides = guides;
    }

    /**
     * Views of one group row, found once at inflation and reused while the row is recycled.
     */
    public class GroupHolder{
        TextView titleView;
        ImageView indicatorView;
    }
    public class ChildHolder{
        TextView contentView;
    }
    /**
     * Each group has at most one child, so childPosition is never read and the text comes from the
     * group's own content field.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(LayoutRes.hotline_guide_content, null);
            ChildHolder childHolder = new ChildHolder();
            childHolder.contentView = (TextView) view.findViewById(IdRes.guide_content);
            view.setTag(childHolder);
        }
        // The tag is a ChildHolder because it is set whenever this method inflates a row.
        ChildHolder childHolder = (ChildHolder) view.getTag();
        // Empty content clears any text left on a recycled view.
        if (!TextUtils.isEmpty(guides.get(groupPosition).content)) {
            childHolder.contentView.setText(guides.get(groupPosition).content);
        } else {
            childHolder.contentView.setText("");
        }
        return view;
    }

    /**
     * A non-null entry has one child even when its content is empty, and that child then shows as
     * a blank row; a null entry has none.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        if (guides != null && guides.get(groupPosition) != null) {
            return 1;
        }
        return 0;
    }

    @Override
    public int getGroupCount() {
        return guides.size();
    }

    /**
     * Ids are plain positions, and hasStableIds reports false, so the list does not treat them as
     * lasting identities.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * The indicator is set on every call because a recycled row may still show the other state.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(LayoutRes.hotline_guide_title, null);
            GroupHolder groupHolder = new GroupHolder();
            groupHolder.titleView = (TextView) view.findViewById(IdRes.guide_title);
            groupHolder.indicatorView = (ImageView) view.findViewById(IdRes.guide_title_iv);
            view.setTag(groupHolder);
        }

        GroupHolder groupHolder = (GroupHolder) view.getTag();
        if (!TextUtils.isEmpty(guides.get(groupPosition).title)) {
            groupHolder.titleView.setText(guides.get(groupPosition).title);
        } else {
            groupHolder.titleView.setText("");
        }


        if(isExpanded) {
            groupHolder.indicatorView.setImageDrawable(context.getResources().getDrawable(DrawableRes.icon_shouqi));
        } else {
            groupHolder.indicatorView.setImageDrawable((context.getResources().getDrawable(DrawableRes.icon_xiala)));
        }
        return view;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Returns null for empty content, while getChildView shows an empty string for the same entry.
     */
    @Override
    public String getChild(int groupPosition, int childPosition) {
        if (guides != null && guides.get(groupPosition) != null
                && !TextUtils.isEmpty(guides.get(groupPosition).content)) {
            return guides.get(groupPosition).content;
        }
        return null;
    }

    @Override
    public GuideInfo getGroup(int groupPosition) {
        if (guides != null) {
            return  guides.get(groupPosition);
        }
        return null;
    }


}
