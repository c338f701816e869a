/*
 * Collects the settings for one map marker: position, icon, anchor, appearance, animation,
 * interaction flags and layering. Instances come only from factory() and are configured through
 * chained methods that return the same instance. Some of these methods check their input. icon,
 * position and period throw IllegalArgumentException on 0, null or non-positive values. alpha
 * falls back to 1 when its value is out of range, while anchor and the scale methods ignore
 * out-of-range values. rotate brings the angle into the 0 to 360 range. The checks run only inside
 * those methods, so a field that is never set keeps its default.
 */
package com.framework.third.service.bd.map;

import android.graphics.Point;
import android.os.Bundle;

import androidx.annotation.DrawableRes;
import androidx.annotation.IntDef;

import com.framework.third.service.bd.map.model.LatLngInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @Describe 百度地图标注配置
 */
public class MarkerOptions {
    /**
     * Defaults to MarkerAnimateType.NONE (0), so there is no show animation unless animateType is
     * called.
     */
    private int    animateType  = MarkerAnimateType.NONE;//marker的动画类型
    /**
     * The default anchor (0.5, 1) puts the marker point at the horizontal middle of the icon and
     * at the end of its vertical range.
     */
    private float  anchorX      = 0.5f;                  //marker的水平方向偏移量
    private float  anchorY      = 1f;                    //marker的垂直方向偏移量
    private float  alpha        = 1f;                    //设置marker的透明度
    /**
     * Stays 0 unless icon() is called, even though icon(0) itself throws.
     */
    private int    icon;//marker的图标资源id
    /**
     * Null until position() is called; position() rejects null.
     */
    private LatLngInfo position;//marker的地址
    private Point  point;//Marker所在的屏幕位置坐标
    private boolean isFlat;//标注的平贴状态开关
    private boolean perspective    = true;//标注的近大远小的开关
    private float   rotate;//marker旋转的角度
    private boolean draggable;//marker可拖着标注开关
    private boolean isClickable    = true;//实现点击Marker的点击事件
    private Bundle  extraInfo;//实现附加信息
    private float   scaleX         = 1.0f;//实现水平缩放
    private float   scaleY         = 1.0f;//实现垂直缩放
    private boolean visible        = true;//实现Marker显示和隐藏开关
    /**
     * Defaults to 20; period() accepts only values above zero.
     */
    private int     period         = 20;//显示动画周期
    private int     zIndex;//marker的绘制层级
    private int     yOffset;//覆盖物y轴的偏移量

    private MarkerOptions() {

    }

    public static MarkerOptions factory() {
        return new MarkerOptions();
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

    public int getAnimateType() {
        return animateType;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public int getIcon() {
        return icon;
    }

    public int getPeriod() {
        return period;
    }

    public Point getPoint() {
        return point;
    }

    public LatLngInfo getPosition() {
        return position;
    }

    public float getRotate() {
        return rotate;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public int getZIndex() {
        return zIndex;
    }

    public int getyOffset() {
        return yOffset;
    }

    public boolean isClickable() {
        return isClickable;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public boolean isFlat() {
        return isFlat;
    }

    public boolean isPerspective() {
        return perspective;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Values in [0, 1] are stored. Anything else, including NaN, resets alpha to 1 instead of
     * keeping the previous value. Example: alpha(1.5f) gives 1, and alpha(0.3f) gives 0.3.
     */
    public MarkerOptions alpha(float alpha) {
        if (alpha >= 0 && alpha <= 1) {
            this.alpha = alpha;
        } else {
            this.alpha = 1f;
        }
        return this;
    }

    /**
     * Marker点在图标中的归一化偏移位置（0-1），超出范围时不生效
     *
     * @param anchorX 点在图标中的横向偏移(0-1)
     * @param anchorY 点在图标中的纵向偏移(0-1)
     * @return MarkerOptions
     */
    public MarkerOptions anchor(float anchorX, float anchorY) {
        // Both coordinates must be in range or neither is stored; for example, anchor(0.2f, 1.5f)
        // leaves the previous (0.5, 1) in place.
        if (anchorX >= 0 && anchorX <= 1 && anchorY >= 0 && anchorY <= 1) {
            this.anchorX = anchorX;
            this.anchorY = anchorY;
        }
        return this;
    }

    public MarkerOptions animateType(@MarkerAnimateType.MarkerAnimateTypes int animateType) {
        this.animateType = animateType;
        return this;
    }

    public MarkerOptions clickable(boolean isClickable) {
        this.isClickable = isClickable;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public MarkerOptions extraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    public MarkerOptions fixedScreenPosition(Point point) {
        this.point = point;
        return this;
    }

    public MarkerOptions flat(boolean isFlat) {
        this.isFlat = isFlat;
        return this;
    }

    public MarkerOptions icon(@DrawableRes int icon) {
        // Resource id 0 is rejected with an IllegalArgumentException; any other int is stored
        // without checking that it names a real drawable.
        if (0 == icon) {
            throw new IllegalArgumentException("BDMapSDKException: marker's icon can not be null");
        } else {
            this.icon = icon;
        }
        return this;
    }

    public MarkerOptions period(int period) {
        // Zero and negative periods throw; period(0) fails, while period(1) is stored.
        if (period <= 0) {
            throw new IllegalArgumentException("BDMapSDKException: marker's period must be greater than zero ");
        }
        this.period = period;
        return this;
    }

    public MarkerOptions perspective(boolean perspective) {
        this.perspective = perspective;
        return this;
    }

    public MarkerOptions position(LatLngInfo position) {
        if (null == position) {
            throw new IllegalArgumentException("BDMapSDKException: marker's position can not be null");
        } else {
            this.position = position;
        }
        return this;
    }

    /**
     * 标注图标的旋转角度，负值会被转换到0°-360°范围内。
     *
     * @param rotate 标注图标的旋转角度
     * @return MarkerOptions
     */
    public MarkerOptions rotate(float rotate) {
        // A negative angle is raised by whole turns until it is non-negative, and then the
        // remainder modulo 360 is kept. Example: -450 becomes -90 and then 270; 725 becomes 5; 360
        // becomes 0.
        if (rotate < 0) {
            while (rotate < 0) {
                rotate = rotate + 360;
            }
        }
        this.rotate = rotate % 360;
        return this;
    }

    public MarkerOptions scaleX(float scaleX) {
        // A negative factor is ignored and the previous scale is kept; zero is accepted.
        if (scaleX < 0) {
            return this;
        }
        this.scaleX = scaleX;
        return this;
    }

    public MarkerOptions scaleY(float scaleY) {
        // Follows the same rule as scaleX: a negative factor leaves scaleY unchanged.
        if (scaleY < 0) {
            return this;
        }
        this.scaleY = scaleY;
        return this;
    }

    public MarkerOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public MarkerOptions yOffset(int yOffset) {
        this.yOffset = yOffset;
        return this;
    }

    public MarkerOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    /**
     * Integer codes for animateType, from NONE (0) to JUMP (3).
     */
    public interface MarkerAnimateType {
        /**
         * marker显示的动画：无动画
         */
        int NONE = 0;
        /**
         * marker显示的动画：落下
         */
        int DROP = 1;
        /**
         * marker显示的动画：生长
         */
        int GROW = 2;

        /**
         * marker显示的动画：跳跃
         */
        int JUMP = 3;

        @Retention(RetentionPolicy.SOURCE)
        @IntDef({NONE, DROP, GROW, JUMP})
        @interface MarkerAnimateTypes {
        }
    }
}
