/*
 * Custom view drawn over the camera preview to show the scanning frame. Each onDraw asks the
 * CameraManager for the frame rectangle in view coordinates and the matching rectangle in preview
 * coordinates, then paints a mask around the frame. After a successful scan it draws the result
 * bitmap inside the frame. Otherwise it draws the corner marks, a moving scan line and any
 * detected points, and schedules the next frame 10 ms later so the line moves. Result points
 * arrive through addResultPoint, possibly from another thread, and are swapped out under a lock on
 * each draw. setCameraManager must be called before anything is drawn.
 */
package com.framework.scan.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.framework.scan.ScanAttrs;
import com.framework.scan.camera.CameraManager;
import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：扫码框View
 *
 */
public final class ScanBoxView extends View {


    /**
     * Read from XML with a default of true; in onDraw it only decides, together with
     * isShowLocationPoints, whether the view keeps scheduling redraws.
     */
    private boolean isScanLineReverse;
    /**
     * Time in ms for one pass of the scan line; with one frame per 10 ms, the default 1000 gives
     * 1000 / 10 - 1 = 99 frames per pass.
     */
    private int lineReverseFinishTime;
    /**
     * Pixels the scan line moves per frame; stays 0 until the first drawScanLine computes it from
     * the frame height.
     */
    private int scanLineStep;
    /**
     * Reused across frames to hold the scan line's current position; a top of 0 marks that it has
     * not been placed yet.
     */
    private Rect scanLineRect = new Rect();

    private boolean isShowLocationPoints;
    private int locationPointsColor, locationPointsSize;
    /**
     * Points collected since the last draw; replaced with a new list on each draw, so writers must
     * lock the list they add to.
     */
    private List<ResultPoint> possibleResultPoints;
    /**
     * Points drawn in the previous frame, redrawn fainter and smaller; null when the previous
     * frame had none.
     */
    private List<ResultPoint> lastResultPoints;

    /**
     * When non-null, onDraw shows this bitmap inside the frame instead of the scanning animation.
     */
    private Bitmap resultBitmap;
    private int maskColor, resultMaskColor;
    private int lineColor, lineSize;
    /**
     * When set, its height replaces lineSize on each draw.
     */
    private Bitmap lineBitmap;   //扫描线图片(扫描线图片最终会拉伸成扫描线矩形)
    private int cornerColor, cornerSize, cornerLength, cornerDisplayType;  //扫描框四个角

    private final Paint paint;
    private CameraManager cameraManager;

