/*
 * Runs a page that publishes a new house listing or edits an existing one, for rent or for sale.
 * initFromIntent reads the listing id and type first. loadDictionaries then fills the rental type
 * options, requests the dictionaries, preselects the owner's first house for a new listing, and in
 * edit mode fetches the listing so its fields and photos can be copied in. View setters store each
 * choice in fields. publish validates the input, uploads any new local photos, builds the
 * comma-separated photo list, and publishHouse sends it to the sale or lease endpoint. A
 * rentalType of 4 means sale throughout: it changes the title, page setup, required fields, detail
 * query and endpoint.
 */
package com.welvaza.mp.business.rentsale.houserelease;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import app.userdata.UserDataStore;
import app.core.business.rentsale.LoadState;
import app.alrenix.api.MixedApi;
import app.alrenix.util.FormatUtils;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.DataResponseCallback;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.baselib.bean.must.ImageInfo;
import com.welvaza.baselib.mp.house.model.HouseInfo;
import com.welvaza.mp.business.alrenix.houserelease.HouseReleaseCallback;
import com.welvaza.mp.business.alrenix.houserelease.IHouseReleasePresenter;
import com.welvaza.mp.business.alrenix.model.DictModel;
import com.welvaza.mp.business.alrenix.model.HouseDetailBeanV2;
import com.welvaza.mp.business.alrenix.model.MyIndexStringValue;
import com.welvaza.mp.business.alrenix.model.ReleaseHouseConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 房屋发布
 */
public class HouseReleasePresenterImpl extends BasePresenter<MixedApi, HouseReleaseCallback> implements IHouseReleasePresenter {


    /**
     * Holds the string returned by the latest image upload; handleUploadResult appends it after
     * the remaining remote photo paths to form housePhoto.
     */
    private String uploadedUrls = ""; // 新上传图片地址
    /**
     * Read from the intent, where it may be null. Every check uses TextUtils.isEmpty, so null and
     * "" both mean a new listing, and putExtraFields then sends leaseId "0".
     */
    private String rentalId = ""; // 房源id，非空时为编辑房源
    /**
     * room, hall and toilet hold the option values chosen through setHouseType or copied from the
     * loaded detail. validateInput rejects them only when all three are empty.
     */
    private String room = ""; // 房间数  室
    private String hall = ""; // 厅数 厅
    private String toilet = ""; // 洗手间数 卫
    private HouseDetailBeanV2 houseDetail; // 房源详情页接口返回数据
    public String buildId = "";
    public String unitId = "";
    public String houseId = ""; // 房间号
    private String isElevator = ""; // 电梯情况
    private String decorationLevel = ""; // 装修
    private String depositMode = ""; // 押金模式
    private String checkInTime = ""; // 入住时间
    /**
     * initHouseTypeOptions and loadDictionaries fill these option lists. Each getter hands the
     * view the same list object, not a copy.
     */
    private List<MyIndexStringValue> roomOptions = new ArrayList<>();
    private List<MyIndexStringValue> hallOptions = new ArrayList<>();
    private List<MyIndexStringValue> bathroomOptions = new ArrayList<>();
    private List<MyIndexStringValue> rentalTypeOptions = new ArrayList<>();
    /**
     * Comma-separated photo paths sent as housePhoto. fillFromDetail sets it from the loaded
     * detail, and publish or handleUploadResult rebuilds it before every submit.
     */
    private String housePhoto = "";

    /**
     * loadDictionaryItems fills these lists from one combined dictionary response, sorting entries
     * by their type. facilityDicts stays empty for sales.
     */
    private List<DictModel> facilityDicts = new ArrayList<>();
    private List<DictModel> decorationDicts = new ArrayList<>();
    private List<DictModel> depositDicts = new ArrayList<>();
    private List<DictModel> checkInTimeDicts = new ArrayList<>();

    /**
     * The owner's houses from UserDataStore; stays null until loadSelectedHouse runs.
     */
    private ArrayList<HouseInfo> houseInfoList;

    public String communityId = "";

    public HouseReleasePresenterImpl(HouseReleaseCallback view) {
        super(view);
    }

    @Override
    protected MixedApi createModel() {
        return new MixedApi();
    }

