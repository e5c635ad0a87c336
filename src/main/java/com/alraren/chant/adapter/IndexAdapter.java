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
import com.alraren.chant.post.BaseDisplayPost;
import com.alraren.chant.util.DisplayUtil;

/**
 * Board index's {@link android.widget.Adapter}.  Used to show the threads
 * on a particular board.
 */
public class IndexAdapter extends ChanAdapter {
	private final int minLines;
	
	public IndexAdapter(ChanFragment listener) {
		// This index cache gets a maxValueSize of 115000 and increaseHeap(true), unlike the
		// default-built cache in ThreadAdapter.
		super(listener, new BitmapFileLruCache.Builder(listener.getActivity()).maxValueSize(115000).increaseHeap(true).build());
		minLines = listener.getResources().getInteger(R.integer.thread_index_min_lines);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
			convertView = layoutInflater.inflate(R.layout.thread_index_item, null);
			holder = new ViewHolder();
			holder.header = (TextView)convertView.findViewById(R.id.header);
			holder.content = (TextView)convertView.findViewById(R.id.content);
			holder.footer = (TextView)convertView.findViewById(R.id.footer);
			holder.thumbnail = (ImageView)convertView.findViewById(R.id.thumbnail);
			holder.thumbnail.setOnClickListener(thumbListener);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		
		BaseDisplayPost post = (BaseDisplayPost)posts.get(position);
		
		// If header and footer are empty, make content show more lines.
		int lines = 0;
		
		// Content always gets at least minLines. Each toggleTextView call returns 1 when it hides
		// the header or footer, so the content can use that room.
		lines += minLines;
		lines += DisplayUtil.toggleTextView(holder.header, post.getHeader(), BufferType.SPANNABLE);
		lines += DisplayUtil.toggleTextView(holder.footer, post.getFooter());	
		
		holder.content.setLines(lines);
		holder.content.setText(post.getContent(), BufferType.SPANNABLE);
		 
		// The image URLs are tagged even when there is no thumbnail, so a recycled view never
		// keeps an older row's URLs.
		holder.thumbnail.setTag(post.getImageUrls());
		
		if (post.getThumbnail() != null) {
			loadImageFromCache(holder.thumbnail, post.getThumbnailName(), position);
		} else {
			// Clears any bitmap left from a recycled row.
			holder.thumbnail.setImageDrawable(null);
		}
		return convertView;
	}

	public static class ViewHolder {
		TextView header;
		TextView content;
		TextView footer;
		ImageView thumbnail;
	}
}
