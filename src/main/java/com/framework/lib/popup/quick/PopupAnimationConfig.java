/*
 * Supplies what a quick popup is built from: the content layout id, the enter and exit Animation
 * or Animator, and blur parameters, through the PopupConfig contract.
 */
package com.framework.lib.popup.quick;

import android.animation.Animator;
import android.view.animation.Animation;

import com.framework.lib.popup.base.PopupConfig;
import com.framework.lib.popup.blur.BlurParams;

public class PopupAnimationConfig implements PopupConfig {
  /**
   * QuickPopup reads this from getContentLayoutId.
   */
  public int getLayoutId() {
    throw null;
  }

  public Animation createEnterAnimation() {
    throw null;
  }

  public Animator createEnterAnimator() {
    throw null;
  }

  public BlurParams getBlurParams() {
    throw null;
  }

  public Animation createExitAnimation() {
    throw null;
  }

  public Animator createExitAnimator() {
    throw null;
  }

}
