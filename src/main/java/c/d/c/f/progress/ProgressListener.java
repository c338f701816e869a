/*
 * Adds progress reports that carry a ProgressInfo to the ResponseCallback contract.
 */
package c.d.c.f.progress;

import app.core.http.ResponseCallback;

public interface ProgressListener extends ResponseCallback {

    void onProgress(int count, int which, String method, ProgressInfo progressInfo);
}
