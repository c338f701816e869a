package com.welvaza.baselib.config;

/**
 * Same build settings as AppConfig (baseUrl ...), under the name some callers use.
 */
public class BuildConfig extends AppConfig {
}
