// Stand-in for an internal class of the Baidu search SDK (com.baidu.platform.domain.c_2), under the obfuscated name the
// first commit's SDK files use. The paths of the search services.
package com.baidu.platform.domain;

public class c_2 {

    /** Path of the suggestion search service. */
    public String d() {
        return "/place/v2/suggestion";
    }
}
