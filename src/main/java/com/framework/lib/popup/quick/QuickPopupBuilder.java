/*
 * Lifecycle observer whose onDestroy hook is called when the observed lifecycle reaches
 * ON_DESTROY; the hook does nothing here.
 */
package com.framework.lib.popup.quick;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public class QuickPopupBuilder implements LifecycleObserver {

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  void onDestroy() {

  }
}
