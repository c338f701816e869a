/*
 * One-off guide overlay. It inflates the given layout and fills in its text and image, then sizes
 * and positions the window by type. It shows the window over the anchor after a 250 ms delay and
 * dismisses it on any tap on its content. Types 1 and 3 wrap their content and sit bottom-centre.
 * Type 2 and every other value fill the screen, and type 2 also stretches the text from below the
 * anchor to the screen bottom.
 */
package com.welvaza.baselib.view.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.res3.ViewIds;

import com.welvaza.baselib.utils.ScreenUtils;

public class GuidePopupWindow extends PopupWindow {
    private View guideView;

    public GuidePopupWindow(final Activity activity, final View anchor, int contentViewId, int contentStringId, int contentBgId, final int type) {
        super(activity);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        guideView = inflater.inflate(contentViewId, null);
        ImageView guideImg = (ImageView) guideView.findViewById(ViewIds.guide_img);
        TextView guideContent = (TextView) guideView.findViewById(ViewIds.guide_content);

        // A zero id skips the call, keeping the text or background set in the inflated layout.
        if (contentStringId != 0) {
            guideContent.setText(contentStringId);
        }

        if (contentBgId != 0) {
            guideImg.setBackgroundResource(contentBgId);
        }

        if (type == 2) {
            // Type 2 text height is the screen height minus the anchor's visible bottom minus 8
            // px; a 1920 px screen with an anchor ending at 400 gives 1512. Width -1 is
            // MATCH_PARENT, and the cast requires guide_content's parent to be a LinearLayout.
            Rect frame = new Rect();
            anchor.getGlobalVisibleRect(frame);
            int screenHeight = ScreenUtils.getScreenHeight();

            LinearLayout.LayoutParams guideContentParam = (LinearLayout.LayoutParams) guideContent.getLayoutParams();
            guideContentParam.width = -1;
            guideContentParam.height = screenHeight - frame.bottom - 8;
            guideContent.setLayoutParams(guideContentParam);
        } else if (type == 3) {
            // Type 3 lifts the text by the anchor's visible height, e.g. a bottom margin of 120 px
            // for an anchor spanning 300 to 420.
            Rect frame = new Rect();
            anchor.getGlobalVisibleRect(frame);

            LinearLayout.LayoutParams guideContentParam = (LinearLayout.LayoutParams) guideContent.getLayoutParams();
            guideContentParam.bottomMargin = frame.bottom - frame.top;
            guideContent.setLayoutParams(guideContentParam);
        }

        setContentView(guideView);
        setWidth(type == 1 || type == 3 ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(type == 1 || type == 3 ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT);
        // The activity underneath keeps input focus. With a background set and outside touches
        // enabled, a touch outside the window dismisses it.
        setFocusable(false);
        // The background is fully transparent.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Lets the window be positioned partly outside the screen bounds.
        setClippingEnabled(false);
        setOutsideTouchable(true);
        guideView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // 延迟显示引导
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The no-arg Handler posts to the looper of the thread building the popup, so it
                // must be built on a looper thread such as the main thread. Type 1 and the
                // fallback case are raised by the navigation bar height.
                if (type == 1) {
                    showAtLocation(anchor, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, ScreenUtils.getNavigationBarHeight(activity));
                } else if (type == 2) {
                    showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0);
                } else if (type == 3) {
                    showAtLocation(anchor, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
                } else {
                    showAtLocation(anchor, Gravity.NO_GRAVITY, 0, ScreenUtils.getNavigationBarHeight(activity));
                }
            }
        }, 250);
    }
}
