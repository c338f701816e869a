/*
 * Presenter for the category picker. setTypeName requests the category list for a classifyId and
 * routes the result to showGoodsTypes, showEmpty or a toast. deleteGoodsType stores a category
 * that getSelectedType later returns. saveGoodsType marks the chosen category selected and returns
 * it to the calling activity as the goods_type extra with result code 4728, then finishes the
 * screen.
 */
package com.welvaza.mp.social.module.idle.presenter;

import android.content.Intent;
import android.text.TextUtils;

import idle.market.presenter.MarketTypePresenter;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.mp.social.module.idle.contract.IdleGoodsTypeView;
import com.welvaza.mp.social.module.idle.contract.IdleGoodsTypePresenterApi;
import com.welvaza.mp.social.module.idle.model.IdleGoodsTypeVo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IdleGoodsTypePresenter extends BasePresenter<MarketTypePresenter, IdleGoodsTypeView> implements IdleGoodsTypePresenterApi {
    /**
     * Written only by deleteGoodsType; saveGoodsType does not touch it.
     */
    private IdleGoodsTypeVo goodsType;

    public IdleGoodsTypePresenter(IdleGoodsTypeView view) {
        super(view);

    }

    @Override
    public void setTypeName(String typeId) {
        view.showLoading();
        Map<String, String> params = new HashMap<String, String>();
        params.put("classifyId", typeId);
        // A non-empty list goes to showGoodsTypes, while an empty list and an onEmpty response
        // both end in showEmpty. Error and failure use a fixed fallback text when msg is empty.
        model.requestMarketTypes(params, new TypedResponseCallback<List<IdleGoodsTypeVo>>() {
            @Override
            public void onError(int flag, String msg) {
                msg = TextUtils.isEmpty(msg) ? "获取分类数据失败" : msg;
                view.showToast5(msg);
            }

            @Override
            public void preProcess(IRequest request, IResponse response) {
                // Runs the base preProcess, then hides the loading indicator shown before the
                // request.
                super.preProcess(request, response);
                view.hideLoading();
            }

            @Override
            public void onDataLoaded(List<IdleGoodsTypeVo> idleGoodsTypeVos) {
                if (idleGoodsTypeVos.size() > 0) {
                    view.showGoodsTypes(idleGoodsTypeVos);
                } else {
                    view.showEmpty();
                }
            }

            @Override
            public void onFailure(int flag, String msg) {
                msg = TextUtils.isEmpty(msg) ? "获取分类数据失败" : msg;
                view.showToast5(msg);
            }

            @Override
            public void onEmpty(String msg) {
                view.showEmpty();
            }
        });
    }

    @Override
    public IdleGoodsTypeVo getSelectedType() {
        return goodsType;
    }

    @Override
    protected MarketTypePresenter createModel() {
        return new MarketTypePresenter();
    }

    @Override
    public void saveGoodsType(IdleGoodsTypeVo goodsType) {
        Intent intent = new Intent();
        // isSelect is set on the passed object itself before it is attached, so the caller's
        // instance is changed too; the extra works because IdleGoodsTypeVo is Serializable.
        goodsType.isSelect = true;
        intent.putExtra("goods_type", goodsType);
        // setResult comes before finish so the calling activity receives result code 4728 with the
        // goods_type extra.
        view.getActivity().setResult(4728, intent);
        view.getActivity().finish();
    }

    @Override
    public void deleteGoodsType(IdleGoodsTypeVo goodsType) {
        this.goodsType = goodsType;
    }
}
