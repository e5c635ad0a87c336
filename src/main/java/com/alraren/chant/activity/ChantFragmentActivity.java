/*
 * Base activity for the app's fragment screens. It applies the theme, adds the shared options menu
 * with a settings item, and routes UPDATE_PERSON, SUBMIT_REQUEST and REPLY events to the fragment
 * at R.id.post_fragment. Other events return false, so subclasses can handle them after calling
 * super. It also opens the links-and-replies dialog and looks up fragments by id or tag.
 */
package com.alraren.chant.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.alraren.chant.EventHandler;
import com.alraren.chant.R;
import com.alraren.chant.adapter.ThreadAdapter;
import com.alraren.chant.fragment.PostFragment;
import com.alraren.chant.fragment.ThreadFragment;
import com.alraren.chant.fragment.dialog.LinksRepliesDialogFragment;
import com.alraren.chant.util.DisplayUtil;
import com.alraren.chant.util.IntentUtil;

import java.util.List;

public class ChantFragmentActivity extends SherlockFragmentActivity
        implements EventHandler {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that views inflated afterward use it.
        DisplayUtil.setTheme(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getSupportMenuInflater().inflate(R.menu.main_options, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The super result is ignored; only the settings item counts as handled here, so a
        // subclass that gets false goes on to check its own items.
        super.onOptionsItemSelected(item);
        boolean handled;

        switch (item.getItemId()) {
            case R.id.options_settings:
                startActivity(IntentUtil.toPreferenceActivity(this));
                handled = true;
                break;
            default:
                handled = false;
        }

        return handled;
    }

    /**
     * Shows the PostFragment on the back stack if it is hidden before passing
     * the event on to it.
     */
    @Override
    public boolean handle(final int event, final Bundle bundle) {
        boolean handled = true;

        switch (event) {

            // These three events all go to the post fragment, so a layout using them must contain
            // R.id.post_fragment.
            case Event.UPDATE_PERSON:
                getPostFragment().updatePerson(bundle);
                break;
            case Event.SUBMIT_REQUEST:
                getPostFragment().submitRequest();
                break;
            case Event.REPLY:
                final PostFragment postFragment = this.getPostFragment();

                // A hidden post fragment is shown in a back-stack transaction, so Back hides it
                // again; the REPLY is then passed to it either way.
                if (postFragment.isHidden()) {

                    /* Show post fragment */
                    final FragmentTransaction transaction = getSupportFragmentManager()
                            .beginTransaction();

                    transaction.show(postFragment).addToBackStack(null).commit();

                }

                postFragment.handle(event, bundle);
                break;
            default:
                handled = false;
        }

        return handled;
    }

    public void passLinksUp(List links, ThreadAdapter chanAdapter) {
        final LinksRepliesDialogFragment dialog = new LinksRepliesDialogFragment();
        dialog.setChanAdapter(chanAdapter);
        dialog.setLinks(links);
        // The dialog is shown through the support fragment manager under
        // LinksRepliesDialogFragment.TAG rather than placed in the layout.
        dialog.show(getSupportFragmentManager(),
                LinksRepliesDialogFragment.TAG);
    }

    protected Fragment getFragment(final int id) {
        return getSupportFragmentManager().findFragmentById(id);
    }

    protected Fragment getFragment(String tag) {
        return getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Both getters cast whatever sits at a fixed layout id, and they return null when the current
     * layout has no fragment there.
     */
    protected ThreadFragment getThreadFragment() {
        return (ThreadFragment) getFragment(R.id.thread_fragment);
    }

    protected PostFragment getPostFragment() {
        return (PostFragment) getFragment(R.id.post_fragment);
    }

}
