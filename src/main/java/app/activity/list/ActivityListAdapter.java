/*
 * Supplies rows for a list of ActivityInfo entries, each showing an image, a name, a date range
 * and a count. getView inflates the row layout only when no view is passed in, caches the child
 * views in a holder stored as the view's tag, and rebinds that holder from the entry at the
 * position on every call, whether the view is new or recycled. The backing list may be null, in
 * which case the adapter reports zero rows.
 */
package app.activity.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.animation.DrawableRes3;
import app.ui.animation.IdRes2;
import app.res3.LayoutRes;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.welvaza.baselib.utils.DateUtils2;
import com.welvaza.mp.activities.act.model.ActivityInfo;

import java.util.List;

public class ActivityListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<ActivityInfo> activities;
	private Context context;

	public ActivityListAdapter(Context context, List<ActivityInfo> activities) {
		this.activities = activities;
		this.inflater = LayoutInflater.from(context);
		this.context = context;
	}

	/**
	 * Only the list reference is swapped; nothing here calls notifyDataSetChanged.
	 */
	public void setActivities(List<ActivityInfo> activities) {
		this.activities = activities;
	}

	@Override
	public int getCount() {
		if (activities != null) {
			return activities.size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		if (activities != null) {
			// An out-of-range position is not guarded here, so List.get throws
			// IndexOutOfBoundsException.
			return activities.get(position);
		} else {
			return null;
		}
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids belong to slots rather than to particular entries.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ActivityViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(LayoutRes.act_listitem, parent, false);
			holder = new ActivityViewHolder();
			holder.image = (ImageView) convertView.findViewById(IdRes2.act_img);
			holder.nameText = (TextView) convertView.findViewById(IdRes2.neigh_actname);
			holder.timeText = (TextView) convertView.findViewById(IdRes2.neigh_acttime);
			holder.numText = (TextView) convertView.findViewById(IdRes2.neigh_actnum);
			convertView.setTag(holder);
		} else {
			holder = (ActivityViewHolder) convertView.getTag();
		}

		// If the list is null or the position falls outside it, the row is returned without being
		// rebound.
		if (activities != null && position >= 0 && activities.size() > position) {
			ActivityInfo act = activities.get(position);
			// The image path is appended as-is to a fixed image host path, and a default drawable
			// is the placeholder; a null path becomes the text null in the URL.
			ImageLoaderFacade.loadWithPlaceholderSized(context, holder.image, "https://img.host.example/small"+ act.image, DrawableRes3.pic_default_170x120);
			holder.nameText.setText(act.name);
			// Start and end dates are formatted by two different DateUtils2 helpers and joined
			// with a hyphen.
			holder.timeText.setText(DateUtils2.formatShortDate(act.startDate) + "-" + DateUtils2.formatMonthDay(act.endDate));
			holder.numText.setText(String.valueOf(act.activityNum) + "人");
		}

		return convertView;
	}

	static final class ActivityViewHolder {
		ImageView image;
		TextView nameText;
		TextView timeText;
		TextView numText;
	}
}
