/*
 * Parameterless callback that signals the map has finished loading.
 */
package com.framework.third.service.bd.map.listener;

public interface OnMapLoadedCallback {
    void onMapLoaded();
}
