/*
 * Provider contract for opening pages by URL with a cookie list, plus init and teardown. The
 * session-invalid listener is handed in at init, so the implementation can call back through it.
 */
package com.framework.third.service.mz.mw;

import android.content.Context;

import com.framework.net.Cookie;
import com.framework.router.facade.template.IProvider;

import java.util.HashMap;
import java.util.List;

public interface MzMwService extends IProvider {

    void openHomePage(Context context, String userId, List<Cookie> cookieList, String url);

    void openDetailPage(Context context, HashMap<String, Object> config,
                        List<Cookie> cookieList, String url);

    void init(String userId, OnSessionInvalidListener sessionInvalidListener);

    void onTerminate();
}
