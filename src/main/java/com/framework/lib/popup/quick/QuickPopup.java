/*
 * Popup window that takes its layout and its enter and exit animations from a
 * PopupAnimationConfig, and binds that config once the base class has shown the popup. A dismissed
 * flag decides the flow: show force-dismisses first while the flag is false, and dismiss reaches
 * the base class only once forceDismiss has set the flag.
 */
package com.framework.lib.popup.quick;

import android.animation.Animator;
import android.view.View;
import android.view.animation.Animation;

import com.framework.lib.popup.base.BaseFrameworkPopupWindowV2;

public class QuickPopup extends BaseFrameworkPopupWindowV2 {

  private PopupAnimationConfig config;
  /**
   * Set only by forceDismiss; nothing shown here resets it to false, so after the first forced
   * dismissal show skips forceDismiss and dismiss always passes through.
   */
  private boolean dismissed;

  @Override
  protected void onPrepare() {

  }

  @Override
  protected void onLayoutReady() {

  }

  @Override
  protected void onRelease() {

  }

  @Override
  protected void showMessage(boolean isTransparent, CharSequence text) {

  }

  @Override
  public int getPopupMode() {
    return 0;
  }

  @Override
  public void show(View anchor, boolean performShowAnimation) {
    if (!dismissed) {
      forceDismiss();
    }
    super.show(anchor, performShowAnimation);
  }

  @Override
  public void dismiss() {
    // A plain dismiss while the flag is false does nothing, so closing has to go through
    // forceDismiss.
    if (!dismissed) {
      return;
    }
    super.dismiss();
  }

  @Override
  protected Animation createEnterAnimation() {
    config.createEnterAnimation();
    throw null;
  }

  @Override
  protected Animator createEnterAnimator() {
    config.createEnterAnimator();
    throw null;
  }

  @Override
  protected Animation createDismissAnimation() {
    config.createExitAnimation();
    throw null;
  }

  @Override
  protected Animator createDismissAnimator() {
    config.createExitAnimator();
    throw null;
  }

  public final void forceDismiss() {
    dismissed = true;
    // The flag is set before dismiss so the override above lets the call through; an inherited
    // pending target is cleared after dismissing.
    if (pendingTarget != null) {
      dismiss();
      pendingTarget = null;
    } else {
      dismiss();
    }
  }

  @Override
  public void showPopupWindow(View targetView) {
    super.showPopupWindow(targetView);
    // Runs after the base show, so binding sees the popup already shown.
    bindConfig(config);
  }

  protected <C extends PopupAnimationConfig> void bindConfig(C popupConfig) {
    popupConfig.getBlurParams();
    throw null;
  }

  /**
   * Passes null and zero arguments to the base constructor; only subclasses or this package can
   * create one.
   */
  protected QuickPopup() {
    super(null, 0, 0, 0);
  }

  @Override
  protected int getContentLayoutId() {
    config.getLayoutId();
    throw null;
  }

}
