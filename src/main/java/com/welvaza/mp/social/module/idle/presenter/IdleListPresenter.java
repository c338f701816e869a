/*
 * Drives the second-hand market list through the IdleGoodsPresenter model. refresh fetches the
 * market types until a fetch returns data or an empty answer, and then fetches page 1. setSortType
 * and loadMore fetch pages with the current searchKey and sortType; each page answer replaces
 * pageInfo, which loadMore checks to decide whether another page exists. search posts a status
 * change and updates the matching goods in idleList in place, and requestAddTypes fetches the
 * kinds of goods for the add popup.
 */
package com.welvaza.mp.social.module.idle.presenter;

import android.text.TextUtils;

import idle.market.presenter.IdleGoodsPresenter;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.baselib.bean.common.DateParts;
import com.welvaza.mp.social.base.model.AddTypeDialogInfo;
import com.welvaza.mp.social.module.idle.contract.IdleListPresenterApi;
import com.welvaza.mp.social.module.idle.contract.IdleTypeView;
import com.welvaza.mp.social.module.idle.model.IdleTypeInfo;
import com.welvaza.mp.social.module.idle.model.IdleVo;
import com.welvaza.mp.social.module.idle.model.IdleVoListInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The second-hand market list: market types on top, goods of the chosen type below, page by page.
 * setSearchKey chooses the type (its marketId), setSortType reloads from page 1, search changes
 * the status of one of the user's goods ("2" sold out, "3" deleted).
 */
public class IdleListPresenter extends BasePresenter<IdleGoodsPresenter, IdleTypeView> implements IdleListPresenterApi {

    /**
     * Sent as pageLimit with every page request.
     */
    private static final String PAGE_LIMIT = "10";

    /**
     * Same list object for the presenter's lifetime: the screen's adapter holds it.
     */
    private final List<IdleVo> idleList = new ArrayList<>();

    /**
     * year = current page, month = total pages, day = total goods.
     */
    private DateParts pageInfo = new DateParts();

    /**
     * Sent as the type parameter; it is "" when unset or set to null.
     */
    private String searchKey = "";

    private String sortType = "";

    /**
     * Set only when the type fetch returns data or an empty answer, so after a failure or error
     * the next refresh fetches the types again.
     */
    private boolean typesLoaded = false;

    public IdleListPresenter(IdleTypeView view) {
        super(view);
    }

    @Override
    protected IdleGoodsPresenter createModel() {
        return new IdleGoodsPresenter();
    }

    @Override
    public void setSearchKey(String key) {
        searchKey = key == null ? "" : key;
    }

    /**
     * Loads the market types once, then page 1 of the goods.
     */
    @Override
    public void refresh() {
        if (!typesLoaded) {
            loadTypes();
        }
        loadPage(1);
    }

    @Override
    public void setSortType(String type) {
        sortType = type == null ? "" : type;
        // The new sort applies from page 1; the old items stay until page 1 arrives and clears
        // them.
        loadPage(1);
    }

    @Override
    public void loadMore() {
        // Example: with year 2 and month 5, page 3 is fetched; with year 5 and month 5, nothing is
        // fetched and only the load-more indicator stops.
        if (pageInfo.year < pageInfo.month) {
            loadPage(pageInfo.year + 1);
        } else {
            view.finishLoadMore();
        }
    }

    @Override
    public DateParts getPageInfo() {
        return pageInfo;
    }

    @Override
    public List<IdleVo> getIdleList() {
        return idleList;
    }

    @Override
    public void clearList() {
        idleList.clear();
        // pageInfo is replaced rather than reset, so a caller still holding the object from
        // getPageInfo keeps the old numbers.
        pageInfo = new DateParts();
    }

    /**
     * Sets the status of the goods key (type objType): "2" sold out, "3" deleted.
     */
    @Override
    public void search(String key, String typeId, String sortType) {
        final String goodsId = key;
        final String status = typeId;
        Map<String, String> params = new HashMap<>();
        params.put("goodsId", goodsId);
        params.put("status", status);
        view.showLoading();
        // sortType here is the method's argument, handed to the model as the extra value, not the
        // sortType field.
        model.requestIntegralChangeWithExtra(params, sortType, new TypedResponseCallback<Object>() {
            @Override
            public void preProcess(IRequest request, IResponse response) {
                // Loading is hidden before the result code is checked; only code 0 changes the
                // list.
                view.hideLoading();
                if (response.getResultCode() == 0) {
                    // Walks backwards so that removing an item does not shift the items still to
                    // be checked; every item with a matching id is handled.
                    for (int i = idleList.size() - 1; i >= 0; i--) {
                        IdleVo vo = idleList.get(i);
                        if (TextUtils.equals(String.valueOf(vo.goodsId), goodsId)) {
                            if ("3".equals(status)) {
                                idleList.remove(i);
                            } else {
                                // Any status other than "3" must be a number, because it is parsed
                                // into vo.status.
                                vo.status = Integer.parseInt(status);
                            }
                        }
                    }
                    // Called after the update so the screen redraws from idleList.
                    view.onIdleListLoaded();
                }
            }

            @Override
            public void onFailure(int resultCode, String resultDesc) {
                view.showToast5(resultDesc);
            }

            @Override
            public void onDataLoaded(Object result) {
            }

            @Override
            public void onEmpty(String resultDesc) {
            }

            @Override
            public void onError(int actionId, String resultDesc) {
                view.showToast5(resultDesc);
            }
        });
    }

