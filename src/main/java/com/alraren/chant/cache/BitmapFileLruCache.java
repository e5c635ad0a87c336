package com.alraren.chant.cache;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.util.LruCache;

import com.alraren.chant.R;

import java.io.File;
import java.util.Arrays;

public class BitmapFileLruCache extends LruCache<String, Bitmap> {

	public final Resources res;
	private final File cacheDirectory;
	private final int maxValueSize;

	BitmapFileLruCache(Resources res, File cacheDirectory, int maxSize, int maxValueSize, boolean increaseHeap) {
		super(maxSize);
		this.cacheDirectory = cacheDirectory;
		this.maxValueSize = maxValueSize;
		this.res = res;
		
		//for big bitmaps, grow the heap by creating and filling a big byte array
		if (increaseHeap)
			increaseHeapByMaxCacheSize();
	}
	
	/**
	 * Creates a Bitmap from the cached file, scaled down if it exceeds the max value size.
	 */
	@Override
	protected Bitmap create(String key) {
		Bitmap bitmap = null;
		File file = getCacheFile(key);
		if (file.exists()) {
			Bitmap decoded = BitmapFactory.decodeFile(file.getAbsolutePath());
			
			//try to prevent out of memory errors for large images
			if (decoded != null &&
					sizeOf(null, decoded) > maxValueSize) {
				// Scaling is a single pass to 4/5 of each side, about 64% of the bytes, so the
				// result can still be larger than maxValueSize. For example, 1000x1000 becomes
				// 800x800.
				bitmap = Bitmap.createScaledBitmap(decoded, decoded.getWidth() * 4 / 5, decoded.getHeight() * 4 / 5, true);
				// The unscaled decode is recycled at once so both bitmaps are not held together.
				// Only the scaled copy is returned and cached.
				decoded.recycle();
			}
			else
				bitmap = decoded;
			
		}
		// Returns null when the file is missing or cannot be decoded, so get() caches nothing for
		// that key.
		return bitmap;
	}
	
	/**
	 * Returns the in-memory size of the bitmap in bytes.
	 */
	@Override
	public int sizeOf(String key, Bitmap bitmap) {
		// getByteCount exists only from API 12. Older versions compute rowBytes times height,
		// which gives the same figure.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1)
			return bitmap.getByteCount();
		return bitmap.getRowBytes() * bitmap.getHeight();
	}
	
	/**
	 * Allocates heap space equal to maxSize{@link #maxSize()} * 1.6, otherwise large bitmaps may
	 * throw a memory error.
	 */
	public void increaseHeapByMaxCacheSize() {
		// The array is filled so the allocation is actually touched. With maxSize 1000000 this
		// allocates 1600000 bytes, and the array can be collected as soon as the method returns.
		Arrays.fill(new byte[(int)(maxSize()*1.6)], (byte) 8);
	}
	
	/**
	 * The key is resolved as a path relative to the cache directory.
	 */
	public File getCacheFile(String filepath) {
		return new File(cacheDirectory, filepath);
	}
	
	public static class Builder {
		private final Context context;
		private File cacheDirectory;
		/**
		 * -1 means unset, and build() then falls back to the R.integer.lru_cache_size resource.
		 */
		private int maxSize = -1;
		/**
		 * The default of Integer.MAX_VALUE means bitmaps are never scaled down.
		 */
		private int maxValueSize = Integer.MAX_VALUE;
		private boolean increaseHeap = false;
		
		/**
		 * Context provides the resources.
		 */
		public Builder(Context context) {
			this.context = context;
		}
		
		/**
		 * Max size of LRU cache.
		 */
		public Builder maxSize(int resourceId) {
			maxSize = context.getResources().getInteger(resourceId);
			return this;
		}
		
		/**
		 * Max size of a single value (bitmap). If any value exceeds this,
		 * it will be scaled down to 4/5 of its current dimensions.
		 */
		public Builder maxValueSize(int maxValueSize) {
			this.maxValueSize = maxValueSize;
			return this;
		}
		
		/**
		 * @see BitmapFileLruCache#increaseHeapByMaxCacheSize()
		 */
		public Builder increaseHeap(boolean increase) {
			increaseHeap = increase;
			return this;
		}
		
		/**
		 * Creates a new BitmapFileLruCache instance.
		 */
		public BitmapFileLruCache build() {
			// cacheDirectory has no setter, so the app cache dir is always used.
			if (cacheDirectory == null)
				cacheDirectory = context.getCacheDir();
			if (maxSize == -1)
				maxSize = context.getResources().getInteger(R.integer.lru_cache_size);
			
			return new BitmapFileLruCache(context.getResources(), cacheDirectory, maxSize, maxValueSize, increaseHeap);
		}
	}
}
