// Stand-in for the Youzan shop SDK's login token (com.youzan.androidsdk.h, the obfuscated name its callers use).
package com.youzan.androidsdk;

public class h {

    public String accessToken = "";
    public String cookieKey = "";
    public String cookieValue = "";

    /** Sets the access token. */
    public void a(String accessToken) {
        this.accessToken = accessToken;
    }

    /** Sets the name of the login cookie. */
    public void b(String cookieKey) {
        this.cookieKey = cookieKey;
    }

    /** Sets the value of the login cookie. */
    public void c(String cookieValue) {
        this.cookieValue = cookieValue;
    }
}
