/*
 * Shows a list of plain strings in the same row layout as the page list. Each row shows its text,
 * the arrow view is made visible, and the call-icon image is swapped for the list arrow drawable.
 * The last row hides its divider.
 */
package app.page.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.res5.DrawableRes2;
import app.res5.IdRes2;
import app.res3.LayoutRes;

import java.util.List;

public class StringListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<String> items;

    public StringListAdapter(Context context, List<String> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        // Null or empty lists give zero rows.
        return items != null && items.size() > 0 ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated per call and convertView is ignored, so the image and visibility
        // set here are never stale from another row.
        View view = inflater.inflate(LayoutRes.page_item, parent, false);

        View line = view.findViewById(IdRes2.line);
        TextView name = (TextView) view.findViewById(IdRes2.apart_name);
        ImageView arrow = (ImageView) view.findViewById(IdRes2.call_img);
        view.findViewById(IdRes2.arrow).setVisibility(View.VISIBLE);
        name.setText(items.get(position));

        arrow.setImageResource(DrawableRes2.list_btn_arrow);

        // With 4 strings, only position 3 hides the divider.
        if (position == items.size() - 1) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
        return view;
    }
}
