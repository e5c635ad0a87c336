package com.alraren.chant.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;
import com.alraren.chant.ChanAttributes;
import com.alraren.chant.EventHandler;
import com.alraren.chant.Progress;
import com.alraren.chant.activity.ChantFragmentActivity;
import com.alraren.chant.adapter.ChanAdapter;
import com.alraren.chant.adapter.ThreadAdapter;
import com.alraren.chant.cache.BitmapFileLruCache;
import com.alraren.chant.fragment.dialog.ViewedImageDialogFragment;
import com.alraren.chant.io.ThumbnailExecutorService;
import com.alraren.chant.loader.ImageLoader;
import com.alraren.chant.loader.SourceLoader;
import com.alraren.chant.loader.SourceLoader.SourceData;
import com.alraren.chant.util.IntentUtil;
import com.alraren.chant.util.PreferenceUtil;

import java.io.File;
import java.net.URL;
import java.util.List;

/**
 * A superclass for any page with an adapter that receives imageboard post data.
 * Provides source loading from the server, image loading, thumbnail loading, and 
 * progress indication.
 */
public abstract class ChanFragment extends SherlockFragment implements LoaderCallbacks<SourceData>, EventHandler {

	protected static final int IMAGE_LOADER = 0;
	protected static final int SOURCE_LOADER = 1;
	private static final int VIEW_IMAGE = 18;
	
	protected ChanAdapter adapter;
	protected boolean showViewedImagesDialog = false;
	protected ThumbnailExecutorService thumbnailService;
	
	//progress bar during file download and loading post data
	protected Progress progress;
	
	//the saved image for when the user is prompted for a save/delete action
	protected File savedImage;
	
