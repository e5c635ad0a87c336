/*
 * Base for a thread: its own Post accessors describe the opening post, and subclasses add replies,
 * counts and an omitted-posts summary.
 */
package com.alraren.chan.thread;

import com.alraren.chan.post.Post;

import java.util.List;

public abstract class Thread implements Post {

	public abstract int imageCount();

	public abstract String omitted();

	public abstract List posts();

	public abstract int replyCount();

}
