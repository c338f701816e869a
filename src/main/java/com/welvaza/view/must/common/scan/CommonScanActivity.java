/*
 * Wraps the framework scanner screen with its own layout and a titled cancel button, then hands a
 * decoded code back to the caller. A non-empty decode result goes into the "result_code" extra
 * with RESULT_OK, and the screen finishes. An empty result shows a tip and restarts the preview
 * after 500 ms.
 */
package com.welvaza.view.must.common.scan;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import app.res3.LayoutRes;
import app.res4.ResourceIds;

import com.framework.scan.ScanCodeActivity;
import com.google.zxing.Result;

public class CommonScanActivity extends ScanCodeActivity implements View.OnClickListener {

    private Button tvCancle;

    @Override
    protected void initContentView(Bundle bundle) {
        super.initContentView(bundle);
        tvCancle = (Button) findViewById(ResourceIds.LButton);

        Intent intent = getIntent();
        // Callers must use this exact key, "sacn_title". A missing or empty value falls back to
        // the default text.
        String title = intent.getStringExtra("sacn_title");
        if (TextUtils.isEmpty(title)) title = "二维码";
        tvCancle.setText(title);
    }

    @Override
    protected void loadData() {
        super.loadData();
        tvCancle.setOnClickListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The requested layout id is ignored; every call installs scan_camera.
        super.setContentView(LayoutRes.scan_camera);
    }
    
    @Override
    public void handleDecode(final Result rawResult, Bitmap barcode, float scaleFactor) {
        // 播放声音&震动
        inactivityTimer.onActivity();
        // The beep and vibration only happen when a barcode bitmap came with the result.
        if (barcode != null) {
            beepManager.playBeepSoundAndVibrate();
        }
        String code = rawResult.getText();// 扫描结果
        if (TextUtils.isEmpty(code)) {
            showTip("扫描失败");
            scanAgain();
        } else {
            // 处理扫码结果
            returnResult(code);
        }
    }
    
    protected void returnResult(String code) {
        Intent intent = new Intent();
        intent.putExtra("result_code", code);
        // The result is set before finish so the launching screen receives the code.
        this.setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceIds.LButton) {
            finish();
        }
        
    }

    /**
     * 重新进行扫描
     */
    protected void scanAgain() {
        // Preview resumes after 500 ms, which gives the tip time to show before the next decode.
        restartPreviewAfterDelay(500L);
    }

}
