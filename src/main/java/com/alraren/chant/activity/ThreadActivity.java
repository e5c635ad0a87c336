package com.alraren.chant.activity;

import android.os.Bundle;

import com.alraren.chant.ChanAttributes;
import com.alraren.chant.EventHandler;
import com.alraren.chant.R;
import com.alraren.chant.adapter.ThreadAdapter;
import com.alraren.chant.fragment.PostFragment;
import com.alraren.chant.fragment.dialog.LinksRepliesDialogFragment;

import java.util.List;

public class ThreadActivity extends ChantFragmentActivity implements
        EventHandler {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.thread);

        // Hide post fragment if it isn't used
        final PostFragment postFragment = getPostFragment();
        // The post fragment is hidden at start-up when it reports it should be, unless it is
        // already hidden.
        if (!postFragment.isHidden() && postFragment.shouldHideOnLoad()) {
            getSupportFragmentManager().beginTransaction()
                    .hide(getPostFragment()).commit();
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The thread to show comes from the launching intent; ACTIVITY_START_THREAD hands it to the thread
        // fragment. Sent once the fragment's loaders are started: a loader forced before that is
        // still "reset", so its finished download is dropped as cancelled.
        Bundle bundle = ChanAttributes.fromIntent(getIntent()).toBundle();
        getThreadFragment().handle(Event.ACTIVITY_START_THREAD, bundle);
    }

    @Override
    public void passLinksUp(List links, ThreadAdapter chanAdapter) {

        final LinksRepliesDialogFragment linksRepliesDialog = new LinksRepliesDialogFragment();
        linksRepliesDialog.setChanAdapter(chanAdapter);
        linksRepliesDialog.setLinks(links);

        // The dialog is added into the layout and the thread hidden in one back-stack entry, so
        // Back removes the dialog and shows the thread again.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.activity_dialogs_fragment, linksRepliesDialog)
                .hide(getThreadFragment())
                .addToBackStack(null).commit();
    }

    @Override
    public boolean handle(final int event, final Bundle bundle) {
        return super.handle(event, bundle);
    }

}