    /**
     * validateInput treats 0 as unselected. initFromIntent defaults to 4 when the intent carries
     * no type, and later branches only test whether the value equals 4.
     */
    private int rentalType; // 出租类型 1:整租 2:独立房间 3:合租床位 4:房屋出售

    /**
     * 查询房源详情从前页传入的参数
     */
    @Override
    public void initFromIntent() {
        // Must run before loadDictionaries, because the title, dictionary filtering, page setup
        // and detail query all branch on the rentalType set here.
        Intent intent = view.getActivity().getIntent();
        rentalId = intent.getStringExtra("rentalId");
        rentalType = intent.getIntExtra("type", 4);
        if (4 == rentalType) {
            view.setPageTitle("房屋出售");
        } else {
            view.setPageTitle("房屋出租");
        }
    }

    /**
     * 从房产页面获取到建筑 楼栋 房号 业主所有房产信息
     */
    private void loadSelectedHouse() {
        // Only a new listing (empty rentalId) with at least one house gets the first house
        // preselected. Its ids are turned into strings by concatenating them with "".
        houseInfoList = (ArrayList<HouseInfo>) UserDataStore.getInstance().getOwnerHouseList();
        if (houseInfoList != null && houseInfoList.size()>0 && TextUtils.isEmpty(rentalId)) {
            buildId = houseInfoList.get(0).buildId+"";
            communityId = houseInfoList.get(0).communityId+"";
            unitId = houseInfoList.get(0).unitId+"";
            houseId = houseInfoList.get(0).houseId+"";
            view.setHouseName(houseInfoList.get(0).houseName);
        }
    }

    /**
     * 获取到页面vo值 验证一些特殊未填值的字段信息
     * @return 是否可用于支持发布
     */
    private boolean validateInput() {
        // Checks run in this order; the first failure shows its toast and returns false, so the
        // user sees one problem at a time.
        if (rentalType == 0) {
            view.showToast("请选择出租类型");
            return false;
        }

        // houseId stays empty for a new listing when the owner has no houses and none was chosen
        // through selectHouse.
        if (TextUtils.isEmpty(houseId)) {
            view.showToast("请选择房屋");
            return false;
        }

        // Area is checked with the same validator as price.
        if (TextUtils.isEmpty(view.getArea())) {
            view.showToast("请输入面积");
            return false;
        }

        if (!TextUtils.isEmpty(view.getArea()) && !FormatUtils.isValidPrice(view.getArea())) {
            view.showToast("请输入正确的面积");
            return false;
        }

        if (TextUtils.isEmpty(room) && TextUtils.isEmpty(hall) && TextUtils.isEmpty(toilet)) {
            view.showToast("请输入户型");
            return false;
        }

        if (TextUtils.isEmpty(view.getFloor())) {
            view.showToast("请输入楼层");
            return false;
        }

        // The pattern allows an optional minus sign and one to four digits with no leading zero:
        // "-2" and "12" pass, while "0", "05" and "12345" fail.
        if (!TextUtils.isEmpty(view.getFloor()) && !Pattern.matches("^-?[1-9][0-9]{0,3}$", view.getFloor())) {
            view.showToast("请输入正确的楼层");
            return false;
        }

        if (TextUtils.isEmpty(view.getTotalFloor())) {
            view.showToast("请输入总楼层");
            return false;
        }

        if (!TextUtils.isEmpty(view.getTotalFloor()) && Integer.valueOf(view.getTotalFloor()) <= 0) {
            view.showToast("请输入正确的楼层");
            return false;
        }

        // Floors are compared as numbers, so floor "12" with total floor "10" is rejected here.
        if (!TextUtils.isEmpty(view.getFloor()) && !TextUtils.isEmpty(view.getTotalFloor()) && Integer.valueOf(view.getFloor()) > Integer.valueOf(view.getTotalFloor())) {
            view.showToast("请输入正确的楼层");
            return false;
        }

        if (TextUtils.isEmpty(view.getPrice())) {
            view.showToast("请输入价格");
            return false;
        }

        if (!TextUtils.isEmpty(view.getPrice()) && !FormatUtils.isValidPrice(view.getPrice())) {
            view.showToast("请输入正确的金额");
            return false;
        }

        if (TextUtils.isEmpty(view.getTitle().trim())) {
            view.showToast("请输入房源标题");
            return false;
        }

        if (TextUtils.isEmpty(view.getDescription().trim())) {
            view.showToast("请输入房源描述");
            return false;
        }

        if (TextUtils.isEmpty(isElevator)) {
            view.showToast("请选择电梯情况");
            return false;
        }

        if (TextUtils.isEmpty(decorationLevel)) {
            view.showToast("请选择装修程度");
            return false;
        }

        // Deposit mode and check-in time are required only for rentals; a sale (4) skips both
        // checks.
        if (rentalType!=4 && TextUtils.isEmpty(depositMode)) {
            view.showToast("请选择押金模式");
            return false;
        }

        if (rentalType!=4 && TextUtils.isEmpty(checkInTime)) {
            view.showToast("请选择入住时间");
            return false;
        }

        // Counts every photo the view currently shows, both remote photos loaded for an edit and
        // newly picked local ones.
        if (view.getPhotos().size() ==0) {
            view.showToast("请上传房屋照片");
            return false;
        }

        return true;
    }

