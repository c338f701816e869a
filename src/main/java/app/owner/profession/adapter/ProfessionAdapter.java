/*
 * Backs an expandable list in which each group is a ProfessionInfo and each child is an entry of
 * that group's childList. Group rows show the group name with an up or down arrow that follows the
 * expanded state. Child rows show the profession name and a check mark only for the child whose
 * professionId equals that of the UserInfo given at construction. Rows are inflated once, their
 * views are cached in holder objects kept in the view tag, and getChildView reads its data through
 * getChild.
 */
package app.owner.profession.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import app.owner.resource.OwnerDrawableRes;
import app.owner.resource.OwnerLayoutRes;
import app.owner.resource.ViewIds;

import com.welvaza.baselib.bean.must.UserInfo;
import com.welvaza.mp.options.profile.model.ProfessionChildInfo;
import com.welvaza.mp.options.profile.model.ProfessionInfo;

import java.util.ArrayList;

/**
 * 可扩展的职业列表适配器
 */
public class ProfessionAdapter extends BaseExpandableListAdapter {
    protected Context context;
    private ArrayList<ProfessionInfo> professions;
    private UserInfo currentUser;

    public ProfessionAdapter(Context context, ExpandableListView expandableListView,
    		ArrayList<ProfessionInfo> accountss,
    		UserInfo currentUser) {
        this.context = context;
        this.professions = accountss;
        this.currentUser = currentUser;
    }

    @Override
    public ProfessionChildInfo getChild(int groupPosition, int childPosition) {
    	// A null group list, group or child list yields null, but an out-of-range position still
    	// throws from the list's get call.
    	if(professions != null && professions.get(groupPosition) != null && professions.get(groupPosition).childList != null) {
    		return professions.get(groupPosition).childList.get(childPosition);
    	}
    	return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
    	// A group whose childList is null counts as having no children, so expanding it shows
    	// nothing.
    	if(professions!=null && professions.get(groupPosition) != null && professions.get(groupPosition).childList != null) {
    		return professions.get(groupPosition).childList.size();
    	}
    	return 0;
    }

    @Override
	public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
    	if (convertView == null) {
            // Inflating with a null root means layout params declared on the layout's root element
            // are not applied.
            convertView = LayoutInflater.from(context).inflate(OwnerLayoutRes.owner_choose_profession_child, null);
            ChildProfessionViewHolder holder = new ChildProfessionViewHolder();
            
            holder.professionTextView = (TextView) convertView.findViewById(ViewIds.tx_child_profession);
            holder.checkMarkView = (ImageView) convertView.findViewById(ViewIds.img_check_mark);
            
            convertView.setTag(holder);
        }

        ChildProfessionViewHolder holder = (ChildProfessionViewHolder) convertView.getTag();

        holder.professionTextView.setText(getChild(groupPosition, childPosition).professionName);

        // The id and name are stored as tags so code that later holds these views can read which
        // entry they show without going back to the adapter.
        holder.professionTextView.setTag(getChild(groupPosition, childPosition).professionId);
        holder.checkMarkView.setTag(getChild(groupPosition, childPosition).professionName);

        String professionId = getChild(groupPosition, childPosition).professionId;
        // A null or empty id never shows the mark, and a set id shows it only on an exact string
        // match; for example "12" and "12 " do not match. Both branches set visibility because a
        // recycled row may still carry VISIBLE from another child, and INVISIBLE keeps the mark's
        // space in the layout.
        if (!TextUtils.isEmpty(professionId)) {
            int visibility = professionId.equals(currentUser.professionId) ? View.VISIBLE
                    : View.INVISIBLE;

            holder.checkMarkView.setVisibility(visibility);
        } else {
            holder.checkMarkView.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    @Override
    public int getGroupCount() {
        if (professions != null) {
            return professions.size();
        } else {
            return 0;
        }
    }

    @Override
    public ProfessionInfo getGroup(int groupPosition) {
        if (professions != null) {
            return professions.get(groupPosition);
        }
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
            ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(OwnerLayoutRes.owner_choose_profession_group, null);

            GroupProfessionViewHolder holder = new GroupProfessionViewHolder();
            
            holder.arrowView = (ImageView) convertView.findViewById(ViewIds.img_arrow);
            holder.titleView = (TextView) convertView.findViewById(ViewIds.tx_parent_profession);

            convertView.setTag(holder);
        }

        GroupProfessionViewHolder holder = (GroupProfessionViewHolder) convertView.getTag();
        holder.titleView.setText(getGroup(groupPosition).professionName);
        // Both branches set a background so a recycled group row never keeps the arrow of another
        // group's state.
        if (isExpanded) {
            holder.arrowView.setBackgroundResource(OwnerDrawableRes.btn_list_up);
        } else {
            holder.arrowView.setBackgroundResource(OwnerDrawableRes.btn_list_down);
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they do not stay with an entry when the data changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets every child row be clicked and selected.
        return true;
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to its adapter.
     */
    public class GroupProfessionViewHolder {
        TextView titleView;
        ImageView arrowView;
    }
    
    public class ChildProfessionViewHolder {
        public TextView professionTextView;
        public ImageView checkMarkView;
    }

}
