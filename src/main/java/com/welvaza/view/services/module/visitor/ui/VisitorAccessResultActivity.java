/*
 * Shows a visitor pass received through the launching intent and lets the user share it.
 * initContentView binds the header views and fills the count, the dates and the pass QR image from
 * the VisitorAccessInfo extra, then builds the door list. The share button creates one SharePopup
 * on first use, choosing a mini-program share or a web-link share from the login state, and reuses
 * that popup on later taps. The popup is the only state kept across clicks, and onDestroy
 * dismisses it.
 */
package com.welvaza.view.services.module.visitor.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.lib.login.LoginState;
import app.view.ids.DimenIds;
import app.res5.DrawableRes2;
import app.res5.IdRes2;
import app.res3.LayoutRes;
import app.res5.StringRes2;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.config.AppConfig;
import com.welvaza.baselib.config.ShareChanel;
import com.welvaza.baselib.view.redpacket.SharePopup;
import com.welvaza.mp.services.visitor.model.DoorInfo;
import com.welvaza.mp.services.visitor.model.VisitorAccessInfo;

import java.util.List;

public class VisitorAccessResultActivity extends BaseActivity implements View.OnClickListener {

    private ImageView qrCodeImage;
    private TextView numView;
    private TextView visitorDateView;
    private TextView effectiveDateView;
    private VisitorAccessInfo accessInfo;
    private LinearLayout doorLayout;

    private LinearLayout qrcodeLayout;
    private SharePopup shareDialog;

    /**
     * Title, description, thumbnail and page path used only by the web-link share branch; the
     * mini-program branch takes its texts from string resources instead.
     */
    private String shareTitle = "访客通行证";
    private String shareDesc = "请在进入时，出示此通行证给门岗。";
    private String shareImageUrl = "https://pic.example/picture/share/img_share_pass_g@2x.png";
    private String shareH5Path = "h5/passport/index.html";
    /**
     * Compared with each DoorInfo.doorType; a door whose type equals this value takes the QR-code
     * branch of loadDoorList.
     */
    private int doorType = 3;

    /**
     * Adds one text row to doorLayout per door name, so it must run after doorLayout and
     * qrcodeLayout are assigned. A null or empty door list hides both the door layout and the
     * num_layout row. A door whose type equals doorType shows the QR layout, has its
     * comma-separated name split into one row per part ("Gate A,Gate B" gives two rows), and has
     * its qrCodeUrl loaded into the door_code image. Any other door gets a single row with its
     * full name.
     */
    private void loadDoorList(){
        List<DoorInfo> doorInfos = accessInfo.doorList;
        if (doorInfos == null || doorInfos.size() == 0){
            doorLayout.setVisibility(View.GONE);
            findViewById(IdRes2.num_layout).setVisibility(View.GONE);
        } else {
            doorLayout.setVisibility(View.VISIBLE);
            for (int i=0;i<doorInfos.size();i++){
                DoorInfo doorInfo = doorInfos.get(i);
                // Padding is set on the left, top and right only, so stacked rows are spaced by
                // their top padding.
                int padding = getResources().getDimensionPixelSize(DimenIds.x30);
                //二维码门禁
                if (!TextUtils.isEmpty(String.valueOf(doorInfo.doorType)) && doorInfo.doorType == doorType){
                    qrcodeLayout.setVisibility(View.VISIBLE);
                    String[] doorNames = doorInfo.doorName.split(",");
                    for (int k=0;k<doorNames.length;k++){
                        ImageView qrCodeView = (ImageView) findViewById(IdRes2.door_code);
                        if (!TextUtils.isEmpty(doorInfo.qrCodeUrl))
                            ImageLoaderFacade.loadWithPlaceholderSized(this,qrCodeView,doorInfo.qrCodeUrl,DrawableRes2.service_icon_default);
                        TextView textView = (TextView) LayoutInflater.from(this).inflate(LayoutRes.visitor_door_list_item,null);
                        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        textView.setPadding(padding,padding,padding,0);
                        textView.setLayoutParams(layoutParams);
                        textView.setText(doorNames[k]);
                        doorLayout.addView(textView);
                    }
                } else {
                    TextView textView = (TextView) LayoutInflater.from(this).inflate(LayoutRes.visitor_door_list_item,null);
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    textView.setPadding(padding,padding,padding,0);
                    textView.setLayoutParams(layoutParams);
                    textView.setText(doorInfo.doorName);
                    doorLayout.addView(textView);
                }
            }
        }

    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        super.initContentView(savedInstanceState);
        Button lButton = (Button) findViewById(IdRes2.LButton);
        lButton.setText(StringRes2.visitor_result_title);
        lButton.setOnClickListener(this);
        ((Button)findViewById(IdRes2.btn_share)).setOnClickListener(this);

        qrCodeImage = (ImageView) findViewById(IdRes2.qr_code_image);
        numView = (TextView) findViewById(IdRes2.num);
        visitorDateView = (TextView) findViewById(IdRes2.visitor_date);
        effectiveDateView = (TextView) findViewById(IdRes2.effective_date);
        // The pass arrives as a serializable extra under "extra_data1", and every field read below
        // depends on it.
        accessInfo = (VisitorAccessInfo) getIntent().getExtras().get("extra_data1");
        numView.setText(accessInfo.allowableNum+" ");
        visitorDateView.setText(getString(StringRes2.visitor_date,accessInfo.vistDate));
        effectiveDateView.setText(getString(StringRes2.effective_date,accessInfo.effectiveStr));
        // The image is requested only when a QR URL is present.
        if (!TextUtils.isEmpty(accessInfo.qcodeUrl))
            ImageLoaderFacade.loadWithPlaceholderSized(this,qrCodeImage,accessInfo.qcodeUrl,DrawableRes2.service_icon_default);
        // These two layouts are looked up before loadDoorList because that method writes into
        // them.
        doorLayout = (LinearLayout) findViewById(IdRes2.door_layout);
        qrcodeLayout = (LinearLayout) findViewById(IdRes2.qrcode_layout);
        loadDoorList();
    }


