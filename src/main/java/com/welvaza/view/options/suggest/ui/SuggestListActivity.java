/*
 * Lists the user's suggestions and opens either one suggestion's detail or the form for a new one.
 * initContentView binds a SuggestAdapter to the presenter's suggestion list, sets up the title
 * buttons and shows the loading dialog. Tapping a row starts SuggestDetailActivity with that
 * suggestion's id in the "id" extra. The presenter drives the screen through the anonymous
 * SuggestListView: it switches between the empty view and the content view and redraws the list.
 */
package com.welvaza.view.options.suggest.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import app.owner.resource.ColorIds;
import app.owner.resource.OwnerLayoutRes;
import app.owner.resource.OwnerStringRes;
import app.owner.resource.ViewIds;
import app.suggest.adapter.SuggestAdapter;

import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.mp.options.suggest.SuggestListContract;
import com.welvaza.mp.options.suggest.SuggestListPresenterImpl;
import com.welvaza.mp.options.suggest.SuggestListView;

public class SuggestListActivity extends BaseActivity<SuggestListContract.ISuggestListPresenter> implements
        View.OnClickListener, AdapterView.OnItemClickListener{

    private SuggestAdapter suggestAdapter;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        Button lButton = (Button) findViewById(ViewIds.LButton);
        Button rButton = (Button) findViewById(ViewIds.RButton);
        ListView listView = (ListView) findViewById(ViewIds.list);
        suggestAdapter = new SuggestAdapter(this,presenter.getSuggestions());
        listView.setAdapter(suggestAdapter);
        // The list's own empty view appears whenever the adapter has no rows. It is separate from
        // the refresh_empty view that the presenter toggles.
        listView.setEmptyView(findViewById(ViewIds.list_empty));
        String titleStr = getResources().getString(OwnerStringRes.my_suggest);
        // Uses the inherited title when it is set, and falls back to the my_suggest string when
        // the title is null or empty.
        lButton.setText(TextUtils.isEmpty(title) ? titleStr : title);
        rButton.setText(OwnerStringRes.new_suggest);
        rButton.setTextColor(getResources().getColor(ColorIds.color_theme));
        lButton.setVisibility(View.VISIBLE);
        rButton.setVisibility(View.VISIBLE);
        lButton.setOnClickListener(this);
        rButton.setOnClickListener(this);
        listView.setOnItemClickListener(this);
        showLoadingDialog(true,(CharSequence) getResources().getString(OwnerStringRes.loading));
        displayLoadingDialog();
    }

    @Override
    protected int getLayoutId() {
        return OwnerLayoutRes.common_page_with_lv;
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == ViewIds.LButton){
            finish();
        }else if(id == ViewIds.RButton){
            Intent intent = new Intent(this,SuggestSubmitActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this,SuggestDetailActivity.class);
        // The tapped row position indexes the presenter's suggestion list directly. That is the
        // same list the adapter was built from, so the two must stay in step.
        intent.putExtra("id",presenter.getSuggestions().get(position).id);
        startActivity(intent);
    }

    @Override
    protected SuggestListContract.ISuggestListPresenter createPresenter() {
        return new SuggestListPresenterImpl(new SuggestListView(this) {
            @Override
            public void hideEmptyView() {
                // refresh_empty and fragment_bg always take opposite visibility: hiding one shows
                // the other, here and in showEmptyView.
                SuggestListActivity.this.findViewById(ViewIds.refresh_empty).setVisibility(View.GONE);
                SuggestListActivity.this.findViewById(ViewIds.fragment_bg).setVisibility(View.VISIBLE);
            }

            @Override
            public void showEmptyView() {
                SuggestListActivity.this.findViewById(ViewIds.refresh_empty).setVisibility(View.VISIBLE);
                SuggestListActivity.this.findViewById(ViewIds.fragment_bg).setVisibility(View.GONE);
            }

            @Override
            public void refreshList() {
                // Only redraws; the rows come from the list handed to the adapter in
                // initContentView.
                suggestAdapter.notifyDataSetChanged();
            }
        });
    }
}
