/*
 * Turns downloaded board index source into title-only thread summaries for SourceLoader.
 * Chan.getIndex parses the source for the configured chan and board, and each thread becomes a
 * DisplayThread. Thumbnails are tagged with their thread's position in the post list. A parse
 * error, an empty result or a reset each end in null, and the errors also record a message through
 * failed().
 */
package com.alraren.chant.loader;

import android.content.Context;

import com.alraren.chan.Chan;
import com.alraren.chant.io.ThumbnailExecutorService.Thumbnail;
import com.alraren.chant.post.BaseDisplayPost;
import com.alraren.chant.post.DisplayThread;
import com.alraren.chant.util.PreferenceUtil;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

public class IndexSourceLoader extends SourceLoader {
    /**
     * Returned by getExpectedSourceSize, which startTracker uses as the progress maximum before
     * the download begins.
     */
    private static final int AVERAGE_INDEX_SOURCE_SIZE = 30000;

    public IndexSourceLoader(Context context) {
        super(context);
    }

    @Override
    protected SourceData parsePosts(final String source) throws MalformedURLException {
        List<com.alraren.chan.thread.Thread> threads;
        
        try {
            threads = Chan.getIndex(attr.getChan(), attr.getBoardTag(), source);

            // Checked right after the parse so that a cancelled load stops before any display
            // objects are built.
            if (isReset()) {
                return null;
            }

            if (threads.isEmpty()) {
                failed("Problem viewing threads");
                return null;
            }
        }
        catch (final Exception e) {
            failed("Problem viewing threads");
            return null;
        }

        final BaseDisplayPost.Options options = new BaseDisplayPost.Options();
        options.anonymize = PreferenceUtil.isAnonymized(getContext());
        options.titleOnly = true;
        
        final SourceData sourceData = new SourceData();
        sourceData.thumbnails = new ArrayList<Thumbnail>(threads.size());
        sourceData.posts = new ArrayList<BaseDisplayPost>(threads.size());

        for (int i = 0; i < threads.size(); ++i) {
            final BaseDisplayPost displayThread = new DisplayThread(threads.get(i), options);
            sourceData.posts.add(displayThread);

            if (displayThread.getThumbnail() != null) {
                // The tag is i, the thread's position in posts, so the third thread's thumbnail is
                // tagged 2 even if earlier threads had none.
                sourceData.thumbnails.add(new Thumbnail(displayThread.getThumbnail(), i));
            }
        }

        if (isReset()) {
            return null;
        }
        else if (sourceData.posts.isEmpty()) {
            failed("Problem viewing threads");
            return null;
        }
        else {
            return sourceData;
        }
    }

    @Override
    protected int getExpectedSourceSize() {
        return AVERAGE_INDEX_SOURCE_SIZE;
    }
}
