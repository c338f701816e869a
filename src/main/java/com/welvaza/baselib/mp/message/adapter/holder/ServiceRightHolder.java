/*
 * Fills a picture service-message row. The picture path in content is preloaded as a bitmap, then
 * the picture and background views are sized from its aspect ratio. A tap on the send area reports
 * action code 4 with the entity, and the avatar shows the current user's head image. boundEntity
 * ties the asynchronous load to the row's current message.
 */
package com.welvaza.baselib.mp.message.adapter.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res3.DimenRes2;
import app.res3.DrawableIds;
import app.res3.ViewIds;
import app.userdata.UserDataStore;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.framework.imgloader.request.callback.ResourceCallback;
import com.framework.imgloader.request.transition.Transition;
import com.welvaza.baselib.mp.message.adapter.MessageActionListener;
import com.welvaza.baselib.mp.message.model.MessageInfo;
import com.welvaza.baselib.view.widget.UhomeHeaderImageView;

/**
 * 服务消息图片
 */
public class ServiceRightHolder {

    private Context context;
    private MessageActionListener listener;

    private ImageView backgroundView;
    private UhomeHeaderImageView headImage;
    private ImageView pictureView;
    private View sendLayout;
    /**
     * Updated on every bind and checked in the load callback.
     */
    private MessageInfo boundEntity;

    public ServiceRightHolder(Context context, View view, MessageActionListener listener) {
        this.context = context;
        this.listener = listener;

        headImage = view.findViewById(ViewIds.iv_user_icon);
        pictureView = view.findViewById(ViewIds.biv_send);
        sendLayout = view.findViewById(ViewIds.layout_send);
        backgroundView = view.findViewById(ViewIds.iv_bg);
    }

    private void notifyClick(MessageInfo entity) {
        if (listener != null) {
            listener.onAction(4,entity);
        }
    }

    public void bind(MessageInfo entity){
        boundEntity = entity;
        final ViewGroup.LayoutParams params = pictureView.getLayoutParams();
        //预设默认
        pictureView.setImageResource(DrawableIds.service_icon_default);
        ImageLoaderFacade.preload(context, "https://img.cdn.example/small" + entity.content, new ResourceCallback<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // If the row was rebound to another message before this load finished, the late
                // bitmap is dropped instead of overwriting the newer row.
                if (boundEntity != entity) {
                    return;
                }
                int width = resource.getWidth();
                int height = resource.getHeight();
                // Portrait images get the x248 width and landscape images the x450 width, with
                // height scaled by the same ratio. For example, a 400x800 bitmap with a width of
                // 200 px gets height 800*(200/400)=400. Square images keep their pixel size.
                if(height>width){
                    params.width = context.getResources().getDimensionPixelSize(DimenRes2.x248);
                    params.height = (int)(height*((float)params.width/width));
                }else if(height<width){
                    params.width = context.getResources().getDimensionPixelSize(DimenRes2.x450);
                    params.height = (int)(height*((float)params.width/width));
                }else{
                    params.width = width;
                    params.height = height;
                }

                pictureView.setLayoutParams(params);
                // Both views share one params object, so the background matches the picture's
                // size.
                backgroundView.setLayoutParams(params);

                pictureView.setImageBitmap(resource);
            }
        });

        sendLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyClick(entity);
            }
        });

        headImage.setBorderWidth(0);
        ImageLoaderFacade.loadWithCrossFadeSized(context, headImage, "https://img.cdn.example/small" + UserDataStore.getInstance().getUser().headImg, DrawableIds.headportrait_default_80x80);

    }
}
