// Stand-in for an internal class of the Baidu search SDK (com.baidu.platform.core.e.o), under the obfuscated name the
// first commit's SDK files use. Parses the answer of a walking route search.
package com.baidu.platform.core.e;

public class o extends com.baidu.platform.base.d_2 {
}
