/*
 * Loads adverts for the advertType given in its arguments and shows them as a horizontal row of
 * rounded image cards, or as one image when there are fewer than two. loadData requests live
 * adverts when the network is up and cached ones otherwise. The request callbacks pass results to
 * showAdverts, which copies them into the list shared with AdvertAdapter and switches between the
 * row and the single image. Title, advert type and placeholder come from the Bundle read in
 * createContentView, and initView2 then wires up the views in contentView.
 */
package com.welvaza.baselib.mp.advert.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.res3.DimenRes2;
import app.res3.DrawableIds;
import app.res3.LayoutRes;
import app.res3.ViewIds;
import app.advert.action.AdvertActionRouter;
import app.advert.request.AdvertRequest;
import app.advert.service.AdvertService;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.lib.util.NetworkUtils;
import com.welvaza.baselib.bean.advert.AdvertInfo;
import com.welvaza.baselib.bean.menu.MenuSection;
import com.welvaza.baselib.bean.menu.NewMenuInfo;
import com.welvaza.baselib.mp.dynamicui.WidgetViewPadding;
import com.welvaza.baselib.mp.dynamicui.base.RequestWidget;
import com.welvaza.baselib.view.widget.RoundCornerImageView;

import java.util.ArrayList;
import java.util.List;

public class HighqualityRecommendationView extends RequestWidget implements View.OnClickListener {
    private RecyclerView recyclerView;
    /**
     * Shared by reference with AdvertAdapter; showAdverts changes it in place and then notifies
     * the adapter.
     */
    private ArrayList<AdvertInfo> adverts = new ArrayList<>();
    private AdvertAdapter adapter;
    private RoundCornerImageView defImage;
    private String title;
    /**
     * Passed as the argument of both advert requests; it is 22 when the Bundle has no advertType.
     */
    private int advertType;
    private int defaultImgRes = DrawableIds.pic_default_750x240;

    /**
     * In this callback a result code of 0 counts as data to show. For the live request, any other
     * code falls back to requesting the cached list, and for the cached request, other codes leave
     * the display as it is.
     */
    @Override
    public void onFailure(IRequest request, IResponse response) {
        int actionId = request.getActionId();
        if (actionId == AdvertRequest.advListByPosition) {
            if (response.getResultCode() == 0) {
                Object obj = response.getResultData();
                if (obj instanceof List) {
                    showAdverts((ArrayList<AdvertInfo>) obj);
                }
            } else {
                newRequest(
                    AdvertService.getInstance(),
                    AdvertRequest.cachedAdvList,
                    advertType);
            }
        } else if (actionId == AdvertRequest.cachedAdvList) {
            if (response.getResultCode() == 0) {
                Object obj = response.getResultData();
                if (obj instanceof List) {
                    showAdverts((ArrayList<AdvertInfo>) obj);
                }
            }
        }
    }

    /**
     * A live request reaching this callback clears the adverts, which shows the placeholder image;
     * cached requests are ignored here.
     */
    @Override
    public void onSuccess2(IRequest request, IResponse response) {
        int actionId = request.getActionId();
        if (actionId == AdvertRequest.advListByPosition) {
            showAdverts((ArrayList<AdvertInfo>) null);
        }
    }

    /**
     * The live request can also reach the cache later, through the fallback in onFailure.
     */
    @Override
    public void loadData() {
        // 调用接口
        if (NetworkUtils.isNetworkAvailable()) {
            // 那么调用接口获取广告
            newRequestAlt(
                AdvertService.getInstance(),
                AdvertRequest.advListByPosition,
                advertType);

        } else {
            // 没有网络，调用的是第二个接口，去查询的是缓存广告
            // 查询缓存
            newRequest(
                AdvertService.getInstance(),
                AdvertRequest.cachedAdvList,
                advertType);
        }
    }


    public HighqualityRecommendationView(Context context) {
        super(context);
        initView2();
    }


