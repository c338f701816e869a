/*
 * Declares the navigation and device actions that the template model asks its host to carry out,
 * such as opening signature, photo, file, scan, contact, score and resource screens, dialing a
 * number and getting a location. Every method returns void, so the interface only sends requests
 * outward, and any outcome has to come back by a route the implementation chooses. All methods but
 * one take the calling Activity first. Most of them also take a caller-chosen request_code int
 * along with their data.
 */
package com.framework.template.model.page;

import android.app.Activity;

import com.framework.template.model.TemplateViewInfo;
import com.framework.template.model.init.InitDataM;
import com.framework.template.model.init.InitDataP;
import com.framework.template.model.init.InitDataQ;
import com.framework.template.model.init.InitDataR;
import com.framework.template.model.init.InitDataT;
import com.framework.template.model.other.FileInfo;
import com.framework.template.model.value.AttrValueC;
import com.framework.template.model.value.AttrValueM;
import com.framework.template.model.value.AttrValueR;

import java.util.ArrayList;

public interface GoPageInterface {

    /**
     * Takes the title and the image guid as plain strings along with a request_code. Nothing here
     * limits either string, so handling null or empty values is up to the implementation.
     */
    void goIntoSignatureActivity(Activity mActivity, String signTitle, String signImgGuid,
                                 int request_code);

    void phone(Activity mActivity, String phoneNum);

    /**
     * Returns nothing. Any location obtained, with or without an address as showAddress asks, must
     * reach the caller by some route other than a return value.
     */
    void getLocationInfo(Activity mActivity, boolean showAddress);

    /**
     * This is the only method with no Activity parameter. An implementation cannot count on a
     * caller context here and must work from state it already holds.
     */
    void unSimpleUseLocation();

    /**
     * Uses the same InitDataT detail type as goIntoWarehouseApplyDetailActivity, so one detail
     * object can be sent to either method.
     */
    void goIntoDetailActivity(Activity mActivity, InitDataT detail, int request_code);

    //多图选择的跳转
    void goIntoSelectMorePhotoActivity(Activity mActivity, int size, int request_code);

    //查看大图
    void goIntoImageViewerActivity(Activity mActivity, ArrayList<String> stringList, boolean
            showSoleBtn, int request_code);

    //照片的跳转
    void goIntoCameraActivity(Activity mActivity, int request_code);

    //多文件选择的跳转
    void goIntoSelectMoreFileActivity(Activity mActivity, String guid, int size, InitDataM m,
                                      int request_code);

    //文件的跳转
    void goIntoPreviewFileActivity(Activity mActivity, FileInfo info);

    /**
     * isAdd and item have the same types as in goIntoPaidServiceActivity, so both requests can be
     * built from one AttrValueM.
     */
    void goIntoNewMaterielActivity(Activity mActivity, boolean isAdd, AttrValueM item, int
            request_code);

    void goIntoUseMaterielActivity(Activity mActivity, boolean isAdd, String storageId, int
            request_code);

    void goIntoQrScanActivity(Activity mActivity, String title, String content, int
            request_code);

    void goIntoHouseList(Activity mActivity, String title, int request_code);

    /**
     * Takes only a title and a canEdit flag, with no request_code, like the device-control and
     * patrol entries. These calls therefore carry no code to tag a request.
     */
    void goIntoRiskListActivity(Activity mActivity, String title, boolean canEdit);

    void goIntoWebActivity(Activity mActivity, String url, String title);

    void goIntoWarehouseApplyDetailActivity(Activity mActivity, InitDataT detail, int request_code);

    /**
     * Passes the whole InitDataP list together with a separate code string. What code refers to
     * within the list is left to the implementation.
     */
    void goIntoSwitchBusiTypeList(Activity mActivity, String title, ArrayList<InitDataP> list,
                                  String code, int request_code);

    void goIntoDeviceControlActivity(Activity mActivity, String title, boolean canEdit);

    void goIntoAssignScoreActivity(Activity mActivity, boolean canEdit, InitDataR item, int request_code);

    void goIntoPatrolActivity(Activity mActivity, String title, boolean canEdit);

    void goIntoSelectScoreActivity(Activity mActivity, boolean canEdit, InitDataR item, int request_code);

    void goIntoReviewScoreActivity(Activity mActivity, boolean canEdit, InitDataQ item, int request_code);
    /**
     * Unlike the typed item in goIntoReviewScoreActivity, item is declared as Object.
     * Implementations get no compile-time type and must check or cast it before using it.
     */
    void goIntoReviewScoreDetailActivity(Activity mActivity, boolean canEdit, Object item, int request_code);

    //联系人/成员选择
    void goIntoContactsActivity(Activity mActivity, String title, ArrayList<AttrValueC>
            checkList, boolean isCommitee, TemplateViewInfo info, int request_code);

    /**
     * startTime and endTime are plain strings, so this contract does not enforce their format.
     */
    void goIntoOaResourceListActivity(Activity mActivity, String title, String startTime, String
            endTime, int request_code);

    void goIntoOaResourceTimeActivity(Activity mActivity, String id, String date, int
            request_code);

    void goIntoPositionSelectActivity(Activity mActivity, AttrValueR item, int request_code);

    void goIntoPaidServiceActivity(Activity mActivity, boolean isAdd, AttrValueM item, int
            request_code);

    void goIntoBillingProcessActivity(Activity mActivity, int request_code);

    void goIntoDeviceDetailActivity(Activity mActivity, String s);

    void goIntoSearchDeviceActivity(Activity mActivity, int request_code);

    void goIntoLookPostUserActivity(Activity mActivity, String postId);
}
