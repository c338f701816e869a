/*
 * Shared base for picker options holding the request code; the self type T lets setRequestCode
 * return the concrete subclass so a chain keeps that subclass's setters.
 */
package com.framework.lib.util.file.picker;

public abstract class PickerOptions<T extends PickerOptions<?>> {

    int requestCode;

    public boolean matchesRequestCode(int requestCode) {
        return this.requestCode == requestCode;
    }

    @SuppressWarnings("unchecked")
    public T setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return (T) this;
    }

}
