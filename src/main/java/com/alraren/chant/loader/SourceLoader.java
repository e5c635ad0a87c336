/*
 * Base for loaders that download a page's source as UTF-8 and pass it to a subclass's parsePosts,
 * which builds the display posts and thumbnails. Callers set the chan attributes and a progress
 * object, and may call startTracker to size the progress from getExpectedSourceSize before the
 * load runs. Failures store a message in errorMessage and reset the loader. Failures and
 * cancellations both return null.
 */
package com.alraren.chant.loader;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import com.alraren.chant.ChanAttributes;
import com.alraren.chant.Progress;
import com.alraren.chant.io.ThumbnailExecutorService.Thumbnail;
import com.alraren.chant.post.BaseDisplayPost;
import com.alraren.chant.util.IOUtil;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.List;

public abstract class SourceLoader extends AsyncTaskLoader<SourceLoader.SourceData> {
    protected ChanAttributes attr;
    public Progress progress;
    public String errorMessage;
    protected int expectedSourceSize;

    public SourceLoader(final Context context) {
        super(context);
    }
    
    public void setChanAttributes(final ChanAttributes attributes) {
        attr = attributes;
    }

    public void setProgress(final Progress progress) {
        this.progress = progress;
    }
    
    /**
     * Requires setProgress first, because progress is used without a null check.
     */
    public void startTracker() {
        progress.setMax(getExpectedSourceSize());
        progress.startLoading();
    }

    @Override
    public SourceData loadInBackground() {        
        String source = null;

        try {
            source = IOUtil.downloadSource(attr.getUrl(),
                    progress, "UTF-8");

            if (isReset()) {
                return null;
            }
            else if (source == null) {
                failed("Page is too large to open");
                return null;
            }

            return parsePosts(source);
        }
        catch (final IOException e) {
            failed("Problem downloading page");
            return null;
        }
    }

    /**
     * Resetting after recording the message makes later isReset() checks in the same load return
     * true, so the subclass's parsing stops early.
     */
    protected void failed(final String message) {
        errorMessage = message;
        reset();
    }
    
    protected abstract SourceData parsePosts(String source) throws MalformedURLException;
    protected abstract int getExpectedSourceSize();

    /**
     * Each thumbnail's index refers to a position in posts.
     */
    public static class SourceData {
        public List<Thumbnail> thumbnails;
        public List<BaseDisplayPost> posts;
    }
}
