/*
 * Draws a prize wheel and spins it to a chosen sector. setData stores the items and drawing
 * settings and starts loadItems, which builds each item's text and bitmap on an io thread and
 * delivers them on the main thread. buildPan then paints the whole wheel once into panBitmap, as
 * soon as onMeasure has supplied a size. onDraw only rotates the canvas by the current rotation
 * and draws that cached bitmap. rotateToPosition animates rotation and, when the spin ends,
 * reports the sector at the top through AnimationEndListener.
 */
package com.welvaza.mp.activities.welratia.view.rotatepanview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.core.view.ViewCompat;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Describe: 自定义转盘View
 */

public class RotatePan<T extends RotatePan.RotateItem> extends View {

    /**
     * 转盘选项文字
     */
    private String itemTexts[];
    // 转盘颜色值  [圆环颜色,扇形颜色1,文字颜色1,扇形颜色2,文字颜色2]
    private String colors[];
    // 文字大小
    private int textSize;
    /**
     * Item images in model order; null while a load runs, and only a non-null value lets onMeasure
     * build the pan.
     */
    private Bitmap itemBitmaps[];
    // 奖品图片尺寸
    private int itemImageSize;
    // item counts
    private int itemCount;
    // rotate degree
    private int rotation = 0;
    /**
     * Integer degrees per sector, used for spin angles, whereas drawPanBitmap uses 360f / count.
     * For example, 7 items give 51 here, which leaves 3 degrees uncovered.
     */
    private int sectorAngle;
    /**
     * Half a sector, added on the first spin so the wheel stops in the middle of the target sector
     * rather than at its edge.
     */
    private int sectorOffset;
    // 奖品图片加载类型
    private ImageMode imageMode = ImageMode.URL;
    /**
     * Receives onPanLoaded after each build and onItemSelected after each spin that finishes.
     */
    private AnimationEndListener animationEndListener;
    /**
     * Latest spin animator, kept so onDetachedFromWindow can stop it.
     */
    private ValueAnimator spinAnimator;
    /**
     * The whole wheel, rendered once per load; onDraw rotates and draws this bitmap instead of
     * repainting the sectors.
     */
    private Bitmap panBitmap;
    /**
     * False from the start of loadItems until buildPan has produced panBitmap; onDraw draws
     * nothing while it is false.
     */
    private boolean ready = false;
    // models
    private List<T> models;
    /**
     * Created on the first add and set back to null after disposal, so a later load gets a new
     * container.
     */
    private CompositeDisposable disposables;
    // view 外径 内径
    private float radiusRatio, innerRadiusRatio;
    // 奖品图片加载失败 设置本地默认资源
    private int itemUrlSize;
    /**
     * Content size inside the padding, set in onMeasure; both stay 0 until the first measure.
     */
    int width, height;

    public RotatePan(Context context) {
        this(context, null);
    }

