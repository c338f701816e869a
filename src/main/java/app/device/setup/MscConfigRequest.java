/*
 * Holds the router SSID, BSSID and password, the device SSID and the configure type that
 * MscConfigurator.startConfigure copies to start pairing; setRouterPassword, setRouterBssid and
 * setDeviceId only forward to setPassword, setBssid and setSsid.
 */
package app.device.setup;

/**
 * 组建入网申请包 ，提交给设备
 */
public class MscConfigRequest {
    /**
     * router wifi ssid
     */
    private String routerSsid;
    /**
     * router wifi bssid
     */
    private String bssid;
    /**
     * router wifi passwrod
     */
    private String password;
    /**
     * Device SSID, also set through setDeviceId; MscConfigurator copies it into deviceSsid to pick
     * the right LAN scan answer.
     */
    private String ssid;

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getSsid() {
        return this.ssid;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getBssid() {
        return this.bssid;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    @Override
    public String toString() {
        // The password is printed as a fixed mask so logging the request never shows it, and the
        // device ssid field is not printed.
        return "DeviceMLConfigParams{ mRouterBSSID='" + bssid + "' |  mRouterSSID='" + routerSsid + "' |  mRouterPassword='" + "******" + "' |  mConfigureType='" + configureType + "' |  this=" + super.toString() + "}";
    }

    /**
     * Read by MscConfigurator's LAN filter, where only 6102 and 6117 let an answer match.
     */
    private int configureType;


    public void setConfigureType(int configureType) {
        this.configureType = configureType;
    }

    public void setRouterSsid(String routerSsid) {
        this.routerSsid = routerSsid;
    }

    public String getPassword() {
        return this.password;
    }

    public String getRouterSsid() {
        return this.routerSsid;
    }

    public int getConfigureType() {
        return configureType;
    }

    public void setRouterPassword(String password) {
        setPassword(password);
    }

    public void setRouterBssid(String bssid) {
        setBssid(bssid);
    }

    /**
     * The device is told apart by its SSID in the LAN answers.
     */
    public void setDeviceId(String deviceId) {
        setSsid(deviceId);
    }
}
