/*
 * Draws a horizontal dashed line whose stroke thickness, dash length, gap length and colour are
 * read once from layout attributes in the constructor and reused on every draw. Each onDraw builds
 * a fresh Paint carrying a DashPathEffect and strokes one straight path.
 */
package com.framework.view.dashed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.framework.lib.util.ScreenUtils;

/**
 * 虚线
 */
public class DashedLine extends View {
	
	private int height; // 线高度
	
	private int width; // 线宽度
	
	private int color; // 线颜色
	
	private int gapWidth; // 线间距
	
	public DashedLine(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// When an attribute is absent the defaults are thickness 1, dash 4 and gap 4 pixels, and
		// black; the values are copied into fields before recycle releases the TypedArray.
		TypedArray typedArray = context.obtainStyledAttributes(attrs, app.res.ids.styleable.v_DashLine);
		height = typedArray.getDimensionPixelSize(app.res.ids.styleable.v_DashLine_v_dashedlineHeight, 1);
		width = typedArray.getDimensionPixelSize(app.res.ids.styleable.v_DashLine_v_dashedlineWidth, 4);
		color = typedArray.getColor(app.res.ids.styleable.v_DashLine_v_dashedlineColor, Color.BLACK);
		gapWidth = typedArray.getDimensionPixelSize(app.res.ids.styleable.v_DashLine_v_dashedlineGapWidth, 4);
		typedArray.recycle();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		Paint paint = new Paint();
		paint.reset();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(height);
		paint.setColor(color);
		// The interval array alternates on and off lengths, so a dash of 4 and a gap of 4 give a
		// pattern repeating every 8 pixels, starting at phase 0.
		paint.setPathEffect(new DashPathEffect(new float[] { width, gapWidth }, 0));

		Path path = new Path();
		// The line runs from the view's left edge across the full screen width at half the stroke
		// height, whatever the view's own width.
		path.moveTo(0, height / 2f);
		path.lineTo(ScreenUtils.getScreenWidth(), height / 2f);
		
		canvas.drawPath(path, paint);
	}
}
