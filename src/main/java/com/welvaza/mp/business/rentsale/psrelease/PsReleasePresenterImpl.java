/*
 * Drives the form for publishing or editing a parking-space listing for rent (5) or sale (6). init
 * must run first: it reads the listing id and type from the intent, picks the layout and shows the
 * user's address. loadData then fetches the deposit-mode and parking-type dictionaries and, when
 * an id is present, the existing listing to pre-fill the form. The view reports choices back
 * through setParkingType and setDepositMode. submit validates the form, uploads any new local
 * images, joins all image paths into one comma string and posts the listing as JSON, and on
 * success opens another screen and closes this one.
 */
package com.welvaza.mp.business.rentsale.psrelease;

import android.content.Intent;
import android.text.TextUtils;

import app.alrenix.api.DictApi;
import app.alrenix.util.FormatUtils;
import app.main.business.rentsale.Constants;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.DataResponseCallback;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.baselib.bean.must.ImageInfo;
import com.welvaza.baselib.bean.must.UserInfo;
import com.welvaza.mp.business.alrenix.model.DictModel;
import com.welvaza.mp.business.alrenix.model.ParkingSpaceDetail;
import app.userdata.UserDataStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PsReleasePresenterImpl extends BasePresenter<DictApi, PsReleaseView> implements IPsReleasePresenter {
    
    /**
     * Filled by loadDictionaries with entries of type parkingDeposit; getDepositModes hands out
     * this same list object, so entries added after the call still show up for the caller.
     */
    private List<DictModel> depositModes = new ArrayList<>();
    
    private List<DictModel> parkingTypes = new ArrayList<>();
    
    // 5: rent, 6: sale
    private int rentalType;
    
    private String communityId;
    
    /**
     * Stays empty until setDepositMode or an edit load sets it, and an empty value stops a rent
     * submission in validateInput.
     */
    private String depositMode = "";
    
    /**
     * Dictionary id from setParkingType or from the loaded listing; while it is null or empty,
     * validation fails at the first check.
     */
    private String parkingType;
    
    private String rentalId;
    
    /**
     * Comma-separated path string returned by the image upload; it is appended last when photos is
     * built.
     */
    private String uploadedPhoto = "";
    
    /**
     * Stays null for a new listing; set only when loadDetail succeeds.
     */
    private ParkingSpaceDetail detail;
    
    /**
     * Value sent as parkingPhoto; rebuilt in startSubmit or handleUploadResult before each post.
     */
    private String photos = "";
    
    public PsReleasePresenterImpl(PsReleaseView view) {
        super(view);
    }
    
    /**
     * Checks run in order and stop at the first failure, each with its own toast. The price
     * options and the deposit mode are checked only for rent (5), and the sale price only for sale
     * (6). Title and description are trimmed, so text of only spaces fails. Numeric inputs must
     * pass FormatUtils.isValidPrice as well as being non-empty.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(parkingType)) {
            view.showToast("请选择车位类型");
            return false;
        }
        
        if (TextUtils.isEmpty(view.getArea())) {
            view.showToast("请输入面积");
            return false;
        }
        
        if (!TextUtils.isEmpty(view.getArea()) && !FormatUtils.isValidPrice(view.getArea())) {
            view.showToast("请输入面积");
            return false;
        }
        
        if (rentalType == 5 && view.isNoOptionChecked()) {
            view.showToast("请输入租金");
            return false;
        }
        
        if (rentalType == 5 && view.isOptionOneChecked() && TextUtils.isEmpty(view.getOptionOnePrice())) {
            view.showToast("请输入租金");
            return false;
        }
        
        if (rentalType == 5 && view.isOptionOneChecked() && !TextUtils.isEmpty(view.getOptionOnePrice()) && !FormatUtils.isValidPrice(view.getOptionOnePrice())) {
            view.showToast("请输入租金");
            return false;
        }
        
        if (rentalType == 5 && view.isOptionTwoChecked() && TextUtils.isEmpty(view.getOptionTwoPrice())) {
            view.showToast("请输入租金");
            return false;
        }
        
        if (rentalType == 5 && view.isOptionTwoChecked() && !TextUtils.isEmpty(view.getOptionTwoPrice()) && !FormatUtils.isValidPrice(view.getOptionTwoPrice())) {
            view.showToast("请输入租金");
            return false;
        }
        
        if (rentalType == 5 && TextUtils.isEmpty(depositMode)) {
            view.showToast("请选择押金模式");
            return false;
        }
        if (rentalType == 6 && TextUtils.isEmpty(view.getSalePrice())) {
            view.showToast("请输入售价");
            return false;
        }
        
        if (rentalType == 6 && !TextUtils.isEmpty(view.getSalePrice()) && !FormatUtils.isValidPrice(view.getSalePrice())) {
            view.showToast("请输入售价");
            return false;
        }
        
        if (TextUtils.isEmpty(view.getTitle().trim())) {
            view.showToast("请输入标题");
            return false;
        }
        
        if (TextUtils.isEmpty(view.getDescription().trim())) {
            view.showToast("请填写详细描述");
            return false;
        }
        
        // At least one image is needed, counting the view's whole image list.
        if (view.getImages().size() == 0) {
            view.showToast("请上传车位图片");
            return false;
        }
        
        return true;
    }
    
    /**
     * Copies the loaded listing's deposit mode, rental type, parking type and photo string into
     * the fields that buildParams sends. Numbers become strings by concatenation, so a parking
     * type of 3 becomes "3".
     */
    private void fillFromDetail() {
        if (4 != rentalType) {
            depositMode = detail.getDepositMode() + "";
        }
        
        // From here on, submit uses the listing's own rentalType instead of the intent's value.
        rentalType = detail.getRentalType();
        parkingType = detail.getParkingType() + "";
        photos = detail.getParkingPhoto();
    }
    
    /**
     * Requests both dictionary types at once by joining their names with a comma. Each returned
     * entry is sorted into depositModes or parkingTypes by its type, and entries of any other type
     * are dropped. Entries are added to the existing lists without clearing them. A failed or
     * empty response leaves the lists as they were.
     */
    private void loadDictionaries() {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "parkingDeposit,parkingType");
        model.queryDicts(map, new TypedResponseCallback<List<DictModel>>() {
            @Override
            public void onDataLoaded(List<DictModel> result) {
                if (result != null && result.size() > 0) {
                    for (DictModel model : result) {
                        if ("parkingDeposit".equals(model.type)) {
                            depositModes.add(model);
                        }
                        else if ("parkingType".equals(model.type)) {
                            parkingTypes.add(model);
                        }
                    }
                }
            }
            
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                
            }
            
            @Override
            public void onEmpty(String errorMsg) {
                
            }
            
            @Override
            public void onError(int errorCode, String errorMsg) {
                
            }
        });
        
    }
    
    private void showPhotos() {
        // Each comma-separated path becomes one ImageInfo built with 2 and the path; split returns
        // at least one element, even for an empty string.
        String[] uploadedPhotos = detail.getParkingPhoto().split(",");
        if (uploadedPhotos.length > 0) {
            ArrayList<ImageInfo> imageInfos = new ArrayList<>();
            for (String uploadedPhoto : uploadedPhotos) {
                ImageInfo imageInfo = new ImageInfo(2, uploadedPhoto);
                imageInfos.add(imageInfo);
            }
            view.showImages(imageInfos);
        }
    }
    
    /**
     * Sends only the id, with no parking type. On success the view is filled first, using the
     * intent's rentalType, then the photos are shown, then the fields are copied. Any failure is
     * ignored and the form stays empty.
     */
    private void loadDetail(String rentalId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("rentalId", rentalId);
        model.queryParkingDetail(map, new TypedResponseCallback<ParkingSpaceDetail>() {
            @Override
            public void onDataLoaded(ParkingSpaceDetail result) {
                detail = result;
                view.showDetail(detail, rentalType);
                showPhotos();
                fillFromDetail();
            }
            
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                
            }
            
            @Override
            public void onEmpty(String errorMsg) {
                
            }
            
            @Override
            public void onError(int errorCode, String errorMsg) {
                
            }
        });
        
    }
    
    @Override
    public void setParkingType(String id) {
        parkingType = id;
    }
    
    @Override
    public void submit() {
        if (validateInput()) {
            startSubmit();
        }
    }
    
    /**
     * photos must already hold the final path string, because buildParams reads it as is.
     * preProcess hides the loading that startSubmit showed.
     */
    private void submitRelease() {
        JSONObject object = new JSONObject();
        buildParams(object);
        model.submitParking(object, new DataResponseCallback<Object>() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                view.showToast("提交失败，请稍后重试！");
            }
            
            @Override
            public void onError(int errorCode, String errorMsg) {
                view.showToast("提交失败，请稍后重试！");
            }
            
            @Override
            public void preProcess(IRequest request, IResponse response) {
                view.hideLoading();
            }
            
            @Override
            public void onDataLoaded(Object data, String errorMsg) {
                view.showToast("发布成功！");
                Intent intent = new Intent();
                intent.setAction("com.ganglian.uhome.action.C_LEASE_EXAMINE_V3");
                // A fixed custom action with extra type 2 opens the next screen; SINGLE_TOP reuses
                // that activity if it is already on top of its task.
                intent.putExtra("type", 2);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                view.getActivity().startActivity(intent);
                view.getActivity().finish();
            }
        });
    }
    
    @Override
    public List<DictModel> getParkingTypes() {
        return parkingTypes;
    }
    
    private void startSubmit() {
        // Loading is hidden later by submitRelease's preProcess or by an upload failure handler.
        view.initLoading(false, Constants.creating);
        view.showLoading();
        // local images still need uploading before the release is submitted
        List<String> uploadedPhotos = view.getLocalImages();
        // With no new local images, the listing is submitted at once with the remote images
        // still shown in the view.
        if (uploadedPhotos.size() > 0) {
            uploadImages(uploadedPhotos);
        }
        else {
            // Remote URLs are joined with commas and the image host prefix is removed, so
            // host/a.jpg and host/b.jpg become "/a.jpg,/b.jpg".
            photos = TextUtils.join(",", view.getRemoteImages()).replace("https://pic.vendor.example", "");
            submitRelease();
        }
    }
    
    private void uploadImages(List<String> uploadedPhotos) {
        // All local images go out in one call. Every failure path hides loading and shows a toast
        // without posting, so the user can press submit again.
        model.uploadImages(uploadedPhotos, new TypedResponseCallback<String>() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                view.hideLoading();
                view.showToast(errorMsg);
            }
            
            @Override
            public void onEmpty(String errorMsg) {
                view.hideLoading();
                view.showToast("图片上传失败，请重新上传");
            }
            
            @Override
            public void onError(int errorCode, String errorMsg) {
                view.hideLoading();
                view.showToast("图片上传失败，请重新上传");
            }
            
            @Override
            public void onDataLoaded(String data) {
                handleUploadResult(data);
            }
            
            public void handleUploadResult(String data) {
                // A null upload result stops after the toast without submitting.
                if (data == null) {
                    view.hideLoading();
                    view.showToast("图片上传失败，请重新上传");
                    return;
                }
                else {
                    uploadedPhoto = data;
                }
                
                // already uploaded images are sent as paths relative to the image host
                List<String> uploadedPhotos = view.getRemoteImages();
                StringBuffer sb = new StringBuffer();
                if (uploadedPhotos.size() > 0) {
                    // Each remote path is followed by a comma so the upload result can be appended
                    // directly: remote /a.jpg plus result r gives "/a.jpg," + r.
                    for (int i = 0; i < uploadedPhotos.size(); i++) {
                        String s = uploadedPhotos.get(i).replace("https://pic.vendor.example", "");
                        sb.append(s);
                        sb.append(",");
                    }
                }
                photos = sb.append(uploadedPhoto).toString();
                submitRelease();
            }
        });
    }
    
    @Override
    protected DictApi createModel() {
        return new DictApi();
    }
    
    /**
     * Sets rentalId, rentalType and communityId, which loadData and buildParams need, so it must
     * run before them. Types other than 5 and 6 show neither layout.
     */
    @Override
    public void init() {
        Intent intent = view.getActivity().getIntent();
        rentalId = intent.getStringExtra("id");
        rentalType = intent.getIntExtra("type", 5);
        if (rentalType == 5) {
            view.showRentLayout();
        }
        else if (rentalType == 6) {
            view.showSaleLayout();
        }
        UserInfo userInfo = UserDataStore.getInstance().getUser();
        communityId = userInfo.communityId;
        // Region, community and room names are joined with no separator.
        view.showAddress(userInfo.regionName + userInfo.communityName + userInfo.roomName);
    }
    
    @Override
    public void loadData() {
        // The dictionaries always load; the existing listing loads only when the intent carried an
        // id.
        loadDictionaries();
        if (!TextUtils.isEmpty(rentalId)) {
            loadDetail(rentalId);
        }
    }
    
    @Override
    public List<DictModel> getDepositModes() {
        return depositModes;
    }
    
    /**
     * Puts every value as a string. For rent it adds the deposit mode and a depositOption of "1"
     * when option one is checked, else "2", with that option's price. Any other type sends the
     * sale price instead. publisherType, advisoryType and releaseType are fixed at "2", "1" and
     * "2". A JSONException stops filling, and submitRelease still posts the partly filled object.
     */
    private void buildParams(JSONObject object) {
        try {
            // A new listing sends "0"; an edit sends the id from the intent.
            object.put("rentalId", TextUtils.isEmpty(rentalId) ? "0" : rentalId);
            object.put("communityId", communityId);
            object.put("rentalType", rentalType + "");
            object.put("parkingType", parkingType);
            object.put("area", view.getArea());
            if (rentalType == 5) {
                object.put("depositMode", depositMode);
                boolean p = view.isOptionOneChecked();
                object.put("depositOption", p ? "1" : "2");
                object.put("price", p ? view.getOptionOnePrice() : view.getOptionTwoPrice());
            }
            else {
                object.put("price", view.getSalePrice());
            }
            object.put("rentalTitle", view.getTitle());
            object.put("rentalDesc", view.getDescription());
            object.put("publisherType", "2");
            object.put("advisoryType", "1");
            object.put("releaseType", "2");
            object.put("parkingPhoto", photos);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public void setDepositMode(String mode) {
        depositMode = mode;
    }
}
