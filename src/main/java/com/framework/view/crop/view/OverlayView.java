/*
 * Draws the crop overlay and owns the crop rectangle in view pixels. setTargetAspectRatio and
 * onLayout call setupCropBounds, which centres a box of the target ratio inside a 16dp margin.
 * notifyCropRect then rebuilds the circular clip path and hands that same rectangle object to the
 * listener. onDraw dims the area outside the box or circle, then draws the grid, the frame and, in
 * freestyle mode, the corner marks. In freestyle mode onTouchEvent picks a corner on ACTION_DOWN
 * and moveCorner reshapes the box on each ACTION_MOVE. The listener hears again only on ACTION_UP
 * or ACTION_CANCEL.
 */
package com.framework.view.crop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 裁剪框层：裁剪框外加暗色遮罩（方形或圆形），画边框与网格。裁剪框按宽高比居中；
 * 开启自由裁剪时可拖动四角改变裁剪框。裁剪框变化时通知 OverlayViewChangeListener。
 */
public class OverlayView extends View {

    /**
     * Receives cropViewRect itself, not a copy, after the box is re-centred or after a corner drag
     * ends.
     */
    public interface OverlayViewChangeListener {
        void onCropRectUpdated(RectF cropRect);
    }

    /**
     * Crop box in this view's pixel coordinates. It stays empty until setupCropBounds succeeds,
     * and while it is empty onDraw and onTouchEvent do nothing. getCropViewRect and the listener
     * hand out this same instance.
     */
    private final RectF cropViewRect = new RectF();

    /**
     * Circle centred on the crop box with a radius of half its shorter side. It is rebuilt only in
     * notifyCropRect and is used as the clip in circle mode.
     */
    private final Path circularPath = new Path();

    private final Paint dimmedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Width divided by height. Zero or below makes setupCropBounds use the ratio of the available
     * area instead.
     */
    private float targetAspectRatio;

    /**
     * Turns on corner dragging in onTouchEvent and the corner marks in onDraw.
     */
    private boolean freestyleCropEnabled;

    private boolean circleDimmedLayer;

    private boolean showCropFrame = true;

    private boolean showCropGrid = true;

    /**
     * Counts inner horizontal lines, not cells: 2 lines split the box into 3 rows.
     */
    private int cropGridRowCount = 2;

    /**
     * Counts inner vertical lines, so 2 lines give 3 columns.
     */
    private int cropGridColumnCount = 2;

    private int dimmedColor = 0x8C000000;

    /**
     * 正在拖动的角：0 左上、1 右上、2 右下、3 左下，-1 没有
     */
    private int touchCorner = -1;

    private OverlayViewChangeListener listener;

