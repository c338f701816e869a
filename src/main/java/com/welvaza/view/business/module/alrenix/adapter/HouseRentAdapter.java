/*
 * Binds a mixed list of rental rows for a RecyclerView and pads the list so its content reaches a
 * target height. The constructor maps item types 1 to 4 onto layouts, and convert switches on the
 * same numbers. Type 1 rows are house or parking listings, type 3 is a filler row sized by
 * footerHeight, and type 4 is the empty-state row sized by emptyHeight. computeContentHeight
 * estimates the content height from fixed row dimensions. updateFooterHeight and
 * isContentTallEnough compare that estimate with heightThreshold, which must be set before either
 * is used. The add and remove methods change the backing list directly and send no change
 * notifications.
 */
package com.welvaza.view.business.module.alrenix.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.alrenix.util.FormatUtils;

import app.view.ids.BusinessDrawableRes;
import app.view.ids.DimenIds;
import app.view.ids.LayoutIds;
import app.view.ids.StringIds;
import app.view.ids.ViewIds;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.framework.lib.adapter.recycler.BaseMultiItemQuickAdapter;
import com.framework.lib.adapter.recycler.BaseViewHolder;
import com.welvaza.baselib.view.span.ImageTextSpan;
import com.welvaza.mp.business.alrenix.model.HouseListItem;

import java.util.List;

public class HouseRentAdapter extends BaseMultiItemQuickAdapter<HouseListItem,HouseRentAdapter.HouseRentViewHolder> {

  private Context context;

  /**
   * Height in pixels given to type 3 rows when they are bound. updateFooterHeight sets it to
   * heightThreshold minus the estimated content height, so it goes negative once the content is
   * taller than the threshold.
   */
  private int footerHeight = 0;

  /**
   * Height given to type 4 rows when they are bound; setEmptyHeight keeps it at zero or above.
   */
  private int emptyHeight = 0;

  /**内容的高度最终必须超过这个阈值，否则用div补齐*/
  private int heightThreshold;

  /**
   * Created once and reused, so contains and remove always match the same instance and repeated
   * add calls never append a second copy. It is built with argument 4, the number the constructor
   * registers for the empty layout.
   */
  private HouseListItem bottomItem = null;

  /**
   * Follows the same reuse rule as bottomItem, for the item built with argument 3.
   */
  private HouseListItem whiteBottomItem = null;

  /**
   * Each number registered here must match a case in convert, and the item types that
   * computeContentHeight checks.
   */
  public HouseRentAdapter(Context context, List<HouseListItem> data) {
    super(data);
    this.context = context;
    addItemType(1, LayoutIds.item_house_list);
    addItemType(2, LayoutIds.item_house_bottom);
    addItemType(3, LayoutIds.item_house_bottom_white);
    addItemType(4, LayoutIds.layout_house_list_empty);
  }

