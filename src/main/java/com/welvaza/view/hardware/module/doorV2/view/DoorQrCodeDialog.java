/*
 * Dialog that shows a door name and a QR code bitmap generated from a content string, and raises
 * screen brightness while the code is visible. Taps on the QR image go to the listener passed into
 * the constructor, and the close button dismisses the dialog and resets brightness. The context
 * must be an Activity, because showQrCode and the close handler cast it to one when adjusting
 * brightness.
 */
package com.welvaza.view.hardware.module.doorV2.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.social.res.DimenRes;
import app.anim.res.DrawableRes2;
import app.anim.res.IdRes2;
import app.res3.LayoutRes;
import app.module.hardware.res.StyleRes;

import com.framework.scan.qrcode.QrCodeUtils;
import com.welvaza.baselib.utils.ScreenUtils;

public class DoorQrCodeDialog extends Dialog implements View.OnClickListener {

	private Context context;
	private TextView nameView;
	private ImageView qrImageView;
	private Button closeButton;
	/**
	 * Caller-supplied handler for QR image taps; this dialog's own onClick handles only the close
	 * button.
	 */
	private View.OnClickListener clickListener;
	
	public DoorQrCodeDialog(Context context, View.OnClickListener clickListener) {
		super(context, StyleRes.CustomDialog);
		this.context = context;
		this.clickListener = clickListener;
		setContentView(LayoutRes.open_door_2code_dialog);
		nameView = (TextView) findViewById(IdRes2.doorname);
		qrImageView = (ImageView) findViewById(IdRes2.invite_share);
		qrImageView.setOnClickListener(clickListener);
		
		closeButton = (Button) findViewById(IdRes2.close);
		closeButton.setOnClickListener(this);
	}
	
	/**
	 * When enabled, the image is made clickable and shows the door_qrcode_fail drawable so the
	 * caller's listener can react to a tap; when disabled, clicks stop and resource 0 clears the
	 * image.
	 */
	public void setQrEnabled(boolean enable) {
		qrImageView.setClickable(enable);
		if (enable) {
			qrImageView.setImageResource(DrawableRes2.door_qrcode_fail);
		} else {
			qrImageView.setImageResource(0);
		}
	}
	
	public void showQrCode(String contents) {
		if (contents == null || TextUtils.isEmpty(contents)) {
			return;
		}
		// The QR bitmap is generated at the pixel size of the x380 dimension, so it matches the
		// layout on every screen density.
		int qrCodeDimension = context.getResources().getDimensionPixelSize(DimenRes.x380); 
		Bitmap bmp = QrCodeUtils.createQrCode(context, contents, qrCodeDimension);
		qrImageView.setImageBitmap(bmp);
		// Brightness is raised only after a code is actually drawn; the close handler undoes this
		// by passing -1.
		ScreenUtils.setBrightness((Activity)context, 1);
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == IdRes2.close) {
			dismiss();
			ScreenUtils.setBrightness((Activity)context, -1);
		}
	}

	public void setDoorName(String name) {
		if (name != null && !TextUtils.isEmpty(name)) {
			nameView.setText(name);
		}
	}

	public void hideDoorName(){
		// The check on visibility makes this run once; later calls leave the margin alone.
		if(nameView != null && nameView.getVisibility() == View.VISIBLE) {
			nameView.setVisibility(View.GONE);
			View v = findViewById(IdRes2.split_line);
			LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) v.getLayoutParams();
			// With the name gone, the split line gets an x40 top margin instead; this cast
			// requires the split line's parent to be a LinearLayout.
			p.setMargins(0, context.getResources().getDimensionPixelOffset(DimenRes.x40), 0, 0);
			v.setLayoutParams(p);
		}

	}

}
