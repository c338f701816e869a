/*
 * Shows a full-width popup with reply, delete and cancel actions for a child comment, and reports
 * the chosen action to the ActionListener given at construction. The constructor inflates the
 * layout and points all three buttons at this window's own onClick, which calls the matching
 * listener method and then dismisses the popup.
 */
package com.welvaza.view.social.module.ugc.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import app.res3.LayoutRes;
import app.owner.resource.ResStyle;
import app.res6.ResourceIds;

/**
 * 子评论操作popupWindow
 *
 */
public class CommentPopupWindow extends PopupWindow implements View.OnClickListener {

	private View popupView;
	private ActionListener listener;

	public CommentPopupWindow(Context context, ActionListener listener) {
		super(context);
		this.listener = listener;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		popupView = inflater.inflate(LayoutRes.child_comment_click_popupwindow, null);
		this.setContentView(popupView);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setAnimationStyle(ResStyle.AnimBottom);
		this.setBackgroundDrawable(new ColorDrawable(0x80000000));
		this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popupView.findViewById(ResourceIds.reply).setOnClickListener(this);
		popupView.findViewById(ResourceIds.delete).setOnClickListener(this);
		popupView.findViewById(ResourceIds.cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ResourceIds.reply) {
			listener.onReply();
		} else if (id == ResourceIds.delete) {
			listener.onDelete();
		}
		// Runs for every button, so cancel only closes the popup, while reply and delete reach the
		// listener before the window goes away.
		dismiss();

	}

	public static interface ActionListener {
		public void onReply();

		public void onDelete();
	}
}
