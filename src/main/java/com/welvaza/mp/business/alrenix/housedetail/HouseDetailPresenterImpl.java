/*
 * Loads one sale or rental listing chosen by the launching intent, shows it, then chains follow-up
 * requests. loadHouseDetail calls querySellDetail for type 4 and queryLeaseDetail for any other
 * type. On data it caches the detail and advisory phone, pushes photos, owner and new-house flags
 * and the typed layout to the view. It then requests similar listings and, except for type 4, the
 * facility dictionary. buildHouseConfigs merges that dictionary with the cached detail's
 * comma-separated facility codes. call() asks for confirmation, requests phone permission, then
 * dials the cached number.
 */
package com.welvaza.mp.business.alrenix.housedetail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.userdata.UserDataStore;
import app.alrenix.api.FormApi;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.permission.PermissionCallback;
import com.framework.permission.PermissionRequest;
import com.framework.view.dialog.callback.DialogCallback;
import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.mp.business.alrenix.model.DetailHouseConfig;
import com.welvaza.mp.business.alrenix.model.DictModel;
import com.welvaza.mp.business.alrenix.model.HouseDetailBeanV2;
import com.welvaza.mp.business.alrenix.model.HouseListItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 房源详情
 */
public class HouseDetailPresenterImpl extends BasePresenter<FormApi, HouseDetailView> implements IHouseDetailV2Presenter {

    /**
     * Field initializers run after super(view), so this holds the model already set by the
     * BasePresenter constructor.
     */
    private final FormApi mApi = model;

    /**
     * The value 4 is used when the intent has no "type" extra. Type 4 requests the detail through
     * querySellDetail, shows the sale layout and skips loading facilities.
     */
    private int rentalType = 4;
    private String rentalId;//交易ID(租房、售房)

    private HouseDetailBeanV2 houseDetail;
    private int advisoryType;
    /**
     * Stays empty until a detail loads; call() uses it both as dialog text and as the dialed
     * number.
     */
    private String advisoryTel = "";

    /**
     * Filled by loadHouseFacilities; buildHouseConfigs emits one config per entry, in this list's
     * order.
     */
    private List<DictModel> dictList = new ArrayList<>();

    public HouseDetailPresenterImpl(HouseDetailView view) {
        super(view);

        // Runs after super(view), which must have set mView; a missing "rentalId" extra leaves
        // rentalId null.
        Intent intent = mView.getActivity().getIntent();
        rentalType = intent.getIntExtra("type", 4);
        rentalId = intent.getStringExtra("rentalId");
    }

    @Override
    protected FormApi createModel() {
        return new FormApi();
    }

