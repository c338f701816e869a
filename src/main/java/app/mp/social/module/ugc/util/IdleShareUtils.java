/*
 * Helpers for idle-item posts: opening the matching publish screen for an item, choosing the
 * options shown in a share panel, and mapping an idle type to a bbs module type. Each helper
 * compares its input string against String.valueOf of an enum's value(). A null or unmatched input
 * therefore falls through to the default branch instead of throwing. The three methods share no
 * state and can be called in any order.
 */
package app.mp.social.module.ugc.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.userdata.UserDataStore;

import com.welvaza.baselib.config.ShareChanel;
import com.welvaza.baselib.enums.BbsBussEnums;
import com.welvaza.baselib.enums.UGCTypeEnums;
import com.welvaza.mp.social.module.idle.enums.IdleStatusEnums;
import com.welvaza.mp.social.module.idle.enums.IdleTypeEnums;
import com.welvaza.mp.social.module.idle.model.IdleVo;

public class IdleShareUtils {
    /**
     * 启动闲置二手
     */
    public static void startIdleActivity(Context activity, IdleVo idleVo, String idleEntrance) {
        // A null item launches nothing.
        if (idleVo == null)
            return;

        // The intent names no component, only an action chosen from idleVo.type, so the system
        // resolves whichever activity declares that action.
        Intent intent = new Intent();
        if (String.valueOf(IdleTypeEnums.SECONDE_HAND.value()).equals(idleVo.type)) {
            intent.setAction("com.ganglian.uhome.action.ADD_SECOND_HAND");
        } else if (String.valueOf(IdleTypeEnums.LEND.value()).equals(idleVo.type)) {
            intent.setAction("com.ganglian.uhome.action.ADD_RENT");
        } else if (String.valueOf(IdleTypeEnums.SMALLBUS.value()).equals(idleVo.type)) {
            intent.setAction("com.ganglian.uhome.action.ADD_SMALL_BUS");
        } else if (String.valueOf(IdleTypeEnums.GIFT.value()).equals(idleVo.type)) {
            intent.setAction("com.ganglian.uhome.action.ADD_GIFT");
        } else {
            // Any type other than the four known ones returns here without starting an activity.
            return;
        }

        intent.putExtra("idle_vo", idleVo);
        intent.putExtra("entrance_type", idleEntrance);

        // The "status" extra is set to "1" only when the item's status equals
        // IdleStatusEnums.IDLE_RENT; otherwise the receiving screen gets no status extra at all.
        if (IdleStatusEnums.IDLE_RENT.value() == idleVo.status) {
            intent.putExtra("status", "1");
        }

        activity.startActivity(intent);
    }

    /**
     * 根据发布者、数据类型和状态获取分享面板的渠道
     */
    public static ShareChanel[] getShareChannels(String createId, String dataType, final String status, boolean showDeleted) {
        // The viewer counts as someone else only when createId is non-empty and differs from the
        // logged-in user's id; a null or empty createId falls through to the owner branches below.
        if (null != createId && !TextUtils.isEmpty(createId) && !(UserDataStore.getInstance().getUser().userId).equals(createId)) {
            //非本人分享
            if (String.valueOf(UGCTypeEnums.TOPIC.value()).equals(dataType)) {
                return new ShareChanel[]{ShareChanel.SHARE_CHANEL_REPORT};
            }
            return new ShareChanel[]{
                    ShareChanel.SHARE_CHANEL_WEICHAT
                    , ShareChanel.SHARE_CHANEL_PYQ
                    , ShareChanel.SHARE_CHANEL_QQ
                    , ShareChanel.SHARE_CHANEL_REPORT
            };
        }

        if (String.valueOf(UGCTypeEnums.IDLE.value()).equals(dataType)) {
            // For an owner's idle item, a status string equal to IDLE_UP adds delete, edit and
            // sellout after the share channels; any other status, including null, adds delete and
            // shelves instead.
            if (String.valueOf(IdleStatusEnums.IDLE_UP.value()).equals(status)) {
                return new ShareChanel[]{
                        ShareChanel.SHARE_CHANEL_WEICHAT
                        , ShareChanel.SHARE_CHANEL_PYQ
                        , ShareChanel.SHARE_CHANEL_QQ
                        , ShareChanel.SHARE_CHANEL_DELETE
                        , ShareChanel.SHARE_CHANEL_EDIT
                        , ShareChanel.SHARE_CHANEL_SELLOUT
                };
            } else {
                return new ShareChanel[]{
                        ShareChanel.SHARE_CHANEL_WEICHAT
                        , ShareChanel.SHARE_CHANEL_PYQ
                        , ShareChanel.SHARE_CHANEL_QQ
                        , ShareChanel.SHARE_CHANEL_DELETE
                        , ShareChanel.SHARE_CHANEL_SHELVES
                };
            }
        } else if (String.valueOf(UGCTypeEnums.TOPIC.value()).equals(dataType)) {
            // An owner's topic offers delete alone, with no share channels.
            return new ShareChanel[]{
                    ShareChanel.SHARE_CHANEL_DELETE};
        }
        // Any other data type, including null, gives the owner the share channels plus delete.
        return new ShareChanel[]{
                ShareChanel.SHARE_CHANEL_WEICHAT
                , ShareChanel.SHARE_CHANEL_PYQ
                , ShareChanel.SHARE_CHANEL_QQ
                , ShareChanel.SHARE_CHANEL_DELETE
        };
    }

    /**
     * 转bbs新的模块类型
     */
    public static int toBbsBussType(String idleType) {
        // Stays 0 for a null or unknown type. For example, the string form of
        // IdleTypeEnums.LEND.value() yields BbsBussEnums.IDLE_LENT.value().
        int type = 0;
        if (String.valueOf(IdleTypeEnums.SECONDE_HAND.value()).equals(idleType)) {
            type = BbsBussEnums.IDLE_SECOND.value();
        } else if (String.valueOf(IdleTypeEnums.LEND.value()).equals(idleType)) {
            type = BbsBussEnums.IDLE_LENT.value();
        } else if (String.valueOf(IdleTypeEnums.SMALLBUS.value()).equals(idleType)) {
            type = BbsBussEnums.SMALBUS.value();
        } else if (String.valueOf(IdleTypeEnums.GIFT.value()).equals(idleType)) {
            type = BbsBussEnums.GIFT.value();
        }
        return type;
    }
}