    /**
     * 查询出租时配置类型的字典 查询到出租房屋配置选项
     */
    private void loadDictionaryItems() {
        HashMap<String, String> params = new HashMap<>();
        // One request fetches all five dictionary types, which the callback separates by each
        // entry's type.
        params.put("type", "decorationLevel,rentalType,depositMode,checkInTime,houseFacility");

        model.queryDictList(params, new TypedResponseCallback<ArrayList<DictModel>>() {
            @Override
            public void onDataLoaded(ArrayList<DictModel> o) {
                if (o != null && o.size() > 0) {
                    for (DictModel info : o) {
                        if ("decorationLevel".equals(info.type)) {
                            decorationDicts.add(info);
                        } else if ("depositMode".equals(info.type)) {
                            depositDicts.add(info);
                        } else if ("checkInTime".equals(info.type)) {
                            checkInTimeDicts.add(info);
                        } else if (rentalType != 4 && "houseFacility".equals(info.type)) {
                            facilityDicts.add(info);
                        }
                    }

                    if (rentalType != 4) {
                        // Uses houseDetail if the detail request has already finished. While it is
                        // still null, every facility comes back unselected.
                        view.setFacilityConfigs(buildReleaseConfigs(houseDetail));
                    }
                }
            }

            // Empty, failure and error results leave the dictionary lists unchanged and show no
            // message.
            @Override
            public void onEmpty(String message) {
            }

            @Override
            public void onFailure(int errorNo, String errorMsg) {
            }

            @Override
            public void onError(int errorNo, String errorMsg) {
            }
        });
    }

    /**
     * 下拉选项没有使用接口返回 写死当下数据 初始化户型配置
     */
    @Override
    public void initHouseTypeOptions() {
        // This guard makes later calls do nothing once the lists are filled, so the options are
        // never added twice.
        if (bathroomOptions.size() > 0) {
            return;
        }

        // Rooms run from 1 to 10 (ten options), and halls and bathrooms below run from 0 to 10
        // (eleven each). The value is the number, and the text adds the unit.
        for (int i = 1; i <= 10; i++) {
            String value = i + "";
            String text = i + "室";
            roomOptions.add(new MyIndexStringValue(value, text, false));
        }

        for (int i = 0; i <= 10; i++) {
            String value = i + "";
            String text = i + "厅";
            hallOptions.add(new MyIndexStringValue(value, text, false));
        }

        for (int i = 0; i <= 10; i++) {
            String value = i + "";
            String text = i + "卫";
            bathroomOptions.add(new MyIndexStringValue(value, text, false));
        }
    }

    @Override
    public List<MyIndexStringValue> getRoomOptions() {
        return roomOptions;
    }

    @Override
    public void setElevator(String isElevator) {
        // setElevator, setDecorationLevel, setDepositMode and setCheckInTime only store the view's
        // choice; validateInput checks the stored values at publish time.
        this.isElevator = isElevator;
    }

    @Override
    public List<MyIndexStringValue> getHallOptions() {
        return hallOptions;
    }

    @Override
    public List<DictModel> getDecorationDicts() {
        return decorationDicts;
    }

