/*
 * Displays a QR code built from the launching intent's "content" extra, with a left button that
 * only closes the screen. If the content is empty or absent, the screen shows a failure toast and
 * finishes at once.
 */
package com.welvaza.view.services.module.express.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import app.res5.IdRes2;
import app.view.ids.LayoutIds;
import app.res5.StringRes2;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.scan.encoding.QRCodeEncoder;
import com.welvaza.baselib.base.BaseActivity;

public class ExpressQRCodeActivity extends BaseActivity implements View.OnClickListener {
	@Override
	protected void initListeners() {

	}

	@Override
	protected void loadData() {

	}

	@Override
	protected void initContentView(Bundle savedInstanceState) {
		Button button = (Button) findViewById(IdRes2.LButton);
		button.setText(StringRes2.express_qr_title);
		button.setOnClickListener(this);

		ImageView imageView = (ImageView) findViewById(IdRes2.qrCode);
		Bundle bundle = getIntent().getExtras();
		String text = bundle.getString("content");

		try {
			if (!TextUtils.isEmpty(text)) {
				// The encoder is given 500 as the size. Any exception it throws is printed, and
				// the image view is left without a bitmap.
				imageView.setImageBitmap(QRCodeEncoder.createQRCode(this, text, 500));
			} else {
				// The toast text says that QR code generation failed.
				showToast6("二维码生成失败");
				finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected int getLayoutId() {
		return LayoutIds.express_qrcode;
	}

	@Override
	public void onClick(View v) {
		finish();
	}

	@Override
	public void onFailure(IRequest info, IResponse response) {

	}
}
