/*
 * Draws a horizontal progress bar with one caption above it and one below. setTexts and setPercent
 * store values and invalidate the view. onDraw recomputes the bar from the current size on every
 * pass and draws the grey track. It then shrinks the same rectangle's right edge and draws the
 * blue fill. Both texts must be set before the first draw, because onDraw measures them directly.
 */
package com.branoro.msmartsdk.h5;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class LoadingView extends View {

	private String topText;
	private String bottomText;
	
	public void setTexts(String topText, String bottomText) {
		this.topText = topText;
		this.bottomText = bottomText;
		this.invalidate();
	}
	/**
	 * Progress from 0 to 100. Values outside that range draw no fill.
	 */
	private float percent = 0;
	private float viewHeight;
	private float viewWidth;
	
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private float horizontalPadding;
	

	public void release(){
	}
	
	public LoadingView(Context context) {
		super(context);
	}
	
	public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public LoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	private Rect textBounds = new Rect();
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		viewWidth = getWidth();
		viewHeight = getHeight();
		// The bar keeps one twentieth of the width free on each side and is 50 px tall, centred
		// vertically. For a 1000x400 view this gives left 50, top 175, right 950, bottom 225.
		the_rectf.set(horizontalPadding = viewWidth/20, viewHeight/2-25, viewWidth - horizontalPadding, viewHeight/2+25);
		
		paint.setColor(0xff333333);
	    paint.setTextSize(46);
	    paint.getTextBounds(topText,0, topText.length(), textBounds);
	    float topTextWidth = textBounds.width();
	    float topTextHeight = textBounds.height();
	    // The top text is centred horizontally and sits its own height plus 30 px above the bar.
	    canvas.drawText(this.topText, viewWidth/2 - topTextWidth/2, the_rectf.top - topTextHeight -30, paint);
	    
	    paint.setColor(0xffd9d9d9);
	    paint.setStyle(Paint.Style.FILL_AND_STROKE);
	    
		canvas.drawRoundRect(the_rectf, 25, 25, paint);
		paint.setColor(0xff009ee8);
	    paint.setStyle(Paint.Style.FILL_AND_STROKE);
	    
	    // Example: a bar 900 wide at 40 percent puts the fill's right edge 360 past the left.
	    float progressBarTargetRight = the_rectf.left+(percent * (the_rectf.right - the_rectf.left) / 100f);
		// a target outside the bar collapses the filled part to its left edge
		the_rectf.right = (progressBarTargetRight < the_rectf.left || progressBarTargetRight > the_rectf.right)? the_rectf.left : progressBarTargetRight;
		// The rectangle is rebuilt at the start of each draw, so shrinking it here does not carry
		// over.
		canvas.drawRoundRect(the_rectf, 25, 25, paint);
		paint.setColor(0xff666666);
	    paint.setTextSize(40);
	    paint.getFontMetricsInt();
	    paint.getTextBounds(bottomText,0, bottomText.length(), textBounds);
	    float textWidth = textBounds.width();
	    float textHeight = textBounds.height();
	    // Only the right edge was changed, so the bottom is still the bar's, and the text sits 30
	    // px plus its height below it.
	    canvas.drawText(this.bottomText, viewWidth/2 - textWidth/2, the_rectf.bottom + 30 + textHeight, paint);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	private RectF the_rectf = new RectF();
	
	public void setPercent(int progress) {
		this.percent = progress;
		invalidate();
	}
}
