/*
 * Drives a paged list screen that shows either house listings (list type 0) or parking listings
 * (any other type), filtered by city, region, house type and rental type. Loading usually starts
 * with requestLocationPermission. A granted permission leads to checkLocationSettings, which
 * starts the location service only when the GPS or network provider is enabled. A fix stores the
 * city and queries its regions, whose response fills the region picker and refreshes the list.
 * Permission denial, cancelling the settings dialog and a location failure each skip the region
 * step and refresh straight away. The filter fields, pageNo and houseList are shared by the four
 * page loaders; the setters only store values, so a new filter takes effect on the next
 * refreshList or loadMoreData call.
 */
package com.welvaza.mp.business.alrenix.rentsalelist;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import app.core.http.ResponseCallback;
import app.alrenix.api.RecordApi;

import com.framework.initializer.AppInitializer;
import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.permission.PermissionCallback;
import com.framework.permission.PermissionRequest;
import com.framework.third.service.bd.location.BDLocationService;
import com.framework.third.service.bd.location.LocationCallBack;
import com.framework.third.service.bd.location.LocationInfo;
import com.framework.view.dialog.callback.DialogCallback;
import com.welvaza.baselib.base.exception.NoSdkImplementException;
import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.baselib.bean.common.ViewDataInfo;
import com.welvaza.baselib.router.ModuleRouter;
import com.welvaza.mp.business.alrenix.model.DictModel;
import com.welvaza.mp.business.alrenix.model.HouseListBean;
import com.welvaza.mp.business.alrenix.model.HouseListItem;
import com.welvaza.mp.business.alrenix.model.PSListBean;
import com.welvaza.mp.business.alrenix.model.RegionBean;
import com.welvaza.mp.business.alrenix.model.RegionBeanData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class AlreNixListPresenterImpl extends BasePresenter<RecordApi, AlreNixListView> implements IAlreNixListPresenter {

    /**
     * Java runs field initializers after the superclass constructor, so this is assigned after
     * super(mainView) returns and holds whatever the base class stored in view.
     */
    private final AlreNixListView mMainView = view;
    private BDLocationService locationService;
    /**
     * Set only by a successful location fix; until then every list request puts a null cityCode
     * into its params map.
     */
    private String cityCode;
    private String cityName;
    /**
     * Next page number for the load-more requests; each response that reports more pages sets it
     * to that response's page number plus one.
     */
    private int pageNo = 1;
    private String houseType = "";
    private String houseRentalType = "0";
    private String psRentalType = "0";
    private String regionId = "";
    /**
     * Holds the items of whichever list type loaded last, house or parking; getListItems hands out
     * this same instance, so the view sees every later clear and addAll.
     */
    private List<HouseListItem> houseList = new ArrayList<>();
    /**
     * Becomes true once any list request, first page or next page, calls back, and is never set
     * back to false.
     */
    private boolean dataLoaded = false;

    public AlreNixListPresenterImpl(AlreNixListView mainView) {
        super(mainView);
        // If no location SDK is present, locationService stays null; stopLocation then does
        // nothing and startLocation reports a failed location.
        try {
            locationService = ModuleRouter.getLocationServiceFactory().create();
            // init runs once here; later start and stop calls reuse this same service instance.
            locationService.init();
        } catch (NoSdkImplementException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected RecordApi createModel() {
        return new RecordApi();
    }

    @Override
    public boolean isDataLoaded() {
        return dataLoaded;
    }

    @Override
    public void loadDictOptions() {
        HashMap<String, String> params = new HashMap<>();
        // One request fetches both dictionaries; each returned entry is sorted by its type field
        // below, and entries of any other type are dropped.
        params.put("type", "houseType,rentalType");
        mModel.queryDictList(params, new TypedResponseCallback<List<DictModel>>() {
            @Override
            public void onDataLoaded(List<DictModel> dictModels) {
                // A null or empty result, and the failure, empty and error callbacks below, all
                // leave both pickers as they were.
                if (dictModels != null && dictModels.size() > 0) {
                    ArrayList<ViewDataInfo> typeList = new ArrayList<>();
                    ArrayList<ViewDataInfo> rentalTypeList = new ArrayList<>();
                    for (DictModel dictModel : dictModels) {
                        if ("houseType".equals(dictModel.type)) {
                            typeList.add(new ViewDataInfo(dictModel.value, dictModel.name));
                        } else if ("rentalType".equals(dictModel.type)) {
                            rentalTypeList.add(new ViewDataInfo(dictModel.value, dictModel.name));
                        }
                    }
                    if (typeList.size() > 0) {
                        ArrayList<String> options = new ArrayList<>();
                        ArrayList<String> ids = new ArrayList<>();
                        // options and ids stay parallel: index 0 is a fixed label paired with an
                        // empty id, and dictionary entry i sits at index i + 1, so two house types
                        // give three options and three ids.
                        options.add("全部");
                        ids.add("");
                        for (ViewDataInfo info : typeList) {
                            options.add(info.name);
                            ids.add(info.id);
                        }
                        // A picker is shown only if its dictionary had at least one entry.
                        mMainView.showHouseTypeOptions(options, ids);
                    }
                    if (rentalTypeList.size() > 0) {
                        ArrayList<String> options = new ArrayList<>();
                        ArrayList<String> ids = new ArrayList<>();
                        options.add("全部");
                        ids.add("");
                        for (ViewDataInfo info : rentalTypeList) {
                            options.add(info.name);
                            ids.add(info.id);
                        }
                        mMainView.showRentalTypeOptions(options, ids);
                    }
                }
            }

            @Override
            public void onFailure(int resultCode, String resultMsg) {

            }

            @Override
            public void onEmpty(String resultMsg) {

            }

            @Override
            public void onError(int resultCode, String resultMsg) {

            }
        });
    }

    @Override
    public void requestLocationPermission() {
        if (null != mMainView) {
            // The permission is requested against the view's activity; with a null view nothing is
            // requested and neither callback runs.
            PermissionRequest permissionRequest = PermissionRequest.of(mMainView.getActivity());
            permissionRequest.location();
            permissionRequest.request(new PermissionCallback() {
                @Override
                protected void onSuccess() {
                    // A granted permission is not enough to locate; the enabled providers are
                    // checked next.
                    checkLocationSettings();
                }

                @Override
                public void onFailed(List<String> permissions) {
                    mMainView.showToast5("定位失败，请检查是否打开定位权限");
                    // A denied permission still refreshes the list, using whatever city and region
                    // were set before.
                    refreshList(mMainView.getListType());
                    mMainView.finishLocating();
                }
            });
        }
    }

    /**
     * Kept in a field so the same callback instance is attached in startLocation and detached in
     * stopLocation.
     */
    private LocationCallBack locationCallBack = new LocationCallBack() {
        @Override
        public void locationFailResult(int code) {
            onLocationFail();
        }

        @Override
        public void locationSuccessResult(LocationInfo info) {
            onLocationSuccess(info);
        }
    };

    protected void onLocationSuccess(LocationInfo info) {
        // The callback is detached and the service stopped before the fix is handled, so a single
        // fix ends the locating run.
        stopLocation();
        // With a null info nothing else runs: there is no region query, no refresh and no
        // finishLocating call.
        if (info != null) {
            cityCode = info.cityCode;
            cityName = info.city;
            mMainView.showMessage("加载中..");
            ResponseCallback callback = new ResponseCallback() { // 加载定位城市所在区域
                @Override
                public void onSuccess2(IRequest iRequest, IResponse iResponse) {
                    mMainView.showToast5(iResponse.getResultDesc());
                    mMainView.finishLocating();
                    refreshList(mMainView.getListType());
                }

                @Override
                public void onFailure(IRequest iRequest, IResponse iResponse) {
                    // Result code 0 is read as region data here; any other code produces a picker
                    // with only the fixed entries.
                    ArrayList<String> regionOptionsSingle = new ArrayList<>();
                    SparseArray<LinkedList<String>> regionOptions = new SparseArray<>();
                    SparseArray<LinkedList<String>> regionOptionIds = new SparseArray<>();

                    // level is the key for the city's district list; next is the key of the
                    // trailing empty list, 1 when a region list arrived and 0 otherwise.
                    int level = 0;
                    int next = 0;
                    if (iResponse.getResultCode() == 0) {
                        RegionBeanData data = (RegionBeanData) iResponse.getResultData();
                        if (null != data.regionList) {
                            LinkedList<String> cityList = new LinkedList<>();
                            LinkedList<String> cityListIds = new LinkedList<>();
                            next = 1;
                            for (RegionBean bean : data.regionList) {
                                // The level-1 entry is the city itself: its name becomes the
                                // single option and the title of tab 0, its id becomes regionId,
                                // and its slot in cityList gets a fixed label instead of its name.
                                if (bean.getLevel() == 1) {
                                    String cityOptions = bean.getName();
                                    // Falls back to the request's extra data and then to an empty
                                    // string, so setTabTitle never receives null here.
                                    if (cityOptions == null) {
                                        cityOptions = (String) iRequest.getOtherData();
                                    }
                                    if (cityOptions == null) {
                                        cityOptions = "";
                                    }
                                    regionId = bean.getRegionId();
                                    regionOptionsSingle.add(cityOptions);
                                    cityList.add("全城");
                                    mMainView.setTabTitle(0, cityOptions);
                                } else {
                                    cityList.add(bean.getName());
                                }
                                // An id is added for every bean, level 1 or not, so cityList and
                                // cityListIds stay index-aligned; a city plus two districts gives
                                // three names and three ids under key 0.
                                cityListIds.add(bean.getRegionId());
                            }
                            regionOptions.append(level, cityList);
                            regionOptionIds.append(level, cityListIds);
                        }
                    }
                    // Without a region list next is still 0, so key 0 holds these empty lists;
                    // with one, they go under key 1, after the city's lists at key 0.
                    regionOptions.append(next, new LinkedList<String>());
                    regionOptionIds.append(next, new LinkedList<String>());
                    // The fixed label follows the city name, so regionOptionsSingle ends up with
                    // one or two entries.
                    regionOptionsSingle.add("全部");
                    mMainView.showRegionOptions(regionOptionsSingle, regionOptions, regionOptionIds);
                    refreshList(mMainView.getListType());
                }
            };
            // Runs after cityCode is stored, so both this query and the refresh its callbacks
            // trigger use the new city.
            mModel.queryRegion(this.cityCode, callback);
        }
    }

    /**
     * Reached from the location callback, and from startLocation when no service exists; it ends
     * locating and refreshes using the previous city.
     */
    protected void onLocationFail() {
        stopLocation();
        mMainView.hideLoading();
        mMainView.showToast5("定位失败，请检查是否打开定位定位服务");
        mMainView.finishLocating();
        refreshList(mMainView.getListType());
    }

    private void stopLocation() {
        // Does nothing when no service was created; otherwise it detaches the callback, then stops
        // the service.
        if (locationService != null) {
            locationService.removeLocationCallBack();
            locationService.stop();
        }
    }

    private void startLocation() {
        if (locationService != null) {
            locationService.setLocationCallBack(locationCallBack);
            locationService.start();
        } else {
            onLocationFail();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 matches the settings screen opened in checkLocationSettings, so returning
        // from it re-checks the providers and starts locating if one is now enabled.
        if (requestCode == 1) {
            checkLocationSettings();
        }
    }

    private void checkLocationSettings() {
        LocationManager locationManager = (LocationManager) AppInitializer.getContext().getSystemService(Context.LOCATION_SERVICE);
        // Without the system service the method returns without locating, without a toast and
        // without refreshing the list.
        if (locationManager == null) {
            return;
        }
        List<String> providers = locationManager.getProviders(true);
        boolean isGpsProviderExist = providers.contains(LocationManager.GPS_PROVIDER);
        boolean isNetProviderExist = providers.contains(LocationManager.NETWORK_PROVIDER);
        // Either GPS or network being enabled is enough to start locating; with neither, a dialog
        // offers the system location settings.
        if (!(isGpsProviderExist || isNetProviderExist)) {
            mMainView.hideLoading();
            DialogCallback callback = new DialogCallback() {
                @Override
                public void onConfirm() {
                    Intent intent = new Intent();
                    intent.setAction("android.settings.LOCATION_SOURCE_SETTINGS");
                    // Opened with request code 1 so that onActivityResult resumes the check.
                    mMainView.getActivity().startActivityForResult(intent, 1);
                }

                @Override
                public void onCancel() {
                    stopLocation();
                    mMainView.showToast5("定位失败，请检查是否打开定位服务");
                    refreshList(mMainView.getListType());
                    mMainView.finishLocating();
                }
            };
            mMainView.showLocationSettingDialog(callback);
            return;
        } else {
            startLocation();
        }
    }

    @Override
    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    @Override
    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    @Override
    public void resetFilter(Intent data) {
        // Only house type and region are cleared; the rental types, city and pageNo keep their
        // values, and nothing is reloaded here.
        houseType = "";
        regionId = "";
    }

    @Override
    public void loadMoreData(int listType) {
        // Type 0 pages the house list; every other value pages the parking list.
        if (listType == 0) {
            loadHouseMore();
        } else {
            loadPSMore();
        }
    }

    @Override
    public void setPsRentalType(String type) {
        this.psRentalType = type;
    }

    @Override
    public String getCityName() {
        return cityName;
    }

    @Override
    public List<HouseListItem> getListItems() {
        return houseList;
    }

    @Override
    public void setRentalType(String type) {
        this.houseRentalType = type;
    }

    @Override
    public void refreshList(int listType) {
        // A refresh always asks for page 1; pageNo changes only when the response arrives.
        if (listType == 0) {
            loadHouseFirstPage();
        } else {
            loadPSFirstPage();
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Location is stopped before the base class cleanup runs.
        stopLocation();
        if (locationService != null)
            locationService.removeLocationCallBack();
        super.onDestroy(owner);
    }

    private void loadHouseFirstPage() {
        // Each first-page request rebuilds params from the current filter fields and asks for 20
        // items on page 1.
        HashMap<String, String> params = new HashMap<>();
        params.put("cityCode", cityCode);
        params.put("rentalType", houseRentalType);
        params.put("houseType", houseType);
        params.put("regionId", regionId);
        params.put("pageLimit", "20");
        params.put("pageNo", "1");
        mMainView.showMessage("加载中..");
        mModel.queryRentalFirstPage(params, new ResponseCallback() {
            @Override
            public void onSuccess2(IRequest iRequest, IResponse iResponse) {
                // This branch clears the list and puts the view into its error and empty state
                // with load-more hidden.
                dataLoaded = true;
                mMainView.hideLoading();
                mMainView.showToast5("房源信息获取失败..");
                mMainView.hidePageLoading();
                houseList.clear();
                mMainView.endRefresh();
                mMainView.showErrorView();
                mMainView.showEmptyView();
                mMainView.hideListView();
                mMainView.setLoadMoreVisible(false);
                mMainView.onDataLoaded();
            }

            @Override
            public void onFailure(IRequest iRequest, IResponse iResponse) {
                dataLoaded = true;
                mMainView.hideLoading();
                mMainView.hidePageLoading();
                mMainView.setListType(0);
                mMainView.endRefresh();
                // Result code 0 carries the page; the list is cleared before the new items are
                // added, so a refresh replaces the list rather than appending to it.
                if (iResponse.getResultCode() == 0) {
                    houseList.clear();
                    HouseListBean data = (HouseListBean) iResponse.getResultData();
                    if (data.getHouseDetailList().size() > 0) {
                        houseList.addAll(data.getHouseDetailList());
                        // For example, paginator pageNo 2 of totalPages 5 sets pageNo to 3 and
                        // shows load-more, while pageNo 5 of 5 disables and hides it.
                        if (data.getPaginator().pageNo < data.getPaginator().totalPages) {
                            pageNo = data.getPaginator().pageNo + 1;
                            mMainView.setLoadMoreVisible(true);
                        } else {
                            mMainView.setLoadMoreEnabled(false);
                            mMainView.setLoadMoreVisible(false);
                        }
                    } else {
                        mMainView.showEmptyView();
                        mMainView.hideListView();
                        mMainView.setLoadMoreEnabled(false);
                        mMainView.setLoadMoreVisible(false);
                    }
                    mMainView.onDataLoaded();
                } else {
                    // On any other result code the list is cleared and the error state shown only
                    // when the view reports its first page; the response description is shown as a
                    // toast either way.
                    if (mMainView.isFirstPage()) {
                        houseList.clear();
                        mMainView.endRefresh();
                        mMainView.showErrorView();
                        mMainView.showEmptyView();
                        mMainView.hideListView();
                        mMainView.setLoadMoreVisible(false);
                        mMainView.onDataLoaded();
                    }
                    mMainView.showToast5(iResponse.getResultDesc());
                }
            }
        });
    }

    private void loadHouseMore() {
        // Requests the page that the last response stored in pageNo; the filter fields are read
        // again, so a changed filter also applies to later pages.
        HashMap<String, String> params = new HashMap<>();
        params.put("cityCode", cityCode);
        params.put("rentalType", houseRentalType);
        params.put("houseType", houseType);
        params.put("regionId", regionId);
        params.put("pageLimit", "20");
        params.put("pageNo", String.valueOf(pageNo));
        mModel.queryRentalNextPage(params, new ResponseCallback() {
            @Override
            public void onSuccess2(IRequest iRequest, IResponse iResponse) {
                // Leaves the loaded items in place and only signals a load-more error.
                dataLoaded = true;
                mMainView.hideLoading();
                mMainView.showToast5("加载失败，请重试..");
                mMainView.hidePageLoading();
                mMainView.showLoadMoreError();
            }

            @Override
            public void onFailure(IRequest iRequest, IResponse iResponse) {
                dataLoaded = true;
                mMainView.hideLoading();
                mMainView.setListType(0);
                mMainView.endRefresh();
                mMainView.hidePageLoading();
                if (iResponse.getResultCode() == 0) {
                    HouseListBean data = (HouseListBean) iResponse.getResultData();
                    if (data.getHouseDetailList().size() > 0) {
                        // Appends without clearing, unlike the first-page loader.
                        houseList.addAll(data.getHouseDetailList());
                        if (data.getPaginator().pageNo < data.getPaginator().totalPages) {
                            pageNo = data.getPaginator().pageNo + 1;
                            mMainView.setLoadMoreVisible(true);
                        } else {
                            mMainView.setLoadMoreEnabled(false);
                            mMainView.setLoadMoreVisible(false);
                        }
                    } else {
                        // An empty page shows the empty view only if nothing has been loaded so
                        // far; in both cases load-more is turned off.
                        if (houseList.isEmpty()) {
                            mMainView.showEmptyView();
                            mMainView.hideListView();
                        }
                        mMainView.setLoadMoreEnabled(false);
                        mMainView.setLoadMoreVisible(false);
                    }
                    mMainView.onDataLoaded();
                } else {
                    // On any other result code only a toast is shown and pageNo stays the same, so
                    // another load-more asks for the same page.
                    mMainView.showToast5(iResponse.getResultDesc());
                }
            }
        });
    }

    private void loadPSFirstPage() {
        // Same flow as the house loaders, but it sends psRentalType, no houseType, and passes list
        // type 1 to the view.
        HashMap<String, String> params = new HashMap<>();
        params.put("cityCode", cityCode);
        params.put("rentalType", psRentalType);
        params.put("regionId", regionId);
        params.put("pageLimit", "20");
        params.put("pageNo", "1");
        mMainView.showMessage("加载中..");
        mModel.queryParkingFirstPage(params, new ResponseCallback() {
            @Override
            public void onSuccess2(IRequest iRequest, IResponse iResponse) {
                dataLoaded = true;
                mMainView.hideLoading();
                mMainView.showToast5("车位信息获取失败..");
                mMainView.hidePageLoading();
                houseList.clear();
                mMainView.endRefresh();
                mMainView.showErrorView();
                mMainView.showEmptyView();
                mMainView.hideListView();
                mMainView.setLoadMoreVisible(false);
                mMainView.onDataLoaded();
            }

            @Override
            public void onFailure(IRequest iRequest, IResponse iResponse) {
                dataLoaded = true;
                mMainView.hideLoading();
                mMainView.hidePageLoading();
                mMainView.setListType(1);
                mMainView.endRefresh();
                if (iResponse.getResultCode() == 0) {
                    houseList.clear();
                    PSListBean data = (PSListBean) iResponse.getResultData();
                    if (data.getPSDetailList().size() > 0) {
                        // Parking items go into the same houseList, replacing any house items that
                        // were in it.
                        houseList.addAll(data.getPSDetailList());
                        if (data.getPaginator().pageNo < data.getPaginator().totalPages) {
                            pageNo = data.getPaginator().pageNo + 1;
                            mMainView.setLoadMoreVisible(true);
                        } else {
                            mMainView.setLoadMoreEnabled(false);
                            mMainView.setLoadMoreVisible(false);
                        }
                    } else {
                        mMainView.showEmptyView();
                        mMainView.hideListView();
                        mMainView.setLoadMoreEnabled(false);
                        mMainView.setLoadMoreVisible(false);
                    }
                    mMainView.onDataLoaded();
                } else {
                    if (mMainView.isFirstPage()) {
                        houseList.clear();
                        // This error path calls showLoadMoreError where the house loader calls
                        // endRefresh; endRefresh has already run above.
                        mMainView.showLoadMoreError();
                        mMainView.showErrorView();
                        mMainView.showEmptyView();
                        mMainView.hideListView();
                        mMainView.setLoadMoreVisible(false);
                        mMainView.onDataLoaded();
                    }
                    mMainView.showToast5(iResponse.getResultDesc());
                }
            }
        });
    }

    private void loadPSMore() {
        HashMap<String, String> params = new HashMap<>();
        params.put("cityCode", cityCode);
        params.put("rentalType", psRentalType);
        params.put("regionId", regionId);
        params.put("pageLimit", "20");
        params.put("pageNo", String.valueOf(pageNo));
        mModel.queryParkingNextPage(params, new ResponseCallback() {
            @Override
            public void onSuccess2(IRequest iRequest, IResponse iResponse) {
                dataLoaded = true;
                mMainView.hideLoading();
                mMainView.showToast5("加载失败，请重试..");
                mMainView.hidePageLoading();
                mMainView.showLoadMoreError();
            }

            @Override
            public void onFailure(IRequest iRequest, IResponse iResponse) {
                dataLoaded = true;
                mMainView.hideLoading();
                mMainView.setListType(1);
                mMainView.endRefresh();
                mMainView.hidePageLoading();
                if (iResponse.getResultCode() == 0) {
                    PSListBean data = (PSListBean) iResponse.getResultData();
                    if (data.getPSDetailList().size() > 0) {
                        // Appends parking items after those already in houseList.
                        houseList.addAll(data.getPSDetailList());
                        if (data.getPaginator().pageNo < data.getPaginator().totalPages) {
                            pageNo = data.getPaginator().pageNo + 1;
                            mMainView.setLoadMoreVisible(true);
                        } else {
                            mMainView.setLoadMoreEnabled(false);
                            mMainView.setLoadMoreVisible(false);
                        }
                    } else {
                        if (houseList.isEmpty()) {
                            mMainView.showEmptyView();
                            mMainView.hideListView();
                        }
                        mMainView.setLoadMoreEnabled(false);
                        mMainView.setLoadMoreVisible(false);
                    }
                    mMainView.onDataLoaded();
                } else {
                    mMainView.showToast5(iResponse.getResultDesc());
                }
            }
        });
    }

}
