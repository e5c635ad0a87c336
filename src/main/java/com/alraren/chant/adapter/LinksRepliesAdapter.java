/*
 * Lists a post's replies and then the links it references in one ListView, each group under its
 * own section header that appears only when the group has entries. Reply rows are drawn by the
 * ChanAdapter given to setThreadAdapter, with each position shifted down by one to skip the
 * leading header; link rows and headers are inflated here. setLinks must receive a non-null list
 * before the list view asks for a count, and setHeaderNames supplies the header text.
 */
package com.alraren.chant.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alraren.chant.R;

import java.util.List;

/**
 * Adapter to show what posts link to a current post and what posts
 * are referenced by a current post.  If no more links are found,
 * the respective section headers will not display.
 */
public class LinksRepliesAdapter extends BaseAdapter {
	/**
	 * Both section headers together, subtracted when mapping a position past the replies into the
	 * links list.
	 */
	private static final int NUM_HEADERS = 2;
	// Number of headers per each section.
	private static final int NUM_HEADERS_PER_SECTION = 1;
	/**
	 * Headers, reply rows and link rows each get their own recycling pool, so a recycled view
	 * always matches its holder.
	 */
	private static final int NUM_VIEW_TYPES = 3;
	
	public static final int TYPE_SECTION_HEADER = 0;
	public static final int TYPE_REPLY_ROW = 1;
	public static final int TYPE_LINK_ROW = 2;
	
	// List of links.
	private List links;
	// Adapter of replies.
	private ChanAdapter chanAdapter;
	private String linksHeader;
	private String repliesHeader;
	
	public LinksRepliesAdapter() {}
	
	public void setHeaderNames(Context context) {
		Resources res = context.getResources();
		linksHeader = res.getString(R.string.link_replies_header_links);
		repliesHeader = res.getString(R.string.link_replies_header_replies);
	}
	
	public void setThreadAdapter(ChanAdapter adapter) {
		this.chanAdapter = adapter;
	}
	
	public void setLinks(List links) {
		this.links = links;
	}
	
	@Override
	public int getItemViewType(int position) {
		if (position == 0) {
			return TYPE_SECTION_HEADER;
		} else {
			// With 3 replies, positions 1 to 3 are replies, 4 is the links header and 5 onward are
			// links; with no replies, every position after 0 is a link.
			int repliesCount = getRepliesCount();
			int segment = repliesCount + NUM_HEADERS_PER_SECTION;
			if (position <= repliesCount) {
				return TYPE_REPLY_ROW;
			} else if (position == segment && repliesCount != 0) {
				return TYPE_SECTION_HEADER;
			} else {
				return TYPE_LINK_ROW;
			}
		}
	}

	@Override
	public int getCount() {
		final int size;
		// Each non-empty group adds its rows plus one header, so 3 replies and 2 links give 4 + 3
		// = 7 rows, and empty groups add nothing.
		size = links.isEmpty() ? 0 : links.size() + NUM_HEADERS_PER_SECTION;
		return size + (getRepliesCount() == 0 ? getRepliesCount() : getRepliesCount() + NUM_HEADERS_PER_SECTION);
	}
	
	private int getRepliesCount() {
		return chanAdapter == null ? 0 : chanAdapter.getCount();
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		return getItemViewType(position) != TYPE_SECTION_HEADER;
	}

	@Override
	public int getViewTypeCount() {
		return NUM_VIEW_TYPES;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}
	
	// Assumes that position >= 1
	public String getLink(int position) {
		// With replies present, skip them and both headers; in the 3-reply, 2-link case position 5
		// maps to links index 0.
		int index = getRepliesCount() == 0 ? position - 1 : 
			position - getRepliesCount() - NUM_HEADERS;
		return (String)links.get(index);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final int viewType = getItemViewType(position);
		View view = convertView;
		// If we already have a view, use it to get view settings.
		ViewHolder holder;
		if (viewType == TYPE_REPLY_ROW) {
			// The reply adapter fills or recycles the row itself, and its separate view type keeps
			// those rows away from this adapter's holders.
			view = chanAdapter.getView(position - 1, view, parent);
		} else {
			if (convertView == null) {
				LayoutInflater inflater = LayoutInflater.from(parent.getContext());
				holder = new ViewHolder();
				
				switch (viewType) {
				case TYPE_SECTION_HEADER:
					convertView = inflater.inflate(R.layout.section_header, parent, false);
					holder.header = (TextView)convertView.findViewById(R.id.section_header_text);
					break;
				case TYPE_LINK_ROW:
					convertView = inflater.inflate(R.layout.links_replies_row, parent, false);
					holder.content = (TextView)convertView.findViewById(R.id.content);
					break;
				}
				convertView.setTag(holder);
				view = convertView;
			} else {
				holder = (ViewHolder)convertView.getTag();
			}
			
			switch(viewType) {
			case TYPE_SECTION_HEADER:
				// Position 0 names the replies only when there are replies; otherwise, and at the
				// second header, the links header is shown.
				holder.header.setText(position == 0 && getRepliesCount() > 0 ? repliesHeader : linksHeader);
				break;
			case TYPE_LINK_ROW:
				holder.content.setText(getLink(position));
				break;
			}
		}
		return view;
	}

	static class ViewHolder {
		TextView header;
		// Used for links.
		TextView content;
	}
}
