/*
 * Lets the user pick one handler entry from a list and returns it as an AttrValueC. The
 * constructor reads a new list of the candidates, the current value and a multiSelect flag from
 * the view info, then calls init(). initData() adds the current value to the list when its id is
 * missing, sorts by type and passes the current id to the adapter. A tap either returns the entry
 * at once or, when the flag is set, first runs a server check through grabOrder() and returns the
 * entry only if that check allows it.
 */
package com.framework.template.popup;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import app.owner.resource.ViewIds;
import app.view.ids.LayoutIds;
import app.template.callback.AttrValueCallback;
import app.core.http.BaseRequest;

import com.framework.lib.adapter.recycler.BaseQuickAdapter;
import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.lib.net.simple.RequestBuilder;
import com.framework.lib.net.simple.ResponseHandler;
import com.framework.template.adapter.HandlerRadioAdapter;
import com.framework.template.model.TemplateViewInfo;
import com.framework.template.model.init.InitDataB;
import com.framework.template.model.value.AttrValueC;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class HandlerRadioWindow extends BaseListViewPopupWindow<InitDataB> {
    private AttrValueC selectedValue;
    /**
     * When true, taps go through grabOrder() before a value is returned; each tap still returns
     * one entry.
     */
    private boolean multiSelect;
    private android.view.View.OnClickListener clickListener;

    /**
     * 定制窗口
     *
     * @param callback 属性值回调
     */
    public HandlerRadioWindow(Context context,
                              AttrValueCallback callback, TemplateViewInfo info) {
        super(context, callback, info.title, null);
        // A non-null otherData must be a Boolean, since the cast unboxes it; null means false.
        multiSelect = (info.otherData != null && (boolean) info.otherData);
        clickListener = (View.OnClickListener) callback;
        if (info.initData != null){
            // The ArrayList copy constructor gives a new list holding the same entries. Appending
            // in initData() therefore leaves info.initData unchanged, while the entry objects are
            // shared.
            items = new ArrayList<>((ArrayList<InitDataB>) info.initData);
        }
        // An attrValue of any other type is ignored, and nothing is preselected.
        selectedValue = (info.attrValue != null && info.attrValue instanceof AttrValueC) ?
                (AttrValueC) info.attrValue : null;
        init();
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.template_view_listview;
    }

    @Override
    protected void initViews() {
        super.initViews();
        Button rBtn = (Button) findView(ViewIds.RButton);
        rBtn.setText("更多");
        rBtn.setVisibility(View.VISIBLE);
        rBtn.setOnClickListener(this);
    }

    @Override
    public void initData() {
        boolean isContain = false;
        String selectedId = null;
        // Example: with items [A, B] and a current value X not among them, an entry for X is
        // appended and X's id goes to the adapter. With no items at all, a list holding only X is
        // created, so the empty view appears only when there is neither a candidate nor a current
        // value.
        if (selectedValue != null) {
            selectedId = selectedValue.id;
            if (items != null && items.size() > 0) {
                for(InitDataB b : items) {
                    if (b.id.equals(selectedId)) {
                        isContain = true;
                        break;
                    }
                }
            }
            if (isContain == false) {
                if (items == null) {
                    items = new ArrayList<>();
                }
                items.add(new InitDataB(selectedValue));
            }
        }
        if (items == null || items.isEmpty()) {
            showEmptyView();
            return;
        }

        // Ascending numeric type; the stable sort keeps equal-type entries in their prior order.
        Collections.sort(items, new Comparator<InitDataB>() {
            @Override
            public int compare(InitDataB lhs, InitDataB rhs) {
                return Integer.valueOf(lhs.type) - Integer.valueOf(rhs.type);
            }
        });

        setAdapter(new HandlerRadioAdapter(items,selectedId,this));
        hideLoading();
    }


    @Override
    public void onClick(View v) {
        // The base handling runs first for every click. Clicks on the right button and
        // look_user_tv are then also forwarded to the listener.
        super.onClick(v);
        if(v.getId() == ViewIds.RButton) {
            if(clickListener != null){
                clickListener.onClick(v);
            }
        } else if (v.getId() == ViewIds.look_user_tv) {
            if(clickListener != null){
                clickListener.onClick(v);
            }
        }
    }
    private void grabOrder(final int position){
        // The processor class and action id are looked up by name at run time. If any lookup
        // fails, actionId stays 0 and the tapped entry is returned at once, as in a plain tap.
        Class<?> handlerProcessor = null;
        int actionId = 0;
        try {
            handlerProcessor = Class.forName("com.uhomebk.base.module.owner.logic.UserProcessor");
            Class<?> handlerRequestSetting = Class.forName("com.uhomebk.base.module.owner.action.UserRequestSetting");
            Field field = handlerRequestSetting.getField("QUERY_STAFF_PENDING_ORDER_NUMS");
            field.setAccessible(true);
            actionId = field.getInt(handlerRequestSetting);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        if(actionId != 0 && handlerProcessor != null){
            showLoading();
            HashMap<String,Object> param = new HashMap<String,Object>();
            // The tapped entry's id is sent as the userIds parameter.
            param.put("userIds", items.get(position).id);
            RequestBuilder.create(this)
                    .setActionId(actionId)
                    .setRequestData(param)
                    .setProcessor(handlerProcessor.asSubclass(BaseRequest.class))
                    .setListener(new ResponseHandler() {
                        @Override
                        public void onResponse(IRequest request, IResponse response) {
                            hideLoading();
                            // A scoreLimit of 1 shows a toast and keeps the window open so another
                            // entry can be picked; any other value returns the tapped entry and
                            // closes the window.
                            HashMap<String, Integer> map = (HashMap<String, Integer>) response.getResultData();
                            int result1 = map.get("scoreLimit");
                            if(result1 == 1){
                                showToast("所选人员已达到抢单上限，请重新选择");
                            }else{
                                callback.setAttrValue(new AttrValueC(items.get(position)));
                                dismissWindow();
                            }
                        }

                        @Override
                        public void onError(IRequest request, IResponse response) {
                            // On error, a toast is shown, nothing is returned and the window stays
                            // open.
                            hideLoading();
                            showToast("请求失败，请重试");
                        }
                    }).execute();
        }else{
            callback.setAttrValue(new AttrValueC(items.get(position)));
            dismissWindow();
        }
    }
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps are ignored when there is no callback or no list. Otherwise the value is set and
        // the window closes, unless multiSelect hands the tap to grabOrder().
        if (callback != null && items != null) {
            if(multiSelect){
                grabOrder(position);
                return;
            }
            callback.setAttrValue(new AttrValueC(items.get(position)));
            dismissWindow();
        }
    }
}
