/*
 * Shows a full-screen advert image with a tappable skip countdown. The constructor inflates the
 * layout, loads the image, shows the popup at once and schedules the first one-second tick. Each
 * tick decrements the count and re-posts itself until the count drops below zero, which dismisses
 * the popup. Tapping the countdown skips the advert. Tapping the image dismisses the popup and
 * routes the AdvertInfo stored on it through AdvertActionRouter.
 */
package app.advert.action;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.res3.DrawableIds;
import app.res3.LayoutRes;
import app.res3.ViewIds;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.welvaza.baselib.bean.advert.AdvertInfo;

/**
 * 开屏广告
 */

public class AdvertFullScreenPopup extends PopupWindow {
    private ImageView advertImage;
    private TextView timeText;
    /**
     * Seconds left to display. With a show time of 3, the text reads 3, 2, 1, 0 and then -1, and
     * the popup closes on that fifth value about four seconds after showing.
     */
    private int countdown;

    public AdvertFullScreenPopup(final Context context, AdvertInfo advertInfo, View address) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mMenuView = inflater.inflate(LayoutRes.advert_full_screen, null);
        advertImage = (ImageView) mMenuView.findViewById(ViewIds.advert_img);
        timeText = (TextView) mMenuView.findViewById(ViewIds.advert_time);


        // The advert's image path is appended to a fixed host with no separator added.
        String imageUrl = "https://pic.cdn.example" + advertInfo.getImageUrl();
        ImageLoaderFacade.loadWithPlaceholderSized(context,advertImage, (Object)imageUrl, DrawableIds.pic_default_720x360);
        countdown = advertInfo.getShowSeconds();
        updateCountdownText();

        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setBackgroundDrawable(null);
        // The popup is shown from inside the constructor, so constructing it displays it; address
        // is the view it is anchored to.
        showAtLocation(address, Gravity.FILL_VERTICAL, 0, 0);
        // The first tick comes one second after showing and uses what 1, the only message the
        // handler acts on.
        timerHandler.sendEmptyMessageDelayed(1, 1000);


        // This changes the caller's AdvertInfo object before the object is stored as the image's
        // tag.
        advertInfo.setCategoryId(1);
        // The click listener reads this tag back with the same key. The tag holds the object set
        // just above, so the checks on it pass.
        advertImage.setTag(ViewIds.advert_img, advertInfo);

        timeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Removing the pending tick keeps the handler from updating or dismissing again
                // after a skip.
                timerHandler.removeMessages(1);
                AdvertFullScreenPopup.this.dismiss();
            }
        });

        advertImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                timerHandler.removeMessages(1);
                AdvertFullScreenPopup.this.dismiss();
                Object tag = view.getTag(ViewIds.advert_img);
                if (tag != null && tag instanceof AdvertInfo) {
                    AdvertInfo info = (AdvertInfo) tag;
                    AdvertActionRouter.routeAction(context, info.getActionType(), info.getActionCode(), info.getJumpParam(), info.getAdvTitle());
                }

            }
        });
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the popup, so ticks
     * run on that thread.
     */
    Handler timerHandler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            if (1 == msg.what) {
                try {
                    countdown--;
                    updateCountdownText();
                    if(countdown <0){
                        AdvertFullScreenPopup.this.dismiss();
                        return;
                    }

                    // Each tick schedules the next one. If anything in the try throws, the empty
                    // catch swallows it and no further tick is posted, so the popup stays until
                    // tapped.
                    Message msgTimer = new Message();
                    msgTimer.what = 1;
                    this.sendMessageDelayed(msgTimer, 1000);
                } catch (Exception e) {
                }
            }
        }
    };

    private void updateCountdownText(){
        // "跳过" takes indices 0 to 1 and the newline index 2, followed by the digits and "s".
        String text = "跳过\n" + countdown + "s";
        Spannable spannable = new SpannableString(text);


        String timeStr = ""+countdown;
        int lenNum = timeStr.length();
        //设置字号

        spannable.setSpan(new AbsoluteSizeSpan(30), 0, 2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The end index is lenNum+4, which is exactly the text length. For countdown 5 the text
        // "跳过\n5s" has 5 characters and this span covers 2 to 5. For -1 it covers 2 to 6.
        spannable.setSpan(new AbsoluteSizeSpan(24), 2, lenNum+2+2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        timeText.setText(spannable);
    }
}
