package com.talmetec.agent;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The UMS agent's own stored values (for example the app key), in a private preferences file.
 */
final class AgentPreferences {

	private static final String PREFS_NAME = "ums_agent_preferences";

	private final SharedPreferences preferences;

	AgentPreferences(Context context) {
		this.preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	void putString(String key, String value) {
		preferences.edit().putString(key, value).apply();
	}

	String getString(String key, String defaultValue) {
		return preferences.getString(key, defaultValue);
	}
}
