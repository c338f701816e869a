package com.talmetec.agent;

import android.content.Context;

/**
 * The bootstrap of UMS agent.
 *
 */
class AgentBootstrap {

	/** The context. */
	Context context;

	/**
	 * Creates new instance of AgentBootstrap
	 * 
	 * @param context
	 *            The application context.
	 */
	public AgentBootstrap(Context context) {
		this.context = context;
		// Creating this object also initializes AgentManager with the same context.
		AgentManager.init(context);
	}

}
