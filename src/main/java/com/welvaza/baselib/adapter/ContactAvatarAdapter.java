/*
 * Shows at most eight contact avatars in a single row, and uses the last slot as a "more" button
 * once that many contacts are present. getCount caps the visible size at maxCount. getView
 * inflates each item, tags the image with its position and attaches the shared click listener. The
 * listener reads that tag back and either opens the full user list with every contact or starts a
 * text conversation whose key holds both user ids, smaller first.
 */
package com.welvaza.baselib.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.res3.DimenRes2;
import app.res3.DrawableIds;
import app.res3.LayoutRes;
import app.res3.ViewIds;
import app.userdata.UserDataStore;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.welvaza.baselib.mp.im.model.ContactInfo;
import com.welvaza.baselib.utils.ScreenUtils2;
import com.welvaza.baselib.view.widget.UhomeHeaderImageView;

import java.util.ArrayList;

/**
 * 联系人头像封装类。
 * 如果联系人太多，头像用一行显示，最后一个头像用于查看更多联系人
 */
public class ContactAvatarAdapter extends BaseAdapter {

    private int maxCount = 0;
    private LayoutInflater inflater;
    private Context context;
    private ArrayList<ContactInfo> contacts;

	public ContactAvatarAdapter(Context context, ArrayList<ContactInfo> contacts)
	{
		this.context = context;
		this.contacts = contacts;
		inflater = LayoutInflater.from(context);
        ScreenUtils2.initScreenSize(context);
        int itemW = context.getResources().getDimensionPixelSize(DimenRes2.x64);
        int insideSpc = context.getResources().getDimensionPixelSize(DimenRes2.x10);
        int outSideSpc = context.getResources().getDimensionPixelSize(DimenRes2.x24);
        int leftPadding = context.getResources().getDimensionPixelSize(DimenRes2.x16);
        int rightPadding = context.getResources().getDimensionPixelSize(DimenRes2.x10);
        // Fixed at 8; it both caps getCount and marks position 7 as the "more" slot, so with 10
        // contacts positions 0–6 show avatars and 7 shows the button, while with 5 contacts no
        // button appears.
        maxCount = 8;
	}
	
	@Override
	public int getCount()
	{
		// A null list yields an empty row; otherwise the count is the smaller of the list size and
		// maxCount.
		if(contacts != null) {
            if (contacts.size() < maxCount) {
                return contacts.size();
            }
            return maxCount;
        }
        return 0;
	}
	
	@Override
	public Object getItem(int position)
	{
		if(contacts != null)
		{
    		// There is no bounds check here; callers rely on getCount keeping positions inside the
    		// list.
    		return contacts.get(position);
    	}
    	return null;
	}
	
	@Override
	public long getItemId(int position)
	{
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// A new item is inflated on every call and convertView is never reused, so no stale tag or
		// listener carries over between positions.
		convertView = inflater.inflate(LayoutRes.user_img_small_item, parent, false);
        UhomeHeaderImageView image = (UhomeHeaderImageView)convertView.findViewById(ViewIds.useritem_img);
        // Positions outside the list or past maxCount keep the layout's default image and get no
        // listener, so the listener's tag read never sees them.
        if(contacts != null && position >= 0 && contacts.size() > position && position < maxCount)
        {
        	// The position is stored under the image's own view id so the shared listener can tell
        	// which slot was tapped.
        	image.setTag(ViewIds.useritem_img, position);
 		   	image.setOnClickListener(itemClickListener);
            if(position == (maxCount - 1)) {
                image.setImageResource(DrawableIds.more_people_btn);
            }
            else {
                // The avatar URL is appended to a fixed small-image prefix, with the default head
                // portrait as the placeholder.
                ImageLoaderFacade.loadWithCrossFadeSized(context, image,
                        "https://pic.cdn.example/small" + contacts.get(position).getAvatarUrl(), DrawableIds.headportrait_default_84x84);
            }
        }
        return convertView;
	}
	
	private View.OnClickListener itemClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			int position = (Integer)v.getTag(ViewIds.useritem_img);
			Intent intent = new Intent();
			// The "more" slot passes the whole contact list, including contacts not shown in the
			// row.
			if(position == (maxCount - 1)) {
                intent.setAction("com.ganglian.uhome.action.WILL_USER_LIST");
                Bundle b = new Bundle();
                b.putSerializable("userList", contacts);
                intent.putExtras(b);
            }
            else {
                intent.setAction("com.ganglian.uhome.action.TEXT_CONVERSATION");
                // Both ids are parsed from strings, so a non-numeric id throws
                // NumberFormatException here.
                int myUid = Integer.valueOf(UserDataStore.getInstance().getUser().userId);
                int uid = Integer.valueOf(contacts.get(position).getContactID());
                // Tapping your own avatar returns early and starts nothing.
                if(myUid == uid) {
                    return;
                }

                //较小的用户id在前
                if(myUid < uid) {
                    // For example, myUid 12 and uid 5 go to the else branch and give "5|12|1", so
                    // both users build the same key.
                    intent.putExtra("extra_data1", myUid  + "|"+ uid + "|1");
                }
                else {
                    intent.putExtra("extra_data1", uid  + "|"+  myUid + "|1");
                }
                intent.putExtra("common_title", contacts.get(position).getNickname());
            }
            context.startActivity(intent);
		}
	};
}
