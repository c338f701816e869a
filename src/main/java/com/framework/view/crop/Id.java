package com.framework.view.crop;

/** View ids of the crop screens, taken from the numbered id holder. */
final class Id {
    static final int crop_fl = app.res5.IdRes2.crop_fl;
    static final int crop_view = app.res5.IdRes2.crop_view;
}
