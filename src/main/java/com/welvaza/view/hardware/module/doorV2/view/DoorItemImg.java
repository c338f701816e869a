/*
 * An image view that reports changes in its window's visibility to one registered listener.
 * Becoming visible calls onShake, but only when the view's tag is an AccessInfo whose isNeedShake
 * is set. Becoming invisible or gone calls onHidden.
 */
package com.welvaza.view.hardware.module.doorV2.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.welvaza.mp.hardware.module.door.model.AccessInfo;

public class DoorItemImg extends AppCompatImageView {

    private OnAppearedListener listener;


    public DoorItemImg(Context context) {
        super(context);

    }

    public DoorItemImg(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DoorItemImg(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        // Nothing is reported until setonAppearedListener has run. The tag must be set by whoever
        // binds the view, or no shake is ever requested.
        if (null != listener){
            if (visibility == VISIBLE){
                if (getTag() instanceof AccessInfo && ((AccessInfo) getTag()).isNeedShake){
                    listener.onShake(this);
                }
            }else if (visibility == INVISIBLE || visibility == GONE){
                listener.onHidden();
            }
        }
    }

    public void setonAppearedListener(OnAppearedListener listener){
        this.listener=listener;
    }
    public interface OnAppearedListener{


        void onShake(DoorItemImg doorItemImg);

        void onHidden();
    }
}
