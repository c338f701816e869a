/*
 * Carries out the template engine's navigation requests by launching screens through implicit
 * intent actions instead of class references, so each target activity must declare the matching
 * action. Five methods start an activity: the multi-photo picker, the camera, the image list
 * viewer, the web page and the house list. Methods given a request code launch with
 * startActivityForResult, so the result comes back to the caller's onActivityResult. For template
 * forms that caller is BaseTemplateActivityV2, which hands the result to the host registered under
 * that request code.
 */
package com.welvaza.worksheet.module.service.base;

import android.app.Activity;
import android.content.Intent;

import com.framework.template.model.TemplateViewInfo;
import com.framework.template.model.init.InitDataM;
import com.framework.template.model.init.InitDataP;
import com.framework.template.model.init.InitDataQ;
import com.framework.template.model.init.InitDataR;
import com.framework.template.model.init.InitDataT;
import com.framework.template.model.other.FileInfo;
import com.framework.template.model.page.GoPageInterface;
import com.framework.template.model.value.AttrValueC;
import com.framework.template.model.value.AttrValueM;
import com.framework.template.model.value.AttrValueR;

import java.util.ArrayList;

public class DefaultGoPage implements GoPageInterface {
    /**
     * 选择照片
     */
    @Override
    public void goIntoSelectMorePhotoActivity(Activity activity, int maxCount, int requestCode) {
        // maxCount is passed as max_select_iv to limit how many images the picker allows. The
        // result arrives under requestCode. For photo and file hosts, BaseTemplateActivityV2 reads
        // "select_iv_list" or "IMAGE_PATH" from the returned data.
        Intent intent = new Intent("com.ganglian.uhome.action.SELECT_MORE_PHOTO");
        intent.putExtra("max_select_iv", maxCount);
        intent.putExtra("add_water_mark", true);//添加水印
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 拍照
     */
    @Override
    public void goIntoCameraActivity(Activity activity, int requestCode) {
        Intent intent = new Intent("com.ganglian.uhome.action.CAPTURE");
        // The extra named requestCode carries a fixed value and is separate from the requestCode
        // argument. The activity result is delivered under the argument, not under the extra.
        intent.putExtra("requestCode", 39321);
        intent.putExtra("add_water_mark", true);//添加水印
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 浏览相册
     */
    @Override
    public void goIntoImageViewerActivity(Activity activity,
                                          ArrayList<String> imgArray, boolean isDelete, int reqCode) {
        Intent intent = new Intent("com.ganglian.uhome.action.IMAGE_LIST_VIEWER");
        // The list travels under "image_list_path", the same key BaseTemplateActivityV2 reads back
        // and passes to ActionTemplateHost.saveValue.
        intent.putExtra("image_list_path", imgArray);
        intent.putExtra("extra_entry_code", "image_b");
        // Only a deletable viewer is started for a result under reqCode. Read-only viewing uses
        // startActivity, so no result comes back.
        if (isDelete) {
            intent.putExtra("extra_is_delete", isDelete);
            activity.startActivityForResult(intent, reqCode);
        } else {
            activity.startActivity(intent);
        }
    }

    /*
     * 打开浏览网页页面
     */
    @Override
    public void goIntoWebActivity(Activity activity, String title, String href) {
        // The title and address go in as params_title and params_url. The page is opened without
        // waiting for a result.
        Intent intent = new Intent("com.ganglian.uhome.action.WEBVIEW_H5");
        intent.putExtra("params_title", title);
        intent.putExtra("params_url", href);
        activity.startActivity(intent);
    }

    @Override
    public void goIntoWarehouseApplyDetailActivity(Activity activity, InitDataT detailInfo, int requestCode) {

    }

    @Override
    public void goIntoContactsActivity(Activity activity, String title, ArrayList<AttrValueC> defaultValueCs, boolean isSingle, TemplateViewInfo currtenView, int requestCode) {

    }

    @Override
    public void goIntoPositionSelectActivity(Activity activity, AttrValueR default_data, int requestCode) {

    }

    @Override
    public void unSimpleUseLocation() {

    }

    @Override
    public void goIntoQrScanActivity(Activity activity, String titleName, String qrCodeHint, int requestCode) {

    }

    @Override
    public void goIntoNewMaterielActivity(Activity activity, boolean isFirst, AttrValueM valueM, int requestCode) {

    }

    @Override
    public void goIntoUseMaterielActivity(Activity activity, boolean isFirst, String code, int requestCode) {

    }

    @Override
    public void goIntoSelectMoreFileActivity(Activity activity, String filePage, int maxCount, InitDataM initDataM, int requestCode) {

    }

    @Override
    public void goIntoPaidServiceActivity(Activity activity, boolean isFirst, AttrValueM valueM, int requestId) {

    }

    @Override
    public void goIntoSignatureActivity(Activity activity, String titleName, String defaultSign, int requestCode) {

    }


    @Override
    public void goIntoDetailActivity(Activity activity, InitDataT initDataT, int requestCode) {

    }

    @Override
    public void getLocationInfo(Activity context, boolean isService) {

    }

    @Override
    public void goIntoLookPostUserActivity(Activity activity, String userId) {

    }

    @Override
    public void goIntoBillingProcessActivity(Activity activity, int houseId) {

    }

    @Override
    public void goIntoHouseList(Activity activity, String param, int requestCode) {
        // param is forwarded unchanged as extra_data1. For "radiohouse" hosts,
        // BaseTemplateActivityV2 expects a HouseInfo back in extra_data1 and turns it into an
        // id/value pair.
        Intent intent = new Intent("com.ganglian.uhome.action.HOUSE_LIST");
        intent.putExtra("extra_data1", param);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void goIntoSearchDeviceActivity(Activity activity, int requestCode) {

    }

    @Override
    public void goIntoPatrolActivity(Activity activity, String id, boolean isNeedCircle) {

    }

    @Override
    public void goIntoDeviceControlActivity(Activity activity, String deviceId, boolean isNeedCircle) {

    }

    @Override
    public void goIntoDeviceDetailActivity(Activity activity, String deviceId) {

    }

    @Override
    public void goIntoRiskListActivity(Activity activity, String id, boolean isNeedCircle) {

    }

    @Override
    public void goIntoReviewScoreDetailActivity(Activity activity, boolean isFromList, Object value, int requestId) {

    }

    @Override
    public void goIntoReviewScoreActivity(Activity activity, boolean isFromList, InitDataQ initDataQ, int requestId) {

    }

    @Override
    public void goIntoOaResourceTimeActivity(Activity activity, String ruleId, String resId, int requestId) {

    }

    @Override
    public void goIntoSelectScoreActivity(Activity activity, boolean isFromList, InitDataR initDataR, int requestId) {

    }

    @Override
    public void goIntoOaResourceListActivity(Activity activity, String id, String storey, String resTypeId, int requestId) {

    }

    @Override
    public void goIntoAssignScoreActivity(Activity activity, boolean isFromList, InitDataR initDataR, int requestId) {

    }

    @Override
    public void goIntoSwitchBusiTypeList(Activity activity, String taskId, ArrayList<InitDataP> typeList, String activityId, int requestId) {

    }

    @Override
    public void goIntoPreviewFileActivity(Activity activity, FileInfo fileInfo) {

    }

    @Override
    public void phone(Activity context, String phone) {

    }

}
