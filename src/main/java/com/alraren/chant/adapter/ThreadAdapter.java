/*
 * Shows each post of a thread as a row with header, content and an optional thumbnail, drawing
 * images through the cache and image service set up by ChanAdapter. createNew makes another
 * adapter that shares this cache and thumbnail click listener but starts with an empty post list
 * and its own image service.
 */
package com.alraren.chant.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import com.alraren.chant.R;
import com.alraren.chant.cache.BitmapFileLruCache;
import com.alraren.chant.fragment.ChanFragment;
import com.alraren.chant.listener.ThumbnailListener;
import com.alraren.chant.post.BaseDisplayPost;

/**
 * Board thread's {@link android.widget.Adapter}.
 */
public class ThreadAdapter extends ChanAdapter {
	
	/**
	 * Reached only through createNew, which passes in the existing cache and listener.
	 */
	private ThreadAdapter(BitmapFileLruCache cache, ThumbnailListener listener) {
		super(cache, listener);
	}
	
	public ThreadAdapter(ChanFragment listener) {
		// Builds a cache with the builder's default settings from the fragment's activity.
		super(listener, new BitmapFileLruCache.Builder(listener.getActivity()).build());
	}
	
	public ThreadAdapter createNew() {
		return new ThreadAdapter(cache, thumbListener);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
			convertView = layoutInflater.inflate(R.layout.expanded_thread_item, null);
			holder = new ViewHolder();
			holder.header = (TextView)convertView.findViewById(R.id.header);
			holder.content = (TextView)convertView.findViewById(R.id.content);
			holder.thumbnail = (ImageView)convertView.findViewById(R.id.thumbnail);
			holder.thumbnail.setOnClickListener(thumbListener);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		
		BaseDisplayPost post = (BaseDisplayPost)posts.get(position);
		
		holder.content.setText(post.getContent(), BufferType.SPANNABLE);
		holder.header.setText(post.getHeader(), BufferType.SPANNABLE);
		if (post.getThumbnail() != null) {
			holder.thumbnail.setTag(post.getImageUrls());
			// Visibility is reset because a recycled row may have been set to GONE for a post
			// without a thumbnail.
			holder.thumbnail.setVisibility(View.VISIBLE);
			loadImageFromCache(holder.thumbnail, post.getThumbnailName(), position);
		} else {
			// GONE rather than INVISIBLE removes the thumbnail's space from the row's layout.
			holder.thumbnail.setVisibility(View.GONE);
		}
		return convertView;
	}

	public static class ViewHolder {
		TextView header;
		TextView content;
		ImageView thumbnail;
	}
}
