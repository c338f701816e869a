/*
 * Shows one parking-space listing for rent or sale. The constructor reads the listing id and the
 * type from the launching intent. loadDetail fetches the listing and pushes photos, the owner
 * flag, the release-type flag and the fields to the view, keeping the advisory number and the
 * detail for call and share. Before that fetch succeeds, the number is an empty string and the
 * detail is null, so share does nothing.
 */
package com.welvaza.mp.business.rentsale.psdetail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.alrenix.api.SpaceApi;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.permission.PermissionCallback;
import com.framework.permission.PermissionRequest;
import com.framework.view.dialog.callback.DialogCallback;
import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.mp.business.alrenix.model.ParkingSpaceDetail;
import app.userdata.UserDataStore;

import java.util.Arrays;
import java.util.HashMap;

public class PsDetailPresenterImpl extends BasePresenter<SpaceApi, PsDetailCallback> implements IPsDetailPresenter {
    
    // 5: rent, 6: sale
    private int type = 5;
    
    private String rentalId;
    
    private int advisoryType;
    
    private String advisoryTel = "";
    
    private ParkingSpaceDetail detail;
    
    public PsDetailPresenterImpl(PsDetailCallback view) {
        super(view);
        Intent intent = this.view.getActivity().getIntent();
        // Type 5 is rent and 6 is sale, with 5 used when the extra is absent; type and rentalId
        // are set only here, so they stay fixed for this presenter's life.
        type = intent.getIntExtra("type", 5);
        rentalId = intent.getStringExtra("rentalId");
    }
    
    @Override
    public void loadDetail() {
        view.showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("rentalId", rentalId);
        // The rent/sale code (5 or 6) is sent under the key parkingType.
        params.put("parkingType", String.valueOf(type));
        model.queryParkingDetail(params, new TypedResponseCallback<ParkingSpaceDetail>() {
            @Override
            public void preProcess(IRequest request, IResponse response) {
                // preProcess hides the loading indicator, and none of the outcome methods below
                // hide it themselves.
                view.hideLoading();
            }
            
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                view.showContent(false);
            }
            
            @Override
            public void onError(int errorCode, String errorMsg) {
                view.showContent(false);
                // An error closes the screen after the toast; an empty message falls back to a
                // fixed text saying the publisher deleted the data.
                view.showToast(TextUtils.isEmpty(errorMsg) ? "该数据已被发布者删除！" : errorMsg);
                view.getActivity().finish();
            }
            
            @Override
            public void onDataLoaded(ParkingSpaceDetail data) {
                detail = data;
                advisoryType = detail.getAdvisoryType();
                advisoryTel = detail.getAdvisoryTel();
                // Photos arrive as one comma-separated string, so "a.jpg,b.jpg" gives two entries
                // and an empty string gives one empty entry.
                view.showPhotos(Arrays.asList(detail.getParkingPhoto().split(",")));
                // True only when the stored user's id equals the listing's userId.
                view.setIsOwner(UserDataStore.getInstance().getUser().userId.equals(detail.getUserId()));
                // Passes true only when the listing's releaseType is 4.
                view.updateReleaseType(4 == detail.getReleaseType());
                view.showDetail(detail, type);
                view.showContent(true);
            }
            
            @Override
            public void onEmpty(String errorMsg) {
                view.showContent(false);
            }
        });
    }
    
    @Override
    public void call() {
        view.showDialog("确认拨打电话", advisoryTel, null, "拨打", new DialogCallback() {
            @Override
            public void onConfirm() {
                // The view is checked for null before it is used to request permission.
                if (view != null) {
                    PermissionRequest permissionRequest = PermissionRequest.of(view.getActivity());
                    permissionRequest.callPhone();
                    permissionRequest.request(new PermissionCallback() {
                        @SuppressLint("MissingPermission")
                        @Override
                        protected void onSuccess() {
                            // ACTION_CALL dials without showing the dialer, which needs the
                            // call-phone permission requested above; the lint warning is
                            // suppressed because that request runs first.
                            view.getActivity().startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + advisoryTel)));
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
    public void share() {
        if (detail != null) {
            view.share(detail);
        }
    }
    
    @Override
    protected SpaceApi createModel() {
        return new SpaceApi();
    }
    
    @Override
    public void refreshView() {
        // isCallEnabled returns false, so this always passes false; sale mode is on only for type
        // 6.
        view.setCallEnabled(isCallEnabled());
        view.setSaleMode(type == 6);
    }

    private boolean isCallEnabled() {
        return false;
    }
}
