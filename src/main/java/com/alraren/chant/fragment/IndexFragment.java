package com.alraren.chant.fragment;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.alraren.chant.ChanAttributes;
import com.alraren.chant.EventHandler;
import com.alraren.chant.IndexAttributes;
import com.alraren.chant.ProgressBarWrapper;
import com.alraren.chant.R;
import com.alraren.chant.adapter.IndexAdapter;
import com.alraren.chant.fragment.dialog.ChoosePageDialogFragment;
import com.alraren.chant.io.ThumbnailExecutorService;
import com.alraren.chant.listener.OpenLinksDialogListener;
import com.alraren.chant.listener.StartThreadListener;
import com.alraren.chant.loader.IndexSourceLoader;
import com.alraren.chant.loader.SourceLoader.SourceData;
import com.alraren.chant.util.BundleUtil;
import com.alraren.chant.util.DisplayUtil;

import java.util.List;

/**
 * An {@link IndexFragment} contains a list of links to threads
 * on a single imageboard index.
 */
public class IndexFragment extends ChanFragment {
	
	private ListView indexList;
	private IndexAttributes attr;
	private Spinner pagesSpinner;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		// The adapter and thumbnail service are created once per retained instance, not per view.
		adapter = new IndexAdapter(this);
		thumbnailService = new ThumbnailExecutorService(this);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_index, null);
        indexList = (ListView) view.findViewById(R.id.index_list);
        indexList.setAdapter(adapter);

        //on click listener starts a thread with the same URL
        indexList.setOnItemClickListener(new StartThreadListener(this));
        indexList.setOnItemLongClickListener(new OpenLinksDialogListener(this));
        
        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
		// progress is rebuilt around the new view's bar each time the view is recreated.
		progress = new ProgressBarWrapper(progressBar);
        return view;
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.index, menu);
		// pagesSpinner stays null when the menu has no spinner item, and the later code checks for
		// that.
		pagesSpinner = addListenerToPagesSpinner(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Menu actions are ignored until a board has been chosen.
		if (getAttributes() != null) {
			switch (item.getItemId()) {
			case R.id.refresh:
				startSourceTask();
				return true;
			case R.id.select_page:
				choosePageFromSubMenu();
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Returns the page spinner if it was found or null if it was not.
	 */
	public Spinner addListenerToPagesSpinner(Menu menu) {
		MenuItem item = menu.findItem(R.id.page_spinner);
		if (item == null)
			return null;
		
		Spinner spinner = (Spinner) item.getActionView();
		spinner.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent,
					View view, int position, long id) {
				choosePage(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {}
		});
		return spinner;
	}
	
	/**
	 * Creates a {@link ChoosePageDialogFragment} and shows it.
	 */
	public void choosePageFromSubMenu() {
		ChoosePageDialogFragment fragment = new ChoosePageDialogFragment();
		// attr is not checked here. onOptionsItemSelected only calls this when getAttributes() is
		// non-null.
		fragment.setPage(attr.getPage());	//current page
		fragment.show(getFragmentManager(), "cpdf");
	}
	
	/**
	 * Uses the bundle parameter to create an {@link IndexAttributes} object
	 * and starts a task to load source. ACTIVITY_START_INDEX only does so while there is
	 * no active {@link IndexAttributes}; START_THREAD is passed up to the activity.
	 */
	@Override
	public boolean handle(int event, Bundle data) {
		switch (event) {
		
		case Event.ACTIVITY_START_INDEX:
			
			//only handle this call once
			if (attr != null)
				return true;
			
		//don't break - follow through
		case Event.START_INDEX:
			attr = (IndexAttributes) ChanAttributes.fromBundle(data);
			if (pagesSpinner != null)
				pagesSpinner.setSelection(0);
			updateSubtitle();
			startSourceTask();
			return true;
		case Event.START_THREAD:
			((EventHandler) getActivity()).handle(event, data);
			return true;
		}
		return false;
	}
	
	public void updateSubtitle() {	
		if (attr != null)
			updateSubtitle(attr.getBoardName());
	}
	
	public void updateSubtitle(String boardName) {
		((EventHandler) getActivity()).handle(Event.UPDATE_SUBTITLE, BundleUtil.createSubtitle(boardName));
	}
	
	@Override
	public ListView getListView() {
		return indexList;
	}
	
	/**
	 * Loads the given page if it differs from the current one.
	 */
	public void choosePage(int page) {
		// Selecting the already current page does nothing, which also absorbs the spinner's
		// initial selection callback.
		if (attr != null && attr.getPage() != page) {
			attr.setPage(page);
			startSourceTask();
		}
	}
	
	/**
	 * Scrolls to the top of the adapter's views so
	 * the index is viewed from the beginning.
	 */
	@Override
	public void apply(List posts) {
		super.apply(posts);
		// A new page or refresh always starts viewing from the top.
		DisplayUtil.scrollToTop(indexList);
	}
	
	@Override
	public Loader<SourceData> onCreateLoader(int id, Bundle args) {
		return new IndexSourceLoader(getActivity());
	}

	@Override
	public ChanAttributes getAttributes() {
		return attr;
	}
}
