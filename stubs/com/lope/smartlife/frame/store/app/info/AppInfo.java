// Stand-in for the Lope smart-lock SDK's com.lope.smartlife.frame.store.app.info.AppInfo (SDK not served);
// the app only counts these records.
package com.lope.smartlife.frame.store.app.info;

/**
 * One app registered with the lock SDK.
 */
public class AppInfo {
}
