/*
 * Base screen for activities that pairs an optional presenter with shared UI helpers. onCreate
 * asks the subclass for a presenter through createPresenter, registers it as a lifecycle observer
 * and reads a title extra, all before the framework's own creation runs. onDestroy tears down the
 * loading dialog, cached images and any RxJava subscriptions gathered through addDisposable. The
 * BaseView callbacks are mapped onto toasts and one reusable MessageProgressDialog kept in the
 * inherited loadingDialog, while the dialog helpers build MessageDialog instances. It also wires
 * optional floating sign-in, task and lottery views to overridable click hooks, and fills an
 * empty-state layout.
 */
package com.welvaza.baselib.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import app.res3.ColorRes2;
import app.res3.DimenRes2;
import app.res3.DrawableIds;
import app.res3.StringRes2;
import app.res3.ViewIds;
import app.localstore.LotteryCache;
import app.localstore.RedPointCache;

import com.framework.router.launcher.ARouter;
import com.framework.badger.BadgeUtils;
import com.framework.imgloader.facade.ImageLoaderFacade;
import com.framework.immersionbar.ImmersionBar;
import com.framework.initializer.AppInitializer;
import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.third.service.tencent.qq.QQShareApiService;
import com.framework.view.dialog.MessageProgressDialog;
import com.framework.view.dialog.callback.DialogCallback;
import com.framework.view.refresh.PullToRefreshBase;
import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.IBasePresenter;
import com.welvaza.baselib.config.AppConfig;
import com.welvaza.baselib.utils.ToastUtil;
import com.welvaza.baselib.view.dialog.MessageDialog;
import com.welvaza.baselib.view.redpacket.ShareBasePopup;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 基础Activity
 *
 * @param <P> presenter类型
 */
public abstract class BaseActivity<P extends IBasePresenter> extends UhomeBaseFrameworkFragmentActivity implements BaseView {


    //子类业务逻辑执行者
    protected P presenter;
    /** The same presenter under the name some screens read it by. */
    protected P mPresenter;
    // 用于Rxjava添加订阅者
    private CompositeDisposable disposables;

    /**
     * Filled in onCreate from the "common_title" intent extra; stays null when the extra is
     * absent.
     */
    protected String title;
    /**
     * 悬浮窗
     */
    protected View popSign; // 签到
    /**
     * These floating views and their children are looked up in setupImmersionBar and stay null
     * when the layout has no such view, which is why refreshLotteryBadge checks popLottery before
     * touching it.
     */
    protected View popTask; // 任务
    protected View popLottery; // 抽奖
    protected TextView taskCompleteNum;
    protected ImageView taskCloseIcon;
    protected TextView lotteryNumber;

