/*
 * Binds RouteBean entries to rows of the route_item layout the same way RouteAdapter does,
 * differing only in its holder class. Each row shows a picture, a name, a start time formatted by
 * DateUtils2.formatMinute and a brief. Child views are found once per inflated row and kept in a
 * holder set as the row's tag, so recycled rows skip the lookups.
 */
package telrono.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.res5.DrawableRes2;
import app.res3.LayoutRes;
import app.res9.ResIds;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.welvaza.baselib.utils.DateUtils2;
import com.welvaza.others.module.ride.model.RouteBean;

import java.util.List;

public class RouteListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<RouteBean> routes;
    private Context context;

    public RouteListAdapter(Context context, List<RouteBean> routes) {
        this.inflater = LayoutInflater.from(context);
        this.routes = routes;
        this.context = context;
    }

    /**
     * Replaces the list reference without notifying the view. Call notifyDataSetChanged afterwards
     * so the rows are rebuilt from the new list.
     */
    public void setRoutes(List<RouteBean> routes) {
        this.routes = routes;
    }

    @Override
    public int getCount() {
        // Null and empty lists both count as zero rows. The view then never calls getItem or
        // getView, which index the list directly.
        if (routes != null && routes.size() > 0) {
            return routes.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {

        return routes.get(position);
    }

    @Override
    public long getItemId(int position) {

        // The row position serves as its id, so an id is not tied to a particular route.
        return position;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        RouteListItemHolder holder = null;

        // Inflating happens only when there is no recycled view. Passing false for attachToRoot
        // keeps the parent's layout params without adding the row twice.
        if (convertView == null) {
            convertView = inflater.inflate(LayoutRes.route_item, parent, false);
            holder = new RouteListItemHolder();

            holder.imageView = (ImageView) convertView.findViewById(ResIds.car_img);
            holder.nameView = (TextView) convertView.findViewById(ResIds.car_name);
            holder.timeView = (TextView) convertView.findViewById(ResIds.car_time);
            holder.routeView = (TextView) convertView.findViewById(ResIds.car_route);

            convertView.setTag(holder);
        } else {

            holder = (RouteListItemHolder) convertView.getTag();

        }

        // Every field is reassigned here because a reused row still holds the previous route's
        // text and image. The image URL joins a fixed prefix with the route's pic1 value.
        RouteBean routeBean = routes.get(position);
        holder.nameView.setText(routeBean.getName());
        holder.timeView.setText(DateUtils2.formatMinute(routeBean.getStartDate()));
        holder.routeView.setText(routeBean.getBrief());
        ImageLoaderFacade.loadWithPlaceholderSized(context, holder.imageView, "https://pic.imagehost.example/small" + routeBean.getPic1(), DrawableRes2.pic_default_170x120);

        return convertView;
    }

    class RouteListItemHolder {
        private ImageView imageView;
        private TextView nameView;
        private TextView timeView;
        private TextView routeView;
    }
}
