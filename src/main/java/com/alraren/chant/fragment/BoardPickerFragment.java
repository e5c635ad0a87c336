package com.alraren.chant.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ListView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.alraren.chant.Board;
import com.alraren.chant.EventHandler;
import com.alraren.chant.IndexAttributes;
import com.alraren.chant.R;
import com.alraren.chant.adapter.BoardPickerAdapter;
import com.alraren.chant.fragment.dialog.SelectedChansDialogFragment;
import com.alraren.chant.util.BundleUtil;
import com.alraren.chant.util.PreferenceUtil;

/**
 * Allows the user to choose a board from a list.
 * A long click adds a board to or removes it from the favorites.
 */
public class BoardPickerFragment extends SherlockFragment {
	
	public static final String TAG = "BoardPickerFragment_TAG";
	BoardPickerAdapter adapter;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The fragment is retained, so the adapter survives configuration changes and is created
		// only once here.
		setRetainInstance(true);
		setHasOptionsMenu(true);
		adapter = new BoardPickerAdapter(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_boardpicker, null);
		ListView boardList = (ListView) view.findViewById(R.id.boards_list);
		boardList.setAdapter(adapter);
		boardList.setOnItemLongClickListener(favoritesListener);
		boardList.setOnItemClickListener(startIndexListener);
		return view;
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.selected_chans, menu);
		// The second argument is the chan name that PreferenceUtil stores. It must match the name
		// used in updateSelectedChans.
		setInitialCheck(menu, R.id.four_chan, PreferenceUtil.FOUR_CHAN);
		setInitialCheck(menu, R.id.four_twenty_chan, PreferenceUtil.FOUR_TWENTY_CHAN);
	}
	
	private void setInitialCheck(Menu menu, int menuItem, String chanName) {
		MenuItem item = menu.findItem(menuItem);
		if (item != null)
			item.setChecked(PreferenceUtil.isChanIncluded(getActivity(), chanName));
	}
	
	/**
	 * Opens the selected chans dialog or toggles whether a chan is included.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);
		switch (item.getItemId()) {
		case R.id.choose_selected_chans:
			displaySelectedChansDialog();
			return true;
		case R.id.four_chan:
			updateSelectedChans(item, PreferenceUtil.FOUR_CHAN);
			return true;
		case R.id.four_twenty_chan:
			updateSelectedChans(item, PreferenceUtil.FOUR_TWENTY_CHAN);
			return true;
		}
		return false;
	}
	
	private void updateSelectedChans(MenuItem item, String chanName) {
		// The menu does not toggle checkable items itself, so the new state is set here first and
		// then persisted.
		item.setChecked(!item.isChecked());
		PreferenceUtil.setIncludedChan(getActivity(), chanName, item.isChecked());
		updateBoards();
	}
	
	/**
	 * Shows the options menu only while visible and clears the subtitle when shown.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		// The options menu is dropped while hidden so this fragment's items do not appear over
		// another fragment.
		setHasOptionsMenu(!hidden);
		if (!hidden) {
			((EventHandler) getActivity()).handle(EventHandler.Event.UPDATE_SUBTITLE, BundleUtil.createSubtitle(null));
		}
	}
	
	/**
	 * Displays a dialog using SelectedChansDialogFragment so the user
	 * can update the selected chans.
	 */
	public void displaySelectedChansDialog() {
		SelectedChansDialogFragment fragment = new SelectedChansDialogFragment();
		fragment.show(getFragmentManager(), "scdf");
	}
	
	/**
	 * Updates the adapter to display only the boards selected in Preferences.
	 */
	public void updateBoards() {
		adapter.retrieveBoards(getActivity());
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * Starts an {@link IndexFragment} with the selected board opened.
	 */
	OnItemClickListener startIndexListener = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Board board = (Board) parent.getItemAtPosition(position);
			
			((EventHandler) getActivity()).handle(EventHandler.Event.START_INDEX, new IndexAttributes(board).toBundle());
		}
	};
	
	/**
	 * Toggles the long-clicked board's favorite state in preferences and the adapter.
	 */
	OnItemLongClickListener favoritesListener = new OnItemLongClickListener() {

		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
			Context context = view.getContext();
			Board board = (Board) parent.getItemAtPosition(position);
			
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
			
			String toastMsg = "";
			String boardName = board.getName();
			
			// The favorite state is taken from the adapter rather than from preferences. Both are
			// updated together to stay in step.
			if (adapter.isFavorite(board)) {
				
				//remove the preference for the board, as well as from the adapter
				prefs.edit().remove("fav" + board.getName()).apply();
				toastMsg = boardName + " removed from favorites";
				adapter.removeFavorite(board);
			}
			else {
				
				//save the preference for the board, and add to adapter
				prefs.edit().putString("fav" + board.getName(), board.getName()).apply();
				toastMsg = boardName + " added to favorites";
				adapter.addFavorite(board);
			}
			Toast.makeText(context, toastMsg, Toast.LENGTH_SHORT).show();
			adapter.notifyDataSetChanged();
			// Returning true consumes the long click so no regular click follows.
			return true;
		}
	};
}
