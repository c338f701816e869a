/*
 * A rental or second-hand house detail screen that binds an IHouseDetailV2Presenter to this
 * activity through an anonymous HouseDetailView, whose callbacks fill in the banner, basic info,
 * price, configuration grid, similar-house list and share popup. initContentView looks up and
 * caches every view the callbacks later write to, and initListeners asks the presenter to load the
 * detail, so the cached fields must be assigned before any presenter callback runs. Scrolling
 * swaps a transparent title bar for a solid one once the banner has scrolled out. Two nested
 * BaseAdapters render the similar-house rows and the configuration cells, each reusing row views
 * through a tagged ViewHolder.
 */
package com.welvaza.view.business.module.alrenix.ui.housedetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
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
import com.framework.view.dialog.callback.DialogCallback;
import com.framework.view.scroll.ObservableScrollView;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.config.AppConfig;
import com.welvaza.baselib.config.ShareChanel;
import com.welvaza.baselib.mp.advert.view.AdvertLayout;
import com.welvaza.baselib.view.redpacket.ShareCallback;
import com.welvaza.baselib.view.redpacket.SharePopup;
import com.welvaza.baselib.view.span.ImageTextSpan;
import com.welvaza.mp.business.alrenix.housedetail.IHouseDetailV2Presenter;
import com.welvaza.mp.business.alrenix.housedetail.HouseDetailPresenterImpl;
import com.welvaza.mp.business.alrenix.housedetail.HouseDetailView;
import com.welvaza.mp.business.alrenix.model.DetailHouseConfig;
import com.welvaza.mp.business.alrenix.model.HouseDetailBeanV2;
import com.welvaza.mp.business.alrenix.model.HouseListItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 房源详情
 */
public class HouseDetailActivityV2 extends BaseActivity<IHouseDetailV2Presenter> implements View.OnClickListener {
  /**
   * Root of the detail content; bottomLayout and divider are looked up inside it, and showContent
   * toggles it between VISIBLE and INVISIBLE.
   */
  private View houseDetailContent;
  /**
   * Bottom-bar call button; its click listener is attached in loadData, not in initContentView,
   * and routes to presenter.call().
   */
  protected TextView playCall;
  /**
   * Bottom action bar, hidden together with divider when showOwnerView reports that the viewer
   * owns the house.
   */
  private View bottomLayout;
  private View divider;
  private View helpFind;
  /**
   * Separator beside helpFind; showShareButton always shows or hides both together.
   */
  private View middleLine;
  /**
   * Container for the similar-house section, shown only while showSimilarLoading passes true.
   */
  private View similarHouseLayout;
  private ListView similarHouseList;
  private View transparentRightButton; // 透明标题栏右侧按钮
  private View detailRightButton;  // 详情标题栏右侧按钮
  // house
  private AdvertLayout housePics;   // 轮播图
  private TextView houseTitle;      // 房源标题
  private TextView roomHall;        // 户型
  private TextView area;            // 房屋面积
  private TextView price;           // 价格
  private TextView community;       // 小区名
  private TextView releaseTime;     // 发布时间
  private TextView floorTotal;      // 楼层
  private TextView decorationLevel; // 装修程度
  private TextView isElevator;      // 有无电梯
  private TextView checkinTime;     // 入住时间
  private TextView rentalType;      // 租房类型
  private TextView depositMode;     // 押金方式
  private TextView desc;            // 房源描述
  private GridView houseConfigGrid; // 房屋配置

  @Override
  public void onClick(View view) {
    // Each title bar has its own back and right button ids, so both pairs are matched to serve
    // whichever bar is visible.
    int id = view.getId();
    if (id == ViewIds.LButton || id == ViewIds.LButton_1) {
      finish();
    } else if (id == ViewIds.RButton || id == ViewIds.RButton_1) {
      // 分享
      presenter.shareHouse();
    } else if (id == ViewIds.play_call) {
      // 电话
      presenter.call();
    } else if (id == ViewIds.help_find) {
      // 好友帮看
      Intent intent = new Intent("com.ganglian.uhome.action.HELP_FIND");
      // Opens the help-find screen by implicit action, passing no extras.
      startActivity(intent);
    }
  }

