/*
 * Feeds a list of RouteBean entries to an Android list view, with one row per route showing its
 * picture, name, formatted start time and brief. Rows are inflated once and then recycled. Their
 * child views are cached in a holder stored as the row's tag.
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

public class RouteAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<RouteBean> routes;
    private Context context;

    public RouteAdapter(Context context,List<RouteBean> routes){
        this.inflater=LayoutInflater.from(context);
        this.routes=routes;
        this.context=context;
    }

    /**
     * Swaps the backing list reference only. The attached view redraws only after
     * notifyDataSetChanged is called.
     */
    public void setRoutes(List<RouteBean>routes){
        this.routes=routes;
    }
    @Override
    public int getCount() {
        // A null or empty list reports zero rows, so the view asks for no items or row views.
        if(routes!=null && routes.size()>0){
            return  routes.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {

        return routes.get(position);
    }

    @Override
    public long getItemId(int position) {

        // The position doubles as the id, so ids shift whenever the list is reordered or replaced.
        return position;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        RouteItemHolder holder=null;

        // A null convertView means there is no recycled row to reuse. Inflating with attachToRoot
        // false applies the parent's layout params while leaving it to the list to add the row.
        if(convertView==null){
            convertView=inflater.inflate(LayoutRes.route_item,parent,false);
            holder=new RouteItemHolder();

            holder.imageView=(ImageView)convertView.findViewById(ResIds.car_img);
            holder.nameView=(TextView)convertView.findViewById(ResIds.car_name);
            holder.timeView=(TextView)convertView.findViewById(ResIds.car_time);
            holder.routeView=(TextView)convertView.findViewById(ResIds.car_route);

            convertView.setTag(holder);
        }else{

            holder=(RouteItemHolder)convertView.getTag();

        }

        // A recycled row still shows the previous route, so all four views are set on every call.
        // The picture URL is a fixed host prefix with pic1 appended, and a default drawable is
        // passed to the loader.
        RouteBean routeBean=routes.get(position);
        holder.nameView.setText(routeBean.getName());
        holder.timeView.setText(DateUtils2.formatMinute(routeBean.getStartDate()));
        holder.routeView.setText(routeBean.getBrief());
        ImageLoaderFacade.loadWithPlaceholderSized(context, holder.imageView, "https://pic.imagehost.example/small" + routeBean.getPic1(), DrawableRes2.pic_default_170x120);

        return convertView;
    }

    class RouteItemHolder {
        private ImageView imageView;
        private TextView nameView;
        private TextView timeView;
        private TextView routeView;
    }
}
