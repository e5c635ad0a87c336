/*
 * Adds a thread id to ChanAttributes. The URL comes from Chan.getThreadURL using the chan, board
 * tag and id, the activity opened is ThreadActivity, and two attributes compare equal when their
 * ids match.
 */
package com.alraren.chant;

import android.os.Parcel;

import com.alraren.chan.Chan;
import com.alraren.chant.activity.ThreadActivity;

import java.net.MalformedURLException;
import java.net.URL;

public class ThreadAttributes extends ChanAttributes {

    public static final int TYPE = 1;

    protected long id;

    /**
     * Represents data that can be used to lookup thread for an html page
     * @param id
     */
    public ThreadAttributes(int chan, String boardTag, String boardName,
            long id) {
        super(chan, boardTag, boardName);
        this.id = id;
    }

    public long getId() {
        return id;
    }

    @Override
    protected Class getActivityClass() {
        return ThreadActivity.class;
    }

    @Override
    public URL getUrl() throws MalformedURLException {
        return Chan.getThreadURL(chan, boardTag, id);
    }

    @Override
    protected void writeToParcel(final Parcel dest) {
        // TYPE is written before the id, so the parcel holds the int tag first and then the long.
        dest.writeInt(TYPE);
        dest.writeLong(id);
    }

    @Override
    protected boolean equals(ChanAttributes other) {
        return id == ((ThreadAttributes) other).id;
    }

}