	/**
	 * Receives the downloaded image file from the image loader and starts
	 * an activity to display it, whose result is handled in onActivityResult.
	 */
	private LoaderCallbacks imageLoaderCallbacks = new ImageLoader.Callbacks(this) {

		@Override
		public void onLoadFinished(Loader<File> loader, File data) {
			
			//this file needs to exist for viewed image commands
			// The tracker is finished before the null check, so the progress indicator stops even
			// when the download failed.
			((ImageLoader) loader).tracker.finishLoading();
			if (data != null) {
				// The file is kept so the save or delete action can reach it after the viewer
				// returns.
				setSavedImage(data);
				
				try {
					startActivityForResult(IntentUtil.showImage(data), VIEW_IMAGE);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(getActivity(), "No application found for viewing images", Toast.LENGTH_LONG).show();
				}
				
			}
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRetainInstance(true);
		if (savedInstanceState != null) {
			// savedImage is restored from its path because only the path is written in
			// onSaveInstanceState.
			String path = savedInstanceState.getString("savedImage");
			if (path != null)
				savedImage = new File(path);
		}
	}
	
	/**
	 * Applies parsed post data to the adapter. Does not notify the adapter
	 * of data changes.
	 */
	public void apply(List posts) {
		adapter.setPosts(posts);
	}
	
	@Override
	public void onLoadFinished(Loader<SourceData> loader, SourceData data) {
		
		//update loader status
		SourceLoader sourceLoader = (SourceLoader) loader;
		// Progress is finished before results are applied, including on failure.
		sourceLoader.progress.finishLoading();
		
		if (data != null) {
			
			//apply parsed post data to adapter
			apply(data.posts);
			// apply() does not notify the adapter, so the notification happens here before
			// thumbnails start.
			updateAllItems();
			startThumbnailService(data.thumbnails);
		}
		else if (sourceLoader.errorMessage != null)
			Toast.makeText(getActivity(), sourceLoader.errorMessage, Toast.LENGTH_LONG).show();
	}

	@Override
	public void onLoaderReset(Loader<SourceData> loader) {}

	/**
	 * Clears cache and adapter data.
	 */
	public void clear() {
		adapter.getCache().evictAll();
		adapter.clear();
	}
	
	/**
	 * Forces an update on all visible elements in the adapter.
	 */
	public void updateAllItems() {
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * Updates the adapter if the position is visible.
	 */
	public void updatePosition(int position) {
		ListView listView = getListView();
		// This converts the adapter position to a child index. Child 0 is the first visible row,
		// header rows included.
		int itemPosition = position - (listView.getFirstVisiblePosition() - 
				listView.getHeaderViewsCount());
		
		//only update if the item's view is currently visible
		if (itemPosition < 0 || itemPosition >= listView.getChildCount())
			return;
		
		View v = listView.getChildAt(itemPosition);
		// getView is called with the existing child as convertView so that view is rebound in
		// place.
		adapter.getView(position, v, listView);
	}
	
	public BitmapFileLruCache getFileCache() {
		return adapter.getCache();
	}
	
	public ChanAdapter getChanAdapter() {
		return adapter;
	}
	
	public abstract ListView getListView();
	
	public abstract ChanAttributes getAttributes();
	
	/**
	 * Starts a new SourceLoader. Its result is handled in onLoadFinished.
	 */
	@SuppressWarnings("unchecked")
	public void startSourceTask() {
		SourceLoader loader = (SourceLoader)
				getIdleLoader(SOURCE_LOADER, this);
		loader.setChanAttributes(getAttributes());
		loader.setProgress(progress);
		loader.startTracker();
		loader.forceLoad();
	}
	
	/**
	 * Restarts a background thread that retrieves and caches thumbnails from the server.
	 */
	public void startThumbnailService(List<ThumbnailExecutorService.Thumbnail> thumbnails) {
		thumbnailService.restart(thumbnails);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Thread interruption and loader destruction run on destroy, which with retained instances
		// happens only when the fragment truly ends.
		interruptBackgroundThreads();
		adapter.getCache().evictAll();
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (savedImage != null)
			outState.putString("savedImage", savedImage.getAbsolutePath());
	}
	
	/**
	 * Interrupts background threads in loaders as well as the thumbnail loader.
	 */
	public void interruptBackgroundThreads() {
		thumbnailService.interrupt();
		getLoaderManager().destroyLoader(IMAGE_LOADER);
		getLoaderManager().destroyLoader(SOURCE_LOADER);
	}
	
	/**
	 * Checks if the user has defined a post-view action and determines 
	 * if this action should occur.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		//an image was viewed
		if (requestCode == VIEW_IMAGE) {
			switch (PreferenceUtil.getViewedImagesAction(getActivity())) {
				
			//show the user a dialog so they can choose
			case PreferenceUtil.VIEWED_IMAGES_ASK:
				// Showing a dialog here could run before the state is restored, so it is deferred
				// to onResume through this flag.
				showViewedImagesDialog = true;
				break;
				
			//save the image
			case PreferenceUtil.VIEWED_IMAGES_SAVE:
				viewedImageSave();
				break;
				
			//delete the image
			case PreferenceUtil.VIEWED_IMAGES_DELETE:
				viewedImageDelete();
				break;
			}
		}
	}
	
	/**
	 * Displays a dialog so the user can save or delete the viewed image. The
	 * dialog is opened in onResume rather than in the onActivityResult callback.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (showViewedImagesDialog) {
			ViewedImageDialogFragment fragment = new ViewedImageDialogFragment();
			// The target fragment lets the dialog call back to the save and delete methods.
			fragment.setTargetFragment(this, -1);
			fragment.show(getFragmentManager(), "vidf");
		}
		// The flag is cleared every time so the dialog opens only once per viewed image.
		showViewedImagesDialog = false;
	}
	
	public void viewedImageDelete() {
		savedImage.delete();
	}
	
	/**
	 * Tells the user where the viewed image was saved.
	 */
	public void viewedImageSave() {
		Toast.makeText(getActivity(), "Image saved at " + 
				savedImage.getAbsolutePath(), Toast.LENGTH_LONG).show();
	}
	
	/**
	 * Downloads an image from the server. Once the file has downloaded, it is displayed
	 * using the corresponding onLoadFinished for the image loader.
	 */
	public void startImageTask(URL url) {
		ImageLoader loader = (ImageLoader) getIdleLoader(IMAGE_LOADER, imageLoaderCallbacks);
		loader.setProgressTracker(progress);
		loader.setImageURL(url);
		loader.tracker.startLoading();
		loader.forceLoad();
	}
	
	@SuppressWarnings("unchecked")
	public <Data> Loader<Data> getIdleLoader(int id, LoaderCallbacks<Data> callbacks) {
		// Destroying before initLoader forces a fresh loader with the new callbacks. initLoader
		// alone would return the existing one.
		getLoaderManager().destroyLoader(id);
		return getLoaderManager().initLoader(id, null, callbacks);
	}
	
	public void setSavedImage(File savedImage) {
		this.savedImage = savedImage;
	}
	
	/**
	 * Passes created Links and corresponding Adapter to the underlying
	 * {@link ChantFragmentActivity}.
	 */
	public void passLinksUp(List links, ThreadAdapter adapter) {
		((ChantFragmentActivity) getActivity()).passLinksUp(links, adapter);
	}
}
