/*
 * A service reached through routing, created on first lookup and then initialised with a context.
 */
package com.framework.router.facade.template;

import android.content.Context;

/**
 * 通过路由对外提供的服务，首次取用时创建并调用 init
 */
public interface IProvider {

    void init(Context context);
}
