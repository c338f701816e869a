// Stand-in for an internal class of the Baidu search SDK (com.baidu.platform.core.f.d_2), under the obfuscated name the
// first commit's SDK files use. Parses the answer of a route short-link request.
package com.baidu.platform.core.f;

public class d_2 extends com.baidu.platform.base.d_2 {
}
