/*
 * Lets the user pick a payment method for a service order and submit it. In initListeners the
 * presenter parses the launching intent and loads the methods; the adapter is built on the list
 * the presenter returns. Tapping a row marks it selected, tells the presenter its code and stores
 * it on the submit button. Submit reads that stored method and passes it to choosePayMethod. The
 * presenter reports back through the anonymous ServicePayMethodView, and activity results are
 * forwarded to it.
 */
package com.welvaza.view.must.pay.servicepaymethod;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import app.res3.LayoutRes;
import app.res4.ResourceIds;
import app.res4.StringResources;
import pay.method.adapter.OrderPayMethodAdapter;

import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.mp.must.pay.contract.IServicePayMethodPresenter;
import com.welvaza.mp.must.pay.contract.ServicePayMethodView;
import com.welvaza.mp.must.pay.model.OrderPayMethodInfo;
import com.welvaza.mp.must.pay.presenter.ServicePayMethodPresenterImpl;

public class ServiceOrderPayMethodActivity extends BaseActivity<IServicePayMethodPresenter> implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Assigned in initContentView; loadData dereferences it, so it relies on initContentView
     * having run first.
     */
    private ListView methodListView;//支付方式
    /**
     * Its tag holds the chosen method, which is what submit sends.
     */
    private Button submitButton;//提交
    private OrderPayMethodAdapter methodAdapter;//支付方式适配器

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        methodListView = (ListView) findViewById(ResourceIds.methods_lv);
        submitButton = (Button) findViewById(ResourceIds.submit_btn);
        // The LButton view serves as both the title and the back button.
        TextView title = (TextView) findViewById(ResourceIds.LButton);
        title.setText(StringResources.order_pay_method_title);

        methodAdapter = new OrderPayMethodAdapter(this, this.presenter.getPayMethods(), LayoutRes.order_pay_method_item);
        methodListView.setAdapter(methodAdapter);
    }

    @Override
    protected void initListeners() {
        // The intent is parsed before loadPayMethods so loading can use what it carries.
        presenter.parseIntent(getIntent());
        presenter.loadPayMethods();
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.order_pay_method_activity;
    }

    @Override
    protected void loadData() {
        methodListView.setOnItemClickListener(this);
        submitButton.setOnClickListener(this);
        findViewById(ResourceIds.LButton).setOnClickListener(this);
    }

    @Override
    protected IServicePayMethodPresenter createPresenter() {
        return new ServicePayMethodPresenterImpl(new ServicePayMethodView(this) {
            @Override
            public void showPayMethod(OrderPayMethodInfo info) {
                // A method chosen by the presenter is shown the same way as one tapped by the
                // user.
                showSelectedMethod(info);
            }

            @Override
            public void showTitle(String title) {
                ServiceOrderPayMethodActivity.this.methodAdapter.setSelectedCode(title);
            }

            @Override
            public void showErrorText(String error) {
                ((TextView)ServiceOrderPayMethodActivity.this.findViewById(ResourceIds.pay_total)).setText(error);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIds.LButton) {
            finish();
        } else if (id == ResourceIds.submit_btn) {

            // The loading message is updated before the tag is checked.
            updateLoadingMessage((CharSequence) getString(StringResources.creating));
            Object object = v.getTag();
            // Without a tag, meaning no method chosen yet, the presenter is not called.
            if (object != null && object instanceof OrderPayMethodInfo) {
                OrderPayMethodInfo info = (OrderPayMethodInfo) object;
                presenter.choosePayMethod(info);
            }

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (methodAdapter != null) {

            // The row's payMethod becomes the adapter's selected code, while its code is what the
            // presenter receives.
            OrderPayMethodInfo info = (OrderPayMethodInfo) methodAdapter.getItem(position);
            methodAdapter.setSelectedCode(info.payMethod);
            presenter.requestPayByCode(info.code);
            showSelectedMethod(info);

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded after the base handling, so the presenter sees every returning
        // request.
        presenter.onActivityResult(requestCode,resultCode,data);
    }

    private void showSelectedMethod(OrderPayMethodInfo info) {
        // The tag is how onClick finds the method to submit.
        submitButton.setTag(info);
        if (!TextUtils.isEmpty(info.name)) {
            // For example, a method named "X" gives "使用X"; an empty name keeps the previous label,
            // but the button is still shown.
            submitButton.setText(String.format("使用%s", info.name));
        }
        submitButton.setVisibility(View.VISIBLE);
    }
}
