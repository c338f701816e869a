/*
 * Binds each leasing listing in a list of the user's own listings to one row of the
 * item_my_lease_list layout and forwards taps on the row and its action buttons to an
 * OnLeaseActionListener. The adapter base class calls convert once per row bind. convert sorts the
 * item into house or parking from its rental type and uses that to choose the description format,
 * which photo field to use, the title style and the price suffix. The release type then sets the
 * status text, its colour and which action buttons show. Click handlers read the listener field
 * only when a tap happens, so setListener may be called before or after rows are bound.
 */
package com.welvaza.view.business.module.alrenix.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.alrenix.util.FormatUtils;
import app.view.ids.BusinessDrawableRes;
import app.res3.ColorRes2;
import app.view.ids.DimenIds;
import app.view.ids.LayoutIds;
import app.view.ids.StringIds;
import app.view.ids.ViewIds;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.framework.lib.adapter.recycler.BaseQuickAdapter;
import com.framework.lib.adapter.recycler.BaseViewHolder;
import com.welvaza.baselib.view.span.ImageTextSpan;
import com.welvaza.mp.business.alrenix.model.HouseListItem;

import java.util.List;

/**
 * List adapter whose rows are HouseListItem values and whose holders are plain BaseViewHolder
 * instances.
 */
public class MyLeaseAdapter extends BaseQuickAdapter<HouseListItem, BaseViewHolder> {
    /**
     * Used to read strings, colours, drawables and dimensions, and passed to the image loader.
     */
    private Context context;

    /**
     * May stay null; every click handler checks it first, so taps are ignored until a listener is
     * set.
     */
    private OnLeaseActionListener listener;

    /**
     * The row layout is fixed here; data may be null, as the annotation allows.
     */
    public MyLeaseAdapter(Context c, @Nullable List<HouseListItem> data) {
        super(LayoutIds.item_my_lease_list, data);
        context = c;
    }

    public void setListener(OnLeaseActionListener l) {
        listener = l;
    }

