/*
 * Shows a PopupWindow that fills the window, or the area beside an anchor, with a FrameLayout mask
 * holding the inflated content layout. The constructor inflates the content, runs the window-setup
 * hook chain, applies the animation style and calls onLayoutReady. When the context is a
 * LifecycleOwner, it also registers an observer that closes and releases everything on ON_DESTROY.
 * show runs init once, picks a parent view, shows the window, plays an enter animation and can
 * focus an input field. The dismissAllowed flag gates the window's own dismiss, and the
 * loading-dialog helpers manage one reusable progress dialog. Many public names are aliases that
 * forward to one implementation.
 */
package com.framework.lib.popup.base;

import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.framework.lib.popup.model.GravityMode;
import com.framework.lib.util.ToastUtil;
import com.framework.view.dialog.MessageProgressDialog;

/**
 * 弹窗基类：弹出窗口铺满屏幕（或锚点以下的区域），底层为遮罩，内容布局按 gravity 放在其中。
 * <p>
 * 构造时加载内容布局（{@link #getContentLayoutId()}）并调用窗口设置钩子（initPopupWindow 等，子类改位置、遮罩、
 * 尺寸）；子类设好自己的字段后调用 {@link #init()}：找视图、加载数据、绑定事件（未调用时在第一次显示前调用）。
 * 各钩子在不同子类中名称不同，基类中同一用途的钩子依次转调，子类覆盖其中任意一个即可。
 */
public abstract class BaseFrameworkPopupWindowV2 {

    private Context context;

    /**
     * Stays null when the context passed in is null, in which case show, dismiss and the window
     * setters do nothing.
     */
    private PopupWindow popupWindow;

    /**
     * 铺满窗口的遮罩层，内容视图在其中
     */
    private FrameLayout maskView;

    /**
     * Null when the layout id is 0. The find methods then return null and the size setters do
     * nothing.
     */
    private View contentView;

    /**
     * Used at inflation only when the layout root has no layout_gravity of its own.
     * setPopupGravity overrides it either way.
     */
    private int contentGravity = Gravity.CENTER;

    /**
     * Null by default, so show takes the full-window path unless this is set to
     * RELATIVE_TO_ANCHOR.
     */
    private GravityMode gravityMode;

    /**
     * Only the vertical bits are read: TOP places the window above the anchor, and any other value
     * places it below.
     */
    private int anchorGravity = Gravity.BOTTOM;

    private boolean dismissOnTouchOutside = true;

    /**
     * When true, the overridden PopupWindow.dismiss lets every close request through, not just
     * back presses.
     */
    private boolean dismissOnBackPressed = true;

    /**
     * 只有本类发起的关闭（或允许返回键关闭时）才真正关闭窗口
     */
    private boolean dismissAllowed;

    /**
     * Set by init, so show runs init at most once, and a subclass that already called init is not
     * initialised again.
     */
    private boolean initialized;

    /**
     * 内容最大高度，0 为不限
     */
    private int maxContentHeight;

    private EditText inputView;

    private boolean showKeyboardOnShow;

    /**
     * 正在显示（或将要显示）时的锚点视图
     */
    protected View pendingTarget;

    /**
     * Created lazily by showLoading, reused afterwards, and hidden on ON_DESTROY.
     */
    protected Dialog loadingDialog;

    /**
     * Delegates with MATCH_PARENT width and height, giving a popup that fills the window.
     */
    public BaseFrameworkPopupWindowV2(Context context) {
        this(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0);
    }

