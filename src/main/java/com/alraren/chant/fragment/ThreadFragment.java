/*
 * Shows one thread's posts in a list, installing its own adapter, thumbnail service and progress
 * wrapper into the inherited ChanFragment fields, and loads posts through a ThreadSourceLoader.
 * START_THREAD and ACTIVITY_START_THREAD choose the thread to load. Every other event is passed up
 * to the host activity, including REPLY events from item clicks or the reply menu item. When hidden inside
 * MainActivity it stops background threads and clears its content.
 */
package com.alraren.chant.fragment;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.alraren.chant.ChanAttributes;
import com.alraren.chant.EventHandler;
import com.alraren.chant.ProgressBarWrapper;
import com.alraren.chant.R;
import com.alraren.chant.ThreadAttributes;
import com.alraren.chant.activity.MainActivity;
import com.alraren.chant.adapter.ThreadAdapter;
import com.alraren.chant.io.ThumbnailExecutorService;
import com.alraren.chant.listener.OpenLinksDialogListener;
import com.alraren.chant.loader.ThreadSourceLoader;
import com.alraren.chant.post.BaseDisplayPost;
import com.alraren.chant.util.BundleUtil;
import com.alraren.chant.util.DisplayUtil;

import java.util.List;

public class ThreadFragment extends ChanFragment {

	/**
	 * Null until START_THREAD or ACTIVITY_START_THREAD arrives; ReplyListener reads it to address replies to this thread.
	 */
	ThreadAttributes attr;

	private ListView listView;

	AdapterView.OnItemClickListener replyListener = new ReplyListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);

		adapter = new ThreadAdapter(this);
		thumbnailService = new ThumbnailExecutorService(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_thread, null);

		listView = (ListView) view.findViewById(R.id.list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(replyListener);
		listView.setOnItemLongClickListener(new OpenLinksDialogListener(this));

		progress = new ProgressBarWrapper((ProgressBar) view.findViewById(R.id.progress));

		return view;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		// Only inside MainActivity does hiding stop background work and clear the list.
		if (hidden && getActivity() instanceof MainActivity) {
			interruptBackgroundThreads();
			clear();
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(com.alraren.chant.R.menu.menu_board_thread, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem clicked) {
		switch (clicked.getItemId()) {
		case R.id.refresh:
			startSourceTask();
			break;
		case R.id.reply:
			// -1 marks a reply to the whole thread rather than to one post.
			Bundle anyReply = BundleUtil.createAttributes(attr, -1L);
			handle(Event.REPLY, anyReply);
			break;
		}

		return true;
	}

	@Override
	public boolean handle(int event, Bundle bundle) {
		boolean handled = false;

		switch (event) {
		// only load the thread if none is shown yet
		case Event.ACTIVITY_START_THREAD:
			// With a thread already set, ACTIVITY_START_THREAD is accepted without a reload;
			// otherwise it falls through to START_THREAD and loads the thread in the bundle.
			if (attr != null) {
				handled = true;
				break;
			}
		case Event.START_THREAD:
			attr = (ThreadAttributes) ChanAttributes.fromBundle(bundle);
			startSourceTask();
			handled = true;
			break;
		default:
			((EventHandler) getActivity()).handle(event, bundle);
			handled = true;
		}

		return handled;
	}

	@Override
	public void apply(List list) {
		// Scrolls to the top only when both lists have items and their first post ids differ, as
		// when another thread replaces the shown one; a refresh of the same thread keeps the
		// position.
		if (!adapter.isEmpty() && !list.isEmpty() && adapter.getItemId(0) != ((BaseDisplayPost) list.get(0)).getId()) {
			DisplayUtil.scrollToTop(listView);
		}

		super.apply(list);
	}

	@Override
	public Loader onCreateLoader(int id, Bundle args) {
		// Always builds a ThreadSourceLoader, whatever the id or args.
		return new ThreadSourceLoader(getActivity());
	}

	@Override
	public ChanAttributes getAttributes() {
		return attr;
	}

	@Override
	public ListView getListView() {
		return listView;
	}
}
