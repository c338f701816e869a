/*
 * Presenter for elevator control: showElevatorList queries the elevator groups of the current
 * user's community and, on error or failure, falls back to the model's cached elevators; both
 * paths replace elevatorList and pass it to the view. refreshElevators creates a DoorOpenPresenter
 * that reports open status to the view, and the lifecycle overrides forward destroy, pause and
 * resume to it. controlElevator sends commands through that controller, so refreshElevators must
 * run first or the command is dropped. selectFloor requests a QR code for an elevator and floor
 * and shows the returned text as a hint.
 */
package com.welvaza.mp.hardware.module.elevator.presenter;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import app.common.device.module.feature.support.DoorSupport;
import app.res.anim.StringIds;
import app.userdata.UserDataStore;
import door.access.DoorOpenPresenter;
import door.status.DoorStatusListener;
import elevator.presenter.ElevatorPresenter;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.raltero.door.status.OpenStatus;
import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.baselib.bean.must.UserInfo;
import com.welvaza.mp.hardware.module.elevator.contract.ElevatorControlPresenterApi;
import com.welvaza.mp.hardware.module.elevator.contract.ElevatorControlViewBase;
import com.welvaza.mp.hardware.module.elevator.model.ElevatorInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ElevatorControlPresenter extends BasePresenter<ElevatorPresenter,ElevatorControlViewBase> implements
        ElevatorControlPresenterApi {

    /**
     * Shared by the network and cached paths; cleared and refilled on each successful load and
     * handed to the view as the same instance.
     */
    private List<ElevatorInfo> elevatorList = new ArrayList<>();
    /**
     * Null until refreshElevators runs; every use checks for null.
     */
    private DoorOpenPresenter elevatorController;

    public ElevatorControlPresenter(ElevatorControlViewBase view) {
        super(view);
    }


    @Override
    protected ElevatorPresenter createModel() {
        return new ElevatorPresenter();
    }



    private void loadLocalElevators(){
        model.loadCachedElevators(new TypedResponseCallback<List<ElevatorInfo>>() {

            @Override
            public void preProcess(IRequest request, IResponse response) {
                // Hides the loading status that showElevatorList left on when its network query
                // did not succeed.
                view.hideLoading();
            }

            @Override
            public void onFailure(int serror, String errorMsg) {

            }

            @Override
            public void onError(int statusCode, String errorMsg) {

            }

            @Override
            public void onEmpty(String errorMsg) {

            }

            @Override
            public void onDataLoaded(List<ElevatorInfo> elevatorInfo) {
                // Cached data replaces the list the same way a network success does.
                elevatorList.clear();
                elevatorList.addAll(elevatorInfo);
                view.showElevators(elevatorList);
            }
        });
    }

    @Override
    public void showElevatorList() {
        view.setStatus(true, StringIds.loading);
        UserInfo user = UserDataStore.getInstance().getUser();
        // With no user, no request is sent, so the loading status set above is hidden again.
        if(user ==null){
            view.hideLoading();
        }
        if(user !=null){
            Map<String,String> map = new HashMap<>();
            map.put("communityId",user.communityId);
            model.queryElevGroupList(map, new TypedResponseCallback<List<ElevatorInfo>>() {
                @Override
                public void onError(int statusCode, String errorMsg) {
                    // Network error or failure falls back to cached elevators, whose callback
                    // hides the loading status.
                    loadLocalElevators();
                }

                @Override
                public void onDataLoaded(List<ElevatorInfo> elevatorInfo) {
                    elevatorList.clear();
                    elevatorList.addAll(elevatorInfo);
                    view.showElevators(elevatorList);
                    view.hideLoading();
                }

                @Override
                public void onFailure(int serror, String errorMsg) {
                    loadLocalElevators();
                }

                @Override
                public void onEmpty(String errorMsg) {
                    // An empty response keeps the previous elevatorList and view contents, only
                    // hiding the loading status.
                    view.hideLoading();
                }
            });
        }
    }

    @Override
    public void refreshElevators() {
        // Each call builds a new controller. The lifecycle forwarding below reaches only the most
        // recently created one, so the previous controller is destroyed first.
        if(elevatorController !=null){
            elevatorController.onDestroy();
        }
        elevatorController = new DoorOpenPresenter(view.getActivity(), false, new DoorStatusListener() {
            @Override
            public void onOpenStatusChanged(OpenStatus status) {
                if(view !=null){
                    view.showOpenStatus(status);
                }
            }
        }, this.view);
        elevatorController.initService();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        super.onDestroy(owner);
        if(elevatorController !=null){
            elevatorController.onDestroy();
        }
    }


    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        super.onPause(owner);
        if(elevatorController !=null){
            elevatorController.onPause();
        }
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        super.onResume(owner);
        if(elevatorController !=null){
            elevatorController.onResume();
        }
    }

    @Override
    public void controlElevator(String control, ElevatorInfo.Elevtor elevators, String name) {
        // When door control is unsupported a notice is shown; when supported but no controller
        // exists yet, the command is dropped without feedback.
        if(DoorSupport.isSupported()){
            if(elevatorController !=null){
                elevatorController.openElevator(control,elevators,name,"88888888");
            }
        }else {
            DoorSupport.showNotSupported();
        }
    }

    @Override
    public void selectFloor(ElevatorInfo.Elevtor.Floors floors, ElevatorInfo.Elevtor elevators) {

        // Body is built from the chosen elevator and floor and sent to the model as a JSON string.
        JSONObject mParams = new JSONObject();
        try {
            mParams.put("elevId",elevators.getElevId());
            mParams.put("floor",floors.getFloor());
            mParams.put("directionFlag",floors.getDirectionFlag());
            model.fetchElevGroupQrCode(mParams.toString(), new TypedResponseCallback() {
                @Override
                public void onFailure(int serror, String errorMsg) {
                    // Every unsuccessful outcome asks the view to show the elevator list again.
                    view.showElevatorList();
                }

                @Override
                public void onError(int statusCode, String errorMsg) {
                    view.showElevatorList();
                }

                @Override
                public void onEmpty(String errorMsg) {
                    view.showElevatorList();
                }

                @Override
                public void onDataLoaded(Object data) {
                    // Expects the model to deliver a String; any other type throws
                    // ClassCastException.
                    showHintMessage((String) data);
                }

                public void showHintMessage(String data){
                    view.showHint(data);
                }
            });
        } catch (JSONException e) {
            // On a JSON error no request is sent and the view is not notified.
            e.printStackTrace();
        }
    }
}
