/*
 * Model for the "me" page; it keeps the dynamic page requests and overrides the auth status query
 * with the same account request.
 */
package com.welvaza.mp.must.home.model;

import app.user.auth.UserApi;
import app.account.response.AccountResponseHandler;
import app.core.http.ResponseCallback;

import java.util.HashMap;

public class MeFragmentModel extends DynamicPageModel {

  /**
   * 获取用户实人认证状态
   *
   * @param params   参数
   * @param callback 回调
   */
  @Override
  public void getUserAuthInfo(HashMap<String, String> params, ResponseCallback callback) {
    processNetAction(AccountResponseHandler.getInstance(), UserApi.QUERY_AUTH_INFO, params, callback);
  }
}