  @Override
  protected void convert(HouseRentViewHolder viewHolder, HouseListItem item) {
    // Dispatches on the registered view type. Type 2 rows have no case and keep their inflated
    // layout unchanged.
    switch (viewHolder.getItemViewType()) {
      case 1:
        ImageView imageView = viewHolder.getView(ViewIds.img);
        TextView title = viewHolder.getView(ViewIds.title);
        TextView price = viewHolder.getView(ViewIds.price);
        TextView priceUnit = viewHolder.getView(ViewIds.price_unit);
        // Rental types 1 to 4 count as housing and 5 to 6 as parking. Any other type sets neither,
        // so the description and image are skipped and only the title and price are filled.
        boolean house = false, parking = false;//是否住宅，是否车位
        if (1 == item.getRentalType() || 2 == item.getRentalType() || 3 == item.getRentalType() ||
            4 == item.getRentalType()) {
          house = true;
        }
        if (5 == item.getRentalType() || 6 == item.getRentalType()) {
          parking = true;
        }
        String area;
        String imgUrl = "";
        area = FormatUtils.formatPrice(item.getArea());

        if (house) {
          String rowString = context.getResources().getString(StringIds.house_detail_region_area_housetype);
          viewHolder.setText(ViewIds.desc,
              String.format(rowString, item.getRegionName(), area,
                  item.getRoom(), item.getHall(), item.getToilet()));
          // Only the first photo of a comma-separated list is shown, so "a.jpg,b.jpg" gives
          // "a.jpg". A leading comma (index 0) or no comma uses the whole string, and a null photo
          // leaves the path empty, so only the fixed prefix is loaded.
          if (item.getHousePhoto() != null) {
            if (item.getHousePhoto().indexOf(",") > 0) {
              imgUrl = item.getHousePhoto().substring(0, item.getHousePhoto().indexOf(","));
            } else {
              imgUrl = item.getHousePhoto();
            }
          }

          ImageLoaderFacade.loadWithPlaceholderSized(context, imageView,
              (Object) ("https://pic.cdn.example/small" + imgUrl),
              BusinessDrawableRes.pic_default_170x120);
        } else if (parking) {
          String rowString = context.getResources().getString(StringIds.ps_detail_region_community_area);
          viewHolder.setText(ViewIds.desc,
              String.format(rowString, item.getRegionName(), item.getCommunityName(), area));

          if (item.getParkingPhoto() != null) {
            if (item.getParkingPhoto().indexOf(",") > 0) {
              imgUrl = item.getParkingPhoto().substring(0, item.getParkingPhoto().indexOf(","));
            } else {
              imgUrl = item.getParkingPhoto();
            }
          }
          ImageLoaderFacade.loadWithPlaceholderSized(context, imageView,
              (Object) ("https://pic.cdn.example/small" + imgUrl),
              BusinessDrawableRes.pic_default_170x120);
        }
        //价格
        String priceStr = FormatUtils.formatPrice(item.getPrice());
        price.setVisibility(View.VISIBLE);
        price.setText(priceStr);

        // Types 4 and 6 get the sale tag drawn into the title and the 万 unit. The other branch
        // picks the monthly unit for types 1 to 3 and for type 5 with deposit option 2. It picks
        // the daily unit for everything else, including type 5 with any other deposit option.
        if (item.getRentalType() == 4
            || item.getRentalType() == 6) {
          Drawable drawable = context.getResources()
              .getDrawable(BusinessDrawableRes.icon_house_sale_tag);
          int padding = context.getResources().getDimensionPixelSize(DimenIds.x20);
          int width = context.getResources().getDimensionPixelSize(DimenIds.x28);
          ImageTextSpan.setImageText(title, drawable, item.getRentalTitle(), width * 2, width,
              0, padding);
          TextView priceUnit2 = viewHolder.getView(ViewIds.price_unit);
          priceUnit2.setText("万");
        } else {
          title.setText(item.getRentalTitle());
          if (item.getRentalType() == 1
              || item.getRentalType() == 2
              || item.getRentalType() == 3
              || (item.getRentalType() == 5 &&
              item.getDepositOption() == 2)) {
            TextView priceUnit2 = viewHolder.getView(ViewIds.price_unit);
            priceUnit2.setText("元/月");
          } else {
            TextView priceUnit2 = viewHolder.getView(ViewIds.price_unit);
            priceUnit2.setText("元/天");
          }
        }
        break;
      case 3:
        // The filler row takes the height last computed by updateFooterHeight; a later change to
        // footerHeight only shows once this row is bound again.
        viewHolder.itemView.getLayoutParams().height = footerHeight;
        break;
      case 4:
        viewHolder.itemView.getLayoutParams().height = emptyHeight;
        ((ImageView) viewHolder.itemView.findViewById(ViewIds.default_img))
            .setImageResource(BusinessDrawableRes.pic_default_page);
        ((TextView) viewHolder.itemView.findViewById(ViewIds.desc)).setText(StringIds.no_house);
        break;
    }
  }

  /**
   * Appends the cached item at the end of the list at most once.
   */
  public void addBottomItem() {
    if (bottomItem == null) {
      bottomItem = new HouseListItem(4);
    }

    if (!mData.contains(bottomItem)) {
      mData.add(bottomItem);
    }
  }

  public void addWhiteBottomItem() {
    if (whiteBottomItem == null) {
      whiteBottomItem = new HouseListItem(3);
    }
    if (!mData.contains(whiteBottomItem)) {
      mData.add(whiteBottomItem);
    }
  }