    /**
     * Paint and attributes are set up before any draw; the point list starts with capacity 5 and
     * there are no previous points yet.
     */
    public ScanBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);   //初始化画笔
        initAttributes(attrs);
        possibleResultPoints = new ArrayList<>(5);
        lastResultPoints = null;
    }

    /**
     * A single Paint is shared by every draw helper, so each helper sets its own color and alpha
     * before drawing.
     */
    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {

        // Nothing is drawn until setCameraManager has been called and both rectangles are
        // available.
        if (cameraManager == null) {
            return;
        }

        Rect frame = cameraManager.getFramingRect();  //扫码框
        Rect previewFrame = cameraManager.getFramingRectInPreview(); //预览界面

        if (frame == null || previewFrame == null) {
            return;
        }

        drawMask(frame, canvas);  //绘制扫码框以外的阴影区域颜色

        if (resultBitmap != null) {  //扫码成功，缩略图显示
            // 绘制识别成功的结果图片
            paint.setAlpha(160);
            canvas.drawBitmap(resultBitmap, null, frame, paint);
        } else {
            drawCorners(frame, canvas); //绘制扫码框四个角
            drawScanLine(frame, canvas);
            drawResultPoints(frame, previewFrame, canvas); //绘制定位点

            // 只刷新扫码框的内容，其他地方不刷新
            if (isScanLineReverse || isShowLocationPoints)
                postInvalidateDelayed(10L, frame.left - locationPointsSize, frame.top - locationPointsSize, frame.right + locationPointsSize, frame.bottom + locationPointsSize);
        }

    }

    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }


    /**
     * Paints four bands around the frame: the top across the full width, left and right beside the
     * frame, and the bottom. The +1 treats frame.right and frame.bottom as inside the frame, so
     * they are not covered by the mask.
     */
    private void drawMask(Rect frame, Canvas canvas) {  //绘制扫码框以外的阴影区域颜色
        int width = getWidth();
        int height = getHeight();
        paint.setColor(resultBitmap != null ? resultMaskColor : maskColor);
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);
    }

    private void drawScanLine(Rect frame, Canvas canvas) {  //绘制扫描线

        if (lineBitmap == null) {
            // 画扫描线
            paint.setColor(lineColor);
        } else {
            // A line image sets the line's thickness from its own height and is then stretched
            // across the frame width.
            lineSize = lineBitmap.getHeight();  //矩形的宽就用整个扫码框的内容区域宽（即距离左右各1点距离），高就用图片高度(缩放成矩形的做法)
        }

        // On the first draw the line is placed at the frame top, inset 2 px on the left and 1 px
        // on the right. Example: a 600 px frame with the default 1000 ms gives 99 frames and a
        // step of 600 / 99 = 6 px.
        if (scanLineRect.top == 0) {
            scanLineRect.left = frame.left + 2;
            scanLineRect.top = frame.top;
            scanLineRect.right = frame.right - 1;
            scanLineRect.bottom = frame.top + lineSize;

            if (scanLineStep == 0) {
                scanLineStep = (int) (lineReverseFinishTime / 10L) - 1;  //扫描线走完一趟的帧数
                scanLineStep = frame.height() / scanLineStep;    //下移步长
            }

        } else {

            // Once the next step would push the line's bottom past the frame bottom, it jumps back
            // to the top, so the line only ever moves downward.
            if (scanLineRect.bottom + scanLineStep > frame.bottom) {   //超出扫码框底部则回到顶部
                scanLineRect.top = frame.top;
                scanLineRect.bottom = scanLineRect.top + lineSize;
            } else {   //条件为假才下移
                scanLineRect.top += scanLineStep;
                scanLineRect.bottom = scanLineRect.top + lineSize;
            }
        }

        if (lineBitmap == null) {
            canvas.drawRect(scanLineRect, paint);
        } else {
            paint.setAlpha(255);
            canvas.drawBitmap(lineBitmap, null, scanLineRect, paint);
        }

    }

    /**
     * Draws two bars, one horizontal and one vertical, at each corner of the frame. Nothing is
     * drawn unless both thickness and length are positive; both default to 0 in initAttributes.
     */
    private void drawCorners(Rect frame, Canvas canvas) {   //绘制Box四边形（加粗的4个角）
        if (cornerSize <= 0 || cornerLength <= 0) return;
        paint.setColor(cornerColor);

        if (cornerDisplayType == 1) {
            // Type 1 centers each bar on the frame edge: with cornerSize 8 the half is 4, so bars
            // reach 4 px outside and 4 px inside the frame.
            float cornerSize = this.cornerSize >> 1;
            canvas.drawRect(frame.left - cornerSize, frame.top, frame.left + cornerSize, frame.top + cornerLength - cornerSize, paint);
            canvas.drawRect(frame.left - cornerSize, frame.top - cornerSize, frame.left + cornerLength - cornerSize, frame.top + cornerSize, paint);
            canvas.drawRect(frame.right - cornerSize, frame.top, frame.right + cornerSize + 1, frame.top + cornerLength - cornerSize, paint);
            canvas.drawRect(frame.right - cornerLength + cornerSize, frame.top - cornerSize, frame.right + cornerSize + 1, frame.top + cornerSize, paint);
            canvas.drawRect(frame.left - cornerSize, frame.bottom - cornerLength - 1 + cornerSize, frame.left + this.cornerSize - cornerSize, frame.bottom + 1 - cornerSize, paint);
            canvas.drawRect(frame.left - cornerSize, frame.bottom - cornerSize, frame.left + cornerLength - cornerSize, frame.bottom + 1 + cornerSize, paint);
            canvas.drawRect(frame.right - cornerSize, frame.bottom - cornerLength - 1 + cornerSize, frame.right + 1 + cornerSize, frame.bottom + 1 - cornerSize, paint);
            canvas.drawRect(frame.right - cornerLength + cornerSize, frame.bottom - cornerSize, frame.right + cornerSize + 1, frame.bottom + 1 + cornerSize, paint);
        } else {
            // Any other type keeps the bars inside the frame, starting on its edges.
            canvas.drawRect(frame.left, frame.top, frame.left + cornerSize, frame.top + cornerLength, paint);
            canvas.drawRect(frame.left, frame.top, frame.left + cornerLength, frame.top + cornerSize, paint);
            canvas.drawRect(frame.right - cornerSize, frame.top, frame.right + 1, frame.top + cornerLength, paint);
            canvas.drawRect(frame.right - cornerLength, frame.top, frame.right, frame.top + cornerSize, paint);
            canvas.drawRect(frame.left, frame.bottom - cornerLength - 1, frame.left + cornerSize, frame.bottom + 1, paint);
            canvas.drawRect(frame.left, frame.bottom - cornerSize, frame.left + cornerLength, frame.bottom + 1, paint);
            canvas.drawRect(frame.right - cornerSize, frame.bottom - cornerLength - 1, frame.right + 1, frame.bottom + 1, paint);
            canvas.drawRect(frame.right - cornerLength, frame.bottom - cornerSize, frame.right, frame.bottom + 1, paint);
        }

    }

    /**
     * Maps detected points from preview coordinates onto the frame. Points from this frame are
     * drawn as circles of full radius at alpha 160, and the previous frame's points at half radius
     * and alpha 80.
     */
    private void drawResultPoints(Rect frame, Rect previewFrame, Canvas canvas) {   //绘制定位点

        if (!isShowLocationPoints) return;

        // Example: a 600 px wide frame over a 300 px wide preview gives scaleX 2, so a point at x
        // = 50 is drawn at frame.left + 100.
        float scaleX = frame.width() / (float) previewFrame.width();   //缩放比例(由预览窗口画到扫码框，尺寸根据预览框自适应)
        float scaleY = frame.height() / (float) previewFrame.height();

        List<ResultPoint> currentPossible = possibleResultPoints;
        List<ResultPoint> currentLast = lastResultPoints;
        int frameLeft = frame.left;
        int frameTop = frame.top;
        if (currentPossible.isEmpty()) {
            lastResultPoints = null;
        } else {
            // A new list is installed before drawing, so later addResultPoint calls fill that list
            // while this frame draws the old one, which then becomes the faint previous set.
            possibleResultPoints = new ArrayList<>(5);
            lastResultPoints = currentPossible;
            paint.setColor(locationPointsColor);
            paint.setAlpha(160);
            synchronized (currentPossible) {
                for (ResultPoint point : currentPossible) {
                    canvas.drawCircle(frameLeft + (int) (point.getX() * scaleX), frameTop + (int) (point.getY() * scaleY), locationPointsSize, paint);
                }
            }
        }

        if (currentLast != null) {
            paint.setColor(locationPointsColor);
            paint.setAlpha(80);
            synchronized (currentLast) {
                float radius = locationPointsSize / 2.0f;
                for (ResultPoint point : currentLast) {
                    canvas.drawCircle(frameLeft + (int) (point.getX() * scaleX), frameTop + (int) (point.getY() * scaleY), radius, paint);
                }
            }
        }

    }

    /**
     * The field is cleared before the bitmap is recycled, so no draw can use the recycled bitmap;
     * invalidate then brings back the scanning display.
     */
    public void clearResultBitmap() {
        Bitmap bitmap = resultBitmap;
        resultBitmap = null;
        if (bitmap != null) bitmap.recycle();
        invalidate();
    }

    /**
     * Reads every styling attribute with a fallback default. A line drawable must be a
     * BitmapDrawable, since the cast throws for other types. The TypedArray is recycled only after
     * the last read.
     */
    public void initAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, ScanAttrs.ScanBoxView);
        maskColor = a.getColor(ScanAttrs.ScanBoxView_scan_maskColor, Color.parseColor("#60000000")); //透明区域颜色
        resultMaskColor = a.getColor(ScanAttrs.ScanBoxView_scan_resultMaskColor, Color.parseColor("#B0000000")); //扫描成功区域颜色
        lineColor = a.getColor(ScanAttrs.ScanBoxView_scan_lineColor, Color.RED);
        lineSize = a.getDimensionPixelSize(ScanAttrs.ScanBoxView_scan_lineSize, 4);  //扫描线高度(也就是矩形高高度)
        Drawable lineDrawable = a.getDrawable(ScanAttrs.ScanBoxView_scan_lineDrawable);
        if (lineDrawable != null) lineBitmap = ((BitmapDrawable) lineDrawable).getBitmap();  //扫描线图片(扫描线图片最终会拉伸成扫描线矩形)
        isScanLineReverse = a.getBoolean(ScanAttrs.ScanBoxView_scan_isScanLineReverse, true);
        lineReverseFinishTime = a.getInt(ScanAttrs.ScanBoxView_scan_lineReverseFinishTime, 1000);
        isShowLocationPoints = a.getBoolean(ScanAttrs.ScanBoxView_scan_isShowLocationPoints, false);
        locationPointsColor = a.getColor(ScanAttrs.ScanBoxView_scan_locationPointsColor, Color.parseColor("#C0FFFF00"));
        locationPointsSize = a.getDimensionPixelSize(ScanAttrs.ScanBoxView_scan_locationPointsSize, 6);
        cornerSize = a.getDimensionPixelSize(ScanAttrs.ScanBoxView_scan_cornerSize, 0);
        cornerLength = a.getDimensionPixelSize(ScanAttrs.ScanBoxView_scan_cornerLength, 0);
        cornerColor = a.getColor(ScanAttrs.ScanBoxView_scan_cornerColor, Color.parseColor("#FFFF0000"));
        cornerDisplayType = a.getInt(ScanAttrs.ScanBoxView_scan_cornerDisplayType, 1);
        a.recycle();
    }

    /**
     * Ignored unless location points are shown. The add is done under the list's lock because
     * drawResultPoints iterates the same list under that lock.
     */
    public void addResultPoint(ResultPoint point) {
        if (!isShowLocationPoints) return;
        List<ResultPoint> points = possibleResultPoints;
        synchronized (points) {
            points.add(point);
            int size = points.size();
            // Above 20 points, the oldest are dropped down to the newest 10; for example 21 points
            // lose the first 11.
            if (size > 20) {
                // trim it
                points.subList(0, size - 10).clear();
            }
        }
    }



}