    /**
     * Requests the dictionary of type "houseFacility". Configs are rebuilt only when a detail is
     * already cached; failure, empty and error leave the view unchanged.
     */
    private void loadHouseFacilities() {

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "houseFacility");
        mApi.queryDictList(params, new TypedResponseCallback<List<DictModel>>() {

            @Override
            public void onDataLoaded(List<DictModel> data) {

                dictList.addAll(data);
                if (houseDetail != null) {
                    mView.showHouseConfigs(buildHouseConfigs(houseDetail));
                }
            }

            @Override
            public void onFailure(int i, String s) {

            }

            @Override
            public void onEmpty(String s) {

            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }

    /**
     * Reads houseDetail.cityId, so it must only run after a detail is cached, as it does from
     * onDataLoaded.
     */
    private void loadSimilarHouses() {

        HashMap<String, String> params = new HashMap<>();
        params.put("rentalType", String.valueOf(rentalType));
        params.put("cityId", houseDetail.cityId);
        mApi.querySimilarRentals(params, new TypedResponseCallback<List<HouseListItem>>() {

            @Override
            public void onError(int i, String s) {

                mView.showSimilarLoading(false);
            }

            @Override
            public void onDataLoaded(List<HouseListItem> data) {

                // Passes true only when similar listings arrive; error, failure and empty all pass
                // false.
                mView.showSimilarLoading(true);
                mView.showSimilarHouses(data);
            }

            @Override
            public void onFailure(int i, String s) {

                mView.showSimilarLoading(false);
            }

            @Override
            public void onEmpty(String s) {

                mView.showSimilarLoading(false);
            }
        });
    }

    @Override
    public void loadHouseDetail() {
        mView.showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("rentalId", rentalId);
        params.put("rentalType", String.valueOf(rentalType));

        TypedResponseCallback<HouseDetailBeanV2> cb = new TypedResponseCallback<HouseDetailBeanV2>() {

            @Override
            public void onError(int i, String s) {

                mView.showContent(false);
            }

            @Override
            public void preProcess(IRequest iRequest, IResponse iResponse) {

                mView.hideLoading();
            }

            @Override
            public void onDataLoaded(HouseDetailBeanV2 data) {

                houseDetail = data;
                advisoryType = houseDetail.getAdvisoryType();
                advisoryTel = houseDetail.getAdvisoryTel();
                // For "a.jpg,b.jpg" the view gets two entries; an empty string yields one empty
                // entry.
                mView.showPhotos(Arrays.asList(houseDetail.getHousePhoto().split(",")));
                // Owner view is shown when the logged-in user's id equals the listing's user id.
                mView.showOwnerView(UserDataStore.getInstance().getUserInfo().userId.equals(houseDetail.getUserId()));
                // A releaseType of "4" marks a new house; comparing with the constant first gives
                // false for a null releaseType.
                mView.showNewHouseFlag("4".equals(houseDetail.releaseType));
                mView.showHouseDetailByType(houseDetail, rentalType);
                // Called only after houseDetail is assigned, because loadSimilarHouses reads its
                // cityId.
                loadSimilarHouses();
                if (rentalType != 4) loadHouseFacilities();
                mView.showContent(true);
            }

            @Override
            public void onFailure(int i, String s) {

                mView.showContent(false);
                // A blank server message is replaced by the default deleted-listing text before
                // the activity closes.
                mView.showToast5(TextUtils.isEmpty(s) ? "该数据已被发布者删除！" : s);
                mView.getActivity().finish();
            }

            @Override
            public void onEmpty(String s) {

                mView.showContent(false);
            }
        };

        // Both branches share one callback, so sale and lease details are handled identically once
        // loaded.
        if (rentalType == 4) {
            mApi.querySellDetail(params, cb);
        } else {
            mApi.queryLeaseDetail(params, cb);
        }
    }

    @Override
    public void call() {

        // 拨打电话
        mView.showConfirmDialog("确认拨打电话", advisoryTel, null, "拨打", new DialogCallback() {

            @Override
            public void onConfirm() {

                // Both permission steps need the activity, so nothing runs when the view has been
                // released.
                if (null != mView) {

                    PermissionRequest request = PermissionRequest.of(mView.getActivity());
                    request.callPhone();
                    request.request(new PermissionCallback() {

                        @Override
                        @SuppressLint("MissingPermission")
                        protected void onSuccess() {

                            // ACTION_CALL needs the call-phone permission, which is why dialing
                            // waits for onSuccess and the lint check is suppressed.
                            mView.getActivity().startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + advisoryTel)));
                        }
                    });
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public void refreshButtons() {
        // isOffline returns false, so the share button always receives false here.
        mView.showShareButton(isOffline());
        mView.showSaleLayout(rentalType == 4);
    }

    private boolean isOffline() {
        return false;
    }

    @Override
    public void shareHouse() {
        if (houseDetail != null) {
            mView.showHouseDetail(houseDetail);
        }
    }

    /**
     * Example: facility "wifi,tv" with dictionary [wifi, bed] gives wifi with selectedIcon and
     * true, and bed with unselectedIcon and false. The code tv appears in no config because it has
     * no dictionary entry.
     */
    private List<DetailHouseConfig> buildHouseConfigs(HouseDetailBeanV2 houseDetail) {

        List<DetailHouseConfig> configs = new ArrayList<>();

        Set<String> selected = new HashSet<>();
        String[] listFeatures = houseDetail.getHouseFacility().split(",");
        for (String feature : listFeatures) {
            selected.add(feature);
        }
        // split drops trailing empty strings, so only a value made of commas alone, such as ",,",
        // gives no elements and an empty list.
        if (listFeatures.length > 0) {

            for (DictModel d : dictList) {

                configs.add(selected.contains(d.code)
                        ? new DetailHouseConfig(d.code, d.name, d.selectedIcon, true)
                        : new DetailHouseConfig(d.code, d.name, d.unselectedIcon, false));
            }
        }
        return configs;
    }
}
