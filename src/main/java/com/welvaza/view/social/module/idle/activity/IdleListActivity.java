/*
 * Shows idle items from a presenter in a pull-to-refresh list, with a row of type radio buttons
 * that set the presenter's search key, a right button that flips the stored idle list tag between
 * "1" and "2", and a send button that asks the presenter for add types and opens the matching add
 * screen. The presenter owns the item list that the adapter shows and reports back through the
 * IdleTypeView callbacks built in createPresenter, which update the list, empty layout, tip and
 * buttons. Row clicks and child clicks open the detail screen, a profile, an image viewer or a
 * share popup whose channels can delete, sell out, edit, report or share an item. Report, delete
 * and sell-out success events arrive through EventDispatcher, are posted to a Handler with a 300
 * ms delay, and then remove the matching item from the list.
 */
package com.welvaza.view.social.module.idle.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.localstore.CommonDataStore;
import app.userdata.UserDataStore;
import app.core.biz.social.idle.share.IdleShareHelper;
import app.core.view.social.R;
import app.idle.adapter.IdleListAdapter;

import com.framework.view.refresh.PullToRefreshBase;
import com.framework.view.refresh.PullToRefreshListView;
import com.raltero.analysis.event.BehaviorsEventEnum;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.bean.must.PreviewImageVo;
import com.welvaza.baselib.bean.must.UserInfo;
import com.welvaza.baselib.bean.social.QuizLabel;
import com.welvaza.baselib.config.AppConfig;
import com.welvaza.baselib.config.ShareChanel;
import com.welvaza.baselib.enums.IntegralBussEnums;
import com.welvaza.baselib.enums.UGCTypeEnums;
import com.welvaza.baselib.mp.integralchange.IntegralModuleCodeEnums;
import com.welvaza.baselib.router.ModuleRouter;
import com.welvaza.baselib.router.UpdateGrowthIntegralUtil;
import com.welvaza.baselib.utils.ClickThrottle;
import com.welvaza.baselib.utils.EventDispatcher;
import com.welvaza.baselib.utils.EventListener;
import com.welvaza.baselib.utils.EventTracker;
import com.welvaza.baselib.view.CustomImageLayout;
import com.welvaza.baselib.view.redpacket.ShareCallback;
import com.welvaza.baselib.view.redpacket.SharePopup;
import com.welvaza.mp.social.base.model.AddTypeDialogInfo;
import com.welvaza.mp.social.module.idle.contract.IdleListPresenterApi;
import com.welvaza.mp.social.module.idle.contract.IdleTypeView;
import com.welvaza.mp.social.module.idle.enums.IdleTypeEnums;
import com.welvaza.mp.social.module.idle.model.IdleTypeInfo;
import com.welvaza.mp.social.module.idle.model.IdleVo;
import com.welvaza.mp.social.module.idle.presenter.IdleListPresenter;
import com.welvaza.mp.social.module.ugc.model.SendReportInfo;
import com.welvaza.view.social.module.ugc.ui.PersonalHomePageActivity;
import com.welvaza.view.social.module.ugc.ui.UGCDetailActivity;
import com.welvaza.view.social.module.ugc.ui.UGCReportActivity;
import com.welvaza.view.social.view.AddUGCTypePopupWindow;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({ "NewApi", "ValidFragment" })
public class IdleListActivity extends BaseActivity<IdleListPresenterApi> implements View.OnClickListener, EventListener {
    // Wrapper that owns the pull gestures; listView below is its inner list, and the rows, the
    // selection and the saved position tag all live on that inner list.
    private PullToRefreshListView pullListView;
    private ListView listView;
    // Built in initContentView over presenter.getIdleList(); each change to that list in this
    // class is followed by notifyDataSetChanged on this adapter.
    private IdleListAdapter idleAdapter;
    
    private Button sendButton;
    // Shows one of two labels chosen by the stored idle list tag; onClick disables it after a
    // toggle, and updateListState or hideRefreshTip enable it again.
    private Button rightButton;
    private TextView refreshTipView;
    // Kept as a field, like sharePopup, so onDestroy can dismiss it if it is still showing when
    // the activity goes away.
    private AddUGCTypePopupWindow addTypePopup;
    private RadioGroup typeRadioGroup;
    private SharePopup sharePopup;
    
    
    // Called when the presenter reports a failed list load. It hides the tip and re-enables
    // rightButton, which onClick disabled when the tag was flipped, so the user can try the switch
    // again.
    private void hideRefreshTip() {
        if(refreshTipView != null) {
            refreshTipView.setVisibility(View.GONE);
        }
        rightButton.setClickable(true);
    }
    
