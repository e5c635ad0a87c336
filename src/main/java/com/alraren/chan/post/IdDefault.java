package com.alraren.chan.post;

import b.d.b_2;
import b.r;

/**
 * Fallback for a missing "no"; id() casts the result to c_2 before reading the long.
 */
public final class IdDefault extends b_2 implements r {
  public static final long serialVersionUID = 0L;

  public IdDefault(JsonFourPost post) {}

  @Override
  public final int apply_2() {
    return apply$mcI$sp();
  }

  @Override
  public final Object apply() {
    return apply_2();
  }

  @Override
  public final int apply$mcI$sp() {
    // Both apply paths return this 0.
    return 0;
  }
}
