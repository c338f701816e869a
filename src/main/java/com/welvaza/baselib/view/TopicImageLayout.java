/*
 * Shows one topic image whose height follows its height-to-width ratio, clamped to a range, with a
 * count badge at the bottom right when the count is above one. setImageUrl reads the pixel size
 * from a file name such as name_1065_596.jpg and passes it to setImage. setImage stores the ratio
 * and loads the thumbnail. The stored ratio is shared with onMeasure, which reapplies it on every
 * measure so the image height tracks the width the parent gives.
 */
package com.welvaza.baselib.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res3.ColorRes2;
import app.res3.DimenRes2;
import app.res3.DrawableIds;

import com.framework.imgloader.facade.ImageLoaderFacade;

/**
 * 话题图片布局，按图片宽高比显示图片并显示图片数量
 */
public class TopicImageLayout extends FrameLayout {
    private Context context;
    // 展现view的宽高
    private int viewWidth = 0;
    /**
     * viewWidth and viewHeight are rewritten and read only inside setImage and onMeasure.
     */
    private int viewHeight = 0;

    // 高宽比
    private float aspectRatio = 0.0f;

    // 图片
    private ImageView imageView;
    // 图片右下角显示计数
    private LinearLayout countContainer;
    private TextView countText;


    /**
     * Builds the children in code: an image filling the width with center crop and a placeholder,
     * then a badge of icon plus count anchored bottom-right with x20 margins, hidden until
     * setImage shows it.
     */
    private void initViews() {
        imageView = new ImageView(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(DrawableIds.pic_default_216x120);
        addView(imageView);

        LayoutParams countParams = new LayoutParams(context.getResources().getDimensionPixelOffset(DimenRes2.x64), context.getResources().getDimensionPixelOffset(DimenRes2.x33));

        countParams.setMargins(context.getResources().getDimensionPixelOffset(DimenRes2.x20), context.getResources().getDimensionPixelOffset(DimenRes2.x20),
                context.getResources().getDimensionPixelOffset(DimenRes2.x20), context.getResources().getDimensionPixelOffset(DimenRes2.x20));
        countParams.gravity = (Gravity.BOTTOM | Gravity.RIGHT);

        countContainer = new LinearLayout(context);
        countContainer.setLayoutParams(countParams);
        countContainer.setOrientation(LinearLayout.HORIZONTAL);
        countContainer.setGravity(Gravity.CENTER);
        countContainer.setBackgroundResource(DrawableIds.shape_radius_gray6);

        ImageView prefixImage = new ImageView(context);
        prefixImage.setImageResource(DrawableIds.icon_pic_drawableleft);
        countContainer.addView(prefixImage);

        countText = new TextView(context);
        countText.setGravity(Gravity.CENTER);
        countText.setText("1");
        countText.setTextColor(context.getResources().getColor(ColorRes2.white));
        countText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelOffset(DimenRes2.x22));
        countContainer.addView(countText);

        // addView on the LinearLayout gave countText LinearLayout.LayoutParams, so this cast
        // holds; the x5 left margin spaces the count from the icon.
        LinearLayout.LayoutParams textLayoutParams = (LinearLayout.LayoutParams) countText.getLayoutParams();
        textLayoutParams.setMargins(context.getResources().getDimensionPixelOffset(DimenRes2.x5), 0, 0, 0);

        addView(countContainer);
        countContainer.setVisibility(View.GONE);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public TextView getTextView() {
        return countText;
    }


    public TopicImageLayout(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public TopicImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public TopicImageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * Parses from the first underscore: for "a_1065_596.jpg" the rest is "1065_596.jpg", cut at
     * the first dot to "1065_596", giving width 1065 and height 596. Other part counts leave both
     * at 0. A missing dot or a non-number throws, and the catch keeps whatever was parsed before
     * it. An empty URL goes straight to the default ratio.
     */
    public void setImageUrl(String imageUrl, int count) {
        if (TextUtils.isEmpty(imageUrl)) {
            setImage("", 0, 0, count);
        } else {
            int imageWidth = 0;
            int imageHeight = 0;
            try {
                // ..._1065_596.jpg
                if (imageUrl.indexOf("_") > 0) {
                    int beginIndex = imageUrl.indexOf("_");
                    int endIndex = imageUrl.length();
                    String middleString = imageUrl.substring(beginIndex + 1, endIndex);

                    int dotIndex = middleString.indexOf(".");
                    middleString = middleString.substring(0, dotIndex);
                    String[] sizeParts = middleString.split("_");

                    if (sizeParts.length == 2) {
                        imageWidth = Integer.parseInt(sizeParts[0]);
                        imageHeight = Integer.parseInt(sizeParts[1]);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            setImage(imageUrl, imageWidth, imageHeight, count);
        }
    }


    public void setImage(String url, int imageWidth, int imageHeight, int count) {
        // The ratio is height over width clamped to 0.5–1.3333: 1065×596 gives 0.5596, and 400×800
        // gives 2.0, cut to 1.3333. A width of 0 falls back to 0.5625.
        if (imageWidth > 0) {
            aspectRatio = (float) imageHeight / (float) imageWidth;
            if (aspectRatio > 1.3333f) {
                aspectRatio = 1.3333f;
            } else if (aspectRatio < 0.5f) {
                aspectRatio = 0.5f;
            }
        } else {
            aspectRatio = 0.5625f;
        }

        // getMeasuredWidth is 0 before the first measure, so this size can be 0 until onMeasure
        // recomputes it from the stored ratio.
        viewWidth = this.getMeasuredWidth();
        viewHeight = (int) (viewWidth * aspectRatio);

        imageView.getLayoutParams().width = viewWidth;
        imageView.getLayoutParams().height = viewHeight;
        requestLayout();//通知重新layout
        invalidate();

        // 加载图片
        ImageLoaderFacade.loadThumbnail(context, imageView, url, DrawableIds.pic_default_216x120, DrawableIds.pic_default_216x120);
        // 显示图片数量
        if (count <= 1) {
            // Counts of 0 or 1 hide the badge and clear its text; 2 and above show the number.
            countContainer.setVisibility(View.GONE);
            countText.setText("");
        } else {
            countContainer.setVisibility(View.VISIBLE);
            countText.setText(String.valueOf(count));
        }
    }

    /**
     * Measures once to learn the width, sets the image height to width × ratio, then measures
     * again so the children use the new size. Width 1080 with ratio 0.5596 gives height 604.
     * Before any setImage the ratio is 0, so the image height is 0.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = this.getMeasuredWidth();
        viewHeight = (int) (viewWidth * aspectRatio);
        imageView.getLayoutParams().width = viewWidth;
        imageView.getLayoutParams().height = viewHeight;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
