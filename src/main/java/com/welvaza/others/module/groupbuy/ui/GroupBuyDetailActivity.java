/*
 * Shows one group buy's details and lets the user add a chosen specification to the cart or buy it
 * at once. loadData reads the id from the intent and asks for the detail and the cart count.
 * Replies come back through onFailure, which stores the bean, enables the two bottom buttons and
 * calls bindData. bindData fills the text views and the countdown or group progress, then builds
 * the two tabs. The spec popup reports the user's choice to onAddToCart or onBuyNow.
 * onScrollChanged fades the title bar in as the header image scrolls away.
 */
package com.welvaza.others.module.groupbuy.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.modules.others.R;
import app.cart.endpoints.CartRequest;
import cart.response.CartResponseHandler;
import shop.purchase.action.GroupBuyActions;
import groupbuy.popup.SpecPopupWindow;
import shop.groupbuy.data.GroupBuyDetailManager;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.view.scroll.ObservableScrollView;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.welvaza.baselib.adapter.ViewPagerAdapter;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.bean.common.ViewDataInfo;
import com.welvaza.baselib.mp.advert.view.AdvertLayout;
import com.welvaza.baselib.utils.ScreenUtils;
import com.welvaza.baselib.utils.StatusBarUtils;
import com.welvaza.baselib.view.layout.NarrowRelativeLayout;
import com.welvaza.baselib.view.viewpager.AutoHeightViewPager;
import com.welvaza.others.module.cart.ui.ShoppingCartActivity;
import com.welvaza.others.module.groupbuy.model.NewGroupBuyBean;
import com.welvaza.others.module.groupbuy.model.Specification;
import com.welvaza.others.module.orders.ui.FirmOrderActivity;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/** 
 * 团购详情界面
 */