    @Override
    public List<DictModel> getCheckInTimeDicts() {
        return checkInTimeDicts;
    }

    @Override
    public void setDecorationLevel(String decorationLevel) {
        this.decorationLevel = decorationLevel;
    }

    @Override
    public List<HouseInfo> getHouseInfos() {
        return houseInfoList;
    }

    @Override
    public List<MyIndexStringValue> getRentalTypeOptions() {
        return rentalTypeOptions;
    }

    @Override
    public List<MyIndexStringValue> getBathroomOptions() {
        return bathroomOptions;
    }

    @Override
    public void setHouseType(String room, String hall, String toilet) {
        this.room = room;
        this.hall = hall;
        this.toilet = toilet;
    }

    @Override
    public void selectRentalType(int position) {
        // The passed value is stored as rentalType unchanged.
        rentalType = position;
    }

    @Override
    public void setDepositMode(String depositMode) {
        this.depositMode = depositMode;
    }

    /**
     * 选择特定房间更改全局变量值 关联到住房信息, 楼栋,小区,单元,房间
     * @param buildId 楼栋
     * @param communityId 小区
     * @param unitId 单元
     * @param houseId 房间
     */
    @Override
    public void selectHouse(String buildId, String communityId, String unitId, String houseId) {
        // Replaces the house preselected by loadSelectedHouse.
        this.buildId = buildId;
        this.communityId = communityId;
        this.unitId = unitId;
        this.houseId = houseId;
    }

    @Override
    public void setCheckInTime(String checkInTime) {
        this.checkInTime = checkInTime;
    }

    @Override
    public List<DictModel> getDepositDicts() {
        return depositDicts;

    }

    /**
     * 加载出租类型选项和字典 包括请求后台和写死的数据
     */
    @Override
    public void loadDictionaries() {
        // The list is cleared before refilling, so repeated calls keep exactly three options. Sale
        // is not among them; the page gets into sale mode only through the intent type.
        rentalTypeOptions.clear();
        rentalTypeOptions.add(new MyIndexStringValue("1", "整租", false));
        rentalTypeOptions.add(new MyIndexStringValue("2", "独立房间", false));
        rentalTypeOptions.add(new MyIndexStringValue("3", "合租床位", false));

        // The dictionary request and the later detail request are both asynchronous and may finish
        // in either order.
        loadDictionaryItems();
        loadSelectedHouse();

        boolean isEditMode = !TextUtils.isEmpty(rentalId); // 是否编辑模式
        if (4 == rentalType) {
            view.setupSalePage();
        } else {
            view.setupRentType(isEditMode, rentalType);
        }

        // Only edit mode shows the house info and fetches the existing listing.
        if (isEditMode) {
            view.showHouseInfo();
            loadRentalDetail();
        }
    }

    /**
     * 查询当前房源信息
     */
    public void loadRentalDetail() {
        HashMap<String, String> params = new HashMap<>();
        params.put("rentalId", rentalId);
        // rentalType here is still the value from the intent; fillFromDetail later replaces it
        // with the detail's own value.
        params.put("rentalType", String.valueOf(rentalType));

        TypedResponseCallback<HouseDetailBeanV2> rc = new TypedResponseCallback<HouseDetailBeanV2>() {
            @Override
            public void onDataLoaded(HouseDetailBeanV2 o) {
                // houseDetail is stored first because loadHousePhotos and fillFromDetail both read
                // it.
                houseDetail = o;
                view.showRentalDetail(houseDetail, rentalType);
                loadHousePhotos();
                fillFromDetail();
            }

            @Override
            public void onEmpty(String message) {
                // The edit page cannot be filled without the detail, so every non-success outcome
                // shows a message and closes the activity.
                view.showToast(message + "");
                view.getActivity().finish();
            }

            @Override
            public void onFailure(int errorNo, String errorMsg) {
                view.showToast(errorMsg + "");
                view.getActivity().finish();
            }

            @Override
            public void onError(int errorNo, String errorMsg) {
                view.showToast(errorMsg + "");
                view.getActivity().finish();
            }
        };

        // Sale details come from querySellDetail and rental details from queryLeaseDetail; both share the
        // same callback.
        if (rentalType == 4) {
            model.querySellDetail(params, rc);
        } else {
            model.queryLeaseDetail(params, rc);
        }
    }

