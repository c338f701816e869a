/*
 * A dashboard widget showing one line of property-notice text with a red dot, both driven by the
 * notice text held in RedPointCache. requestData and any UpdateBusinessNoticeResult event posted
 * on EventBus both call refreshNotice, which restyles the line from the cache. The widget is
 * registered on EventBus only while it is attached to a window. A tap opens the property
 * public-service screen through an implicit intent and then clears the cached notice.
 */
package com.welvaza.view.must.property.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res3.LayoutRes;
import app.res3.StringRes2;
import app.res3.ViewIds;
import app.localstore.RedPointCache;
import app.localstore.ServiceNumberCache;
import app.result.UpdateBusinessNoticeResult;
import app.base.lib.login.LoginState;
import app.userdata.UserDataStore;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.bean.menu.MenuSection;
import com.welvaza.baselib.bean.must.ServiceNumberInfo;
import com.welvaza.baselib.mp.dynamicui.WidgetViewPadding;
import com.welvaza.baselib.mp.dynamicui.base.RequestWidget;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PropertyNoticeView extends RequestWidget implements View.OnClickListener{

    private ImageView redPoint;
    private TextView noticeText;

    public PropertyNoticeView(Context context) {
        super(context);
        initViews();
    }

    /**
     * contentView comes from createContentView through the base constructor, so each constructor
     * must call super before this lookup.
     */
    private void initViews(){
        noticeText = (TextView)contentView.findViewById(ViewIds.notice_tv);
        redPoint = (ImageView)contentView.findViewById(ViewIds.red_point);
        contentView.findViewById(ViewIds.notice_lay).setOnClickListener(this);
    }

    /**
     * Both request callbacks are empty, because the widget's content comes from the local cache
     * rather than a network request.
     */
    @Override
    public void onRequestError(IRequest request, IResponse response) {

    }

    @Override
    public void onRequestResult(IRequest request, IResponse response) {

    }

    @NonNull
    @Override
    protected View createContentView(Context context, Bundle extras) {
        return LayoutInflater.from(context).inflate(LayoutRes.property_notice_view,null);
    }

    @Override
    public void requestData() {
        refreshNotice();

    }

    public void refreshNotice(){
        String noticeData = RedPointCache.getInstance().getPropertyNoticeData();
        // Non-empty cached text is shown in the highlight colour and size, with the red dot only
        // for a logged-in user. Empty text shows the default string in normal style with the dot
        // hidden.
        if (!TextUtils.isEmpty(noticeData)){
            if (LoginState.isLogin()){
                redPoint.setVisibility(View.VISIBLE);
            } else {
                redPoint.setVisibility(View.INVISIBLE);
            }
            noticeText.setTextColor(LoginState.getHighlightTextColor(getContext()));
            noticeText.setTextSize(TypedValue.COMPLEX_UNIT_PX,LoginState.getHighlightTextSize(getContext()));
            noticeText.setText(noticeData);
        } else {
            redPoint.setVisibility(View.INVISIBLE);
            noticeText.setTextColor(LoginState.getNormalTextColor(getContext()));
            noticeText.setTextSize(TypedValue.COMPLEX_UNIT_PX,LoginState.getNormalTextSize(getContext()));
            noticeText.setText(StringRes2.property_notice_str);
        }
    }
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration on attach is paired with unregistration on detach, so a detached widget
        // does not receive events. This also avoids registering twice.
        EventBus.getDefault().register(this);
    }

    /**
     * Delivered on the main thread because the handler changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBusEventReceived(UpdateBusinessNoticeResult updateBusinessNoticeResult){
        refreshNotice();
    }

    @Override
    public void onClick(View v) {
        ServiceNumberInfo serviceNumberInfo = ServiceNumberCache.getInstance().getServiceNumbers();
        // The groupId extra joins the service-number id and the user id with "|", for example
        // "abc" and "42" become "abc|42".
        String groupId = serviceNumberInfo.serviceNumberId;
        Intent intent = new Intent("com.ganglian.uhome.action.PROPERTY_PUBLIC");
        intent.putExtra("groupId",groupId + "|" + UserDataStore.getInstance().getUserInfo().userId);
        getContext().startActivity(intent);
        // Clearing the cache does not redraw this widget. The default text appears only on the
        // next refreshNotice call, from requestData or a bus event.
        if (!TextUtils.isEmpty(RedPointCache.getInstance().getPropertyNoticeData())){
            RedPointCache.getInstance().setPropertyNoticeData("");
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    public PropertyNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PropertyNoticeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }
    public PropertyNoticeView(Context context, MenuSection section, WidgetViewPadding padding, Bundle extras){
        super(context,section,padding,extras);
        // Only this section-based constructor sets the tag.
        setTag("30001");
        initViews();
    }
}
