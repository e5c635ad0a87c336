package com.alraren.chan.post;

import b.d.a_2;
import b.r;

/**
 * Fallback for a missing "sub", giving empty text.
 */
public final class SubjectDefault extends a_2 implements r {
  public static final long serialVersionUID = 0L;

  public SubjectDefault(JsonFourPost post) {}

  @Override
  public final String apply() {
    return "";
  }
}
