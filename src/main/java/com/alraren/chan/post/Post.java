/*
 * Common read-only view of a post, implemented over parsed HTML by FourTwentyPost and over decoded
 * JSON by JsonFourPost; the media getters may throw MalformedURLException.
 */
package com.alraren.chan.post;

import java.net.MalformedURLException;
import java.net.URL;

public interface Post {

    public String comment();

    public long id();

    public URL image() throws MalformedURLException;

    public String name();

    public int omittedImageCount();

    public int omittedReplyCount();

    public String subject();

    public URL thumbnail() throws MalformedURLException;

    public String tripcode();
}
