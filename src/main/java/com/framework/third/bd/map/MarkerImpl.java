/*
 * Adapts a Baidu SDK Marker to the framework's MarkerInterface by passing each getter, setter and
 * lifecycle call straight to the wrapped marker. The one piece of real logic is setAnimation. It
 * wraps an Android view Animation in an SDK animation, so the SDK's cancel, listener, duration and
 * interpolator calls reach the Android object. The marker reference is set once at construction,
 * and only toString checks it for null.
 */
package com.framework.third.bd.map;

import android.graphics.Point;
import android.view.animation.Animation;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;

import com.baidu.mapapi.map.Marker;
import com.framework.third.service.bd.map.model.MarkerInterface;

class MarkerImpl implements MarkerInterface
{
    /**
     * The SDK marker that every call is passed to.
     */
    private Marker marker;

    MarkerImpl(Marker marker)
    {
        this.marker = marker;
    }

    @Override
    public void cancelAnimation()
    {
        marker.cancelAnimation();
    }

    @Override
    public float getAlpha()
    {
        return marker.getAlpha();
    }

    @Override
    public float getAnchorX()
    {
        return marker.getAnchorX();
    }

    @Override
    public float getAnchorY()
    {
        return marker.getAnchorY();
    }

    @Override
    public Point getFixedPosition()
    {
        return marker.getFixedPosition();
    }

    @Override
    public String getId()
    {
        return marker.getId();
    }

    @Override
    public float getRotate()
    {
        return marker.getRotate();
    }

    @Override
    public float getScale()
    {
        return marker.getScale();
    }

    @Override
    public float getScaleX()
    {
        return marker.getScaleX();
    }

    @Override
    public float getScaleY()
    {
        return marker.getScaleY();
    }

    @Override
    public int getYOffset()
    {
        return marker.getYOffset();
    }

    @Override
    public boolean isClickable()
    {
        return marker.isClickable();
    }

    @Override
    public boolean isFixed()
    {
        return marker.isFixed();
    }

    @Override
    public void remove()
    {
        // Removal is handled by the SDK marker; this wrapper still holds the same reference
        // afterwards.
        marker.remove();
    }

    /**
     * Bridges the two animation APIs: the SDK receives an anonymous SDK Animation whose methods
     * forward to the Android animation passed in. The listener and interpolator are each wrapped
     * once more, so every callback crosses between the two APIs.
     */
    @Override
    public void setAnimation(final Animation animation)
    {
        marker.setAnimation(new com.baidu.mapapi.animation.Animation()
        {
            @Override
            public void cancel()
            {
                animation.cancel();
            }

            @Override
            public void setAnimationListener(final AnimationListener animationListener)
            {
                // Android invokes this listener, and each callback forwards to the SDK listener,
                // dropping the Android animation argument, which the SDK callbacks do not take.
                animation.setAnimationListener(new android.view.animation.Animation.AnimationListener()
                {
                    @Override
                    public void onAnimationEnd(android.view.animation.Animation animation)
                    {
                        animationListener.onAnimationEnd();
                    }

                    @Override
                    public void onAnimationRepeat(android.view.animation.Animation animation)
                    {
                        animationListener.onAnimationRepeat();
                    }

                    @Override
                    public void onAnimationStart(android.view.animation.Animation animation)
                    {
                        animationListener.onAnimationStart();
                    }
                });
            }

            @Override
            public void setDuration(long duration)
            {
                animation.setDuration(duration);
            }

            @Override
            public void setInterpolator(final Interpolator interpolator)
            {
                // The argument is already an Android Interpolator; it is wrapped in a new instance
                // whose getInterpolation simply forwards the input value.
                animation.setInterpolator(new android.view.animation.Interpolator()
                {
                    @Override
                    public float getInterpolation(float input)
                    {
                        return interpolator.getInterpolation(input);
                    }
                });
            }
        });
    }

    @Override
    public void setClickable(boolean clickable)
    {
        marker.setClickable(clickable);
    }

    @Override
    public void setFixedScreenPosition(Point point)
    {
        marker.setFixedScreenPosition(point);
    }

    @Override
    public void setRotate(float rotate)
    {
        marker.setRotate(rotate);
    }

    @Override
    public void setScale(float scale)
    {
        marker.setScale(scale);
    }

    @Override
    public void setScaleX(float scaleX)
    {
        marker.setScaleX(scaleX);
    }

    @Override
    public void setScaleY(float scaleY)
    {
        marker.setScaleY(scaleY);
    }

    @Override
    public void setYOffset(int yOffset)
    {
        marker.setYOffset(yOffset);
    }

    @Override
    public void startAnimation()
    {
        marker.startAnimation();
    }

    @NonNull
    @Override
    public String toString()
    {
        // Returns an empty string instead of throwing when no marker is wrapped, which keeps the
        // NonNull contract.
        if(marker == null)
        {
            return "";
        }
        return marker.toString();
    }
}
