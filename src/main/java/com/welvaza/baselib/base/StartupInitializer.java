package com.welvaza.baselib.base;

/**
 * Start-up entry used by the launcher screen once the privacy terms are accepted: hands on to
 * the app's initializer (UHomeInitializer), which starts the third-party services.
 */
public class StartupInitializer {

    public static UHomeInitializer getInstance() {
        return UHomeInitializer.getInstance();
    }
}