    public OverlayView(Context context) {
        this(context, null);
    }

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stroke widths scale with density. At density 3 the frame is 3px, the grid 1.5px and the
        // corner marks 9px, and the grid never goes below 1px.
        float density = getResources().getDisplayMetrics().density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(density);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(0x80FFFFFF);
        gridPaint.setStrokeWidth(Math.max(1, density / 2));
        cornerPaint.setStyle(Paint.Style.STROKE);
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setStrokeWidth(density * 3);
        dimmedPaint.setStyle(Paint.Style.FILL);
    }

    public void setOverlayViewChangeListener(OverlayViewChangeListener listener) {
        this.listener = listener;
    }

    public RectF getCropViewRect() {
        return cropViewRect;
    }

    public void setFreestyleCropEnabled(boolean enabled) {
        freestyleCropEnabled = enabled;
    }

    public void setDimmedColor(int color) {
        dimmedColor = color;
        invalidate();
    }

    public void setCircleDimmedLayer(boolean circle) {
        circleDimmedLayer = circle;
        invalidate();
    }

    public void setShowCropFrame(boolean show) {
        showCropFrame = show;
        invalidate();
    }

    public void setCropFrameColor(int color) {
        framePaint.setColor(color);
        invalidate();
    }

    /**
     * Width is in raw pixels and is not scaled by density.
     */
    public void setCropFrameStrokeWidth(int width) {
        framePaint.setStrokeWidth(width);
        invalidate();
    }

    public void setShowCropGrid(boolean show) {
        showCropGrid = show;
        invalidate();
    }

    public void setCropGridRowCount(int count) {
        cropGridRowCount = count;
        invalidate();
    }

    public void setCropGridColumnCount(int count) {
        cropGridColumnCount = count;
        invalidate();
    }

    public void setCropGridColor(int color) {
        gridPaint.setColor(color);
        invalidate();
    }

    public void setCropGridCornerColor(int color) {
        cornerPaint.setColor(color);
        invalidate();
    }

    public void setCropGridStrokeWidth(int width) {
        gridPaint.setStrokeWidth(width);
        invalidate();
    }

    /**
     * 按宽高比重新放裁剪框
     */
    public void setTargetAspectRatio(float ratio) {
        targetAspectRatio = ratio;
        // Before the first layout the view has no width, so the ratio is only stored and onLayout
        // applies it later.
        if (getWidth() > 0) {
            setupCropBounds();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Re-centres only when the bounds changed and a positive ratio was set, so a box reshaped
        // by dragging survives layout passes that keep the same size.
        if (changed && targetAspectRatio > 0) {
            setupCropBounds();
        }
    }

    private void setupCropBounds() {
        // Worked example: a 1080x1920 view at density 3 has a 48px margin and 984x1824 available.
        // Ratio 1 then gives a 984x984 box at left 48, top 468.
        float padding = getResources().getDisplayMetrics().density * 16;
        float availableWidth = getWidth() - padding * 2;
        float availableHeight = getHeight() - padding * 2;
        // Leaves the box untouched when the view is smaller than twice the margin.
        if (availableWidth <= 0 || availableHeight <= 0) {
            return;
        }
        float ratio = targetAspectRatio > 0 ? targetAspectRatio : availableWidth / availableHeight;
        // Fills the available width first and falls back to the full available height when that is
        // too tall, so the box touches at least one pair of margins.
        float width = availableWidth;
        float height = width / ratio;
        if (height > availableHeight) {
            height = availableHeight;
            width = height * ratio;
        }
        float left = (getWidth() - width) / 2f;
        float top = (getHeight() - height) / 2f;
        cropViewRect.set(left, top, left + width, top + height);
        // Runs after set so that the circle path and the listener see the new bounds.
        notifyCropRect();
        invalidate();
    }

    private void notifyCropRect() {
        // Resetting first keeps successive calls from piling up circles.
        circularPath.reset();
        circularPath.addCircle(cropViewRect.centerX(), cropViewRect.centerY(),
                Math.min(cropViewRect.width(), cropViewRect.height()) / 2f, Path.Direction.CW);
        if (listener != null) {
            listener.onCropRectUpdated(cropViewRect);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cropViewRect.isEmpty()) {
            return;
        }
        // save/restore brackets the DIFFERENCE clip so that only the dim fill is clipped; the
        // grid, frame and corners draw on the full canvas.
        canvas.save();
        if (circleDimmedLayer) {
            // In circle mode only the area outside the circle is dimmed, while the grid and frame
            // below still follow the rectangle.
            canvas.clipPath(circularPath, Region.Op.DIFFERENCE);
        } else {
            canvas.clipRect(cropViewRect, Region.Op.DIFFERENCE);
        }
        dimmedPaint.setColor(dimmedColor);
        canvas.drawRect(0, 0, getWidth(), getHeight(), dimmedPaint);
        canvas.restore();

        if (showCropGrid) {
            for (int i = 1; i <= cropGridRowCount; i++) {
                // Lines sit at equal fractions: with 2 rows and a 900px tall box they fall 300px
                // and 600px below the top.
                float y = cropViewRect.top + cropViewRect.height() * i / (cropGridRowCount + 1);
                canvas.drawLine(cropViewRect.left, y, cropViewRect.right, y, gridPaint);
            }
            for (int i = 1; i <= cropGridColumnCount; i++) {
                float x = cropViewRect.left + cropViewRect.width() * i / (cropGridColumnCount + 1);
                canvas.drawLine(x, cropViewRect.top, x, cropViewRect.bottom, gridPaint);
            }
        }
        if (showCropFrame) {
            canvas.drawRect(cropViewRect, framePaint);
        }
        if (freestyleCropEnabled) {
            // Each corner gets two 12dp legs running inward along its two edges.
            float len = getResources().getDisplayMetrics().density * 12;
            RectF r = cropViewRect;
            canvas.drawLine(r.left, r.top, r.left + len, r.top, cornerPaint);
            canvas.drawLine(r.left, r.top, r.left, r.top + len, cornerPaint);
            canvas.drawLine(r.right, r.top, r.right - len, r.top, cornerPaint);
            canvas.drawLine(r.right, r.top, r.right, r.top + len, cornerPaint);
            canvas.drawLine(r.right, r.bottom, r.right - len, r.bottom, cornerPaint);
            canvas.drawLine(r.right, r.bottom, r.right, r.bottom - len, cornerPaint);
            canvas.drawLine(r.left, r.bottom, r.left + len, r.bottom, cornerPaint);
            canvas.drawLine(r.left, r.bottom, r.left, r.bottom - len, cornerPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets touches reach the views beneath, such as the image in UCropView,
        // whenever dragging is off or there is no box.
        if (!freestyleCropEnabled || cropViewRect.isEmpty()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchCorner = findCorner(x, y);
                // ACTION_DOWN is claimed only when it hits a corner. Claiming it is what makes
                // Android deliver the rest of the gesture to this view; otherwise the gesture goes
                // elsewhere.
                return touchCorner != -1;
            case MotionEvent.ACTION_MOVE:
                if (touchCorner == -1) {
                    // A gesture that began away from any corner is not consumed.
                    return false;
                }
                moveCorner(x, y);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touchCorner != -1) {
                    // The corner is released, and the circle path and listener are updated once
                    // per drag rather than on every move.
                    touchCorner = -1;
                    notifyCropRect();
                    return true;
                }
                return false;
            default:
                // Other actions, such as a second pointer, stay consumed while a corner is held.
                return touchCorner != -1;
        }
    }

    private int findCorner(float x, float y) {
        // The hit radius is 24dp (72px at density 3). Corners are tested in index order, so when a
        // small box puts a touch in range of several corners the lowest index wins.
        float radius = getResources().getDisplayMetrics().density * 24;
        float[][] corners = {
                {cropViewRect.left, cropViewRect.top}, {cropViewRect.right, cropViewRect.top},
                {cropViewRect.right, cropViewRect.bottom}, {cropViewRect.left, cropViewRect.bottom}};
        for (int i = 0; i < corners.length; i++) {
            if (Math.hypot(x - corners[i][0], y - corners[i][1]) <= radius) {
                return i;
            }
        }
        return -1;
    }

    private void moveCorner(float x, float y) {
        // Worked example at density 3: minSize is 144px, so dragging corner 0 to x=400 while right
        // is 500 sets left to min(400, 356) = 356.
        float minSize = getResources().getDisplayMetrics().density * 48;
        // The dragged point is first clamped to the view's bounds.
        x = Math.max(0, Math.min(getWidth(), x));
        y = Math.max(0, Math.min(getHeight(), y));
        RectF r = cropViewRect;
        switch (touchCorner) {
            case 0:
                // Each moved edge stays at least minSize away from its opposite edge, so the box
                // cannot invert or get narrower or shorter than 48dp.
                r.left = Math.min(x, r.right - minSize);
                r.top = Math.min(y, r.bottom - minSize);
                break;
            case 1:
                r.right = Math.max(x, r.left + minSize);
                r.top = Math.min(y, r.bottom - minSize);
                break;
            case 2:
                r.right = Math.max(x, r.left + minSize);
                r.bottom = Math.max(y, r.top + minSize);
                break;
            case 3:
                r.left = Math.min(x, r.right - minSize);
                r.bottom = Math.max(y, r.top + minSize);
                break;
            default:
                return;
        }
        // Only a redraw happens here; the listener waits for ACTION_UP or ACTION_CANCEL.
        invalidate();
    }
}
