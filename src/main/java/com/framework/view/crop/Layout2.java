package com.framework.view.crop;

/** Layouts of the crop screens, each the generated R field of the same name. */
final class Layout2 {
    static final int crop_img_activity = cn.raltero.uhome.R.layout.crop_img_activity;
    static final int crop_img_fragment = cn.raltero.uhome.R.layout.crop_img_fragment;
}
