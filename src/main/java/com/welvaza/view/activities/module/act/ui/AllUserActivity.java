/*
 * Lists the contacts passed in the "userList" intent extra and opens a one-to-one chat when a row
 * is tapped. The chat is started through an implicit intent action. It is keyed by the two user
 * ids in ascending order, so both sides of a chat get the same key.
 */
package com.welvaza.view.activities.module.act.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import app.ui.animation.IdRes2;
import app.res3.LayoutRes;
import app.ui.animation.StringRes2;
import app.activity.list.ContactListAdapter;
import app.userdata.UserDataStore;

import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.mp.im.model.ContactInfo;

import java.util.ArrayList;

public class AllUserActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	
	private ArrayList<ContactInfo> contacts = null;
	private ContactListAdapter adapter ;
	private ListView listView ; 
	
    /**
     * Parses both ids as ints, so a non-numeric id throws NumberFormatException; tapping your own
     * entry does nothing.
     */
    private void openChat(ContactInfo info) {

        Intent intent = new Intent("com.ganglian.uhome.action.TEXT_CONVERSATION");
        int user = Integer.valueOf(UserDataStore.getInstance().getUser().userId);
        int secUser = Integer.valueOf(info.getContactID());
        if(user==secUser){
            return ;
        }
        // The smaller id always goes first, so user 42 with contact 7 gives "7|42|1", and user 7
        // with contact 42 gives the same key.
        if(user<secUser){
            intent.putExtra("extra_data1", user + "|" + secUser+"|1");
        }else{
            intent.putExtra("extra_data1", secUser + "|" + user+"|1");
        }
        intent.putExtra("common_title", info.getNickname());
        startActivity(intent);


	}
 

	@Override
	protected void initContentView(Bundle savedInstanceState) {
		// The extra is cast without a check and must hold an ArrayList of ContactInfo.
		contacts = (ArrayList<ContactInfo>)getIntent().getExtras().get("userList");
		Button   leftButton = (Button) findViewById(IdRes2.LButton);	
		listView = (ListView) findViewById(IdRes2.list);
		adapter = new ContactListAdapter(AllUserActivity.this, contacts);
		leftButton.setText(StringRes2.userlist_title);  
        leftButton.setOnClickListener(this); 
        listView.setDivider(null);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}
	

	@Override
	protected int getLayoutId() {
		return LayoutRes.common_page_with_lv;
	}

	@Override
	public void onClick(View v) {
		finish();
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
		// The bounds check keeps a tap from indexing past the list, and a null list opens nothing.
		if(contacts!=null && contacts.size()>position){
			openChat(contacts.get(position));
		}
		
	}

}
