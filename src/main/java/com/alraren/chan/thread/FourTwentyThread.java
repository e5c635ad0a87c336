/*
 * Presents one thread from a Jericho HTML segment, parsing each field only when it is first asked
 * for. Opening-post fields are read from threadTip, which is the HTML before the first "<table>"
 * in the segment, while posts() scans the whole segment for reply cells and wraps each in a
 * FourTwentyPost. Every lazy accessor uses double-checked locking on its own bit of computedFlags,
 * so a field is parsed once and then cached. If a parse throws, the bit stays clear and the next
 * call tries again. Image, reply and omitted counts are always zero here.
 */
package com.alraren.chan.thread;

import scala.Predef;
import scala.collection.JavaConversions;
import scala.collection.generic.Growable;
import scala.collection.mutable.StringBuilder;
import scala.runtime.AbstractFunction1;

import net.htmlparser.jericho.Element;
import net.htmlparser.jericho.Segment;
import net.htmlparser.jericho.Source;
import net.htmlparser.jericho.StartTag;

import com.alraren.chan.parser.FourTwentyParser$;
import com.alraren.chan.post.FourTwentyPost;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class FourTwentyThread extends Thread {

	// one bit per lazily computed field
	public volatile int computedFlags;

	private final Segment element;
	
	private final int imageCount;
	private final int replyCount;
	
	public Segment threadTip() {
		if((computedFlags & 1) == 0) {
			synchronized(this) {
				if((computedFlags & 1) == 0) {
					String html = element().toString();
					// With no "<table>" the whole segment is the tip. Otherwise only the prefix is
					// re-parsed, so for "<div>op<table>reply</table>" the tip is "<div>op" and
					// reply markup cannot match the opening-post lookups.
					int tableStart = html.indexOf("<table>");
					threadTip = tableStart < 0 ? element() : new Source(html.substring(0, tableStart));
					computedFlags |= 1;
				}
			}
		}
		return threadTip; 
	}
	private Segment threadTip;

	public String comment() {
		if((computedFlags & 0x40) == 0) {
			synchronized(this) {
				if((computedFlags & 0x40) == 0) {
					// A missing comment yields an empty string, not null as omitted() and
					// tripcode() give.
					Element commentTag = threadTip().getFirstElement("blockquote class=\"opcomment");
					comment = commentTag == null ? "" :
							commentTag.getContent().toString();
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
					// The id comes from the first anchor with an id attribute, converted with
					// Scala's StringOps.toLong. A non-numeric value throws NumberFormatException.
					id = Predef.augmentString(threadTip().getFirstStartTag("a id=").getAttributeValue("id")).toLong();
					computedFlags |= 0x10;
				}
			}
		}
		return id; 
	}
	private long id;

	public URL image() throws MalformedURLException {
		if((computedFlags & 0x100) == 0) {
			synchronized(this) {
				if((computedFlags & 0x100) == 0) {
					StartTag imageLink = threadTip().getFirstStartTag("a target=\"_blank\"");
					// The href is appended to BASE_URL as is, so it must be a path relative to
					// that base. There is no image when no such link exists.
					image = imageLink == null ? null :
							new URL(new StringBuilder().append(FourTwentyParser$.MODULE$.BASE_URL()).append(imageLink.getAttributeValue("href")).toString());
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
					name = threadTip().getFirstElement("span class=\"postername\"").getContent().toString();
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
					Element omittedTag = threadTip().getFirstElement("span class=\"omittedposts\"");
					omitted = omittedTag == null ? null :
							omittedTag.getContent().toString().trim();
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
					// Replies are searched in the whole segment, not in threadTip, since the tip
					// ends where the reply table starts.
					List replies = element().getAllElements("td class=\"reply\"");
					final ArrayList<FourTwentyPost> threadPosts =
							new ArrayList<FourTwentyPost>(replies.size());
					
					// Appends a FourTwentyPost for each reply cell, in document order, to a Scala
					// buffer view over threadPosts.
					JavaConversions.asScalaBuffer(replies).foreach(new AbstractFunction1() {
						public Growable apply(Element reply) {
							// Called as Growable's +=: the class file gives Buffer's += a generic
							// return type whose erasure differs from its descriptor.
							return ((Growable) JavaConversions.asScalaBuffer(threadPosts)).$plus$eq(new FourTwentyPost(reply));
						}

						@Override
						public Object apply(Object reply) {
							return apply((Element) reply);
						}
					});
					
					// The list is published only after it is fully built, and before its flag is
					// set.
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
					subject = threadTip().getFirstElement("span class=\"filetitle\"").getContent().toString();
					computedFlags |= 2;
				}
			}
		}
		return subject; 
	}
	private String subject;

	public URL thumbnail() throws MalformedURLException {
		if((computedFlags & 0x200) == 0) {
			synchronized(this) {
				if((computedFlags & 0x200) == 0) {
					// The thumbnail is the first tag with class "thumb", and its src is joined to
					// BASE_URL the same way image() joins href.
					StartTag thumbLink = threadTip().getFirstStartTagByClass("thumb");
					thumbnail = thumbLink == null ? null :
							new URL(new StringBuilder().append(FourTwentyParser$.MODULE$.BASE_URL()).append(thumbLink.getAttributeValue("src")).toString());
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
					Element tripTip = threadTip().getFirstElement("span class=\"postertrip\"");
					tripcode = tripTip == null ? null :
							tripTip.getContent().toString();
					computedFlags |= 0x80;
				}
			}
		}
		return tripcode; 
	}
	private String tripcode;
	
	public FourTwentyThread(Segment element) {
		this.element = element;

		imageCount = 0;
		replyCount = 0;
	}
	
	private Segment element() {
		return element;
	}	
}
