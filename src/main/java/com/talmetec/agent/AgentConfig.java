package com.talmetec.agent;

/**
 * The settings of the UMS agent. Logging is off unless switched on; with it on, logLevel is the
 * least severe level printed.
 */
final class AgentConfig {

	/** Whether AgentLogger prints at all. */
	static boolean logEnabled = false;

	/** The least severe level AgentLogger prints. */
	static AgentConstants.LogLevel logLevel = AgentConstants.LogLevel.DEBUG;

	private AgentConfig() {
	}
}
