/*
 * Shows an advert image in a centered dialog that outside touches do not cancel. The image and the
 * window are both sized to 75% of the screen width, with the height derived through aspectRatio.
 * Tapping the image dismisses the dialog, then routes the tagged AdvertInfo through
 * AdvertActionRouter. The close button only dismisses. The dismiss override sets the advert's
 * category to 1.
 */
package app.advert.action;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import app.res3.DimenRes2;
import app.res3.DrawableIds;
import app.res3.LayoutRes;
import app.res3.ViewIds;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.framework.lib.util.ScreenUtil;
import com.welvaza.baselib.bean.advert.AdvertInfo;

/**
 * 广告弹出框
 */
public class AdvertHalfScreenDialog extends Dialog {
    private Context context;
    private AdvertInfo advert;

    /**
     * This is the height-to-width ratio, about 1.111. On a 1080 px wide screen the width is 810
     * and the height is (int)(810 × 1.111…) = 900.
     */
    private float aspectRatio = 2.0f / 1.8f;

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The dialog is dismissed before routing, so it does not remain on top of the screen
            // being opened.
            if (v.getId() == ViewIds.advert_img) {
                Object tag = v.getTag(ViewIds.advert_img);
                AdvertHalfScreenDialog.this.dismiss();
                if (tag != null && tag instanceof AdvertInfo) {
                    AdvertInfo info = (AdvertInfo) tag;
                    AdvertActionRouter.routeAction(context, info.getActionType(), info.getActionCode(), info.getJumpParam(), info.getAdvTitle());
                }
            } else if (v.getId() == ViewIds.close_advert_pop) {
                AdvertHalfScreenDialog.this.dismiss();
            }
        }
    };

    public AdvertHalfScreenDialog(Context context, int theme, AdvertInfo advert) {
        super(context, theme);
        this.advert = advert;
        this.context = context;
        setCanceledOnTouchOutside(false);
    }

    /**
     * Sets category 1 whenever dismiss runs, whether after an image tap or the close button.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (advert != null) {
            advert.setCategoryId(1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.advert_half_screen);
        ImageView advert_img = (ImageView) findViewById(ViewIds.advert_img);

        // Uses the same calculation as show(), so the image matches the window size exactly.
        int imgWidth = (int) ((float) ScreenUtil.getScreenWidth() * 0.75f);
        advert_img.getLayoutParams().height = (int) (imgWidth * aspectRatio);
        advert_img.getLayoutParams().width = imgWidth;

        ImageView close_advert_pop = (ImageView) findViewById(ViewIds.close_advert_pop);
        close_advert_pop.setOnClickListener(clickListener);
        advert_img.setOnClickListener(clickListener);
        // The click listener reads the advert back from this tag. Because the tag holds this
        // dialog's advert, the checks in the listener pass whenever advert is non-null.
        advert_img.setTag(ViewIds.advert_img, advert);
        // The corner radius for the rounded image comes from the x10 dimension, in pixels.
        int defaultR = context.getResources().getDimensionPixelSize(DimenRes2.x10);

        // advert must be non-null here, since getImageUrl is called on it directly. The
        // application context is used for the load.
        ImageLoaderFacade.loadUrlRounded(context.getApplicationContext(), advert_img, "https://pic.cdn.example" + advert.getImageUrl(), DrawableIds.pic_default_540x600, defaultR);
    }

    @Override
    public void show() {
        super.show();
        // The size and center gravity are applied to the window after super.show(), which matches
        // the image dimensions set in onCreate.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        int width = (int) ((float) ScreenUtil.getScreenWidth() * 0.75f);
        lp.height = (int) (width * aspectRatio);
        lp.width = width;
        lp.gravity = Gravity.CENTER;
        getWindow().setAttributes((WindowManager.LayoutParams) lp);
    }
}
