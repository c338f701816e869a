// Stand-in for an internal class of the Baidu search SDK (com.baidu.platform.base.e), under the obfuscated name the
// first commit's SDK files use. A search request (its parameters).
package com.baidu.platform.base;

import com.baidu.platform.domain.c_2;

public abstract class e {

    /** Query parameters of this request. */
    protected final com.baidu.platform.util.a a = new com.baidu.platform.util.a();

    /** The service path this request goes to. */
    public abstract String a(c_2 domain);
}
