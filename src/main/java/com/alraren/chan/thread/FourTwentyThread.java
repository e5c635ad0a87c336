package com.alraren.chan.thread;

import b.a.c.ad;
import b.a.m;
import b.d.d;
import b.d_2;

import c.a.a.ax;
import c.a.a.ay;
import c.a.a.az;
import c.a.a.p;

import com.alraren.chan.parser.FourTwentyParser$;
import com.alraren.chan.post.FourTwentyPost;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * HTML-backed thread. Each field is parsed lazily from the element on first access and cached.
 * imageCount and replyCount are always 0.
 */
public class FourTwentyThread extends Thread {

	// one bit per lazily computed field
	public volatile int computedFlags;

	private final ax element;
	
	private final int imageCount;
	private final int replyCount;
	
	/**
	 * Double-checked locking. The field is assigned before its bit is set, so the volatile write
	 * of computedFlags publishes the field to readers that see the bit.
	 */
	public ax threadTip() {
		if((computedFlags & 1) == 0) {
			synchronized(this) {
				if((computedFlags & 1) == 0) {
					String html = element().toString();
					// The opening post is the HTML before the first "<table>". With no table, the
					// whole element is used.
					int tableStart = html.indexOf("<table>");
					threadTip = tableStart < 0 ? element() : new ay(html.substring(0, tableStart));
					computedFlags |= 1;
				}
			}
		}
		return threadTip; 
	}
	private ax threadTip;

	public String comment() {
		if((computedFlags & 0x40) == 0) {
			synchronized(this) {
				if((computedFlags & 0x40) == 0) {
					p tip = threadTip().g("blockquote class=\"opcomment");
					// A missing comment yields "", while omitted and tripcode yield null when
					// absent.
					comment = tip == null ? "" :
							tip.a().toString();
					computedFlags |= 0x40;
				}
			}
		}
		return comment;
	}
	private String comment;
	
	public long id() {
		if((computedFlags & 0x10) == 0) {
			synchronized(this) {
				if((computedFlags & 0x10) == 0) {
					id = d_2.a(threadTip().e("a id=").a("id")).A();
					computedFlags |= 0x10;
				}
			}
		}
		return id; 
	}
	private long id;

	/**
	 * If new URL throws, the bit stays clear and the next call parses again.
	 */
	public URL image() throws MalformedURLException {
		if((computedFlags & 0x100) == 0) {
			synchronized(this) {
				if((computedFlags & 0x100) == 0) {
					az tip = threadTip().e("a target=\"_blank\"");
					image = tip == null ? null :
							new URL(new ad().e(FourTwentyParser$.MODULE$.BASE_URL()).e(tip.a("href")).toString());
					computedFlags |= 0x100;
				}
			}
		}
		return image; 
	}
	private URL image;
	
	public int imageCount() {
		return imageCount;
	}
	
	public String name() {
		if((computedFlags & 0x20) == 0) {
			synchronized(this) {
				if((computedFlags & 0x20) == 0) {
					name = threadTip().g("span class=\"postername\"").a().toString();
					computedFlags |= 0x20;
				}
			}
		}
		return name; 
	}
	private String name;

	public String omitted() {
		if((computedFlags & 4) == 0) {
			synchronized(this) {
				if((computedFlags & 4) == 0) {
					p tip = threadTip().g("span class=\"omittedposts\"");
					omitted = tip == null ? null :
							tip.a().toString().trim();
					computedFlags |= 4;
				}
			}
		}
		return omitted; 
	}
	private String omitted;

	public int omittedImageCount() {
		return 0;
	}

	public int omittedReplyCount() {
		return 0;
	}

	public ArrayList posts() {
		if((computedFlags & 8) == 0) {
			synchronized(this) {
				if((computedFlags & 8) == 0) {
					// Replies are read from the whole element, not from threadTip, since threadTip
					// stops before the first table.
					List replies = element().d("td class=\"reply\"");
					final ArrayList<FourTwentyPost> threadPosts =
							new ArrayList<FourTwentyPost>(replies.size());
					
					// Each reply becomes a FourTwentyPost, appended to threadPosts in document
					// order.
					m.a(replies).b(new d() {
						public b.a.c.az apply(p reply) {
							return m.a(threadPosts).c(new FourTwentyPost(reply));
						}

						@Override
						public Object apply(Object reply) {
							return apply((p) reply);
						}
					});
					
					posts = threadPosts;
					computedFlags |= 8;
				}
			}
		}
		return posts; 
	}
	private ArrayList posts;

	public int replyCount() {
		return replyCount;
	}

	public String subject() {
		if((computedFlags & 2) == 0) {
			synchronized(this) {
				if((computedFlags & 2) == 0) {
					subject = threadTip().g("span class=\"filetitle\"").a().toString();
					computedFlags |= 2;
				}
			}
		}
		return subject; 
	}
	private String subject;

	/**
	 * As with image(), a thrown MalformedURLException leaves the bit clear so the value is rebuilt
	 * later.
	 */
	public URL thumbnail() throws MalformedURLException {
		if((computedFlags & 0x200) == 0) {
			synchronized(this) {
				if((computedFlags & 0x200) == 0) {
					az tip = threadTip().f("thumb");
					thumbnail = tip == null ? null :
							new URL(new ad().e(FourTwentyParser$.MODULE$.BASE_URL()).e(tip.a("src")).toString());
					computedFlags |= 0x200;
				}
			}
		}
		return thumbnail; 
	}
	private URL thumbnail;
	
	public String tripcode() {
		if((computedFlags & 0x80) == 0) {
			synchronized(this) {
				if((computedFlags & 0x80) == 0) {
					p tripTip = threadTip().g("span class=\"postertrip\"");
					tripcode = tripTip == null ? null :
							tripTip.a().toString();
					computedFlags |= 0x80;
				}
			}
		}
		return tripcode; 
	}
	private String tripcode;
	
	public FourTwentyThread(ax element) {
		this.element = element;

		imageCount = 0;
		replyCount = 0;
	}
	
	private ax element() {
		return element;
	}	
}
