/*
 * Bottom-anchored popup offering camera, album and optionally file choices, plus cancel, over a
 * half-transparent mask. The constructor stores which choices to show before calling init. Each
 * option and cancel close the popup first and then report the choice to the PicTypeCallback, with
 * cancel reporting nothing. A release above the content panel also closes it.
 */
package com.framework.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import app.res.ids.id;
import app.res.ids.layout;
import app.res.ids.style;

import com.framework.lib.popup.base.BaseFrameworkPopupWindowV2;
import com.framework.lib.util.KeyboardUtils;
import com.framework.view.dialog.callback.PicTypeCallback;

public class SelectPicTypePopupWindow extends BaseFrameworkPopupWindowV2 implements View.OnClickListener {
	private PicTypeCallback listener;
    
	private boolean showCamera; // 是否显示打开照相机选项，默认显示
	private boolean showAlbum; // 是否显示打开相册选项，默认显示
	private boolean showFile; // 是否显示打开文件夹选项，默认不显示
	
    public SelectPicTypePopupWindow(Context context, PicTypeCallback listener) {
    	// By default camera and album are shown and the file option is not.
    	this(context, listener, true, true, false);
	}
    
    /** 
     * @Description 显示图片上传类型
     * @param context
     * @param listener
     * @param showCamera 是否显示打开照相机选项
     * @paran showAlbum 是否显示打开相册选项
     * @param showFile 是否显示打开文件夹选项
     */
    public SelectPicTypePopupWindow(Context context, PicTypeCallback listener, boolean showCamera, 
    		boolean showAlbum, boolean showFile) {
		super(context);
		
		this.listener = listener;
		this.showCamera = showCamera;
		this.showAlbum = showAlbum;
		this.showFile = showFile;
		
		init();
	}
    
    @Override
	protected void initPopupDatas() {

	}
	
	@Override
	protected void initPopupViews() {
		if (showCamera) {
			findPopupView(id.camera_tv).setOnClickListener(this);
		} else {
			// Hidden options get no click listener, so they can never reach the callback.
			findPopupView(id.camera_tv).setVisibility(View.GONE);
		}
		
		if (showAlbum) {
			findPopupView(id.album_tv).setOnClickListener(this);
		} else {
			findPopupView(id.album_tv).setVisibility(View.GONE);
		}
		
		// The file row is only ever made visible here; when showFile is false its visibility stays
		// as the layout sets it.
		if (showFile) {
			findPopupView(id.file_ll).setVisibility(View.VISIBLE);
			findPopupView(id.file_tv).setOnClickListener(this);
		}

		findPopupView(id.cancel_tv).setOnClickListener(this);
	}
	
	@Override
	protected void onHttpResult(boolean isHttpSuccess, CharSequence message) {
		
	}

	@Override
	protected void initTouchEvents() {
		// 点击弹出内容上方的区域时关闭弹窗
		getPopupView().setOnTouchListener(new View.OnTouchListener() {  
			@Override    
			public boolean onTouch(View v, MotionEvent event) {   
				// getTop gives the panel's top edge within the popup view, and y is measured in
				// that same view, so a release at y 300 with the top at 800 counts as a tap on the
				// mask.
				int popLlHeight = getPopupView().findViewById(id.pop_ll).getTop();   
				int y = (int) event.getY();   
				if (event.getAction() == MotionEvent.ACTION_UP) {    
					if (y < popLlHeight) {
						dismissPopup();   
					}  
				}
				
				// Returning true consumes every touch on the root view, including those that do
				// not dismiss.
				return true;
			}
		});
	}

    @Override
	protected int bindPopupLayout() {
		return layout.v_alert_pic_type_select_ppw;
	}
	
	@Override
	protected int bindAnimStyle() {
		return style.BottomToTopAnim;
	}

	@Override
	protected void initPopupParams() {
		super.initPopupParams();
		
		setShowGravity(Gravity.BOTTOM);
		// In this ARGB string the first byte is alpha, so the mask is black at roughly half
		// opacity.
		setMaskColor(Color.parseColor("#80000000"));
	}
	
	@Override
	public void onClick(View view) {
		// Every click dismisses first; cancel matches no branch below and so only dismisses.
		dismissPopup();
		
		if (listener != null) {
			if (id.camera_tv == view.getId()) {
				listener.onCamera();
			} else if (id.album_tv == view.getId()) {
				listener.onAlbum();
			} else if (id.file_tv == view.getId()) {
				listener.onFile();
			}
		}
	}

	/**
	 * Hides the soft keyboard first, then shows the chooser (every caller opens it through here).
	 */
	public void clearAndDismiss() {
		KeyboardUtils.hideKeyboard(getPopupContext());
		showPopupWindow();
	}
}
