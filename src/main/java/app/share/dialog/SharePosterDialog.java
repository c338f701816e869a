/*
 * Shows a dialog with a QR code image made from shareUrl and a close button. onCreate draws the
 * code at the x380 dimension size in pixels. It dismisses the dialog at once when shareUrl is null
 * or empty.
 */
package app.share.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import app.common.social.res.DimenRes;
import app.module.feature.integral.IdRes;
import app.res3.LayoutRes;
import app.module.hardware.res.StyleRes;

import com.framework.scan.qrcode.QrCodeUtil;

public class SharePosterDialog extends Dialog implements View.OnClickListener {

    private ImageView qrImage;
    private Button closeButton;
    private String shareUrl;
    private Context context;

    public SharePosterDialog(Context context, String shareUrl) {
        super(context, StyleRes.CustomDialog);
        this.shareUrl = shareUrl;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Only the close button is registered with this listener, so clicks with any other id do
        // nothing.
        if (v.getId() == IdRes.close) {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.shareapp_share_dialog);
        qrImage = (ImageView) findViewById(IdRes.invite_share);
        closeButton = (Button) findViewById(IdRes.close);
        closeButton.setOnClickListener(this);
        try {
            if (!TextUtils.isEmpty(shareUrl)) {
                int qrSize = context.getResources().getDimensionPixelSize(DimenRes.x380);
                Bitmap bitmap = QrCodeUtil.createQrImage(context, shareUrl, qrSize);
                qrImage.setImageBitmap(bitmap);
            } else {
                dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
