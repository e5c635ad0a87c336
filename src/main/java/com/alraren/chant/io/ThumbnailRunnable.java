/*
 * Makes sure a thumbnail file is in the file cache, downloading it if needed and retrying on
 * failure. The attempt counter climbs until maxAttempts is reached. A successful fresh download
 * sends the post position to the handler, which ThumbnailExecutorService turns into
 * fragment.updatePosition; a file already cached sends nothing.
 */
package com.alraren.chant.io;

import android.os.Handler;

import com.alraren.chant.cache.BitmapFileLruCache;
import com.alraren.chant.fragment.ChanFragment;
import com.alraren.chant.util.IOUtil;
import com.alraren.chant.util.Util;

import java.io.File;
import java.io.IOException;

/**
 * Thumbnail runnable.
 * Checks for cached image and downloads if not found.
 */
public class ThumbnailRunnable implements Runnable {

    private final Handler handler;
    private final ThumbnailExecutorService.Thumbnail thumbnail;
    private final BitmapFileLruCache cache;
    private final int maxAttempts;

    public ThumbnailRunnable(ChanFragment fragment, Handler handler, ThumbnailExecutorService.Thumbnail thumbnail,
            int maxAttempts) {
        this.cache = fragment.getFileCache();
        this.handler = handler;
        this.thumbnail = thumbnail;
        this.maxAttempts = maxAttempts;
    }

    @Override
    public void run() {
        download(0);
    }

    private void download(int attempt) {
        boolean needsDownloaded = false;
        String imageName = Util.getImageName(thumbnail.url);
        File cacheFile = cache.getCacheFile(imageName);
        try {
            // An empty file, for example from an earlier failed write, counts as missing and is
            // removed so it will be downloaded again.
            if (cacheFile.length() == 0) {
                cacheFile.delete();
            }
            if (!cacheFile.exists()) {
                IOUtil.downloadToFile(cacheFile, thumbnail.url);
                if (cacheFile.length() == 0) {
                    cacheFile.delete();
                    needsDownloaded = true;
                }
                else {
                    // The message's what field carries the post position, so only that row is
                    // refreshed.
                    handler.sendEmptyMessage(thumbnail.position);
                }
            }
        }
        catch (IOException ioe) {
            // A partial file left by the failed download is removed so the next attempt or next
            // run does not treat it as cached.
            cacheFile.delete();
            needsDownloaded = true;
        }
        // With maxAttempts 2, attempts 0, 1 and 2 all run before 2 < 2 stops it, so there are at
        // most three downloads in all.
        if (needsDownloaded && attempt < maxAttempts) {
            download(++attempt);
        }
    }
}
