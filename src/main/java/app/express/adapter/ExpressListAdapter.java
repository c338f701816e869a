/*
 * Binds a list of ExpressInfo records to list rows, one row per record, showing company, a person
 * name, issue time and status. getCount, getItem and getView all read the shared list field, which
 * setExpresses can swap. getView inflates a row only when no recycled view is given, and caches
 * its four text views in a holder stored as the view's tag.
 */
package app.express.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.res5.IdRes2;
import app.res3.LayoutRes;

import com.welvaza.mp.services.express.model.ExpressInfo;

import java.util.List;

public class ExpressListAdapter extends BaseAdapter {

    private List<ExpressInfo> expresses;
    private LayoutInflater inflater;
    private int displayMode; // 为1时显示收件人，否则显示寄件人。

    public ExpressListAdapter(Context context, List<ExpressInfo> expresses, int displayMode) {
        this.expresses = expresses;
        this.inflater = LayoutInflater.from(context);
        this.displayMode = displayMode;
    }

    /**
     * Only replaces the reference; the caller must call notifyDataSetChanged afterwards for the
     * list to redraw with the new data.
     */
    public void setExpresses(List<ExpressInfo> expresses) {
        this.expresses = expresses;
    }

    @Override
    public int getCount() {
        // A null list reads as empty, so the list shows no rows.
        if (expresses != null) {
            return expresses.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (expresses != null) {
            // Only a null list returns null; a position outside the list throws from List.get.
            return expresses.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExpressViewHolder holder;
        if (convertView == null) {
            // Passing parent with false gives the row the parent's layout params without attaching
            // it here.
            convertView = inflater.inflate(LayoutRes.express_list_item, parent, false);
            holder = new ExpressViewHolder();
            holder.companyNameView = (TextView) convertView.findViewById(IdRes2.companyName);
            // This view shows either the receiver or the sender, chosen by
            // displayMode.
            holder.userNameView = (TextView) convertView.findViewById(IdRes2.userName);
            holder.updateTimeView = (TextView) convertView.findViewById(IdRes2.updateTime);
            holder.statusView = (TextView) convertView.findViewById(IdRes2.status);
            convertView.setTag(holder);
        } else {
            holder = (ExpressViewHolder) convertView.getTag();
        }

        // When the position is out of range the row is returned untouched, so a recycled view
        // keeps the text of the row it showed before.
        if (expresses != null && position >= 0 && expresses.size() > position) {
            ExpressInfo item = expresses.get(position);

            holder.companyNameView.setText(item.expressCompany);
            // For example, displayMode 1 shows the receiver, while 0, 2 or any other value shows
            // the sender.
            if (displayMode == 1) {
                holder.userNameView.setText(item.receiver);
            } else {
                holder.userNameView.setText(item.sender);
            }
            holder.updateTimeView.setText(item.issueTime);
            holder.statusView.setText(item.status);
        }
        return convertView;
    }

    static final class ExpressViewHolder {
        TextView companyNameView;
        TextView userNameView;
        TextView updateTimeView;
        TextView statusView;
    }
}
