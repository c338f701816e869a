/*
 * Extends the framework message dialog, resizing its alert container after the base views are
 * built and adding setters for the content text. Instances come from the nested Builder, whose
 * build maps the builder's fields onto the constructor.
 */
package com.welvaza.baselib.view.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.res3.ViewIds;

import com.welvaza.baselib.utils.ScreenUtils;
import com.framework.view.dialog.callback.DialogCallback;
import com.welvaza.baselib.config.AppConfig;

/**
 * 消息对话框，宽度按屏幕宽度比例设置
 */
public class MessageDialog extends com.framework.view.dialog.MessageDialog {
	@Override
	protected void initViews(Bundle savedInstanceState) {
		// The base views must exist before alert_ll can be found and resized.
		super.initViews(savedInstanceState);
		View view = findViewById(ViewIds.alert_ll);
		FrameLayout.LayoutParams layoutParams =null;
		// Width is 90% of the screen when AppConfig.isDebug() is true and 75% otherwise, truncated
		// to int; on a 1080 px screen that is 972 or 810 px.
		if(AppConfig.isDebug()){
			int width =(int) (ScreenUtils.getScreenWidth() *0.9);
			 layoutParams = new FrameLayout.LayoutParams(width,FrameLayout.LayoutParams.WRAP_CONTENT);
		}else{
			int width =(int) (ScreenUtils.getScreenWidth() *0.75);
			 layoutParams = new FrameLayout.LayoutParams(width,FrameLayout.LayoutParams.WRAP_CONTENT);
		}
		view.setLayoutParams(layoutParams);

	}

	/**
	 * The size is taken as raw pixels, not sp; a missing content view makes this a no-op.
	 */
	public void setContentTextSize(int size) {
		TextView content = (TextView) findViewById(ViewIds.alert_content_tv);
		if (content != null)
			content.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);

	}

	public void setContentBold() {
		TextView content = (TextView) findViewById(ViewIds.alert_content_tv);
		if (content != null)
			content.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
	}

	protected MessageDialog(Context context, DialogCallback listener,
			String leftText, String leftTextTextColor, String rightText,
			String title, boolean isForced, int iconLevel, boolean boldRight, boolean cancelable, int isCall) {
		super(context, listener, leftText, leftTextTextColor, rightText, title,
				isForced, iconLevel, boldRight, cancelable, isCall);

	}

	public static class Builder extends
			com.framework.view.dialog.MessageDialog.Builder<Builder> {

		public Builder(Context context) {
			super(context);

		}

		/**
		 * Besides the mapping noted below, cancelable fills both the isForced and cancelable
		 * parameters, gravity fills iconLevel and textColor fills isCall.
		 */
		public MessageDialog build() {
			// as the callers set them: setLeftText is the message, setRightText the left (cancel)
			// button and setMessage the right (confirm) button
			MessageDialog view = new MessageDialog(context, listener,
					title, leftText, rightText, message, cancelable,
					gravity, boldRightText, cancelable, textColor);

			return view;
		}
	}

}
