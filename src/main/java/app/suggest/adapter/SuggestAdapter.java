/*
 * Shows SuggestInfo entries as rows, with the content rendered from HTML and the date as plain
 * text. getView inflates a new row on every call and never reuses the view it is passed, so no
 * holder or tag is involved.
 */
package app.suggest.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.owner.resource.OwnerLayoutRes;
import app.owner.resource.ViewIds;

import com.welvaza.baselib.mp.suggest.model.SuggestInfo;

import java.util.List;

public class SuggestAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<SuggestInfo> suggestions;

	public SuggestAdapter(Context context, List<SuggestInfo> suggestions) {
		inflater = LayoutInflater.from(context);
		this.suggestions = suggestions;
	}

	@Override
	public int getCount() {
		// A null list reads as empty, so getView is not called for it.
		return suggestions == null ? 0 : suggestions.size();
	}

	@Override
	public Object getItem(int position) {
		return suggestions == null ? null : suggestions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup p) {
		view = inflater.inflate(OwnerLayoutRes.suggest_item, p, false);

		TextView content    = (TextView) view.findViewById(ViewIds.content);
	    TextView dateView = (TextView) view.findViewById(ViewIds.date);

	    // Html.fromHtml turns markup in the content into styled text, so tags show as formatting
	    // rather than as literal text.
	    content.setText(Html.fromHtml(suggestions.get(position).content));
	    dateView.setText(suggestions.get(position).date);

	    return view;
	}

}
