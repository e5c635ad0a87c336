package com.alraren.chant.adapter;

import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.alraren.chant.R;
import com.alraren.chant.cache.BitmapFileLruCache;
import com.alraren.chant.fragment.ChanFragment;
import com.alraren.chant.io.CacheImageExecutorService;
import com.alraren.chant.listener.ThumbnailListener;
import com.alraren.chant.post.BaseDisplayPost;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Superclass for {@link BaseAdapter}s in Chant. 
 * Used to help consolidate commonalities in behaviors/data
 * that are shared between adapters.
 */
public abstract class ChanAdapter extends BaseAdapter {
	/**
	 * Kept sorted by post id so getItemPosition can binary-search it; add appends without sorting.
	 */
	protected List posts = new ArrayList();
	protected final BitmapFileLruCache cache;
	protected final CacheImageExecutorService imageService;
	protected final ThumbnailListener thumbListener;
	
	/**
	 * Creates a new ChanAdapter.
	 * 
	 * @param cache that this adapter will get images from.
	 * @param listener that will handle clicks on thumbnails.
	 */
	public ChanAdapter(BitmapFileLruCache cache, ThumbnailListener listener) {
		this.cache = cache;
		// Each adapter creates its own executor but can share the cache it was given.
		imageService = new CacheImageExecutorService(cache);
		this.thumbListener = listener;
	}
	/**
	 * Creates a new ChanAdapter associated with a listener for UI events.
	 * By default a thumbnail click listener will be used.  If the
	 * click listener needs to be copied over, use {@link #ChanAdapter(BitmapFileLruCache, ThumbnailListener)}.
	 * 
	 * @param listener to receive UI events from ListView items.
	 * @param cache that this adapter will get images from.
	 */
	public ChanAdapter(ChanFragment listener, BitmapFileLruCache cache) {
		this.cache = cache;
		imageService = new CacheImageExecutorService(cache);
		this.thumbListener = new ThumbnailListener(listener);
	}
	
	/**
	 * Tags the {@link ImageView} with its position and submits
	 * a request for the thumbnail to the {@link CacheImageExecutorService}.
	 * 
	 * @param iv to set the image to
	 * @param thumbFilename that is the thumbnail in the {@code iv}.
	 * @param position of the item in the adapter.
	 */
	protected void loadImageFromCache(ImageView iv, String thumbFilename, int position) {
		// Set a tag for the position.
		iv.setTag(R.id.id_tag_position, position);
		imageService.add(iv, thumbFilename, position);
	}
	
	@Override
	public int getCount() {
		return posts.size();
	}

	@Override
	public Object getItem(int position) {
		return posts.get(position);
	}
	
	/**
	 * Convenience method that returns the current BaseDisplayPost object.
	 * This method is used to avoid casting.
	 * @param position int that indicates the position in the data structure.
	 * @return a BaseDisplayPost object at the specified position.
	 */
	public BaseDisplayPost getPost(int position) {
		return (BaseDisplayPost)posts.get(position);
	}
	/**
	 * Returns the post whose id corresponds to the given id.
	 * @param id database id of the post.
	 * @return the corresponding post, or {@code null} if
	 * no post matches the id.
	 */
	public BaseDisplayPost getItemFromId(long id) {
		int position = getItemPosition(id);
		return position >= 0 ? (BaseDisplayPost)posts.get(position) : null;
	}
	
	/**
	 * Returns the id of the {@link BaseDisplayPost} at the given position.
	 * If there is no post at {@code position}, returns 0.
	 * @param position index of which id is needed.
	 * @return the database id of the post, or 0 if
	 * there is no such matching post.
	 * @see {@link #getItemPosition(long)}
	 */
	@Override public long getItemId(int position) {
		// An out-of-range position gives 0 rather than throwing, matching the documented contract.
		try {
			return ((BaseDisplayPost)posts.get(position)).getId();
		} catch (IndexOutOfBoundsException e) {
			return 0;
		}
	}
	
	/**
	 * Returns an index that corresponds to the given entry.
	 * @param id id of the post we're trying to find an index of.
	 * @return the index of the id, or a negative number if the post
	 * isn't found.
	 * @see {@link #getItemId(int)}
	 */
	public int getItemPosition(long id) {
		// Searches the post list with a bare long key, so it depends on the posts comparing
		// against a Long and on the list being in ascending id order. A miss returns -(insertion
		// point) - 1.
		return Collections.binarySearch(posts, id);
	}
	
	/**
	 * Adds a post to the list.  Does not refresh contents of {@code posts}.
	 * Must initiate thread refresh for it to show up 
	 * @param post is the BaseDisplayPost to add to the list.
	 */
	public void add(BaseDisplayPost post) {
		posts.add(post);
	}
	
	/**
	 * Returns the contents of the thread adapter.
	 * @return a List of type BaseDisplayPost.
	 */
	public List getPosts() {
		// Hands back the live list, so changes made through it change this adapter.
		return posts;
	}
	
	/**
	 * Used to reset the contents of the adapter.
	 * @param contents the new list of posts.
	 */
	public void setPosts(List contents) {
		// Stores the given list itself; it should already be sorted by id for lookups to work.
		this.posts = contents;
	}
	
	/**
	 * Provides the cache for external use.
	 * 
	 * @return the associated cache.
	 */
	public BitmapFileLruCache getCache() {
		return cache;
	}
	
	/**
	 * Clears the list.
	 */
	public void clear() {
		posts.clear();
	}
}
