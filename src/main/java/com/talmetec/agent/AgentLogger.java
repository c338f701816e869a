package com.talmetec.agent;

import android.util.Log;

/**
 * The agent logger class that just use android internal logging utility to print information using different
 * levels. The log message for Info and Debug levels can be disabled with setting in AgentConfig.
 *
 */
final class AgentLogger {

	/**
	 * Logs the specific message with level of debug.
	 * @param tag the tag.
	 * @param messageClazz the class name for the message source.
	 * @param message the message text.
	 */
	public static void logDebug(String tag, Class<?> messageClazz, String message) {
		if (!AgentConfig.logEnabled) {
			return;
		}
		// Debug output is printed only when the level is none of INFO, WARN or ERROR.
		if (AgentConfig.logLevel == AgentConstants.LogLevel.INFO
			   || AgentConfig.logLevel == AgentConstants.LogLevel.WARN
			   || AgentConfig.logLevel == AgentConstants.LogLevel.ERROR) {
			return;
		}
		Log.d(tag, messageClazz.getCanonicalName() + ": " + message);
	}

	/**
	 * Logs the specific message with level of info.
	 * @param tag the tag.
	 * @param messageClazz the class name for the message source.
	 * @param message the message text.
	 */
	public static void logInfo(String tag, Class<?> messageClazz, String message) {
		if (!AgentConfig.logEnabled) {
			return;
		}
		// Info output is suppressed at WARN and ERROR. It still prints at INFO and below.
		if (AgentConfig.logLevel == AgentConstants.LogLevel.WARN
			|| AgentConfig.logLevel == AgentConstants.LogLevel.ERROR) {
			return;
		}
		Log.i(tag, messageClazz.getCanonicalName() + ": " + message);
	}

	/**
	 * Logs the specific message with level of error.
	 * @param tag the tag.
	 * @param messageClazz the class name for the message source.
	 * @param message the message text.
	 */
	public static void logError(String tag, Class<?> messageClazz, String message) {
		// Errors ignore logLevel and are gated only by logEnabled.
		if (!AgentConfig.logEnabled) {
			return;
		}

		Log.e(tag, messageClazz.getCanonicalName() + ": " + message);
	}

	/**
	 * Logs the specific exception stack with level of error.
	 *
	 * @param tag the tag.
	 * @param exception the exception object.
	 */
	public static void logException(String tag, Exception exception) {
		if (!AgentConfig.logEnabled) {
			return;
		}

		Log.e(tag, exception.toString());
		// The stack trace goes to standard error in addition to the Log.e line.
		exception.printStackTrace();
	}
}
