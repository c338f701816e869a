package com.talmetec.agent;

import android.content.Context;

/**
 * Holds the application context the UMS agent works with, set once by AgentBootstrap.
 */
final class AgentManager {

	/** The application context, or null before init. */
	private static Context appContext;

	private AgentManager() {
	}

	/**
	 * Keeps the application context of the given context; later calls replace it.
	 */
	static void init(Context context) {
		if (context == null) {
			return;
		}
		Context app = context.getApplicationContext();
		appContext = app != null ? app : context;
		AgentLogger.logDebug("UMSAgent", AgentManager.class, "agent initialized");
	}
}
