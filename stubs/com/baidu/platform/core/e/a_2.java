// Stand-in for an internal class of the Baidu search SDK (com.baidu.platform.core.e.a_2), under the obfuscated name the
// first commit's SDK files use. Parses the answer of a riding route search.
package com.baidu.platform.core.e;

public class a_2 extends com.baidu.platform.base.d_2 {
}
