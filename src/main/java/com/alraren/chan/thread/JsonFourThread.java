/*
 * Shows a thread built from a list of posts whose first element is the opening post and whose
 * remaining elements are its replies. Most accessors just delegate to that first post. omitted()
 * turns its omitted-reply and omitted-image counts into a readable summary.
 */
package com.alraren.chan.thread;

import scala.collection.mutable.StringBuilder;

import com.alraren.chan.post.Post;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class JsonFourThread extends Thread {

	private final List allPosts;
	
	public JsonFourThread(List allPosts) {
		this.allPosts = allPosts;
	}

	private List allPosts() {
		return allPosts;
	}
	
	/**
	 * Precondition: the list is non-empty, otherwise get(0) throws.
	 */
	private Post threadPost() {
		return (Post)allPosts().get(0);
	}
	
	public String comment() {
		return threadPost().comment();
	}

	public long id() {
		return threadPost().id();
	}

	public URL image() throws MalformedURLException {
		return threadPost().image();
	}
	
	public int imageCount() {
		return 0; 
	}
	
	public String name() {
		return threadPost().name();
	}
	
	/**
	 * The phrase is built in two steps, replies then images. Replies 3 with images 1 gives "3
	 * posts and 1 image reply omitted". Replies 1 with images 0 gives "1 post omitted". Zero
	 * replies returns "" whatever the image count is.
	 */
	public String omitted() {
		String omittedReplies;
		int omittedReplyCount = threadPost().omittedReplyCount();
		switch(omittedReplyCount) {
		case 0:
			return "";
		case 1:
			omittedReplies = "1 post";
			break;
		default:
			omittedReplies = new StringBuilder().append(omittedReplyCount).append(" posts").toString();
			break;
		}
		int omittedImageCount = threadPost().omittedImageCount();
		switch(omittedImageCount) {
		case 0:
			return new StringBuilder().append(omittedReplies).append(" omitted").toString();
		case 1:
			return new StringBuilder().append(omittedReplies).append(" and ").append(Integer.valueOf(omittedImageCount)).append(" image reply omitted").toString();
		default:
			return new StringBuilder().append(omittedReplies).append(" and ").append(Integer.valueOf(omittedImageCount)).append(" image replies omitted").toString();
		}
	}

	public int omittedImageCount() {
		return threadPost().omittedImageCount(); 
	}

	public int omittedReplyCount() {
		return threadPost().omittedReplyCount(); 
	}

	public List posts() {
		// The subList is a live view backed by allPosts, not a copy. A one-element list gets a
		// fresh empty list.
		return allPosts().size() > 1 ? allPosts().subList(1, allPosts().size()) : new ArrayList();	
	}
	
	public int replyCount() {
		return posts().size();
	}

	public String subject() {
		return threadPost().subject();
	}

	public URL thumbnail() throws MalformedURLException {
		return threadPost().thumbnail();
	}
	
	public String tripcode() {
		return threadPost().tripcode();
	}
}
