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
}
