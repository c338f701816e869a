// Stand-in for an internal class of the Baidu search SDK (com.baidu.platform.base.d_2), under the obfuscated name the
// first commit's SDK files use. Parses the answer of a search.
package com.baidu.platform.base;

public class d_2 {

    private SearchType searchType;

    /** The kind of search whose answer this parses. */
    public void a(SearchType searchType) {
        this.searchType = searchType;
    }
}
