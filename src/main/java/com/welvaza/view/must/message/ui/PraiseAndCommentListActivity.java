/*
 * Shows either likes or comments, chosen by the presenter's title, in a plain list with a back
 * button. loadComments makes the presenter call showMessages, which sets a new adapter, or
 * showEmptyView, which hides the list.
 */
package com.welvaza.view.must.message.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import app.res4.DrawableIds;
import app.res3.LayoutRes;
import app.res4.ResourceIds;
import app.res4.StringResources;

import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.mp.must.message.contract.PraiseAndCommentPresenterApi;
import com.welvaza.mp.must.message.contract.PraiseAndCommentView;
import com.welvaza.mp.must.message.presenter.PraiseAndCommentPresenter;
import com.welvaza.view.must.message.adapter.CommentMessageAdapter;

public class PraiseAndCommentListActivity extends BaseActivity<PraiseAndCommentPresenterApi> implements
		View.OnClickListener {
	
	private ListView listView;
	
	@Override
	protected int getLayoutId() {
		return LayoutRes.common_page_with_lv;
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == ResourceIds.LButton) {
			finish();
		}
	}

	@Override
	protected void initListeners() {
		// Loading starts here; the outcome comes back through the view callbacks below.
		presenter.loadComments();
	}

	@Override
	protected void loadData() {
		findViewById(ResourceIds.LButton).setOnClickListener(this);
	}

	@Override
	protected void initContentView(Bundle savedInstanceState) {
		// "LIKE" uses praise_only and "COMMENT" uses reply; any other title, null included, leaves
		// the button text empty.
		String msg = "LIKE".equals(presenter.getTitle()) ?
				getResources().getString(StringResources.praise_only) :
				"COMMENT".equals(presenter.getTitle()) ?
						getResources().getString(StringResources.reply) :
				"";
		
		((Button) findViewById(ResourceIds.LButton)).setText(msg);
		
		listView = (ListView)findViewById(ResourceIds.list);
		listView.setSelector(getResources().getDrawable(DrawableIds.transparent));
	}
	
	@Override
	protected PraiseAndCommentPresenterApi createPresenter() {
		return new PraiseAndCommentPresenter(new PraiseAndCommentView(this) {
			
			@Override
			public void showMessages() {
				// A new adapter is set on each call, and the title is passed so it can lay out
				// likes or comments.
				listView.setAdapter(new CommentMessageAdapter(PraiseAndCommentListActivity.this, presenter.getMessages(), LayoutRes.message_praise_comment_list, presenter.getTitle()));
			}
			
			@Override
			public void showEmptyView() {
				listView.setVisibility(View.GONE);
				findViewById(ResourceIds.refresh_empty).setVisibility(View.VISIBLE);
			}
		});
	}
}
