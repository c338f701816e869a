// Stand-in for the Youzan shop SDK's page-ready event (com.youzan.androidsdk.j.c_2, the obfuscated name its callers use).
package com.youzan.androidsdk.j;

import android.content.Context;

public abstract class c_2 {

    /** The shop page is ready. */
    public abstract void a(Context context);
}
