/*
 * Model that sends menu and account requests through the RequestManager base. Menu page lists go
 * through the MenuRequestHandler singleton either over the network or locally, chosen by method
 * and operation code. The real-name auth status query goes through the AccountResponseHandler
 * singleton. Each method returns at once, and results arrive only through the given callback.
 */
package com.welvaza.mp.must.home.model;

import app.user.auth.UserApi;
import app.account.response.AccountResponseHandler;
import app.core.http.ResponseCallback;

import com.welvaza.baselib.base.mvp.RequestManager;
import com.welvaza.baselib.mp.dynamicui.menu.MenuRequestHandler;
import com.welvaza.baselib.mp.dynamicui.menuapi.MenuListUrlRequest;

import java.util.HashMap;
import java.util.Map;

public class DynamicPageModel extends RequestManager {

  /**
   * 获取最新的更多页面列表
   *
   * @param params   参数
   * @param callback 回调
   */
  public void getRemoteDynamicPage(Map<String, String> params, ResponseCallback callback) {
    // The OP_MENU_LIST operation sent through processNetAction.
    processNetAction(MenuRequestHandler.getInstance(), MenuListUrlRequest.OP_MENU_LIST, params, callback);
  }

  /**
   * 获取更多页面列表
   *
   * @param params   参数
   * @param callback 回调
   */
  public void getLocalDynamicPage(Map<String, String> params, ResponseCallback callback) {
    // Same handler and params as the remote call, but OP_RESERVED_2 through processLocalAction.
    processLocalAction(MenuRequestHandler.getInstance(), MenuListUrlRequest.OP_RESERVED_2, params, callback);
  }

  /**
   * 获取用户实人认证状态
   *
   * @param params   参数
   * @param callback 回调
   */
  public void getUserAuthInfo(HashMap<String, String> params, ResponseCallback callback) {
    // Takes a HashMap rather than a Map, so subclasses must override with that exact type.
    processNetAction(AccountResponseHandler.getInstance(), UserApi.QUERY_AUTH_INFO, params, callback);
  }
}