    /**
     * Runs again for each recycled holder, so every view that one branch changes must be set again
     * by the other branches.
     */
    @Override
    protected void convert(BaseViewHolder helper, final HouseListItem item) {
        ImageView img = helper.getView(ViewIds.img);
        // Rental types 1-4 are houses, 5-6 are parking spaces
        boolean isHouse = false;
        // A rental type outside 1 to 6 leaves both flags false, so the description, photo, title
        // and price branches below all skip it.
        if (1 == item.getRentalType() || 2 == item.getRentalType() || 3 == item.getRentalType() || 4 == item.getRentalType()) {
            isHouse = true;
        }
        boolean isPark = false;
        if (5 == item.getRentalType() || 6 == item.getRentalType()) {
            isPark = true;
        }


        // The area is formatted once and reused by both description formats; the house format also
        // takes room, hall and toilet counts.
        String area = FormatUtils.formatPrice(item.getArea());
        if (isHouse) {
            String format = context.getResources().getString(StringIds.house_detail_area_housetype);
            helper.setText(ViewIds.desc, String.format(format, area
                    , item.getRoom(), item.getHall(), item.getToilet()));
        } else if (isPark) {
            String format = context.getResources().getString(StringIds.house_detail_area_replace);
            helper.setText(ViewIds.desc, String.format(format, area));
        }

        // Stays empty when the photo field is null or the type is neither house nor parking, so
        // only the URL prefix is passed to the loader.
        String path = "";

        if (isHouse) {
            if (null != item.getHousePhoto()) {
                // A photo field may list several paths separated by commas and only the first is
                // shown, for example "a.jpg,b.jpg" gives "a.jpg". The index must be greater than
                // zero, so a value that starts with a comma is used whole.
                path = item.getHousePhoto().indexOf(",") > 0 ? item.getHousePhoto().substring(0, item.getHousePhoto().indexOf(",")) : item.getHousePhoto();
            }
        } else if (isPark) {
            if (null != item.getParkingPhoto()) {
                path = item.getParkingPhoto().indexOf(",") > 0 ? item.getParkingPhoto().substring(0, item.getParkingPhoto().indexOf(",")) : item.getParkingPhoto();
            }
        }

        // The photo path is appended to a fixed small-image host prefix, and a 170x120 default
        // drawable is passed as the placeholder.
        ImageLoaderFacade.loadWithPlaceholderSized(
                context,
                img,
                (Object) ("https://pic.rental.example/small" + path),
                BusinessDrawableRes.pic_default_170x120);
        // The price view is always hidden, and price_unit carries both the formatted amount and
        // its unit suffix.
        helper.getView(ViewIds.price).setVisibility(View.GONE);
        TextView priceText = helper.getView(ViewIds.price_unit);
        String price = FormatUtils.formatPrice(item.getPrice());
        if (isHouse) {
            // Rental type 4 gets the tag icon drawn into the title through ImageTextSpan and the
            // "万" suffix. Other house types get a plain title and the per-month suffix.
            if (item.getRentalType() == 4) {
                TextView title = helper.getView(ViewIds.title);
                Drawable drawable = context.getResources().getDrawable(BusinessDrawableRes.icon_house_sale_tag);
                int symbolTextSize = context.getResources().getDimensionPixelSize(DimenIds.x20);
                int imgTextSize = context.getResources().getDimensionPixelSize(DimenIds.x28);
                // The span size arguments come from the x28 dimension, with twice that value
                // passed first, and from the x20 dimension.
                ImageTextSpan.setImageText(title, drawable, item.getRentalTitle(),imgTextSize*2,imgTextSize, 0, symbolTextSize);
                priceText.setText(price + "万");
            } else {
                helper.setText(ViewIds.title, item.getRentalTitle());
                priceText.setText(price + "元/月");
            }
        } else if (isPark) {
            // Type 6 mirrors house type 4: the tag icon is set in the title and the "万" suffix is
            // used.
            if (item.getRentalType() == 6) {
                TextView title = helper.getView(ViewIds.title);
                Drawable drawable = context.getResources().getDrawable(BusinessDrawableRes.icon_house_sale_tag);
                int symbolTextSize = context.getResources().getDimensionPixelSize(DimenIds.x20);
                int imgTextSize = context.getResources().getDimensionPixelSize(DimenIds.x28);
                ImageTextSpan.setImageText(title, drawable, item.getRentalTitle(),imgTextSize*2,imgTextSize, 0, symbolTextSize);
                priceText.setText(price + "万");
            } else {
                helper.setText(ViewIds.title, item.getRentalTitle());
                // For other parking listings the deposit option chooses the suffix: 1 gives per
                // day and 2 gives per month. Any other value leaves priceText unchanged.
                if (item.getDepositOption() == 1) {
                    priceText.setText(price + "元/天");
                } else if (item.getDepositOption() == 2) {
                    priceText.setText(price + "元/月");
                }
            }
        }

        TextView statusText = helper.getView(ViewIds.status_desc);

        // Each release type 1 to 5 sets all five action views explicitly. Share, the light button
        // and off-shelf show only for type 4, while edit and delete show for 1, 3 and 5; type 2
        // shows delete alone.
        if (item.getReleaseType() == 1) {
            statusText.setText("草稿");
            statusText.setTextColor(context.getResources().getColor(ColorRes2.gray3));
            helper.getView(ViewIds.share).setVisibility(View.GONE);
            helper.getView(ViewIds.edit).setVisibility(View.VISIBLE);
            helper.getView(ViewIds.delete).setVisibility(View.VISIBLE);
            helper.getView(ViewIds.light).setVisibility(View.GONE);
            helper.getView(ViewIds.off_shelf).setVisibility(View.GONE);
        } else if (item.getReleaseType() == 2) {
            statusText.setText("待审核");
            statusText.setTextColor(context.getResources().getColor(ColorRes2.gray1));
            helper.getView(ViewIds.share).setVisibility(View.GONE);
            helper.getView(ViewIds.edit).setVisibility(View.GONE);
            helper.getView(ViewIds.delete).setVisibility(View.VISIBLE);
            helper.getView(ViewIds.light).setVisibility(View.GONE);
            helper.getView(ViewIds.off_shelf).setVisibility(View.GONE);
        } else if (item.getReleaseType() == 3) {
            statusText.setText("审核不通过");
            statusText.setTextColor(context.getResources().getColor(ColorRes2.color_s1));
            helper.getView(ViewIds.share).setVisibility(View.GONE);
            helper.getView(ViewIds.edit).setVisibility(View.VISIBLE);
            helper.getView(ViewIds.delete).setVisibility(View.VISIBLE);
            helper.getView(ViewIds.light).setVisibility(View.GONE);
            helper.getView(ViewIds.off_shelf).setVisibility(View.GONE);
        } else if (item.getReleaseType() == 4) {
            // Type 4 uses one of two status wordings depending on whether the item is a house or a
            // parking space; both share the theme colour.
            if (isHouse) {
                statusText.setText("已放盘");
            } else if (isPark) {
                statusText.setText("已发布");
            }
            statusText.setTextColor(context.getResources().getColor(ColorRes2.color_theme));
            helper.getView(ViewIds.share).setVisibility(View.VISIBLE);
            helper.getView(ViewIds.edit).setVisibility(View.GONE);
            helper.getView(ViewIds.delete).setVisibility(View.GONE);
            helper.getView(ViewIds.light).setVisibility(View.VISIBLE);
            helper.getView(ViewIds.off_shelf).setVisibility(View.VISIBLE);
            // A shine status of 1 gives the light button a gray5 outline and gray5 text. Any other
            // value gives a gray3 outline with gray1 text.
            if (item.getShineStatus() == 1) {
                helper.getView(ViewIds.light).setBackground(context.getResources().getDrawable(BusinessDrawableRes.shape_rectangle_2px_gray5_line));
                ((TextView) helper.getView(ViewIds.light)).setTextColor(context.getResources().getColor(ColorRes2.gray5));
            } else {
                helper.getView(ViewIds.light).setBackground(context.getResources().getDrawable(BusinessDrawableRes.shape_rectangle_2px_gray3_line));
                ((TextView) helper.getView(ViewIds.light)).setTextColor(context.getResources().getColor(ColorRes2.gray1));
            }
        } else if (item.getReleaseType() == 5) {
            statusText.setText("已下架");
            statusText.setTextColor(context.getResources().getColor(ColorRes2.gray3));
            helper.getView(ViewIds.share).setVisibility(View.GONE);
            helper.getView(ViewIds.edit).setVisibility(View.VISIBLE);
            helper.getView(ViewIds.delete).setVisibility(View.VISIBLE);
            helper.getView(ViewIds.light).setVisibility(View.GONE);
            helper.getView(ViewIds.off_shelf).setVisibility(View.GONE);
        }

        // Each bind attaches new listeners that replace the ones a recycled holder had, so a tap
        // always reports the item bound last.
        helper.getView(ViewIds.item_house_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    // getLayoutPosition is read when the tap happens, not at bind time, so the
                    // position reported is the row's current one.
                    listener.onItemClick(helper.getLayoutPosition(), item);
                }
            }
        });

        helper.getView(ViewIds.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onShare(helper.getLayoutPosition(), item);
                }
            }
        });

        helper.getView(ViewIds.light).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onLight(helper.getLayoutPosition(), item);
                }
            }
        });

        helper.getView(ViewIds.off_shelf).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onOffShelf(helper.getLayoutPosition(), item);
                }
            }
        });
        helper.getView(ViewIds.edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onEdit(helper.getLayoutPosition(), item);
                }
            }
        });

        helper.getView(ViewIds.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onDelete(helper.getLayoutPosition(), item);
                }
            }
        });
    }

    /**
     * Callbacks for the row and its five buttons. Each one receives the row position at tap time
     * and the item bound to that row.
     */
    public interface OnLeaseActionListener {
        void onItemClick(int position, HouseListItem item);

        void onShare(int position, HouseListItem item);

        void onLight(int position, HouseListItem item);

        void onOffShelf(int position, HouseListItem item);

        void onEdit(int position, HouseListItem item);

        void onDelete(int position, HouseListItem item);
    }
}