  @Override
  protected void initContentView(Bundle bundle) {
    super.initContentView(bundle);
    houseDetailContent = findViewById(ViewIds.house_detail_content);

    // Looked up inside houseDetailContent rather than the whole window, so these ids resolve
    // within the detail content subtree.
    bottomLayout = houseDetailContent.findViewById(ViewIds.bottom_layout);
    divider = houseDetailContent.findViewById(ViewIds.line);
    helpFind = bottomLayout.findViewById(ViewIds.help_find);
    middleLine = bottomLayout.findViewById(ViewIds.middle_line);

    // 相似房源根布局
    similarHouseLayout = findViewById(ViewIds.similar_house_layout);

    // 初始化透明标题栏＆详情标题
    ((ObservableScrollView) findViewById(ViewIds.content_layout))
        .setOnScrollListener(new ObservableScrollView.OnScrollListener() {
          @Override
          public void onScroll(int scrollY, int l, int t, int oldl, int oldt) {
            // The switch point is the banner's current pixel height: with a 400 px banner, scrollY
            // 399 keeps the transparent bar and scrollY 400 shows the detail bar. Views are
            // re-found on every scroll event instead of cached.
            if (scrollY >= findViewById(ViewIds.house_pics).getHeight()) {
              findViewById(ViewIds.transparent_title).setVisibility(View.GONE);
              findViewById(ViewIds.detail_title).setVisibility(View.VISIBLE);
            } else {
              findViewById(ViewIds.transparent_title).setVisibility(View.VISIBLE);
              findViewById(ViewIds.detail_title).setVisibility(View.GONE);
            }
          }
        });

    //透明标题栏
    findViewById(ViewIds.transparent_title).findViewById(ViewIds.LButton).setOnClickListener(this);
    // The right-hand share button starts hidden and is only revealed by showNewHouseFlag(true), so
    // sharing is unavailable until the presenter enables it.
    transparentRightButton = findViewById(ViewIds.transparent_title).findViewById(ViewIds.RButton);
    transparentRightButton.setOnClickListener(this);
    transparentRightButton.setVisibility(View.GONE);

    //详情标题栏
    findViewById(ViewIds.detail_title).setOnClickListener(this);
    TextView detailTitle = (TextView) findViewById(ViewIds.detail_title).findViewById(ViewIds.LButton_1);
    detailTitle.setText("房源详情");
    // The back arrow is drawn as a compound drawable left of the title text, offset by x28 on the
    // left and sized x16 wide by x30 tall, with x50 of padding before the text.
    detailTitle.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(DimenIds.x50));
    Drawable drawable = getResources().getDrawable(BusinessDrawableRes.btn_nav_back_blank);
    drawable.setBounds(getResources().getDimensionPixelOffset(DimenIds.x28), 0,
        getResources().getDimensionPixelOffset(DimenIds.x28) + getResources().getDimensionPixelOffset(DimenIds.x16),
        getResources().getDimensionPixelOffset(DimenIds.x30));
    detailTitle.setCompoundDrawables(drawable, null, null, null);
    detailTitle.setOnClickListener(this);
    // Mirrors the transparent bar's right button; showNewHouseFlag keeps both buttons in the same
    // visibility.
    detailRightButton = findViewById(ViewIds.detail_title).findViewById(ViewIds.RButton_1);
    detailRightButton.setOnClickListener(this);
    detailRightButton.setVisibility(View.GONE);

    //Banner
    housePics = (AdvertLayout) findViewById(ViewIds.house_pics);
    // Fixes the banner height; this same view's runtime height is also the scroll threshold for
    // swapping title bars.
    housePics.setLayoutHeight(getResources().getDimensionPixelSize(DimenIds.x433));
    housePics.setDefaultImg(BusinessDrawableRes.pic_default_720x480);
    housePics.needsRoundClip();

    //标题 户型 面积 价格
    houseTitle = (TextView) findViewById(ViewIds.house_title);
    roomHall = (TextView) findViewById(ViewIds.room_hall);
    area = (TextView) findViewById(ViewIds.area);
    price = (TextView) findViewById(ViewIds.price);

    //基本信息
    community = (TextView) findViewById(ViewIds.house_community);
    releaseTime = (TextView) findViewById(ViewIds.release_time);
    floorTotal = (TextView) findViewById(ViewIds.floor_total);
    decorationLevel = (TextView) findViewById(ViewIds.decoration_level);
    isElevator = (TextView) findViewById(ViewIds.is_elevator);
    checkinTime = (TextView) findViewById(ViewIds.checkin_time);
    rentalType = (TextView) findViewById(ViewIds.rental_type);
    depositMode = (TextView) findViewById(ViewIds.deposit_mode);