    public void fillFromDetail() {
        // Deposit and check-in values are copied only when the page was opened as a rental. The
        // test reads rentalType before the next line overwrites it.
        if (rentalType != 4) {
            depositMode = houseDetail.depositMode + "";
            checkInTime = houseDetail.checkInTime + "";
        }
        rentalType = houseDetail.rentalType;
        communityId = houseDetail.communityId;
        buildId = houseDetail.buildId;
        unitId = houseDetail.unitId;
        houseId = houseDetail.houseId;
        room = houseDetail.room;
        hall = houseDetail.hall;
        toilet = houseDetail.toilet;
        housePhoto = houseDetail.housePhoto;
        // Elevator and decoration values become strings by concatenating them with "", so
        // putHouseFields can send them unchanged.
        isElevator = houseDetail.isElevator + "";
        decorationLevel = houseDetail.decorationLevel + "";
    }

    public void loadHousePhotos() {
        // Splitting "a.jpg,b.jpg" gives two ImageInfo items of type 2, which the view receives as
        // one list.
        String[] photos = houseDetail.getHousePhoto().split(",");
        if (photos.length > 0) {
            ArrayList<ImageInfo> images = new ArrayList<>();

            for (String url : photos) {
                images.add(new ImageInfo(2, url));
            }

            view.setPhotos(images);
        }
    }

    @Override
    public List<ReleaseHouseConfig> buildReleaseConfigs(HouseDetailBeanV2 detail) {
        List<ReleaseHouseConfig> facilityConfigs = new ArrayList<>();
        // Starts as an empty array, so with no detail every facility is marked unselected.
        String[] existFacilities = {};
        if (detail != null) {
            existFacilities = detail.getHouseFacility().split(",");
        }

        // 用于判断是否已经存在指定配置
        Set<String> existFacilitySet = new HashSet<>(Arrays.asList(existFacilities));

        // Builds one config per facility dictionary entry, in dictionary order, checked when its
        // code is in the detail's list. For example, detail "1,3" with codes 1, 2 and 3 gives
        // true, false, true.
        for (DictModel dict : facilityDicts) {
            if (existFacilitySet.contains(dict.code)) {
                facilityConfigs.add(new ReleaseHouseConfig(dict.code, dict.name, true));
            } else {
                facilityConfigs.add(new ReleaseHouseConfig(dict.code, dict.name, false));
            }
        }

        return facilityConfigs;
    }

    @Override
    public void publish() {
        // A validation failure leaves the loading state untouched and sends nothing.
        if (!validateInput()) {
            return;
        }

        view.setLoadingState(false, LoadState.creating);
        view.showLoading();

        // With no new local photos, housePhoto is built from the remote photos still shown.
        List<String> pendings = view.getLocalPhotos();
        if (pendings.size() > 0) {
            uploadPhotos(pendings);
        } else {
            // Example: two shown photos whose URLs are the host prefix plus "/a.jpg" and "/b.jpg"
            // give housePhoto "/a.jpg,/b.jpg".
            housePhoto = TextUtils.join(",", view.getPhotoUrls()).replace("https://pic.photohost.example", "");
            publishHouse();
        }
    }

    public void uploadPhotos(List<String> pendings) {
        // The callback is raw, so the result arrives as an Object and is cast to String.
        model.uploadImages(pendings, new TypedResponseCallback() {
            @Override
            public void onDataLoaded(Object o) {
                handleUploadResult((String) o);
            }

            // A missing result shows the failure toast, hides the loading state and stops without
            // publishing.
            public void handleUploadResult(String imageUrl) {
                if (!TextUtils.isEmpty(imageUrl)) {
                    uploadedUrls = imageUrl;
                } else {
                    view.hideLoading();
                    view.showToast("图片上传失败，请重新上传");
                    return;
                }
                //多张图片封装
                List<String> photos = view.getPhotoUrls();
                // Each remaining remote photo has the host prefix stripped and is followed by a
                // comma, and then the upload result is appended. Remote "/a.jpg" plus upload
                // result "/n.jpg" gives "/a.jpg,/n.jpg"; with no remote photos, housePhoto is just
                // the upload result.
                StringBuffer buffer = new StringBuffer();
                if (photos.size() > 0) {
                    for (int i = 0; i < photos.size(); i++) {
                        buffer.append(photos.get(i).replace("https://pic.photohost.example", ""));
                        buffer.append(",");
                    }
                }
                buffer.append(uploadedUrls);
                housePhoto = buffer.toString();
                publishHouse();
            }

            @Override
            public void onFailure(int errorNo, String errorMsg) {
                view.hideLoading();
                view.showToast("图片上传失败，请重新上传");
            }

            @Override
            public void onEmpty(String message) {
                view.hideLoading();
                view.showToast("图片上传失败，请重新上传");
            }

            // Unlike the other failure paths, an error shows the server's own message.
            @Override
            public void onError(int errorNo, String errorMsg) {
                view.hideLoading();
                view.showToast(errorMsg);
            }
        });
    }

