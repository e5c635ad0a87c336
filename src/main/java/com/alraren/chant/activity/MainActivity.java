/*
 * Main screen that adapts to two layouts, told apart by whether a fragment sits at
 * R.id.thread_fragment. The tablet layout holds thread and post fragments beside the index, while
 * the phone layout keeps the board picker in a SlidingMenu over the index. handle first lets
 * ChantFragmentActivity take the post events, then routes index, thread, subtitle, board and page
 * events; with no thread fragment it opens a thread in a separate activity. It keeps an update
 * broadcast receiver registered for its lifetime and saves whether the sliding menu was open.
 */
package com.alraren.chant.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;
import com.alraren.chant.ChanAttributes;
import com.alraren.chant.EventHandler;
import com.alraren.chant.R;
import com.alraren.chant.fragment.BoardPickerFragment;
import com.alraren.chant.fragment.IndexFragment;
import com.alraren.chant.fragment.ThreadFragment;
import com.alraren.chant.update.ApkDownloadBroadcastReceiver;
import com.alraren.chant.util.BundleUtil;
import com.slidingmenu.lib.SlidingMenu;

public class MainActivity extends ChantFragmentActivity implements EventHandler {

    /**
     * Bundle key for whether the sliding menu was open when state was saved; prepareSlidingMenu
     * reads it back.
     */
    private final static String SLIDING_SHOWING_KEY = "SLIDING_SHOWING";

    /**
     * Only assigned in the phone layout and stays null when isTabletLayout is true.
     */
    private SlidingMenu slidingMenu;

    private ApkDownloadBroadcastReceiver receiver;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        receiver = new ApkDownloadBroadcastReceiver();
        // Registered here and unregistered in onDestroy, so the receiver lives as long as the
        // activity.
        registerReceiver(receiver, ApkDownloadBroadcastReceiver.newIntentFilter());

        if (!isTabletLayout()) {
            prepareSlidingMenu(savedInstanceState);
        }

