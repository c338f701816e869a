// Stand-in for an internal class of the Baidu search SDK (com.baidu.platform.util.a), under the obfuscated name the
// first commit's SDK files use. The query parameters of a search request.
package com.baidu.platform.util;

import java.util.LinkedHashMap;
import java.util.Map;

public class a {

    private final Map<String, String> params = new LinkedHashMap<>();

    /** Adds one query parameter. */
    public void a(String key, String value) {
        params.put(key, value);
    }

    @Override
    public String toString() {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return query.toString();
    }
}
