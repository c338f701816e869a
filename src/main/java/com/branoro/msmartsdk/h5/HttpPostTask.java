/*
 * Sends a POST with no body to a given URL and reports the outcome to the activity on its UI
 * thread. A 200 response body goes to PostResultRunnable. Any other status, or a URL or I/O
 * failure, goes to PostErrorRunnable. It blocks on the network, so it has to run off the main
 * thread.
 */
package com.branoro.msmartsdk.h5;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class HttpPostTask implements Runnable {

    final H5Activity activity;
    final String url;
    final int commandId;

    HttpPostTask(H5Activity activity, String url, int commandId) {
        this.activity = activity;
        this.url = url;
        this.commandId = commandId;
    }

    @Override
    public void run() {
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(this.url);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("POST");//设定请求方式
            urlConnection.setChunkedStreamingMode(0);
            // Connect and read each time out after 20 seconds, which raises IOException and leads
            // to the error path.
            urlConnection.setConnectTimeout(20000);
            urlConnection.setReadTimeout(20000);
            urlConnection.setDoOutput(false);
            urlConnection.setDoInput(true);
            urlConnection.connect();
            int responseCode = urlConnection.getResponseCode();
            String responseMessage = urlConnection.getResponseMessage();
            if (HttpURLConnection.HTTP_OK == responseCode) {
                BufferedReader bufferedReader;
                StringBuilder responseContent = new StringBuilder();
                try {
                    // If opening the input stream throws, the error stream is read instead.
                    bufferedReader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                } catch (Exception e) {
                    bufferedReader = new BufferedReader(new InputStreamReader(urlConnection.getErrorStream()));
                }

                String line;
                try {
                    while ((line = bufferedReader.readLine()) != null) {
                        // Line breaks are dropped: a body of a, newline, b is delivered as ab.
                        responseContent.append(line);
                    }
                } finally {
                    // Closed even when reading fails. A read failure then reaches the IOException
                    // catch and the error callback.
                    bufferedReader.close();
                }
                activity.runOnUiThread(new PostResultRunnable(this, responseContent));
                // Returns so that only the success runnable is posted; the finally block still
                // disconnects.
                return;
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        // Reached for any status other than 200 and for the caught exceptions.
        activity.runOnUiThread(new PostErrorRunnable(this));
    }
}