        onCreateFragmentHiddenState();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (!isTabletLayout()) {
            // Saved only on phones, since slidingMenu is null on tablets.
            outState.putBoolean(SLIDING_SHOWING_KEY, slidingMenu.isMenuShowing());
        }
    }

    @Override
    public void onDestroy() {
        receiver.unregister(this);
        super.onDestroy();
    }

    public void onCreateFragmentHiddenState() {
        if (isTabletLayout()) {
            final ThreadFragment threadFragment = getThreadFragment();

            // On a tablet with no thread loaded yet, the thread and post panes are hidden in one
            // transaction; START_THREAD shows the thread pane later.
            if (threadFragment.getChanAdapter().isEmpty()) {

                /* Hide fragments */
                final FragmentTransaction transaction = getSupportFragmentManager()
                        .beginTransaction();
                transaction.hide(threadFragment);
                transaction.hide(getPostFragment());
                transaction.commit();

            }
        } else {
            getIndexFragment().updateSubtitle();
        }
    }

    /**
     * Passes the refresh option to the visible thread fragment, otherwise to
     * the index fragment.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        boolean handled = true;

        // The superclass checks for settings first; only items it rejects reach this switch.
        if (!super.onOptionsItemSelected(item)) {

            switch (item.getItemId()) {
                case android.R.id.home:
                    // The home button toggles the sliding menu; prepareSlidingMenu is where the
                    // home button gets enabled.
                    slidingMenu.toggle();
                    break;
                case R.id.refresh: {

                    ThreadFragment threadFragment;

                    // With no thread fragment (phone) or a hidden one, refresh goes to the index
                    // instead.
                    if ((threadFragment = getThreadFragment()) == null
                            || threadFragment.isHidden()) {
                        getIndexFragment().onOptionsItemSelected(item);
                    } else {

                        threadFragment.onOptionsItemSelected(item); // relay to
                                                                    // child
                    }

                    break;
                }
                default:
                    handled = false;
            }

        }

        return handled;
    }

    @Override
    public void onBackPressed() {

        // Back leaves normally on a tablet or when slidingMenu.isMenuShowing() is true; otherwise it
        // calls slidingMenu.toggle() instead.
        if (isTabletLayout() || slidingMenu.isMenuShowing()) {
            super.onBackPressed();
        } else {
            slidingMenu.toggle();
        }

    }

    @Override
    public boolean handle(final int event, final Bundle bundle) {
        boolean handled = true;

        // ChantFragmentActivity handles the post-fragment events; everything else falls through to
        // this switch.
        if (!super.handle(event, bundle)) {

            switch (event) {

                // After passing the event to the index, the phone layout calls
                // slidingMenu.toggle().
                case Event.START_INDEX:
                    getIndexFragment().handle(event, bundle);

                    if (!isTabletLayout()) {
                        slidingMenu.toggle();
                    }

                    break;

                    /*
                     * Open a thread. Without a thread fragment in this layout,
                     * launch an activity for it.
                     */
                case Event.START_THREAD:
                    final ThreadFragment threadFragment = getThreadFragment();

                    // A null thread fragment means the phone layout, so the thread opens in a new
                    // activity built from the bundle's ChanAttributes.
                    if (threadFragment == null) {
                        startActivity(ChanAttributes.fromBundle(bundle)
                                .toIntent(this));
                    } else {

                        // When the thread pane is hidden, showing it also hides the board picker,
                        // and the transaction goes on the back stack so that Back restores the
                        // picker.
                        if (threadFragment.isHidden()) {

                            final FragmentTransaction transaction = getSupportFragmentManager()
                                    .beginTransaction();
                            transaction.addToBackStack(null);
                            transaction
                                    .show(threadFragment)
                                    .hide(getBoardPickerFragment()).commit();
                        }

                        threadFragment.handle(event, bundle);
                    }

                    break;
                case Event.UPDATE_SUBTITLE:

                    // Tablets ignore the subtitle but still count the event as handled.
                    if (!isTabletLayout()) {
                        getSupportActionBar().setSubtitle(
                                BundleUtil.getSubtitle(bundle));
                    }

                    break;
                case Event.UPDATE_BOARDS:
                    getBoardPickerFragment().updateBoards();
                    break;
                case Event.SET_PAGE:
                    getIndexFragment().choosePage(BundleUtil.getSetPage(bundle));
                    break;
                default:
                    handled = false;

            }

        }

        return handled;
    }

    private void prepareSlidingMenu(final Bundle savedInstanceState) {
        slidingMenu = (SlidingMenu) LayoutInflater.from(this).inflate(
                R.layout.sliding_menu, null);
        slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);

        // On a fresh start, or when the saved flag is true, slidingMenu.showMenu() is called.
        if (savedInstanceState == null
                || savedInstanceState.getBoolean(SLIDING_SHOWING_KEY)) {
            slidingMenu.showMenu();
        }

        // The index's options menu is turned off while the sliding menu is open and back on when
        // it closes, so its actions only appear while the menu is closed.
        slidingMenu.setOnCloseListener(new SlidingMenu.OnCloseListener() {
            @Override
            public void onClose() {
                getIndexFragment().setHasOptionsMenu(true);
            }
        });

        slidingMenu.setOnOpenListener(new SlidingMenu.OnOpenListener() {
            @Override
            public void onOpen() {
                getIndexFragment().setHasOptionsMenu(false);
            }
        });

        final FragmentManager fm = getSupportFragmentManager();
        // The picker is added only on a fresh start; after recreation the fragment manager
        // restores it under the same tag, and getBoardPickerFragment finds it there.
        if (savedInstanceState == null) {
            fm.beginTransaction().add(R.id.menu_fragment,
                    getBoardPickerFragment(), BoardPickerFragment.TAG).commit();
        }

        final ActionBar ab = getSupportActionBar();
        ab.setHomeButtonEnabled(true);
        ab.setDisplayHomeAsUpEnabled(true);

        // Sets the index's options menu to match the current state, because showMenu above ran
        // before the listeners were attached.
        getIndexFragment().setHasOptionsMenu(!slidingMenu.isMenuShowing());
    }

    /**
     * The layout decides: only a layout with a fragment at R.id.thread_fragment counts as a
     * tablet.
     */
    private boolean isTabletLayout() {
        return getFragment(R.id.thread_fragment) != null;
    }

    protected BoardPickerFragment getBoardPickerFragment() {
        // Lookup order is by tag (the copy added to the sliding menu), then by layout id, and
        // finally a new unattached instance.
        BoardPickerFragment boardPicker = (BoardPickerFragment) getFragment(BoardPickerFragment.TAG);

        if (boardPicker == null) {
            boardPicker = (BoardPickerFragment) getFragment(R.id.board_picker_fragment);
        }

        if (boardPicker == null) {
            boardPicker = new BoardPickerFragment();
        }

        return boardPicker;
    }

    protected IndexFragment getIndexFragment() {
        return (IndexFragment) getFragment(R.id.index_fragment);
    }
}