public class GroupBuyDetailActivity extends BaseActivity implements View.OnClickListener,
	SpecPopupWindow.SpecListener, ObservableScrollView.OnScrollListener {
	private NarrowRelativeLayout narrowLayout;	
	private AdvertLayout productImg;//头部广告栏	
	private TextView productName;//产品名字	
	private TextView nowPrice;	
	private TextView originalPrice;//原价
	private TextView discountText;//折扣
	private TextView lastDaysText;//剩餘天数
	private TextView soldText;//销量	
	private TextView cartCountText;//购物车数量	
	private Button leftButton;//左侧的button=detail
	private Button backButton;//左侧的button返回键
	/**
	 * Read from the "extra_data2" extra and passed to the spec popup. GroupBuyListActivity sends
	 * no such extra, so from that screen it stays 0.
	 */
	private int entryType = 0;
	private SpecPopupWindow specPopup;
	private AutoHeightViewPager tabViewPager;//上下两个tab滑动的viewpager	
	private FixedIndicatorView tabIndicator;//两个tab选项
	/** 加入购物车*/
	private Button addToCartButton;
	/** 立即购买*/
	private Button buyNowButton;
	
	private int groupBuyId;	
	private GroupBuyDetailManager groupBuyService;
	/**
	 * Null until a detail reply with result code 0 arrives. The add-to-cart and buy-now listeners
	 * are set only after that, so the click paths can rely on it.
	 */
	private NewGroupBuyBean groupBuy;
	
	private int statusBarHeight;/** 沉浸式状态栏高度*/ 
	private List<String> picList;
	
	private RelativeLayout headLayout;
	private ObservableScrollView scrollView;/** 外部纵向滚动的scrollView*/
	
	/** 上部的自定义tab*/
	Indicator.IndicatorAdapter tabAdapter = new Indicator.IndicatorAdapter() {
			// The order must match the fragment order in initTabs: index 0 holds the picture
			// details and index 1 holds the purchase notes.
			int[] tabTitles = new int[] { 
					R.string.pic_txt_detail,				
					R.string.groupbuy_purchase_notes };
			
	    @Override
	    public int getCount() {
	        return tabTitles.length;
	    }

	    @Override
	    public View getView(int i, View view, ViewGroup viewGroup) {
	        if (view == null) {
	            // A reused tab view is only relabeled. The cast below assumes the root of tab_top
	            // is a TextView.
	            view = LayoutInflater.from(GroupBuyDetailActivity.this).inflate(R.layout.tab_top, viewGroup, false);
	        }	 
	        TextView textview = (TextView) view;
	        textview.setText(tabTitles[i]);
	        return view;
	    }

	};
	Indicator.OnItemSelectedListener tabItemSelectListener =new Indicator.OnItemSelectedListener() {

	    @Override
	    public void onItemSelected(View view, int position, int prePosition) {
	    	// Selecting a tab moves the pager, and the pager's onPageSelected sets the indicator
	    	// back. Together they keep the two in step whichever one the user touches.
	    	tabViewPager.setCurrentItem(position);
	    }
	};
	
	ViewPager.OnPageChangeListener pageChangeListener=new ViewPager.OnPageChangeListener() {
		
		@Override
		public void onPageSelected(int position) {
			// The pager height is fixed to the page now shown, so the outer scroll view does not
			// keep the taller page's empty space.
			adjustPagerHeight(position);
			if(position==0){
				tabIndicator.setCurrentItem(0);
			}else if(position==1){
				tabIndicator.setCurrentItem(1);
			}
			
		}
		
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}
		
		@Override
		public void onPageScrollStateChanged(int arg0) {
			
		}
	};

	@Override
	public void close() {
		// While the content is scaled up behind the spec popup, this scales it back down and
		// stops. Otherwise it does nothing.
		if(narrowLayout!=null){
			if (narrowLayout.getIsMoved()) {
				narrowLayout.scaleDown();
				return;
			}
		}
		
	}	
	
	/**
	 * 根据viewPager的item自适应高度
	 * @param position
	 */
	public void adjustPagerHeight(int position) {
		// The child view at the page index is measured with a zero spec and given 50 extra pixels.
		// For example, a child that measures 800 makes the pager 850 high. If no child is at that
		// index, nothing changes.
		View childView = tabViewPager.getChildAt(position);
		if (null != childView) {
			childView.measure(0, 0);
			int childHeight = childView.getMeasuredHeight();
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tabViewPager
						.getLayoutParams();
				layoutParams.height = childHeight+50;
				tabViewPager.setLayoutParams(layoutParams);
		}
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		// The title button and the floating back button both close the screen. onScrollChanged
		// shows only one of them at a time.
		if (id == R.id.LButton || id == R.id.back_btn) {
				finish();
		} else if (id == R.id.cart) {
				Intent intent = new Intent();
				intent.setClass(GroupBuyDetailActivity.this, ShoppingCartActivity.class);
				startActivity(intent);
		} else if (id == R.id.add_to_cart) {
				// The popup is made and bound to the bean once, on the first press of either
				// button. Both actions then share it and tell it apart by the tag.
				if (specPopup == null) {
					specPopup = new SpecPopupWindow(GroupBuyDetailActivity.this, GroupBuyDetailActivity.this);
					specPopup.bindBean(groupBuy,entryType);
				}
				//标记动作为加入购物车
				specPopup.setTag(1);
				// The content is scaled before the popup shows, and close() undoes this.
				narrowLayout.scaleUp();				
				specPopup.showAtLocation((View) findViewById(R.id.bottom_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		} else if (id == R.id.buynow) {
				if (specPopup == null) {
					specPopup = new SpecPopupWindow(GroupBuyDetailActivity.this, GroupBuyDetailActivity.this);
					specPopup.bindBean(groupBuy,entryType);
				}
				//标记动作为立即购买
				specPopup.setTag(2);				
				narrowLayout.scaleUp();				
				specPopup.showAtLocation((View) findViewById(R.id.bottom_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		}
	}


	@Override
	protected void onRestart() {
		super.onRestart();
		// The count is fetched again on return, since the cart may have changed on another screen.
		createRequest(CartResponseHandler.getInstance(), CartRequest.shoppingCount, null);
	}
	
	@Override
	protected void initListeners() {
		backButton.setOnClickListener(this);
		leftButton.setOnClickListener(this);
		// Hidden until the header has fully faded in. The label comes from the "extra_name" extra,
		// or the default detail string when that extra is empty.
		leftButton.setVisibility(View.INVISIBLE);
		String strName = getIntent().getStringExtra("extra_name");
		if (TextUtils.isEmpty(strName)){
			leftButton.setText(R.string.detail);			
		}else{
			leftButton.setText(strName);
		}
		scrollView.setOnScrollListener(this);
		
		// Cached here because onScrollChanged measures the image top against the bottom of the
		// status bar.
		statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
		//初始化透明度为0
		headLayout.setAlpha(0);	
	}	
	
	/**
	 * 显示倒计时
	 * @param startTime
	 * @param endTime
	 */
	@SuppressLint("SimpleDateFormat") 
	private void showCountdown(String startTime,String endTime){
		String strTimeCur;
		long minutes;
		
		// The current time is formatted and parsed back at minute precision so that its seconds do
		// not affect the minute counts.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date curDate = new Date(System.currentTimeMillis());
		long timeCur;
		strTimeCur = sdf.format(curDate);
		try {
			timeCur = sdf.parse(strTimeCur).getTime();
			// Whole minutes left until the end. A value of zero or less means the group buy has
			// ended.
			minutes = (sdf.parse(endTime).getTime() - timeCur) / 60000;
			if(minutes > 0){				
				// Minutes since the start. When this is zero or less, the deal has not started: it
				// shows "即将开始", hides the bottom bar and stretches the scroll view to fill the
				// parent.
				int startMinutes = (int)((timeCur - sdf.parse(startTime).getTime()) / 60000);
				if (startMinutes > 0) {
					// Under a day, only minutes (under 60) or whole hours are shown, so 150
					// minutes shows 2 hours. From a day upward, days and leftover hours are shown:
					// 1500 minutes gives 1 day and (1500-1440)/60 = 1 hour, and the hours part is
					// dropped when it is 0.
					if (minutes < 24*60) {
						if (minutes < 60) {
							lastDaysText.setText("距离团购结束还剩:"+minutes+"分钟");
						}else{
							long hours = minutes/60;
							lastDaysText.setText("距离团购结束还剩:"+hours+"小时");
						}
						
					}else{
						long days = minutes/24/60;
						long hours = (minutes-(24*days*60))/60;
						if (hours == 0) {
							lastDaysText.setText("距离团购结束还剩:"+days+"天");
						}else{
							lastDaysText.setText("距离团购结束还剩:"+days+"天"+hours+"小时");
						}						
					}
				}else{					
					lastDaysText.setText("即将开始");					
					//未开始隐藏bottom_layout布局
					findViewById(R.id.bottom_layout).setVisibility(View.GONE);
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
					scrollView.setLayoutParams(params);
				}				
			}else{
				// Once the end time has passed, the buy buttons are hidden the same way as before
				// the start.
				lastDaysText.setText("已经结束");
				
				//已结束隐藏bottom_layout布局
				findViewById(R.id.bottom_layout).setVisibility(View.GONE);
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
				scrollView.setLayoutParams(params);
				
			}
		} catch (Exception e) {
			
		}
		
	}
	
	@Override
	protected void loadData() {
		picList = new ArrayList<String>();
		groupBuyService = GroupBuyDetailManager.getInstance();
		Bundle d = getIntent().getExtras();
		
		if (d != null) {
			// Bundle.getInt gives 0 for a missing key. Without any extras, no request is sent,
			// groupBuy stays null and the bottom buttons keep no listeners.
			groupBuyId = d.getInt("extra_data1");
			entryType = d.getInt("extra_data2");
			// 获取团购详情
			createRequest(groupBuyService, GroupBuyActions.detailAction, groupBuyId);
			// 获取购物车数量
			createRequest(CartResponseHandler.getInstance(), CartRequest.shoppingCount, null);
		}
	}

	@Override
	protected int getLayoutId() {
		return 0;
	}

	@Override
	protected void showLoadingDialog(boolean cancelable, CharSequence alert) {}

	@Override
	protected void setLoadingCancelable(boolean cancelable) {}

	@Override
	protected void initContentView(Bundle savedInstanceState) {
		setContentView(R.layout.groupbuy_detail_start);
		Button cartButton = (Button) findViewById(R.id.cart);
		narrowLayout = (NarrowRelativeLayout) findViewById(R.id.narrow_layout);
		productImg = (AdvertLayout) findViewById(R.id.product_img);	
		productName = (TextView) findViewById(R.id.product_name);
		nowPrice = (TextView) findViewById(R.id.now_price);
		originalPrice = (TextView) findViewById(R.id.orginal_price);
		soldText = (TextView) findViewById(R.id.saled);		
		discountText = (TextView) findViewById(R.id.discount);
		lastDaysText = (TextView) findViewById(R.id.lastdays);
		cartCountText = (TextView) findViewById(R.id.num);
		addToCartButton = (Button) findViewById(R.id.add_to_cart);
		buyNowButton = (Button) findViewById(R.id.buynow);

		scrollView = (ObservableScrollView) findViewById(R.id.scorr);
		headLayout = (RelativeLayout) findViewById(R.id.headRy);
		leftButton = (Button) findViewById(R.id.LButton);
		backButton = (Button) findViewById(R.id.back_btn);
		
		// 原价加删除线
		originalPrice.getPaint().setFlags(originalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		//控制广告条高度，广告条宽高比例3:2,宽度已经是全屏宽了，所以这里算出高度
		productImg.setLayoutHeight(ScreenUtils.screenWidth*2/3);
		productImg.setDefaultImg(R.drawable.pic_default_720x480);
		productImg.setFocusable(true);
		productImg.setFocusableInTouchMode(true);
		productImg.requestFocus();

		cartButton.setOnClickListener(this);		
	}
	
	@Override
	public void onAddToCart(Specification spec) {
		// A spec quantity of zero sends nothing. The reply is handled in the addToCart branch of
		// onFailure.
		if (spec.saledNum > 0) {
			HashMap<String, String> request = new HashMap<String, String>();
			request.put("gbId", groupBuy.ID + "");
			request.put("specId", spec.specId + "");
			request.put("nums", spec.saledNum + "");

			// All three values are sent as strings. The cart count is refreshed only when the
			// reply has result code 0.
			createRequest(CartResponseHandler.getInstance(), CartRequest.addToCart, request);
		}
	}


	@Override
	public void onBuyNow(Specification spec) {
		// No network call happens here. The same three fields go to the order screen as a
		// serializable map, and isFromCart=false marks a direct purchase.
		if (spec.saledNum > 0) {
			HashMap<String, String> request = new HashMap<String, String>();
			request.put("gbId", Integer.toString(groupBuy.ID));
			request.put("specId", Integer.toString(spec.specId));
			request.put("nums", Integer.toString(spec.saledNum));

			Intent intent = new Intent(this, FirmOrderActivity.class);
			intent.putExtra("requestData", request);
			intent.putExtra("isFromCart", false);
			startActivity(intent);			
		}		
	}
	
	@Override
	public void onFailure(IRequest request, IResponse response) {
		// The reply is dispatched by action id, and result code 0 counts as success. A detail
		// reply with any other code only shows a toast, so the buttons stay inactive.
		int actionId = request.getActionId();
		if (actionId == GroupBuyActions.detailAction) {
			if(response.getResultCode()==0){
				groupBuy = (NewGroupBuyBean) response.getResultData();
				if (groupBuy != null) {
					addToCartButton.setOnClickListener(this);
					buyNowButton.setOnClickListener(this);					
					bindData();	
				}
			}else{
				showToast6(response.getResultDesc());
			}			
		}else if (actionId == CartRequest.addToCart) {
			showToast6(response.getResultDesc());
			// The result description is shown as a toast whatever the code, and the badge is
			// updated only after a successful add.
			if (response.getResultCode() == 0) {
				//重新获取购物车数量
				createRequest(CartResponseHandler.getInstance(), CartRequest.shoppingCount, null);
			}
		}else if (actionId == CartRequest.shoppingCount) {
			if (response.getResultCode() == 0 && response.getResultData() != null) {
				Integer num = (Integer) response.getResultData();
				// Counts above 99 show ".." on the badge, and zero or less hides it.
				if (num > 0) {
					cartCountText.setVisibility(View.VISIBLE);
					if (num > 99) {
						cartCountText.setText("..");
					}else {
						cartCountText.setText(Integer.toString(num));
					}
				}else {
					cartCountText.setVisibility(View.GONE);
				}
			}
		}

	}	

	private void bindData() {		
		String[] pictures = groupBuy.pic;
		// Empty picture paths are skipped, so the banner receives only usable image paths.
		if (pictures != null && pictures.length > 0) {
			for (int i = 0; i < groupBuy.pic.length; i++) {
				if(!TextUtils.isEmpty(groupBuy.pic[i])){
					picList.add(groupBuy.pic[i]);
				}
			}
			productImg.setImagePaths(picList);
		}	
		productName.setText(groupBuy.name);
		List<Specification> specis = groupBuy.specifications;
		if (specis != null && specis.size() > 0) {
			// Only the first specification is shown. The discount is the sale price over the
			// market price, times ten, formatted as "0.#": 59/100 gives 5.9 and shows "5.9折",
			// while 80/100 shows "8折".
			double discount = Double.parseDouble(groupBuy.specifications.get(0).salePrice)
					/Double.parseDouble(groupBuy.specifications.get(0).marketPrice);
			//使用DecimalFormat保留一位小数
			DecimalFormat df = new DecimalFormat("0.#");
			discountText.setText(df.format(discount*10)+"折");
			nowPrice.setText(groupBuy.specifications.get(0).salePrice+"元");			
			originalPrice.setText(groupBuy.specifications.get(0).marketPrice+"元");			
			soldText.setText("已售"+Integer.toString(groupBuy.specifications.get(0).saledNum));
			// 原价加删除线
			originalPrice.getPaint().setFlags(originalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		}	
		// buType 1 shows the time countdown. buType 2 shows how many pieces are still needed:
		// ruleNum "10" with saleNum 7 gives 3, and an oversold total is clamped to 0 so it reads
		// as already formed.
		if (groupBuy.buType == 1) {
			showCountdown(groupBuy.startTime,groupBuy.endTime);
		}else if(groupBuy.buType == 2){
			//显示还差几件成团
			if (!TextUtils.isEmpty(groupBuy.ruleNum)) {			
				int people = Integer.parseInt(groupBuy.ruleNum)-groupBuy.saleNum;
				if (people < 0) people = 0;
				if (people == 0) {
					lastDaysText.setText("已成团，可以继续购买");
				}else {
					lastDaysText.setText("距离成团还差:"+people+"件");
				}	
				((TextView)findViewById(R.id.total_need_count)).setText("至少"+groupBuy.ruleNum+"件成团");
			}					
		}
		// The tabs are built only after the bean is known, because the fragments take their
		// arguments from it.
		initTabs();
	}
	private void initTabs() {
	    tabViewPager = (AutoHeightViewPager) findViewById(R.id.tab_viewPager);
	    tabIndicator = (FixedIndicatorView) findViewById(R.id.tab_indicator);

	    Resources res = getResources();
	    int lineColor = Color.rgb(255, 90, 96);
	    ColorBar slideBar;
	    // The bottom slide bar is drawn in the tab accent color with a height of 5.
	    slideBar = new ColorBar(this, lineColor, 5);
	    slideBar.c(
	            (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, res.getDisplayMetrics()));

	    tabIndicator.setScrollBar(slideBar);
	    tabIndicator.setAdapter(tabAdapter);
	    tabIndicator.setOnItemSelectListener(tabItemSelectListener);

	    
	    Fragment picFragment = new ProductDetailPicFragment();
	    Bundle picFmentBundle = new Bundle();
	    List<String> detailPic = groupBuy.detailPic;
	    // When the bean has no detail pictures, the fragment gets an explicit null list under
	    // "pic".
	    if(detailPic != null){
		    ArrayList<String> picAL = new ArrayList<String>(detailPic);	    
		    picFmentBundle.putStringArrayList("pic", picAL);
		}else{
			picFmentBundle.putStringArrayList("pic", null);
		}
	    picFragment.setArguments(picFmentBundle);
	    
	    Fragment notesFragment = new ProductDetailTxtFragment();
	    ArrayList<ViewDataInfo> textInfos = new ArrayList<ViewDataInfo>();
	    // The validity row is added only when both time strings are longer than 10 characters. It
	    // then uses their first 10 characters, the yyyy-MM-dd part.
	    if (groupBuy.startTime.length()>10&&groupBuy.endTime.length()>10) {
	    	textInfos.add(new ViewDataInfo("有效期",groupBuy.startTime.substring(0,10)+"至"+groupBuy.endTime.substring(0,10)));
		}	    
	    textInfos.add(new ViewDataInfo("成团条件",groupBuy.groupCondition));
	    textInfos.add(new ViewDataInfo("配送方式",groupBuy.deliveryType));
	    textInfos.add(new ViewDataInfo("配送时间",groupBuy.deliveryTime));	    
	    Bundle notesFmentBundle = new Bundle();
	    notesFmentBundle.putSerializable("txt", textInfos);
	    notesFragment.setArguments(notesFmentBundle);
	    
	    ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	    fragments.add(picFragment);
	    fragments.add(notesFragment);

	    ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
	    tabViewPager.setOnPageChangeListener(pageChangeListener);
	    tabViewPager.setAdapter(adapter);        
	    // A limit of 2 keeps both pages attached, so adjustPagerHeight can find the child for
	    // either tab.
	    tabViewPager.setOffscreenPageLimit(2);        
	}

	@Override
	public void onScrollChanged(int l, int t, int oldl, int oldt,int notUse) {
	    int[] productImgLocation = new int[2] ;
		// The image's window position decides the header alpha. Once the image top passes above
		// the status bar, the alpha is the overshoot divided by the image height. For example,
		// with a status bar of 60, an image height of 720 and an image top at -300, the alpha is
		// 360/720 = 0.5.
		productImg.getLocationInWindow(productImgLocation);
		int height = productImg.getHeight();
	
		//图片顶部滚出状态栏上方时，按偏移占图片高度的比例设置头部透明度
		if ((productImgLocation[1]-statusBarHeight)<0) {			
			float percentage = (float) Math.abs(productImgLocation[1]-statusBarHeight)/height;			
			headLayout.setAlpha(percentage);
			// Only at full opacity are the title button and back button swapped. Scrolling back
			// until the image reaches the status bar resets both and sets the alpha to 0.
			if (percentage >= 1) {
				leftButton.setVisibility(View.VISIBLE);
				backButton.setVisibility(View.INVISIBLE);				
			}
		}else {
			headLayout.setAlpha(0);
			leftButton.setVisibility(View.INVISIBLE);
			backButton.setVisibility(View.VISIBLE);
		}
	}

}
