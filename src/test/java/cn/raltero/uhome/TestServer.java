package cn.raltero.uhome;

import com.framework.net.HttpClientConfig;

/**
 * Starts the backend stand-in (stubs/server) on a free port of this machine and points the app's server setting at it.
 * Each test class starts from the seed's data: the first call from a new test class puts the store back.
 */
public final class TestServer {
    private static String testClass;

    private TestServer() {
    }

    public static String start() {
        String url = server.Backend.baseUrl();
        String caller = StackWalker.getInstance().walk(frames -> frames.map(StackWalker.StackFrame::getClassName)
                .filter(name -> name.endsWith("Test")).findFirst().orElse(""));
        if (!caller.equals(testClass)) {
            testClass = caller;
            server.Backend.reset();
        }
        HttpClientConfig.setServerOverride(url);
        return url;
    }
}
