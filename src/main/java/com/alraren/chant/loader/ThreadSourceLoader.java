/*
 * Turns downloaded thread source into the full list of display posts. The opening post becomes a
 * DisplayThread at position 0 and each post from thread.posts() follows as a DisplayPost.
 * Thumbnails carry their post's position. Progress switches from the download to a count of
 * converted posts. isReset is checked between stages and after every post, so a cancelled load
 * returns null.
 */
package com.alraren.chant.loader;

import android.content.Context;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;

import com.alraren.chan.Chan;
import com.alraren.chan.post.Post;
import com.alraren.chant.R;
import com.alraren.chant.io.ThumbnailExecutorService.Thumbnail;
import com.alraren.chant.post.BaseDisplayPost;
import com.alraren.chant.post.DisplayPost;
import com.alraren.chant.post.DisplayThread;
import com.alraren.chant.util.DisplayUtil;
import com.alraren.chant.util.PreferenceUtil;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

public class ThreadSourceLoader extends SourceLoader {
    private static final int AVERAGE_THREAD_SOURCE_SIZE = 15000;
    /**
     * Built once per loader from the theme colour and shared by every post through
     * options.idStyle.
     */
    protected final CharacterStyle idStyle;

    public ThreadSourceLoader(Context context) {
        super(context);

        // colour taken from a theme attribute
        idStyle = new ForegroundColorSpan(
                DisplayUtil.getThemeColor(context, R.attr.postIdColor));
    }

    @Override
    protected SourceData parsePosts(String source) throws MalformedURLException {
        final BaseDisplayPost.Options options = new BaseDisplayPost.Options();
        options.anonymize = PreferenceUtil.isAnonymized(getContext());
        options.titleOnly = false;
        options.idStyle = idStyle;

        com.alraren.chan.thread.Thread thread = null;
        BaseDisplayPost threadPost = null;

        try {
            thread = Chan.getThread(attr.getChan(), attr.getBoardTag(), source);
            
            if (isReset()) {
                return null;
            }
            
            threadPost = new DisplayThread(thread, options);
        }
        catch (StackOverflowError e) {
            return null;
        }
        
        if (isReset()) {
            return null;
        }
        
        List<Post> posts = thread.posts();

        if (isReset()) {
            return null;
        }
        
        SourceData sourceData = new SourceData();
        int expectedSize = posts.size();

        sourceData.thumbnails = new ArrayList<Thumbnail>(expectedSize);
        // The opening post's thumbnail always takes position 0.
        sourceData.thumbnails.add(new Thumbnail(threadPost.getThumbnail(), 0));

        sourceData.posts = new ArrayList<BaseDisplayPost>(expectedSize);
        sourceData.posts.add(threadPost);

        // Reset and re-maxed to the post count, so from here progress counts converted posts
        // rather than downloaded source.
        progress.reset();
        progress.setMax(expectedSize);

        for (int i = 0; i < posts.size(); ++i) {
            final BaseDisplayPost displayPost = new DisplayPost(posts.get(i), options);
            sourceData.posts.add(displayPost);

            if (displayPost.getThumbnail() != null) {
                // Post i sits at position i + 1 because the opening post holds 0, so the first
                // post's thumbnail is tagged 1.
                sourceData.thumbnails.add(new Thumbnail(displayPost.getThumbnail(), i + 1));
            }
            
            progress.incrementProgress(1);

            if (isReset()) {
                return null;
            }
        }

        return sourceData;
    }
    
    @Override
    protected int getExpectedSourceSize() {
        return AVERAGE_THREAD_SOURCE_SIZE;
    }
}
