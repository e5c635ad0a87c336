package com.alraren.chan.post;

import b.d.a_2;
import b.r;

/**
 * Fallback for a missing "name", giving empty text.
 */
public final class NameDefault extends a_2 implements r {
  public static final long serialVersionUID = 0L;

  public NameDefault(JsonFourPost post) {}

  @Override
  public final String apply() {
    return "";
  }
}
