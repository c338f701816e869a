/*
 * Drives sharing of a composed help picture. The base class prepares and composes a bitmap, then
 * calls onPrepare and onComposed. In help-card mode, onComposed wraps the bitmap in a help-card
 * popup with three fixed channels. Otherwise it wraps it in a generic share popup using the
 * channels passed in. Either way, picking a channel reports a share for growth points when a
 * source is set and tracks the event with a channel code. The constructor used must match
 * helpCardMode, because each mode reads fields that only one constructor sets.
 */
package com.welvaza.view.social.module.ugc.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.raltero.analysis.event.BehaviorsEventEnum;
import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.config.ShareChanel;
import com.welvaza.baselib.enums.IntegralBussEnums;
import com.welvaza.baselib.router.ModuleRouter;
import com.welvaza.baselib.router.UpdateGrowthIntegralUtil;
import com.welvaza.baselib.utils.EventTracker;
import com.welvaza.baselib.utils.share.HelpPictureAdapter;
import com.welvaza.baselib.view.redpacket.SharePopup;
import com.welvaza.mp.social.module.ugc.model.HelpCardInfo;
import com.welvaza.mp.social.module.ugc.model.UGCModelInfo;
import com.welvaza.view.social.module.ugc.view.HelpCardSharePopup;
import com.framework.initializer.AppInitializer;

public class HelpCardShareTask extends HelpPictureAdapter {

    /**
     * context
     */
    protected Context context;
    /**
     * Selects the popup type in onComposed and whether onPrepare reports a fallback.
     */
    private boolean helpCardMode;
    
    /**
     * UGCModelInfo
     */
    private UGCModelInfo ugcModelInfo;
    
    /**
     * helpcard
     */
    private HelpCardInfo helpCardInfo;
    
    /**
     * shareChannels
     */
    private ShareChanel[] shareChannels;
    
    /**
     * Receives the finished popup to display, plus the prepare and ready notifications in
     * non-help-card mode.
     */
    private ShareTaskCallback callback;
    
    /**
     * Holds the generic share popup built in non-help-card mode; it stays null in help-card mode.
     */
    private SharePopup shareDialog;
    
    private String shareSource;

    /**
     * onShareFallback and onShareReady are called only in non-help-card mode; showHelpCardPopup is
     * called only in help-card mode.
     */
    public interface ShareTaskCallback{
        void onShareFallback();
        void onShareReady();
        void showShareCard(SharePopup popup);
        void showHelpCardPopup(HelpCardSharePopup popup);
    }
    
    /**
     * Help-card constructor: it leaves ugcModelInfo and shareChannels null, so it needs
     * helpCardMode true.
     */
    public HelpCardShareTask(Context context, HelpPictureInfo info, HelpCardInfo helpCardInfo,
            boolean helpCardMode, ShareTaskCallback callback, BaseView baseView, String shareSource) {
        super(context, info);
        this.helpCardInfo = helpCardInfo;
        this.helpCardMode = helpCardMode;
        this.context = context;
        this.callback = callback;
        this.shareSource = shareSource;
    }

    /**
     * UGC constructor: it leaves helpCardInfo null, so it needs helpCardMode false.
     */
    public HelpCardShareTask(Context context, HelpPictureInfo info, UGCModelInfo ugcModelInfo, ShareChanel[] channels,
            boolean helpCardMode, ShareTaskCallback callback, BaseView baseView, String shareSource) {
        super(context, info);
        this.ugcModelInfo=ugcModelInfo;
        this.shareChannels=channels;
        this.helpCardMode = helpCardMode;
        this.context = context;
        this.callback = callback;
        this.shareSource = shareSource;
    }

    /**
     * Reports a SHARE growth-integral update tagged with shareSource. It skips the update when the
     * source is empty or when no updater is registered with the router.
     */
    private void bindView() {
        if (!TextUtils.isEmpty(shareSource)) {
            UpdateGrowthIntegralUtil util = ModuleRouter.getUpdateGrowthIntegralUtil();
            if (util != null) {
                util.updateGrowthIntegral(context,
                        IntegralBussEnums.SHARE.value(), shareSource);
            }
        }
    }

    @Override
    protected void onPrepare() {
        if(!helpCardMode){
            callback.onShareFallback();
        }
    }

    /**
     * Maps a channel to its tracking code: WeChat 1, PYQ 2, QQ 4. Any other channel gives an empty
     * string.
     */
    private String channelCode(ShareChanel chanel) {
        String code = "";
        if (ShareChanel.SHARE_CHANEL_WEICHAT == chanel) {
            code = "1";
        } else if (ShareChanel.SHARE_CHANEL_PYQ == chanel) {
            code = "2";
        } else if (ShareChanel.SHARE_CHANEL_QQ == chanel) {
            code = "4";
        }
        return code;
    }

    @Override
    protected void onComposed(Bitmap bitmap) {
        // The help-card popup always offers WeChat, PYQ and QQ and ignores shareChannels. Its URL
        // builder returns the image URL unchanged.
        if(helpCardMode){
            HelpCardSharePopup helpCardSharePopup=new HelpCardSharePopup(context, helpCardInfo, 
                    new ShareChanel[] { ShareChanel.SHARE_CHANEL_WEICHAT, ShareChanel.SHARE_CHANEL_PYQ, ShareChanel.SHARE_CHANEL_QQ }, bitmap,
                    new com.welvaza.baselib.view.redpacket.ShareCallback() {
                        @Override
                        public void onChannelSelected(ShareChanel chanel) {
                            bindView();
                            EventTracker.track(context, BehaviorsEventEnum.SHARE_HELP,helpCardInfo.quizId,helpCardInfo.content,"1",channelCode(chanel));
                        }

                        @Override
                        public String buildShareUrl(String imageUrl, ShareChanel chanel) {
                            return imageUrl;
                        }
                    });
            callback.showHelpCardPopup(helpCardSharePopup);
        }else{
            // The caller is told the share is ready before the popup is built and handed over
            // through showShareCard.
            callback.onShareReady();
            
            shareDialog = new SharePopup(context, bitmap, shareChannels,
                    new com.welvaza.baselib.view.redpacket.ShareCallback() {
                        @Override
                        public void onChannelSelected(ShareChanel chanel) {
                            bindView();
                            // The tracking here uses the application context from AppInitializer
                            // rather than the task's context, and it reads ugcModelInfo, which
                            // only the UGC constructor sets.
                            EventTracker.track(AppInitializer.getContext(), BehaviorsEventEnum.SHARE_HELP,ugcModelInfo.objId,ugcModelInfo.content,"1",channelCode(chanel));
                        }

                        @Override
                        public String buildShareUrl(String imageUrl,ShareChanel chanel) {
                            return imageUrl;
                        }
                    });
            callback.showShareCard(shareDialog);
        }
    }

}
