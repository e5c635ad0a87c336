/*
 * Turns a click on a thread row into a START_THREAD event whose bundle holds the board details and
 * the row's id.
 */
package com.alraren.chant.listener;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.alraren.chant.ChanAttributes;
import com.alraren.chant.EventHandler;
import com.alraren.chant.ThreadAttributes;
import com.alraren.chant.fragment.ChanFragment;

/**
 * Opens the clicked thread on item click.
 *
 */
public class StartThreadListener implements AdapterView.OnItemClickListener {

    private ChanFragment fragment;

    public StartThreadListener(ChanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ChanAttributes attr = fragment.getAttributes();
        // The board values come from the fragment's current attributes, and the adapter item id is
        // used as the thread id.
        Bundle args = new ThreadAttributes(attr.getChan(), attr.getBoardTag(),
                attr.getBoardName(), id).toBundle();
        fragment.handle(EventHandler.Event.START_THREAD, args);
    }
}
