/*
 * Describes a navigation target (chan code, board tag and board name) that travels inside Intents
 * and Bundles as a Parcelable stored under TAG. Subclasses supply the activity to open, the page
 * URL, the extra fields written after the common header, and equality on those fields.
 * ChanAttributesCreator must read a Parcel in exactly the order writeToParcel writes it.
 */
package com.alraren.chant;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.net.MalformedURLException;
import java.net.URL;

public abstract class ChanAttributes implements Parcelable {
	
	public static final String TAG = "com.alraren.chant.Attributes";
	/**
	 * One creator serves every subclass: it picks the subclass from the type code that each
	 * subclass writes first.
	 */
	public static final Parcelable.Creator CREATOR = new ChanAttributesCreator();

	protected int chan;
	protected String boardTag;
	
	protected String boardName;

	protected ChanAttributes(int chan, String boardTag, String boardName) {
		this.chan = chan;
		this.boardTag = boardTag;
		this.boardName = boardName;
	}

	public int getChan() {
		return chan;
	}

	public String getBoardTag() {
		return boardTag;
	}

	public String getBoardName() {
		return boardName;
	}
	
	protected abstract Class getActivityClass();

	public Intent toIntent(Context context) {
		Intent intent = new Intent();
		intent.setClass(context, getActivityClass());
		intent.putExtra(ChanAttributes.TAG, this);
		return intent;
	}

	public Bundle toBundle() {
		Bundle bundle = new Bundle();
		bundle.putParcelable(TAG, this);
		return bundle;
	}
	
	public abstract URL getUrl() throws MalformedURLException;
	
	public static ChanAttributes fromBundle(Bundle bundle) {
		return (ChanAttributes) bundle.getParcelable(TAG);		
	}
	
	public static ChanAttributes fromIntent(Intent intent) {
		return (ChanAttributes) intent.getParcelableExtra(TAG);
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * The layout is int chan, string tag, string name, then the subclass tail, beginning with its
	 * type code. Reordering these writes breaks ChanAttributesCreator.
	 */
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(chan);
		out.writeString(boardTag);
		out.writeString(boardName);
		writeToParcel(out);
	}

	protected abstract void writeToParcel(Parcel out);

	/**
	 * boardName takes no part in equality, only tag, chan and the subclass fields. The getClass
	 * check guarantees that subclass equals overloads receive their own type.
	 */
	public boolean equals(Object other) {
		if(this == other)
			return true;

		if(other == null || getClass() != other.getClass()) {
			return false;
		}

		ChanAttributes chanAttributes = (ChanAttributes)other;

		return (boardTag == null ? chanAttributes.boardTag == null : boardTag.equals(chanAttributes.boardTag)) &&
				chan == chanAttributes.chan &&
				equals(chanAttributes);
	}

	protected abstract boolean equals(ChanAttributes chanAttributes);
}