    // Runs after each successful list load to bring the header label, the tip, the send button and
    // the empty layout in line with the presenter's list and the stored tag.
    private void updateListState() {
        if("1".equals(CommonDataStore.getInstance().getIdleListTag())) {
            rightButton.setText("同城");
        } else {
            rightButton.setText("本社区");
        }
        
        rightButton.setClickable(true);
        // The tip and the send button are touched only when presenter.getPageInfo().year equals 1;
        // for other values only the label, the button state and the empty layout change.
        if(1 == presenter.getPageInfo().year) {
            if(presenter.getIdleList() != null 
                    && presenter.getIdleList().size() > 0) {
                showPassTips();
            }
            setSendButtonVisible(View.VISIBLE);
        }
        
        // Exactly one of empty_lay and idle_list is visible: an empty list shows the empty layout,
        // and a list with any item shows the list.
        if(presenter.getIdleList().size() == 0) {
            findViewById(R.id.empty_lay).setVisibility(View.VISIBLE);
            findViewById(R.id.idle_list).setVisibility(View.GONE);
        } else {
            findViewById(R.id.empty_lay).setVisibility(View.GONE);
            findViewById(R.id.idle_list).setVisibility(View.VISIBLE);
        }
        idleAdapter.notifyDataSetChanged();
    }
    
    // Used when there are no types. It hides the type row and still calls setSortType("1"), the
    // same call that every reset path here makes (pull-down, type change, reselecting the current
    // type).
    private void resetTypeList() {
        findViewById(R.id.idle_type_list).setVisibility(View.GONE);
        presenter.setSortType("1");
    }

