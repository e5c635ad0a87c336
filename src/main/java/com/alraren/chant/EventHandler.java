/*
 * Lets components pass numbered events, each with a Bundle payload, to a handler.
 */
package com.alraren.chant;

import android.os.Bundle;

public interface EventHandler {
	
	public interface Event {
		/**
		 * Each code is the previous one plus one, so the codes run from 0 to UPDATE_BOARDS = 11.
		 * Inserting a code renumbers every later code.
		 */
		int START_INDEX = 0;
		int ACTIVITY_START_INDEX = START_INDEX+1;
		int START_THREAD = ACTIVITY_START_INDEX+1;
		int ACTIVITY_START_THREAD = START_THREAD+1;
		int REPLY = ACTIVITY_START_THREAD+1;
		int POSTED = REPLY+1;
		int UPDATE_SUBTITLE = POSTED+1;
		int SHOW_QUOTED = UPDATE_SUBTITLE+1;
		int UPDATE_PERSON = SHOW_QUOTED+1;
		int SUBMIT_REQUEST = UPDATE_PERSON+1;
		int SET_PAGE = SUBMIT_REQUEST+1;
		int UPDATE_BOARDS = SET_PAGE+1;
	}

	boolean handle(int event, Bundle bundle);
}
