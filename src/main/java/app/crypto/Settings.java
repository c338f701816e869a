/*
 * Global on/off flags; loading the class also constructs a CryptoBootstrap.
 */
package app.crypto;

public class Settings {
	
	public static boolean debugEnabled = true;
	
	public static boolean logEnabled = false;
	
	public static boolean traceEnabled = false;

	static {
		new CryptoBootstrap();
	}
}
