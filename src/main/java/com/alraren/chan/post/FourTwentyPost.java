/*
 * Reads one post's fields out of a parsed HTML element, extracting each value lazily on first
 * access and caching it. Every getter uses double-checked locking: it tests its own bit in
 * bitmap$0, rechecks inside synchronized(this), then stores the field and sets the bit. Later
 * calls return the stored value without touching the element again. A missing tripcode, image or
 * thumbnail tag yields null. Image and thumbnail URLs join the parser's BASE_URL with the tag's
 * relative href or src.
 */
package com.alraren.chan.post;

import scala.Predef;
import scala.collection.mutable.StringBuilder;

import net.htmlparser.jericho.Element;
import net.htmlparser.jericho.StartTag;

import com.alraren.chan.parser.FourTwentyParser$;

import java.net.MalformedURLException;
import java.net.URL;

public class FourTwentyPost implements Post {
  // Each value is computed once; a set bit in bitmap$0 marks the matching field as ready.
  public volatile int bitmap$0;
  private String comment;
  private long id;
  private URL image;
  private String name;
  private String subject;
  private URL thumbnail;
  private String tripcode;
  private final Element element;

  public FourTwentyPost(Element element) {
    this.element = element;
  }

  private Element element() {
    return element;
  }

  @Override public String comment() {
    if ((bitmap$0 & 8) == 0) {
      synchronized (this) {
        if ((bitmap$0 & 8) == 0) {
          // Unlike tripcode(), there is no null check here, so the element must contain a
          // blockquote.
          comment = element().getFirstElement("blockquote").getContent().toString();
          // The bit is set only after the assignment succeeds, so if the lookup throws, the next
          // call tries again.
          bitmap$0 |= 8;
        }
      }
    }
    return comment;
  }

  @Override public String tripcode() {
    if ((bitmap$0 & 0x10) == 0) {
      synchronized (this) {
        if ((bitmap$0 & 0x10) == 0) {
          Element tripTag = element().getFirstElement("span class=\"postertrip\"");
          tripcode = tripTag == null ? null : tripTag.getContent().toString();
          bitmap$0 |= 0x10;
        }
      }
    }
    return tripcode;
  }

  @Override public String name() {
    if ((bitmap$0 & 4) == 0) {
      synchronized (this) {
        if ((bitmap$0 & 4) == 0) {
          name = element().getFirstElement("span class=\"commentpostername\"").getContent().toString();
          bitmap$0 |= 4;
        }
      }
    }
    return name;
  }

  @Override public String subject() {
    if ((bitmap$0 & 2) == 0) {
      synchronized (this) {
        if ((bitmap$0 & 2) == 0) {
          // This source never provides a subject, but bit 2 is still set so the value counts as
          // computed.
          subject = null;
          bitmap$0 |= 2;
        }
      }
    }
    return subject;
  }

  @Override public long id() {
    if ((bitmap$0 & 1) == 0) {
      synchronized (this) {
        if ((bitmap$0 & 1) == 0) {
          // The id attribute is parsed as a long; non-numeric text throws NumberFormatException
          // before bit 1 is set, so the next call retries.
          id = Predef.augmentString(element().getFirstStartTag("a id=").getAttributeValue("id")).toLong();
          bitmap$0 |= 1;
        }
      }
    }
    return id;
  }

  @Override
  public URL image() throws MalformedURLException {
    if ((bitmap$0 & 0x20) == 0) {
      synchronized (this) {
        if ((bitmap$0 & 0x20) == 0) {
          StartTag imageLink = element().getFirstStartTag("a target=\"_blank\" href=");
          // The href is appended to BASE_URL with nothing in between, so it must be a path
          // relative to it. A malformed result throws MalformedURLException and leaves bit 0x20
          // clear.
          image = imageLink == null ? null : new URL(new StringBuilder().append(FourTwentyParser$.MODULE$.BASE_URL()).append(imageLink.getAttributeValue("href")).toString());
          bitmap$0 |= 0x20;
        }
      }
    }
    return image;
  }

  /**
   * The HTML element carries no omission counts, so both counts report zero.
   */
  @Override public int omittedImageCount() { return 0; }

  @Override public int omittedReplyCount() { return 0; }

  @Override
  public URL thumbnail() throws MalformedURLException {
    if ((bitmap$0 & 0x40) == 0) {
      synchronized (this) {
        if ((bitmap$0 & 0x40) == 0) {
          StartTag thumbLink = element().getFirstStartTag("img src=");
          thumbnail = thumbLink == null ? null : new URL(new StringBuilder().append(FourTwentyParser$.MODULE$.BASE_URL()).append(thumbLink.getAttributeValue("src")).toString());
          bitmap$0 |= 0x40;
        }
      }
    }
    return thumbnail;
  }
}