    /**
     * 监听view事件
     */
    class PopClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // One listener class serves every floating view: the clicked view's id picks the hook
            // to call, and a click on a view whose id matches none of the four is ignored.
            int id = v.getId();
            if (id == ViewIds.task_show_close) {
                onTaskCloseClick();
            } else if (id == ViewIds.pop_sign) {
                onSignClick();
            } else if (id == ViewIds.pop_task) {
                onTaskClick();
            } else if (id == ViewIds.pop_lottery) {
                onLotteryClick();
            }
        }
    }

    /**
     * 页面悬浮抽奖点击事件
     */
    protected void onLotteryClick() {

    }

    /**
     * 页面悬浮签到点击事件
     */
    protected void onSignClick() {

    }

    /**
     * 页面悬浮任务点击事件
     */
    protected void onTaskClick() {

    }

    /**
     * 页面悬浮任务关闭点击事件
     */
    protected void onTaskCloseClick() {

    }

    @Override
    public void showToast5(String message) {
        ToastUtil.showToast(message);
    }

    @Override
    public void setProgress(int hasDown, int totalLength) {
        // Download progress is reported as a toast carrying the downloaded and total amounts
        // rather than through a progress view.
        ToastUtil.showToast(hasDown, totalLength);
    }

    @Override
    public void showCodeMessage(int code, String message) {
        ToastUtil.showToast(code, message);
    }

    /**
     * 显示加载对话框
     */
    @Override
    protected void showLoadingDialog(boolean cancelable, CharSequence message) {
        // Any shown dialog is closed first. If loadingDialog is still set afterwards it is reused,
        // with its message and cancelable flag updated, so the constructor's cancelable value
        // counts only when the dialog is first built. The dialog is not shown here;
        // setStatusMessage follows this call with displayLoadingDialog.
        dismissLoadingDialog();
        if (loadingDialog == null) {
            loadingDialog = new MessageProgressDialog(this, cancelable, message);
        } else {
            updateLoadingMessage(message);
            setLoadingCancelable(cancelable);
        }
    }

    /**
     * 更新加载对话框的消息
     */
    @Override
    protected void updateLoadingMessage(CharSequence message) {
        // Does nothing before a dialog exists; the cast relies on loadingDialog having been built
        // as a MessageProgressDialog, as showLoadingDialog does.
        if (loadingDialog == null) {
            return;
        }
        ((MessageProgressDialog) loadingDialog).setMessage(message);
    }

    /**
     * 加载对话框是否正在显示
     */
    @Override
    protected boolean isLoadingDialogShowing() {
        if (loadingDialog != null) {
            return loadingDialog.isShowing();
        } else {
            return false;
        }
    }

    /**
     * 设置加载对话框是否可以被取消
     */
    protected void setLoadingCancelable(boolean cancelable) {
        if (loadingDialog == null) {
            return;
        }
        loadingDialog.setCancelable(cancelable);
    }


    @Override
    public void showLoading() {
        // showLoadingDialog and showLoadingView both end up here, so changing this changes all
        // three.
        displayLoadingDialog();
    }

    /** 同 showLoading */
    protected void showLoadingDialog() {
        showLoading();
    }

    @Override
    public void showMessage(String message) {
        // The text is set before showing so it is already in place when the dialog appears; when
        // no dialog exists yet the update is skipped and displayLoadingDialog alone decides what
        // is shown.
        updateLoadingMessage(message);
        displayLoadingDialog();
    }

    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * 显示确认对话框
     */
    protected void showConfirmDialog(String leftText, DialogCallback listener) {
        // A single left button with the caller's callback, the message taken from StringRes2.ok,
        // and cancelable by the user.
        new MessageDialog.Builder(this).setListener(listener).setLeftText(leftText)
                .setMessage(StringRes2.ok).setCancelable2(true).build().show();
    }

    /**
     * 显示确定对话框
     */
    protected void showOkDialog(String leftText) {
        // Same layout as showConfirmDialog, but no listener is attached.
        new MessageDialog.Builder(this)
                .setLeftText(leftText).setMessage(StringRes2.ok)
                .setCancelable2(true).build().show();
    }

    /**
     * 显示确认对话框,通过id获取
     */
    protected void showOkDialogRes(int leftText) {
        // Takes a string resource id for the button text and resolves both strings through
        // getResources, unlike the String-based variants.
        new MessageDialog.Builder(this)
                .setLeftText(getResources().getString(leftText)).setMessage(getResources().getString(StringRes2.ok))
                .setCancelable2(true).build().show();
    }

    /**
     * 显示确认对话框
     */
    protected void showCancelDialog(String leftText, DialogCallback listener) {
        // Adds a cancel button on the right; showOptionDialog is the same dialog but takes the
        // left text as a resource id.
        new MessageDialog.Builder(this).setListener(listener).setLeftText(leftText)
                .setRightText(StringRes2.cancel).setMessage(StringRes2.ok).setCancelable2(true).build().show();
    }

    /**
     * 取消/确定 对话框
     */
    protected void showOptionDialog(int leftText, DialogCallback listener) {
        new MessageDialog.Builder(this).setListener(listener).setLeftText(leftText)
                .setRightText(StringRes2.cancel).setMessage(StringRes2.ok).setCancelable2(true).build().show();
    }

    /**
     * @param title      标题
     * @param leftText   左边文字
     * @param rightText  右边文字
     * @param message    中间消息
     * @param callback   回调函数
     * @param cancelable 是否可关闭
     */
    protected void showButtonDialogCancelable(String title, String leftText, String rightText, String message,
                                              DialogCallback callback, boolean cancelable) {
        new MessageDialog.Builder(this).setListener(callback).setTitle(title).setLeftText(leftText)
                .setRightText(rightText).setMessage(message).setCancelable2(cancelable).build().show();
    }


    /** 同 showButtonDialogCancelable */
    protected void showButtonDialog(String title, String leftText, String rightText, String message,
                                    DialogCallback callback, boolean cancelable) {
        showButtonDialogCancelable(title, leftText, rightText, message, callback, cancelable);
    }

    /**
     * Unlike the six-argument overload, this one is always cancelable.
     */
    protected void showButtonDialog(String title, String leftText, String rightText, String message, DialogCallback callback) {
        new MessageDialog.Builder(this).setListener(callback).setTitle(title).setLeftText(leftText)
                .setRightText(rightText).setMessage(message).setCancelable2(true).build().show();

    }

    protected MessageDialog buildButtonDialog(String title, String leftText, String rightText, String message, DialogCallback callback) {

        // Returns the built dialog without showing it, so the caller can keep a reference and call
        // show itself.
        return new MessageDialog.Builder(this).setListener(callback).setTitle(title).setLeftText(leftText)
                .setRightText(rightText).setMessage(message).setCancelable2(true).build();

    }


    /**
     * @param cancelable 是否可关闭
     */
    protected MessageDialog buildButtonDialogCancelable(String title, String leftText, String rightText,
                                                        String message, DialogCallback callback, boolean cancelable) {

        return new MessageDialog.Builder(this).setListener(callback).setTitle(title).setLeftText(leftText)
                .setRightText(rightText).setMessage(message).setCancelable2(cancelable).build();

    }


    /**
     * Disposes every tracked subscription and drops the container, so a later addDisposable call
     * starts a fresh CompositeDisposable.
     */
    protected void releaseDisposables() {
        if (disposables != null) {
            disposables.dispose();
            disposables = null;
        }
    }


    @Override
    protected int getStatusBarColor() {
        // A subclass that overrides this to return 0 makes setupStatusBar skip status bar styling
        // entirely.
        return ColorRes2.bar_color;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Looks up the QQ share service through the router; the result is forwarded to a
        // ShareBasePopup built on the application context only when the route yields a service.
        if ((QQShareApiService) ARouter.getInstance().build("/third_service/qq/tencent/share")
                .navigation() != null) {
            new ShareBasePopup(AppInitializer.getContext()).forwardActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Logs the concrete class name at error level on every creation.
        Log.e("ACTIVITY", "当前Acitivty == " + this.getClass().getSimpleName());
        // Created before super.onCreate, so the presenter already exists when the framework's
        // creation steps run; mPresenter is the same object under a second name. A null presenter
        // is not registered for lifecycle events.
        presenter = createPresenter();
        mPresenter = presenter;
        if (presenter != null) {
            getLifecycle().addObserver(presenter);
        }
        // getStringExtra yields null when "common_title" is missing, leaving title null.
        if (null != getIntent()) {
            title = getIntent().getStringExtra("common_title");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // The dialog, image memory and subscriptions are released before super.onDestroy, while
        // this activity is still in a usable state.
        dismissLoadingDialog();
        ImageLoaderFacade.clearMemory(this);
        releaseDisposables();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onResume() {
        // Every resume queues a one-off job on the io scheduler; its Disposable is tracked so
        // onDestroy can cancel it if it has not run yet.
        super.onResume();
        Log.e("ACTIVITY", "当前Activity: " + this.getClass().getName());
        // 后台清理红点和角标
        addDisposable(Observable.just(0).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        RedPointCache.getInstance().clearPropertyRedPoint();
                        BadgeUtils.clearBadge(AppInitializer.getContext());
                    }
                }));
    }

    @Override
    public void onSuccess2(IRequest request, IResponse response) {
        super.onSuccess2(request, response);
    }

    /**
     * Null disposables and calls after destruction are ignored, so nothing is added once onDestroy
     * has released the container. The container is created on first use.
     */
    protected void addDisposable(Disposable disposable) {
        if (isDestroyed() || disposable == null) {
            return;
        }
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    /**
     * Returning null, the default, leaves both presenter fields null and registers nothing with
     * the lifecycle.
     */
    protected P createPresenter() {
        return null;
    }


    protected void showEmptyPage(@DrawableRes int res, @StringRes int txtres) {
        setEmptyView(0, res, txtres);
    }

    protected void showDefaultEmptyPage(@StringRes int txtres) {
        // Uses the shared default picture with the caller's text.
        showEmptyPage(DrawableIds.pic_default_page, txtres);
    }

    /**
     * 刷新页面悬浮抽奖数量
     */
    protected void refreshLotteryBadge() {
        // Debug builds leave the lottery views exactly as the layout defines them.
        if (AppConfig.isDebug()) {
            return;
        }
        try {
            if (popLottery != null) {
                String lotteryJson = LotteryCache.getInstance().getLotteryList();
                if (!TextUtils.isEmpty(lotteryJson)) {
                    JSONArray lotteryArraay = new JSONArray(lotteryJson);
                    // One entry shows the lottery icon without a count, 5 entries show "5", and
                    // 150 entries show "99+"; an empty array or empty cache hides both the icon
                    // and the count.
                    if (lotteryArraay.length() > 0) {
                        popLottery.setVisibility(View.VISIBLE);
                        if (lotteryArraay.length() == 1) {
                            lotteryNumber.setVisibility(View.GONE);
                        } else {
                            lotteryNumber.setVisibility(View.VISIBLE);
                            if (lotteryArraay.length() <= 99) {
                                lotteryNumber.setText(String.valueOf(lotteryArraay.length()));
                            } else {
                                lotteryNumber.setText("99+");
                            }
                        }
                    } else {
                        popLottery.setVisibility(View.GONE);
                        lotteryNumber.setVisibility(View.GONE);
                    }
                } else {
                    popLottery.setVisibility(View.GONE);
                    lotteryNumber.setVisibility(View.GONE);
                }
            }
        } catch (JSONException e) {
            // Malformed cached JSON leaves the views in their previous state and only prints the
            // stack trace.
            e.printStackTrace();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    protected void onContentViewCreated(View contentView) {
    }

    /**
     * 初始化页面悬浮窗
     */
    @Override
    protected void setupImmersionBar() {
        // This override looks up the three floating views and attaches click listeners; any view
        // missing from the layout is skipped and its field stays null.
        popSign = findViewById(ViewIds.pop_sign);
        popTask = findViewById(ViewIds.pop_task);
        popLottery = findViewById(ViewIds.pop_lottery);
        if (null != popSign) popSign.setOnClickListener(new PopClickListener());
        if (null != popTask) {
            taskCompleteNum = (TextView) popTask.findViewById(ViewIds.task_list_complete_num);
            taskCloseIcon = (ImageView) popTask.findViewById(ViewIds.task_show_close);
            popTask.setOnClickListener(new PopClickListener());
            // The close icon inside popTask carries id task_show_close, so its clicks reach
            // onTaskCloseClick instead of onTaskClick.
            taskCloseIcon.setOnClickListener(new PopClickListener());
        }
        if (null != popLottery) {
            lotteryNumber = (TextView) popLottery.findViewById(ViewIds.act_lottery_number);
            popLottery.setOnClickListener(new PopClickListener());
        }
    }

    /**
     * 设置状态栏,在getStatusBarColor有效情况下
     */
    @Override
    protected void setupStatusBar() {
        // A status bar color of 0 disables all ImmersionBar setup for this screen.
        if (getStatusBarColor() != 0) {
            ImmersionBar mBar = ImmersionBar.with(this);
            mBar.statusBarColor(getStatusBarColor());
            mBar.fitsSystemWindows(true);
            // Light status bar text is used on the colored bar; keyboardEnable lets ImmersionBar
            // adjust the layout when the soft keyboard opens.
            mBar.statusBarDarkFont(false);
            mBar.keyboardEnable(true);
            mBar.init();
        }
    }


    /**
     * 供子类重写
     */
    protected void loadData() {
    }

    /**
     * 显示空状态页面
     *
     * @param state   状态
     * @param iconres 图片
     * @param txtres  文字
     */
    protected void setEmptyView(int state, int iconres, int txtres) {

        // Every view is looked up in the current content view and may be null; each one is touched
        // only when it is found.
        ImageView noresultImg = (ImageView) findViewById(ViewIds.empty_top_img);
        ImageView imagevie = (ImageView) findViewById(ViewIds.empty_img);
        TextView txtView = (TextView) findViewById(ViewIds.emptytxt);
        if (null != noresultImg) {
            noresultImg.setVisibility(View.GONE);
            // The top image is hidden whenever it exists; debug builds also restyle the text size,
            // color and top margin from dimension and color resources.
            if (AppConfig.isDebug() && txtView != null) {
                // 获取尺寸大小
                txtView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(DimenRes2.x30));
                txtView.setTextColor(getResources().getColor(ColorRes2.gray4));
                // 获取对应的尺寸。
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) txtView.getLayoutParams();
                params.setMargins(0, getResources().getDimensionPixelOffset(DimenRes2.x26), 0, 0);
            }
        }

        // A resource id of 0 or below skips the update, so the image or text keeps whatever it
        // showed before.
        if (iconres > 0 && null != imagevie) {
            imagevie.setImageResource(iconres);
        }

        if (txtres > 0 && null != txtView) {
            txtView.setText(txtres);
        }
    }

    @Override
    public void showMessageRes(int resId) {
        ToastUtil.showToast(resId);
    }

    @Override
    public void setStatus(boolean isCancel, int messageId) {
        // showLoadingRes prepares the dialog from a string resource, then displayLoadingDialog
        // shows it.
        showLoadingRes(isCancel, messageId);
        displayLoadingDialog();
    }

    @Override
    public void setStatusMessage(boolean cancelable, String message) {
        // showLoadingDialog only builds or updates the dialog, so the explicit display call is
        // what makes it visible.
        showLoadingDialog(cancelable, message);
        displayLoadingDialog();
    }

    /**
     * Empty hook that subclasses with a pull-to-refresh list override.
     */
    public void onRefreshList(PullToRefreshBase<ListView> refreshView) {
    }

    @Override
    public void onFailure(IRequest request, IResponse errorResponse) {
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
    }

    private void initView() {
    }

    @Override
    protected void initListeners() {
    }

    /** 同 showLoading */
    protected void showLoadingView() {
        showLoading();
    }

    /** 同 setLoadingCancelable */
    protected void setDialogCancelable(boolean cancelable) {
        setLoadingCancelable(cancelable);
    }

    /** 同 showButtonDialogCancelable */
    protected void showAlertDialog(String title, String leftText, String rightText, String message,
                                   DialogCallback callback, boolean cancelable) {
        showButtonDialogCancelable(title, leftText, rightText, message, callback, cancelable);
    }
}
