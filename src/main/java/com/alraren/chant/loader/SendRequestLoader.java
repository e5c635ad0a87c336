/*
 * Sends a prepared HTTP POST in the background with a new HttpClient and reports only whether it
 * finished without an I/O error; the post must be set before loading.
 */
package com.alraren.chant.loader;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import java.io.IOException;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

public class SendRequestLoader extends AsyncTaskLoader<Boolean> {
    private HttpPost post;

    public SendRequestLoader(final Context context) {
        super(context);
    }

    public void setHttpPost(final HttpPost httpPost) {
        post = httpPost;
    }

    @Override
    public Boolean loadInBackground() {
        final HttpClient httpClient = new DefaultHttpClient();
        // With expect-continue off, the body is sent at once instead of waiting for a 100 Continue
        // reply.
        httpClient.getParams().setBooleanParameter("http.protocol.expect-continue", false);

        try {
            httpClient.execute(post);
            // The response status is not examined, so any reply counts as success.
            return true;
        }
        catch (final IOException e) {
            return false;
        }
    }

}
