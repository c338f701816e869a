/*
 * Moves a Float from start to end along a back-out curve that goes past the end and then settles
 * on it. The stored fraction multiplies the input and is then divided back out, so any non-zero
 * value cancels.
 */
package com.welvaza.view.hardware.module.doorV1.view;

import android.animation.TypeEvaluator;

public class BackEaseEvaluator implements TypeEvaluator<Float> {
    float fraction=0;

    public void setFraction(float fraction){
        this.fraction = fraction;
    }

    @Override
    public Float evaluate(float fraction, Float startValue, Float endValue) {
        Float result =  easeOutBack(
                fraction*this.fraction,  startValue,endValue - startValue, this.fraction);
        return result.floatValue();
    }

    public Float easeOutBack (float currentTime, float startValue, float changeValue, float totalTime) {
        float s=1.70158f;
        // Maps the input to t in [-1, 0]. At input 0.5, t is -0.5 and the bracket gives about
        // 1.088, so the value passes the end by roughly 8.8% of the change.
        currentTime =  (currentTime / totalTime) - 1.0f;
        return changeValue * ((currentTime*currentTime*(((s + 1.0f) * currentTime) + s)) + 1.0f) + startValue;
    }

}
