/*
 * Collects finger strokes as Path objects and draws them over an optional bitmap stretched to fill
 * the view. onTouchEvent builds each stroke, revoke and clear edit the stroke list and the bitmap,
 * and onDraw and saveToFile both render through drawContent. Saving draws onto a transparent ARGB
 * bitmap, can trim the transparent border, and writes the result as PNG.
 */
package com.framework.view.iv.signature;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 手写签名板：手指画线，可撤销上一笔、清空；可先放一张已有的签名图；保存为透明底 PNG。
 */
public class SignatureView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Holds every stroke in drawing order. The stroke being drawn is added on ACTION_DOWN, so it
     * shows while the finger is still moving.
     */
    private final List<Path> strokes = new ArrayList<>();

    /**
     * Set only between ACTION_DOWN and ACTION_UP or ACTION_CANCEL; null means no stroke is in
     * progress.
     */
    private Path currentStroke;

    /**
     * lastX and lastY hold the previous touch point, which serves as the control point of the next
     * curve segment.
     */
    private float lastX;

    private float lastY;

    /**
     * Drawn stretched to the whole view and under all strokes; it counts as a signature even when
     * there are no strokes.
     */
    private Bitmap background;

    public SignatureView(Context context) {
        this(context, null);
    }

    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // Six times the display density gives a line of the same physical thickness on every
        // screen.
        paint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
    }

    /**
     * 放入已有的签名图（铺满视图），之前画的线清掉
     */
    public void setBitmap(Bitmap bitmap) {
        background = bitmap;
        // Strokes drawn earlier are dropped so they don't sit on top of the new picture.
        strokes.clear();
        currentStroke = null;
        invalidate();
    }

    /**
     * 是否有签名（画过线或放了已有签名图）
     */
    public boolean isSigned() {
        return !strokes.isEmpty() || background != null;
    }

    /**
     * 撤销最后一笔；没有笔画时去掉已有签名图
     */
    public void revoke() {
        // Strokes are removed newest first. Only when none are left does the next revoke remove
        // the background picture.
        if (!strokes.isEmpty()) {
            strokes.remove(strokes.size() - 1);
        } else {
            background = null;
        }
        invalidate();
    }

    public void clear() {
        strokes.clear();
        currentStroke = null;
        background = null;
        invalidate();
    }

    /**
     * 保存为 PNG
     *
     * @param path       文件路径
     * @param clearBlank 是否裁掉四周空白
     * @param blank      裁掉空白后四周保留的边距（像素）
     * @return 是否保存成功
     */
    public boolean saveToFile(String path, boolean clearBlank, int blank) {
        // A view that hasn't been laid out has no size, and createBitmap rejects a zero width or
        // height, so the method reports failure here.
        if (getWidth() <= 0 || getHeight() <= 0) {
            return false;
        }
        // ARGB_8888 starts fully transparent, which gives the transparent background and lets
        // cropBlank find the drawn area by alpha.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        // drawContent is called directly, so only the picture and the strokes land in the file,
        // not the view's own background.
        drawContent(new Canvas(bitmap));
        if (clearBlank) {
            bitmap = cropBlank(bitmap, blank);
        }
        File file = new File(path);
        File parent = file.getParentFile();
        // The result of mkdirs is not checked; if the folder can't be made, opening the stream
        // throws and the method returns false.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // PNG is lossless, so the quality value has no effect; the return value reports
            // whether compress succeeded.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                    // 已写完
                }
            }
        }
    }

    private Bitmap cropBlank(Bitmap bitmap, int blank) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // Bounds start inverted (left at width, right at -1), so the first non-transparent pixel
        // sets all four, and right stays -1 when nothing was drawn.
        int left = width;
        int top = height;
        int right = -1;
        int bottom = -1;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (Color.alpha(pixels[y * width + x]) != 0) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        // A fully transparent image has no content box, so it is returned uncropped.
        if (right < 0) {
            return bitmap;
        }
        // Right and bottom are inclusive, hence the +1. Example: width 100, ink from x=20 to x=59,
        // blank 10 gives left 10 and right 70, a 60 px wide crop, clamped at the bitmap edges.
        Rect rect = new Rect(Math.max(0, left - blank), Math.max(0, top - blank),
                Math.min(width, right + 1 + blank), Math.min(height, bottom + 1 + blank));
        return Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
    }

    private void drawContent(Canvas canvas) {
        if (background != null) {
            // A null source rect takes the whole bitmap, scaled into the full view rectangle.
            canvas.drawBitmap(background, null, new Rect(0, 0, getWidth(), getHeight()), null);
        }
        for (Path stroke : strokes) {
            canvas.drawPath(stroke, paint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawContent(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking over the gesture partway through a stroke.
                getParent().requestDisallowInterceptTouchEvent(true);
                currentStroke = new Path();
                currentStroke.moveTo(x, y);
                // 点一下也留下一个点
                currentStroke.lineTo(x + 0.1f, y + 0.1f);
                strokes.add(currentStroke);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentStroke != null) {
                    // Each segment curves from the previous point toward the midpoint of the
                    // previous and new points. Example: last (10,10), new (20,30) gives control
                    // (10,10) and end (15,20), which smooths corners between samples.
                    currentStroke.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                    lastX = x;
                    lastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (currentStroke != null) {
                    // Quad segments end at midpoints, so this line carries the stroke to the
                    // actual lift-off point.
                    currentStroke.lineTo(x, y);
                    currentStroke = null;
                }
                break;
            default:
                // Other actions, such as an extra finger going down, are not consumed and skip the
                // redraw.
                return false;
        }
        invalidate();
        return true;
    }
}
