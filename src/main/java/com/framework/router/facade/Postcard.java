/*
 * Carries one routing request: a path, a group, extras for the target and optional intent flags.
 * It extends RouteMeta so that completion can fill in type and destination on the same object, and
 * navigation passes it to ARouter.
 */
package com.framework.router.facade;

import android.content.Context;
import android.os.Bundle;

import com.framework.router.facade.model.RouteMeta;
import com.framework.router.facade.template.IProvider;
import com.framework.router.launcher.ARouter;

/**
 * 一次路由请求：路径与参数，补全后带上目标类型、目标类和服务实例
 */
public final class Postcard extends RouteMeta {
    /**
     * Every with call adds to this one Bundle; a repeated key overwrites the earlier value.
     */
    private final Bundle extras = new Bundle();
    private IProvider provider;
    /**
     * -1 means no flags were set; ARouter then picks flags itself.
     */
    private int flags = -1;

    public Postcard(String path, String group) {
        setPath(path);
        setGroup(group);
    }

    public Bundle getExtras() {
        return extras;
    }

    public IProvider getProvider() {
        return provider;
    }

    public Postcard setProvider(IProvider provider) {
        this.provider = provider;
        return this;
    }

    public int getFlags() {
        return flags;
    }

    public Postcard withFlags(int flag) {
        this.flags = flag;
        return this;
    }

    public Postcard with(Bundle bundle) {
        if (bundle != null) {
            // A null bundle is ignored.
            extras.putAll(bundle);
        }
        return this;
    }

    public Postcard withString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public Postcard withInt(String key, int value) {
        extras.putInt(key, value);
        return this;
    }

    public Postcard withBoolean(String key, boolean value) {
        extras.putBoolean(key, value);
        return this;
    }

    /**
     * 服务返回服务实例；页面则启动页面并返回 null；路径未注册时返回 null
     */
    public Object navigation() {
        // A null context makes ARouter fall back to the application context.
        return navigation(null);
    }

    public Object navigation(Context context) {
        return ARouter.getInstance().navigation(context, this);
    }
}
