// Stand-in for an internal class of the Baidu search SDK (com.baidu.platform.core.h.b_2), under the obfuscated name the
// first commit's SDK files use. Parses the answer of a weather search.
package com.baidu.platform.core.h;

public class b_2 extends com.baidu.platform.base.d_2 {
}
