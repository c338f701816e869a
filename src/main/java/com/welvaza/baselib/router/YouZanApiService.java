/*
 * Router provider contract with one call that takes a Context and a url string.
 */
package com.welvaza.baselib.router;

import android.content.Context;

import com.framework.router.facade.template.IProvider;

public interface YouZanApiService extends IProvider {

    void openYouZan(Context context, String url);

}
