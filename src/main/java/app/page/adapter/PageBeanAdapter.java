/*
 * Feeds a list view with one row per page bean, showing its name and a visible call icon, with the
 * divider hidden on the last row.
 */
package app.page.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.res5.IdRes2;
import app.res3.LayoutRes;

import com.welvaza.mp.services.page.model.PageBean;

import java.util.List;

public class PageBeanAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<PageBean> pages;
    public PageBeanAdapter(Context context, List<PageBean> pages) {
        inflater=LayoutInflater.from(context);
        this.pages=pages;
    }

    @Override
    public int getCount() {
        // A null or empty list reports zero rows, so the list asks for no items or views.
        return pages!=null&&pages.size()>0?pages.size():0;
    }

    @Override
    public Object getItem(int position) {
        return pages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not used, so no view state
        // carries over from another row.
        View view = inflater.inflate(LayoutRes.page_item, parent, false);

        View line = view.findViewById(IdRes2.line);
        TextView name = (TextView) view.findViewById(IdRes2.apart_name);
        view.findViewById(IdRes2.call_img).setVisibility(View.VISIBLE);
        name.setText(pages.get(position).name);

        // Only the last row drops its divider: with 3 pages, position 2 hides the line and
        // positions 0 and 1 show it.
        if (position == pages.size() - 1) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
        return view;
    }
}
