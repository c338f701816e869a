// Stand-in for Baidu map SDK's Marker (com.baidu.mapapi.map): a marker on the map, with its properties.
package com.baidu.mapapi.map;

import android.graphics.Point;
import com.baidu.mapapi.animation.Animation;
import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {

    private static int sNextId;

    final String id = "marker_" + (++sNextId);
    LatLng position;
    BitmapDescriptor icon;
    float alpha = 1f;
    float anchorX = 0.5f;
    float anchorY = 1f;
    boolean clickable = true;
    boolean draggable;
    boolean flat;
    boolean perspective;
    float scaleX = 1f;
    float scaleY = 1f;
    float rotate;
    int yOffset;
    int period = 20;
    Point fixedPosition;
    MarkerOptions.MarkerAnimateType animateType = MarkerOptions.MarkerAnimateType.none;
    private Animation animation;

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return position;
    }

    public float getAlpha() {
        return alpha;
    }

    public float getAnchorX() {
        return anchorX;
    }

    public float getAnchorY() {
        return anchorY;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public float getRotate() {
        return rotate;
    }

    public void setRotate(float rotate) {
        this.rotate = rotate;
    }

    public float getScale() {
        return scaleX;
    }

    public void setScale(float scale) {
        this.scaleX = scale;
        this.scaleY = scale;
    }

    public float getScaleX() {
        return scaleX;
    }

    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }

    public int getYOffset() {
        return yOffset;
    }

    public void setYOffset(int yOffset) {
        this.yOffset = yOffset;
    }

    public boolean isFixed() {
        return fixedPosition != null;
    }

    public Point getFixedPosition() {
        return fixedPosition;
    }

    public void setFixedScreenPosition(Point point) {
        this.fixedPosition = point;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    /** The map is not drawn here, so an animation ends as soon as it starts. */
    public void startAnimation() {
    }

    public void cancelAnimation() {
        if (animation != null) {
            animation.cancel();
        }
    }

    @Override
    public String toString() {
        return "Marker{id=" + id + ", position=" + position + "}";
    }
}
