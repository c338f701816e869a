/*
 * Lets the user draw a signature, optionally preloaded from an image URL, and returns the saved
 * PNG path to the caller. Image fetching and file saving run on ThreadPoolManager workers and
 * report back through a WeakHandler to onMessage. The codes are 0 for a failed save, 1 for a saved
 * path in obj, and 2 for a fetched bitmap in obj. Pending messages are removed in onDestroy.
 */
package com.welvaza.view.must.common.signature;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import app.res3.ColorRes2;
import app.res3.LayoutRes;
import app.res4.ResDimens;
import app.res4.ResourceIds;
import app.res4.StringResources;
import app.storage.StoragePaths;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.framework.lib.util.ImageUtils;
import com.framework.view.iv.signature.SignatureView;
import com.raltero.door.utils.ThreadPoolManager;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.utils.WeakHandler;
import com.welvaza.baselib.utils.WeakHandler.MessageCallback;

import java.io.File;

public class SignatureViewActivity extends BaseActivity implements OnClickListener, MessageCallback {

    private SignatureView signatureView;
    private String imageUrl;
    private boolean addWaterMark = false;
    /**
     * Messages posted here are delivered to onMessage, because this activity is the handler's
     * MessageCallback.
     */
    Handler handler = new WeakHandler<MessageCallback>(this);

    @Override
    protected int getLayoutId() {
        // No layout id is given here; initContentView calls setContentView itself.
        return 0;
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(LayoutRes.view_signature_activity);

        Button btBack = (Button) findViewById(ResourceIds.LButton);
        Button btRevoke = (Button) findViewById(ResourceIds.EButton);
        Button btClear = (Button) findViewById(ResourceIds.RButton);
        signatureView = (SignatureView) findViewById(ResourceIds.signature);
        Resources ress = getResources();
        // Only the revoke button gets the grey text and the right padding; clear keeps its default
        // style.
        btRevoke.setTextColor(ress.getColor(ColorRes2.gray1));
        btRevoke.setText(StringResources.order_sign_revoke);
        btClear.setText(StringResources.order_sign_clear);
        btRevoke.setPadding(0, 0, getResources().getDimensionPixelSize(ResDimens.x30), 0);
        btRevoke.setVisibility(View.VISIBLE);
        btClear.setVisibility(View.VISIBLE);

        btBack.setOnClickListener(this);
        btRevoke.setOnClickListener(this);
        btClear.setOnClickListener(this);
        findViewById(ResourceIds.submit).setOnClickListener(this);

        // The extras supply the title ("extra_data1"), a preload image URL ("extra_data2"), the
        // watermark flag and an optional tip. If extras exist but carry no title, the title stays
        // null. Only when there are no extras at all is the default sign text used.
        String title = null;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            title = bundle.getString("extra_data1");
            //是否使用指定的签名
            imageUrl = bundle.getString("extra_data2");
            addWaterMark = bundle.getBoolean("is_add_water", false);
            
            String tips = bundle.getString("add_tips");
            if (!TextUtils.isEmpty(tips)) {
                TextView tip_tv = (TextView) findViewById(ResourceIds.tip_tv);
                tip_tv.setVisibility(View.VISIBLE);
                tip_tv.setText(tips);
            }
        } else {
            title = getString(StringResources.sign);
        }
        ((TextView) findViewById(ResourceIds.title)).setText(title);
        // A message is sent only when the fetch returns a bitmap, so a failed fetch leaves the pad
        // blank without any notice.
        if (!TextUtils.isEmpty(imageUrl)) {
            ThreadPoolManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    Message msg = new Message();
                    msg.what = 2;
                    msg.obj = ImageLoaderFacade.fetchBitmap(SignatureViewActivity.this, imageUrl);
                    if (msg.obj != null) {
                        handler.sendMessage(msg);
                    }
                }
            });
        }
    }

    protected void onPostInit() {

    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIds.LButton) {
            finish();
        } else if (id == ResourceIds.RButton) {
            signatureView.clear();
        } else if (id == ResourceIds.submit) {
            // Submit only saves when something has been drawn; otherwise a hint toast is shown.
            if (signatureView.isSigned()) {
               // The dialog is made non-cancelable before it is shown, so it stays up until
               // onMessage dismisses it.
               initLoadingDialog(StringResources.please_wait);
               setDialogCancelable(false);
               showLoadingDialog();
                ThreadPoolManager.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        // The file name is the current time in milliseconds, so each submit writes
                        // a new file in the image compress directory.
                        String path = StoragePaths.getImageCompressDir() + File.separator + System.currentTimeMillis() + ".png";
                        boolean success = signatureView.saveToFile(path, false, getResources().getDimensionPixelSize(ResDimens.x10));
                        // The watermark is drawn into the same file, so the path returned to the
                        // caller points at the marked image.
                        if(addWaterMark){
                            ImageUtils.addWatermark(path, "water_remark_icon.png", getResources().getDimensionPixelSize(ResDimens.x24),Color.YELLOW, Color.BLACK);
                        }
                        // The saveToFile result alone chooses between code 1 with the path and
                        // code 0.
                        if (success) {
                            Message msg = new Message();
                            msg.what = 1;
                            msg.obj = path;
                            handler.sendMessage(msg);
                        }else{
                            handler.sendEmptyMessage(0);
                        }
                    }
                });
            } else {
                showToastById(StringResources.order_sign_tip);
            }
        } else if (id == ResourceIds.EButton) {
            signatureView.revoke();
        }
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void onDestroy() {
        // Clearing the queue keeps worker results from reaching onMessage after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onMessage(Message msg) {
        // The dialog is dismissed for every code, including 2, where no dialog was shown.
        dismissLoadingDialog();
        int what = msg.what;
        if (what == 0) {
            showToast((CharSequence) "保存失败");
        } else if (1 == what) {
            if (msg.obj != null) {
                // The launching intent is reused as the result, so the caller gets its own extras
                // back with "extra_data1" overwritten by the PNG path.
                Intent intent = getIntent();
                intent.putExtra("extra_data1", (String)msg.obj);
                setResult(RESULT_OK, intent);
            }
            finish();
        } else if (2 == what) {
            // Code 2 draws the preloaded signature into the pad, where it can then be revoked or
            // cleared.
            signatureView.setBitmap((Bitmap) msg.obj);
        }
    }
    
}
