/*
 * Router service at /door/jump that picks a door screen or notice from the stored user's sign
 * status, user type and door permission and the debug flag. Outcomes are the DOOR_GUIDE screen, a
 * permission confirm dialog, a not-signed message dialog, or a V2 or V3 door list; needShowGuide
 * swaps every dialog for the guide screen.
 */
package com.welvaza.mp.hardware.module.door.Imp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.userdata.UserDataStore;
import app.res.anim.AnimRes;
import app.resources.StringRes;

import com.framework.router.facade.annotation.Route;
import com.welvaza.baselib.bean.must.UserInfo;
import com.welvaza.baselib.config.AppConfig;
import com.welvaza.baselib.router.DoorJumper;
import com.welvaza.baselib.utils.DialogHelper;

@Route(path = "/door/jump")
public class DoorJumperImpl implements DoorJumper {
    @Override
    public void jump(Context context,boolean needShowGuide) {
        UserInfo user = UserDataStore.getInstance().getUser();
        try {
            // Only a signStatus of "1" counts as signed; any other value, including null, leads to
            // the not-signed branch below.
            if ("1".equalsIgnoreCase(user.signStatus)) {
                // In a release build a userType of 5 stops here and never reaches a door list; for
                // example, a release user of type 5 with needShowGuide false gets the permission
                // confirm dialog.
                if (!AppConfig.isDebug() && 5 == user.userType) {
                    if (needShowGuide) {
                        Intent intent = new Intent("com.ganglian.uhome.action.DOOR_GUIDE");
                        context.startActivity(intent);
                        // overridePendingTransition exists only on Activity, so a non-Activity
                        // context opens the screen with the default animation.
                        if (context instanceof Activity) {
                            ((Activity) context).overridePendingTransition(AnimRes.alpha_fade_in, AnimRes.alpha_fade_out);
                        }
                    } else {
                        DialogHelper.showConfirmDialog(context,
                                StringRes.purview_tips,
                                StringRes.cancel,
                                StringRes.call_manager);
                    }
                } else {
                    // Reached in a debug build or by a user type other than 5; only debug builds
                    // check doorAuth, so a debug user with hasPermission true but status 0 still
                    // gets the guide or dialog, while a release user of type 3 falls straight
                    // through to the V2 list.
                    if (AppConfig.isDebug() && (!UserDataStore.getInstance().getUser().doorAuth.hasPermission || UserDataStore.getInstance().getUser().doorAuth.status != 1)) {
                        if (needShowGuide) {
                            Intent intent = new Intent("com.ganglian.uhome.action.DOOR_GUIDE");
                            context.startActivity(intent);
                            if (context instanceof Activity) {
                                ((Activity) context).overridePendingTransition(AnimRes.alpha_fade_in, AnimRes.alpha_fade_out);
                            }
                        } else {
                            DialogHelper.showConfirmDialog(context,
                                    StringRes.purview_tips,
                                    StringRes.cancel,
                                    StringRes.call_manager);
                        }
                    } else {
                        // Debug builds open the V3 door list and release builds the V2 list, both
                        // with the same slide-in transition.
                        if (AppConfig.isDebug()) {
                            Intent intent = new Intent("com.ganglian.uhome.action.OPEN_DOOR_LIST_V3");
                            context.startActivity(intent);
                            if (context instanceof Activity) {
                                ((Activity) context).overridePendingTransition(AnimRes.slide_in_from_bottom, android.R.anim.fade_out);
                            }
                        } else {
                            Intent intent = new Intent("com.ganglian.uhome.action.OPEN_DOOR_LIST_V2");
                            context.startActivity(intent);
                            if (context instanceof Activity) {
                                ((Activity) context).overridePendingTransition(AnimRes.slide_in_from_bottom, android.R.anim.fade_out);
                            }
                        }
                    }
                }
            } else {
                if (needShowGuide) {
                    Intent intent = new Intent("com.ganglian.uhome.action.DOOR_GUIDE");
                    context.startActivity(intent);
                    if (context instanceof Activity) {
                        ((Activity) context).overridePendingTransition(AnimRes.alpha_fade_in, AnimRes.alpha_fade_out);
                    }
                } else {
                    // Unlike the permission dialogs, this one resolves its strings to text first
                    // and passes an empty string and null for its remaining arguments.
                    DialogHelper.showMessageDialog(context,
                            context.getResources().getString(StringRes.community_not_sign_tips),
                            "",
                            context.getResources().getString(StringRes.ok),
                            null);
                }
            }
        } catch (Exception e) {
            // Any exception, such as a null user or an ActivityNotFoundException when no screen
            // answers an action, is printed here and jump returns without showing anything
            // further.
            e.printStackTrace();
        }
    }

    @Override
    public void init(Context context) {

    }
}
