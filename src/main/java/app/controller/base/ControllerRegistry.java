/*
 * Maps integer slots to controllers in an Android SparseArray.
 */
package app.controller.base;

import android.util.SparseArray;

public class ControllerRegistry {

    public SparseArray<BaseController> handlers;

    public ControllerRegistry() {
        this.handlers = new SparseArray<BaseController>();
    }

}
