/*
 * Provider contract: open an application by phone number, and pass in notifications that return a
 * boolean.
 */
package com.framework.third.service.midea.msmart;

import com.framework.router.facade.template.IProvider;

public interface MideaMsmartApiService extends IProvider {

	void entryMSmartApplication(String telNum);

	boolean receiveRemoteNotification(String title, String content, int level);

}
