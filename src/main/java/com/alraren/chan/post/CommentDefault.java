package com.alraren.chan.post;

import b.d.a_2;
import b.r;

/**
 * Fallback for a missing "com", so comment() returns empty text.
 */
public final class CommentDefault extends a_2 implements r {
  public static final long serialVersionUID = 0L;

  public CommentDefault(JsonFourPost post) {}

  @Override
  public final String apply() {
    return "";
  }
}
