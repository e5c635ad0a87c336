package com.alraren.chant.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alraren.chant.Board;
import com.alraren.chant.R;
import com.alraren.chant.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Adapter positions run: favorites header at 0, favorites at 1..F, the all-boards header at F+1,
 * then the boards. With 3 favorites, position 4 is the second header and position 5 is boards[0].
 */
public class BoardPickerAdapter extends BaseAdapter {
	private static final int NUM_HEADERS = 2;
	
	private static final int TYPE_SECTION_HEADER = 0;
	private static final int TYPE_ROW = 1;
	private List favorites = new ArrayList();
	/**
	 * Replaced wholesale by retrieveBoards; the list from Arrays.asList is fixed-size, so it must
	 * not be added to or removed from.
	 */
	private List boards = new ArrayList(118);
	
	private final String favoritesHeader;
	private final String allHeader;
	// Names of the chans used for sub-headers.
	private final String fourChan;
	private final String fourTwentyChan;
	
	public BoardPickerAdapter(Context context) {
		Resources resources = context.getResources();
		setFavoritesFromPreferences(context);
		
		favoritesHeader = resources.getString(R.string.chant_favorites);
		allHeader = resources.getString(R.string.chant_all_boards);
		fourChan = resources.getString(R.string.chant_4chan);
		fourTwentyChan = resources.getString(R.string.chant_420chan);
		
		retrieveBoards(context);
	}
	
	public void addFavorite(Board board) {
		// binarySearch needs favorites sorted by Board's natural order; addFavorite keeps that
		// order and skips a board already present.
		int index = Collections.binarySearch(favorites, board);
		if (index < 0) {
			// Insert at the position that keeps the list sorted.
			int position = -(index + 1);
			favorites.add(position, board);
		}
	}
	
	public boolean removeFavorite(Board board) {
		return favorites.remove(board);
	}

	public boolean isFavorite(int position) {
		// Counts the favorites header at 0 as well, so this is true for every position from 0
		// through F.
		return position <= favorites.size();
	}
	
	public boolean isFavorite(Board board) {
		return Collections.binarySearch(favorites, board) >= 0;
	}
	
	public void retrieveBoards(Context context) {
		// Boards contains all the board objects, determined by the preferences.
		// If settings changed, need to update the boards list.
		int[] included = PreferenceUtil.getIncludedChans(context);
		// A length of 2 is taken to mean every chan is included, so the full board array is used
		// directly. Any other length filters Board.ALL_BOARDS by chan, keeping their order; an
		// empty array leaves no boards.
		if (included.length != 2) {
			List chosenBoards = new ArrayList(40);
			for (Board b : Board.ALL_BOARDS) {
				for (int i = 0, size = included.length; i < size; i++) {
					if (b.getChan() == included[i]) chosenBoards.add(b);
				}
			}
			boards = chosenBoards;
		} else {
			boards = Arrays.asList(Board.ALL_BOARDS);
		}
	}
	
	@Override
	public int getItemViewType(int position) {
		// Section headers sit at 0 and at F+1; with no favorites they are the adjacent positions 0
		// and 1.
		return position == 0 || position == favorites.size() + 1 ? 
				TYPE_SECTION_HEADER : TYPE_ROW;
	}

	/**
	 * Builds the list in the iteration order of the stored set, which getFavorites sorts by name
	 * as Board compares, so addFavorite and isFavorite can binary-search this list. Names for
	 * which populate returns null are dropped.
	 */
	private void setFavoritesFromPreferences(Context context) {
		Set<String> rawFavorites = PreferenceUtil.getFavorites(context);
		
		// Build the favorites list from the stored board names.
		List favoriteBoards = new ArrayList(rawFavorites.size());
		
		for (String name : rawFavorites) {
			Board board = Board.populate(name);
			if (board != null) favoriteBoards.add(board);
		}
		
		favorites = favoriteBoards;
	}
	
	@Override
	public int getCount() {
		// 1 row for each board and 2 headers.
		return favorites.size() + boards.size() + NUM_HEADERS;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}
	
	@Override
	public boolean isEnabled(int position) {
		// Only board rows are clickable, never headers.
		return (getItemViewType(position) == TYPE_ROW);
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	public Board getBoard(int position) {
		Board board;
		// Positions 1..F map to favorites[position - 1]. A header position passed in would index
		// out of range or hit the wrong board, so callers pass row positions only.
		if (position > favorites.size()) {
			// Offset by the favorites and the 2 headers.
			board = (Board)boards.get(position - favorites.size() - NUM_HEADERS);
		} else {
			board = (Board)favorites.get(position - 1);
		}
		return board;
	}

	@Override
	public Object getItem(int position) {
		return getBoard(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final boolean isHeader = getItemViewType(position) == TYPE_SECTION_HEADER;
		ViewHolder holder;
		
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			holder = new ViewHolder();
			
			if (isHeader) {
				convertView = inflater.inflate(R.layout.section_header, parent, false);
				holder.header = (TextView)convertView.findViewById(R.id.section_header_text);
			} else {
				convertView = inflater.inflate(R.layout.board_row, parent, false);
				holder.header = (TextView)convertView.findViewById(R.id.header);
				View subheader = convertView.findViewById(R.id.board_subheader);
				if (subheader != null) {
					holder.subheader = (TextView)subheader;
				}
			}
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		
		if (isHeader) {
			holder.header.setText(position == 0 ? favoritesHeader : allHeader);
		} else {
			// Set the individual boards.
			Board board = getBoard(position);
			holder.header.setText(board.getName());
			if (holder.subheader != null) {
				// 4chan boards get the first label; every other chan gets the second.
				holder.subheader.setText(board.getChan() == Board.FOUR ? 
						fourChan : fourTwentyChan);
			}
		}
		return convertView;
	}

	static class ViewHolder {
		TextView header, subheader;
	}
}
