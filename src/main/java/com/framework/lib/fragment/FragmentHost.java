package com.framework.lib.fragment;

/**
 * Marks an activity that hosts framework fragments; BaseFrameworkFragment checks for it when
 * attached.
 */
public interface FragmentHost {
}
