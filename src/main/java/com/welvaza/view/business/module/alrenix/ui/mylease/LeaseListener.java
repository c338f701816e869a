/*
 * Callback that a host activity implements to handle the lease request.
 */
package com.welvaza.view.business.module.alrenix.ui.mylease;

public interface LeaseListener {

    /**
     * 出租
     */
    void onLeaseClick();
}
