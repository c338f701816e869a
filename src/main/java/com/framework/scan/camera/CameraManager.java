/*
 * Wraps the legacy android.hardware.Camera for scanning. openDriver opens the default camera,
 * attaches the preview surface, chooses preview size, focus and torch, and computes the display
 * rotation; startPreview and requestPreviewFrame then deliver single frames. It also maps the
 * on-screen scan square into pixel coordinates of the upright preview frame, so
 * buildLuminanceSource can crop decoding to that area. Both rectangles are computed on first use
 * and cached; openDriver resets the preview one, and closeDriver resets both.
 */
package com.framework.scan.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.framework.scan.light.FrontLightConfig;
import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;
import java.util.List;

/**
 * 扫码相机：打开后置相机、预览到 SurfaceHolder、按需取一帧预览数据；给出屏幕上的扫码框与预览数据中对应的区域。
 * 预览数据按界面方向转正后（竖屏时宽高互换）再与扫码框对应。
 */
public final class CameraManager {

    /**
     * Smallest side of the scan square in pixels; getFramingRect still caps the square at the
     * screen's short side.
     */
    private static final int MIN_FRAME_SIZE = 240;

    private final Context context;

    private Camera camera;

    /**
     * Gates requestPreviewFrame and keeps startPreview and stopPreview from repeating.
     */
    private boolean previewing;

    /**
     * 相机预览尺寸（相机方向，通常横向）
     */
    private Point cameraResolution;

    /**
     * 预览画面相对屏幕需要旋转的角度（0/90/180/270）
     */
    private int displayRotation;

    private Rect framingRect;

    private Rect framingRectInPreview;

    public CameraManager(Context context) {
        this.context = context;
    }