    public HighqualityRecommendationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView2();
    }

    public HighqualityRecommendationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView2();
    }

    public HighqualityRecommendationView(Context context, MenuSection section, WidgetViewPadding padding, Bundle args) {
        super(context, section, padding, args);
        setTag("100002");
        initView2();
    }


    @Override
    @NonNull
    protected View createContentView(Context context, Bundle args) {

        // Without args, title, advertType and defaultImgRes keep their current values.
        if (null != args) {
            title = args.getString("title");
            // Integer.valueOf throws NumberFormatException when the stored advertType is not a
            // whole number.
            advertType = Integer.valueOf(args.getString("advertType", "22"));
            String defId = args.getString("imgId", "pic_default_750x240");
            // Looks up the placeholder drawable by name, and getIdentifier returns 0 when nothing
            // matches.
            defaultImgRes = getResources().getIdentifier(defId, "drawable", "");
        }
        return LayoutInflater.from(context).inflate(LayoutRes.higt_quality_recommendation_view, null);
    }

    /**
     * Reads contentView, so each constructor calls it right after its super call.
     */
    public void initView2() {
        ((TextView) contentView.findViewById(ViewIds.advert_community)).setText(title);
        recyclerView = (RecyclerView) contentView.findViewById(ViewIds.ad_rv);

        defImage = (RoundCornerImageView) contentView.findViewById(ViewIds.def_img);
        // Uses the same DimenRes2.x10 radius as the rounded image loads, on all four corners.
        float radius = getResources().getDimensionPixelOffset(DimenRes2.x10);
        defImage.setCornerRadii(radius, radius, radius, radius);

        // The adapter holds the same list object as adverts, so showAdverts updates it without a
        // new adapter.
        adapter = new AdvertAdapter(getContext(), adverts, defaultImgRes);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpacingItemDecoration(getContext()));
    }

    @Override
    protected void replaceItems(List<NewMenuInfo> list) {
        super.replaceItems(list);
        // The header title comes from the first entry's serviceName and is written straight into
        // the header view.
        if (items.size() > 0) {
            title = list.get(0).serviceName;

            ((TextView) this.findViewById(ViewIds.advert_community)).setText(title);
        }
    }


    /**
     * With 3 items the left/right offsets are item 0 edge/0, item 1 inner/0 and item 2 inner/edge;
     * a single item gets edge spacing on both sides.
     */
    private static class SpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int edgeSpacing;
        private int innerSpacing;

        public SpacingItemDecoration(Context context) {
            innerSpacing = context.getResources().getDimensionPixelSize(DimenRes2.x19); // 间距px
            edgeSpacing = context.getResources().getDimensionPixelSize(DimenRes2.x29);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int itemPosition = parent.getChildAdapterPosition(view);
            int totalItemCount = parent.getAdapter().getItemCount();

            if (itemPosition == 0) { // 第一个元素，左边使用边缘间距
                outRect.left = edgeSpacing;
            } else { // 其他元素，左边使用内部间距
                outRect.left = innerSpacing;
            }
            if (itemPosition == totalItemCount - 1) { // 最后一个元素，右边使用边缘间距
                outRect.right = edgeSpacing;
            } else { // 其他元素，右边不留间距
                outRect.right = 0;
            }

            outRect.top = innerSpacing;
            outRect.bottom = innerSpacing;
        }
    }

    /**
     * Null or empty input shows the placeholder with no click action. Exactly one advert is shown
     * alone in the rounded image and routes its action on tap, and two or more show the scrolling
     * row.
     */
    private void showAdverts(ArrayList<AdvertInfo> advertInfoList) {
        adverts.clear();
        if (advertInfoList != null && advertInfoList.size() > 0) {
            adverts.addAll(advertInfoList);
        }
        adapter.notifyDataSetChanged();
        if (adverts.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            defImage.setVisibility(View.VISIBLE);
            defImage.setImageResource(defaultImgRes);
            // Removes a click handler left over from an earlier single-advert state.
            defImage.setOnClickListener(null);
        } else if (adverts.size() == 1) {
            recyclerView.setVisibility(View.GONE);
            defImage.setVisibility(View.VISIBLE);
            ImageLoaderFacade.loadUrlRounded(getContext(),
                defImage,
                "https://images.example" + adverts.get(0).getImageUrl(),
                defaultImgRes,
                getResources().getDimensionPixelSize(DimenRes2.x10));
            defImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads index 0 at click time, from whatever the shared list holds then.
                    AdvertInfo adv = adverts.get(0);
                    AdvertActionRouter.routeAction(getContext(), adv.getAdvertId(), adv.getTarget(), adv.getName(), adv.getTitle());
                }
            });
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            defImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {

    }

    private static class AdvertAdapter extends RecyclerView.Adapter<AdvertAdapter.AdvertViewHolder> {
        private List<AdvertInfo> adverts;
        private Context context;

        public AdvertAdapter(Context context, List<AdvertInfo> adverts, int defaultImg) {
            this.context = context;
            this.adverts = adverts;
        }

        @NonNull
        @Override
        public AdvertViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflating with a null parent means the layout params from the item layout's root are
            // not applied.
            return new AdvertViewHolder(LayoutInflater.from(context).inflate(LayoutRes.higt_quality_recommendation_layout, null));
        }

        @Override
        public void onBindViewHolder(@NonNull AdvertViewHolder holder, int position) {
            // Each card uses its own fixed placeholder, not the widget's defaultImgRes.
            ImageLoaderFacade.loadUrlRounded(context,
                    holder.image,
                    "https://images.example" + adverts.get(position).getImageUrl(),
                    DrawableIds.pic_default_720x360,
                    context.getResources().getDimensionPixelSize(DimenRes2.x10));
            // A new listener is set on every bind and keeps the bound position; it reads the
            // shared list when clicked.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdvertInfo adv = adverts.get(position);
                    AdvertActionRouter.routeAction(context, adv.getAdvertId(), adv.getTarget(), adv.getName(), adv.getTitle());
                }
            });
        }

        @Override
        public int getItemCount() {
            return adverts.size();
        }

        private static class AdvertViewHolder extends RecyclerView.ViewHolder {
            ImageView image;

            public AdvertViewHolder(View view) {
                super(view);
                image = (ImageView) view.findViewById(ViewIds.image);
            }
        }
    }

}
