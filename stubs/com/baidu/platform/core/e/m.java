// Stand-in for an internal class of the Baidu search SDK (com.baidu.platform.core.e.m), under the obfuscated name the
// first commit's SDK files use. Parses the answer of a transit route search.
package com.baidu.platform.core.e;

public class m extends com.baidu.platform.base.d_2 {
}
