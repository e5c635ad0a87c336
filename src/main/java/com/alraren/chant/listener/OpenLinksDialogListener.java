/*
 * On a long press of a post, gathers the URLs in its content and header and, outside an
 * IndexFragment, the posts it replies to. Reply ids are looked up in the current adapter and the
 * posts that are found are copied into a new ThreadAdapter. The fragment gets the URL list and the
 * reply adapter through passLinksUp, or a short "No links" toast appears when neither holds
 * anything.
 */
package com.alraren.chant.listener;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.alraren.chant.adapter.ChanAdapter;
import com.alraren.chant.adapter.ThreadAdapter;
import com.alraren.chant.fragment.ChanFragment;
import com.alraren.chant.fragment.IndexFragment;
import com.alraren.chant.post.BaseDisplayPost;
import com.alraren.chant.util.Util;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * OpenLinksDialogListener finds links on long item click.
 */
public class OpenLinksDialogListener implements AdapterView.OnItemLongClickListener {

    private final ChanFragment fragment;

    public OpenLinksDialogListener(ChanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
        ChanAdapter adapter = (ChanAdapter) parent.getAdapter();
        //Find in line links
        BaseDisplayPost post = adapter.getPost(position);
        // Each URL appears once because it is collected into a set, and it is then copied into a
        // list for passLinksUp.
        Set<String> links = Util.findURLs(post.getContent(), post.getHeader());
        List<String> list = new ArrayList<String>();
        list.addAll(links);
        //Find poster replies
        Set<String> replies = null;
        // On the index view the replies are left empty, so only links count there.
        if (fragment instanceof IndexFragment) {
            //Replies will appear on a ThreadFragment
            replies = new HashSet<String>();
        }
        else {
            replies = Util.findReplies(post.getContent());
        }
        //Nothing found
        if (links.isEmpty() && replies.isEmpty()) {
            displayNoLinksMessage(parent.getContext());
        }
        else {
            //Query replies
            ThreadAdapter replyAdapter = null;
            if (adapter instanceof ThreadAdapter) {
                // The new adapter starts empty and holds only the replied-to posts found in this
                // adapter.
                replyAdapter = ((ThreadAdapter) adapter).createNew();
                for (String reply : replies) {
                    // A reply reference such as ">>12345" becomes the post id 12345.
                    Long replyId = Long.valueOf(reply.replace(">>",""));
                    BaseDisplayPost replyPost = adapter.getItemFromId(replyId);
                    // Replies to posts that are not loaded in this adapter are skipped.
                    if (replyPost != null) {
                        replyAdapter.add(replyPost);
                    }
                }
            }
            //Found reply links, or only replies (that were not found locally)
            if (links.isEmpty() && replyAdapter.isEmpty()) {
                // Replies were present but none resolved locally, and there were no links, so
                // nothing can be shown.
                displayNoLinksMessage(parent.getContext());
            }
            else {
                fragment.passLinksUp(list, replyAdapter);
            }
        }
        // Returning true consumes the long press so no normal click follows it.
        return true;
    }

    private void displayNoLinksMessage(Context context) {
        Toast.makeText(context, "No links", Toast.LENGTH_SHORT).show();
    }
}
