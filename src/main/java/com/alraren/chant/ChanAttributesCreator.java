/*
 * Rebuilds ChanAttributes from a Parcel: it reads the common header, then uses a type code to
 * decide between an index page and a thread.
 */
package com.alraren.chant;

import android.os.Parcel;
import android.os.Parcelable;

class ChanAttributesCreator implements Parcelable.Creator {
	public ChanAttributes createFromParcel(Parcel source) {
		int chan = source.readInt();
		String boardTag = source.readString();
		String boardName = source.readString();
		
		// Only IndexAttributes.TYPE is matched. Every other code is read as a thread with a long
		// id.
		switch(source.readInt()) {
			case IndexAttributes.TYPE:
				int page = source.readInt();
				return new IndexAttributes(chan, boardTag, boardName, page);
			default:
				long id = source.readLong();
				return new ThreadAttributes(chan, boardTag, boardName, id);
		}
	}

	public ChanAttributes[] newArray(int size) {
		return new ChanAttributes[size];
	}
}
