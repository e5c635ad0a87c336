package com.alraren.chant.loader;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import java.io.IOException;

import org.a.a.b.a.h;
import org.a.a.b.j;
import org.a.a.f.b.i;

/**
 * Sends a prepared request in the background and reports true if it completed without an
 * IOException.
 */
public class SendRequestLoader extends AsyncTaskLoader<Boolean> {
    private h post;

    public SendRequestLoader(final Context context) {
        super(context);
    }

    public void setHttpPost(final h httpPost) {
        post = httpPost;
    }

    @Override
    public Boolean loadInBackground() {
        final j httpClient = new i();
        // Disables the Expect: 100-continue handshake so the body is sent without waiting for an
        // interim reply.
        httpClient.a().b("http.protocol.expect-continue", false);

        try {
            httpClient.a(post);
            return true;
        }
        catch (final IOException e) {
            return false;
        }
    }

}
