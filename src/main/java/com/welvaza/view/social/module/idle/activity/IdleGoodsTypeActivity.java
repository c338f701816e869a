/*
 * Shows the goods types for an idle item and lets the user pick one through
 * IdleGoodsTypePresenter. The intent can carry an IdleGoodsTypeVo under "goods_type", which goes
 * to the presenter's deleteGoodsType, and a classifyId, which goes to setTypeName. The presenter
 * answers through the IdleGoodsTypeView built here. A loaded list builds an adapter that marks
 * presenter.getSelectedType(), and an empty result swaps the list for the empty view. Tapping a
 * row hands that row's type to saveGoodsType.
 */
package com.welvaza.view.social.module.idle.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import app.idle.adapter.IdleGoodsTypeAdapter;
import app.res3.LayoutRes;
import app.res6.ResourceIds;
import app.res6.StringRes2;

import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.mp.social.module.idle.contract.IdleGoodsTypeView;
import com.welvaza.mp.social.module.idle.contract.IdleGoodsTypePresenterApi;
import com.welvaza.mp.social.module.idle.model.IdleGoodsTypeVo;
import com.welvaza.mp.social.module.idle.presenter.IdleGoodsTypePresenter;

import java.io.Serializable;
import java.util.List;

public class IdleGoodsTypeActivity extends BaseActivity<IdleGoodsTypePresenterApi> implements View.OnClickListener {


    @Override
    protected void initContentView(Bundle savedInstanceState) {
        super.initContentView(savedInstanceState);
        // LButton serves as the back control: it is labelled with the select-type text, and
        // onClick finishes the activity when it is tapped.
        Button button = (Button) findViewById(ResourceIds.LButton);
        button.setOnClickListener(this);
        button.setText(StringRes2.select_type);
        // A loading indicator appears as soon as the content view is set up.
        showLoadingRes(true, StringRes2.loading);

    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.idle_type;
    }

    @Override
    public void onClick(View sButton) {
        if (sButton.getId() == ResourceIds.LButton) {
            finish();
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // The extra is used only if it is an IdleGoodsTypeVo. A missing extra gives null and is
        // skipped.
        Serializable goodsTypeSerializable = getIntent().getSerializableExtra("goods_type");
        if (goodsTypeSerializable instanceof IdleGoodsTypeVo) {
            presenter.deleteGoodsType((IdleGoodsTypeVo) goodsTypeSerializable);
        }
        String classifyId = getIntent().getStringExtra("classifyId");

        // A missing "classifyId" extra gives null, and null is passed to setTypeName as is.
        presenter.setTypeName(classifyId);
    }

    @Override
    protected IdleGoodsTypePresenter createPresenter() {
        return new IdleGoodsTypePresenter(new IdleGoodsTypeView(this) {


            @Override
            public void onGoodsTypesLoaded(List<IdleGoodsTypeVo> goodsTypeList) {
                IdleGoodsTypeActivity.this.showGoodsTypes(goodsTypeList); // the wrapper has a method of this name
            }

            @Override
            public void showEmptyView() {
                findViewById(ResourceIds.idle_goods_type_list).setVisibility(View.GONE);
                findViewById(ResourceIds.empty_view).setVisibility(View.VISIBLE);
            }
        });
    }

    private void showGoodsTypes(List<IdleGoodsTypeVo> goodsTypeList) {
        ListView listView=(ListView)findViewById(ResourceIds.idle_goods_type_list);
        // A new adapter is built on each load, so the selected type is read from the presenter at
        // that moment.
        IdleGoodsTypeAdapter idleGoodsTypeAdapter = new IdleGoodsTypeAdapter(
                IdleGoodsTypeActivity.this, goodsTypeList, LayoutRes.idle_type_item, presenter.getSelectedType());
        listView.setAdapter(idleGoodsTypeAdapter);
        idleGoodsTypeAdapter.notifyDataSetChanged();
        listView.setOnItemClickListener(itemClickListener);
    }


    private AdapterView.OnItemClickListener itemClickListener=new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // The chosen type comes from the tag on the row's text view, not from the click
            // position. Rows whose tag is not an IdleGoodsTypeVo are ignored.
            TextView textView = (TextView) view.findViewById(ResourceIds.idle_goods_type_tv);
            Object tag = textView.getTag();
            if (tag != null && tag instanceof IdleGoodsTypeVo) {
                IdleGoodsTypeVo goodsTypeVo = (IdleGoodsTypeVo)tag;

                presenter.saveGoodsType(goodsTypeVo);
            }
        }
    };
}
