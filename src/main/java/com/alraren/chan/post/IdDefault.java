package com.alraren.chan.post;

import scala.Serializable;
import scala.runtime.AbstractFunction0;

/**
 * Fallback for a missing "no"; id() casts the result to BigInt before reading the long.
 */
public final class IdDefault extends AbstractFunction0 implements Serializable {
  public static final long serialVersionUID = 0L;

  public IdDefault(JsonFourPost post) {}

  @Override
  public final Object apply() {
    return apply$mcI$sp();
  }

  @Override
  public final int apply$mcI$sp() {
    // Both apply paths return this 0.
    return 0;
  }
}
