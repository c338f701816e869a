/*
 * FrameLayout that clips all of its drawing, background and children included, to a circle or to a
 * rectangle with chosen corners rounded. Each draw saves the canvas and builds a clip path from
 * the current size, padding and RoundParams. It clips, lets FrameLayout draw, then restores the
 * canvas and empties the path for the next pass. RoundParams holds the shape settings read from
 * XML attributes or set in code, and requests a redraw on change only while the view is attached.
 */
package com.welvaza.baselib.view.roundcornerlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res3.StyleableRes;

public class RCFrameLayout extends FrameLayout {

  /**
   * The clip path is rebuilt on every draw, reset afterwards, and shared by the circle and corner
   * builders. roundRect is scratch oval bounds for each corner arc, reused to avoid allocating
   * during draw.
   */
  private Path clipPath = new Path();
  private RectF roundRect = new RectF();

  /**
   * Bounds inside the padding, recomputed in saveClip before the path is built.
   */
  private RectF contentRect = new RectF();

  private boolean roundEnabled = true;

  /**
   * The parameters for round corners and border
   */
  private RoundParams roundParams;

  public RCFrameLayout(Context context) {
    this(context, null);
  }

  public RCFrameLayout(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);

  }

  public RCFrameLayout(Context context, @Nullable AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    // Without this, a FrameLayout with no background is flagged to skip drawing and its parent
    // calls dispatchDraw directly, bypassing the draw override that applies the clip.
    setWillNotDraw(false);
    roundParams = new RoundParams(this);

    // Each attribute is applied only when present, so absent ones keep RoundParams' defaults; the
    // setters don't redraw yet because the view isn't attached.
    TypedArray a = context.obtainStyledAttributes(attrs, StyleableRes.RCFrameLayout);

    if (a.hasValue(StyleableRes.RCFrameLayout_roundAsCircle)) {
      roundParams.setRoundAsCircle(a.getBoolean(StyleableRes.RCFrameLayout_roundAsCircle, false));
    }

    if (a.hasValue(StyleableRes.RCFrameLayout_roundCornerRadius)) {
      roundParams.setRoundCornerRadius(a.getDimension(StyleableRes.RCFrameLayout_roundCornerRadius, 0));
    }

    if (a.hasValue(StyleableRes.RCFrameLayout_roundTopLeft)) {
      roundParams.setRoundTopLeft(a.getBoolean(StyleableRes.RCFrameLayout_roundTopLeft, false));
    }

    if (a.hasValue(StyleableRes.RCFrameLayout_roundTopRight)) {
      roundParams.setRoundTopRight(a.getBoolean(StyleableRes.RCFrameLayout_roundTopRight, false));
    }

    if (a.hasValue(StyleableRes.RCFrameLayout_roundBottomLeft)) {
      roundParams.setRoundBottomLeft(a.getBoolean(StyleableRes.RCFrameLayout_roundBottomLeft, false));
    }

    if (a.hasValue(StyleableRes.RCFrameLayout_roundBottomRight)) {
      roundParams.setRoundBottomRight(a.getBoolean(StyleableRes.RCFrameLayout_roundBottomRight, false));
    }

    if (a.hasValue(StyleableRes.RCFrameLayout_roundingBorderWidth)) {
      roundParams.setBorderWidth(a.getDimension(StyleableRes.RCFrameLayout_roundingBorderWidth, 0));
    }

    if (a.hasValue(StyleableRes.RCFrameLayout_roundingBorderColor)) {
      roundParams.setBorderColor(a.getColor(StyleableRes.RCFrameLayout_roundingBorderColor, 0));
    }

    a.recycle();
  }

  /**
   * 恢复画布状态，并清空裁剪路径
   *
   */
  private void restoreClip(@NonNull Canvas canvas) {
    canvas.restore();
    // Resetting keeps the next draw from appending a second shape to the same path.
    clipPath.reset();
  }

  /**
   * 保存当前状态，并求取一个矩形区域
   */
  private void saveClip(@NonNull Canvas canvas) {
    // This save is matched by the restore in restoreClip even when no clip ends up applied.
    canvas.save();
    contentRect.left = getPaddingLeft();
    contentRect.top = getPaddingTop();
    contentRect.right = getWidth()-getPaddingRight();
    contentRect.bottom = getHeight()-getPaddingBottom();
  }

  /**
   * 做圆角处理
   *
   */
  private boolean applyRoundClip() {
    // Circle mode takes priority over the corner flags and applies even when no corner is flagged.
    if (clipCircle(clipPath)) {
      return true;
    }

    float roundCornerRadius = roundParams.getRoundCornerRadius();

    // Corners are added clockwise from top left, then the left edge leads back toward the start;
    // clipping fills the path, which closes it. With content 0,0,100,50, radius 10 and only top
    // left rounded, the path starts at (0,10), arcs to (10,0), then runs to (100,0), (100,50),
    // (0,50) and back to (0,10).
    if (needsRoundClip()) {
      addTopLeftCorner(clipPath, roundCornerRadius);
      addTopRightCorner(clipPath, roundCornerRadius);
      addBottomRightCorner(clipPath, roundCornerRadius);
      addBottomLeftCorner(clipPath, roundCornerRadius);
      addLeftEdge(clipPath, roundCornerRadius);


      return true;
    }

    return false;
  }

  /**
   * 圆形裁剪
   */
  private boolean clipCircle(Path clipPath) {

    if (roundParams.roundAsCircle) {
      // Radius is half the smaller side minus the border width, centred on the whole view with
      // padding ignored; a 200x120 view with border 4 gives radius 56 at (100,60). getWidth() / 2
      // is integer division, so odd sizes round the centre down.
      float radius = getMinSize() / 2f;
      float borderWidth = roundParams.borderWidth;
      if (borderWidth != 0.0f) {
        radius -= borderWidth;
      }
      clipPath.addCircle(getWidth() / 2, getHeight() / 2, radius, Path.Direction.CW);
      return true;
    }

    return false;
  }

  /**
   * 添加左侧边(多个角圆角时，矩形区域有效)
   */
  private void addLeftEdge(Path clipPath, Float roundCornerRadius) {
    // Ends at the top-left arc's start (left, top+r) when that corner is rounded, otherwise at the
    // corner itself.
    if (roundParams.roundTopLeft) {
      clipPath.lineTo(contentRect.left, contentRect.top + roundCornerRadius);
    } else {
      clipPath.lineTo(contentRect.left, contentRect.top);
    }
  }

  /**
   * 添加底边和左下角圆角(多个角圆角时，矩形区域有效)
   */
  private void addBottomLeftCorner(Path clipPath, Float roundCornerRadius) {
    if (roundParams.roundBottomLeft) {
      // The bottom edge runs to where the arc begins, and the arc sweeps from 90° to 180°, ending
      // at (left, bottom-r).
      clipPath.lineTo(contentRect.left + roundCornerRadius, contentRect.bottom);
      roundRect.set(contentRect.left, contentRect.bottom - roundCornerRadius * 2f, contentRect.left + roundCornerRadius * 2f,
              contentRect.bottom);
      clipPath.arcTo(roundRect, 90f, 90f);
    } else {
      clipPath.lineTo(contentRect.left, contentRect.bottom);
    }
  }

  /**
   * 添加底边和右下角圆角(多个角圆角时，矩形区域有效)
   */
  private void addBottomRightCorner(Path clipPath, Float roundCornerRadius) {
    if (roundParams.roundBottomRight) {
      // The right edge runs to (right, bottom-r), and the arc sweeps from 0° to 90°, ending at
      // (right-r, bottom).
      clipPath.lineTo(contentRect.right, contentRect.bottom - roundCornerRadius);

      roundRect.set(contentRect.right - roundCornerRadius * 2f, contentRect.bottom - roundCornerRadius * 2f,
              contentRect.right, contentRect.bottom);
      clipPath.arcTo(roundRect, 0f, 90f);
    } else {
      clipPath.lineTo(contentRect.right, contentRect.bottom);
    }
  }

  /**
   * 添加右边和右上角圆角(多个角圆角时，矩形区域有效)
   */
  private void addTopRightCorner(Path clipPath, Float roundCornerRadius) {
    if (roundParams.roundTopRight) {
      // The top edge runs to (right-r, top), and the arc sweeps from 270° to 360°, ending at
      // (right, top+r).
      clipPath.lineTo(contentRect.right - roundCornerRadius, contentRect.top);

      roundRect.set(contentRect.right - roundCornerRadius * 2f, contentRect.top, contentRect.right,
              contentRect.top + roundCornerRadius * 2f);

      clipPath.arcTo(roundRect, 270f, 90f);
    } else {
      clipPath.lineTo(contentRect.right, contentRect.top);
    }
  }

  /**
   * 添加左上角圆角(多个角圆角时，矩形区域有效)
   */
  private void addTopLeftCorner(Path clipPath, Float roundCornerRadius) {
    if (roundParams.roundTopLeft) {
      // On the empty path arcTo first moves to the arc start (left, top+r), then curves to
      // (left+r, top); a square corner opens the path with moveTo instead.
      roundRect.set(contentRect.left, contentRect.top, contentRect.left + roundCornerRadius * 2f,
              contentRect.top + roundCornerRadius * 2f);
      clipPath.arcTo(roundRect, 180f, 90f);
    } else {
      clipPath.moveTo(contentRect.left, contentRect.top);
    }
  }

  private void clipCanvas(@NonNull Canvas canvas, boolean needClip) {
    if (needClip) {
      canvas.clipPath(clipPath);
    }
  }

  private boolean needsRoundClip() {
    // A radius of 0 with a flag set still passes, giving zero-size arcs and so a plain rectangle.
    return roundEnabled && (
            roundParams.roundTopLeft
                    || roundParams.roundTopRight
                    || roundParams.roundBottomLeft
                    || roundParams.roundBottomRight
    );
  }

  private void setRoundBounds(Canvas canvas) {
    canvas.save();

    canvas.restore();
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Lets RoundParams setters invalidate only while the view is attached.
    roundParams.setAttached(true);
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    roundParams.setAttached(false);
  }

  /**
   * beforeDraw and afterDraw must run as a pair under the same roundEnabled value, or the canvas
   * save count goes unbalanced.
   */
  public void beforeDraw(@NonNull Canvas canvas) {
    if (!roundEnabled) {
      return;
    }

    saveClip(canvas);

    boolean needClip = applyRoundClip();
    clipCanvas(canvas, needClip);
  }

  public void afterDraw(@NonNull Canvas canvas) {
    if (!roundEnabled) {
      return;
    }
    restoreClip(canvas);
  }

  @Override
  public void draw(Canvas canvas) {
    beforeDraw(canvas);
    // Background, content and children are all painted inside the clip.
    super.draw(canvas);
    afterDraw(canvas);

  }

  /**
   * @return width or height, depends on which one is smaller
   */
  public float getMinSize() {
    // Uses the full view size, not the padded content rectangle.
    return Math.min(getWidth(), getHeight());
  }

  public RoundParams getRoundParams() {
    return roundParams;
  }

  public void setRoundEnable(boolean enable) {
    // Doesn't invalidate; the change shows on the next draw.
    this.roundEnabled = enable;
  }

  /**
   * Params class to configure the rounded view
   */
  public static class RoundParams {

    /**
     * The view that this class works with
     */
    private final View view;

    /**
     * Package-private so the enclosing layout reads them directly while building the path.
     */
    boolean roundAsCircle = false;
    float roundCornerRadius = 0;
    boolean roundTopLeft = false;
    boolean roundTopRight = false;
    boolean roundBottomLeft = false;
    boolean roundBottomRight = false;
    /**
     * Used only to shrink the circle radius.
     */
    float borderWidth = 0;
    private boolean attached;

    public RoundParams(View view) {
      this.view = view;
    }

    public float getRoundCornerRadius() {
      return roundCornerRadius;
    }

    public void setRoundAsCircle(boolean roundAsCircle) {
      this.roundAsCircle = roundAsCircle;
      invalidateView();
    }

    public void setRoundBottomLeft(boolean roundBottomLeft) {
      this.roundBottomLeft = roundBottomLeft;
      invalidateView();
    }


    public void setRoundBottomRight(boolean roundBottomRight) {
      this.roundBottomRight = roundBottomRight;
      invalidateView();
    }
    public void setRoundTopLeft(boolean roundTopLeft) {
      this.roundTopLeft = roundTopLeft;
      invalidateView();
    }
    public void setRoundTopRight(boolean roundTopRight) {
      this.roundTopRight = roundTopRight;
      invalidateView();
    }
    /** 同 setRoundCornerRadius */
    public void setRadius(int radius) { setRoundCornerRadius(radius); }

    public void setRoundCornerRadius(float roundCornerRadius) {
      this.roundCornerRadius = roundCornerRadius;
      invalidateView();
    }
    public void setBorderWidth(float borderWidth) {
      this.borderWidth = borderWidth;
      invalidateView();
    }
    public void setBorderColor(int color) {

      invalidateView();
    }

    private void invalidateView() {
      // Setters called before attachment, such as during attribute parsing, only store the value.
      if (attached) {
        view.invalidate();
      }
    }

    public void setAttached(boolean attached) {
      this.attached = attached;
    }

  }
}
