package com.alraren.chan.post;

import b.d.a_2;
import b.r;

/**
 * Fallback for a missing "tim" when building the thumbnail file name.
 */
public final class ThumbnailTimestampDefault extends a_2 implements r {
  public static final long serialVersionUID = 0L;

  public ThumbnailTimestampDefault(JsonFourPost post) {}

  @Override
  public final String apply() {
    return "";
  }
}
