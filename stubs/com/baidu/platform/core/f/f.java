// Stand-in for an internal class of the Baidu search SDK (com.baidu.platform.core.f.f), under the obfuscated name the
// first commit's SDK files use. Parses the answer of a place or location short-link request.
package com.baidu.platform.core.f;

public class f extends com.baidu.platform.base.d_2 {
}