    private void showPassTips() {
        if(refreshTipView == null) {
            return;
        }
        // The tip text follows the same tag as rightButton: tag "1" picks ugc_pass_tips_this_pull,
        // and any other value picks ugc_pass_tips_city_pull.
        String tips = "";
        if("1".equals(CommonDataStore.getInstance().getIdleListTag())) {
            tips = getString(R.string.ugc_pass_tips_this_pull);
        } else {
            tips = getString(R.string.ugc_pass_tips_city_pull);
        }
        refreshTipView.setText(tips);
        Animation hideAnimation = AnimationUtils.loadAnimation(this, R.anim.refresh_hide);
        // The listener makes the tip visible only while the refresh_hide animation runs and hides
        // it when the animation ends, so the view is gone both before and after.
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            
            @Override
            public void onAnimationStart(Animation animation) {
                refreshTipView.setVisibility(View.VISIBLE);
            }
            
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
            
            @Override
            public void onAnimationEnd(Animation animation) {
                refreshTipView.setVisibility(View.GONE);
            }
        });
        refreshTipView.startAnimation(hideAnimation);
    }
    
    /**
     * 滚动列表至顶部
     */
    public void scrollToTop() {
        // Both views are set in initContentView; while either is null the call does nothing.
        if(pullListView != null && listView != null) {
            listView.setSelection(0);
            // Jumps to row 0 first, then triggers the wrapper's pull refresh, so the refreshed
            // list starts at the top.
            pullListView.doPullRefreshing(false, 300);
        }
    }
    
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.LButton) {
            finish();
        } else if (id == R.id.RButton) {
            // Rapid repeated taps are dropped so the tag is not flipped twice in a row.
            if(ClickThrottle.isRapidClick()) {
                return;
            }
            // Flips the persisted tag: "1" becomes "2", and any other value, including null,
            // becomes "1".
            if("1".equals(CommonDataStore.getInstance().getIdleListTag())) {
                CommonDataStore.getInstance().setIdleListTag("2");
            } else {
                CommonDataStore.getInstance().setIdleListTag("1");
            }
            scrollToTop();
            // Stays disabled until the reload reports back through updateListState or
            // hideRefreshTip, which both call setClickable(true).
            rightButton.setClickable(false);
        } else if (id == R.id.send_idle || id == R.id.add) {
            // The add types arrive later through showAddTypes in the presenter view, which opens
            // the popup in showAddTypePopup.
            presenter.requestAddTypes();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        
        // Both popups are dismissed here because a popup window left showing on a destroyed
        // activity leaks its window.
        if(sharePopup != null && sharePopup.isShowing()) {
            sharePopup.dismiss();
        }
        if(addTypePopup != null && addTypePopup.isPopupShowing()) {
            addTypePopup.dismissPopup();
        }
        // Pairs with addListener in loadData so events stop reaching this activity once it is
        // destroyed.
        EventDispatcher.removeListener(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls see it rather than the intent that first
        // started the activity.
        this.setIntent(intent);
        String mEntraceType = intent.getStringExtra("entrance_type");
        // Arriving again with entrance_type "ugc_idle_list", the value that the screens launched
        // from here are given, reselects the first type; selectTypeAt then scrolls to the top and
        // resets even when that type is already checked.
        if(!TextUtils.isEmpty(mEntraceType) && "ugc_idle_list".equals(mEntraceType)) {
            selectTypeAt(0);
        }
    }
    
    @Override
    protected void initListeners() {
        super.initListeners();
        // Starts the first list load; its result comes back through onIdleListLoaded,
        // showEmptyView or onIdleListFailed in the view built in createPresenter.
        presenter.refresh();
    }
    
    @Override
    protected void loadData() {
        super.loadData();
        // Registers for the report, delete and sell-out success events handled in onEvent.
        EventDispatcher.addListener(this);
    }

    private void showSharePopup(View view) {
        // The share button's tag must be the row position as an Integer; any other tag ends here
        // without a popup.
        if(view.getTag() == null || !(view.getTag() instanceof Integer)) { return; }
        final int position = (Integer) view.getTag();
        listView.setTag(position); //保存位置
        final IdleVo vo = presenter.getIdleList().get(position);
        
        final String objId = String.valueOf(vo.goodsId);
        // The item type is converted by IdleShareHelper.toBbsBussType, and the same converted
        // value is used for the link, the delete and sell-out searches, the report and the match
        // in removeDeletedItem.
        final String objType = String.valueOf(IdleShareHelper.toBbsBussType(vo.type));
        
        // The channels offered are chosen from the item owner's id, the IDLE type value and the
        // item's status.
        ShareChanel[] channels = IdleShareHelper.getShareChannels(
                String.valueOf(vo.userId), 
                String.valueOf(UGCTypeEnums.IDLE.value()),
                String.valueOf(vo.status), 
                false);
        // vo.img holds comma-separated paths, and only the first is used: "/a.jpg,/b.jpg" gives
        // the media host prefix plus "/a.jpg", while an empty img keeps the default logo image.
        String[] origPaths = TextUtils.isEmpty(vo.img) ? new String[0] : vo.img.split(",");
        String imgPath = "http://pic.media-host.example/logo/brand.png";
        if(origPaths.length > 0) {
            imgPath = "https://pic.media-host.example" + origPaths[0];
        }
        // The title and exp joined by a full-width comma serve as the share text, the tracking
        // title and the report details.
        final String title = vo.title + "，" + vo.exp;
        
        // The link is AppConfig.baseUrl plus the page path with objId, objType and operationType
        // query values; for goodsId 42, objId is "42".
        sharePopup = new SharePopup(
                this, 
                "“" + vo.userName + "”" + getString(R.string.ugc_share_title), 
                title,
                imgPath, 
                AppConfig.baseUrl + "h5/home-page-remould/index.html?#/ugc?"
                + "objId=" + objId + "&objType=" + objType + "&" 
                + "operationType" + "=" + UGCTypeEnums.IDLE.value(), 
                "", 
                channels,
               new ShareCallback() {
                    
                    @Override
                    public String buildShareUrl(String url, ShareChanel channel) {
                        // Returns the link unchanged for every channel.
                        return url;
                    }
            
                  @Override
                  public void onChannelSelected(ShareChanel chanel) {
                      // Stays empty for every channel except the three social ones, so only those
                      // are tracked at the end.
                      String currentKey = "";
                      if(ShareChanel.SHARE_CHANEL_SHELVES == chanel) {
                          // Shelves and edit both go through IdleShareHelper.startIdleActivity
                          // with the same item and entrance type.
                          IdleShareHelper.startIdleActivity(IdleListActivity.this, vo, "ugc_idle_list");   
                      } else if(ShareChanel.SHARE_CHANEL_DELETE == chanel) {
                          // Delete and sell-out both call presenter.search with the item id and
                          // the converted type, differing only in the second argument: "3" for
                          // delete and "2" for sell-out.
                          presenter.search(objId, "3", objType);
                      } else if(ShareChanel.SHARE_CHANEL_SELLOUT == chanel) {
                          presenter.search(objId, "2", objType);
                      } else if(ShareChanel.SHARE_CHANEL_EDIT == chanel) {
                          IdleShareHelper.startIdleActivity(IdleListActivity.this, vo, "ugc_idle_list");
                      } else if(ShareChanel.SHARE_CHANEL_PYQ == chanel
                              || ShareChanel.SHARE_CHANEL_QQ == chanel
                              || ShareChanel.SHARE_CHANEL_WEICHAT == chanel) {
                          UpdateGrowthIntegralUtil updateGrowthIntegralUtil = ModuleRouter.getGrowthIntegralUtil();
                          if (updateGrowthIntegralUtil != null) {
                              // Growth points are requested only when the router supplies the
                              // utility; a null result skips them, and tracking still follows.
                              updateGrowthIntegralUtil.updateGrowthIntegral(IdleListActivity.this, IntegralBussEnums.SHARE.value(), IntegralModuleCodeEnums.NEIGHBORHOODCIRCLE.value());
                          }
                          
                          // Tracking key per channel: PYQ gives "2", QQ gives "4", and the
                          // remaining one, WEICHAT, gives "1".
                          if(ShareChanel.SHARE_CHANEL_PYQ == chanel) {
                              currentKey = "2";
                          } else if(ShareChanel.SHARE_CHANEL_QQ == chanel) {
                              currentKey = "4";
                          } else {
                              currentKey = "1";
                          }
                      } else if(ShareChanel.SHARE_CHANEL_REPORT == chanel) {
                          // Builds the report from the signed-in user as the informant and from
                          // the row's owner and content as the reported side.
                          UserInfo user = UserDataStore.getInstance().getUser();
                          SendReportInfo info = new SendReportInfo();
                          
                          info.informantId = user.userId;
                          info.informantNickname = user.nickName;
                          info.byReportedId = String.valueOf(vo.userId);
                          info.byReportedNickname = vo.userName;
                          info.byReportedContId = objId;
                          info.byReportedContTypeCode = objType;
                          info.byReportedContDetails = vo.title + "，" + vo.exp;
                          info.byReportedContImages = vo.img;
                          
                          Intent intent = new Intent(IdleListActivity.this, UGCReportActivity.class);
                          intent.putExtra("extra_data1", info);
                          // The report screen is started with request code 10053, the same code
                          // used for the detail screens opened from this list.
                          IdleListActivity.this.startActivityForResult(intent, 10053);
                      }
                      if(!TextUtils.isEmpty(currentKey)) {
                          // Sends a SHARE_MKT event with the item id, the share text, the raw item
                          // type and the channel key.
                          EventTracker.track(IdleListActivity.this, BehaviorsEventEnum.SHARE_MKT, objId, title, vo.type, currentKey);
                      }
                  }
            });
        // Shown only when it is not already showing and the activity is not finishing, anchored at
        // the bottom of idle_list_view.
        if(!sharePopup.isShowing()&& !isFinishing()) {
            sharePopup.showAtLocation((View) findViewById(R.id.idle_list_view), Gravity.BOTTOM, 0, 0);
        }
    }
    
    // Fires when a different type button becomes checked; the button's tag carries the market id
    // set in setIdleTypes.
    private RadioGroup.OnCheckedChangeListener typeCheckListener = new RadioGroup.
            OnCheckedChangeListener() {
        
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            RadioButton radioButton = (RadioButton)findViewById(checkedId);
            // Buttons without a tag are ignored, so only buttons added by setIdleTypes change the
            // search key.
            if(radioButton.getTag() != null) {
                // Order: the new search key first, then a scroll to the first row, then
                // setSortType("1"), the same reset call used on pull-down.
                presenter.setSearchKey((String)radioButton.getTag());
                if(listView != null) {
                    listView.setSelection(0);
                }
                presenter.setSortType("1");
            }
        }
    };
    
    // Acts only when the visibility really changes, so repeated scroll state callbacks do not
    // restart the slide each time; GONE slides out to the right, and any other value slides in.
    private void setSendButtonVisible(int visible) {
        if(sendButton.getVisibility() != visible) {
            sendButton.setVisibility(visible);
            if(View.GONE == visible) {
                Animation outAnimation = AnimationUtils.loadAnimation(this, R.anim.push_right_out);
                sendButton.setAnimation(outAnimation);
            } else {
                Animation inAnimation = AnimationUtils.loadAnimation(this, R.anim.push_right_in);
                sendButton.setAnimation(inAnimation);
            }
        }
    }
    
    @Override
    protected void initContentView(Bundle savedInstanceState) {
        super.initContentView(savedInstanceState);
        Button LButton = (Button) findViewById(R.id.LButton);
        // Uses title when it is set, otherwise the idle_list_title string.
        LButton.setText(TextUtils.isEmpty(title) ? getResources().getString(R.string.idle_list_title) : title);
        LButton.setOnClickListener(this);
        
        rightButton = (Button) findViewById(R.id.RButton);
        rightButton.setVisibility(View.VISIBLE);
        
        // Same label rule as updateListState: tag "1" gives one label, and any other value gives
        // the other.
        if("1".equals(CommonDataStore.getInstance().getIdleListTag())) {
            rightButton.setText("同城");
        } else {
            rightButton.setText("本社区");
        }
        
        rightButton.setOnClickListener(this);
        
        refreshTipView = (TextView) findViewById(R.id.refresh_num_tip);
        
        pullListView = (PullToRefreshListView) findViewById(R.id.idle_list);
        pullListView.setPullRefreshEnabled(true);
        pullListView.setPullLoadEnabled(false);
        pullListView.setScrollLoadFooter(false);
        pullListView.setScrollLoadEnabled(true);
        listView = pullListView.getRefreshableView();
        listView.setCacheColorHint(getResources().getColor(R.color.transparent));
        listView.setVerticalScrollBarEnabled(false);
        listView.setDivider(getResources().getDrawable(R.color.more_light_gray));
        listView.setDividerHeight((int)getResources().getDimension(R.dimen.x10));
        listView.setOnItemClickListener(itemClickListener);
        pullListView.setOnRefreshListener(refreshListener);
        pullListView.setOnScrollListener(scrollListener);
        
        // The adapter is given the presenter's list together with itemChildClickListener for the
        // views inside each row.
        idleAdapter = new IdleListAdapter(this, presenter.getIdleList(), 
                R.layout.ugc_list_item, itemChildClickListener);
        listView.setAdapter(idleAdapter);
        idleAdapter.notifyDataSetChanged();
        
        sendButton = (Button) findViewById(R.id.send_idle);
        sendButton.setOnClickListener(this);
        findViewById(R.id.add).setOnClickListener(this);
        // The empty page and the loading dialog are set up here, before any data arrives.
        showEmptyPage(R.drawable.pic_default_nodynamic, R.string.idle_list_empty);
        showLoadingDialog(true, getResources().getString(R.string.loading));
        
        typeRadioGroup = (RadioGroup) findViewById(R.id.idle_type_lay);
        // The type buttons are added later by setIdleTypes; this listener turns each check change
        // into a new search key.
        typeRadioGroup.setOnCheckedChangeListener(typeCheckListener);
        findViewById(R.id.line).setVisibility(View.GONE);
    }
    
    // An empty group or a position at or beyond the child count does nothing. RadioGroup fires its
    // change listener only when the checked button changes, so an already checked button gets the
    // same scroll to top and setSortType("1") by hand. For example, with three types and the first
    // checked, selectTypeAt(0) takes the first branch.
    public void selectTypeAt(int position) {
        if(typeRadioGroup.getChildCount() != 0 && typeRadioGroup.getChildCount() > position) {
            if(typeRadioGroup.getCheckedRadioButtonId() == typeRadioGroup.getChildAt(position).getId()) {
                if(listView != null) {
                    listView.setSelection(0);
                }
                presenter.setSortType("1");
            } else {
                ((RadioButton)typeRadioGroup.getChildAt(position)).setChecked(true);
            }
        }
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.idle_list_activity;
    }

    @Override
    protected IdleListPresenter createPresenter() {
        // Each callback keeps the IdleTypeView base behaviour by calling super first, then updates
        // this activity's views.
        return new IdleListPresenter(new IdleTypeView(this) {
            @Override
            public void showIdleTypes(ArrayList<IdleTypeInfo> mIdleTypesList) {
                super.showIdleTypes(mIdleTypesList);
                setIdleTypes(mIdleTypesList);
            }
            
            @Override
            public void finishRefresh() {
                super.finishRefresh();
                // Ends the pull-down indicator started by a pull gesture or by scrollToTop.
                pullListView.onPullDownRefreshComplete();
            }
            
            @Override
            public void finishLoadMore() {
                super.finishLoadMore();
                // Ends the load-more indicator started through onPullUpToRefresh.
                pullListView.onPullUpRefreshComplete();
            }
            
            @Override
            public void showEmptyView() {
                super.showEmptyView();
                // Same switch as the empty branch of updateListState: the empty layout shows and
                // the list hides.
                findViewById(R.id.empty_lay).setVisibility(View.VISIBLE);
                findViewById(R.id.idle_list).setVisibility(View.GONE);
            }
            
            @Override
            public void onIdleListFailed() {
                super.onIdleListFailed();
                // Re-enables the right button that a tag flip disabled.
                hideRefreshTip();
            }
            
            @Override
            public void onIdleTypesEmpty() {
                super.onIdleTypesEmpty();
                // No types means the type row is hidden and the list is reset.
                resetTypeList();
            }
            
            @Override
            public void onIdleListLoaded() {
                super.onIdleListLoaded();
                // Each successful load refreshes the header, the tip, the send button and the
                // empty state.
                updateListState();
            }
            
            @Override
            public void showAddTypes(List<AddTypeDialogInfo> typeList) {
                super.showAddTypes(typeList);
                // The add types requested from onClick arrive here and open the popup.
                showAddTypePopup(typeList);
            }
        });
    }
    
    // Adds one RadioButton per type, with the market name as text and the market id as tag, then
    // checks the first; through typeCheckListener this sets the search key to that id. An empty
    // list hides the row instead.
    private void setIdleTypes(ArrayList<IdleTypeInfo> mIdleTypesList) {
        if(mIdleTypesList.size() > 0) {
            View typeList = findViewById(R.id.idle_type_list);
            typeList.setVisibility(View.VISIBLE);
            for(int i = 0; i < mIdleTypesList.size(); i++) {
                IdleTypeInfo item = mIdleTypesList.get(i);
                RadioButton button = (RadioButton) LayoutInflater.from(this)
                        .inflate(R.layout.idle_type_radiobutton, null);
                RadioGroup.LayoutParams params = 
                        new RadioGroup.LayoutParams(
                                RadioGroup.LayoutParams.WRAP_CONTENT,
                                getResources().getDimensionPixelSize(R.dimen.x80));
                // Every button except the last gets a right margin of x86; with three types, the
                // first two are spaced and the last sits flush.
                if(i != mIdleTypesList.size() - 1) {
                    params.setMargins(0, 0, getResources().getDimensionPixelSize(R.dimen.x86), 0);
                }
                button.setText(item.marketName);
                button.setTag(item.marketId);
                typeRadioGroup.addView(button, params);
            }
            selectTypeAt(0);
        } else {
            resetTypeList();
        }
    }
    
    // Each popup item's value is parsed as an int and matched against four IdleTypeEnums values to
    // pick the add screen.
    private void showAddTypePopup(final List<AddTypeDialogInfo> dialogInfos) {
        this.addTypePopup = new AddUGCTypePopupWindow(dialogInfos , this, 
                new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
                        int value = Integer.valueOf(dialogInfos.get(position).value);
                        Intent intent = new Intent();
                        if(IdleTypeEnums.SECONDE_HAND.value() == value) {
                            intent.setClass(IdleListActivity.this, AddSecondHandActivity.class);
                        } else if(IdleTypeEnums.LEND.value() == value) {
                            intent.setClass(IdleListActivity.this, AddRentActivity.class);
                        } else if(IdleTypeEnums.SMALLBUS.value() == value) {
                            intent.setClass(IdleListActivity.this, AddSmallBusActivity.class);
                        } else if(IdleTypeEnums.GIFT.value() == value) {
                            intent.setClass(IdleListActivity.this, AddGiftActivity.class);
                        } else {
                            // Any other value returns without starting anything and leaves the
                            // popup open.
                            return;
                        }
                        // Marks the add screen as opened from this list; onNewIntent reacts to the
                        // same value.
                        intent.putExtra("entrance_type", "ugc_idle_list");
                        startActivity(intent);
                        addTypePopup.dismissPopup();
                    }
        }, "ugc_idle_list");
        addTypePopup.showPopup();
    }

    // A row click reads the IdleVo stored as the tag on the row's ugc_list_view; rows without one
    // are ignored.
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            View tmpView = view.findViewById(R.id.ugc_list_view);
            if(tmpView != null) {
                Object obj = tmpView.getTag();
                if(obj instanceof IdleVo) {
                    listView.setTag(position); //保存位置
                    IdleVo vo = (IdleVo) obj;
                    Intent intent = new Intent(IdleListActivity.this, UGCDetailActivity.class);
                    intent.putExtra("ugc_type", String.valueOf(UGCTypeEnums.IDLE.value()));
                    intent.putExtra("obj_id", String.valueOf(vo.goodsId));
                    
                    intent.putExtra("obj_type", String.valueOf(IdleShareHelper.toBbsBussType(vo.type)));
                    intent.putExtra("entrance_type", "ugc_idle_list");
                    // The name extra is the title and exp joined with a full-width comma, as in
                    // the share text.
                    intent.putExtra("ugc_name", String.valueOf(vo.title + "，" + vo.exp));
                    
                    // Started for a result with code 10053, like the report screen and the child
                    // comment clicks.
                    startActivityForResult(intent, 10053);
                }
            }
        }
    };
    
    private PullToRefreshBase.OnRefreshListener<ListView> refreshListener = 
            new PullToRefreshBase.OnRefreshListener<ListView>() {

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            // Pull-up asks the presenter for the next page; finishLoadMore then stops the
            // indicator.
            presenter.loadMore();
        }
        
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            // Pull-down resets through setSortType("1"); finishRefresh then stops the indicator.
            presenter.setSortType("1");
        }
    };
    
    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Touch scroll and fling hide the send button, and returning to idle shows it again.
            switch (scrollState) {
                case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                    setSendButtonVisible(View.GONE);
                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    setSendButtonVisible(View.VISIBLE);
                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                    setSendButtonVisible(View.GONE);
                    break;
            }
        }
        
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                int visibleItemCount, int totalItemCount) {
        }
    };
    
    // Click handler passed to the adapter for the views inside each row, dispatching on the
    // clicked view's id.
    private View.OnClickListener itemChildClickListener = new View.OnClickListener() {
        
        @Override
        public void onClick(View v) {
           int id = v.getId();
           if (id == R.id.comment_btn) {
               Object obj = v.getTag();
               if(obj instanceof IdleVo) {
                   IdleVo vo = (IdleVo) obj;
                   Intent intent = new Intent(IdleListActivity.this, UGCDetailActivity.class);
                   intent.putExtra("ugc_type", String.valueOf(UGCTypeEnums.IDLE.value()));
                   intent.putExtra("obj_id", String.valueOf(vo.goodsId));
                   
                   intent.putExtra("obj_type", String.valueOf(IdleShareHelper.toBbsBussType(vo.type)));
                   intent.putExtra("entrance_type", "ugc_idle_list");
                   intent.putExtra("ugc_name", vo.title + "，" + vo.exp);
                   // Same extras as a row click plus is_comment_btn set to true; this screen is
                   // started without a result request.
                   intent.putExtra("is_comment_btn", true);
                   
                   startActivity(intent);
               }
           } else if (id == CustomImageLayout.showImageId) {
               // Image views keep a PreviewImageVo under the showImageId key rather than as the
               // plain tag.
               Object object = v.getTag(CustomImageLayout.showImageId);
               
               if(object instanceof PreviewImageVo) {
                   PreviewImageVo holder = (PreviewImageVo) object;
                   StringBuilder builder = new StringBuilder();
                   // Each path gets the media host prefix and a trailing comma, so paths "/a" and
                   // "/b" give prefix/a,prefix/b, with a comma at the end; holder.index picks the
                   // image shown first.
                   for(String str : holder.paths) {
                       builder.append("https://pic.media-host.example").append(str).append(",");
                   }
                   // Opened by action string, so whichever activity handles that action shows the
                   // images.
                   Intent intent = new Intent("com.ganglian.uhome.action.IMAGE_LIST_VIEWER");
                   intent.putExtra("image_from_server", true);
                   intent.putExtra("image_current_index", holder.index);
                   intent.putExtra("image_string_path", builder.toString());
                   startActivity(intent);
               }
           } else if (id == R.id.user_lay) {
               if(v.getTag() != null && v.getTag() instanceof IdleVo) {
                   IdleVo vo = (IdleVo) v.getTag();
                   if(!TextUtils.isEmpty(String.valueOf(vo.userId))) {
                       Intent intent = new Intent(IdleListActivity.this, PersonalHomePageActivity.class);
                       intent.putExtra("extra_data1", String.valueOf(vo.userId));
                       startActivity(intent);
                   }
               }
           } else if (id == R.id.show_share_pop) {
               // The share button carries the row position as its tag, which showSharePopup reads.
               showSharePopup(v);
           } else if (id == R.id.child_comment_list_item) {
               Object obj = v.getTag();
               // This child carries the row position as an Integer tag, so the item is read from
               // the presenter's list at that position.
               if(obj instanceof Integer) {
                   int position = (Integer) obj;
                   listView.setTag(position); //保存位置
                   IdleVo vo = presenter.getIdleList().get(position);
                   Intent intent = new Intent(IdleListActivity.this, UGCDetailActivity.class);
                   intent.putExtra("ugc_type", String.valueOf(UGCTypeEnums.IDLE.value()));
                   intent.putExtra("obj_id", String.valueOf(vo.goodsId));
                   intent.putExtra("obj_type", String.valueOf(IdleShareHelper.toBbsBussType(vo.type)));
                   intent.putExtra("entrance_type", "ugc_idle_list");
                   intent.putExtra("ugc_name", String.valueOf(vo.title + "，" + vo.exp));
                   
                   startActivityForResult(intent, 10053);
               }
           }
        }
    };

    @SuppressLint("HandlerLeak")
    Handler messageHandler = new Handler() {
        public void handleMessage(Message msg) {
            
            switch (msg.what) {
            case 0:
                Object object = msg.obj;
                if (object instanceof QuizLabel) {
                    QuizLabel label =  (QuizLabel)object;
                    // Only QuizLabel payloads are used; other payloads are dropped.
                    removeDeletedItem(label);
                }
                
                break;

            default:
            
                break;
            }
        };
    };

    @Override
    public void onEvent(String eventType, Object object) {
        // All three success events lead to the same removal, and the payload is passed on
        // unchanged.
        if("ugc_report_success".equals(eventType) 
                || "ugc_delete_success".equals(eventType) 
                || "ugc_sellout_success".equals(eventType)) {

            Message message = new Message();
            message.what = 0;
            message.obj  = object;
            // Posted with a 300 ms delay instead of being handled inline, so the removal runs
            // later on the handler's thread.
            messageHandler.sendMessageDelayed(message, 300);
        }
    }
    
    // Removes the first item whose goodsId as a string equals labelId and whose converted type
    // equals labelName; for goodsId 42, labelId must be "42". It returns early on a null or empty
    // list and after the first match, so later duplicates stay.
    private void removeDeletedItem(QuizLabel object){
        if(presenter.getIdleList() == null 
        || presenter.getIdleList().size() <= 0) { return; }
        for(int i = 0; i < presenter.getIdleList().size(); i++) {
            IdleVo item = presenter.getIdleList().get(i);
            if(item != null 
                    && String.valueOf(item.goodsId).equals(object.labelId)
                    && String.valueOf(IdleShareHelper.toBbsBussType(item.type)).equals(object.labelName)) {
                
                presenter.getIdleList().remove(i);
                
                if(idleAdapter!= null){
                    idleAdapter.notifyDataSetChanged();
                }
                
                return;
            }
        }
    }

    @Override
    public void onRefresh() {
    }
}