  /**
   * 异常值返回0
   */
  public int computeContentHeight() {

    // Rows are not measured. Every listing counts as the x210 dimension, and a trailing type 2 row
    // counts as x88. If those come to 200 and 80 pixels, five items ending in a type 2 row give
    // 4*200+80 = 880, and five type 1 rows give 1000.
    int itemHeight = getRecyclerView().getResources()
        .getDimensionPixelSize(DimenIds.x210);
    int bottomHeight = getRecyclerView().getResources()
        .getDimensionPixelSize(DimenIds.x88);
    int totalHeight = 0;


    if(getData().size() ==0){
      return 0;
    }

    // An empty list, a list whose last row is a filler (3) or empty (4) row, or a list ending in
    // any type not handled below all yield 0.
    if (getData().get( getData().size()- 1)
        .getItemType() == 3) {
      return 0;
    } else if ( getData().get( getData().size()- 1).getItemType() ==
        4) {
      return 0;
    } else if ( getData().get( getData().size()- 1).getItemType() ==
        2) {
      totalHeight = itemHeight * (getData().size()- 1) + bottomHeight;
    } else if ( getData().get( getData().size()- 1).getItemType() ==
        1) {
      totalHeight = itemHeight * getData().size();
    }

    return totalHeight;
  }

  /**
   * 计算房源条目的数目
   */
  public int countHouseItems() {
    int itemCount = 0;
    // Only type 1 listing rows are counted, so filler and empty rows never add to the total.
    for (HouseListItem item : mData) {
      if (item.getItemType() == 1) {
        itemCount++;
      }
    }
    return itemCount;
  }

  /**
   * 内容的高度足够吗
   */
  public boolean isContentTallEnough() {
    // computeContentHeight returns 0 once a type 3 or type 4 row is last, so this is then false
    // unless heightThreshold is zero or below.
    return computeContentHeight() >= heightThreshold;
  }

  public void removeBottomItem() {
    if (bottomItem == null) {
      return;
    }
    if (mData.contains(bottomItem)) {
      mData.remove(bottomItem);
    }
  }

  public void removeWhiteBottomItem() {
    if (whiteBottomItem == null) {
      return;
    }
    if (mData.contains(whiteBottomItem)) {
      mData.remove(whiteBottomItem);
    }
  }

  /**
   * Call this before addWhiteBottomItem. Once the type 3 row is last, computeContentHeight returns
   * 0 and the footer takes the whole threshold. For example, a threshold of 1200 with content of
   * 880 gives a 320-pixel footer.
   */
  public void updateFooterHeight() {
    //滑动到底部超过阈值，它们只是一个空view
    footerHeight = heightThreshold - computeContentHeight();
  }


  public void setEmptyHeight(int height) {
    // Negative heights are clamped, so -40 becomes 0.
    if (height < 0) {
      height = 0;
    }
    emptyHeight = height;
  }

  public void setHeightThreshold(int heightThreshold) {
    this.heightThreshold = heightThreshold;
  }

  /**
   * Estimates the vertical scroll distance from the first visible child. It treats position 0 as
   * the header and assumes every later row is as tall as the first visible one. Layout managers
   * other than LinearLayoutManager give 0.
   */
  public int computeScrollOffset(RecyclerView recyclerView) {
    int computeY = 0;
    if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
      LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

      int headerViewHeight = 0;
      if (getHeaderLayout() != null) {
        headerViewHeight = getHeaderLayout().getHeight();
      }
      int emptyViewHeight = 0;
      if(getEmptyView() != null){
        emptyViewHeight = getEmptyView().getHeight();
      }

      int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
      View firstVisibleView = layoutManager.findViewByPosition(firstVisiblePosition);
      int firstVisibleViewHeight = firstVisibleView.getHeight();
      // When the header itself is at the top, the offset is just how far it has scrolled up. When
      // the first visible view matches the empty view's height, only the header is counted above
      // it.
      if (firstVisibleViewHeight == headerViewHeight && firstVisiblePosition == 0) {
        return -firstVisibleView.getTop();
      } else if (firstVisibleViewHeight == emptyViewHeight) {
        computeY = headerViewHeight - firstVisibleView.getTop();
      } else {
        // Example: a header of 300, rows of 200, and first visible position 3 with top -50 give
        // 300 + 200*2 + 50 = 750.
        computeY = headerViewHeight + firstVisibleViewHeight * (firstVisiblePosition - 1) - firstVisibleView
            .getTop();
      }
    }
    return computeY;
  }

  public void onItemCountChanged(int itemCount) {
    //空实现
  }

  static class HouseRentViewHolder extends BaseViewHolder{

    public HouseRentViewHolder(View view) {
      super(view);
    }
  }

}
