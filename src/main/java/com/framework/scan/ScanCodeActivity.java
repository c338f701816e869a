/*
 * Runs a camera scan screen. On resume it opens the camera once the preview surface exists and
 * camera permission is granted, then asks for one preview frame at a time. Each frame is posted to
 * a background HandlerThread, rotated upright, cropped to the scan box region and decoded with
 * ZXing. The outcome returns through mainHandler: a miss requests the next frame, and a hit stops
 * frame requests and calls handleDecode. onPause quits the decode thread and closes the camera,
 * and onResume rebuilds both.
 */
package com.framework.scan;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.Toast;

import app.res.ids.id;
import app.res.ids.layout;

import com.framework.scan.camera.CameraManager;
import com.framework.scan.view.ScanBoxView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * 扫码页基类：相机预览到 preview_view，扫码框 scan_box_view；逐帧在后台线程用 ZXing 识别扫码框内的二维码/条码，
 * 识别到时在主线程调用 {@link #handleDecode(Result, Bitmap, float)}。
 * 子类可改 {@link #initContentView(Bundle)}、{@link #loadData()}、handleDecode。
 */
public class ScanCodeActivity extends Activity implements SurfaceHolder.Callback {

    /**
     * Request code matched in onRequestPermissionsResult to pick out the camera permission answer.
     */
    private static final int REQUEST_CAMERA = 0x5C01;

    protected InactivityTimer inactivityTimer;

    protected BeepManager beepManager;

    protected CameraManager cameraManager;

    protected ScanBoxView scanBoxView;

    private SurfaceView surfaceView;

    /**
     * True while the preview surface exists. surfaceCreated sets it and surfaceDestroyed clears
     * it. onResume reads it to decide between opening the camera now and waiting for the surface
     * callback.
     */
    private boolean hasSurface;

    private HandlerThread decodeThread;

    /**
     * Null between onPause and the next onResume; requestNextFrame and the frame callback check
     * it, so a frame arriving after pause is dropped.
     */
    private Handler decodeHandler;

    /**
     * One reader reused for every frame; only the decode thread calls it after onCreate.
     */
    private MultiFormatReader reader;

    /**
     * 为 true 时识别到结果后不再取帧，直到 restartPreviewAfterDelay
     */
    private volatile boolean paused;

    /**
     * Message what values are resource ids. A success carries Object[]{Result, thumbnail Bitmap,
     * Float scale factor} in that order, matching the casts below.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == id.scan_decode_succeeded) {
                Object[] data = (Object[]) msg.obj;
                handleDecode((Result) data[0], (Bitmap) data[1], (Float) data[2]);
            } else if (msg.what == id.scan_decode_failed) {
                // A miss asks for the next frame at once, so only one frame is requested or
                // decoding at a time.
                requestNextFrame();
            } else if (msg.what == id.scan_restart_preview) {
                // The flag must be cleared before requesting, or requestNextFrame would return
                // without doing anything.
                paused = false;
                if (scanBoxView != null) {
                    scanBoxView.clearResultBitmap();
                }
                requestNextFrame();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        inactivityTimer = new InactivityTimer(this);
        beepManager = new BeepManager(this);
        reader = new MultiFormatReader();
        // Runs before loadData and before onResume; surfaceView and scanBoxView must be found
        // here, or onResume returns before touching the camera.
        initContentView(savedInstanceState);
        loadData();
    }

    /**
     * 设布局并找到预览与扫码框
     */
    protected void initContentView(Bundle bundle) {
        setContentView(layout.scan_camera);
        surfaceView = findViewById(id.preview_view);
        scanBoxView = findViewById(id.scan_box_view);
    }

    protected void loadData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new CameraManager and decode thread are built on every resume because onPause closes
        // and quits the previous ones.
        cameraManager = new CameraManager(getApplication());
        if (scanBoxView != null) {
            scanBoxView.setCameraManager(cameraManager);
        }
        decodeThread = new HandlerThread("scan-decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
        paused = false;
        inactivityTimer.onResume();
        if (surfaceView == null) {
            return;
        }
        SurfaceHolder holder = surfaceView.getHolder();
        // If the surface survived the pause, open the camera now; otherwise surfaceCreated will
        // open it once the surface appears.
        if (hasSurface) {
            initCamera(holder);
        } else {
            holder.addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        // Dropping queued messages first stops a pending failure or restart message from
        // requesting frames after the camera is closed.
        mainHandler.removeCallbacksAndMessages(null);
        if (decodeThread != null) {
            decodeThread.quit();
            decodeThread = null;
            decodeHandler = null;
        }
        inactivityTimer.onPause();
        if (cameraManager != null) {
            cameraManager.closeDriver();
        }
        // The callback is removed only when no surface ever appeared; otherwise it stays
        // registered so surfaceDestroyed can still clear hasSurface.
        if (!hasSurface && surfaceView != null) {
            surfaceView.getHolder().removeCallback(this);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    private boolean hasCameraPermission() {
        // Below Android 6.0 the permission is granted at install, so no runtime check applies.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    private void initCamera(SurfaceHolder holder) {
        // Returning when the camera is already open lets surfaceCreated and the permission result
        // both call this without opening twice.
        if (holder == null || cameraManager == null || cameraManager.isOpen()) {
            return;
        }
        if (!hasCameraPermission()) {
            // Returns without opening; onRequestPermissionsResult retries once the user grants and
            // the surface exists.
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
            return;
        }
        try {
            cameraManager.openDriver(holder);
            cameraManager.startPreview();
            if (scanBoxView != null) {
                scanBoxView.invalidate();
            }
            // The first request starts the frame loop that mainHandler keeps going.
            requestNextFrame();
        } catch (IOException | RuntimeException e) {
            showTip("无法打开相机");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // If the grant comes before the surface exists, surfaceCreated opens the camera later.
            if (hasSurface && surfaceView != null) {
                initCamera(surfaceView.getHolder());
            }
        } else {
            showTip("需要相机权限才能扫码");
        }
    }

    private void requestNextFrame() {
        if (paused || cameraManager == null || decodeHandler == null) {
            return;
        }
        // A one-shot callback yields at most one frame per request; the callback only hands the
        // bytes to the decode thread.
        cameraManager.requestPreviewFrame(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(final byte[] data, Camera camera) {
                // Reading the field once keeps the null check and the post on the same handler
                // even if onPause clears the field meanwhile.
                final Handler handler = decodeHandler;
                final Point size = cameraManager.getCameraResolution();
                if (handler == null || data == null || size == null) {
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        decode(data, size.x, size.y);
                    }
                });
            }
        });
    }

    /**
     * 在识别线程上识别一帧（相机方向的 YUV 数据，先转正）
     */
    private void decode(byte[] data, int width, int height) {
        // At 90 or 270 the frame is turned and its size swapped: a 1920x1080 frame becomes
        // 1080x1920, matching the upright rect from getFramingRectInPreview. At 0 and 180 the
        // bytes are used as delivered.
        int rotation = cameraManager.getDisplayRotation();
        if (rotation == 90 || rotation == 270) {
            data = rotateYPlane(data, width, height, rotation);
            int tmp = width;
            width = height;
            height = tmp;
        }
        Result result = null;
        // Null when there is no framing rect or it does not overlap the frame; that case is
        // reported as a failed frame.
        PlanarYUVLuminanceSource source = cameraManager.buildLuminanceSource(data, width, height);
        if (source != null) {
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE, BarcodeFormat.CODE_128,
                    BarcodeFormat.CODE_39, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.UPC_A,
                    BarcodeFormat.ITF, BarcodeFormat.DATA_MATRIX));
            hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
            // Candidate points found during decoding are passed to the box view as they appear.
            hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, new ResultPointCallback() {
                @Override
                public void foundPossibleResultPoint(ResultPoint point) {
                    if (scanBoxView != null) {
                        scanBoxView.addResultPoint(point);
                    }
                }
            });
            reader.setHints(hints);
            try {
                result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            } catch (ReaderException ignored) {
                // 这一帧没有识别到
            } finally {
                // The reset runs in finally, so reader state from this frame does not carry into
                // the next one, whether or not decoding succeeded.
                reader.reset();
            }
        }
        if (result != null) {
            // Set on the decode thread before the success message is posted, so no frame is
            // requested until a restart message clears it.
            paused = true;
            Bitmap thumbnail = renderThumbnail(source);
            // The ratio of thumbnail width to crop width; for example, a 600-pixel-wide crop with
            // a 300-pixel thumbnail gives 0.5.
            float scaleFactor = (float) thumbnail.getWidth() / source.getWidth();
            Message.obtain(mainHandler, id.scan_decode_succeeded, new Object[]{result, thumbnail, scaleFactor})
                    .sendToTarget();
        } else {
            mainHandler.sendEmptyMessage(id.scan_decode_failed);
        }
    }

    private static Bitmap renderThumbnail(PlanarYUVLuminanceSource source) {
        int[] pixels = source.renderThumbnail();
        int width = source.getThumbnailWidth();
        int height = source.getThumbnailHeight();
        return Bitmap.createBitmap(pixels, 0, width, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * 只转亮度平面（识别只用亮度）
     */
    private static byte[] rotateYPlane(byte[] data, int width, int height, int rotation) {
        // The output holds only width*height luminance bytes; chroma is dropped, and the result is
        // height pixels wide. For 90, with width 4 and height 2, source (0,0) goes to index 0*2+1
        // = 1, the top-right of a 2-wide row. For 270 it goes to 3*2+0 = 6, the bottom-left.
        byte[] rotated = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int target = rotation == 90
                        ? x * height + (height - 1 - y)
                        : (width - 1 - x) * height + y;
                rotated[target] = data[y * width + x];
            }
        }
        return rotated;
    }

    /**
     * 识别到结果（主线程）。默认：提示音，并把文字以 result_code 返回给调用页
     *
     * @param rawResult   识别结果
     * @param barcode     扫码框区域的缩略图
     * @param scaleFactor 缩略图相对识别区域的比例
     */
    public void handleDecode(Result rawResult, Bitmap barcode, float scaleFactor) {
        inactivityTimer.onActivity();
        beepManager.playBeepSoundAndVibrate();
        Intent intent = new Intent();
        // The text goes back under the extra "result_code". An override that keeps the page open
        // must call restartPreviewAfterDelay, since paused stays true after a hit.
        intent.putExtra("result_code", rawResult.getText());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * delayMS 毫秒后继续识别
     */
    public void restartPreviewAfterDelay(long delayMS) {
        // mainHandler then clears paused and the result bitmap and requests a frame; onPause
        // discards the message if it is still pending.
        mainHandler.sendEmptyMessageDelayed(id.scan_restart_preview, delayMS);
    }

    protected void showTip(String tip) {
        Toast.makeText(this, tip, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Guards against a repeated callback opening the camera again.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera is not closed here; onPause closes it.
        hasSurface = false;
    }
}
