/*
 * Base class for presenters that pair a view wrapper with a RequestManager model, which the
 * subclass builds in createModel. IBasePresenter registers it as a lifecycle observer. On
 * ON_DESTROY it cancels the model's requests and drops the view references, so getView throws
 * MyViewNullException from then on.
 */
package com.welvaza.baselib.base.mvp;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.welvaza.baselib.base.exception.MyViewNullException;

public abstract class BasePresenter<M extends RequestManager, V extends BaseViewWrapper>
        implements IBasePresenter {

    protected V view;
    protected M model;
    /** The same view and model under the names many presenters read them by. */
    protected V mView;
    protected M mModel;

    public BasePresenter(V view) {
        this.view = view;
        // createModel is called from this constructor, before the subclass's field initializers
        // run, so an override must not rely on subclass fields.
        this.model = createModel();
        this.mView = view;
        this.mModel = model;
    }

    /**
     * create model object
     */
    protected abstract M createModel();

    public V getView() throws Exception {
        if (view == null) {
            throw new MyViewNullException("view is null");
        } else {
            return view;
        }
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {

    }

    /*
     * 页面暂停，表示不可交互
     * */
    @Override
    public void onPause(@NonNull LifecycleOwner owner) {

    }

    /*
     * 页面停止
     * */
    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        Log.e("TAG", "onStop: " + getClass().getCanonicalName());
    }

    /**
     * activity onDestroy 时调用
     * 1.取消网络请求
     * 2.销毁presenter 持有的对象
     */
    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        Log.e("TAG", "onDestroy: " + getClass().getCanonicalName());
        // Cancels every request the model recorded, then clears both view fields. model and mModel
        // stay set.
        if (model != null) {
            model.cancelRequest();
        }
        if (view != null) {
            view = null;
        }
        mView = null;
    }

    /*
     * 页面开始交互
     * */
    @Override
    public void onResume(@NonNull LifecycleOwner owner) {

    }
}