    /**
     * @param width  窗口宽度
     * @param height 窗口高度
     * @param flag   保留
     */
    public BaseFrameworkPopupWindowV2(Context context, int width, int height, int flag) {
        // getContentLayoutId, the setup chain, getAnimationStyle and onLayoutReady all run from
        // here, before any subclass field initialiser or constructor body. Overrides of them must
        // not rely on subclass fields.
        this.context = context;
        // With a null context the object stays inert, and popupWindow, maskView and contentView
        // remain null.
        if (context == null) {
            return;
        }
        // While both dismissAllowed and dismissOnBackPressed are false, this override ignores back
        // presses and other system dismissals. dismiss() raises dismissAllowed around its own call
        // so that it can still close the window.
        popupWindow = new PopupWindow(context) {
            @Override
            public void dismiss() {
                // 返回键等系统关闭在不允许时忽略
                if (dismissAllowed || dismissOnBackPressed) {
                    super.dismiss();
                }
            }
        };
        // A size of 0 means MATCH_PARENT: width 0 becomes -1, while width 300 stays 300 pixels.
        popupWindow.setWidth(width == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : width);
        popupWindow.setHeight(height == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : height);
        // A transparent background means only maskView's own colour is seen behind the content.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Focusable, so the window receives key events such as back and its input fields can take
        // focus.
        popupWindow.setFocusable(true);
        // The window covers its area, so taps beside the content are handled by maskView's touch
        // listener rather than by PopupWindow.
        popupWindow.setOutsideTouchable(false);
        // With clipping off, the window is not clipped to the screen bounds.
        popupWindow.setClippingEnabled(false);
        // Every real close, including back presses, goes through onDismiss, which clears
        // pendingTarget and then calls onWindowClosed.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                BaseFrameworkPopupWindowV2.this.onDismiss();
            }
        });

        // After a normal measure, the content is re-measured at exactly maxContentHeight if it
        // came out taller. With a maximum of 800, a measured 1200 becomes 800, while 600 is left
        // alone.
        maskView = new FrameLayout(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                if (maxContentHeight > 0 && contentView != null && contentView.getMeasuredHeight() > maxContentHeight) {
                    contentView.measure(MeasureSpec.makeMeasureSpec(contentView.getMeasuredWidth(), MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(maxContentHeight, MeasureSpec.EXACTLY));
                }
            }
        };
        // Consumes every touch, so nothing passes to the views behind. Only an ACTION_UP outside
        // the content's hit rectangle can dismiss the window.
        maskView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 点在内容之外（遮罩上）
                if (event.getAction() == MotionEvent.ACTION_UP && isOutsideContent(event)) {
                    if (dismissOnTouchOutside) {
                        dismissWindow();
                    }
                }
                return true;
            }
        });
        // Resolved through the getLayoutId and bindPopupLayout chain. A result of 0 leaves no
        // content view.
        int layoutId = getContentLayoutId();
        if (layoutId != 0) {
            // Inflating against maskView without attaching yields FrameLayout.LayoutParams built
            // from the root's XML attributes, which the cast below relies on.
            contentView = LayoutInflater.from(context).inflate(layoutId, maskView, false);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentView.getLayoutParams();
            // A layout_gravity set in XML is kept. Only an unset one takes contentGravity, which
            // is CENTER unless changed.
            if (params.gravity == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) {
                params.gravity = contentGravity;
            }
            maskView.addView(contentView, params);
            // Clickable content consumes its own touches, so taps inside it never reach the mask
            // listener.
            contentView.setClickable(true);
        }
        popupWindow.setContentView(maskView);

        // The setup chain runs after the content view exists, so overrides can already call
        // findView and the window setters.
        initPopupWindow();
        // A nonzero style replaces the window animation; 0 leaves PopupWindow's default untouched.
        int animStyle = getAnimationStyle();
        if (animStyle != 0) {
            popupWindow.setAnimationStyle(animStyle);
        }
        onLayoutReady();

        // Only LifecycleOwner contexts get automatic cleanup. On ON_DESTROY the observer removes
        // itself, closes the window without animation, hides the loading dialog, and then calls
        // onDestroy and onRelease in that order.
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        source.getLifecycle().removeObserver(this);
                        dismissNow();
                        hideLoading();
                        onDestroy();
                        onRelease();
                    }
                }
            });
        }
    }

    /**
     * The hit rectangle is in maskView coordinates, matching the coordinates of events delivered
     * to maskView. With no content view, every touch counts as outside.
     */
    private boolean isOutsideContent(MotionEvent event) {
        if (contentView == null) {
            return true;
        }
        Rect rect = new Rect();
        contentView.getHitRect(rect);
        return !rect.contains((int) event.getX(), (int) event.getY());
    }

    // ------------------------------------------------------------------ 布局、动画

    /**
     * 内容布局 id
     */
    protected int getContentLayoutId() {
        // Each hook forwards to the next name down to bindPopupLayout, which returns 0. Overriding
        // any link in the chain ends it there.
        return getLayoutId();
    }

    protected int getLayoutId() {
        return bindPopupLayout();
    }

    protected int bindPopupLayout() {
        return 0;
    }

    /**
     * 窗口进出动画样式
     */
    protected int getAnimationStyle() {
        // Same forwarding pattern, ending at bindAnimStyle, which returns 0.
        return getAnimationStyleRes();
    }

    protected int getAnimationStyleRes() {
        return getAnimStyle();
    }

    protected int getAnimStyle() {
        return bindAnimStyle();
    }

    protected int bindAnimStyle() {
        return 0;
    }

    /**
     * 内容显示时播放的动画（有值时代替窗口动画样式）
     */
    protected Animation createEnterAnimation() {
        // show tries this first, and createEnterAnimator is consulted only when this returns null.
        return null;
    }

    protected Animator createEnterAnimator() {
        return null;
    }

    protected Animation createDismissAnimation() {
        return null;
    }

    protected Animator createDismissAnimator() {
        return null;
    }

    public int getPopupMode() {
        return 0;
    }

    // ------------------------------------------------------------------ 窗口设置钩子（构造时依次调用）

    protected void initPopupWindow() {
        // Called once from the constructor. Each link forwards to the next, ending in setupViews,
        // which is empty.
        initWindow();
    }

    protected void initWindow() {
        setupWindow();
    }

    protected void setupWindow() {
        initPopupParams();
    }

    protected void initPopupParams() {
        initPopupConfig();
    }

    protected void initPopupConfig() {
        initWindowConfig();
    }

    protected void initWindowConfig() {
        setupViews();
    }

    protected void setupViews() {
    }

    // ------------------------------------------------------------------ 初始化钩子（init 中依次调用）

    /**
     * 找视图、加载数据、绑定事件；子类设好字段后调用
     */
    protected void init() {
        // Marks the popup initialised first, then runs its hooks in a fixed order: prepare, views,
        // onPrepareView, data, events and touch events. Data and event hooks can therefore use
        // views found earlier.
        initialized = true;
        onPrepare();
        initView();
        onPrepareView();
        initData();
        initEvent();
        initTouchEvents();
    }

    protected void onPrepare() {
    }

    protected void initView() {
        initViews();
    }

    protected void initViews() {
        initPopupViews();
    }

    protected void initPopupViews() {
    }

    protected void onPrepareView() {
    }

    protected void initData() {
        initPopupDatas();
    }

    protected void initPopupDatas() {
    }

    protected void initEvent() {
        // Forwards through initEvents, initListener and bindListeners to bindClickListeners.
        initEvents();
    }

    protected void initEvents() {
        initListener();
    }

    protected void initListener() {
        bindListeners();
    }

    protected void bindListeners() {
        bindClickListeners();
    }

    protected void bindClickListeners() {
    }

    protected void initTouchEvents() {
    }

    /**
     * 加载列表等数据
     */
    protected void requestLoadData() {
        // Forwards to loadData, the hook to override.
        loadData();
    }

    protected void loadData() {
    }

    /**
     * Runs at the end of the constructor, after the setup chain and animation style and before
     * init.
     */
    protected void onLayoutReady() {
    }

    /**
     * Last step of the ON_DESTROY cleanup, after onDestroy.
     */
    protected void onRelease() {
    }

    // 结果/状态提示钩子，默认不处理
    protected void showMessage(boolean isTransparent, CharSequence text) {
    }

    protected void onHttpResult(boolean isHttpSuccess, CharSequence message) {
    }

    protected void onResult(boolean isSuccess, CharSequence msg) {
    }

    protected void onAction(boolean dismiss, CharSequence action) {
    }

    protected void showBackground(boolean isShowBackground, CharSequence bacDesc) {
    }

    protected void onInputStateChanged(boolean darkTheme, CharSequence hint) {
    }

    // ------------------------------------------------------------------ 视图

    public Context getContext() {
        // This getter and the two that follow all return the context passed to the constructor.
        return context;
    }

    public Context getHostContext() {
        return context;
    }

    public Context getPopupContext() {
        return context;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    /**
     * 内容视图（布局的根）
     */
    public View getContentView() {
        return contentView;
    }

    public View getPopupView() {
        return contentView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        // Searches only the content layout, not the mask. The unchecked cast means a wrong T fails
        // with ClassCastException at the call site.
        return contentView == null ? null : (T) contentView.findViewById(id);
    }

    public <T extends View> T findContentView(int id) {
        return findView(id);
    }

    public <T extends View> T findPopupView(int id) {
        return findView(id);
    }

    public <T extends View> T findViewById(int id) {
        return findView(id);
    }

    // ------------------------------------------------------------------ 位置、遮罩、尺寸

    /**
     * 内容在窗口中的位置
     */
    public void setPopupGravity(int gravity) {
        // Stores the gravity and also updates the live layout params, so it works both before and
        // after inflation. setLayoutParams triggers a relayout.
        contentGravity = gravity;
        if (contentView != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentView.getLayoutParams();
            params.gravity = gravity;
            contentView.setLayoutParams(params);
        }
    }

    public void setGravity(int gravity) {
        setPopupGravity(gravity);
    }

    public void setShowGravity(int gravity) {
        setPopupGravity(gravity);
    }

    /**
     * RELATIVE_TO_ANCHOR：窗口显示在锚点视图的 anchorGravity 一侧（如 BOTTOM 为锚点以下的区域）
     */
    public void setGravityMode(GravityMode mode, int anchorGravity) {
        // Read only at show time, and only when an anchor is given.
        this.gravityMode = mode;
        this.anchorGravity = anchorGravity;
    }

    /**
     * 遮罩颜色
     */
    public void setMaskColor(int color) {
        // The colour fills the whole window behind the content.
        if (maskView != null) {
            maskView.setBackgroundColor(color);
        }
    }

    public void setBackgroundColorRes(int colorRes) {
        if (context != null) {
            // Resolves the colour resource against the constructor's context.
            setMaskColor(context.getResources().getColor(colorRes));
        }
    }

    public void setBackgroundRes(int drawableRes) {
        if (maskView != null) {
            maskView.setBackgroundResource(drawableRes);
        }
    }

    public void setDismissOnTouchOutside(boolean dismiss) {
        dismissOnTouchOutside = dismiss;
    }

    public void setOutsideDismiss(boolean dismiss) {
        setDismissOnTouchOutside(dismiss);
    }

    public void setDismissOnOutsideTouch(boolean dismiss) {
        setDismissOnTouchOutside(dismiss);
    }

    public void setDismissOnBackPressed(boolean dismiss) {
        dismissOnBackPressed = dismiss;
    }

    /**
     * 内容宽度（-1 铺满，-2 按内容）
     */
    public void setWindowWidth(int width) {
        // -1 and -2 mean MATCH_PARENT and WRAP_CONTENT, and other values are pixels. Does nothing
        // when there is no content view.
        if (contentView != null) {
            ViewGroup.LayoutParams params = contentView.getLayoutParams();
            params.width = width;
            contentView.setLayoutParams(params);
        }
    }

    public void setWindowHeight(int height) {
        if (contentView != null) {
            ViewGroup.LayoutParams params = contentView.getLayoutParams();
            params.height = height;
            contentView.setLayoutParams(params);
        }
    }

    /**
     * 内容最大高度（像素）
     */
    public void setMaxWindowHeight(int maxHeight) {
        // Stored so it applies on the next measure, while requestLayout makes a popup that is
        // already showing re-measure now. A value of 0 or less removes the limit.
        maxContentHeight = maxHeight;
        if (maskView != null) {
            maskView.requestLayout();
        }
    }

    public void setWindowGravity(int gravity) {
        setPopupGravity(gravity);
    }

    public void setOutsideTouchEnabled(boolean dismiss) {
        setDismissOnTouchOutside(dismiss);
    }

    /**
     * 窗口是否获得焦点（可输入、返回键关闭）
     */
    public void setFocusEnabled(boolean focusable) {
        // A change of focusability on a PopupWindow only takes effect when it is next shown or
        // updated.
        if (popupWindow != null) {
            popupWindow.setFocusable(focusable);
        }
    }

    /**
     * 屏幕高度（像素）
     */
    protected int getScreenHeight() {
        // Returns 0 when the context is null.
        return context == null ? 0 : context.getResources().getDisplayMetrics().heightPixels;
    }

    // ------------------------------------------------------------------ 软键盘

    /**
     * 弹窗里的输入框；showKeyboard 为 true 时显示弹窗后让它获得焦点并弹出键盘
     */
    public void bindInputView(EditText editText, boolean showKeyboard) {
        // Only stores the values; show later posts the focus and keyboard request.
        this.inputView = editText;
        this.showKeyboardOnShow = showKeyboard;
    }

    public void setSoftInputEnabled(boolean enabled) {
        if (popupWindow == null) {
            return;
        }
        // When enabled, the window needs the input method and resizes for it. When disabled, the
        // input method is not needed and the soft input state is left unchanged.
        popupWindow.setInputMethodMode(enabled ? PopupWindow.INPUT_METHOD_NEEDED : PopupWindow.INPUT_METHOD_NOT_NEEDED);
        popupWindow.setSoftInputMode(enabled ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                : WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
    }

    // ------------------------------------------------------------------ 显示、关闭

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public boolean isPopupShowing() {
        return isShowing();
    }

    public void showPopupWindow() {
        showPopupWindow(null);
    }

    public void showPopupWindow(View targetView) {
        // Always shows with animation.
        show(targetView, true);
    }

    public void showPopup(View targetView) {
        showPopupWindow(targetView);
    }

    public void showPopup() {
        showPopupWindow(null);
    }

    /**
     * 显示；anchor 为空时铺满页面
     */
    public void show(View anchor, boolean performShowAnimation) {
        // Ignored when there is no window, when it is already showing, or when the Activity
        // context is finishing.
        if (popupWindow == null || isShowing()) {
            return;
        }
        if (context instanceof Activity && (((Activity) context).isFinishing())) {
            return;
        }
        // Lazy initialisation: if the subclass never called init, it runs before the first show.
        if (!initialized) {
            init();
            initialized = true;
        }
        // Without an anchor, the Activity's decor view is the parent, so a non-Activity context
        // with no anchor shows nothing.
        View parent = anchor;
        if (parent == null && context instanceof Activity) {
            parent = ((Activity) context).getWindow().getDecorView();
        }
        if (parent == null) {
            return;
        }
        // This is null when the popup is shown without an anchor.
        pendingTarget = anchor;
        // When the show animation is off, the style is zeroed for this show only and restored
        // straight after, so later shows animate again.
        int savedAnimationStyle = popupWindow.getAnimationStyle();
        if (!performShowAnimation) {
            popupWindow.setAnimationStyle(0);
        }
        // Anchor-relative placement needs both the mode and an anchor. Otherwise the window is
        // placed at the top-left of the parent's window.
        if (gravityMode == GravityMode.RELATIVE_TO_ANCHOR && anchor != null) {
            showRelativeToAnchor(anchor);
        } else {
            popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
        }
        popupWindow.setAnimationStyle(savedAnimationStyle);
        // The view animation takes priority over the animator. Both run on the content, not on the
        // mask.
        if (performShowAnimation && contentView != null) {
            Animation animation = createEnterAnimation();
            if (animation != null) {
                contentView.startAnimation(animation);
            } else {
                Animator animator = createEnterAnimator();
                if (animator != null) {
                    animator.setTarget(contentView);
                    animator.start();
                }
            }
        }
        if (inputView != null && showKeyboardOnShow) {
            final EditText input = inputView;
            // Posted so that focus and the keyboard are requested after the window's views are
            // attached. SHOW_IMPLICIT requests the keyboard without forcing it.
            input.post(new Runnable() {
                @Override
                public void run() {
                    input.requestFocus();
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
                    }
                }
            });
        }
    }

    /**
     * Uses the anchor's window coordinates. With TOP, the height equals the anchor's top and the
     * window shows from y 0. Otherwise it spans from the anchor's bottom to the root's bottom: an
     * anchor at top 200 with height 50 under a root of height 1800 gives y 250 and height 1550. If
     * the root is not taller than that point, the height falls back to MATCH_PARENT.
     */
    private void showRelativeToAnchor(View anchor) {
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        View root = anchor.getRootView();
        int rootHeight = root.getHeight();
        int gravity = anchorGravity & Gravity.VERTICAL_GRAVITY_MASK;
        if (gravity == Gravity.TOP) {
            // 锚点以上的区域
            popupWindow.setHeight(location[1]);
            popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0);
        } else {
            int top = location[1] + anchor.getHeight();
            popupWindow.setHeight(rootHeight > top ? rootHeight - top : ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, top);
        }
    }

    /**
     * 关闭窗口
     */
    public void dismiss() {
        // Does nothing when the window is not showing. dismissAllowed is raised only for the
        // duration of the call, and finally resets it even if dismiss throws, so later system
        // dismissals are filtered again.
        if (popupWindow == null || !popupWindow.isShowing()) {
            return;
        }
        dismissAllowed = true;
        try {
            popupWindow.dismiss();
        } finally {
            dismissAllowed = false;
        }
    }

    /**
     * Every close alias ends up in dismiss.
     */
    public void dismissWindow() {
        dismiss();
    }

    public void dismissPopup() {
        dismissWindow();
    }

    public void dismissPopupWindow() {
        dismissWindow();
    }

    public void hidePopup() {
        dismissWindow();
    }

    /**
     * 不播放动画立即关闭
     */
    public void dismissNow() {
        // Zeroes the animation style around dismiss and then restores it, so only this close skips
        // the exit animation.
        int savedAnimationStyle = popupWindow != null ? popupWindow.getAnimationStyle() : 0;
        if (popupWindow != null) {
            popupWindow.setAnimationStyle(0);
        }
        dismiss();
        if (popupWindow != null) {
            popupWindow.setAnimationStyle(savedAnimationStyle);
        }
    }

    /**
     * 窗口已关闭
     */
    public void onDismiss() {
        // Called from the window's dismiss listener, and clears pendingTarget before the subclass
        // hook runs.
        pendingTarget = null;
        onWindowClosed();
    }

    public void onWindowClosed() {
    }

    /**
     * 宿主页面销毁
     */
    public void onDestroy() {
    }

    // ------------------------------------------------------------------ 加载框、提示

    /**
     * 创建（或更新）加载框，不负责显示
     */
    protected void showLoading(boolean cancelable, CharSequence msg) {
        // Builds the dialog once and reuses it, updating the message and cancelable flag on later
        // calls. The message update applies only when the dialog is a MessageProgressDialog.
        if (context == null) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new MessageProgressDialog(context, cancelable, msg);
        } else {
            if (loadingDialog instanceof MessageProgressDialog) {
                ((MessageProgressDialog) loadingDialog).setMessage(msg);
            }
            loadingDialog.setCancelable(cancelable);
        }
    }

    protected void showLoading(boolean cancelable, int msgRes) {
        showLoadingDialog(cancelable, msgRes);
    }

    protected void showLoadingWithRes(boolean cancelable, int msgRes) {
        showLoadingDialog(cancelable, msgRes);
    }

    /**
     * 显示加载框
     */
    protected void showLoadingDialog(boolean cancelable, int msgRes) {
        // Resolves the string before delegating. With a null context the message is null, and
        // showLoading returns early, so no dialog appears.
        showLoadingDialog(cancelable, context == null ? null : context.getString(msgRes));
    }

    protected void showLoadingDialog(boolean cancelable, CharSequence msg) {
        showLoading(cancelable, msg);
        // Shows the dialog only if it is not already showing and the Activity, when there is one,
        // is not finishing.
        if (loadingDialog != null && !loadingDialog.isShowing()
                && !(context instanceof Activity && ((Activity) context).isFinishing())) {
            loadingDialog.show();
        }
    }

    /**
     * 显示加载框（子类可换文字）
     */
    protected void showLoading() {
        showLoadingDialog(true, (CharSequence) null);
    }

    protected void startLoading() {
        showLoading();
    }

    protected void stopLoading() {
        hideLoading();
    }

    /**
     * 数据与视图准备好了：关掉加载框
     */
    protected void onInitFinished() {
        // Only hides the dialog and keeps the object, so the next showLoading reuses it.
        hideLoading();
    }

    protected void hideLoading() {
        // Does nothing if no dialog was created or it is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    protected void dismissLoading() {
        hideLoading();
    }

    protected void setLoadingCancelable(boolean cancelable) {
        setDialogCancelable(cancelable);
    }

    protected void setDialogCancelable(boolean cancelable) {
        // Before the first showLoading there is no dialog, so the value is dropped; pass it to
        // showLoading instead.
        if (loadingDialog != null) {
            loadingDialog.setCancelable(cancelable);
        }
    }

    protected void showToast(CharSequence text) {
        ToastUtil.show(context, text);
    }
}