    /**
     * 打开相机并设置预览尺寸与方向
     */
    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        // An already open camera is reused, so calling openDriver again only reconfigures it.
        if (camera == null) {
            Camera theCamera;
            try {
                // Camera.open() with no argument opens the first back-facing camera and returns
                // null when there is none.
                theCamera = Camera.open();
            } catch (RuntimeException e) {
                throw new IOException("cannot open camera", e);
            }
            if (theCamera == null) {
                throw new IOException("no back camera");
            }
            camera = theCamera;
        }
        camera.setPreviewDisplay(holder);
        Camera.Parameters parameters = camera.getParameters();
        Point screen = getScreenResolution();
        Camera.Size size = findBestPreviewSize(parameters, screen);
        if (size != null) {
            parameters.setPreviewSize(size.width, size.height);
            cameraResolution = new Point(size.width, size.height);
        } else {
            Camera.Size current = parameters.getPreviewSize();
            // With no best size, the current size is used; if that is also missing, the screen
            // size is swapped to a landscape guess.
            cameraResolution = current != null ? new Point(current.width, current.height) : new Point(screen.y, screen.x);
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        // Only ON turns the torch on here; AUTO and OFF leave the flash setting as it was.
        if (FrontLightConfig.defaultLightMode == FrontLightMode.ON) {
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        }
        try {
            // If the parameters are rejected, the preview size is read back so cameraResolution
            // matches the frames actually delivered.
            camera.setParameters(parameters);
        } catch (RuntimeException ignored) {
            // 部分参数不被支持时按相机默认值预览
            Camera.Size actual = camera.getParameters().getPreviewSize();
            if (actual != null) {
                cameraResolution = new Point(actual.width, actual.height);
            }
        }
        displayRotation = computeDisplayRotation();
        camera.setDisplayOrientation(displayRotation);
        // Cleared because the preview size or rotation may have changed. framingRect depends only
        // on the screen and is kept.
        framingRectInPreview = null;
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            // stopPreview also clears any pending one-shot callback before the camera is released.
            stopPreview();
            camera.release();
            camera = null;
            framingRect = null;
            framingRectInPreview = null;
        }
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            // Clearing the callback keeps an outstanding frame request from firing after the
            // preview stops.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /**
     * 打开/关闭手电筒
     */
    public synchronized void setTorch(boolean on) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        try {
            camera.setParameters(parameters);
        } catch (RuntimeException ignored) {
            // 没有闪光灯
        }
    }

    /**
     * 取下一帧预览数据
     */
    public synchronized void requestPreviewFrame(Camera.PreviewCallback callback) {
        if (camera != null && previewing) {
            // Ignored when not previewing, so the decode loop simply stops receiving frames.
            camera.setOneShotPreviewCallback(callback);
        }
    }

    /**
     * 预览尺寸（相机方向）
     */
    public synchronized Point getCameraResolution() {
        return cameraResolution;
    }

    /**
     * 预览画面相对屏幕的旋转角度
     */
    public int getDisplayRotation() {
        // Not synchronized; the value is written only in openDriver.
        return displayRotation;
    }

    /**
     * 屏幕上的扫码框：居中的正方形，边长为屏幕短边的 5/8
     */
    public synchronized Rect getFramingRect() {
        if (framingRect == null) {
            if (camera == null) {
                return null;
            }
            Point screen = getScreenResolution();
            // On a 1080x1920 screen: 1080*5/8 = 675, and max(240, 675) = 675, so left = 202, top =
            // 622, giving Rect(202, 622, 877, 1297). The next line caps the size when the short
            // side is under 240.
            int size = Math.max(MIN_FRAME_SIZE, Math.min(screen.x, screen.y) * 5 / 8);
            size = Math.min(size, Math.min(screen.x, screen.y));
            int left = (screen.x - size) / 2;
            int top = (screen.y - size) / 2;
            framingRect = new Rect(left, top, left + size, top + size);
        }
        return framingRect;
    }

    /**
     * 扫码框在（转正后的）预览数据中的区域
     */
    public synchronized Rect getFramingRectInPreview() {
        if (framingRectInPreview == null) {
            Rect frame = getFramingRect();
            if (frame == null || cameraResolution == null) {
                return null;
            }
            Point preview = getRotatedPreviewSize();
            Point screen = getScreenResolution();
            Rect rect = new Rect(frame);
            // Each edge is scaled per axis by preview/screen with integer truncation. On a
            // 1080x2160 screen with a 1080x1920 upright preview, top 742 becomes 742*1920/2160 =
            // 659, and x stays the same.
            rect.left = rect.left * preview.x / screen.x;
            rect.right = rect.right * preview.x / screen.x;
            rect.top = rect.top * preview.y / screen.y;
            rect.bottom = rect.bottom * preview.y / screen.y;
            framingRectInPreview = rect;
        }
        return framingRectInPreview;
    }

    /**
     * 转正后的预览尺寸
     */
    public synchronized Point getRotatedPreviewSize() {
        if (cameraResolution == null) {
            return null;
        }
        boolean swap = displayRotation == 90 || displayRotation == 270;
        // With 90 or 270, a 1920x1080 camera size becomes 1080x1920.
        return swap ? new Point(cameraResolution.y, cameraResolution.x) : new Point(cameraResolution);
    }

    /**
     * 把转正后的预览数据中扫码框区域作为亮度数据源
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        Rect rect = getFramingRectInPreview();
        if (rect == null) {
            return null;
        }
        Rect bounded = new Rect(rect);
        // Clips the rect to the frame bounds; no overlap returns null rather than a zero-size
        // source.
        if (!bounded.intersect(0, 0, width, height)) {
            return null;
        }
        return new PlanarYUVLuminanceSource(data, width, height, bounded.left, bounded.top,
                bounded.width(), bounded.height(), false);
    }

    private Point getScreenResolution() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    private int computeDisplayRotation() {
        int degrees = 0;
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (manager != null) {
            switch (manager.getDefaultDisplay().getRotation()) {
                case Surface.ROTATION_90:
                    degrees = 90;
                    break;
                case Surface.ROTATION_180:
                    degrees = 180;
                    break;
                case Surface.ROTATION_270:
                    degrees = 270;
                    break;
                default:
                    break;
            }
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        int orientation = 90;
        try {
            Camera.getCameraInfo(0, info);
            orientation = info.orientation;
        } catch (RuntimeException ignored) {
            // 取不到相机信息时按常见的 90 度安装
        }
        // Reads camera 0's mounting angle, or 90 if unavailable. With a 90-degree sensor,
        // ROTATION_0 gives (90-0+360)%360 = 90, and ROTATION_90 gives 0.
        return (orientation - degrees + 360) % 360;
    }

    /**
     * 与屏幕宽高比最接近、面积最大的预览尺寸
     */
    private static Camera.Size findBestPreviewSize(Camera.Parameters parameters, Point screen) {
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        // Long side over short side, so the ratio does not depend on orientation.
        double screenRatio = (double) Math.max(screen.x, screen.y) / Math.min(screen.x, screen.y);
        Camera.Size best = null;
        double bestDiff = Double.MAX_VALUE;
        for (Camera.Size size : sizes) {
            double ratio = (double) Math.max(size.width, size.height) / Math.min(size.width, size.height);
            double diff = Math.abs(ratio - screenRatio);
            // Differences within 0.01 of the best count as a tie, and the larger area wins. For a
            // 1.778 screen, both 1920x1080 and 1280x720 tie and 1920x1080 is kept, while 1440x1080
            // (1.333) loses.
            if (best == null || diff < bestDiff - 0.01
                    || (Math.abs(diff - bestDiff) <= 0.01 && size.width * size.height > best.width * best.height)) {
                best = size;
                bestDiff = diff;
            }
        }
        return best;
    }
}
