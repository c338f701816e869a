/*
 * Operations on a placed map marker: id, animation control, alpha, anchor, clickability, fixed
 * screen position, rotation, scale, vertical offset and removal. It is the type handed to
 * OnMarkerClickListener.
 */
package com.framework.third.service.bd.map.model;

import android.graphics.Point;
import android.view.animation.Animation;

public interface MarkerInterface {
    String getId();

    void cancelAnimation();

    void startAnimation();

    void setAnimation(Animation animation);

    float getAlpha();

    float getAnchorX();

    float getAnchorY();

    boolean isClickable();

    Point getFixedPosition();

    float getRotate();

    float getScaleX();

    float getScaleY();

    void setClickable(boolean clickable);

    /**
     * Pairs with getFixedPosition and isFixed.
     */
    void setFixedScreenPosition(Point point);

    void setRotate(float rotate);

    void setScale(float scale);

    void setScaleX(float scaleX);

    void setScaleY(float scaleY);

    int getYOffset();

    void setYOffset(int yOffset);

    public float getScale();

    void remove();

    boolean isFixed();
}