    /**
     * 发起请求提交出租或出售房产信息
     */
    public void publishHouse() {
        JSONObject data = new JSONObject();
        // Area, floors, price, title and description are read from the view at submit time.
        // housePhoto must already have been built by publish or handleUploadResult.
        putHouseFields(data, view.getArea(), view.getFloor(), view.getTotalFloor(), view.getPrice(), view.getTitle(), view.getDescription());
        DataResponseCallback<Object> rc = new DataResponseCallback<Object>() {
            @Override
            public void onDataLoaded(Object o, String message) {
                Log.e("HHSJHHSJ","房屋发布onSuccess");
                view.showToast("发布成功！");
                // On success, the activity for this action opens with extra type 1 and the
                // SINGLE_TOP flag, and this page closes.
                Intent intent = new Intent("com.ganglian.uhome.action.C_LEASE_EXAMINE_V3");
                intent.putExtra("type", 1);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                view.getActivity().startActivity(intent);
                view.getActivity().finish();
            }

            @Override
            public void onError(int code, String message) {
                Log.e("HHSJHHSJ","房屋发布onFail");
                view.showToast(message + "");
            }

            @Override
            public void preProcess(IRequest request, IResponse response) {
                // The loading indicator is hidden here in preProcess, not in each outcome handler.
                super.preProcess(request, response);
                view.hideLoading();
            }

            @Override
            public void onFailure(int errorNo, String errorMsg) {
                Log.e("HHSJHHSJ","房屋发布onCodeError");
                view.showToast(errorMsg + "");
            }
        };

        // Sales send only the common fields; rentals also add facilities, deposit mode, check-in
        // time and leaseId.
        if (rentalType == 4) {
            model.saveSell(data, rc);
        } else {
            putExtraFields(data, view.getFacilities());

            model.saveLease(data, rc);
        }
    }

    private void putHouseFields(JSONObject data, String area, String floor, String totalFloor, String price, String rentalTitle, String rentalDesc) {
        // A JSONException is only printed, and the request still goes out with whatever fields
        // were put before it.
        try {
            data.put("rentalId", rentalId);
            data.put("rentalType", rentalType + "");
            data.put("communityId", communityId);
            data.put("buildId", buildId);
            data.put("unitId", unitId);
            data.put("houseId", houseId);
            data.put("area", area);
            data.put("room", room);
            data.put("hall", hall);
            data.put("toilet", toilet);
            data.put("floor", floor);
            data.put("totalFloor", totalFloor);
            // These three values are the same for every submission from this page.
            data.put("publisherType", "2");
            data.put("advisoryType", "1");
            data.put("releaseType", "2");
            data.put("price", price);
            data.put("rentalTitle", rentalTitle);
            data.put("rentalDesc", rentalDesc);
            data.put("housePhoto", housePhoto);
            data.put("isElevator", isElevator);
            data.put("decorationLevel", decorationLevel);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void putExtraFields(JSONObject data, String facilities) {
        try {
            // New listings send leaseId "0". Edits read leaseId from houseDetail, so the detail
            // must have loaded before an edit is published.
            data.put("leaseId", TextUtils.isEmpty(rentalId)?"0":houseDetail.leaseId);
            data.put("houseFacility", facilities);
            data.put("depositMode", depositMode);
            data.put("checkInTime", checkInTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



}
