/*
 * Targets a board's index page: the common chan and board fields plus a page number that defaults
 * to 0. It opens MainActivity, and its URL comes from Chan.getIndexURL for the chan, tag and page.
 * In a Parcel it writes TYPE and then the page, which ChanAttributesCreator reads back.
 */
package com.alraren.chant;

import android.os.Parcel;

import com.alraren.chan.Chan;
import com.alraren.chant.activity.MainActivity;

import java.net.MalformedURLException;
import java.net.URL;

public class IndexAttributes extends ChanAttributes {
	/**
	 * Written first in the Parcel tail so that ChanAttributesCreator can dispatch on it.
	 */
	public static final int TYPE = 0;
	
	protected int page;

	public IndexAttributes(int chan, String boardTag, String boardName, int page) {
		super(chan, boardTag, boardName);
		this.page = page;
	}

	public IndexAttributes(int chan, String boardTag, String boardName) {
		this(chan, boardTag, boardName, 0);
	}
	
	public IndexAttributes(Board board) {
		this(board.getChan(), board.getTag(), board.getName());
	}

	public int getPage() {
		return page;
	}
	
	/**
	 * The page is mutable, and changing it also changes equals and getUrl.
	 */
	public void setPage(int page) {
		this.page = page;
	}

	protected Class getActivityClass() {
		return MainActivity.class;
	}

	public URL getUrl() throws MalformedURLException {
		return Chan.getIndexURL(chan, boardTag, page);
	}

	protected void writeToParcel(Parcel out) {
		out.writeInt(TYPE);
		out.writeInt(page);
	}

	/**
	 * The cast cannot fail: ChanAttributes.equals has already checked that both objects have the
	 * same class.
	 */
	protected boolean equals(ChanAttributes chanAttributes) {
		return page == ((IndexAttributes) chanAttributes).page;
	}
}
