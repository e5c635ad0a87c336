package com.alraren.chan.post;

import b.d.a_2;
import b.r;

/**
 * Fallback for a missing "trip", giving empty text.
 */
public final class TripcodeDefault extends a_2 implements r {
  public static final long serialVersionUID = 0L;

  public TripcodeDefault(JsonFourPost post) {}

  @Override
  public final String apply() {
    return "";
  }
}