    /**
     * Loads the kinds of goods the user may post; the screen shows them in the add popup.
     */
    @Override
    public void requestAddTypes() {
        Map<String, String> params = new HashMap<>();
        params.put("code", "ECOMM_GOODS_IDEL_TYPE_CODE");
        model.requestDictionaryInfo(params, new TypedResponseCallback<List<AddTypeDialogInfo>>() {
            @Override
            public void onDataLoaded(List<AddTypeDialogInfo> result) {
                view.showAddTypes(result);
            }

            @Override
            public void onEmpty(String resultDesc) {
                // An empty answer gives the view an empty list rather than a toast.
                view.showAddTypes(new ArrayList<AddTypeDialogInfo>());
            }

            @Override
            public void onFailure(int resultCode, String resultDesc) {
                view.showToast5(resultDesc);
            }

            @Override
            public void onError(int actionId, String resultDesc) {
                view.showToast5(resultDesc);
            }
        });
    }

    private void loadTypes() {
        model.requestMarketTypeList(new TypedResponseCallback<ArrayList<IdleTypeInfo>>() {
            @Override
            public void onDataLoaded(ArrayList<IdleTypeInfo> result) {
                typesLoaded = true;
                view.showIdleTypes(result);
            }

            @Override
            public void onEmpty(String resultDesc) {
                typesLoaded = true;
                view.onIdleTypesEmpty();
            }

            @Override
            public void onFailure(int resultCode, String resultDesc) {
                view.onIdleTypesEmpty();
            }

            @Override
            public void onError(int actionId, String resultDesc) {
                view.onIdleTypesEmpty();
            }
        });
    }

    private void loadPage(final int pageNo) {
        Map<String, String> params = new HashMap<>();
        // searchKey is the chosen market type and is sent as "type"; the page number is sent as
        // text.
        params.put("type", searchKey);
        params.put("sort", sortType);
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageLimit", PAGE_LIMIT);
        model.requestMarketList(params, new TypedResponseCallback<IdleVoListInfo>() {
            @Override
            public void preProcess(IRequest request, IResponse response) {
                // Picks the indicator to stop by the requested page: refresh for page 1, load-more
                // for any later page.
                if (pageNo == 1) {
                    view.finishRefresh();
                } else {
                    view.finishLoadMore();
                }
            }

            @Override
            public void onDataLoaded(IdleVoListInfo result) {
                // pageInfo is built from the server's numbers. For example, pageNo 2, totalPage 4
                // and totalSize 35 give year 2, month 4 and day 35, so loadMore next asks for page
                // 3.
                pageInfo = new DateParts();
                pageInfo.year = result.pageNo;
                pageInfo.month = result.totalPage;
                pageInfo.day = result.totalSize;
                // Clearing depends on the page number the server reports, not the one requested;
                // later pages are appended.
                if (result.pageNo == 1) {
                    idleList.clear();
                }
                if (result.idleList != null) {
                    idleList.addAll(result.idleList);
                }
                // The empty view shows when nothing is held after the merge, as when page 1 has no
                // goods.
                if (idleList.size() == 0) {
                    view.showEmptyView();
                }
                view.onIdleListLoaded();
            }

            @Override
            public void onEmpty(String resultDesc) {
                // An empty later page keeps the goods already shown and leaves pageInfo unchanged.
                if (pageNo == 1) {
                    idleList.clear();
                    view.showEmptyView();
                }
                view.onIdleListLoaded();
            }

            @Override
            public void onFailure(int resultCode, String resultDesc) {
                view.showToast5(resultDesc);
                // A failure leaves idleList and pageInfo as they were, so the next loadMore asks
                // for the same page again.
                view.onIdleListFailed();
            }

            @Override
            public void onError(int actionId, String resultDesc) {
                view.showToast5(resultDesc);
                view.onIdleListFailed();
            }
        });
    }
}