    //房源描述
    desc = (TextView) findViewById(ViewIds.desc);
    //房屋配置
    houseConfigGrid = (GridView) findViewById(ViewIds.house_config_gv);
    //相似房源
    similarHouseList = (ListView) findViewById(ViewIds.similar_house);
    // Tapping a similar house opens another instance of this detail screen via implicit action,
    // passing that item's rental type and rental id as the "type" and "rentalId" extras.
    similarHouseList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent("com.ganglian.uhome.action.HOUSE_DETAIL_V2");
        intent.putExtra("type", ((HouseListItem) parent.getAdapter().getItem(position)).getRentalType());
        intent.putExtra("rentalId", ((HouseListItem) parent.getAdapter().getItem(position)).getRentalId());
        startActivity(intent);
      }
    });

    //底部栏 电话
    playCall = (TextView) findViewById(ViewIds.play_call);
    // Called last, after every view field above is assigned, since the presenter may call back
    // into the view at once.
    presenter.refreshButtons();
  }

  @Override
  protected int getLayoutId() {
    return LayoutIds.act_house_rent_detail_v2;
  }

  @Override
  protected void initListeners() {
    super.initListeners();
    // Starts the detail load; results arrive through the HouseDetailView callbacks defined in
    // createPresenter.
    presenter.loadHouseDetail();
  }

  @Override
  protected void loadData() {
    super.loadData();
    // The call button becomes clickable only here, after the base loadData step.
    playCall.setOnClickListener(this);
  }

  @Override
  protected IHouseDetailV2Presenter createPresenter() {
    // Each callback below is the presenter's only route to the UI, and all of them write to views
    // cached in initContentView.
    return new HouseDetailPresenterImpl(new HouseDetailView(this) {
      @Override
      public void showOwnerView(boolean isOwner) {
        // Owners get no bottom action bar or divider above it.
        if (isOwner) {
          bottomLayout.setVisibility(View.GONE);
          divider.setVisibility(View.GONE);
        } else {
          bottomLayout.setVisibility(View.VISIBLE);
          divider.setVisibility(View.VISIBLE);
        }
      }

      @Override
      public void showSaleLayout(boolean isSale) {
        if (isSale) {
          findViewById(ViewIds.house_config_layout).setVisibility(View.GONE);
          // INVISIBLE rather than GONE keeps the check-in row's space in the layout, while the
          // configuration and rent-type rows collapse entirely for a sale.
          findViewById(ViewIds.checkin_time_layout).setVisibility(View.INVISIBLE);
          findViewById(ViewIds.rent_type_layout).setVisibility(View.GONE);
          ((TextView) findViewById(ViewIds.rent_price_name)).setText("售价");
        } else {
          findViewById(ViewIds.house_config_layout).setVisibility(View.VISIBLE);
          findViewById(ViewIds.checkin_time_layout).setVisibility(View.VISIBLE);
          findViewById(ViewIds.rent_type_layout).setVisibility(View.VISIBLE);
          ((TextView) findViewById(ViewIds.rent_price_name)).setText("租金");
        }
      }

      @Override
      public void showSimilarHouses(List<HouseListItem> houseList) {
        //相似房源
        HouseListAdapter houseListAdapter = new HouseListAdapter(HouseDetailActivityV2.this, houseList);
        // A fresh adapter is built and set on each call, replacing any earlier list; a null list
        // shows zero rows.
        similarHouseList.setAdapter(houseListAdapter);
      }

      @Override
      public void showShareButton(boolean isShow) {
        if (isShow) {
          // The click listener is attached only when the button is shown; hiding it leaves any
          // earlier listener in place.
          helpFind.setOnClickListener(HouseDetailActivityV2.this);
          helpFind.setVisibility(View.VISIBLE);
          middleLine.setVisibility(View.VISIBLE);
        } else {
          helpFind.setVisibility(View.GONE);
          middleLine.setVisibility(View.GONE);
        }
      }

      @Override
      public void showNewHouseFlag(boolean isNew) {
        if (isNew) {
          transparentRightButton.setVisibility(View.VISIBLE);
          detailRightButton.setVisibility(View.VISIBLE);
        } else {
          transparentRightButton.setVisibility(View.GONE);
          detailRightButton.setVisibility(View.GONE);
        }
      }

      @Override
      public void showSimilarLoading(boolean status) {
        similarHouseLayout.setVisibility(status ? View.VISIBLE : View.GONE);
      }

      @Override
      public void showContent(boolean status) {
        findViewById(ViewIds.house_detail_content).setVisibility(status ? View.VISIBLE : View.INVISIBLE);
      }

      @Override
      public void showPhotos(List<String> imgList) {
        try {
          housePics.setImageUrls(imgList);
        } catch (Exception e) {
        }
      }

      @Override
      public void showHouseDetailByType(HouseDetailBeanV2 detailBean, int houseType) {
        // Fills the fields shared by rentals and sales; the check-in, rental-type and deposit rows
        // are only written for non-sale houses, whose rows showSaleLayout keeps visible.
        desc.setText(detailBean.getRentalDesc(), TextView.BufferType.NORMAL);
        roomHall.setText(String.format(getResources().getString(StringIds.house_detail_housetype),
            detailBean.getRoom(), detailBean.getHall(), detailBean.getToilet()));
        try {
          // If formatting the area throws, the area falls back to the no-data text instead of
          // leaving the field blank.
          area.setText(FormatUtils.formatPrice(detailBean.getArea())
              + getResources().getString(StringIds.release_area_unit));
        } catch (Exception e) {
          area.setText("暂无数据");
        }
        community.setText(FormatUtils.emptyToDefault(detailBean.getCommunityName()));
        // A release time of zero or below counts as missing and shows the no-data text.
        if (detailBean.getReleaseTime() <= 0) {
          releaseTime.setText("暂无数据");
        } else {
          try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
            Date date = null;
            // The release time is treated as seconds and multiplied by 1000L so the product is
            // computed as a long in milliseconds, as Date expects.
            date = new Date(detailBean.getReleaseTime() * 1000L);

            String released = formatter.format(date);
            releaseTime.setText(released);
          } catch (Exception e) {
            releaseTime.setText(FormatUtils.emptyToDefault(""));
          }
        }
        // Floor option 2 shows a level name derived from the virtual floor; any other option shows
        // the exact floor, e.g. floor 5 of 18 becomes "5/18层".
        if (detailBean.getFloorOptions() == 2) {
          floorTotal.setText(FormatUtils.floorLevelName(detailBean.getVirtualFloor()));
        } else {
          floorTotal.setText(detailBean.getFloor() + "/" + detailBean.getTotalFloor() + "层");
        }
        decorationLevel.setText(FormatUtils.decorationName(detailBean.getDecorationLevel()));
        isElevator.setText(FormatUtils.elevatorName(detailBean.getIsElevator()));
        // Type 4 is a sale: the title gets the sale tag and the price is in 万; every other type is
        // priced in 元/月 and also fills the rental-only rows.
        if (houseType == 4) {//二手房
          setHouseTitle(detailBean.getRentalTitle(), true);
          price.setText(FormatUtils.formatPrice(detailBean.getPrice()) + "万");
        } else {
          setHouseTitle(detailBean.getRentalTitle(), false);
          price.setText(FormatUtils.formatPrice(detailBean.getPrice()) + "元/月");
          checkinTime.setText(FormatUtils.moveInTermName(detailBean.getCheckInTime()));
          rentalType.setText(FormatUtils.rentTypeName(detailBean.getRentalType()));
          depositMode.setText(FormatUtils.paymentName(detailBean.getDepositMode()));
        }
      }

      @Override
      public void showHouseConfigs(List<DetailHouseConfig> configList) {
        //房屋配置
        HouseConfigAdapter houseConfigAdapter = new HouseConfigAdapter(HouseDetailActivityV2.this, configList);
        // As with similar houses, each call builds and sets a new adapter, and a null list yields
        // an empty grid.
        houseConfigGrid.setAdapter(houseConfigAdapter);
      }

      @Override
      public void showHouseDetail(HouseDetailBeanV2 detailBean) {
        // The share thumbnail uses only the first entry of the comma-separated photo list, e.g.
        // "a.jpg,b.jpg" gives "a.jpg"; a list with no comma is used whole.
        String imgUrl = "https://pic.housing.example" + detailBean.getHousePhoto().split(",")[0];
        String shareUrl = AppConfig.baseUrl + "h5/rent-sale-sharepage/?#/alreNix?rentalId="
            + detailBean.getRentalId() + "&rentalType=" + detailBean.getRentalType();
        // The share text joins layout, area with its unit and price with a unit picked by rental
        // type, where type 4 gets 万 and others 元/月, matching the units shown on screen.
        PopupWindow popupWindow = new SharePopup(HouseDetailActivityV2.this,
            detailBean.getRentalTitle(),
            String.format(getResources().getString(StringIds.house_detail_housetype),
                detailBean.getRoom(), detailBean.getHall(), detailBean.getToilet())
                + FormatUtils.formatPrice(detailBean.getArea())
                + getResources().getString(StringIds.release_area_unit)
                + FormatUtils.formatPrice(detailBean.getPrice())
                + (detailBean.getRentalType() == 4 ? ("万") : ("元/月")),
            imgUrl,
            shareUrl,
            "",
            new ShareChanel[]{ShareChanel.SHARE_CHANEL_WEICHAT
                , ShareChanel.SHARE_CHANEL_PYQ
                , ShareChanel.SHARE_CHANEL_QQ},
            new ShareCallback() {
              // The entrance code is returned unchanged as the share URL for every channel.
              @Override
              public String buildShareUrl(String entranceCode, ShareChanel chanel) {
                return entranceCode;
              }

              @Override
              public void onChannelSelected(ShareChanel shareChanel) {

              }
            });
        // The popup is anchored to the bottom action bar and slides in at the bottom of the
        // window.
        popupWindow.showAtLocation((View) findViewById(ViewIds.bottom_layout), Gravity.BOTTOM, 0, 0);
      }

      @Override
      public void showConfirmDialog(String title, String content,
                                    String leftButton, String rightButton, DialogCallback callback) {
        // Delegates to the base activity's dialog helper, leaving button handling to the
        // presenter's callback.
        showButtonDialog(title, content, leftButton, rightButton, callback);
      }
    });
  }

  /**
   * For a sale the title is drawn with the sale tag image beside the text through ImageTextSpan,
   * sized from the x27 dimension (passed as twice and once that size) plus x20 padding; otherwise
   * it is plain text.
   */
  private void setHouseTitle(String title, boolean isSale) {
    if (!isSale) {
      houseTitle.setText(title);
    } else {
      Drawable drawable = getResources().getDrawable(BusinessDrawableRes.icon_house_sale_tag);
      int padding = getResources().getDimensionPixelSize(DimenIds.x20);
      int size = getResources().getDimensionPixelSize(DimenIds.x27);
      ImageTextSpan.setImageText(houseTitle, drawable, title, size * 2, size, 0, padding);
    }
  }

  /**
   * 房源列表适配器
   */
  private static class HouseListAdapter extends BaseAdapter {

    /**
     * Context is held only to inflate rows and read resources.
     */
    private Context context;
    /**
     * May be null; getCount treats null as empty, so getItem and getView are never reached for a
     * null list.
     */
    private List<HouseListItem> houseList;

    public HouseListAdapter(Context context,
                            @Nullable List<HouseListItem> houseList) {
      this.context = context;
      this.houseList = houseList;
    }

    @Override
    public int getCount() {
      // Returning 0 for a null list keeps the ListView from asking for any row.
      return houseList == null ? 0 : houseList.size();
    }

    @Override
    public Object getItem(int position) {
      // The click handler in initContentView casts this result to HouseListItem.
      return houseList.get(position);
    }

    @Override
    public long getItemId(int position) {
      // Every row reports id 0, so the id passed to item clicks carries no meaning; the click
      // handler reads the item by position instead.
      return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      final HouseListItem houseItem = houseList.get(position);
      ViewHolder holder;
      // Recycled rows carry their ViewHolder as the tag set below, so child lookups happen only
      // once per inflated row.
      if (convertView != null) {
        holder = (ViewHolder) convertView.getTag();
      } else {
        holder = new ViewHolder();
        // Inflated with a null parent, so the row's root layout params come from the ListView, not
        // the item layout.
        convertView = LayoutInflater.from(context).inflate(LayoutIds.item_house_list, null);

        holder.image = (ImageView) convertView.findViewById(ViewIds.img);
        holder.title = (TextView) convertView.findViewById(ViewIds.title);
        holder.desc = (TextView) convertView.findViewById(ViewIds.desc);
        holder.price = (TextView) convertView.findViewById(ViewIds.price);
        holder.priceUnit = (TextView) convertView.findViewById(ViewIds.price_unit);
        convertView.setTag(holder);
      }

      //区域、面积、户型
      String format = context.getResources().getString(StringIds.house_detail_region_area_housetype);
      String area = FormatUtils.formatPrice(houseItem.getArea());
      holder.desc.setText(String.format(format, houseItem.getRegionName(), area,
          houseItem.getRoom(), houseItem.getHall(), houseItem.getToilet()));

      // Takes the text before the first comma, e.g. "p1.jpg,p2.jpg" gives "p1.jpg"; with no comma,
      // or a comma at index 0, the whole value is used, and null becomes an empty string.
      String img = houseItem.getHousePhoto() != null && houseItem.getHousePhoto().indexOf(",") > 0 ?
          houseItem.getHousePhoto().substring(0, houseItem.getHousePhoto().indexOf(",")) :
          (houseItem.getHousePhoto() != null ? houseItem.getHousePhoto() : "");

      // 图片
      ImageLoaderFacade.loadWithPlaceholderSized(context, holder.image, (Object) ("https://pic.housing.example/small" + img), BusinessDrawableRes.pic_default_170x120);

      // Visibility is reset on every bind because the row view may be reused from another
      // position.
      holder.price.setVisibility(View.VISIBLE);
      holder.price.setText(FormatUtils.formatPrice(houseItem.getPrice()));
      // Rental type 4 is a sale, so the title gets the sale tag drawn at the x28 size and the unit
      // reads 万; other types show a plain title in 元/月.
      if (houseItem.getRentalType() == 4) {
        Drawable drawable = context.getResources().getDrawable(BusinessDrawableRes.icon_house_sale_tag);
        int padding = context.getResources().getDimensionPixelSize(DimenIds.x20);
        int size = context.getResources().getDimensionPixelSize(DimenIds.x28);
        ImageTextSpan.setImageText(holder.title, drawable, houseItem.getRentalTitle(), size * 2, size, 0, padding);
        holder.priceUnit.setText("万");
      } else {
        holder.title.setText(houseItem.getRentalTitle());
        holder.priceUnit.setText("元/月");
      }

      return convertView;
    }

    /**
     * Caches the row's child views, stored as the row's tag so recycled rows skip findViewById.
     */
    static class ViewHolder {
      ImageView image;
      TextView title;
      TextView desc;
      TextView price;
      TextView priceUnit;
    }
  }

  /**
   * 房屋配置适配器
   */
  private static class HouseConfigAdapter extends BaseAdapter {

    /**
     * Context is used to inflate cells and read colors.
     */
    private Context context;
    /**
     * May be null; getCount then returns 0 so no cell is requested.
     */
    private List<DetailHouseConfig> configs;

    public HouseConfigAdapter(Context context, @Nullable List<DetailHouseConfig> houseConfigList) {
      this.context = context;
      this.configs = houseConfigList;
    }

    @Override
    public int getCount() {
      return configs == null ? 0 : configs.size();
    }

    @Override
    public Object getItem(int i) {
      // Indexes directly into the list; only positions below getCount are valid.
      return configs.get(i);
    }

    @Override
    public long getItemId(int i) {
      // Every cell reports id 0, since cells are not clicked by id.
      return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
      ViewHolder holder;
      // Reuses the holder stored on a recycled cell; otherwise inflates and tags a new one.
      if (view != null) {
        holder = (ViewHolder) view.getTag();
      } else {
        holder = new ViewHolder();
        view = LayoutInflater.from(context).inflate(LayoutIds.item_house_config, null);

        holder.image = (ImageView) view.findViewById(ViewIds.img);
        holder.name = (TextView) view.findViewById(ViewIds.name);
        view.setTag(holder);
      }

      holder.name.setText(configs.get(i).name);
      // Available features get the darker gray1 text; missing ones get gray5 with strike-through.
      if (configs.get(i).select) {
        holder.name.setTextColor(context.getResources().getColor(ColorRes2.gray1));
        // setFlags replaces every paint flag rather than adding one, which clears a strike-through
        // left over from a recycled cell that last showed a missing feature.
        holder.name.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
      } else {
        holder.name.setTextColor(context.getResources().getColor(ColorRes2.gray5));
        holder.name.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
      }
      // The configuration image path is appended to the image host, and the same default drawable
      // serves as both placeholder and error image.
      ImageLoaderFacade.loadWithPlaceholder(context,
          holder.image,
          (Object) ("https://pic.housing.example" + configs.get(i).imageUrl),
          BusinessDrawableRes.pic_default_142x142,
          BusinessDrawableRes.pic_default_142x142);

      return view;
    }

    /**
     * Holds the cell's name and image views, tagged onto the cell so recycled cells skip lookups.
     */
    static class ViewHolder {
      TextView name;
      ImageView image;
    }
  }

}
