package app.device.setup;

import com.branoro.msmartsdk.common.utils.ByteCodec;

import java.util.Arrays;

/**
 * Plain holder for the device access-point and router values used during setup. Setters store the
 * values as given, with no checks.
 */
public class ApConfigRequest {
    /**
     * No setter exists in this class, so getDevicePassword always returns this initial value.
     */
    private String mDevicePassword = "12345678";
    private String mDeviceSSID;
    private String mDeviceSecurityParams;
    private String mRouterSSID;
    private String mRouterBSSID;
    private String mRouterPassword;
    private String mRouterSecurityParams;
    private byte[] mRandomCodeArray;
    private String mRandomCodeStr = "";
    /**
     * Gateway, token and random-code string start empty and the message id starts at "0", so their
     * getters return non-null until a setter passes null.
     */
    private String mGatewayID = "";
    private String mDeviceToken = "";
    private String mMsgID = "0";
    /**
     * Values DeviceManagerImpl hands over for one run: the id the device is set up under (a B2B
     * house/gateway id, or null), the model id and SN of B2B devices, and the bind values that
     * prepare() derives from them. No setter exists for the router country, so it stays null and
     * the Wi-Fi payload goes out without one.
     */
    private String mDeviceId;
    private String mModeId;
    private boolean mModeIdV2;
    private String mSn;
    private String mRouterCountry;
    private String mExtraInfoA;
    private String mExtraInfoB;

    public void setDeviceSsid(String sSid) {
        this.mDeviceSSID = sSid;
    }

    public String getDeviceSsid() {
        return this.mDeviceSSID;
    }


    public String getDeviceSecurityParams() {
        return this.mDeviceSecurityParams;
    }

    public void setDeviceToken(String deviceToken) {
        this.mDeviceToken = deviceToken;
    }

    public String getDeviceToken() {
        return mDeviceToken;
    }

    public void setRouterBssid(String bssid) {
        this.mRouterBSSID = bssid;
    }


    public void setRouterPassword(String password) {
        this.mRouterPassword = password;
    }


    public void setRouterSsid(String sSid) {
        this.mRouterSSID = sSid;
    }

    public void setRouterSecurityParams(String sType) {
        this.mRouterSecurityParams = sType;
    }

    public String getRouterPassword() {
        return this.mRouterPassword;
    }

    public String getRouterSsid() {
        return this.mRouterSSID;
    }

    public String getRouterSecurityParams() {
        return this.mRouterSecurityParams;
    }

    @Override
    public String toString() {
        return "DeviceApConfigParams{ mDeviceSSID='" + this.mDeviceSSID + "' |  mDevicePassword='" + this.mDevicePassword + "' |  mDeviceSecurityParams='" + this.mDeviceSecurityParams + "' |  mRouterSSID='" + this.mRouterSSID + "' |  mRouterBSSID='" + this.mRouterBSSID + "' |  mRouterPassword='" + this.mRouterPassword + "' |  mRouterSecurityParams='" + this.mRouterSecurityParams + "' |  mRandomCodeArray=" + Arrays.toString(this.mRandomCodeArray) + " |  mRandomCodeStr='" + this.mRandomCodeStr + "' |  mGatewayID='" + this.mGatewayID + "' |  mMsgID='" + this.mMsgID + "' |  this=" + super.toString() + "}";
    }

    public String getDevicePassword() {
        return this.mDevicePassword;
    }

    public void setDeviceSecurityParams(String securityParams) {
        this.mDeviceSecurityParams = securityParams;
    }

    public void setGatewayId(String gatewayID) {
        this.mGatewayID = gatewayID;
    }

    public String getGatewayId() {
        return this.mGatewayID;
    }

    public void setMsgId(String msgId) {
        this.mMsgID = msgId;
    }

    public String getMsgId() {
        return this.mMsgID;
    }

    public byte[] getRandomCodeArray() {
        return this.mRandomCodeArray;
    }

    public String getRandomCodeStr() {
        return this.mRandomCodeStr;
    }

    public String getRouterBssid() {
        return this.mRouterBSSID;
    }

    /**
     * mRandomCodeStr is rebuilt from the array, one ByteCodec.byteToHex piece per byte, in order.
     * Passing null clears the array but leaves mRandomCodeStr at its previous value.
     */
    public void setRandomCodeArray(byte[] randomCodeArray) {
        this.mRandomCodeArray = randomCodeArray;
        if (this.mRandomCodeArray != null) {
            StringBuilder builder = new StringBuilder();
            for (byte b : this.mRandomCodeArray) {
                builder.append(ByteCodec.byteToHex(b));
            }
            this.mRandomCodeStr = builder.toString();
        }
    }

    /**
     * The device's own access point, the same value as setDeviceSsid.
     */
    public void setDeviceApSsid(String sSid) {
        this.mDeviceSSID = sSid;
    }

    public void setDeviceId(String deviceId) {
        this.mDeviceId = deviceId;
    }

    /**
     * The 16-byte random code (WifiCredentialCodec.encode) that goes to the device with the router
     * credentials and comes back in its LAN answer.
     */
    public void setCredentialData(byte[] credentialData) {
        setRandomCodeArray(credentialData);
    }

    /**
     * Scan-result capabilities of the device's access point, e.g. "[WPA2-PSK-CCMP][ESS]".
     */
    public void setCapabilities(String capabilities) {
        this.mDeviceSecurityParams = capabilities;
    }

    public String getApSecurity() {
        return this.mDeviceSecurityParams;
    }

    public String getRouterCountry() {
        return this.mRouterCountry;
    }

    public byte[] getAuthToken() {
        return this.mRandomCodeArray;
    }

    public String getRandomCode() {
        return this.mRandomCodeStr;
    }

    public void setModeId(String modeId) {
        this.mModeId = modeId;
        this.mModeIdV2 = false;
    }

    public void setModeIdV2(String modeId) {
        this.mModeId = modeId;
        this.mModeIdV2 = true;
    }

    public void setSn(String sn) {
        this.mSn = sn;
    }

    /**
     * Derives the bind values: A is the house/gateway the device joins (the device id, else the
     * gateway id), B the message id. Empty values are left out by the bind request.
     */
    public void prepare() {
        this.mExtraInfoA = (mDeviceId == null || mDeviceId.isEmpty()) ? mGatewayID : mDeviceId;
        this.mExtraInfoB = mMsgID;
    }

    public String getExtraInfoA() {
        return this.mExtraInfoA;
    }

    public String getExtraInfoB() {
        return this.mExtraInfoB;
    }
}