    @Override
    protected int getLayoutId() {
        return LayoutRes.visitor_access_result;
    }


    /**
     * LButton closes the screen. btn_share builds the popup on first use and then shows it at the
     * bottom of the visitor_result view.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes2.LButton) {
            finish();

        } else if (id == IdRes2.btn_share) {  //分享
            if (shareDialog == null){
                // Mini-program share: the page path carries shareCode, organId and the platform
                // codes, a second path with only shareCode and organId is passed as well, and only
                // the mini-program channel is offered.
                if (LoginState.isMiniProgramShare()){
                    String path = "pages/opendoor/opendoor?shareCode=" + accessInfo.shareCode
                            + "&organId=" + accessInfo.organId
                            + "&app_platform_code=GANGLIAN&company_platform_code=GANGLIAN";
                    shareDialog = new SharePopup(this, getString(StringRes2.visitor_title), getString(StringRes2.share_des), path, "",
                            "pages/opendoor/opendoor?shareCode=" + accessInfo.shareCode
                                    + "&organId=" + accessInfo.organId,
                            DrawableRes2.thumbdata, String.valueOf(0), "MINI_PROGRAM_ORIGINAL_ID", new ShareChanel[]{ShareChanel.SHARE_MINI_PROGRAM}, null);
                } else {
                    // Web share: the link is built from AppConfig.baseUrl plus shareH5Path and the
                    // same query. It is stored on accessInfo.shareUrl, embedded in the share text,
                    // and offered on two channels.
                    accessInfo.shareUrl = AppConfig.baseUrl + shareH5Path
                            + "?shareCode=" + accessInfo.shareCode + "&organId=" + accessInfo.organId + "&app_platform_code=GANGLIAN&company_platform_code=GANGLIAN";
                    ShareChanel[] shareChanels = new ShareChanel[]{ShareChanel.SHARE_CHANEL_WEICHAT,ShareChanel.SHARE_CHANEL_QQ};
                    shareDialog = new SharePopup(this, shareTitle, shareDesc, shareImageUrl, accessInfo.shareUrl,
                            "您的访客通行证："+accessInfo.shareUrl
                                    +"，请在进入时，出示此通行证给门岗。【"+getString(StringRes2.app_name)+"】",shareChanels, null);
                }
            }

            // Showing only when not already visible avoids stacking the popup, and the isFinishing
            // check keeps it from being attached to a closing activity.
            if (!shareDialog.isShowing() && !isFinishing()) {
                shareDialog.showAtLocation((View) findViewById(IdRes2.visitor_result), Gravity.BOTTOM, 0, 0);
            }
        }
    }


    /**
     * Dismisses an open popup before teardown so its window is not left attached to a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
        super.onDestroy();
    }

}
