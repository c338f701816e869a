/*
 * Base Android service that answers a successful network callback by toasting the response's
 * result description, and on destroy cancels the requests tagged with its own hash code.
 */
package com.framework.lib.service;

import android.app.Service;

import app.core.http.RequestFactory;
import app.core.http.ResponseCallback;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.lib.util.ToastUtil;

public abstract class BaseFrameworkService extends Service implements ResponseCallback {

  public final void logInfo(String tag) {
    RequestFactory.cancelRequests(tag);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The tag is the decimal string of hashCode(), so only requests tagged with that exact string
    // are cancelled.
    logInfo(Integer.toString(hashCode()));
  }

  @Override
  public void onSuccess2(IRequest request, IResponse response) {
    showToast(response.getResultDesc());
  }

  protected void showToast(CharSequence message) {
    // Uses the application context instead of the service itself.
    ToastUtil.show(getApplicationContext(), message);
  }
  
}
