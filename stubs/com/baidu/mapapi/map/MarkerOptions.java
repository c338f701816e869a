// Stand-in for Baidu map SDK's MarkerOptions (com.baidu.mapapi.map).
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.os.Bundle;
import com.baidu.mapapi.model.LatLng;

public final class MarkerOptions extends OverlayOptions {

    public enum MarkerAnimateType {
        none,
        drop,
        grow,
        jump
    }

    private final Marker marker = new Marker();

    public MarkerOptions alpha(float alpha) {
        marker.alpha = alpha;
        return this;
    }

    public MarkerOptions clickable(boolean clickable) {
        marker.clickable = clickable;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        marker.draggable = draggable;
        return this;
    }

    public MarkerOptions flat(boolean flat) {
        marker.flat = flat;
        return this;
    }

    public MarkerOptions perspective(boolean perspective) {
        marker.perspective = perspective;
        return this;
    }

    public MarkerOptions scaleX(float scaleX) {
        marker.scaleX = scaleX;
        return this;
    }

    public MarkerOptions scaleY(float scaleY) {
        marker.scaleY = scaleY;
        return this;
    }

    public MarkerOptions rotate(float rotate) {
        marker.rotate = rotate;
        return this;
    }

    public MarkerOptions yOffset(int yOffset) {
        marker.yOffset = yOffset;
        return this;
    }

    public MarkerOptions period(int period) {
        marker.period = period;
        return this;
    }

    public MarkerOptions position(LatLng position) {
        marker.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        marker.icon = icon;
        return this;
    }

    public MarkerOptions fixedScreenPosition(Point fixedScreenPosition) {
        marker.fixedPosition = fixedScreenPosition;
        return this;
    }

    public MarkerOptions animateType(MarkerAnimateType animateType) {
        marker.animateType = animateType;
        return this;
    }

    public MarkerOptions anchor(float anchorX, float anchorY) {
        marker.anchorX = anchorX;
        marker.anchorY = anchorY;
        return this;
    }

    public MarkerOptions extraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    public MarkerOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public MarkerOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    @Override
    Overlay newOverlay() {
        Marker copy = new Marker();
        copy.position = marker.position;
        copy.icon = marker.icon;
        copy.alpha = marker.alpha;
        copy.anchorX = marker.anchorX;
        copy.anchorY = marker.anchorY;
        copy.clickable = marker.clickable;
        copy.draggable = marker.draggable;
        copy.flat = marker.flat;
        copy.perspective = marker.perspective;
        copy.scaleX = marker.scaleX;
        copy.scaleY = marker.scaleY;
        copy.rotate = marker.rotate;
        copy.yOffset = marker.yOffset;
        copy.period = marker.period;
        copy.fixedPosition = marker.fixedPosition;
        copy.animateType = marker.animateType;
        return copy;
    }
}
