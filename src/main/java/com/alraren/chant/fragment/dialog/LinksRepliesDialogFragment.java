/*
 * Shows the links given through setLinks in a title-less list backed by a LinksRepliesAdapter,
 * which also gets the thread's ChanAdapter. The adapter is built in the constructor, so
 * setChanAdapter and setLinks can be called before any view exists, and what they set is kept when
 * the view is rebuilt. Tapping a link row reads the row's shown text, passes it through
 * Util.fixUrl and starts the intent from IntentUtil.openUrl.
 */
package com.alraren.chant.fragment.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alraren.chant.R;
import com.alraren.chant.adapter.ChanAdapter;
import com.alraren.chant.adapter.LinksRepliesAdapter;
import com.alraren.chant.util.IntentUtil;
import com.alraren.chant.util.Util;

import java.util.List;

public class LinksRepliesDialogFragment extends RetainableDialogFragment
							implements AdapterView.OnItemClickListener {
	
	public static final String TAG = "LinksRepliesDialogFragment_TAG";
	
	// adapter
	private LinksRepliesAdapter lrAdapter;
	
	public LinksRepliesDialogFragment() {
		lrAdapter = new LinksRepliesAdapter();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NO_TITLE, 0);
		setCancelable(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.links_replies_dialog, container, false);
		ListView list = (ListView)view.findViewById(R.id.posts);
		
		// Done here rather than in the constructor, because header names need the activity, which
		// is not attached when the fragment is constructed.
		lrAdapter.setHeaderNames(getActivity());
		list.setAdapter(lrAdapter);
		list.setOnItemClickListener(this);
		
		return view;
	}
	
	// setters
	
	public void setChanAdapter(ChanAdapter adapter) {
		lrAdapter.setThreadAdapter(adapter);
	}
	
	public void setLinks(List links) {
		lrAdapter.setLinks(links);
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Only link rows are handled; taps on other rows do nothing.
		int type = lrAdapter.getItemViewType(position);
		switch (type) {
			// external link
			case LinksRepliesAdapter.TYPE_LINK_ROW: {
				// The URL is taken from the row's visible text, not from the adapter's data.
				String link = ((TextView)view.findViewById(R.id.content)).getText().toString();
				link = Util.fixUrl(link);
				getActivity().startActivity(IntentUtil.openUrl(link));
				break;
			}
		}
	}
}
