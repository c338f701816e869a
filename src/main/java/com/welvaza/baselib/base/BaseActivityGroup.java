/*
 * Base activity group that keeps RxJava subscriptions in a lazily created CompositeDisposable and
 * disposes them on destroy together with the group's dialog. On every resume it queues a
 * background job that clears property red points and the launcher badge. It also supplies the
 * status bar color resource, and its other framework hooks are empty.
 */
package com.welvaza.baselib.base;

import android.os.Bundle;

import app.res3.ColorRes2;
import app.localstore.RedPointCache;

import com.framework.badger.BadgeUtils;
import com.framework.initializer.AppInitializer;
import com.framework.lib.activity.BaseFrameworkActivityGroup;
import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * BaseActivityGroup
 * 管理子Activity, 添加Disposable管理订阅事件
 */
public abstract class BaseActivityGroup extends BaseFrameworkActivityGroup {

    // 用于Rxjava添加订阅者
    private CompositeDisposable disposables;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // super.onDestroy runs first, then the dialog is dismissed and the subscriptions disposed.
        // The container is not cleared afterwards, but addDisposable's isDestroyed check stops any
        // further additions.
        dismissDialog();
        if (disposables != null) {
            disposables.dispose();
        }
    }


    /**
     * Null disposables and calls after destruction are ignored; the container is created on first
     * use.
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

    @Override
    protected void onResume() {
        // Each resume schedules a one-off io job; its Disposable is tracked so onDestroy can
        // cancel it if it is still pending.
        super.onResume();
        /** 后台清理红点和角标 */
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
    protected void initData(Bundle bundle) {

    }

    @Override
    protected void initView() {

    }

    @Override
    public void onFailure(IRequest request, IResponse errorResponse) {

    }


    @Override
    protected void initListener() {
    }

    /**
     * 设置状态栏颜色
     */
    @Override
    protected int getStatusBarColorRes() {
        return ColorRes2.bar_color;
    }
}
