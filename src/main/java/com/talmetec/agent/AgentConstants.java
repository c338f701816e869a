package com.talmetec.agent;

/**
 * Constants of the UMS agent.
 */
final class AgentConstants {

	/** The log levels of AgentLogger, from the most to the least verbose. */
	enum LogLevel {
		DEBUG, INFO, WARN, ERROR
	}

	private AgentConstants() {
	}
}
