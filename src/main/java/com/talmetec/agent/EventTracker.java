package com.talmetec.agent;

import android.content.Context;

/**
 * Custom events of the UMS agent (for example the door-lock SDK's "ev_init"). Analytics are not
 * sent anywhere in this build: the event is only written to the agent's log.
 */
public final class EventTracker {

	private EventTracker() {
	}

	public static void trackEvent(Context context, String eventId) {
		if (context == null || eventId == null) {
			return;
		}
		AgentLogger.logDebug("UMSAgent", EventTracker.class, "event " + eventId);
	}
}
