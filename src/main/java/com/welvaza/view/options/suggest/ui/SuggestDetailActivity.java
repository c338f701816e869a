/*
 * Shows one suggestion with its reply thread and lets the user post a reply. The activity builds
 * its views and a ReplyAdapter over the presenter's reply list, then asks the presenter to load
 * the detail. Trimmed, non-empty input goes to presenter.submitReply. The presenter answers
 * through the anonymous SuggestDetailView: showDetail fills in or hides the content,
 * refreshReplies redraws the list, and clearInput empties the input box. A failed request closes
 * the loading dialog and may show a toast.
 */
package com.welvaza.view.options.suggest.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.owner.resource.OwnerLayoutRes;
import app.owner.resource.OwnerStringRes;
import app.owner.resource.ViewIds;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.adapter.BaseListAdapter;
import com.welvaza.baselib.adapter.ViewHolder;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.mp.suggest.model.SuggestInfo;
import com.welvaza.mp.options.suggest.SuggestDetailPresenterImpl;
import com.welvaza.mp.options.suggest.SuggestDetailView;
import com.welvaza.mp.options.suggest.SuggestListContract;

import java.util.List;

public class SuggestDetailActivity extends BaseActivity<SuggestListContract.ISuggestDetailPresenter> implements View.OnClickListener{

    private TextView contentView;
    private TextView dateView;
    private ListView replyList;
    private EditText contentInput;
    private TextView sendView;

    private ReplyAdapter replyAdapter;

    @Override
    protected int getLayoutId() {
        return OwnerLayoutRes.suggest_detail;
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        Button lButton = (Button) findViewById(ViewIds.LButton);
        replyList = (ListView) findViewById(ViewIds.list);
        sendView = (TextView) findViewById(ViewIds.send_content);
        contentInput = (EditText) findViewById(ViewIds.content_et);
        // Caps a typed reply at 500 characters, so longer typing or pasted text is cut off by the
        // filter.
        InputFilter[] filters = {new InputFilter.LengthFilter(500) {}};
        contentInput.setFilters(filters);
        contentView = (TextView) findViewById(ViewIds.content);
        dateView = (TextView) findViewById(ViewIds.date);

        contentInput.setHint(OwnerStringRes.suggest_reply_tip);
        lButton.setText(OwnerStringRes.detail);
        lButton.setVisibility(View.VISIBLE);
        lButton.setOnClickListener(this);
        // Shows the loading dialog before the detail request starts; onFailure is the place in
        // this file that closes it.
        showLoadingDialog(true,(CharSequence) getResources().getString(OwnerStringRes.loading));
        displayLoadingDialog();

        // presenter is read here, so it must already exist when this method runs. The adapter
        // draws its rows from the presenter's reply list.
        replyAdapter = new ReplyAdapter(this,presenter.getReplies());
        replyList.setAdapter(replyAdapter);

    }

    @Override
    protected void initListeners(){
        // Starts the detail request. Its results come back through showDetail and refreshReplies
        // below.
        presenter.loadDetail();
    }

    @Override
    protected void loadData(){
        sendView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == ViewIds.LButton){
            finish();
        }else if(id == ViewIds.send_content){
            // Trimming means input made only of spaces counts as empty, so it shows the hint toast
            // and is not sent.
            String content = contentInput.getText().toString().trim();
            if(!TextUtils.isEmpty(content)){
                presenter.submitReply(content);
            }else{
                showToastRes(OwnerStringRes.suggest_hint);
            }
        }
    }

    @Override
    protected SuggestListContract.ISuggestDetailPresenter createPresenter() {
        return new SuggestDetailPresenterImpl(new SuggestDetailView(this) {

            @Override
            public void showDetail(SuggestInfo suggest) {
                // A null suggestion hides the divider and the reply list. The content and date
                // texts keep whatever they held before.
                if(suggest != null){
                    SuggestDetailActivity.this.findViewById(ViewIds.line).setVisibility(View.VISIBLE);
                    replyList.setVisibility(View.VISIBLE);
                    contentView.setText(suggest.content);
                    dateView.setText(suggest.date);
                }else{
                    SuggestDetailActivity.this.findViewById(ViewIds.line).setVisibility(View.GONE);
                    replyList.setVisibility(View.GONE);
                }
            }

            @Override
            public void refreshReplies() {
                // Takes no new data; it only redraws from the list the adapter already holds.
                replyAdapter.notifyDataSetChanged();
            }

            @Override
            public void clearInput() {
                contentInput.setText("");
            }
        });
    }

    @Override
    public void onFailure(IRequest request, IResponse response) {
        super.onFailure(request, response);
        dismissLoadingDialog();
        // A result code of 0 shows no toast. Any other code shows the response's description.
        if(response.getResultCode() != 0){
            showToast((CharSequence) response.getResultDesc());
        }
    }

    class ReplyAdapter extends BaseListAdapter<String> {
        public ReplyAdapter(Context context, List<String> list) {
            super(context, list, OwnerLayoutRes.suggest_detail_item);
        }

        @Override
        public void convert(ViewHolder holder, String item) {
            TextView item_txt = (TextView) holder.findView(ViewIds.reply_txt);
            // Each reply is parsed as HTML, so markup in a reply is shown as styled text rather
            // than as literal tags.
            item_txt.setText(Html.fromHtml(item));
        }
    }

}
