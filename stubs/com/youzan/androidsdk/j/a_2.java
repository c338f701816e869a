// Stand-in for the Youzan shop SDK's log-in event (com.youzan.androidsdk.j.a_2, the obfuscated name its callers use).
package com.youzan.androidsdk.j;

import android.content.Context;

public abstract class a_2 {

    /** The shop page asks for the user to log in (isShare: asked from a share action). */
    public abstract void a(Context context, boolean isShare);
}
