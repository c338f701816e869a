/*
 * A Wi-Fi opener whose sendRequest sends nothing, so a search ends through the base 10-second
 * connect-failure timeout.
 */
package door.wifi;

public class SilentWifiOpener extends WifiOpener {

    public SilentWifiOpener() {
    }

    @Override
    public void sendRequest() {

    }
}