    public RotatePan(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public RotatePan(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With no models yet this call returns at once; the real load starts from setData.
        loadItems();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Disposing first keeps a load that finishes later from building the pan on a detached
        // view. Listeners are removed before cancel because cancel also fires onAnimationEnd,
        // which would otherwise report a selection.
        clearDisposables();
        clearAnimation();
        if (spinAnimator != null) {
            spinAnimator.removeAllListeners();
            spinAnimator.removeAllUpdateListeners();
            spinAnimator.cancel();
            spinAnimator = null;
        }
    }

    /**
     * 加载转盘上的奖品项
     */
    @SuppressLint("CheckResult")
    private void loadItems() {

        if (models == null || models.size() <= 0) {
            return;
        }

        // Clearing these first stops onMeasure from building the pan from the previous items while
        // the new ones load.
        ready = false;
        itemBitmaps = null;
        // Captures the current list so the background work keeps using it even if setData replaces
        // models in the meantime.
        final List<T> data = models;

        // The mapping runs on an io thread because image loading blocks; the results arrive on the
        // main thread, where the fields and drawing are updated.
        Disposable disposable = io.reactivex.Observable.just(Integer.valueOf(0))
                .map(new Function<Integer, Object>() {
                    @Override
                    public Object apply(Integer param) throws Exception {
                        int count = data.size();
                        String[] texts = new String[count];
                        Bitmap[] bitmaps = new Bitmap[count];
                        for (int i = 0; i < count; i++) {
                            texts[i] = data.get(i).getItemText();
                            T model = data.get(i);
                            if (imageMode == ImageMode.RES) {
                                // 加载本地资源
                                bitmaps[i] = BitmapHelper.loadResourceBitmap(getContext().getResources(), model.getItemImageId(), itemImageSize);
                            } else if (imageMode == ImageMode.URL) {
                                // In URL mode an item without a URL uses its image resource
                                // instead, and a failed URL load falls back to the resource id
                                // held in itemUrlSize.
                                if (TextUtils.isEmpty(model.getItemUrl())) {
                                    bitmaps[i] = BitmapHelper.loadResourceBitmap(getContext().getResources(), model.getItemImageId(), itemImageSize);
                                } else {
                                    // 从网络加载图片
                                    bitmaps[i] = BitmapHelper.loadScaledBitmap(getContext(), model.getItemUrl(), itemImageSize, itemUrlSize);
                                }
                            }

                        }
                        // Both arrays travel in one Object[] so the consumer unpacks them
                        // together.
                        return new Object[]{texts, bitmaps};
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Object[] result = (Object[]) o;
                        itemTexts = (String[]) result[0];
                        itemBitmaps = (Bitmap[]) result[1];
                        // Spin state resets for the new items; sectorAngle uses integer division,
                        // so 8 items give 45 and an offset of 22.
                        itemCount = itemTexts.length;
                        rotation = 0;
                        sectorAngle = 360 / itemCount;
                        sectorOffset = sectorAngle / 2;
                        buildPan();
                    }
                });
        addDisposable(disposable);
    }

    private void buildPan() {
        // Before the first measure both are 0; then onMeasure builds the pan later.
        if (width > 0 && height > 0) {
            panBitmap = drawPanBitmap(width, height,
                    radiusRatio, innerRadiusRatio, itemTexts, colors, itemBitmaps);
            ready = true;
            invalidate();
            // 转盘加载完成后回调
            if (animationEndListener != null) {
                // Here onPanLoaded signals that loading is complete, not that
                // a spin has ended.
                animationEndListener.onPanLoaded();
            }
        }
    }

    public void setAnimationEndListener(AnimationEndListener animationEndListener) {
        this.animationEndListener = animationEndListener;
    }

    /**
     * Returns the sector at the top of the wheel, counting clockwise from the top as drawPanBitmap
     * does. A rotation of 0 is read as no spin yet and gives -1. Otherwise rotation is normalised
     * into 0 to 359 in place; for example, with 6 items and 90 degrees, 90 / 60 gives 1 and the
     * index is 6 - 1 - 1 = 4.
     */
    private int currentIndex() {
        if (rotation == 0) {
            return -1;
        } else {
            rotation = (rotation % 360 + 360) % 360;
            return itemCount - 1 - (int) (rotation / (360f / itemCount));
        }
    }

    /**
     * 添加请求rx
     */
    protected void addDisposable(Disposable disposable) {
        if (disposable == null) {
            return;
        }
        // Recreated lazily because clearDisposables drops the disposed container, and a disposed
        // CompositeDisposable disposes anything added to it.
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    /**
     * 清除rx请求
     */
    protected void clearDisposables() {
        if (disposables != null) {
            disposables.dispose();
            disposables = null;
        }
    }

    /**
     * 奖品信息
     */
    public interface RotateItem {

        /**
         * Get a text for item
         */
        String getItemText();

        /**
         * Compared as text by selectByData through String.valueOf.
         */
        Object getData();

        /**
         * Get image resource id
         */
        int getItemImageId();

        /**
         * When empty in URL mode, the item is drawn from getItemImageId instead.
         */
        String getItemUrl();

    }

    public enum ImageMode {
        RES, URL
    }



    /**
     * 设置转盘数据
     */
    public void setData(List<T> models, ImageMode mode, String[] colors, int textSize, int itemImageSize, float radiusRatio, float innerRadiusRatio, int itemUrlSize) {
        // Rejects a null or empty list with NullPointerException. colors needs at least five
        // entries that Color.parseColor accepts, because drawPanBitmap reads indexes 0 to 4.
        if (models == null || models.size() == 0) {
            throw new NullPointerException("models can't be null or empty");
        }
        this.models = models;
        this.imageMode = mode;
        this.colors = colors;
        this.textSize = textSize;
        this.itemImageSize = itemImageSize;
        this.radiusRatio = radiusRatio;
        this.innerRadiusRatio = innerRadiusRatio;
        this.itemUrlSize = itemUrlSize;
        loadItems();
    }

    /**
     * try to select an item by data
     */
    public void selectByData(String data) {
        // Spins to the first model whose data, as text, equals the argument; nothing happens when
        // none matches, and data must not be null.
        int count = models.size();
        for (int i = 0; i < count; i++) {
            if (data.equals(String.valueOf(models.get(i).getData()))) {
                rotateToPosition(i);
                break;
            }
        }
    }

    /**
     * 转盘滚动到指定位置
     */
    public void rotateToPosition(int index) {
        // The added angle depends on where the wheel stands. On the first spin, with 6 items, a
        // sector angle of 60 and an offset of 30, index 2 needs 3 * 60 + 30 = 210, which
        // currentIndex maps back to 2. Later spins move by whole sectors from the last index and
        // wrap forward when the target is higher: going from 2 to 4 gives (2 + 6 - 4) * 60 = 240.
        int last = currentIndex();
        int rangle = 0;
        if (last == -1) {
            rangle = (itemCount - 1 - index) * sectorAngle + sectorOffset;
        } else if (index > last) {
            rangle = (last + itemCount - index) * sectorAngle;
        } else if (index == last) {
            rangle = 0;
        } else {
            rangle = (last - index) * sectorAngle;
        }
        // Three full turns are added so every spin is visible.
        rangle += 1080;
        /* 基础3圈, 额外每转一整圈多800毫秒 */
        long duration = (3 + (rangle - 1080) / (360)) * 800L;
        // Starts from the rotation that currentIndex just normalised, so the values run from
        // within 0 to 359 up to that value plus the added angle.
        final ValueAnimator rotationAnimator = ValueAnimator.ofInt(rotation, rotation + rangle);
        rotationAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        rotationAnimator.setDuration(duration);
        rotationAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int i = (int) animation.getAnimatedValue();
                // Each frame keeps rotation within 0 to 359, which currentIndex relies on when the
                // spin ends.
                rotation = (i % 360 + 360) % 360;
                ViewCompat.postInvalidateOnAnimation(RotatePan.this);
            }
        });
        rotationAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (animationEndListener != null) {
                    int index = currentIndex();
                    // The model is looked up with the index recomputed from the final rotation.
                    animationEndListener.onItemSelected(index, models.get(index));
                }
            }
        });
        spinAnimator = rotationAnimator;
        rotationAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (models == null && itemCount == 0) {
            return;
        }
        if (ready) {
            // Rotates about the centre of the padded content area, draws the cached wheel, then
            // rotates back so later drawing on this canvas is not rotated.
            canvas.rotate(rotation, getPaddingLeft() + width / 2, height / 2 + getPaddingTop());
            canvas.drawBitmap(panBitmap, getPaddingLeft(), getPaddingTop(), new Paint());
            canvas.rotate(-rotation, getPaddingLeft() + width / 2, height / 2 + getPaddingTop());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        // Builds here when the items finished loading before the view had a size.
        if (!ready && itemBitmaps != null) {
            buildPan();
        }
    }

    public Bitmap drawPanBitmap(int width, int height, float radiusRatio, float innerRadiusRatio,
                                String[] titles, String[] colors, Bitmap bs[]) {
        // The sector count comes from the bitmap array and the angle stays fractional, so 7
        // sectors get about 51.43 degrees each and close the circle.
        int count = bs.length;
        float angle = 360f / count;
        // prepare paint
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        paint.setStrokeWidth(2);

        Paint itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // The wheel is a square on the smaller side; radius places the text chords and radius0
        // places the prize images, each as a fraction of half that side.
        int min = Math.min(width, height);
        int middle = min / 2;
        int radius = (int) (middle * radiusRatio);
        int radius0 = (int) (middle * innerRadiusRatio);

        Bitmap bitmap = Bitmap.createBitmap(min, min, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        RectF rectF = new RectF(0, 0, min, min);
        Paint paintCirA = new Paint(Paint.ANTI_ALIAS_FLAG);//抗锯齿
        paintCirA.setAntiAlias(true);//去锯齿
        Paint paintCirB = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintCirB.setAntiAlias(true);//去锯齿
        paintCirA.setColor(Color.parseColor(colors[1]));
        paintCirB.setColor(Color.parseColor(colors[3]));
        // 分割线
        Paint line = new Paint();
        line.setStyle(Paint.Style.STROKE);
        line.setColor(Color.parseColor(colors[0]));
        line.setStrokeWidth(2);
        line.setAntiAlias(true);
        //扇形区域
        for (int i = 0; i < count; i++) {
            if (i % 2 == 0) {
                canvas.drawArc(rectF, -90 + i * angle, angle, true, paintCirA);
            } else {
                canvas.drawArc(rectF, -90 + i * angle, angle, true, paintCirB);
            }
        }
        // path to draw
        //奖品图
        for (int i = 0; i < count; i++) {
            // The image centre lies on the sector's bisector at radius0.
            float x = (float) (middle + radius0 * Math.cos(Math.toRadians(-90 + i * angle + angle / 2)));
            float y = (float) (middle + radius0 * Math.sin(Math.toRadians(-90 + i * angle + angle / 2)));
            // Rotating about that centre by the bisector angle turns the image's top outward from
            // the wheel centre; the reverse rotation restores the canvas for the next item.
            canvas.rotate(i * angle + angle / 2, x, y);
            canvas.drawBitmap(bs[i], x - itemImageSize / 2, y - itemImageSize / 2, itemPaint);
            canvas.rotate(-(i * angle + angle / 2), x, y);
            if (i % 2 == 0) {
                paint.setColor(Color.parseColor(colors[2]));
            } else {
                paint.setColor(Color.parseColor(colors[4]));
            }
            Path path = new Path();
            // The title path is the chord joining the sector's two edge points at radius.
            path.moveTo(
                    (float) (middle + radius * Math.cos(Math.toRadians(-90 + i * angle))),
                    (float) (middle + radius * Math.sin(Math.toRadians(-90 + i * angle)))
            );
            path.lineTo(
                    (float) (middle + radius * Math.cos(Math.toRadians(-90 + (i + 1) * angle))),
                    (float) (middle + radius * Math.sin(Math.toRadians(-90 + (i + 1) * angle))));
            float pathLength = paint.measureText(titles[i]);
            // The chord length is 2 * radius * sin(angle / 2), and the offset centres the title on
            // it: radius 100 with 60-degree sectors gives a chord of 100, so a 40-pixel title
            // starts at 30.
            double distance = radius * Math.sin(Math.toRadians(angle / 2)) * 2;
            paint.setStyle(Paint.Style.FILL);
            canvas.drawTextOnPath(titles[i], path, (float) distance / 2 - pathLength / 2, 0, paint);
            /**
             * 线
             */

            Path dividerPath = new Path();
            // Each divider runs from the centre out to the full half side along the sector's
            // closing edge, drawn in colors[0].
            dividerPath.moveTo(middle, middle);
            dividerPath.lineTo(
                    (float) (middle + middle * Math.cos(Math.toRadians(-90 + (i + 1) * angle))),
                    (float) (middle + middle * Math.sin(Math.toRadians(-90 + (i + 1) * angle))));
            canvas.drawPath(dividerPath, line);
        }
        return bitmap;
    }

    /**
     * Rotate animator's listener
     */
    public interface AnimationEndListener {


        /**
         * Call when animation end
         */
        void onItemSelected(int index, Object t);

        /**
         * 转盘加载完成后回调
         */
        void onPanLoaded();
    }
}
