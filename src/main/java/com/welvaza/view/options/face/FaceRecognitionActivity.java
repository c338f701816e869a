/*
 * Lets the user supply a face photo, either by taking one with the camera or by picking one from
 * the gallery, and hands the result to the presenter for upload. Both paths ask for a 600 by 600
 * crop. Tapping the face image opens a popup that chooses the picture source, and the callbacks in
 * picTypeListener start the Taotie request. Each result goes straight to presenter.uploadFace. On
 * start the presenter is asked for any existing face, and the showSuccess callback builds the
 * image URL from presenter.getFacePath().
 */
package com.welvaza.view.options.face;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.owner.resource.OwnerDrawableRes;
import app.owner.resource.OwnerLayoutRes;
import app.owner.resource.OwnerStringRes;
import app.owner.resource.ViewIds;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.framework.view.dialog.SelectPicTypePopupWindow;
import com.framework.view.dialog.listener.SelectPicTypeListener;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.bean.must.ImageInfo;
import com.welvaza.baselib.utils.Taotie;
import com.welvaza.mp.options.face.contract.FaceRecognitionPresenterApi;
import com.welvaza.mp.options.face.contract.FaceRecognitionView;
import com.welvaza.mp.options.face.presenter.FaceRecognitionPresenter;

import java.util.ArrayList;

/**
 * 人脸采集
 */
public class FaceRecognitionActivity extends BaseActivity<FaceRecognitionPresenterApi> implements View.OnClickListener {
    /**
     * Assigned in initContentView, and both loadData and showSuccess dereference it, so they rely
     * on that method having run first.
     */
    private ImageView faceImageView;
    private SelectPicTypeListener picTypeListener = new SelectPicTypeListener() {
        @Override
        public void onTakePhoto() {
            // The camera path passes request code 0 and the gallery path passes 1. Neither
            // callback reads requestCode, so both results are uploaded the same way.
            Taotie.PhotoRequest request = Taotie.from(FaceRecognitionActivity.this).capture();
            request.crop(true, 600, 600);
            request.start(0, new Taotie.ResultCallback() {
                @Override
                public void onResult(int requestCode, ArrayList<ImageInfo> resultData) {
                    presenter.uploadFace(resultData);
                }
            });
        }

        // Cancelling the popup starts no request and uploads nothing.
        @Override
        public void onCancel() {

        }

        @Override
        public void onPickPhoto() {
            Taotie.PhotoRequest request = Taotie.from(FaceRecognitionActivity.this).selectMore(1);
            request.crop(true, 600, 600);
            request.start(1, new Taotie.ResultCallback() {
                @Override
                public void onResult(int requestCode, ArrayList<ImageInfo> resultData) {
                    presenter.uploadFace(resultData);
                }
            });
        }
    };

    @Override
    protected int getLayoutId() {
        return OwnerLayoutRes.face_recognition_activity;
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        super.initContentView(savedInstanceState);
        ((TextView) findViewById(ViewIds.LButton)).setText(TextUtils.isEmpty(title)?getResources().getString(OwnerStringRes.face_recognition_title):title);
        faceImageView = (ImageView) findViewById(ViewIds.add_face_image);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Asks for any previously stored face, so an existing image can be shown through
        // showSuccess before the user adds a new one.
        presenter.loadExistingFace();
    }

    @Override
    protected void loadData() {
        super.loadData();
        findViewById(ViewIds.LButton).setOnClickListener(this);
        faceImageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.LButton) {
            finish();
        } else if (id == ViewIds.add_face_image) {
            // The popup is built around picTypeListener, whose three callbacks decide what happens
            // next: camera capture, gallery pick or nothing.
            new SelectPicTypePopupWindow(this, picTypeListener).clearAndDismiss();
        }

    }

    @Override
    protected FaceRecognitionPresenterApi createPresenter() {
        return new FaceRecognitionPresenter(new FaceRecognitionView(this) {
            @Override
            public void showSuccess() {
                super.showSuccess();
                // With no face path the add_image_btn placeholder stays. Otherwise the path is
                // appended to a fixed image host, so a path "/a.jpg" becomes the host followed by
                // "/a.jpg".
                if (!TextUtils.isEmpty(presenter.getFacePath())) {
                    ImageLoaderFacade.loadWithCrossFadeSized(FaceRecognitionActivity.this, faceImageView, "https://pic.photohost.example" + presenter.getFacePath(), OwnerDrawableRes.add_image_btn);
                }
            }
        });
    }
}
