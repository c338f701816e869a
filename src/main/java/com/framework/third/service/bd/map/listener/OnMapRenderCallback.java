/*
 * Parameterless callback that signals a map render has finished.
 */
package com.framework.third.service.bd.map.listener;

public interface OnMapRenderCallback {
    void onMapRenderFinished();
}
